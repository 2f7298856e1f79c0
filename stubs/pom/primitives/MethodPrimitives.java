/* Stand-in for pom.primitives.MethodPrimitives, outside code that no registry serves: what an operation uses in its entity. */
package pom.primitives;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import padl.kernel.IConstituent;
import padl.kernel.IField;
import padl.kernel.IFirstClassEntity;
import padl.kernel.IMethodInvocation;
import padl.kernel.IOperation;

public final class MethodPrimitives {

	private static final MethodPrimitives instance = new MethodPrimitives();

	public static MethodPrimitives getInstance() {
		return instance;
	}

	/**
	 * @return the operations of the entity that the operation invokes
	 */
	public List<IOperation> listOfSisterMethodCalledByMethod(IFirstClassEntity entity, IOperation operation) {
		List<IOperation> sisters = new ArrayList<IOperation>();
		Iterator<IConstituent> iterator = operation.getIteratorOnConstituents(IMethodInvocation.class);
		while (iterator.hasNext()) {
			IOperation called = ((IMethodInvocation) iterator.next()).getCalledMethod();
			if (called != null && entity.getConstituentFromID(called.getID()) == called && !sisters.contains(called)) {
				sisters.add(called);
			}
		}
		return sisters;
	}

	/**
	 * @return the fields of the entity that the operation reads or writes
	 */
	public List<IField> listOfFieldsUsedByMethod(IFirstClassEntity entity, IOperation operation) {
		List<IField> fields = new ArrayList<IField>(operation.getUsedFields());
		fields.removeIf(field -> entity.getConstituentFromID(field.getID()) != field);
		return fields;
	}
}
