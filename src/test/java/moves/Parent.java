/*
 * Abstract parent whose protected size field Child returns from its size().
 */
package moves;

public abstract class Parent {
	protected int size;

	public abstract int size();
}
