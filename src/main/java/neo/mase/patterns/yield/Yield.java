/*
 * Under InvertedInvocation, each call blocks until the caller supplies a value through setReturn.
 */
package neo.mase.patterns.yield;

/**
 * Handed to an Operation: yield passes an argument out and returns the value given back.
 */
public interface Yield<A, R> {

	R yield(A argument);
}
