/*
 * Supplies a Problem whose methods all return fixed values: no initial node, zero fitness and
 * direction, never stopping and never extensible, and a new CTENeighborhood on each
 * getNeighborhood call. The neighborhood routes moves and candidate lists through an
 * InvertedInvocation built around an operation that passes a list to yield and receives a Node
 * back.
 */
package neo.saco.problems;

import java.util.List;

import modelManager.Node;

import neo.mase.patterns.yield.InvertedInvocation;
import neo.mase.patterns.yield.Operation;
import neo.mase.patterns.yield.Yield;
import neo.saco.base.Ant;
import neo.saco.base.Neighborhood;
import neo.saco.base.NodeHeuristic;
import neo.saco.base.Problem;

public class CTEProblem implements Problem{

	@Override
	public Node getInitialNode() {
		return null;
	}

	@Override
	public double fitness(Ant a) {
		return 0;
	}

	@Override
	public Neighborhood getNeighborhood(Ant a) {
                return new CTENeighborhood();
	}

	@Override
	public void improve(Ant a) {
	}

	@Override
	public boolean stop(Object aco) {
                return false;
	}

	@Override
	public boolean extensible(Ant a) {
                return false;
	}

	@Override
	public double direction() {
		return 0;
	}

        
        
        
        
	public class CTENeighborhood implements Neighborhood {

		
                
                InvertedInvocation<List<NodeHeuristic>, Node> ii = new InvertedInvocation<List<NodeHeuristic>, Node>( new Operation<List<NodeHeuristic>, Node>() {

                    public void run(Yield<List<NodeHeuristic>, Node> yield) {
                        List<NodeHeuristic> list = null;
                        Node n = yield.yield(list);
                    }
                });
                
                /**
                 * moveToNode and getNextNodes share ii: a chosen node goes in through setReturn,
                 * and the candidate list comes out through getArgument.
                 */
                public void moveToNode(Node n) {
                    this.ii.setReturn(n);
                }

                public List<NodeHeuristic> getNextNodes() {
                    return this.ii.getArgument();
                }

	}

	public void doSomethingAfterIteration() {
		//Nothing.
	}

}
