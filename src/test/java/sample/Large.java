/*
 * Five fields, each read by exactly one method. name reads Record through its getter, and b and c
 * create Helpers of their own. Entry is a static member class.
 */
package sample;

/** Large class with low cohesion, and a blob: each method uses its own field, one uses a data class. */
public class Large {
	private Record record;
	private Helper a;
	private int b;
	private int c;
	private int d;

	public String name() {
		return record.getName();
	}

	public int a() {
		return a.help();
	}

	public int b() {
		return b + new Helper().help();
	}

	public int c() {
		return c + new Helper().assist(1);
	}

	public int d() {
		return d;
	}

	static class Entry {
		int key;
	}
}
