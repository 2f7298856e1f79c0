/*
 * Concrete subclass of Parent that returns the protected size field it inherits.
 */
package moves;

public class Child extends Parent {
	public int size() {
		return size;
	}
}
