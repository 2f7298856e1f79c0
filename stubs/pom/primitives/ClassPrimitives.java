/* Stand-in for pom.primitives.ClassPrimitives, outside code that no registry serves: the methods of an entity. */
package pom.primitives;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import padl.kernel.IConstituent;
import padl.kernel.IFirstClassEntity;
import padl.kernel.IGhost;
import padl.kernel.IMethod;
import padl.kernel.IOperation;

public final class ClassPrimitives {

	private static final ClassPrimitives instance = new ClassPrimitives();

	public static ClassPrimitives getInstance() {
		return instance;
	}

	/**
	 * @return the operations, methods and constructors, that the entity declares
	 */
	public List<IOperation> listOfDeclaredMethods(IFirstClassEntity entity) {
		List<IOperation> operations = new ArrayList<IOperation>();
		entity.getIteratorOnConstituents(IOperation.class).forEachRemaining(c -> operations.add((IOperation) c));
		return operations;
	}

	/**
	 * @return the declared operations that redefine no method of an ancestor
	 */
	public List<IOperation> listOfNewMethods(IFirstClassEntity entity) {
		Set<String> inherited = new HashSet<String>();
		for (IFirstClassEntity ancestor : ancestors(entity)) {
			ancestor.getIteratorOnConstituents(IMethod.class).forEachRemaining(c -> inherited.add(c.getDisplayID()));
		}
		List<IOperation> operations = listOfDeclaredMethods(entity);
		operations.removeIf(operation -> inherited.contains(operation.getDisplayID()));
		return operations;
	}

	/**
	 * @return the non-private methods of the ancestors in the model that the entity does not
	 *         redeclare, the nearest ancestor's first
	 */
	public List<IMethod> listOfInheritedMethods(IFirstClassEntity entity) {
		List<IMethod> methods = new ArrayList<IMethod>();
		Set<String> known = new HashSet<String>();
		entity.getIteratorOnConstituents().forEachRemaining(c -> known.add(c.getDisplayID()));
		for (IFirstClassEntity ancestor : ancestors(entity)) {
			if (!(ancestor instanceof IGhost)) {
				Iterator<IConstituent> iterator = ancestor.getIteratorOnConstituents(IMethod.class);
				while (iterator.hasNext()) {
					IMethod method = (IMethod) iterator.next();
					if (!method.isPrivate() && known.add(method.getDisplayID())) {
						methods.add(method);
					}
				}
			}
		}
		return methods;
	}

	/**
	 * @return the declared operations that are not abstract
	 */
	public List<IOperation> listOfConcreteMethods(IFirstClassEntity entity) {
		List<IOperation> operations = listOfDeclaredMethods(entity);
		operations.removeIf(IOperation::isAbstract);
		return operations;
	}

	/**
	 * @return the ancestors of the entity, nearest first
	 */
	public List<IFirstClassEntity> ancestors(IFirstClassEntity entity) {
		List<IFirstClassEntity> ancestors = new ArrayList<IFirstClassEntity>();
		entity.getIteratorOnInheritedEntities().forEachRemaining(ancestors::add);
		for (int i = 0; i < ancestors.size(); i++) {
			ancestors.get(i).getIteratorOnInheritedEntities().forEachRemaining(parent -> {
				if (!ancestors.contains(parent)) {
					ancestors.add(parent);
				}
			});
		}
		return ancestors;
	}
}
