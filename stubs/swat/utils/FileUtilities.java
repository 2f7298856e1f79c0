/* Stand-in for swat.utils.FileUtilities, outside code that no registry serves. */
package swat.utils;

import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;

public final class FileUtilities {

	private FileUtilities() {
	}

	/**
	 * @return a writer on a new file at that path, replacing any file there
	 */
	public static PrintWriter getNewPrintWriter(String path) {
		try {
			return new PrintWriter(path);
		} catch (FileNotFoundException e) {
			throw new UncheckedIOException(e);
		}
	}
}
