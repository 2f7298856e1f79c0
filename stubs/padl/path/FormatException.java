/* Stand-in for padl.path.FormatException, outside code that no registry serves. */
package padl.path;

/**
 * Thrown when a path names no container of the model.
 */
public class FormatException extends Exception {

	public FormatException(String message) {
		super(message);
	}
}
