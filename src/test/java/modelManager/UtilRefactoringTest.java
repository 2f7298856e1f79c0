/*
 * Checks UtilRefactoring's conflict rules between one candidate refactoring and the refactorings
 * already applied, and checks the report those conflicts produce. ro builds operations and
 * conflict runs one candidate against one applied operation. In the second test both directions of
 * one pair are checked first. Then the report is written and read back from the working directory.
 */
package modelManager;

import static modelManager.RefactoringOperation.refactoringOperationTypes.CollapseHierarchy;
import static modelManager.RefactoringOperation.refactoringOperationTypes.InlineClass;
import static modelManager.RefactoringOperation.refactoringOperationTypes.introduceParameterObject;
import static modelManager.RefactoringOperation.refactoringOperationTypes.moveMethod;
import static modelManager.RefactoringOperation.refactoringOperationTypes.refactSpaghettiCode;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import modelManager.RefactoringOperation.refactoringOperationTypes;
import neo.saco.problems.SampleProject;

class UtilRefactoringTest {

	/**
	 * Sets only the id, type, source, target and method that the conflict rules compare. Types
	 * that have no target or method get null for it.
	 */
	private static RefactoringOperation ro(int id, refactoringOperationTypes type, String source, String target,
			String method) {
		RefactoringOperation operation = new RefactoringOperation(id, type);
		operation.set_sourceClass(source);
		operation.set_targetClass(target);
		operation.set_methodName(method);
		return operation;
	}

	/**
	 * Wraps the applied operation in a one-element list, so each assertion tests exactly one pair.
	 */
	private static boolean conflict(RefactoringOperation candidate, RefactoringOperation applied) {
		return UtilRefactoring.IsthereConflictWithRefactorings(candidate, List.of(applied));
	}

	@Test
	void eachCandidateTypeConflictsOnlyWithTheOperationsItsRulesName() {
		RefactoringOperation ipo = ro(101, introduceParameterObject, "A", null, null);
		// Inlining A, the parameter object's source, conflicts with it, but a second parameter
		// object on the same class does not.
		assertTrue(conflict(ipo, ro(102, InlineClass, "A", "B", null)));
		assertFalse(conflict(ipo, ro(103, introduceParameterObject, "A", null, null)));

		RefactoringOperation move = ro(104, moveMethod, "A", "B", "m()");
		// Inlining B, the move's target, conflicts with the move. Another method moved between the
		// same two classes does not.
		assertTrue(conflict(move, ro(105, InlineClass, "B", "C", null)));
		assertFalse(conflict(move, ro(106, moveMethod, "A", "B", "n()")));

		RefactoringOperation collapse = ro(107, CollapseHierarchy, "A", "B", null);
		// Inlining A, the class being collapsed, conflicts with the collapse. A method move
		// between the same two classes does not.
		assertTrue(conflict(collapse, ro(108, InlineClass, "A", "C", null)));
		assertFalse(conflict(collapse, ro(109, moveMethod, "A", "B", "m()")));

		RefactoringOperation spaghetti = ro(110, refactSpaghettiCode, "A", null, null);
		// Collapsing B into A, which makes A a target, conflicts with the spaghetti refactoring of
		// A. Inlining C into A does not.
		assertTrue(conflict(spaghetti, ro(111, CollapseHierarchy, "B", "A", null)));
		assertFalse(conflict(spaghetti, ro(112, InlineClass, "C", "A", null)));

		RefactoringOperation inline = ro(113, InlineClass, "A", "B", null);
		// Inlining A conflicts with a spaghetti refactoring of A. Collapsing B, the inline's
		// target, into C does not.
		assertTrue(conflict(inline, ro(114, refactSpaghettiCode, "A", null, null)));
		assertFalse(conflict(inline, ro(115, CollapseHierarchy, "B", "C", null)));
	}

	@Test
	void theReportNamesAConflictingPairOnce() throws IOException {
		RefactoringOperation inline = ro(201, InlineClass, "X", "Y", null);
		RefactoringOperation spaghetti = ro(202, refactSpaghettiCode, "X", null, null);
		// The pair conflicts in both orders, yet the report must show it on only one line.
		assertTrue(conflict(inline, spaghetti));
		assertTrue(conflict(spaghetti, inline));

		UtilRefactoring.writeReportConflictForReducinSymmetri();

		List<String> lines = Files.readAllLines(SampleProject.workingFile("refactoringConflicts.txt").toPath());
		// Counts the lines that name both operations as "id type". A count of 2 would mean the
		// pair was written once for each direction.
		assertEquals(1, lines.stream().filter(line -> line.contains("201 InlineClass") && line.contains("202 refactSpaghettiCode")).count());
	}
}
