package neo.saco.base;

import modelManager.Node;

/**
 * AntColonyOptimization treats lower fitness as better and divides 1.0 by it. improve() runs on
 * each built ant before its fitness is computed. Every ant starts from getInitialNode().
 */
public interface Problem {

    /**
     * 
     * @return base node to use as starting point on solutions creadted by ants
     */
    Node getInitialNode();

    /**
     * 
     * @param ant ant containing solution to evaluate
     * @return the fittness of given <code>ant</code>
     */
    double fitness(Ant ant);


    /**
     * 
     * @param ant to move around
     * @return a list representing all possible positions for given <code>ant</code> (by ant prefix)
     */
    Neighborhood getNeighborhood(Ant ant);


    /**
     * Try to improve <code>ant<code> solution, ie for OOP problem will use all class operators to improve
     *          quality of model.
     * @param ant solution to improve. 
     */
     void improve(Ant ant);
    /**
     *verify if an ant can be extensible or not
     ** @param ant , the ant to copare 
     */
    boolean extensible(Ant ant);
    
    /**
     * Verify if the maximum number of iteration and the invariant are enabled.
     * @return true if the maximum number of iteration is reached or one invariant value is exceeded.
     */
    boolean stop(Object fitness);
    
    
    /**
    *Return the direction of the ant(minimzation or maximization).
    */
    double  direction();
    
    /**
     * Do something after an iteration.
     */
    void doSomethingAfterIteration();
    
}
