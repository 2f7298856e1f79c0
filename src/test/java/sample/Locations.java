/*
 * Counts listeners: requestLocationUpdates adds one, removeUpdates removes one, and add adds any
 * amount. Tracker calls the first two.
 */
package sample;

public class Locations {
	private int listeners;

	public void requestLocationUpdates() {
		listeners++;
	}

	public void removeUpdates() {
		listeners--;
	}

	public int listeners() {
		return listeners;
	}

	public void add(int more) {
		listeners += more;
	}
}
