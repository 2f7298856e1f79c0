/* Stand-in for padl.kernel.IMethod, outside code that no registry serves. */
package padl.kernel;

public interface IMethod extends IOperation {

	/**
	 * @return the return type name, "void" when there is none
	 */
	char[] getReturnType();

	void setReturnType(char[] type);
}
