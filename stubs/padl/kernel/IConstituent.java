/* Stand-in for padl.kernel.IConstituent, outside code that no registry serves: an element of the model. */
package padl.kernel;

import java.io.Serializable;

public interface IConstituent extends Serializable {

	/**
	 * @return the same array at every call
	 */
	char[] getID();

	String getDisplayID();

	char[] getName();

	String getDisplayName();

	boolean isAbstract();

	boolean isStatic();

	boolean isFinal();

	boolean isPrivate();

	boolean isPublic();

	void setAbstract(boolean isAbstract);

	void setPrivate(boolean isPrivate);

	void setPublic(boolean isPublic);
}
