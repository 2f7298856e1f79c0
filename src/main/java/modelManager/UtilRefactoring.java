/*
 * Decides whether a refactoring candidate clashes with operations already chosen, using per-type
 * rules on source class, target class and method name, and records every clash in a static sorted
 * map that writeReportConflictForReducinSymmetri later dumps to a file. getDistance is unrelated
 * to conflicts: it counts the operations two sets have in common. Only this class touches the map
 * and nothing here clears it, so the report covers every check made since the process started.
 */
package modelManager;

import java.io.PrintWriter;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import modelManager.RefactoringOperation.refactoringOperationTypes;
import padl.kernel.IOperation;
import swat.utils.FileUtilities;

/**
 * Utilities of the refactoring model: the conflict rules between refactoring operations, the
 * report of the conflicts found, and the distance between sets of called operations.
 */
public final class UtilRefactoring {

	/**
	 * Every conflicting pair found so far, keyed by its node IDs in ascending order, so that a-b
	 * and b-a are kept once.
	 */
	private static final Map<String, String> conflicts = new TreeMap<String, String>();

	/**
	 * Throws rather than just returning, so even a reflective instantiation fails.
	 */
	private UtilRefactoring() {
		/* Class of utilities: should never be instantiated */
		throw new AssertionError();
	}

	/**
	 * Tells whether the candidate conflicts with any of the operations already applied, and
	 * records each conflicting pair for the report.
	 */
	public static boolean IsthereConflictWithRefactorings(RefactoringOperation candidateRO,
			List<RefactoringOperation> _listOfRefactoringOperation) {
		// Every listed operation is checked, even after a clash is found, so each conflicting pair
		// gets its own report entry.
		boolean conflict = false;
		for (RefactoringOperation RO : _listOfRefactoringOperation) {
			// Wraps one operation in a list so that the rule method judges this pair alone.
			if (IsthereConflictWithRefactoring(candidateRO, Collections.singletonList(RO))) {
				// The lower node ID goes first, and when the IDs are equal the listed operation
				// does. Candidate 7 against applied 3 gives key 3-7, the same key as candidate 3
				// against applied 7, so a repeated pair replaces its entry instead of adding one.
				RefactoringOperation first = candidateRO._nodeId < RO._nodeId ? candidateRO : RO;
				RefactoringOperation second = first == RO ? candidateRO : RO;
				conflicts.put(first._nodeId + "-" + second._nodeId, first + " <-> " + second);
				conflict = true;
			}
		}
		return conflict;
	}

	/**
	 * Returns true at the first listed operation that clashes with the candidate. The rules depend
	 * on which side is the candidate: an introduceParameterObject candidate clashes with a
	 * moveMethod of the same method name, but a moveMethod candidate has no rule against
	 * introduceParameterObject. Candidates of a type with no branch here, such as extractClass,
	 * never clash.
	 */
	private static boolean IsthereConflictWithRefactoring(RefactoringOperation candidateRO,
			List<RefactoringOperation> _listOfRefactoringOperation) {
		String candidateSource = candidateRO.get_sourceClass();
		String candidateMethodName = candidateRO.get_methodName();
		String candidateTargetClass = candidateRO.get_targetClass();
		for (RefactoringOperation RO : _listOfRefactoringOperation) {

			// Dummy operations never clash, whether listed here or as the candidate, which has no
			// branch below.
			if (RO.get_type() == refactoringOperationTypes.dummyRefactoring) {
				continue;
			}
			/* Introduce Parameter Object Verifications */
			if (candidateRO.get_type() == refactoringOperationTypes.introduceParameterObject) {
				/* There is no conflict with other introduceParameterObject refactorings */
				if (RO.get_type() == refactoringOperationTypes.introduceParameterObject) {
					continue;
				}
				/* There is conflict with inline if there is an InlineClass over the source class */
				if (RO.get_type() == refactoringOperationTypes.InlineClass) {
					if (candidateSource.equals(RO.get_sourceClass())) {
						return true;
					}
					continue;
				}
				/* There is conflict if there is a MoveMethod of the same method */
				if (RO.get_type() == refactoringOperationTypes.moveMethod) {
					if (RO.get_methodName().equals(candidateRO.get_methodName())) {
						return true;
					}
					continue;
				}
				/* There is conflict with collapse Hierarchy if the candidate has its source as a target of CollapseHierarchy */
				if (RO.get_type() == refactoringOperationTypes.CollapseHierarchy) {
					if (RO.get_targetClass().equals(candidateRO.get_sourceClass())) {
						return true;
					}
					continue;
				}

				/* Move Method Verifications */
			} else if (candidateRO.get_type() == refactoringOperationTypes.moveMethod) {
				/* There is conflict with InlineClass if the target class of the candidate is the same of an inline source class */
				if (RO.get_type() == refactoringOperationTypes.InlineClass) {
					// Example: a move of method m to target T clashes with an InlineClass whose
					// source is T.
					if (candidateTargetClass.equals(RO.get_sourceClass())) {
						return true;
					}
					continue;
				}
				/* There is conflict with another Move Method if the candidate method and target class are the same of other refactoring */
				if (RO.get_type() == refactoringOperationTypes.moveMethod) {
					// Both values must match: a move of m to T and a move of m to U do not clash.
					if (candidateMethodName.equals(RO.get_methodName()) && candidateTargetClass.equals(RO.get_targetClass())) {
						return true;
					}
					continue;
				}
				/* There is conflict with CollapseHierarchy if the target of candidate or the source of candidate is a target of an CollapseHierarchy */
				if (RO.get_type() == refactoringOperationTypes.CollapseHierarchy) {
					if (candidateTargetClass.equals(RO.get_targetClass()) || candidateSource.equals(RO.get_targetClass())) {
						return true;
					}
					continue;
				}

				/* Collapse Hierarchy Verifications */
			} else if (candidateRO.get_type() == refactoringOperationTypes.CollapseHierarchy) {
				/* There is conflict if the source of candidate or the target of candidate is the someof any inline class */
				if (RO.get_type() == refactoringOperationTypes.InlineClass) {
					if (candidateTargetClass.equals(RO.get_sourceClass()) || candidateSource.equals(RO.get_sourceClass())) {
						return true;
					}
					continue;
				}

				/* Refact Spaghetti Code Verifications */
			} else if (candidateRO.get_type() == refactoringOperationTypes.refactSpaghettiCode) {
				/* There is conflict if there is an InlinewClass over the candidate source class */
				if (RO.get_type() == refactoringOperationTypes.InlineClass) {
					if (candidateSource.equals(RO.get_sourceClass())) {
						return true;
					}
					continue;
				}
				/* There is conflict with CollapseHierarchy if the the candidate has its source as a target of CollapseHierarchy */
				if (RO.get_type() == refactoringOperationTypes.CollapseHierarchy) {
					if (candidateSource.equals(RO.get_targetClass())) {
						return true;
					}
					continue;
				}

				/* Inline Class Verifications */
			} else if (candidateRO.get_type() == refactoringOperationTypes.InlineClass) {
				/* There is conflict if the source of candidate is the target of some CollapseHierarchy */
				if (RO.get_type() == refactoringOperationTypes.CollapseHierarchy) {
					if (candidateSource.equals(RO.get_targetClass())) {
						return true;
					}
					continue;
				}
				/* There is conflict if the source of candidate is a source of a RefactSpaghettiCode */
				if (RO.get_type() == refactoringOperationTypes.refactSpaghettiCode) {
					if (candidateSource.equals(RO.get_sourceClass())) {
						return true;
					}
					continue;
				}
			}
		}
		return false;
	}

	/**
	 * @return how many operations the two sets share
	 */
	public static int getDistance(HashSet<IOperation> operations, HashSet<IOperation> otherOperations) {
		// Counts by membership in the second set, so the result depends on how IOperation defines
		// equality. {a, b, c} against {b, c, d} gives 2, and an empty first set gives 0.
		int shared = 0;
		for (IOperation operation : operations) {
			if (otherOperations.contains(operation)) {
				shared++;
			}
		}
		return shared;
	}

	/**
	 * Writes refactoringConflicts.txt in the working directory: one line per conflicting pair.
	 */
	public static void writeReportConflictForReducinSymmetri() {
		// Backslashes of a Windows working directory become forward slashes before the file name
		// is appended.
		String path = System.getProperty("user.dir").replace("\\", "/") + "/refactoringConflicts.txt";
		PrintWriter pw = FileUtilities.getNewPrintWriter(path);
		// Lines come out in key order, which is string order: 10-12 comes before 2-3.
		for (String pair : conflicts.values()) {
			pw.println(pair);
		}
		pw.close();
	}
}
