/*
 * Extends the generic colony with a final replay of its best ant for the refactoring problem; that
 * replay must follow run, which sets bestSolution.
 */
package neo.saco.base;

/**
 * The ant colony of the refactoring problem: besides the search, it counts the smells left by the
 * best ant and keeps its refactoring list.
 */
public class ACORefactoring extends ACOhg {

	private int qmood;

	public ACORefactoring(ProblemRefactoring problem) {
		super(problem);
	}

	/**
	 * A non-zero value keeps the best ant's test model after generateCountofsmellsBestAnt, for
	 * the QMOOD computation.
	 */
	public void set_qmood(int qmood) {
		this.qmood = qmood;
	}

	/**
	 * Replays the best ant on a test model, stores its smell counts in it and hands it the list of
	 * refactorings it applies.
	 */
	public void generateCountofsmellsBestAnt(String id) {
		// The cast holds because the constructor accepts only a ProblemRefactoring; the replay's
		// result is stored as the best ant's total nodes.
		bestSolution.setTotalNodes(((ProblemRefactoring) problem).generateCountofSmells(bestSolution, id, qmood));
	}
}
