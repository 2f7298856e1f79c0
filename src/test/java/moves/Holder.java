/*
 * Plain class whose one private int is returned by held().
 */
package moves;

public class Holder {
	private int held;

	public int held() {
		return held;
	}
}
