/* Stand-in for util.io.ProxyDisk, outside code that no registry serves: opens the files a run writes. */
package util.io;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public final class ProxyDisk {

	private static final ProxyDisk instance = new ProxyDisk();

	public static ProxyDisk getInstance() {
		return instance;
	}

	/**
	 * @return a writer on a new file at that absolute path
	 */
	public Writer fileAbsoluteOutput(String path) throws IOException {
		return new FileWriter(path);
	}
}
