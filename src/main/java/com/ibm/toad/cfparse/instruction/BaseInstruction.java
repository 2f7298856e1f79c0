package com.ibm.toad.cfparse.instruction;

/**
 * An instruction handed to the handlers of TypedInstructionAdapter.
 */
public class BaseInstruction {
}
