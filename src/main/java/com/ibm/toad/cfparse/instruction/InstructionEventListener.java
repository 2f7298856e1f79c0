/*
 * One callback per instruction; TypedInstructionAdapter takes these events through
 * handleInstruction.
 */
package com.ibm.toad.cfparse.instruction;

/**
 * Receives the instructions of a class file one event at a time.
 */
public interface InstructionEventListener {

	void handleInstruction(InstructionEvent event);
}
