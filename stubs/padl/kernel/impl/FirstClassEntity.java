/*
 * Stand-in for padl.kernel.impl, outside code that no registry serves: classes, member classes and
 * ghosts, with their inheritance kept both ways.
 */
package padl.kernel.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import padl.kernel.IClass;
import padl.kernel.IFirstClassEntity;
import padl.kernel.IGhost;
import padl.kernel.IMemberClass;

public class FirstClassEntity extends Constituent implements IFirstClassEntity {

	private List<IFirstClassEntity> inheritedEntities = new ArrayList<IFirstClassEntity>();
	private List<IFirstClassEntity> inheritingEntities = new ArrayList<IFirstClassEntity>();
	private String purpose;

	FirstClassEntity(char[] id, char[] name) {
		super(id, name);
	}

	public void addInheritedEntity(IFirstClassEntity parent) {
		inheritedEntities.add(parent);
		((FirstClassEntity) parent).inheritingEntities.add(this);
	}

	public void removeInheritedEntity(IFirstClassEntity parent) {
		inheritedEntities.remove(parent);
		((FirstClassEntity) parent).inheritingEntities.remove(this);
	}

	/**
	 * @return the superclass first, then the interfaces
	 */
	public Iterator<IFirstClassEntity> getIteratorOnInheritedEntities() {
		return new ArrayList<IFirstClassEntity>(inheritedEntities).iterator();
	}

	public Iterator<IFirstClassEntity> getIteratorOnInheritingEntities() {
		return new ArrayList<IFirstClassEntity>(inheritingEntities).iterator();
	}

	public int getNumberOfInheritingEntities() {
		return inheritingEntities.size();
	}

	public String getPurpose() {
		return purpose;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	void remap(Map<Object, Object> copies) {
		super.remap(copies);
		inheritedEntities = copyOf(copies, inheritedEntities);
		inheritingEntities = copyOf(copies, inheritingEntities);
	}
}

class ClassEntity extends FirstClassEntity implements IClass {

	ClassEntity(char[] id, char[] name) {
		super(id, name);
	}
}

class MemberClass extends ClassEntity implements IMemberClass {

	MemberClass(char[] id, char[] name) {
		super(id, name);
	}
}

class Ghost extends FirstClassEntity implements IGhost {

	Ghost(char[] id, char[] name) {
		super(id, name);
	}
}
