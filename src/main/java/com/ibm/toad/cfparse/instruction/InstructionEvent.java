/*
 * Pairs an opcode with its parsed instruction so a listener can route by the number alone; the
 * instruction may be null, as the adapter test sends it.
 */
package com.ibm.toad.cfparse.instruction;

/**
 * One instruction met while reading a class file: its opcode and, when there is one, the parsed
 * instruction.
 */
public class InstructionEvent {

	private final int opCode;
	private final BaseInstruction instruction;

	public InstructionEvent(int opCode, BaseInstruction instruction) {
		this.opCode = opCode;
		this.instruction = instruction;
	}

	public int getOpCode() {
		return opCode;
	}

	public BaseInstruction getInstruction() {
		return instruction;
	}
}
