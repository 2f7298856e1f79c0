/*
 * Tests the refactoring candidates that RefactGraph builds for the sample project with every smell
 * detected. It covers their listing, the per-smell fitness of the original system, the removal of
 * each smell when its candidate is applied, and what applied changes add to the test model. One
 * problem is built once and shared by the first four tests. The last test builds its own because
 * it replaces the candidate list.
 */
package neo.saco.problems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import modelManager.RefactoringAbstractModel;
import modelManager.RefactoringOperation;
import modelManager.RefactoringOperation.refactoringOperationTypes;
import neo.saco.base.Ant;
import padl.kernel.IField;
import padl.kernel.IFirstClassEntity;
import padl.kernel.IIdiomLevelModel;
import padl.kernel.IMethod;
import padl.kernel.IMethodInvocation;

class RefactoringCandidatesTest {

	/**
	 * The smell each refactoring type removes from its source class.
	 */
	private static final Map<refactoringOperationTypes, String> REMOVED_SMELL = Map.of(
			refactoringOperationTypes.moveMethod, "LargeClassLowCohesion",
			refactoringOperationTypes.introduceParameterObject, "LongParameterList",
			refactoringOperationTypes.InlineClass, "LazyClass",
			refactoringOperationTypes.CollapseHierarchy, "SpeculativeGenerality",
			refactoringOperationTypes.refactSpaghettiCode, "SpaghettiCode",
			refactoringOperationTypes.replaceInheritancewDelegation, "RefusedParentBequest",
			refactoringOperationTypes.BindingResources2Early, "BindingResources2Early",
			refactoringOperationTypes.ReleasingResources2Late, "ReleasingResources2Late",
			refactoringOperationTypes.NoLowMemoryResolution, "NoLowMemoryResolution");

	/**
	 * Built once by setUp and shared across the test methods. The fitness and evaluation calls
	 * below all run on it.
	 */
	private static RefactGraph problem;

	@BeforeAll
	static void setUp() {
		problem = SampleProject.problem(SampleProject.ALL_SMELLS);
	}

	/**
	 * Returns the first candidate of the type in list order. Optional.get throws when the sample
	 * gives none, which fails the test.
	 */
	private static RefactoringOperation first(refactoringOperationTypes type) {
		return problem.get_refactoringAbstractModel().get_RefactoringCandidatesList().stream()
				.filter(ro -> ro.get_type() == type).findFirst().get();
	}

	@Test
	void theSmellsGiveCandidatesOfEveryType() throws IOException {
		RefactoringAbstractModel model = problem.get_refactoringAbstractModel();
		assertTrue(problem.getGlobalFitnessOfOriginalSystem() < 1);
		List<String> listed = Files.readAllLines(SampleProject.workingFile("refactoringList-sample.txt").toPath());
		// The list file has one line per opportunity, and each type appears in it as a word with a
		// space on each side.
		assertEquals(model.numberOfRefactoringOpportunities(), listed.size());
		for (refactoringOperationTypes type : REMOVED_SMELL.keySet()) {
			assertTrue(listed.stream().anyMatch(line -> line.contains(" " + type + " ")), type.toString());
		}
		// Only these six types are pre-evaluated. The three resource types are not checked here.
		for (refactoringOperationTypes type : List.of(refactoringOperationTypes.moveMethod,
				refactoringOperationTypes.introduceParameterObject, refactoringOperationTypes.InlineClass,
				refactoringOperationTypes.CollapseHierarchy, refactoringOperationTypes.refactSpaghettiCode,
				refactoringOperationTypes.replaceInheritancewDelegation)) {
			assertTrue(model.preevaluateImpactOfRefactoring(first(type)) > 0, type.toString());
		}
	}

	@Test
	void eachCountedSmellHasItsFitnessAndTheirMeanIsTheGlobalFitness() {
		Map<String, Double> smellsFitness = problem.getIndividualFitnessOfOriginalSystem();
		// LargeClassLowCohesion is detected but gets no fitness of its own, so the keys are the
		// other nine smells.
		Set<String> counted = new HashSet<String>(List.of(SampleProject.ALL_SMELLS.split(",")));
		counted.remove("LargeClassLowCohesion");
		assertEquals(counted, smellsFitness.keySet());
		assertTrue(smellsFitness.get("SpeculativeGenerality") < 1);
		// Takes the mean of the nine values, which the global fitness must equal to within 1e-12.
		double mean = smellsFitness.values().stream().mapToDouble(Double::doubleValue).average().getAsDouble();
		assertEquals(problem.getGlobalFitnessOfOriginalSystem(), mean, 1e-12);
	}

	@Test
	void eachRefactoringRemovesItsSmell() throws IOException {
		for (Map.Entry<refactoringOperationTypes, String> removal : REMOVED_SMELL.entrySet()) {
			RefactoringOperation candidate = first(removal.getKey());
			// The ant holds the problem's initial node and then the candidate, so slot 0 of its
			// status belongs to the candidate.
			Ant ant = new Ant(2);
			ant.addNode(problem.getInitialNode());
			ant.addNode(candidate);

			problem.fitness(ant);
			// Status 1 marks the candidate as applied. The message names the candidate when it was
			// not.
			assertEquals(1, ant.getRefactoringsStatus()[0], candidate.toString());
			// Recounts smells under the id "applied", which writes the results-applied files read
			// below, and returns the refactorings that were applied.
			List<RefactoringOperation> applied = problem.generateCountofSmells(ant, "applied", 0);

			assertEquals(List.of(candidate), applied);
			List<String> smelly = Files.readAllLines(SampleProject.workingFile("results-applied-" + removal.getValue() + ".txt").toPath());
			// The candidate's source class must be missing from the list of classes that still
			// carry the smell its type removes.
			assertFalse(smelly.contains(candidate.get_sourceClass()), candidate.toString());
		}
	}

	/**
	 * Gives the display name of the method called by the first invocation inside the named method.
	 * It throws when that method has no invocation.
	 */
	private static String calledIn(IFirstClassEntity entity, String methodName) {
		return ((IMethodInvocation) ((IMethod) entity.getConstituentFromName(methodName))
				.getIteratorOnConstituents(IMethodInvocation.class).next()).getCalledMethod().getDisplayName();
	}

	@Test
	void whatARefactoringCreatesJoinsItsClass() {
		RefactoringAbstractModel model = problem.get_refactoringAbstractModel();
		// The test model is generated before evaluateNode runs, and the changes are read from it
		// afterwards.
		model.generateTestModel();
		for (refactoringOperationTypes type : List.of(refactoringOperationTypes.BindingResources2Early,
				refactoringOperationTypes.ReleasingResources2Late, refactoringOperationTypes.replaceInheritancewDelegation)) {
			// Each of these three refactorings must evaluate to 1.
			assertEquals(1, model.evaluateNode(first(type)), type.toString());
		}
		IFirstClassEntity tracker = model.get_testModel().getTopLevelEntityFromID("sample.Tracker");
		// Tracker declares neither onResume nor onPause, so these calls show that the request and
		// the removal were moved into lifecycle methods the refactoring created.
		assertEquals("requestLocationUpdates", calledIn(tracker, "onResume"));
		assertEquals("removeUpdates", calledIn(tracker, "onPause"));
		List<String> fieldTypes = new ArrayList<String>();
		model.get_testModel().getTopLevelEntityFromID("sample.Refuser").getIteratorOnConstituents(IField.class)
				.forEachRemaining(f -> fieldTypes.add(String.valueOf(((IField) f).getType())));
		// Replacing inheritance with delegation must give Refuser a field of type Base.
		assertTrue(fieldTypes.contains("sample.Base"), fieldTypes.toString());
	}

	@Test
	void theCandidatesFromAContextCoverItsActiveFilesOnly() {
		// Uses a fresh problem because this test replaces the candidate list that the other tests
		// read from the shared one.
		RefactoringAbstractModel model = SampleProject.problem(SampleProject.ALL_SMELLS).get_refactoringAbstractModel();
		model.generateListOfRefactoringCandidatesFromContext((IIdiomLevelModel) model.get_abstractModel(),
				new HashSet<String>(Set.of("sample.Tiny.java", "sample.Params.java", "sample.Record.java")));

		List<String> candidates = new ArrayList<String>();
		for (RefactoringOperation ro : model.get_RefactoringCandidatesList()) {
			candidates.add(ro.get_type() + " " + ro.get_sourceClass());
		}
		// Sorts by natural order, so the comparison does not depend on the order in which
		// candidates were generated.
		candidates.sort(null);
		assertEquals(List.of("InlineClass sample.Tiny", "introduceParameterObject sample.Params"), candidates);
	}
}
