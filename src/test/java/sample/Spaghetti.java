/*
 * process takes no parameters and runs twelve statements mixing the static counter with the steps
 * and limit fields. The other methods only read, set or reset steps.
 */
package sample;

/** Spaghetti code: a long method without parameters working on a global variable. */
public class Spaghetti {
	static int counter;
	private int steps;
	private int limit;

	public void process() {
		counter++;
		steps++;
		counter += steps;
		steps *= 2;
		counter -= limit;
		steps += counter;
		counter *= 3;
		steps -= 4;
		counter += 5;
		steps += 6;
		counter -= 7;
		steps *= 8;
	}

	public int steps() {
		return steps;
	}

	public void setSteps(int steps) {
		this.steps = steps;
	}

	public void reset() {
		steps = 0;
	}
}
