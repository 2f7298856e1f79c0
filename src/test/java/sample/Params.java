/*
 * sum takes six int parameters and stores their total, which twice and total then read.
 */
package sample;

/** Long parameter list. */
public class Params {
	private int total;

	public int sum(int a, int b, int c, int d, int e, int f) {
		total = a + b + c + d + e + f;
		return total;
	}

	public int twice(int a) {
		return 2 * a + total;
	}

	public int total() {
		return total;
	}
}
