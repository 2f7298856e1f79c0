/*
 * Has only a package-private int and no methods. User keeps one in a field.
 */
package moves;

public class Lazy {
	int value;
}
