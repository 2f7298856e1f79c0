/*
 * Runs once on the InvertedInvocation thread, calling yield as often as it needs.
 */
package neo.mase.patterns.yield;

/**
 * A computation that hands arguments out through a Yield and receives values back from it.
 */
public interface Operation<A, R> {

	void run(Yield<A, R> yield);
}
