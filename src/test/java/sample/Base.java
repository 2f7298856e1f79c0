/*
 * Plain parent class with a protected level field, two getters, a setter and reset. Refuser
 * extends it.
 */
package sample;

public class Base {
	protected int level;

	public int base() {
		return level;
	}

	public int more() {
		return level + 1;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void reset() {
		level = 0;
	}
}
