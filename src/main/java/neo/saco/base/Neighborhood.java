package neo.saco.base;

import java.io.Serializable;
import java.util.List;

import modelManager.Node;

/**
 * Interface to neighborhood used in ants search.
 * To move in solution space a node is set inside neighborhood using the {@link #moveToNode(Node)} method
 * then the list of query nodes that represent new positions can be obtained calling the {@link #getNextNodes()}
 */
public interface Neighborhood extends Serializable {

    /**
     * Move neighborhood in solution space on given node.
     * @param node node to which move neighborhood.
     */
    void moveToNode(Node node);

    /**
     * 
     * @return a list of possible nodes with their heuristic values; an empty list ends the search.
     */
    List<NodeHeuristic> getNextNodes();
    
}
