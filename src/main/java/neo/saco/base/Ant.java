/*
 * Holds one ant's path as a fixed-capacity node array filled in order by addNode, with numNodes
 * counting the filled slots. A fitness value is cached behind a flag. Adding a node, or replacing
 * one with an unequal node, clears the flag, and fitness() then throws until setFitness runs
 * again. Equality and hashing depend only on the filled node sequence. Beside the path the class
 * stores extra per-solution data (a node list, smell values, a status array, a prefix ant) that it
 * only keeps and hands back.
 */
package neo.saco.base;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import modelManager.Node;

public final class Ant  implements Cloneable, Serializable {
    
    /**
     * Capacity fixed at construction; addNode throws once numNodes reaches it.
     */
    private int length;
    private Node [] nodes;
    private int numNodes;
    private double fitness;
    private boolean fitness_set;
    /**
     * Read by getRefactoringOperations but never set by the constructor, only through
     * setTotalNodes.
     */
    private List totalNodes ;

	private boolean _notExtensible;
	private String [] _resumeSmellDetection;
	private int totalnumNodes;
	/**
	 * Allocated with two slots by the constructor.
	 */
	private int []  refactoringsStatus;
	private HashMap < String, Double> _smellsfitnessValues;
    private Ant prefix;
    public boolean is_notExtensible() {
		return _notExtensible;
	}

	public void set_notExtensible(boolean _notExtensible) {
		this._notExtensible = _notExtensible;
	}

	public String [] get_resumeSmellDetection() {
		return _resumeSmellDetection;
	}

	public void set_resumeSmellDetection(String [] _resumeSmellDetection) {
		
		this._resumeSmellDetection = _resumeSmellDetection;
	}

	/**
	 * @return the totalNodes
	 */
	protected List getTotalNodes() {
		return totalNodes;
	}

	/**
	 * @param totalNodes the totalNodes to set
	 */
	protected void setTotalNodes(List totalNodes) {
		this.totalNodes = totalNodes;
	}
	/**
	 * Gets the totalnumNodes
	 *
	 * @return  the totalnumNodes
	 */
	public int getTotalnumNodes() {
		return totalnumNodes;
	}
	/**
	 * Sets the totalnumNodes
	 * 
	 * @param totalnumNodes  the totalnumNodes to set
	 */
	public void setTotalnumNodes(int totalnumNodes) {
		this.totalnumNodes = totalnumNodes;
	}
	/**
	 * @return the refactoringsStatus
	 */
	public int[] getRefactoringsStatus() {
		return refactoringsStatus;
	}    

	/**
	 * Sets the refactoringsStatus
	 * 
	 * @param refactoringsStatus  the refactoringsStatus to set
	 */
	public void setRefactoringsStatus(int[] refactoringsStatus) {
		this.refactoringsStatus = refactoringsStatus;
	}
	
	public HashMap<String, Double> get_smellsfitnessValues() {
		return this._smellsfitnessValues;
	}

	/**
	 * Sets the fitnessValuesOfRefactoringOperation
	 * 
	 * @param _fitnessValuesOfRefactoringOperation  the fitnessValuesOfRefactoringOperation to set
	 */
	public void set_smellsfitnessValues(HashMap<String, Double> _fitnessValuesOfRefactoringOperation) {
		this._smellsfitnessValues = _fitnessValuesOfRefactoringOperation;
	}	
	
	/**
     * Joins the string form of every entry of totalNodes, each followed by "|".
     */
    public final String getRefactoringOperations() {
    	// Entries are joined in list order with a trailing separator, e.g. entries a and b give
    	// "a|b|".
    	StringBuilder sb = new StringBuilder(length);
    	for (Object nodo : totalNodes) {
			sb.append(nodo.toString());
			sb.append("|");
		}
        return sb.toString();
    }
    
    
    public Ant(int l) {
        length = l;
        nodes = new Node[l];    
        numNodes = 0;
        fitness_set = false;
        prefix = null;
        this.refactoringsStatus = new int[2];
    }
    
   
    /**
     * Only the count, flag and prefix are cleared; old array slots stay until later addNode calls
     * overwrite them, and the loops in this class stop at numNodes.
     */
    public void reset(){
        numNodes = 0;
        fitness_set = false;
        prefix = null;
    }
    
    /**
     * Copies the capacity, count, fitness and flag, and shares the same node references. Prefix,
     * totalNodes, smell data and the other fields are not carried over, and refactoringsStatus
     * starts as a new two-slot array.
     */
    public Object clone() {
        Ant res = new Ant(length);        
        res.numNodes = numNodes;
        res.fitness_set = fitness_set;
        res.fitness = fitness;

        for (int i = 0; i < numNodes; i++)
            res.nodes[i] = nodes[i];        
        return res;
    }

    public boolean equals(Object o) {
        if (o instanceof Ant) {
            Ant other = (Ant) o;
            if (numNodes != other.numNodes)
                return false;
            for (int i = 0; i < numNodes; i++)
                if (!nodes[i].equals(other.nodes[i]))
                    return false;
            return true;
        } else
            return false;
    }


    /**
     * Sums node hashes, so equal ants hash equally; the sum ignores order, so the same nodes in
     * another order collide without being equal.
     */
    public int hashCode() {
        int sum = 0;
        for (int i = 0; i < numNodes; i++)
            sum += nodes[i].hashCode();
        return sum;
    }
    
    /**
     * get the number of node in a ant.
     */
    public int getNumNodes() {
        return numNodes;
    }
    
    public Node getNode(int index) {
        if (index < 0 || index > numNodes)
            throw new IndexOutOfBoundsException("Index of node in ant out of boud");
        return nodes[index];
    }


    /**
     * Fitness is kept when the new node equals the old one, since the path is then unchanged as
     * far as equals is concerned.
     */
    public void setNode(int index, Node node) {
        if (index < 0 || index > numNodes)
            throw new IndexOutOfBoundsException("Index of node in ant out of boud");
        if (!nodes[index].equals(node))            
            fitness_set = false;
        nodes[index] = node;        
    }

 
    public void addNode(Node node) {
        if (numNodes >= length)
            throw new IndexOutOfBoundsException("Ant length exceeded");
        nodes[numNodes] = node;
        numNodes++;
        // Any growth of the path makes the cached fitness stale.
        fitness_set = false;        
    }


    public void setPrefix(Ant ant) {
        prefix = ant;
    }


    public Ant getPrefix() {
        return prefix;
    }
    
   
    /**
     * Protected on a final class, so only code in this package, such as the colony, can cache a
     * fitness.
     */
    protected void setFitness(double fitnessValue) {
        this.fitness = fitnessValue;
        this.fitness_set = true;
    }


    public boolean fitnessSet() {
        return this.fitness_set;
    }


    public double fitness() {
        if (!fitness_set)
            throw new RuntimeException("Fitness is not set");
        return this.fitness;
    }


    /**
     * Requires at least one node; with none the index is -1 and the array access throws.
     */
    public Node getLastNode() {
        return nodes[numNodes - 1];
    }


    /**
     * Builds "(n1,n2,n3)" from each node's string form, with no comma after the last.
     */
    public String toString() {
        String result = "(";
        for (int i = 0; i < numNodes; i++)
            {
                result += nodes[i];
                if (i < numNodes - 1)
                    result += ",";
            }
        result += ")";
        return result;
    }

    public int getLength() {
        return length;
    }
}
