/* Stand-in for padl.kernel.IMethodInvocation, outside code that no registry serves: a call made by an operation. */
package padl.kernel;

import java.util.List;

public interface IMethodInvocation extends IConstituent {

	/**
	 * @return the operation called, held by a ghost for a library method
	 */
	IOperation getCalledMethod();

	void setCalledMethod(IOperation operation);

	IFirstClassEntity getTargetEntity();

	void setTargetEntity(IFirstClassEntity entity);

	void setCallingField(List<?> fields);

	void setFieldDeclaringEntity(IFirstClassEntity entity);

	void setType(int type);
}
