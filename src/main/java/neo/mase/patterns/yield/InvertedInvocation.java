/*
 * The caller and the operation thread hand control back and forth on this object's monitor, and
 * operationRunning tells whose turn it is.
 */
package neo.mase.patterns.yield;

/**
 * Runs an Operation as a coroutine on its own daemon thread. The operation's yield calls become
 * arguments the caller reads with getArgument, and the values the caller gives to setReturn
 * become what those yield calls return. Only one side runs at a time.
 */
public class InvertedInvocation<A, R> {

	private final Operation<A, R> operation;
	private Thread thread;
	/**
	 * True while the operation thread has the turn; resume sets it, while yieldArgument and the
	 * end of the operation clear it.
	 */
	private boolean operationRunning;
	private boolean ended;
	private A argument;
	private R returnValue;

	public InvertedInvocation(Operation<A, R> operation) {
		this.operation = operation;
	}

	/**
	 * Starts the operation on the first call and waits until it yields or ends.
	 *
	 * @return the argument of the pending yield, or null once the operation has ended
	 */
	public synchronized A getArgument() {
		if (thread == null) {
			thread = new Thread(this::runOperation);
			// A daemon thread, so an operation left waiting at a yield does not keep the JVM
			// alive.
			thread.setDaemon(true);
			resume();
		}
		return ended ? null : argument;
	}

	/**
	 * Resumes the pending yield with the given value and waits until the next yield or the end.
	 */
	public synchronized void setReturn(R value) {
		// Starts the operation if getArgument was never called, so the value goes to its first
		// yield.
		getArgument();
		if (!ended) {
			returnValue = value;
			resume();
		}
	}

	private void runOperation() {
		try {
			operation.run(this::yieldArgument);
		} finally {
			synchronized (this) {
				ended = true;
				argument = null;
				operationRunning = false;
				notifyAll();
			}
		}
	}

	private synchronized R yieldArgument(A anArgument) {
		argument = anArgument;
		operationRunning = false;
		notifyAll();
		waitWhile(false);
		return returnValue;
	}

	private void resume() {
		operationRunning = true;
		if (thread.getState() == Thread.State.NEW) {
			thread.start();
		} else {
			notifyAll();
		}
		waitWhile(true);
	}

	private void waitWhile(boolean running) {
		try {
			while (operationRunning == running) {
				wait();
			}
		} catch (InterruptedException e) {
			// The interrupt flag is restored before the unchecked exception is thrown.
			Thread.currentThread().interrupt();
			throw new IllegalStateException(e);
		}
	}
}
