/* Stand-in for padl.kernel.IContainer, outside code that no registry serves: a package of the model. */
package padl.kernel;

public interface IContainer extends IConstituent {

	void addConstituent(IFirstClassEntity entity);
}
