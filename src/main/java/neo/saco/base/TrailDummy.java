package neo.saco.base;

import modelManager.Node;

/**
 * Dummy implementation of trail interface.
 * can be used when search doesn't need or cannot use trail
 */
public class TrailDummy extends Trail {

       public TrailDummy() {
    }


    public TrailDummy(double val) {
    }
    
    public void evaporate(double e) {
    }


    /**
     * A constant 1 makes tau^alpha equal 1, so only the heuristic values steer the choice.
     */
    public double getTrail(Node from, Node to) {            
        return 1;
    }


    public void reset(double init) {
    }


    public void setTrail(Node from, Node to, double v) {}
}
