/*
 * Stores pheromone in a hash map keyed by destination node only, so every move into a node shares
 * one value whatever its source. A node not yet seen reads as the current initial value, which is
 * stored on first read. Evaporation scales the stored values, the initial value and the min/max
 * bounds together. reset clears the map and sets a new initial value but leaves min and max as
 * they were.
 */
package neo.saco.base;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Logger;

import modelManager.Node;

/**
 * Memory user representation for trail storage
 */
public final class TrailNode extends Trail {

    private Map<Node, Double> hash_trail;

    private double initial_value;

    private double max;
    
    private double min;
    
    public TrailNode(double v) {
        initial_value = v;
        // Large capacity hint so many nodes can be added before the map resizes.
        hash_trail = new HashMap<Node, Double>(60000);
        min = v;
        max = v;
    }

    public double getMaxTrail() {
        return max;
    }


    public double getMinTrail() {
        return min;
    }
    
    
    public TrailNode() {
        this(1);
    }

    
    public void evaporate(double e) {
        for (Iterator iter = hash_trail.keySet().iterator(); iter.hasNext();) {
            Node el = (Node) iter.next();
            double val = (hash_trail.get(el)).doubleValue();
            // The factor is 1 - rho from the colony, e.g. 0.9 turns 2.0 into 1.8.
            val *= e;
            hash_trail.put(el, val);
        }
        max *= e;
        min *= e;
        initial_value *= e;
    }


    public double getTrail(Node from, Node to) {
        Double val = hash_trail.get(to);
        if (val == null) {
            hash_trail.put(to, initial_value);
            val = initial_value;
        }
        return val;
    }

    public void reset() {
        reset(1);
    }
    
    public void reset(double v) {
        Logger.getLogger(getClass().getName()).info("Trail reset");
        hash_trail.clear();
    	initial_value = v;
    }


    /**
     * min and max only widen here; they shrink only through evaporate.
     */
    public void setTrail(Node from, Node to, double v) {
    	if(v<min)
    		min = v;
    	if(v>max)
    		max=v;
        hash_trail.put(to, v);
    }


    public String toString() {
        String result = "";
        result += "init:" + initial_value + "\n";
        for (Iterator iter = hash_trail.keySet().iterator(); iter.hasNext();) {
        	Node element = (Node) iter.next();
            result += "(" + element + "," + (hash_trail.get(element)) + ")\n";
        }
        return result;
    }
}
