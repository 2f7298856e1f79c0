/*
 * Stand-in for padl.kernel.impl, outside code that no registry serves: methods, getters and
 * constructors, holding their parameters and method invocations as constituents.
 */
package padl.kernel.impl;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import padl.kernel.IConstructor;
import padl.kernel.IField;
import padl.kernel.IGetter;
import padl.kernel.IMethod;
import padl.kernel.IOperation;

public class Operation extends Constituent implements IOperation {

	private List<IField> usedFields = new ArrayList<IField>();
	private int conditionals;
	private String[] codeLines;

	Operation(char[] id, char[] name) {
		super(id, name);
	}

	public Collection<IField> getUsedFields() {
		return usedFields;
	}

	public int getNumberOfConditionals() {
		return conditionals;
	}

	public void setNumberOfConditionals(int conditionals) {
		this.conditionals = conditionals;
	}

	public String[] getCodeLines() {
		return codeLines;
	}

	public void setCodeLines(String[] codeLines) {
		this.codeLines = codeLines;
	}

	void remap(Map<Object, Object> copies) {
		super.remap(copies);
		usedFields = copyOf(copies, usedFields);
	}
}

class Method extends Operation implements IMethod {

	private char[] returnType = "void".toCharArray();

	Method(char[] id, char[] name) {
		super(id, name);
	}

	public char[] getReturnType() {
		return returnType;
	}

	public void setReturnType(char[] type) {
		returnType = type;
	}
}

class Getter extends Method implements IGetter {

	private int cardinality = 1;

	Getter(char[] id, char[] name) {
		super(id, name);
	}

	public int getCardinality() {
		return cardinality;
	}

	public void setCardinality(int cardinality) {
		this.cardinality = cardinality;
	}

	/**
	 * @return the visibility bits of java.lang.reflect.Modifier
	 */
	public int getVisibility() {
		return getModifiers() & (Modifier.PUBLIC | Modifier.PROTECTED | Modifier.PRIVATE);
	}

	public void setVisibility(int visibility) {
		setModifiers(getModifiers() & ~(Modifier.PUBLIC | Modifier.PROTECTED | Modifier.PRIVATE) | visibility);
	}
}

class Constructor extends Operation implements IConstructor {

	Constructor(char[] id, char[] name) {
		super(id, name);
	}
}
