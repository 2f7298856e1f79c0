/*
 * Has one package-private int and no methods. The tests expect an InlineClass candidate with this
 * class as its source.
 */
package sample;

/** Lazy class: almost nothing in it. */
public class Tiny {
	int value;
}
