/* Stand-in for padl.kernel.IAbstractLevelModel, outside code that no registry serves: the model of a project. */
package padl.kernel;

import java.io.Serializable;
import java.util.Iterator;
import java.util.function.Consumer;

public interface IAbstractLevelModel extends Serializable, Cloneable {

	/**
	 * @return a deep copy whose references all stay inside the copy
	 */
	Object clone() throws CloneNotSupportedException;

	/**
	 * @return the entities of every package, then the ghosts
	 */
	Iterator<IFirstClassEntity> getIteratorOnTopLevelEntities();

	int getNumberOfTopLevelEntities(Class<?> type);

	IFirstClassEntity getTopLevelEntityFromID(String id);

	IFirstClassEntity getTopLevelEntityFromID(char[] id);

	void removeTopLevelEntityFromID(char[] id);

	/**
	 * @return the number of packages
	 */
	int getNumberOfConstituents();

	IContainer getPackage(String name);

	/**
	 * Hands the model to the walker, which computes what it needs from it.
	 */
	void walk(Consumer<? super IAbstractLevelModel> walker);
}
