package neo.saco.problems;

import java.io.EOFException;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;

import modelManager.Node;
import modelManager.RefactoringAbstractModel;
import modelManager.RefactoringOperation;
import modelManager.RefactoringOperation.refactoringOperationTypes;

import neo.saco.base.ACOhg;
import neo.saco.base.Ant;
import neo.saco.base.Neighborhood;
import neo.saco.base.NodeHeuristic;
import neo.saco.base.ProblemRefactoring;

import padl.kernel.IIdiomLevelModel;

/**
 * Implementation of interface ProblemRefactoring for the Refactoring problem
 */
public final class RefactGraph implements ProblemRefactoring {
	/**
	 * Neighborhood for one ant. The constructor casts the ant's last node to RefactoringOperation,
	 * so every node in the path must be a RefactoringOperation or a ClassCastException follows.
	 */
	private final class NeighborhoodGraph implements Neighborhood {

		private RefactoringOperation _node; // for current node in ant
		private Ant _currentAnt;
		private List<RefactoringOperation> _listOfRefactoringOperation;

		public NeighborhoodGraph(Ant ant) {
			_node = (RefactoringOperation) ant.getLastNode();
			_currentAnt = ant;
			_listOfRefactoringOperation = null;
		}

		public void moveToNode(Node node) {
			_node = (RefactoringOperation) node;
		}

		public List<NodeHeuristic> getNextNodes() {
			// The already-applied list is rebuilt on every call, because the ant may have been
			// extended since the last one.
			_listOfRefactoringOperation = getListofRefactorings();// Extract all
			// the
			// "feasible" refactorings which were already performed, including
			// the new refactoring
			_currentAnt.setTotalnumNodes(_listOfRefactoringOperation.size());
			List<NodeHeuristic> lres = new ArrayList<NodeHeuristic>();
			ArrayList<RefactoringOperation> notAppliedRefactorings = _refactoringAbstractModel
					.get_RefactoringCandidatesList();
			// removeAll compares by RefactoringOperation.equals, so every candidate equal to an
			// applied operation is dropped, duplicates included.
			notAppliedRefactorings.removeAll(_listOfRefactoringOperation);// give
			// you
			// the
			// diff
			// between
			// _refactoringCandidatesList
			// and_listOfRefactoringOperation
			// i.e., the feasible refactoring
			// candidates
			if (notAppliedRefactorings.size() == 0) {// This occurs when there is
				// no more feasible refactorings to
				// apply
				_currentAnt.set_notExtensible(true);
				return lres; // empty list so that the ant cannot be extended
			}
			// A remaining candidate is offered only if it does not conflict with any applied
			// operation, so the returned list can be empty even when candidates remain.
			for (RefactoringOperation RO : notAppliedRefactorings) {
				if (!modelManager.UtilRefactoring.IsthereConflictWithRefactorings(RO, _listOfRefactoringOperation)) {
					// The heuristic value of each candidate is its pre-evaluated impact on the
					// model.
					lres.add(new NodeHeuristic(RO, _refactoringAbstractModel.preevaluateImpactOfRefactoring(RO)));
				}
			}
			return lres;
		}

		/**
		 * Gathers each prefix's nodes without its first node, walking from the nearest prefix back
		 * to the oldest. The current ant's own nodes come last.
		 */
		private List<RefactoringOperation> getListofRefactorings() {

			List<RefactoringOperation> list = new ArrayList<RefactoringOperation>();

			Ant prefix = _currentAnt.getPrefix();

			boolean moreThanOnePrefix = false;

			if (prefix != null) {
				Ant preprefix = prefix.getPrefix();
				while (preprefix != null) {
					list.addAll(UtilRefactoring.extractNodes(prefix, true));
					prefix = preprefix;
					preprefix = prefix.getPrefix();
					moreThanOnePrefix = true;
				}

				list.addAll(UtilRefactoring.extractNodes(prefix, true));
			}

			// The list is reversed only when the chain has two or more prefixes. A single prefix
			// keeps its own order.
			if (moreThanOnePrefix) {
				Collections.reverse(list);
			}

			// Appended after any reversal, so the current ant's nodes are never reordered.
			list.addAll(UtilRefactoring.extractNodes(_currentAnt, true));
			return list;
		}

	}

	/* To get the number of possible refactorings in the rep */
	public int getNumberOfRefactoringOpportunities() {
		return _refactoringAbstractModel.numberOfRefactoringOpportunities();
	}

	/**
	 * Percentage of getSteps() that may pass without improvement. For example, 40% of 50 steps
	 * gives a limit of 20.
	 */
	private final double _stagnationThreshold = 40; // This is a threshold (in %)
	// of search iterations that
	// can take place without
	// improvements untill the search stops
	private Logger _logger;

	public Logger get_logger() {
		return _logger;
	}

	/**
	 * Set this before setParameters, which hands the current logger to the model. Replacing it
	 * later does not reach the model. stop() also logs through it, so it must not be null there.
	 */
	public void set_logger(Logger _logger) {
		this._logger = _logger;
	}

	public RefactoringAbstractModel get_refactoringAbstractModel() {
		return _refactoringAbstractModel;
	}

	/*-------------------------------------------------------------------------------------------------*/
	/* For get information of the original model */
	/*-------------------------------------------------------------------------------------------------*/
	public double getGlobalFitnessOfOriginalSystem() {
		return _refactoringAbstractModel.get_globalFitness();
	}

	public HashMap<String, Double> getIndividualFitnessOfOriginalSystem() {
		return _refactoringAbstractModel.get_smellsFitness();
	}

	private RefactoringOperation _initial = null;
	private RefactoringAbstractModel _refactoringAbstractModel = null;
	private boolean instanceRead = false;
	private int _stagnationLimit;
	private int _generateFromSourceCode;

	// To read parameters

	public void setParameters(Properties properties, HashSet<String> desiredQMOODFunctions) {
		// A missing or non-numeric generateFromSourceCode or initialcountAntipatterns value ends
		// up in the catch. instanceRead then stays false, and later calls throw "Instance not
		// read".
		try {
			String projectPath = properties.getProperty("pathProjecttoAnalize");
			_generateFromSourceCode = Integer.parseInt(properties.getProperty("generateFromSourceCode", "0"));
			int countAntiPatternsOriginalModel = Integer.parseInt(properties.getProperty("initialcountAntipatterns", "0"));
			_refactoringAbstractModel = new RefactoringAbstractModel(projectPath, countAntiPatternsOriginalModel, desiredQMOODFunctions);
			_refactoringAbstractModel.set_logger(_logger);
			_initial = new RefactoringOperation(0, refactoringOperationTypes.dummyRefactoring);
			if (_initial != null) {
				instanceRead = true;
			}

		} catch (Exception e) {
			// Failures are printed, not rethrown, so callers learn of them only through
			// instanceRead.
			e.printStackTrace();
			System.out.println("Cannot load instance of the problem");
		}
	}

	// Generates the code model, its anti-patterns and the list of refactoring candidates
	public boolean generateCodeModel(String id) {
		// Needs setParameters to have built the model first. The source-code flag must be set
		// before generating the model, and candidates are listed only from the model generated
		// here.
		_refactoringAbstractModel.setGenerateFromSourceCode(this._generateFromSourceCode);
		_refactoringAbstractModel.generateModelandMapofAntiPatterns(null, id);
		get_refactoringAbstractModel().generateListOfRefactoringCandidates((IIdiomLevelModel) this.get_refactoringAbstractModel().get_abstractModel());
		return true;
	}

	private void readNumber(StreamTokenizer tokenizer) throws IOException {
		while (tokenizer.nextToken() == StreamTokenizer.TT_WORD) {
			;
		}
		if (tokenizer.ttype != StreamTokenizer.TT_NUMBER) {
			throw new EOFException();
		}
	}

	/**
	 * Self-documented
	 *
	 * @return the initial node of each ant
	 */
	public RefactoringOperation getInitialNode() {
		if (!instanceRead) {
			throw new RuntimeException("Instance not read");
		}
		return _initial;
	}

	/*-------------Compute the Fitness and transform the graph applying the refactoring operation --------*/
	public double fitness(Ant ant) {
		if (!instanceRead) {
			throw new RuntimeException("Instance not read");
		}
		// We need to get a clone here to avoid effects on the model
		//The first of all is the clonning, but, if such a model is
		//empty, it represent the first step after the construction
		// so we need to do just the construction of the codemodel.
		if (((RefactoringOperation) ant.getLastNode()).get_type() == refactoringOperationTypes.dummyRefactoring) {
			return computeFitnessOfTestModel(ant);
		}

		// A fresh test model is built for each evaluation, so refactorings from other ants do not
		// accumulate.
		_refactoringAbstractModel.generateTestModel();
		double fit = 0;
		int refNotApplied = 0, refApplied = 0;
		List<RefactoringOperation> list = new ArrayList<RefactoringOperation>();

		// The same prefix walk as getListofRefactorings, so fitness replays the same sequence the
		// neighborhood checked against.
		Ant prefix = ant.getPrefix();

		boolean moreThanOnePrefix = false;

		if (prefix != null) {
			Ant preprefix = prefix.getPrefix();
			while (preprefix != null) {
				list.addAll(UtilRefactoring.extractNodes(prefix, true));
				prefix = preprefix;
				preprefix = prefix.getPrefix();
				moreThanOnePrefix = true;
			}

			list.addAll(UtilRefactoring.extractNodes(prefix, true));
		}

		if (moreThanOnePrefix) {
			Collections.reverse(list);
		}

		list.addAll(UtilRefactoring.extractNodes(ant, true));

		Set<String> changedClasses = new HashSet<String>();
		/* Apply the refactorings to obtain the current refactored model */
		for (RefactoringOperation RO : list) {
			// A negative result counts as one refactoring not applied. Otherwise the returned
			// count is added to the applied total.
			int evaluation = _refactoringAbstractModel.evaluateNode(RO);
			changedClasses.add(RO.get_sourceClass());
			if (RO.get_targetClass() != null) {
				changedClasses.add(RO.get_targetClass());
			}
			if (evaluation < 0) {
				refNotApplied += 1;
			} else {
				refApplied += evaluation;
			}

		}
		/* re-generate the invocation model of the refactored code */
		_refactoringAbstractModel.updateSequenceMethodCallSites(list);

		// Order is [applied, notApplied].
		int[] refStatus = new int[2];

		refStatus[0] = refApplied;
		refStatus[1] = refNotApplied;

		ant.setRefactoringsStatus(refStatus);
		fit = computeFitnessOfTestModel(ant);
		// Cleared only after the fitness is read from it.
		_refactoringAbstractModel.set_testModel(null);
		System.gc();

		return fit;
	}

	private double computeFitnessOfTestModel(Ant anAnt) {
		// A path ending in the dummy node has no refactorings, so the original model's fitness is
		// used and no test model is needed.
		if (((RefactoringOperation) anAnt.getLastNode()).get_type() == refactoringOperationTypes.dummyRefactoring) {
			anAnt.set_smellsfitnessValues(this._refactoringAbstractModel.get_smellsFitness());
			return this._refactoringAbstractModel.get_globalFitness();
		}
		return this._refactoringAbstractModel.computeFitnessOfTestModel();
	}

	/**
	 * Self-documented
	 *
	 * @return neighborhood
	 */
	public Neighborhood getNeighborhood(Ant ant) {
		if (!instanceRead) {
			throw new RuntimeException("Instance not read");
		}
		return new NeighborhoodGraph(ant);
	}

	/*------ Nothing to do ----*/
	public void improve(Ant ant) {
		if (!instanceRead) {
			throw new RuntimeException("Instance not read");
		}
	}

	/*-------Detect if the ACO is in stagnation to Stop the search ---------*/

	private boolean areACOinStagnation(Object aco) {

		List<Double> antsFit = ((ACOhg) aco).get_bestAntsfitness();

		// At least two recorded best fitnesses are needed to compare consecutive iterations.
		if (antsFit == null || antsFit.size() <= 1) {
			return false;
		} else {
			// Recomputed on each call from the current step count. With 1 step, round(0.4) gives a
			// limit of 0, so the first non-improvement already means stagnation.
			_stagnationLimit = (int) Math.round((_stagnationThreshold / 100) * ((ACOhg) aco).getSteps());
		}
		// iterate backwards on the
		// number of stagnation
		// iterations
		int count = 0;
		try {
			// Walks from the newest entry back, counting consecutive non-increases. The first
			// increase found means the search is not stagnating.
			for (int i = antsFit.size() - 1; i >= 0; i--) {
				if ((i - 1) >= 0) {
					if (antsFit.get(i) <= antsFit.get(i - 1)) {
						count += 1;
						if (count >= _stagnationLimit) {
							return true;
						}
					} else {
						return false;
					}
				}
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			return false;
		}
		return false;
	}

	/**
	 * Stops on an exact best fitness of 1 or on stagnation.
	 */
	public boolean stop(Object aco) {
		// You can also add here the QMOOD verification
		if (((ACOhg) aco).getBestSolution().fitness() == 1) {// if global fitness
			// =1
			_logger.info("problem.stop: Maximum fitness reached");
			return true;
		}
		// _stagnationLimit is logged only after areACOinStagnation has recomputed it in this same
		// call.
		if (areACOinStagnation(aco)) {
			_logger.info("problem.stop: No improvement after " + _stagnationLimit + "  iterations");
			return true;
		}
		return false;
	}

	/**
	 * Always true. Ants stop growing through set_notExtensible in getNextNodes when no candidates
	 * remain.
	 */
	public boolean extensible(Ant ant) {
		return true;
	}

	public double direction() {
		return 1.0;
	}

	@Override
	public void doSomethingAfterIteration() {
		return;
	}

	/*
	 * It is used by the QMOOD2ACO module to generate information of the smells
	 * of the refactored model
	 */
	public List generateCountofSmells(Ant ant, String consecutive, int qmood) {
		// Replays the ant's full refactoring sequence on a fresh test model, as fitness does, then
		// writes the smell summary into the ant.
		_refactoringAbstractModel.generateTestModel();
		List<RefactoringOperation> list = new ArrayList<RefactoringOperation>();
		Ant prefix = ant.getPrefix();

		boolean moreThanOnePrefix = false;

		if (prefix != null) {
			Ant preprefix = prefix.getPrefix();
			while (preprefix != null) {
				list.addAll(UtilRefactoring.extractNodes(prefix, true));
				prefix = preprefix;
				preprefix = prefix.getPrefix();
				moreThanOnePrefix = true;
			}

			list.addAll(UtilRefactoring.extractNodes(prefix, true));
		}

		if (moreThanOnePrefix) {
			Collections.reverse(list);
		}

		list.addAll(UtilRefactoring.extractNodes(ant, true));

		/* Apply the refactorings to obtain the current refactored model */
		for (RefactoringOperation RO : list) {
			_refactoringAbstractModel.evaluateNode(RO);
		}
		/* re-generate the invocation model of the refactored code */
		_refactoringAbstractModel.updateSequenceMethodCallSites(list);
		String[] resume = _refactoringAbstractModel.computeSmells2FileTestModel(consecutive);
		ant.set_resumeSmellDetection(resume);
		// With a non-zero qmood the test model is left in place instead of cleared.
		if (qmood == 0) {
			_refactoringAbstractModel.set_testModel(null);
		}
		System.gc();
		return list;
	}

	public void computeQMOOD(String cons, boolean computeOriginalModel) {
		_refactoringAbstractModel.computeQMOOD(cons, computeOriginalModel);
	}

}
