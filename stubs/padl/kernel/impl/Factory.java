/*
 * Stand-in for padl.kernel.impl.Factory, outside code that no registry serves: creates every kind
 * of element of the model.
 */
package padl.kernel.impl;

import java.util.List;
import java.util.Map;

import padl.kernel.IClass;
import padl.kernel.IConstructor;
import padl.kernel.IContainer;
import padl.kernel.IField;
import padl.kernel.IFirstClassEntity;
import padl.kernel.IGetter;
import padl.kernel.IGhost;
import padl.kernel.IIdiomLevelModel;
import padl.kernel.IMemberClass;
import padl.kernel.IMethod;
import padl.kernel.IMethodInvocation;
import padl.kernel.IOperation;
import padl.kernel.IParameter;

public class Factory {

	private static final Factory instance = new Factory();

	/**
	 * Numbers the parameters and method invocations, whose IDs must not meet in an operation.
	 */
	private int created;

	public static Factory getInstance() {
		return instance;
	}

	public CodeLevelModel createCodeLevelModel(String name) {
		return new CodeLevelModel(name);
	}

	/**
	 * @return an idiom-level model taking over the packages and ghosts of the given one
	 */
	public IIdiomLevelModel createIdiomLevelModel(CodeLevelModel codeLevelModel) {
		return new IdiomLevelModel(codeLevelModel);
	}

	public IContainer createPackage(char[] name) {
		return new Package(name);
	}

	public IClass createClass(char[] id, char[] name) {
		return new ClassEntity(id, name);
	}

	public IMemberClass createMemberClass(char[] id, char[] name) {
		return new MemberClass(id, name);
	}

	public IGhost createGhost(char[] id, char[] name) {
		return new Ghost(id, name);
	}

	public IMethod createMethod(char[] id, char[] name) {
		return new Method(id, name);
	}

	public IGetter createGetter(char[] id, char[] name) {
		return new Getter(id, name);
	}

	public IConstructor createConstructor(char[] id, char[] name) {
		return new Constructor(id, name);
	}

	public IField createField(char[] id, char[] name, char[] type, int cardinality) {
		return new Field(id, name, type, cardinality);
	}

	/**
	 * @param cardinality
	 *            2 for an array, 1 otherwise
	 */
	public IParameter createParameter(IFirstClassEntity type, int cardinality) {
		char[] id = ("parameter" + ++created).toCharArray();
		Parameter parameter = new Parameter(id, cardinality);
		parameter.setType(type);
		return parameter;
	}

	/**
	 * This stub drops the cardinality and visibility arguments, so the invocation it returns keeps
	 * only its type and target entity. PADL's method invocation is built with both of those values
	 * and records them.
	 */
	public IMethodInvocation createMethodInvocation(int type, int cardinality, int visibility,
			IFirstClassEntity targetEntity) {
		MethodInvocation invocation = new MethodInvocation(("invocation" + ++created).toCharArray());
		invocation.setType(type);
		invocation.setTargetEntity(targetEntity);
		return invocation;
	}
}

class Field extends Constituent implements IField {

	private char[] type;
	private final int cardinality;

	Field(char[] id, char[] name, char[] type, int cardinality) {
		super(id, name);
		this.type = type;
		this.cardinality = cardinality;
	}

	public char[] getType() {
		return type;
	}

	public void setType(char[] type) {
		this.type = type;
	}

	public int getCardinality() {
		return cardinality;
	}
}

class Parameter extends Constituent implements IParameter {

	private final int cardinality;
	private IFirstClassEntity type;

	Parameter(char[] id, int cardinality) {
		super(id, id);
		this.cardinality = cardinality;
	}

	public int getCardinality() {
		return cardinality;
	}

	public IFirstClassEntity getType() {
		return type;
	}

	public char[] getTypeName() {
		return type == null ? "void".toCharArray() : type.getID();
	}

	public void setType(IFirstClassEntity type) {
		this.type = type;
	}

	void remap(Map<Object, Object> copies) {
		super.remap(copies);
		type = copyOf(copies, type);
	}
}

class MethodInvocation extends Constituent implements IMethodInvocation {

	private IOperation calledMethod;
	private IFirstClassEntity targetEntity;
	private List<?> callingField;
	private IFirstClassEntity fieldDeclaringEntity;
	private int type;

	MethodInvocation(char[] id) {
		super(id, id);
	}

	public IOperation getCalledMethod() {
		return calledMethod;
	}

	public void setCalledMethod(IOperation operation) {
		calledMethod = operation;
	}

	public IFirstClassEntity getTargetEntity() {
		return targetEntity;
	}

	public void setTargetEntity(IFirstClassEntity entity) {
		targetEntity = entity;
	}

	public void setCallingField(List<?> fields) {
		callingField = fields;
	}

	public void setFieldDeclaringEntity(IFirstClassEntity entity) {
		fieldDeclaringEntity = entity;
	}

	public void setType(int type) {
		this.type = type;
	}

	void remap(Map<Object, Object> copies) {
		super.remap(copies);
		calledMethod = copyOf(copies, calledMethod);
		targetEntity = copyOf(copies, targetEntity);
		fieldDeclaringEntity = copyOf(copies, fieldDeclaringEntity);
		if (callingField != null) {
			callingField = copyOf(copies, callingField);
		}
	}
}
