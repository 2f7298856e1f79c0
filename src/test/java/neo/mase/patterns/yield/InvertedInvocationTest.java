/*
 * Drives InvertedInvocation, whose body yields values out to the caller and receives the caller's
 * replies. The test trades two values each way and then checks the behaviour past the body's end.
 */
package neo.mase.patterns.yield;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class InvertedInvocationTest {

	@Test
	void handsArgumentsAndReturnValuesBothWaysUntilTheEnd() {
		List<Integer> received = new ArrayList<Integer>();
		InvertedInvocation<String, Integer> invocation = new InvertedInvocation<String, Integer>(yield -> {
			received.add(yield.yield("first"));
			received.add(yield.yield("second"));
		});

		assertEquals("first", invocation.getArgument());
		// Asking again before setReturn gives the same pending value and does not advance the
		// body.
		assertEquals("first", invocation.getArgument());
		invocation.setReturn(1);
		assertEquals("second", invocation.getArgument());
		invocation.setReturn(2);
		// Once the last yield has been answered, getArgument gives null.
		assertNull(invocation.getArgument());
		assertEquals(List.of(1, 2), received);
		// A reply sent after the end reaches no yield, so received stays unchanged.
		invocation.setReturn(3);
		assertEquals(List.of(1, 2), received);
	}
}
