package neo.saco.base;

import java.io.Serializable;

import modelManager.Node;

/**
 * interface definition of trail storage to use with ant search.
 */
public abstract class Trail implements Serializable {

    /**
     * Returns the trail value for the move between two nodes.
     * @param from
     * @param to
     * @return
     */
    public abstract double getTrail(Node from, Node to);

    
    /**
     * Stores the trail value for the move between two nodes.
     * @param from
     * @param to
     * @param value
     */
    public abstract void setTrail(Node from, Node to, double value);


    /**
     * Multiplies the stored trail values by the given factor.
     * @param evap
     */
    public abstract void evaporate(double evap);
    
    /**
     * Reset trail storage to its default value
     * @param init
     */
    public abstract void reset(double init);
}
