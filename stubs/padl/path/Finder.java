/* Stand-in for padl.path.Finder, outside code that no registry serves: finds a container from a path. */
package padl.path;

import padl.kernel.IAbstractLevelModel;
import padl.kernel.IContainer;

public final class Finder {

	private Finder() {
	}

	/**
	 * @param path
	 *            the path of an entity, "/model|package|entity..."
	 * @return the package of the model that the path names
	 */
	public static IContainer findContainer(String path, IAbstractLevelModel model) throws FormatException {
		String[] segments = path.split("\\|", -1);
		IContainer container = segments.length < 2 ? null : model.getPackage(segments[1]);
		if (container == null) {
			throw new FormatException("No package of the model in path " + path);
		}
		return container;
	}
}
