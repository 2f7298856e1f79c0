/*
 * Refers to Lazy, Child and Mover through fields and parameters. call reads Mover.a() and
 * Child.size().
 */
package moves;

/** Refers to the classes that the refactorings move, inline or collapse. */
public class User {
	private Lazy lazy;
	private Child child;

	public Lazy keep(Child kept) {
		return lazy;
	}

	public int call(Mover mover) {
		return mover.a() + child.size();
	}
}
