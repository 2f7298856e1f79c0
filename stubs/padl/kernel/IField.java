/* Stand-in for padl.kernel.IField, outside code that no registry serves. */
package padl.kernel;

public interface IField extends IConstituent {

	/**
	 * @return the type name, of the elements for an array
	 */
	char[] getType();

	void setType(char[] type);
}
