/*
 * Checks that the adapter calls only the handler named for an event's opcode, passes the
 * instruction through even when it is null, and ignores an opcode that has no handler.
 */
package com.ibm.toad.cfparse.instruction;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class TypedInstructionAdapterTest {

	@Test
	void routesAnEventToTheHandlerOfItsOpcodeAndDropsAnUnknownOne() {
		List<String> handled = new ArrayList<String>();
		TypedInstructionAdapter adapter = new TypedInstructionAdapter() {
			public void AALOAD(BaseInstruction instruction) {
				handled.add("AALOAD " + instruction);
			}

			public void GOTO(BaseInstruction instruction) {
				handled.add("GOTO " + instruction);
			}
		};
		BaseInstruction instruction = new BaseInstruction() {
			public String toString() {
				return "instruction";
			}
		};

		adapter.handleInstruction(new InstructionEvent(0x32, instruction));
		adapter.handleInstruction(new InstructionEvent(0xa7, null));
		// The assertion expects this event to add nothing.
		adapter.handleInstruction(new InstructionEvent(0xe5, instruction));

		assertEquals(List.of("AALOAD instruction", "GOTO null"), handled);
	}
}
