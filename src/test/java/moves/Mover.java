/*
 * Has eleven int fields, and five of them are each read by exactly one getter, so no two methods
 * share a field. Only run reaches other classes: it calls Account once and Registry twice.
 */
package moves;

/** Large class with low cohesion: each method on its own field; run calls Account once and Registry twice. */
public class Mover {
	private int a;
	private int b;
	private int c;
	private int d;
	private int e;
	private int f, g, h, i, j, k;

	public int run(Account account, Registry registry) {
		return account.balance() + registry.first() + registry.second();
	}

	public int a() {
		return a;
	}

	public int b() {
		return b;
	}

	public int c() {
		return c;
	}

	public int d() {
		return d;
	}

	public int e() {
		return e;
	}
}
