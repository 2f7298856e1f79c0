/* Stand-in for padl.kernel.IGetter, outside code that no registry serves: a method returning a field. */
package padl.kernel;

public interface IGetter extends IMethod {

	int getCardinality();

	void setCardinality(int cardinality);

	int getVisibility();

	void setVisibility(int visibility);
}
