/*
 * Runs an ant colony search that keeps the lowest fitness a Problem reports. setParameters must
 * come first, because it reads the numeric settings and creates the pheromone trail that
 * generateSolution reads. improve then repeats for the given number of steps. Each step builds a
 * colony of ants node by node using roulette-wheel choice weighted by trail and heuristic, lets
 * the problem improve and score each ant, evaporates the trail and reinforces the best solution so
 * far. A stagnation counter resets the trail when the colony's best stops getting lower.
 */
package neo.saco.base;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import modelManager.Node;

public final class AntColonyOptimization implements Serializable {

    public static final String ALPHA = "alpha";

    public static final String BETA = "beta";

    public static final String STEPS = "steps";

    public static final String RHO = "rho";

    public static final String COLSIZE = "colsize";

    public static final String LENGTH = "length";

    public static final String STEPS_WO_IMPROVEMENT = "swoimp";
    
    private Trail trail = null;

    private Ant [] colony = null;

    private Ant bestSolution = null;

    /**
     * Best fitness of the latest colony; together with previous_best_cost it drives the stagnation
     * test in improve.
     */
    private double current_best_cost;

    private double previous_best_cost;

    private Problem problem;

    private double alpha;

    private double beta;

    private int steps;

    private double rho;

    private double localUpdateRate;

    private int colsize;

    private int length;    

    private int swoimp;

    private PseudoRandomGenerator rnd;

    private Properties params;


    public AntColonyOptimization(Problem problem) {
        this(problem, new DefaultRandomGenerator());
    }


    public AntColonyOptimization(Problem problem, PseudoRandomGenerator random) {
           this.problem = problem;
        rnd = random;
        current_best_cost = Double.MAX_VALUE;
        previous_best_cost = Double.MAX_VALUE;
    }


    public void setParameters(Properties properties) {
        alpha = Double.parseDouble(properties.getProperty(ALPHA));
        beta = Double.parseDouble(properties.getProperty(BETA));
        steps = Integer.parseInt(properties.getProperty(STEPS));
        rho = Double.parseDouble(properties.getProperty(RHO));
        colsize = Integer.parseInt(properties.getProperty(COLSIZE));
        length = Integer.parseInt(properties.getProperty(LENGTH));
        // Without this key swoimp is -1, which turns off trail resets in improve. A missing
        // required key makes the parse calls above throw.
        swoimp = Integer.parseInt(properties.getProperty(STEPS_WO_IMPROVEMENT, "-1"));

            this.trail =  new TrailNode(rnd.nextDouble());
        // Kept as a copy, so later changes to the caller's Properties do not alter what
        // getParameter returns.
        params = (Properties) properties.clone();
    }


    public String getParameter(String key) {
        return params.getProperty(key);
    }

    private Ant generateSolution() {

        Node init = problem.getInitialNode();
        Ant ant = new Ant(length);
        ant.addNode(init);

        Neighborhood neigh = problem.getNeighborhood(ant);

        List ln = neigh.getNextNodes();

        while (ln.size() > 0) {
            // The weight for each candidate is tau^alpha * eta^beta, where tau is the trail for
            // the move from the last node and eta is the candidate's heuristic.
            double[] proportions = new double[ln.size()];
            double sum = 0.0;
            int i = 0;
	    for (Iterator iter = ln.iterator(); iter.hasNext(); i++) {
                NodeHeuristic element = (NodeHeuristic) iter.next();
                double tau = trail.getTrail(ant.getLastNode(), element.node);
                double eta = element.heur;
                proportions[i] = Math.pow(tau, alpha) * Math.pow(eta, beta);
                sum += proportions[i];
            }
            // roulette-wheel selection over the computed proportions
            double rand = rnd.nextDouble() * sum;
            int index = 0;
            // Walks the wheel: e.g. proportions {1, 3} with rand 2.5 passes index 0 (rand becomes
            // 1.5) and stops at index 1.
            while (index < proportions.length && proportions[index] < rand) {
                rand -= proportions[index];
                index++;
            }
            // Rounding can leave rand above every remaining slice; the last candidate is then
            // taken.
            if (index >= proportions.length)
                index = proportions.length - 1;
            Node dest = ((NodeHeuristic) ln.get(index)).node;
            ant.addNode(dest);
            neigh.moveToNode(dest);
            ACSupdateTrail(ant.getLastNode(), dest);
            // The walk ends only when the neighbourhood returns an empty list; a path longer than
            // length makes addNode throw.
            ln = neigh.getNextNodes();
        }
        return ant;
    }


    private void buildAntSolutions() {
        double best_cost = Double.MAX_VALUE;
        boolean first_time = true;
        for (int i = 0; i < colony.length; i++) {
            Ant ant = generateSolution();
            problem.improve(ant);
            // Fitness is taken after improve so the score matches the improved path.
            ant.setFitness(problem.fitness(ant));

            colony[i] = ant;
            if (first_time || ant.fitness() < best_cost) {
                best_cost = ant.fitness();
                first_time = false;
            }
            // bestSolution must already hold a fitness, which improve sets before the first colony
            // is built.
            if (ant.fitness() < bestSolution.fitness())
                bestSolution = ant;
        }
        previous_best_cost = current_best_cost;
        current_best_cost = best_cost;
    }


    private void updatePheromoneTrails() {
        // Keeps the fraction 1 - rho of each stored value, e.g. rho 0.1 keeps 90%.
        trail.evaporate(1 - rho);
        updateTrail(bestSolution);
    }

    private void ACSupdateTrail(Node from, Node to) {
    }

    private void updateTrail(Ant ant) {
        int len = ant.getNumNodes();
        double fit = ant.fitness();
        for (int n = 0; n < len - 1; n++) {
            double tau = trail.getTrail(ant.getNode(n), ant.getNode(n + 1));
            // Lower fitness adds more pheromone: a fitness of 4 adds 0.25 to each move on the
            // path.
            tau += 1.0 / fit;
            trail.setTrail(ant.getNode(n), ant.getNode(n + 1), tau);
        }
    }

    public void run() {
        // Builds the starting solution with the trail from setParameters; improve then resets that
        // trail.
        improve(generateSolution());
    }

  
    public void improve(Ant ant) {
        int no_improvement = 0;

        
            // Each call starts from a cleared trail with a random initial value.
            if (trail != null)
                trail.reset(rnd.nextDouble());
            else
                trail =  new TrailNode(rnd.nextDouble());

        bestSolution = ant;
        bestSolution.setFitness(problem.fitness(bestSolution));

        colony = new Ant[colsize];
        int it = 0;
        for (it = 0; it < steps; it++) {
            buildAntSolutions();
            updatePheromoneTrails();

            // From the second step on, with swoimp 3, three steps in a row without a strictly
            // lower colony best reset the trail and restart the count.
            if (it > 0 && swoimp > 0) {
                if (current_best_cost >= previous_best_cost) {
                    no_improvement++;
                    if (no_improvement >= swoimp) {
                        trail.reset(rnd.nextDouble());
                        no_improvement = 0;
                    }
                } else {
                    no_improvement = 0;
                }
            }
        }
    }

    public Ant getBestSolution() {
        return bestSolution;
    }

}
