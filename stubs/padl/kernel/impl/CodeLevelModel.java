/*
 * Stand-in for padl.kernel.impl, outside code that no registry serves: the code-level and
 * idiom-level models of a project, made of packages and of ghosts.
 */
package padl.kernel.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import padl.kernel.IAbstractLevelModel;
import padl.kernel.ICodeLevelModel;
import padl.kernel.IConstituent;
import padl.kernel.IContainer;
import padl.kernel.IFirstClassEntity;
import padl.kernel.IGhost;
import padl.kernel.IIdiomLevelModel;

public class CodeLevelModel extends Constituent implements ICodeLevelModel {

	/**
	 * The types used but not analysed. They are top-level entities, but not a package.
	 */
	private Package ghosts = new Package(new char[0]);

	CodeLevelModel(String name) {
		super(name.toCharArray(), name.toCharArray());
		ghosts.owner = this;
	}

	public void addGhost(IGhost ghost) {
		ghosts.addConstituent(ghost);
	}

	public IContainer getPackage(String name) {
		return (IContainer) getConstituentFromID(name);
	}

	public Iterator<IFirstClassEntity> getIteratorOnTopLevelEntities() {
		return topLevelEntities().iterator();
	}

	private List<IFirstClassEntity> topLevelEntities() {
		List<IFirstClassEntity> entities = new ArrayList<IFirstClassEntity>();
		Iterator<IConstituent> packages = getIteratorOnConstituents();
		while (packages.hasNext()) {
			addEntities((Package) packages.next(), entities);
		}
		addEntities(ghosts, entities);
		return entities;
	}

	private static void addEntities(Package aPackage, List<IFirstClassEntity> entities) {
		Iterator<IConstituent> iterator = aPackage.getIteratorOnConstituents();
		while (iterator.hasNext()) {
			entities.add((IFirstClassEntity) iterator.next());
		}
	}

	public int getNumberOfTopLevelEntities(Class<?> type) {
		int number = 0;
		for (IFirstClassEntity entity : topLevelEntities()) {
			if (type.isInstance(entity)) {
				number++;
			}
		}
		return number;
	}

	public IFirstClassEntity getTopLevelEntityFromID(String id) {
		Package aPackage = packageOf(id);
		return aPackage == null ? null : (IFirstClassEntity) aPackage.getConstituentFromID(id);
	}

	public IFirstClassEntity getTopLevelEntityFromID(char[] id) {
		return getTopLevelEntityFromID(String.valueOf(id));
	}

	private Package packageOf(String id) {
		Iterator<IConstituent> packages = getIteratorOnConstituents();
		while (packages.hasNext()) {
			Package aPackage = (Package) packages.next();
			if (aPackage.getConstituentFromID(id) != null) {
				return aPackage;
			}
		}
		return ghosts.getConstituentFromID(id) == null ? null : ghosts;
	}

	/**
	 * Removes the entity and its inheritance links, both ways.
	 */
	public void removeTopLevelEntityFromID(char[] id) {
		Package aPackage = packageOf(String.valueOf(id));
		if (aPackage != null) {
			IFirstClassEntity entity = (IFirstClassEntity) aPackage.getConstituentFromID(id);
			aPackage.removeConstituentFromID(id);
			Iterator<IFirstClassEntity> parents = entity.getIteratorOnInheritedEntities();
			while (parents.hasNext()) {
				entity.removeInheritedEntity(parents.next());
			}
			Iterator<IFirstClassEntity> children = entity.getIteratorOnInheritingEntities();
			while (children.hasNext()) {
				children.next().removeInheritedEntity(entity);
			}
		}
	}

	public void walk(Consumer<? super IAbstractLevelModel> walker) {
		walker.accept(this);
	}

	public Object clone() {
		return deepCopy();
	}

	Constituent copy(Map<Object, Object> copies) {
		CodeLevelModel copy = (CodeLevelModel) super.copy(copies);
		copy.ghosts = (Package) ghosts.copy(copies);
		return copy;
	}
}

class IdiomLevelModel extends CodeLevelModel implements IIdiomLevelModel {

	/**
	 * Takes over the packages and the ghosts of the code-level model.
	 */
	IdiomLevelModel(CodeLevelModel codeLevelModel) {
		super(codeLevelModel.getDisplayID());
		Iterator<IConstituent> packages = codeLevelModel.getIteratorOnConstituents();
		while (packages.hasNext()) {
			addConstituent(packages.next());
		}
		Iterator<IFirstClassEntity> entities = codeLevelModel.getIteratorOnTopLevelEntities();
		while (entities.hasNext()) {
			IFirstClassEntity entity = entities.next();
			if (entity instanceof IGhost) {
				addGhost((IGhost) entity);
			}
		}
	}
}

class Package extends Constituent implements IContainer {

	Package(char[] name) {
		super(name, name);
	}

	public void addConstituent(IFirstClassEntity entity) {
		super.addConstituent(entity);
	}
}
