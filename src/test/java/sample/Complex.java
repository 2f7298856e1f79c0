/*
 * decide branches on both its argument and state, through two compound conditions and a switch.
 * state changes only through reset.
 */
package sample;

/** Complex class: many conditional branches. */
public class Complex {
	private int state;

	public int decide(int x) {
		if (x > 0 && state > 0) {
			return 1;
		}
		if (x < -10 || state < -10) {
			return 2;
		}
		switch (x) {
		case 1:
			return 3;
		case 2:
			return 4;
		case 3:
			return 5;
		default:
			return state > 100 ? 7 : 8;
		}
	}

	public void reset() {
		state = 0;
	}

	public int state() {
		return state;
	}
}
