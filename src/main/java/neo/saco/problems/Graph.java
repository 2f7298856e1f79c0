/*
 * Models a directed weighted graph read from a file of numbers, searched by ants that start at
 * node 0 and head for any of a set of final nodes. setParameters must run first: it fills the
 * edge-weight map and the final set and sets instanceRead, which getInitialNode, fitness,
 * getNeighborhood and improve all check. NeighborhoodGraph tracks the ant's current node and
 * offers each outgoing edge with heuristic 1/weight. fitness sums the weights along the path and
 * adds a penalty when the path does not end at a final node.
 */
package neo.saco.problems;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import modelManager.Node;

import neo.saco.base.Ant;
import neo.saco.base.Neighborhood;
import neo.saco.base.NodeHeuristic;
import neo.saco.base.Problem;

public final class Graph implements Problem {

	/**
	 * Nodes are identified only by their integer id, so hashCode and equals let separately created
	 * instances with the same id match as keys in weights and finals.
	 */
	private final class NodeGraph extends Node{
		protected int i;
		public NodeGraph(int i) {
			super();
			this.i = i;
		}
		public int hashCode(){
			return i;
		}
		public boolean equals(Object obj){
			if(obj instanceof NodeGraph)
				if(((NodeGraph)obj).i == i)
					return true;
				else
					return false;
			else
				return false;
		}
		public java.lang.String toString(){
			return Integer.toString(i);
		}
	}

	private final class NeighborhoodGraph implements Neighborhood {

		private NodeGraph node;

		public NeighborhoodGraph(Ant a) {
			node = (NodeGraph) a.getLastNode();
		}

                @Override
		public void moveToNode(Node n) {
			node = (NodeGraph) n;
		}

		@Override
		public List<NodeHeuristic> getNextNodes() {
			List<NodeHeuristic> nextNodes = new ArrayList<NodeHeuristic>();

			// A final node offers no successors, matching extensible, so the ant stops there; a
			// node with no outgoing edges also yields an empty list.
			if (finals.contains(node)) {
				return nextNodes;
			}

			Map<NodeGraph, Double> followers = weights.get(node);

			if (followers != null) {
				Iterator iter = followers.keySet().iterator();
				while (iter.hasNext()) {
					NodeGraph element = (NodeGraph) iter.next();
					// Lower weights give higher heuristics: an edge of weight 4 yields 0.25, and a
					// weight of 0 gives positive infinity because the division is in double.
					nextNodes.add(new NodeHeuristic(element, 1 / followers.get(element)));
				}

				return nextNodes;
			}
			else
				return nextNodes;
		}
	}

	public Graph(){

	}

        private boolean instanceRead = false;

	public void setParameters(Properties p){
            try {
                loadInstance(p.getProperty("file"));
            } catch (IOException e) {
                throw new RuntimeException("The file is not correct " + p.getProperty("file"));
            }
	}

	private Map<NodeGraph, Map<NodeGraph, Double>> weights = new HashMap<NodeGraph, Map<NodeGraph, Double>>();
	private Set<NodeGraph> finals = new HashSet<NodeGraph>();

	private NodeGraph initial = null;

	/**
	 * Skips word tokens and leaves the next number in st.nval; end of file or any other token
	 * raises EOFException, which setParameters turns into a RuntimeException.
	 */
	private void readNumber(StreamTokenizer st) throws IOException{
		do{
			st.nextToken();
		}while(st.ttype == StreamTokenizer.TT_WORD);

		if(st.ttype != StreamTokenizer.TT_NUMBER)
			throw new EOFException();
	}

	/**
	 * Expected layout: node count, edge count, then one from-to-weight triple per edge, then the
	 * final count and that many final ids. A repeated from-to pair keeps the last weight read, and
	 * the start node is always 0 whatever the file holds.
	 */
	private void loadInstance(String filename) throws IOException{
		Reader rd = new InputStreamReader(new FileInputStream(filename));
		StreamTokenizer st = new StreamTokenizer(rd);
		st.parseNumbers();
		st.eolIsSignificant(false);

		int num_nodes, num_edges;

		//load number of nodes and edges
		readNumber(st);
		num_nodes = (int)st.nval;
		readNumber(st);
		num_edges = (int)st.nval;

		//Load edges
		for (int i = 0; i < num_edges; i++) {
			readNumber(st);
			NodeGraph from = new NodeGraph((int)st.nval);
			readNumber(st);
			NodeGraph to = new NodeGraph((int)st.nval);
			readNumber(st);
			double weight = st.nval;
			Map<NodeGraph, Double> fol = weights.get(from);
			if (fol != null) {
				fol.put(to, weight);
			}
			else {
				fol = new HashMap<NodeGraph, Double>();
				fol.put(to, weight);
				weights.put(from, fol);
			}
		}

		//Load finals
		readNumber(st);
		int num_finals = (int)st.nval;
		for (int i = 0; i < num_finals; i++) {
			readNumber(st);
			int final_node = (int)st.nval;
			finals.add(new NodeGraph(final_node));
		}

		initial = new NodeGraph(0);
		rd.close();

                instanceRead = true;
	}

	@Override
	public String toString(){
		String result = "";

		Iterator sourceIter = weights.keySet().iterator();
		while (sourceIter.hasNext()) {
			NodeGraph element = (NodeGraph) sourceIter.next();
			Map<NodeGraph, Double> successors = weights.get(element);

			Iterator targetIter = successors.keySet().iterator();
			while (targetIter.hasNext()) {
				NodeGraph target = (NodeGraph) targetIter.next();
				result += "(" + element + "," + target + ")" + ":" + successors.get(target) + "\n";
			}

		}

		result += "Finals:";
		Iterator finalIter = finals.iterator();
		while (finalIter.hasNext()) {
			NodeGraph element = (NodeGraph) finalIter.next();
			result += element + ",";
		}

		return result;
	}

	@Override
	public Node getInitialNode() {
            if(!instanceRead)
                throw new RuntimeException("Instance not read");
		return initial;
	}

	@Override
	public double fitness(Ant a) {
            if(!instanceRead)
                throw new RuntimeException("Instance not read");

		double fit = 0;

		// The prefix path, if present, is costed before the ant's own path; every consecutive pair
		// in both must be an edge in weights, since each lookup assumes it.
		Ant prefix = a.getPrefix();
		if(prefix != null){
			int nodes = prefix.getNumNodes();
			for(int i = 0; i < nodes-1; i++){
				NodeGraph from = (NodeGraph)prefix.getNode(i);
				NodeGraph to = (NodeGraph)prefix.getNode(i+1);
				fit += weights.get(from).get(to);
			}
		}

                int maxNod = a.getNumNodes();
		for(int i = 0; i < maxNod-1; i++){
			NodeGraph from = (NodeGraph)a.getNode(i);
			NodeGraph to = (NodeGraph)a.getNode(i+1);
			fit += weights.get(from).get(to);
		}

		// Path 0→2→5 with weights 3 and 4 scores 7 if node 5 is final and 107 otherwise.
		if(!finals.contains(a.getLastNode()))
			fit += 100;

		return fit;
	}



	@Override
	public Neighborhood getNeighborhood(Ant a) {
            if(!instanceRead)
                throw new RuntimeException("Instance not read");
		return new NeighborhoodGraph(a);
	}

	@Override
	public void improve(Ant a) {
            if(!instanceRead)
                throw new RuntimeException("Instance not read");
	}

	@Override
	public boolean stop(Object aco) {
		return false;
	}

	@Override
	public boolean extensible(Ant a) {
		return (!finals.contains(a.getLastNode()));
	}

	@Override
	public double direction() {
		return -1.0f;
	}

	public void doSomethingAfterIteration() {
	}

}
