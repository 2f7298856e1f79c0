/* Stand-in for padl.analysis.UnsupportedSourceModelException, outside code that no registry serves. */
package padl.analysis;

/**
 * Thrown when an analysis is given a kind of model it cannot work on.
 */
public class UnsupportedSourceModelException extends Exception {

	public UnsupportedSourceModelException(String message) {
		super(message);
	}
}
