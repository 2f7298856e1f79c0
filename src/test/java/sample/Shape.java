/*
 * Abstract parent of Circle, with one abstract method and two concrete ones that read the
 * protected size.
 */
package sample;

/** Speculative generality: an abstract class with a single child. */
public abstract class Shape {
	protected double size;

	public abstract double area();

	public double scale(double factor) {
		return size * factor;
	}

	public String describe() {
		return "shape " + size;
	}
}
