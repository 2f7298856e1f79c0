/* Stand-in for pom.operators.Operators, outside code that no registry serves. */
package pom.operators;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Operators {

	private static final Operators instance = new Operators();

	public static Operators getInstance() {
		return instance;
	}

	/**
	 * @return the elements of the first collection that the second holds too
	 */
	public <T> List<T> intersection(Collection<T> first, Collection<?> second) {
		List<T> common = new ArrayList<T>(first);
		common.retainAll(second);
		return common;
	}
}
