/*
 * Runs the generic colony on a weighted graph file with a seeded generator and expects a fixed
 * best route. It also checks that Ant equality tells apart ants that differ only in length.
 */
package neo.saco.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.Properties;

import org.junit.jupiter.api.Test;

import modelManager.RefactoringOperation;
import modelManager.RefactoringOperation.refactoringOperationTypes;
import neo.saco.problems.Graph;
import neo.saco.problems.SampleProject;

class AntColonyOptimizationTest {

	@Test
	void endsOnTheLighterRoute() {
		Properties properties = new Properties();
		properties.setProperty("file", SampleProject.BASEDIR + "/examples/graph.txt");
		properties.setProperty(AntColonyOptimization.ALPHA, "1");
		properties.setProperty(AntColonyOptimization.BETA, "1");
		properties.setProperty(AntColonyOptimization.STEPS, "10");
		properties.setProperty(AntColonyOptimization.RHO, "0.1");
		properties.setProperty(AntColonyOptimization.COLSIZE, "5");
		properties.setProperty(AntColonyOptimization.LENGTH, "10");
		// The graph gets the same properties as the colony, including the example file.
		Graph graph = new Graph();
		graph.setParameters(properties);
		// Seed 7 fixes every random choice, so the route and its cost come out the same on every
		// run.
		AntColonyOptimization aco = new AntColonyOptimization(graph, new DefaultRandomGenerator(7));
		aco.setParameters(properties);
		aco.run();

		// The seeded run must end on route 0,1,2,4, whose fitness is 3.0.
		assertEquals("(0,1,2,4)", aco.getBestSolution().toString());
		assertEquals(3.0, aco.getBestSolution().fitness());
	}

	@Test
	void anAntDiffersFromALongerOneWithTheSameStart() {
		// Both ants have room for two nodes. Only longer fills both, and its first node matches
		// shorter's.
		Ant shorter = new Ant(2);
		Ant longer = new Ant(2);
		shorter.addNode(new RefactoringOperation(1, refactoringOperationTypes.moveMethod));
		longer.addNode(new RefactoringOperation(1, refactoringOperationTypes.moveMethod));
		longer.addNode(new RefactoringOperation(2, refactoringOperationTypes.moveMethod));

		// Checked in both directions, so equals cannot stop at the shorter ant's nodes either way
		// round.
		assertNotEquals(shorter, longer);
		assertNotEquals(longer, shorter);
	}
}
