package neo.saco.base;

import java.io.Serializable;

import modelManager.Node;

/**
 * Represents the heuristic level associated to a node
 */
public final class NodeHeuristic implements Serializable {

    /**
     * heur is the eta value that generateSolution raises to beta.
     */
    public double heur;

    public Node node;

 
    public NodeHeuristic(Node n, double h) {
        node = n;
        heur = h;
    }
}
