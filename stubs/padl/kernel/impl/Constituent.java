/*
 * Stand-in for padl.kernel.impl, outside code that no registry serves: the base of every element
 * of the model (the model itself, its packages, entities, operations and their parts), holding its
 * ID, name, modifiers and its own constituents.
 */
package padl.kernel.impl;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import padl.kernel.IConstituent;
import padl.kernel.exception.ModelDeclarationException;

public abstract class Constituent implements IConstituent, Cloneable {

	private final char[] id;
	private final char[] name;
	private int modifiers;
	/**
	 * The constituent that last received this one.
	 */
	Constituent owner;
	private LinkedHashMap<String, IConstituent> constituents = new LinkedHashMap<String, IConstituent>();

	protected Constituent(char[] id, char[] name) {
		this.id = id;
		this.name = name;
	}

	public char[] getID() {
		return id;
	}

	public String getDisplayID() {
		return String.valueOf(id);
	}

	public char[] getName() {
		return name;
	}

	public String getDisplayName() {
		return String.valueOf(name);
	}

	public String toString() {
		return getDisplayID();
	}

	/**
	 * @param modifiers
	 *            the bits of java.lang.reflect.Modifier, as a class file holds them
	 */
	public void setModifiers(int modifiers) {
		this.modifiers = modifiers;
	}

	public int getModifiers() {
		return modifiers;
	}

	public boolean isAbstract() {
		return Modifier.isAbstract(modifiers);
	}

	public boolean isStatic() {
		return Modifier.isStatic(modifiers);
	}

	public boolean isFinal() {
		return Modifier.isFinal(modifiers);
	}

	public boolean isPrivate() {
		return Modifier.isPrivate(modifiers);
	}

	public boolean isPublic() {
		return Modifier.isPublic(modifiers);
	}

	public void setAbstract(boolean isAbstract) {
		modifiers = isAbstract ? modifiers | Modifier.ABSTRACT : modifiers & ~Modifier.ABSTRACT;
	}

	public void setPrivate(boolean isPrivate) {
		setVisibility(Modifier.PRIVATE, isPrivate);
	}

	public void setPublic(boolean isPublic) {
		setVisibility(Modifier.PUBLIC, isPublic);
	}

	private void setVisibility(int visibility, boolean set) {
		int others = Modifier.PUBLIC | Modifier.PROTECTED | Modifier.PRIVATE;
		modifiers = set ? (modifiers & ~others) | visibility : modifiers & ~visibility;
	}

	/**
	 * @throws ModelDeclarationException
	 *             when a constituent with the same ID already stands here
	 */
	public void addConstituent(IConstituent constituent) {
		String key = constituent.getDisplayID();
		if (constituents.containsKey(key)) {
			throw new ModelDeclarationException(key + " already stands in " + getDisplayID());
		}
		constituents.put(key, constituent);
		((Constituent) constituent).owner = this;
	}

	public IConstituent getConstituentFromID(String anID) {
		return constituents.get(anID);
	}

	public IConstituent getConstituentFromID(char[] anID) {
		return constituents.get(String.valueOf(anID));
	}

	public boolean doesContainConstituentWithID(char[] anID) {
		return constituents.containsKey(String.valueOf(anID));
	}

	public IConstituent getConstituentFromName(String aName) {
		for (IConstituent constituent : constituents.values()) {
			if (constituent.getDisplayName().equals(aName)) {
				return constituent;
			}
		}
		return null;
	}

	public Iterator<IConstituent> getIteratorOnConstituents() {
		return getIteratorOnConstituents(IConstituent.class);
	}

	public Iterator<IConstituent> getIteratorOnConstituents(Class<?> type) {
		List<IConstituent> snapshot = new ArrayList<IConstituent>();
		for (IConstituent constituent : constituents.values()) {
			if (type.isInstance(constituent)) {
				snapshot.add(constituent);
			}
		}
		return snapshot.iterator();
	}

	public int getNumberOfConstituents(Class<?> type) {
		int number = 0;
		for (IConstituent constituent : constituents.values()) {
			if (type.isInstance(constituent)) {
				number++;
			}
		}
		return number;
	}

	public int getNumberOfConstituents() {
		return constituents.size();
	}

	public void removeConstituentFromID(char[] anID) {
		constituents.remove(String.valueOf(anID));
	}

	public void removeAllConstituent() {
		constituents.clear();
	}

	/**
	 * @return "/model|package|entity|..." down to this constituent
	 */
	public char[] getPath() {
		String path = owner == null ? "/" + getDisplayID() : String.valueOf(owner.getPath()) + "|" + getDisplayID();
		return path.toCharArray();
	}

	/**
	 * Copies this constituent and, deeply, its constituents, recording each copy by its original.
	 * References to other elements are redirected afterwards by remap.
	 */
	Constituent copy(Map<Object, Object> copies) {
		Constituent copy = (Constituent) copies.get(this);
		if (copy == null) {
			try {
				copy = (Constituent) super.clone();
			} catch (CloneNotSupportedException e) {
				throw new AssertionError(e);
			}
			copies.put(this, copy);
			copy.constituents = new LinkedHashMap<String, IConstituent>();
			for (Map.Entry<String, IConstituent> entry : constituents.entrySet()) {
				copy.constituents.put(entry.getKey(), ((Constituent) entry.getValue()).copy(copies));
			}
		}
		return copy;
	}

	/**
	 * Points this copy's references at the copies of what they referenced, where there is one.
	 */
	void remap(Map<Object, Object> copies) {
		owner = copyOf(copies, owner);
	}

	@SuppressWarnings("unchecked")
	static <T> T copyOf(Map<Object, Object> copies, T original) {
		Object copy = copies.get(original);
		return copy == null ? original : (T) copy;
	}

	static <T> List<T> copyOf(Map<Object, Object> copies, List<T> originals) {
		List<T> list = new ArrayList<T>();
		for (T original : originals) {
			list.add(copyOf(copies, original));
		}
		return list;
	}

	/**
	 * @return a deep copy of this constituent whose references stay inside the copy
	 */
	Constituent deepCopy() {
		Map<Object, Object> copies = new IdentityHashMap<Object, Object>();
		Constituent copy = copy(copies);
		for (Object each : copies.values()) {
			((Constituent) each).remap(copies);
		}
		return copy;
	}
}
