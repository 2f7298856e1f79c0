/*
 * Shape's only subclass in the package. radius drives area, perimeter and grow.
 */
package sample;

public class Circle extends Shape {
	private double radius;

	public double area() {
		return 3.14 * radius * radius;
	}

	public double perimeter() {
		return 2 * 3.14 * radius;
	}

	public void grow(double step) {
		radius += step;
	}
}
