/* Stand-in for padl.kernel.exception.ModelDeclarationException, outside code that no registry serves. */
package padl.kernel.exception;

/**
 * Thrown when a constituent is added where one with the same ID already stands.
 */
public class ModelDeclarationException extends RuntimeException {

	public ModelDeclarationException(String message) {
		super(message);
	}
}
