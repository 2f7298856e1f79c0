/*
 * Holds one private int that balance() returns. Mover.run reads it.
 */
package moves;

public class Account {
	private int balance;

	public int balance() {
		return balance;
	}
}
