/*
 * Runs ACOhg on the sample project twice. The first run has no refactoring candidates, to show
 * that stagnation ends the run early. The second run has every smell and ants of length 2, to show
 * that the best ant grows through prefixes.
 */
package neo.saco.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Properties;

import org.junit.jupiter.api.Test;

import neo.saco.problems.RefactGraph;
import neo.saco.problems.SampleProject;

class ACOhgTest {

	@Test
	void stagnationStopsTheRunEarly() {
		Properties properties = SampleProject.properties(SampleProject.CLASSES, 0, "ComplexClass,LongMethod");
		properties.setProperty("steps", "10");
		RefactGraph problem = SampleProject.problem(properties, "stagnation");
		// With only ComplexClass and LongMethod detected, the sample yields no candidate, so no
		// ant can improve on the original fitness.
		assertEquals(0, problem.getNumberOfRefactoringOpportunities());
		ACOhg aco = new ACOhg(problem);
		aco.setParameters(properties);
		aco.setLength(1);

		aco.run();

		// Ten steps were allowed, yet only five best-fitness values are recorded, which shows the
		// run stopped early.
		assertEquals(5, aco.get_bestAntsfitness().size());
		assertEquals(problem.getGlobalFitnessOfOriginalSystem(), aco.getBestSolution().fitness());
	}

	@Test
	void antsShorterThanTheCandidatesGrowThroughPrefixes() {
		Properties properties = SampleProject.properties(SampleProject.CLASSES, 0, SampleProject.ALL_SMELLS);
		properties.setProperty("steps", "10");
		properties.setProperty("length", "2");
		RefactGraph problem = SampleProject.problem(properties, "prefixes");
		// The fixed seed 3 makes the ants' choices, and so the best ant, repeatable.
		ACOhg aco = new ACOhg(problem, new DefaultRandomGenerator(3));
		aco.setParameters(properties);

		aco.run();

		Ant best = aco.getBestSolution();
		assertNotNull(best.getPrefix());
		// The ants are limited to length 2, yet the best ant holds at least two refactorings once
		// its prefix is counted.
		assertTrue(problem.generateCountofSmells(best, "prefixes", 0).size() >= 2);
		assertTrue(best.fitness() > problem.getGlobalFitnessOfOriginalSystem());
	}
}
