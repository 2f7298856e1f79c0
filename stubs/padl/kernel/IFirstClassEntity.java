/* Stand-in for padl.kernel.IFirstClassEntity, outside code that no registry serves: a class, interface or ghost type. */
package padl.kernel;

import java.util.Iterator;

public interface IFirstClassEntity extends IConstituent {

	void addConstituent(IConstituent constituent);

	IConstituent getConstituentFromID(String id);

	IConstituent getConstituentFromID(char[] id);

	IConstituent getConstituentFromName(String name);

	boolean doesContainConstituentWithID(char[] id);

	/**
	 * @return a snapshot: the entity can change while it is walked
	 */
	Iterator<IConstituent> getIteratorOnConstituents();

	Iterator<IConstituent> getIteratorOnConstituents(Class<?> type);

	int getNumberOfConstituents(Class<?> type);

	void removeConstituentFromID(char[] id);

	void removeAllConstituent();

	/**
	 * The parent also gets this entity among its inheriting entities.
	 */
	void addInheritedEntity(IFirstClassEntity parent);

	void removeInheritedEntity(IFirstClassEntity parent);

	Iterator<IFirstClassEntity> getIteratorOnInheritedEntities();

	Iterator<IFirstClassEntity> getIteratorOnInheritingEntities();

	int getNumberOfInheritingEntities();

	char[] getPath();

	String getPurpose();

	void setPurpose(String purpose);
}
