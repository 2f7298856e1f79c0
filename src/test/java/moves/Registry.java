/*
 * Has fourteen int fields, of which only first is read, by first() and by second(), which adds 1
 * to it.
 */
package moves;

/** Large class: many fields. */
public class Registry {
	private int first;
	private int a, b, c, d, e, f, g, h, i, j, k, l, m;

	public int first() {
		return first;
	}

	public int second() {
		return first + 1;
	}
}
