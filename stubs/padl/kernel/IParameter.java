/* Stand-in for padl.kernel.IParameter, outside code that no registry serves. */
package padl.kernel;

public interface IParameter extends IConstituent {

	/**
	 * @return 2 for an array, 1 otherwise
	 */
	int getCardinality();

	IFirstClassEntity getType();

	/**
	 * @return the type name, of the elements for an array
	 */
	char[] getTypeName();

	void setType(IFirstClassEntity type);
}
