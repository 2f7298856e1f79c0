/*
 * Creates its Locations when constructed, requests updates in onCreate and removes them in
 * onDestroy. onStart and onStop only flip started.
 */
package sample;

/** Binds its resource too early, releases it too late and cannot resolve low memory. */
public class Tracker {
	private Locations locations = new Locations();
	private boolean started;

	public void onCreate() {
		locations.requestLocationUpdates();
	}

	public void onDestroy() {
		locations.removeUpdates();
	}

	public void onStart() {
		started = true;
	}

	public void onStop() {
		started = false;
	}
}
