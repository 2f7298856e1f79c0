/*
 * Describes a refactoring candidate by its type, the classes and methods it touches and whether it
 * has run, with everything but the ID and type filled in by setters after construction. Identity
 * rests on the node ID alone, so the other fields may change without affecting equality or
 * hashing.
 */
package modelManager;

import java.util.ArrayList;
import java.util.Set;

/**
 * One refactoring candidate: a node of the refactoring graph. Two operations are equal when their
 * node IDs are, so a candidate and the same candidate held by an ant compare equal.
 */
public class RefactoringOperation extends Node {

	/**
	 * The value of each type is the index of its column in the effect table of
	 * RefactoringAbstractModel.MapofAntiPatterns.
	 */
	public enum refactoringOperationTypes {
		/**
		 * Each value is set explicitly rather than taken from the declaration order, so moving a
		 * constant keeps its column.
		 */
		moveMethod(0), extractClass(1), introduceParameterObject(2), InlineClass(3), CollapseHierarchy(4),
		dummyRefactoring(5), refactSpaghettiCode(6), replaceInheritancewDelegation(7),
		BindingResources2Early(8), ReleasingResources2Late(9), NoLowMemoryResolution(10);

		private final int value;

		refactoringOperationTypes(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	public enum ExecutedStatus {
		notExecuted, executed, executed_fail
	}

	/**
	 * Package-private so that UtilRefactoring can order conflicting pairs by it directly.
	 */
	int _nodeId;
	private refactoringOperationTypes _type;
	private String _sourceClass;
	private String _targetClass;
	private String _methodName;
	/**
	 * The setters store the given collection itself and the getters hand that same object back, so
	 * a change made through either side is seen by the other.
	 */
	private ArrayList<String> _methods;
	private Set<String> _longMethods;
	private Set<String> _staticFields;
	private String _methodInvocationId;
	/**
	 * Every new operation starts as not executed.
	 */
	private ExecutedStatus _executedStatus = ExecutedStatus.notExecuted;

	public RefactoringOperation(int nodeId, refactoringOperationTypes type) {
		this._nodeId = nodeId;
		this._type = type;
	}

	public refactoringOperationTypes get_type() {
		return _type;
	}

	public String get_sourceClass() {
		return _sourceClass;
	}

	public void set_sourceClass(String _sourceClass) {
		this._sourceClass = _sourceClass;
	}

	public String get_targetClass() {
		return _targetClass;
	}

	public void set_targetClass(String _targetClass) {
		this._targetClass = _targetClass;
	}

	public String get_methodName() {
		return _methodName;
	}

	public void set_methodName(String _methodName) {
		this._methodName = _methodName;
	}

	public ArrayList<String> get_methods() {
		return _methods;
	}

	public void set_methods(ArrayList<String> _methods) {
		this._methods = _methods;
	}

	public Set<String> get_longMethods() {
		return _longMethods;
	}

	public void set_longMethods(Set<String> _longMethods) {
		this._longMethods = _longMethods;
	}

	public Set<String> get_staticFields() {
		return _staticFields;
	}

	public void set_staticFields(Set<String> _staticFields) {
		this._staticFields = _staticFields;
	}

	public void set_methodInvocationId(String _methodInvocationId) {
		this._methodInvocationId = _methodInvocationId;
	}

	public ExecutedStatus get_executedStatus() {
		return _executedStatus;
	}

	public void set_executedStatus(ExecutedStatus _executedStatus) {
		this._executedStatus = _executedStatus;
	}

	public boolean equals(Object obj) {
		return obj instanceof RefactoringOperation && ((RefactoringOperation) obj)._nodeId == _nodeId;
	}

	/**
	 * Returns the node ID so that equal operations hash alike, as HashSet and HashMap need.
	 */
	public int hashCode() {
		return _nodeId;
	}

	/**
	 * The conflict report prints this text for each side of a pair.
	 */
	public String toString() {
		return _nodeId + " " + _type + " source:" + _sourceClass + " target:" + _targetClass + " method:" + _methodName;
	}
}
