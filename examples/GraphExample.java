/*
 * Loads a graph from the file named by the first argument, or from the bundled example file, then
 * runs the colony for twenty steps of five ants and prints the best ant with its fitness.
 */
import java.util.Properties;

import neo.saco.base.Ant;
import neo.saco.base.AntColonyOptimization;
import neo.saco.problems.Graph;

/**
 * Runs the ant colony on a graph instance file and prints the best path and its weight (lower is
 * better). Usage: java -cp target/saco-refactoring.jar examples/GraphExample.java examples/graph.txt
 */
public class GraphExample {

	public static void main(String[] args) {
		Properties properties = new Properties();
		properties.setProperty("file", args.length > 0 ? args[0] : "examples/graph.txt");
		Graph graph = new Graph();
		// The file key is the only one set when the graph reads these properties; the colony keys
		// are added afterwards to the same object.
		graph.setParameters(properties);

		properties.setProperty(AntColonyOptimization.ALPHA, "1");
		properties.setProperty(AntColonyOptimization.BETA, "2");
		properties.setProperty(AntColonyOptimization.STEPS, "20");
		properties.setProperty(AntColonyOptimization.RHO, "0.1");
		properties.setProperty(AntColonyOptimization.COLSIZE, "5");
		properties.setProperty(AntColonyOptimization.LENGTH, "10");
		AntColonyOptimization aco = new AntColonyOptimization(graph);
		aco.setParameters(properties);
		aco.run();

		Ant best = aco.getBestSolution();
		System.out.println("Best path: " + best);
		System.out.println("Fitness: " + best.fitness());
	}
}
