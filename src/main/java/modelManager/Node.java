package modelManager;

import java.io.Serializable;

/**
 * Base of every node an ant can walk through. Subclasses decide equality, which the trail and the
 * ants rely on.
 */
public abstract class Node implements Serializable {
}
