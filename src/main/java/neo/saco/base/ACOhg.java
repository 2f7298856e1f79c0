/*
 * A run starts from a best ant that holds only the initial node. Each step then builds colsize
 * ants by pheromone-weighted roulette, lets the problem improve and score them, keeps any strict
 * improvement, evaporates the trail and reinforces the path of the best ant so far. setParameters
 * must be called before run, and the best solution and fitness history are set only by run.
 */
package neo.saco.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import modelManager.Node;

/**
 * Ant colony for any Problem, whose ants may grow beyond their length: once the best ant is full
 * and extensible, later ants start from its last node and keep it as their prefix. The direction
 * of the problem tells whether a higher (1) or a lower (-1) fitness is better.
 */
public class ACOhg implements Serializable {

	/**
	 * run never resets this count.
	 */
	private static long numberOfEvaluations;

	protected Problem problem;
	protected Ant bestSolution;
	private Trail trail;
	private List<Double> bestAntsfitness;
	private double alpha;
	private double beta;
	private int steps;
	private double rho;
	private int colsize;
	private int length;
	private PseudoRandomGenerator rnd;

	public ACOhg(Problem problem) {
		this(problem, new DefaultRandomGenerator());
	}

	public ACOhg(Problem problem, PseudoRandomGenerator random) {
		this.problem = problem;
		this.rnd = random;
	}

	/**
	 * Reads the keys of AntColonyOptimization. Every key but length is required; length defaults
	 * to 0, which the caller replaces with setLength.
	 */
	public void setParameters(Properties properties) {
		alpha = Double.parseDouble(properties.getProperty(AntColonyOptimization.ALPHA));
		beta = Double.parseDouble(properties.getProperty(AntColonyOptimization.BETA));
		steps = Integer.parseInt(properties.getProperty(AntColonyOptimization.STEPS));
		rho = Double.parseDouble(properties.getProperty(AntColonyOptimization.RHO));
		colsize = Integer.parseInt(properties.getProperty(AntColonyOptimization.COLSIZE));
		length = Integer.parseInt(properties.getProperty(AntColonyOptimization.LENGTH, "0"));
	}

	public void run() {
		bestSolution = new Ant(length);
		bestSolution.addNode(problem.getInitialNode());
		evaluate(bestSolution);
		bestAntsfitness = new ArrayList<Double>();
		trail = new TrailNode(rnd.nextDouble());
		Node start = problem.getInitialNode();
		Ant prefix = null;
		for (int step = 0; step < steps; step++) {
			for (int i = 0; i < colsize; i++) {
				Ant ant = generateSolution(start, prefix);
				problem.improve(ant);
				evaluate(ant);
				// Multiplying by the direction lets one test serve both senses. With direction -1,
				// fitness 3 against a best of 5 gives (3 - 5) * -1 = 2 > 0, so the ant wins; a tie
				// gives 0 and keeps the earlier best.
				if ((ant.fitness() - bestSolution.fitness()) * problem.direction() > 0) {
					bestSolution = ant;
				}
			}
			bestAntsfitness.add(bestSolution.fitness());
			// Evaporation is given 1 - rho, which is 0.9 for the rho of 0.1 in the example.
			trail.evaporate(1 - rho);
			// When lower fitness is better the deposit is the reciprocal: a best fitness of 4 lays
			// 0.25 on each of its edges, and a smaller fitness lays more.
			double deposit = problem.direction() > 0 ? bestSolution.fitness() : 1.0 / bestSolution.fitness();
			for (int n = 0; n < bestSolution.getNumNodes() - 1; n++) {
				Node from = bestSolution.getNode(n);
				Node to = bestSolution.getNode(n + 1);
				trail.setTrail(from, to, trail.getTrail(from, to) + deposit);
			}
			problem.doSomethingAfterIteration();
			// Only a best ant that fills all length slots, and that the problem still calls
			// extensible, becomes the prefix; later ants then start at its last node.
			if (bestSolution.getNumNodes() == length && problem.extensible(bestSolution)
					&& !bestSolution.is_notExtensible()) {
				start = bestSolution.getLastNode();
				prefix = bestSolution;
			}
			if (problem.stop(this)) {
				break;
			}
		}
	}

	/**
	 * Builds one ant from the start node, choosing each next node by roulette over
	 * tau^alpha * eta^beta, until the neighborhood offers nothing or the ant is full.
	 */
	private Ant generateSolution(Node start, Ant prefix) {
		Ant ant = new Ant(length);
		ant.setPrefix(prefix);
		ant.addNode(start);
		Neighborhood neighborhood = problem.getNeighborhood(ant);
		List<NodeHeuristic> next = neighborhood.getNextNodes();
		// Stops when the neighborhood offers no node or the ant reaches length; a length of 0
		// leaves the ant with only its start node.
		while (next.size() > 0 && ant.getNumNodes() < length) {
			double[] proportions = new double[next.size()];
			double sum = 0.0;
			for (int i = 0; i < proportions.length; i++) {
				NodeHeuristic candidate = next.get(i);
				proportions[i] = Math.pow(trail.getTrail(ant.getLastNode(), candidate.node), alpha)
						* Math.pow(candidate.heur, beta);
				sum += proportions[i];
			}
			// Roulette example: with proportions 1 and 3 and rand 2.5, the first slot is passed,
			// leaving 1.5, and the last slot is taken without a test, so rounding never steps past
			// the end. A zero sum gives rand 0 and picks the first node.
			double rand = rnd.nextDouble() * sum;
			int index = 0;
			while (index < proportions.length - 1 && proportions[index] < rand) {
				rand -= proportions[index];
				index++;
			}
			Node dest = next.get(index).node;
			ant.addNode(dest);
			// The neighborhood tracks the ant's position on its own, so it must be moved before
			// the next nodes are requested.
			neighborhood.moveToNode(dest);
			next = neighborhood.getNextNodes();
		}
		return ant;
	}

	private void evaluate(Ant ant) {
		ant.setFitness(problem.fitness(ant));
		numberOfEvaluations++;
	}

	/**
	 * @return the fitness evaluations made so far, by every colony of this process
	 */
	public static long getNumberOfEvaluations() {
		return numberOfEvaluations;
	}

	public Ant getBestSolution() {
		return bestSolution;
	}

	public int getSteps() {
		return steps;
	}

	/**
	 * @return the best fitness after each step of the last run
	 */
	public List<Double> get_bestAntsfitness() {
		return bestAntsfitness;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}
}
