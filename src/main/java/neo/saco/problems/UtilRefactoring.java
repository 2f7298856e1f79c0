package neo.saco.problems;

import java.util.ArrayList;
import java.util.List;

import modelManager.RefactoringOperation;

import neo.saco.base.Ant;

/**
 * This class is for utilities in the refactoring problem.
 */
public final class UtilRefactoring {

	/**
	 * Returns a list of nodes in the ant. The nodes are Refactoring
	 * Operations.
	 *
	 * @param ant
	 *            Ant in action.
	 * @param deleteFirstElement
	 *            <CODE>true </CODE> if the first element in the path is to be
	 *            deleted.
	 * @return List of nodes.
	 */
	public static List<RefactoringOperation> extractNodes(Ant ant, boolean deleteFirstElement) {
		List<RefactoringOperation> list = new ArrayList<RefactoringOperation>();
		// Nodes are copied in path order.
		for (int i = 0; i < ant.getNumNodes(); i++) {
			list.add((RefactoringOperation) ant.getNode(i));
		}
		// Callers in this package always pass true. On an ant with no nodes, remove(0) throws
		// IndexOutOfBoundsException.
		if (deleteFirstElement) {
			list.remove(0);
		}
		return list;
	}

	private UtilRefactoring() {
		/* Class of utilities: should never be instantiated */
		throw new AssertionError();
	}

}
