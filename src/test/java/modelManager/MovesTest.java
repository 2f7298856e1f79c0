/*
 * Each test builds the moves model and its test model afresh and applies refactorings to the test
 * model through evaluateNode and updateSequenceMethodCallSites. It then reads User back from the
 * test model to see where its field types, parameter types and calls now point.
 */
package modelManager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import modelManager.RefactoringOperation.refactoringOperationTypes;
import neo.saco.problems.SampleProject;
import padl.kernel.IField;
import padl.kernel.IFirstClassEntity;
import padl.kernel.IMethod;
import padl.kernel.IParameter;

/**
 * The refactorings on the classes of package moves: the candidates of a large class, and the
 * types and call sites that follow what a refactoring moves.
 */
class MovesTest {

	/**
	 * The compiled classes of package moves in the build output, so they must have been compiled
	 * before these tests run.
	 */
	private static final String MOVES = SampleProject.BASEDIR + "/target/test-classes/moves";

	private RefactoringAbstractModel model;

	/**
	 * Rebuilt before every test, so refactorings applied by one test do not show up in the next.
	 */
	@BeforeEach
	void generateTheModel() {
		model = SampleProject.problem(SampleProject.properties(MOVES, 0, "LargeClassLowCohesion,LargeClass"), "moves")
				.get_refactoringAbstractModel();
		model.generateTestModel();
	}

	private IFirstClassEntity user() {
		return model.get_testModel().getTopLevelEntityFromID("moves.User");
	}

	/**
	 * Every operation gets node ID 100, a() as its long method and no static fields; evaluateNode
	 * must return 1 before the call sites are updated.
	 */
	private RefactoringOperation apply(refactoringOperationTypes type, String source, String target) {
		RefactoringOperation ro = new RefactoringOperation(100, type);
		ro.set_sourceClass(source);
		ro.set_targetClass(target);
		ro.set_longMethods(Set.of("a()"));
		ro.set_staticFields(Set.of());
		assertEquals(1, model.evaluateNode(ro));
		model.updateSequenceMethodCallSites(List.of(ro));
		return ro;
	}

	/**
	 * @return the class that User.call's invocation of the method named targets
	 */
	private String targetOfCall(String name) {
		List<String> targets = ModelCreationTest.invocations(user(), "call(moves.Mover)").stream()
				.filter(invocation -> invocation.getCalledMethod().getDisplayName().equals(name))
				.map(invocation -> invocation.getTargetEntity().getDisplayID()).toList();
		// Exactly one call of that name is expected, and the name doubles as the failure message.
		assertEquals(1, targets.size(), name);
		return targets.get(0);
	}

	@Test
	void aMethodOfALargeClassMovesToTheValidClassItCallsMost() {
		List<String> moves = new ArrayList<String>();
		for (RefactoringOperation ro : model.get_RefactoringCandidatesList()) {
			if (ro.get_type() == refactoringOperationTypes.moveMethod && ro.get_sourceClass().equals("moves.Mover")) {
				moves.add(ro.get_methodName() + " to " + ro.get_targetClass());
			}
		}
		// Only one move of a Mover method is expected, to Account, even though run also takes a
		// Registry.
		assertEquals(List.of("run(moves.Account,moves.Registry) to moves.Account"), moves);
	}

	@Test
	void callSitesFollowTheMethodsOfAnExtractedClass() {
		apply(refactoringOperationTypes.extractClass, "moves.Mover", null);
		// Only the moves.Clazz prefix of the extracted class is checked, not its full ID.
		assertTrue(targetOfCall("a").startsWith("moves.Clazz"));
	}

	@Test
	void callSitesFollowTheLongMethodOfASpaghettiCode() {
		RefactoringOperation ro = apply(refactoringOperationTypes.refactSpaghettiCode, "moves.Mover", null);
		// The operation starts with a null target, so this expects the evaluation to set the
		// target class, which the call must then point to.
		assertEquals(ro.get_targetClass(), targetOfCall("a"));
	}

	@Test
	void typesAndCallSitesFollowAnInlinedOrACollapsedClass() {
		apply(refactoringOperationTypes.InlineClass, "moves.Lazy", "moves.Holder");
		apply(refactoringOperationTypes.CollapseHierarchy, "moves.Parent", "moves.Child");

		assertEquals("moves.Holder", String.valueOf(((IField) user().getConstituentFromID("lazy")).getType()));
		// The method is still found by its original ID, with moves.Child, although its parameter
		// now has type moves.Parent.
		IMethod keep = (IMethod) user().getConstituentFromID("keep(moves.Child)");
		assertEquals("moves.Holder", String.valueOf(keep.getReturnType()));
		assertEquals("moves.Parent", String.valueOf(((IField) user().getConstituentFromID("child")).getType()));
		IParameter kept = (IParameter) keep.getIteratorOnConstituents(IParameter.class).next();
		assertEquals("moves.Parent", String.valueOf(kept.getTypeName()));
		assertEquals("moves.Parent", targetOfCall("size"));
	}
}
