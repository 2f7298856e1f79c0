/*
 * Extends Base, but its methods read only Refuser's own fields, own and value.
 */
package sample;

/** Refused parent bequest: it neither calls nor redefines a method of Base. */
public class Refuser extends Base {
	private int own;
	private int value;

	public int own() {
		return own;
	}

	public int other(int factor) {
		return own * factor;
	}

	public int twice(int x) {
		return value + x;
	}
}
