/*
 * Builds a design model of a studied program, detects anti-patterns in its classes, turns those
 * smells into candidate refactoring operations, applies chosen operations to a cloned test model,
 * and scores both models by smell counts and QMOOD quality attributes. A typical sequence is:
 * construct (which truncates three threshold files and resets the shared random generator, QMOOD
 * calculator and modified-class set), call generateModelandMapofAntiPatterns or its code-level
 * variant, build the candidate list, then per solution call generateTestModel, evaluateNode for
 * each operation, updateSequenceMethodCallSites and computeFitnessOfTestModel. The original model,
 * smell map, random generator, QMOOD calculator with its saved results, and modified-class set are
 * static, so all instances share them. Operations carry class and method IDs as strings that each
 * transformation looks up again in _testModel.
 */
package modelManager;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import neo.saco.base.DefaultRandomGenerator;
import neo.saco.base.PseudoRandomGenerator;

import modelManager.RefactoringOperation.ExecutedStatus;
import modelManager.RefactoringOperation.refactoringOperationTypes;

import padl.analysis.UnsupportedSourceModelException;
import padl.analysis.repository.AACRelationshipsAnalysis;
import padl.generator.helper.ModelGenerator;
import padl.kernel.IAbstractLevelModel;
import padl.kernel.IClass;
import padl.kernel.ICodeLevelModel;
import padl.kernel.IConstituent;
import padl.kernel.IConstructor;
import padl.kernel.IContainer;
import padl.kernel.IField;
import padl.kernel.IFirstClassEntity;
import padl.kernel.IGetter;
import padl.kernel.IGhost;
import padl.kernel.IIdiomLevelModel;
import padl.kernel.IMemberClass;
import padl.kernel.IMethod;
import padl.kernel.IMethodInvocation;
import padl.kernel.IOperation;
import padl.kernel.IParameter;
import padl.kernel.exception.ModelDeclarationException;
import padl.kernel.impl.Factory;
import padl.path.Finder;
import padl.path.FormatException;
import padl.statement.creator.classfiles.ConditionalModelAnnotator;
import padl.statement.creator.classfiles.LOCModelAnnotator;

import pom.operators.Operators;
import pom.primitives.ClassPrimitives;
import pom.primitives.MethodPrimitives;
import pom.util.CacheManager;

import ptidej.viewer.extension.repository.QMOODMetrics;

import sad.designsmell.detection.IDesignSmellDetection.antiPatternsProp;
import sad.helper.SmellDetectionMapHelper;
import sad.helper.SmellDetectionToFileHelper;

import swat.utils.FileUtilities;

/**
 * Instance state covers the candidate list, the test model and fitness values, while the fields
 * marked static hold data that outlives any one instance and is replaced by the constructor or by
 * the model-generation methods.
 */
public final class RefactoringAbstractModel {
	/**
	 * Obtained once from CacheManager.getInstance() and emptied before every smell detection, so
	 * detection on one model starts from an empty cache rather than from results computed for
	 * another model.
	 */
	protected final CacheManager cacheManager;
	/**
	 * Original model shared by every instance; generateModelandMapofAntiPatternsFromCodeLevelModel
	 * only builds it when it is still null, so a second call reuses the first model.
	 */
	private static IAbstractLevelModel _abstractModel;
	private Logger _logger;
	/**
	 * Number of top-level IClass entities in the original model; it is the denominator of every
	 * fitness value, including those of the test model.
	 */
	private int _numOfClasses;
	/**
	 * Null until a generation method runs; generateListOfRefactoringCandidates fills it only while
	 * it is null, whereas generateListOfRefactoringCandidatesFromContext replaces it on each call.
	 */
	private ArrayList<RefactoringOperation> _RefactoringCandidatesList;
	/**
	 * Incremented before an operation is built, so after a reset the first candidate gets ID 1;
	 * both model-generation methods reset it to 0, and without a reset IDs keep growing across
	 * calls.
	 */
	private int _currentRefactoring; // global variable to assign indexes
										// to
										// the refactoring operations list
	private double _globalFitness;
	/**
	 * Per-smell fitness keyed by smell name, filled by computeFitnessOfOriginalModel for every
	 * entry of SMELLS except LargeClassLowCohesion.
	 */
	private HashMap<String, Double> _smellsFitness;

	public int get_numOfClasses() {
		return _numOfClasses;
	}

	protected void set_numOfClasses(int _numOfClasses) {
		this._numOfClasses = _numOfClasses;
	}

	public Logger get_logger() {
		return _logger;
	}

	public void set_logger(Logger _logger) {
		this._logger = _logger;
	}

	/**
	 * ArrayList.clone makes a shallow copy: callers may add, drop or reorder entries of their copy
	 * without touching the stored list, but the RefactoringOperation objects themselves are
	 * shared, so status changes made on them are seen here too.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<RefactoringOperation> get_RefactoringCandidatesList() {
		return (ArrayList<RefactoringOperation>) _RefactoringCandidatesList
				.clone();
	}

	public double get_globalFitness() {
		return _globalFitness;
	}

	/**
	 * The stored map itself is returned, so changes a caller makes to it alter this object's
	 * per-smell fitness.
	 */
	public HashMap<String, Double> get_smellsFitness() {
		return _smellsFitness;
	}

	/**
	 * Names passed to anti-pattern detection and used by the fitness formulas; the formulas divide
	 * by SMELLS.length - 1, so with these six names the denominator is 5 times the class count.
	 * The effect table is built from this array when the smell map is created, so setAntipatterns
	 * must be called before model generation to affect it.
	 */
	private String[] SMELLS = { "SpeculativeGenerality", "SpaghettiCode","LazyClass", "LongParameterList", "Blob",  "LargeClassLowCohesion",  };
	/**
	 * Replaced by every constructor; it supplies the numeric suffixes of new class and field names
	 * and the roulette draw that picks the class absorbing a lazy class.
	 */
	private static PseudoRandomGenerator rnd;
	/**
	 * Static smell map plus effect table, created by the model-generation methods and read by
	 * candidate generation, pre-evaluation and the original-model fitness.
	 */
	protected static MapofAntiPatterns _mapOfAntiPatterns;
	/**
	 * Passed to detection as its file-generation flag; when it equals 1, the original per-smell
	 * counts are also read back from SmellDetectionMapHelper after detection.
	 */
	private int _computeCountofAntipatternsatStart;
	private static String[] _resumeOriginalAntipatternCount;
	/**
	 * Selects how generateModel reads the project: 1 for Java source directories, 2 for a JAR, and
	 * any other value, including the default 0, for class-file directories.
	 */
	private int generateFromSourceCode;
	/**
	 * Clone of the original model that every transformation mutates; generateTestModel replaces
	 * it, so each candidate solution can be applied to a fresh copy.
	 */
	private IIdiomLevelModel _testModel;
	// to evaluate the quality of the computed solutions
	private static QMOODMetrics qmoodCalculator;
	private String _studiedProjectPath;
	/**
	 * Per-entity QMOOD results of the original model, captured once by
	 * computeQMOOD_OriginalModelMO and pushed back into the calculator by resetQmoodresults.
	 */
	private static HashMap<String, QMOODMetrics.QmoodEntityModel> _qualityResults;
	/**
	 * System-level quality totals of the original model, indexed 0 to 5 in the order read by
	 * get_original_systemQA, together with the number of entities used to average them.
	 */
	private static double[] original_systemQAs;
	private static int original_systemQAsSize;
	/**
	 * IDs of classes touched by executed operations plus every class built by createNewClass; it
	 * is static and accumulates until a new instance is constructed.
	 */
	private static HashSet<String> _modifiedClasses;
	/**
	 * Used in the name of the candidate-list dump file; only generateModelandMapofAntiPatterns
	 * sets it.
	 */
	private String _interactionID;

	public String[] getAntipatterns() {
		return SMELLS;
	}

	/**
	 * The array reference is stored as given, not copied, so later changes to the caller's array
	 * change the studied smells too.
	 */
	public void setAntipatterns(String[] apps) {
		this.SMELLS = apps;
	}

	/**
	 * Wraps the smell map, keyed by class ID, where each value lists one property map per smell
	 * detected on that class, together with a table of how each refactoring type affects each
	 * smell; as an inner class it reads the outer SMELLS when constructed.
	 */
	private final class MapofAntiPatterns {
		private HashMap<String, ArrayList<HashMap<antiPatternsProp, Object>>> _mapofSmells;
		// indexed by the anti-pattern name, each entry stores the effect of
		// every refactoring type (by its value) on that anti-pattern
		private HashMap<String, int[]> refactoringEffectOnAPMap;

		public MapofAntiPatterns(
				HashMap<String, ArrayList<HashMap<antiPatternsProp, Object>>> map) {
			this._mapofSmells = map;
			// The effect table is derived from SMELLS at this moment; changing SMELLS afterwards
			// does not rebuild it.
			this.refactoringEffectOnAPMap = initializeRefactoringEffectOnAPMap(SMELLS);
		}

		protected HashMap<String, ArrayList<HashMap<antiPatternsProp, Object>>> get_mapofSmells() {
			return _mapofSmells;
		}

		/**
		 * @param antiPatterns
		 *            the anti-patterns studied on this model
		 * @return return a map storing the effect of the possible refactorings
		 *         on the anti-patterns {effectIndexRO1,...effectIndexROn,}
		 */
		private HashMap<String, int[]> initializeRefactoringEffectOnAPMap(
				String[] antiPatterns) {
			// Each recognised smell name gets an array indexed by refactoring type value, with
			// unset slots left at 0; a name not matched below gets no entry, and ComplexClass gets
			// only four slots, so higher type values raise an index error that
			// preevaluateRefactoring catches.
			HashMap<String, int[]> map = new HashMap<String, int[]>();

			// to identify the anti-patterns
			for (String nameAP : antiPatterns) {								
				// For LargeClassLowCohesion, slots 5 and 7 stay at 0; the values are exponents of
				// 2, so 2 multiplies a smell's contribution by 4 and -2 by 0.25.
				if (nameAP.equals("LargeClassLowCohesion")){
					int[] effect = new int[8];
					effect[0] = 2;
					effect[1] = 1;
					effect[2] = -2;
					effect[3] = -2;
					effect[4] = -2;
					effect[6] = 1;
					map.put(nameAP, effect);
				} else if (nameAP.equals("ComplexClass")){
					int[] effect = {2, 1, -2, -2};
					map.put(nameAP, effect);
				} else if (nameAP.equals("LongParameterList")){
					int[] effect= new int[8];
					effect[2]=2;
					map.put(nameAP, effect);
				} else if (nameAP.equals("LazyClass")){
					int[] effect=new int[8];
					effect[0]=-1;
					effect[1]=-1;
					effect[2]=-2;
					effect[3]=2;				
					map.put(nameAP, effect);
				} else if (nameAP.equals("SpeculativeGenerality")){
					int[] effect=new int[8];
					effect[4]=2;
					effect[7]=1;
					map.put(nameAP, effect);
				} else if (nameAP.equals("SpaghettiCode")){
					int[] effect=new int[8];
					effect[6]=2;				
					effect[7]=-2;
					map.put(nameAP, effect);
				} else if (nameAP.equals("RefusedParentBequest")){
					int[] effect=new int[8];
					effect[3]=-2;				
					effect[4]=-2;
					effect[7]=2;
					map.put(nameAP, effect);
				} else if (nameAP.equals("Blob")){
					int[] effect=new int[8];
					effect[3]=-2;				
					effect[4]=-2;
					effect[7]=2;
					map.put(nameAP, effect);
				} 
			}
			return map;
		}

		/**
		 * Adds 2 raised to the effect value for every smell on the operation's source class. For a
		 * class with LazyClass and SpaghettiCode and a type whose value is 3, LazyClass
		 * contributes 2^2 = 4 and SpaghettiCode 2^0 = 1, giving 5. A class absent from the map, a
		 * smell without an effect entry, or a type value past an array's end throws inside the
		 * try; the catch logs it and returns whatever sum was reached, which is 0 when the class
		 * has no entry.
		 */
		public double preevaluateRefactoring(RefactoringOperation ro) {
			double score = 0;
			try {
				String sourceId = ro.get_sourceClass();
				ArrayList<HashMap<antiPatternsProp, Object>> antiPatternsList = _mapofSmells
						.get(sourceId);
				int typeOfRefactoring = ro.get_type().getValue();

				for (@SuppressWarnings("rawtypes")
				HashMap map : antiPatternsList) {
					// A zero effect still adds 1, so every smell on the class counts even when the
					// refactoring type leaves it unchanged.
					score += Math.pow(
							2,
							refactoringEffectOnAPMap.get((String) map
									.get(antiPatternsProp.APName))[typeOfRefactoring]);
				}
				return score;
			} catch (NullPointerException e) {
				Logger.getLogger(getClass().getName()).warning(
						"Exception when preevaluating the impact of ap+"
								+ e.toString());
				return score;
			} catch (IndexOutOfBoundsException e) {
				Logger.getLogger(getClass().getName()).warning(
						"Exception when preevaluating the impact of ap+"
								+ e.toString());
				return score;
			}
		}

	}

	/**
	 * Requires a model-generation method to have run first, since the smell map it delegates to is
	 * created there; a null map here is not caught.
	 */
	public double preevaluateImpactOfRefactoring(RefactoringOperation ro) {
		return _mapOfAntiPatterns.preevaluateRefactoring(ro);
	}

	public int get_computeCountofAntipatternsatStart() {
		return _computeCountofAntipatternsatStart;
	}

	private void set_computeCountofAntipatternsatStart(
			int computeCountofAntipatternsatStart) {
		_computeCountofAntipatternsatStart = computeCountofAntipatternsatStart;
	}

	/**
	 * Does not build any model: it records the project path and start-count flag, and replaces the
	 * static random generator, QMOOD calculator and modified-class set, which affects every other
	 * instance as well; it then truncates the three threshold files named below.
	 */
	public RefactoringAbstractModel(String projectPath,
			int countAntiPatternsOriginalModel,
			HashSet<String> desiredQMOODFunctions) {
		rnd = new DefaultRandomGenerator();
		this.set_computeCountofAntipatternsatStart(countAntiPatternsOriginalModel);
		this.cacheManager = CacheManager.getInstance();
		qmoodCalculator = new QMOODMetrics(desiredQMOODFunctions, false);
		_studiedProjectPath = projectPath;
		_modifiedClasses = new HashSet<String>();
		resetAppsThresholds(new String[] { "METHOD_LOC_MaxBound",
				"IR_MinBound", "NMD_NAD_MinBound" });
	}

	public static HashSet<String> get_modifiedClasses() {
		return _modifiedClasses;
	}

	/**
	 * Keeps IDs containing "Clazz" past position 0, which matches names built by createNewClass
	 * under a package prefix, e.g. "p.Clazz005" found at index 2; an ID that begins with "Clazz"
	 * gives index 0 and is not counted.
	 */
	public static HashSet<String> get_addedClasses() {
		HashSet<String> addedClasses = new HashSet<String>();
		for (String classId : _modifiedClasses) {
			if (classId.indexOf("Clazz") > 0) {
				addedClasses.add(classId);
			}
		}
		return addedClasses;
	}

	/**
	 * Each name is a path relative to the working directory; the file is overwritten with a single
	 * newline, and an IOException on one file is printed and the loop goes on to the next.
	 */
	private void resetAppsThresholds(String[] appThresholds) {
		for (String file : appThresholds) {
			try {
				FileWriter fw = new FileWriter(file);
				BufferedWriter out = new BufferedWriter(fw);
				out.write("");
				out.write('\n');
				out.flush();
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A null projectPath falls back to the path given to the constructor. The order matters: the
	 * model must exist before classes are counted, the cache is emptied before detection, the
	 * smell map must exist before the optional original counts are read, and the counter is reset
	 * before fitness is computed from that map.
	 */
	public void generateModelandMapofAntiPatterns(String projectPath,
			String interactionId) {
		this._interactionID = interactionId;
		long initTime = System.currentTimeMillis();
		if (projectPath != null) {
			set_abstractModel(generateModel(projectPath));
		} else {
			set_abstractModel(generateModel(_studiedProjectPath));
		}

		long estimatedTime = System.currentTimeMillis() - initTime;
		System.out
				.println("Estimated time to generate abstract model in ms: "
						+ estimatedTime);
		// generateModel returns null when reading fails, in which case this call throws; a class
		// count of zero makes the fitness divisions yield NaN or infinity.
		int noc = _abstractModel.getNumberOfTopLevelEntities(IClass.class);
		set_numOfClasses(noc);
		System.out.println("NOC: " + noc);

		this.emptyCache();
		_mapOfAntiPatterns = new MapofAntiPatterns(detectAntiPatterns(
				_abstractModel, interactionId,
				get_computeCountofAntipatternsatStart()));
		if (get_computeCountofAntipatternsatStart() == 1) {
			_resumeOriginalAntipatternCount = SmellDetectionMapHelper
					.get_resumeOriginalAntipatternCount();
		}
		_currentRefactoring = 0;
		computeFitnessOfOriginalModel();
	}

	/**
	 * The annotation pipeline runs only while the static model is null: conditional annotation,
	 * then LOC annotation, then the AAC relationships analysis, each taking the previous result;
	 * otherwise the given codeLevelModel is not read. A failed analysis becomes a
	 * RuntimeException, and the smell map is likewise built only while it is still null.
	 */
	@SuppressWarnings("deprecation")
	public void generateModelandMapofAntiPatternsFromCodeLevelModel(
			ICodeLevelModel codeLevelModel, String projectPath,
			String interactionId) {
		long initTime = System.currentTimeMillis();
		if (_abstractModel == null) {
			ConditionalModelAnnotator annotator = new ConditionalModelAnnotator(
					new String[] { projectPath });
			try {
				ICodeLevelModel annotatedCodeLevelModel1 = (ICodeLevelModel) annotator
						.invoke(codeLevelModel);
				LOCModelAnnotator annotator2 = new LOCModelAnnotator(
						new String[] { projectPath });
				ICodeLevelModel annotatedCodeLevelModel2 = (ICodeLevelModel) annotator2
						.invoke(annotatedCodeLevelModel1);
				IIdiomLevelModel model = (IIdiomLevelModel) new AACRelationshipsAnalysis()
						.invoke(annotatedCodeLevelModel2);
				set_abstractModel(model);
			} catch (UnsupportedSourceModelException e) {
				e.printStackTrace();
				throw new RuntimeException(
						"Impossible to obtain IdiomLevelModel from"
								+ "CodeLevelModel");
			}
		}

		long estimatedTime = System.currentTimeMillis() - initTime;
		System.out
				.println("Estimated time to generate idiomLevelModel model from CodeLevelModel in ms: "
						+ estimatedTime);
		int noc = _abstractModel.getNumberOfTopLevelEntities(IClass.class);
		set_numOfClasses(noc);
		System.out.println("Number of classes in the system: "
				+ this.get_numOfClasses());
		if (_mapOfAntiPatterns == null) {
			this.emptyCache();
			_mapOfAntiPatterns = new MapofAntiPatterns(detectAntiPatterns(
					_abstractModel, interactionId,
					get_computeCountofAntipatternsatStart()));
			if (get_computeCountofAntipatternsatStart() == 1) {
				_resumeOriginalAntipatternCount = SmellDetectionMapHelper
						.get_resumeOriginalAntipatternCount();
			}
		}
		_currentRefactoring = 0;
		computeFitnessOfOriginalModel();
	}

	/**
	 * Null unless a generation method ran with the start-count flag equal to 1; it is static, so
	 * it may hold the counts from an earlier run.
	 */
	public final String[] get_resumeOriginalAntipatternCount() {
		return _resumeOriginalAntipatternCount;
	}

	/**
	 * The model is cast to IIdiomLevelModel, so any other model type fails here; output goes under
	 * "./" and generateFiles controls whether result files are written.
	 */
	private HashMap<String, ArrayList<HashMap<antiPatternsProp, Object>>> detectAntiPatterns(
			IAbstractLevelModel aModel, String modelName, int generateFiles) {
		return SmellDetectionMapHelper
				.generateMapofSmellsFromCodeLevelModel(SMELLS,
						(IIdiomLevelModel) aModel, generateFiles, modelName,
						"./", false);
	}

	public IAbstractLevelModel get_abstractModel() {
		return _abstractModel;
	}

	/**
	 * The parameter shadows the static field, so the assignment must go through the class name to
	 * reach it.
	 */
	protected void set_abstractModel(IAbstractLevelModel _abstractModel) {
		RefactoringAbstractModel._abstractModel = _abstractModel;
	}

	/**
	 * @description generate a list of refactoring opportunities of the model
	 * @param aModel
	 * @param activeFiles
	 */
	public void generateListOfRefactoringCandidatesFromContext(
			IIdiomLevelModel aModel, HashSet<String> activeFiles) {
		// A fresh list is built on every call, and only classes named in activeFiles are
		// considered; only the five smells handled below produce candidates here.
		this._RefactoringCandidatesList = new ArrayList<RefactoringOperation>();
		@SuppressWarnings("unchecked")
		ArrayList<HashMap<antiPatternsProp, Object>> antipatterns;
		RefactoringOperation refactoringOperation;
		if (_mapOfAntiPatterns.get_mapofSmells() != null) {
			for (String entityFile : activeFiles) {
				// Drops the last five characters, the length of a ".java" suffix, so "p.Foo.java"
				// becomes the class ID "p.Foo"; an entry shorter than five characters throws
				// StringIndexOutOfBoundsException.
				String entityId = entityFile.substring(0,
						entityFile.length() - 5);
				antipatterns = _mapOfAntiPatterns
						.get_mapofSmells().get(entityId);
				// Files whose class has no detected smell give no candidates.
				if (antipatterns == null)
					continue;
				Iterator<HashMap<antiPatternsProp, Object>> iteratorOnHashMap = antipatterns
						.iterator();
				while (iteratorOnHashMap.hasNext()) {
					HashMap<antiPatternsProp, Object> map = iteratorOnHashMap
							.next();
					// move method operations are generated for large classes
					// with low cohesion
					if (map.get(antiPatternsProp.APName).equals(
							"LargeClassLowCohesion")) {
						// One moveMethod operation is created per method of the class that has an
						// acceptable target class.
						ArrayList<String[]> rp = generateMoveMethodRefOppEntities(
								aModel, entityId);
						if (rp.size() > 0) {
							for (String[] params : rp) {
								_currentRefactoring++;
								refactoringOperation = new RefactoringOperation(
										_currentRefactoring,
										refactoringOperationTypes.moveMethod);
								refactoringOperation
										.set_methodName(params[0]);
								refactoringOperation
										.set_sourceClass(entityId.intern());
								refactoringOperation.set_targetClass(params[1]);
								this._RefactoringCandidatesList
										.add(refactoringOperation);

							}
						}
					} else if (map.get(antiPatternsProp.APName).equals(
							"LongParameterList")) {
						// The bound is stored as an Object holding a Double and is unboxed by this
						// cast.
						ArrayList<String> methods = getMethodsWithManyParameters(
								aModel,
								entityId,
								(double) map
										.get(antiPatternsProp.NOParam_MaxBound));
						// One operation covers all long-parameter methods of the class rather than
						// one operation per method.
						if (methods.size() > 0) {
							_currentRefactoring++;
							refactoringOperation = new RefactoringOperation(
									_currentRefactoring,
									refactoringOperationTypes.introduceParameterObject);
							refactoringOperation.set_sourceClass(entityId
									.intern());
							refactoringOperation.set_methods(methods);
							this._RefactoringCandidatesList
									.add(refactoringOperation);
						}
					} else if (map.get(antiPatternsProp.APName).equals(
							"LazyClass")) {
						// An InlineClass operation is always created; its target comes from a
						// random draw weighted by how often other classes call the lazy class.
						_currentRefactoring++;
						refactoringOperation = new RefactoringOperation(
								_currentRefactoring,
								refactoringOperationTypes.InlineClass);
						refactoringOperation
								.set_sourceClass(entityId.intern());
						refactoringOperation
								.set_targetClass(selectCandidate2absorbLazyClass(entityId));
						this._RefactoringCandidatesList
								.add(refactoringOperation);
					} else if (map.get(antiPatternsProp.APName).equals(
							"SpeculativeGenerality")) {
						// No CollapseHierarchy operation is created when the only inheriting
						// entity is a member class.
						String targetClass = this
								.getValidTargetToPullupFromSpeculativeGen(entityId);
						if (targetClass != null) {
							_currentRefactoring++;
							refactoringOperation = new RefactoringOperation(
									_currentRefactoring,
									refactoringOperationTypes.CollapseHierarchy);
							refactoringOperation
									.set_sourceClass(entityId.intern());
							refactoringOperation.set_targetClass(targetClass);
							this._RefactoringCandidatesList
									.add(refactoringOperation);
						}
					} else if (map.get(antiPatternsProp.APName).equals(
							"SpaghettiCode")) {
						// Records the long methods reported by detection and the class's static
						// fields that are neither final nor private; extractSuperClass and
						// extractLongMethod2Class later move them.
						_currentRefactoring++;
						refactoringOperation = new RefactoringOperation(
								_currentRefactoring,
								refactoringOperationTypes.refactSpaghettiCode);
						refactoringOperation
								.set_sourceClass(entityId.intern());
						@SuppressWarnings("unchecked")
						Set<String> longMethods = (Set<String>) map
								.get(antiPatternsProp.LongMethodSet);
						refactoringOperation.set_longMethods(longMethods);
						IFirstClassEntity sourceClass = aModel
								.getTopLevelEntityFromID(entityId);
						// retrieving global variable names
						Set<String> setOfVariables = new HashSet<String>();
						Iterator iter2 = sourceClass
								.getIteratorOnConstituents(IField.class);
						IField aField;
						while (iter2.hasNext()) {
							aField = (IField) iter2.next();
							if (aField.isStatic() && !aField.isFinal()
									&& !aField.isPrivate()) {
								setOfVariables.add(aField.getDisplayID());
							}

						}
						refactoringOperation.set_staticFields(setOfVariables);
						this._RefactoringCandidatesList
								.add(refactoringOperation);

					}
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	public void generateListOfRefactoringCandidates(IIdiomLevelModel aModel) {
		// Runs only while no list exists, so a second call keeps the first list. It walks every
		// class in the smell map, handles four more smells than the context variant, and writes
		// the resulting list to a file.
		if (this._RefactoringCandidatesList == null) {
			this._RefactoringCandidatesList = new ArrayList<RefactoringOperation>();
			ArrayList<HashMap<antiPatternsProp, Object>> antipatterns;
			RefactoringOperation refactoringOperation;
			if (_mapOfAntiPatterns.get_mapofSmells() != null) {
				for (String entityId : _mapOfAntiPatterns.get_mapofSmells().keySet()) {
					antipatterns = _mapOfAntiPatterns.get_mapofSmells()
							.get(entityId);
					Iterator<HashMap<antiPatternsProp, Object>> iteratorOnHashMap = antipatterns.iterator();
					while (iteratorOnHashMap.hasNext()) {
						HashMap<antiPatternsProp, Object> map = iteratorOnHashMap.next();
						// move method operations are generated for large
						// classes with low cohesion
						if (map.get(antiPatternsProp.APName).equals("LargeClassLowCohesion")) {
								ArrayList<String[]> rp = generateMoveMethodRefOppEntities(aModel, entityId);
								if (rp.size() > 0) {
									for (String[] params : rp) {
										_currentRefactoring++;
										refactoringOperation = new RefactoringOperation(_currentRefactoring,
												refactoringOperationTypes.moveMethod);
										refactoringOperation.set_methodName(params[0]);
										refactoringOperation.set_sourceClass(entityId.intern());
										refactoringOperation.set_targetClass(params[1]);
										this._RefactoringCandidatesList.add(refactoringOperation);

									}
								}
						} else if (map.get(antiPatternsProp.APName).equals("LongParameterList")) {
							ArrayList<String> methods = getMethodsWithManyParameters(aModel, entityId,
									(double) map.get(antiPatternsProp.NOParam_MaxBound));
							if (methods.size() > 0) {
								_currentRefactoring++;
								refactoringOperation = new RefactoringOperation(_currentRefactoring,
										refactoringOperationTypes.introduceParameterObject);
								refactoringOperation.set_sourceClass(entityId.intern());
								refactoringOperation.set_methods(methods);
								this._RefactoringCandidatesList.add(refactoringOperation);
							}
						} else if (map.get(antiPatternsProp.APName).equals("LazyClass")) {
							_currentRefactoring++;
							refactoringOperation = new RefactoringOperation(_currentRefactoring,
									refactoringOperationTypes.InlineClass);
							refactoringOperation.set_sourceClass(entityId.intern());
							refactoringOperation.set_targetClass(selectCandidate2absorbLazyClass(entityId));
							this._RefactoringCandidatesList.add(refactoringOperation);
						} else if (map.get(antiPatternsProp.APName).equals("SpeculativeGenerality")) {
							String targetClass = this.getValidTargetToPullupFromSpeculativeGen(entityId);
							if (targetClass != null) {
								_currentRefactoring++;
								refactoringOperation = new RefactoringOperation(_currentRefactoring,
										refactoringOperationTypes.CollapseHierarchy);
								refactoringOperation.set_sourceClass(entityId.intern());
								refactoringOperation.set_targetClass(targetClass);
								this._RefactoringCandidatesList.add(refactoringOperation);
							}
						} else if (map.get(antiPatternsProp.APName).equals("SpaghettiCode")) {
							_currentRefactoring++;
							refactoringOperation = new RefactoringOperation(_currentRefactoring,
									refactoringOperationTypes.refactSpaghettiCode);
							refactoringOperation.set_sourceClass(entityId.intern());
							Set<String> longMethods = (Set<String>) map.get(antiPatternsProp.LongMethodSet);
							refactoringOperation.set_longMethods(longMethods);
							IFirstClassEntity sourceClass = aModel.getTopLevelEntityFromID(entityId);
							// retrieving global variable names
							Set<String> setOfVariables = new HashSet<String>();
							Iterator iter2 = sourceClass.getIteratorOnConstituents(IField.class);
							IField aField;
							while (iter2.hasNext()) {
								aField = (IField) iter2.next();
								if (aField.isStatic() && !aField.isFinal() && !aField.isPrivate()) {
									setOfVariables.add(aField.getDisplayID());
								}

							}
							refactoringOperation.set_staticFields(setOfVariables);
							this._RefactoringCandidatesList.add(refactoringOperation);

						} else if (map.get(antiPatternsProp.APName).equals("RefusedParentBequest")) {
							// The ID is reserved as the next value but the counter advances only
							// when validation accepts the operation, so a rejected candidate
							// consumes no ID.
							refactoringOperation = new RefactoringOperation(_currentRefactoring + 1,
									refactoringOperationTypes.replaceInheritancewDelegation);
							refactoringOperation.set_sourceClass(entityId.intern());
							Set<String> parentRefusedBequest = (Set<String>) map
									.get(antiPatternsProp.ParentRefusedBequest);
							// retrieving the parent refusing the bequest
							if (!parentRefusedBequest.isEmpty()) {
								// The target is the first parent returned by the set's iterator;
								// with an empty set the target stays unset and validation alone
								// decides.
								refactoringOperation.set_targetClass(parentRefusedBequest.iterator().next());
							}
							// to control that the refusal is valid for opening
							// the object
							if (this.validateRefusedParentBequestRef(refactoringOperation)) {
								_currentRefactoring++;
								this._RefactoringCandidatesList.add(refactoringOperation);
							}
						} else if (map.get(antiPatternsProp.APName).equals("BindingResources2Early")) {
							_currentRefactoring++;
							refactoringOperation = new RefactoringOperation(_currentRefactoring,
									refactoringOperationTypes.BindingResources2Early);
							refactoringOperation.set_sourceClass(entityId.intern());
							// The invocation ID is stored on the operation;
							// refacBindingRsc2EarlyClass itself locates the invocation by the
							// called method's name.
							String methodInvocationId = (String) map.get(antiPatternsProp.MethodInvocation);
							refactoringOperation.set_methodInvocationId(methodInvocationId);

							this._RefactoringCandidatesList.add(refactoringOperation);

						} else if (map.get(antiPatternsProp.APName).equals("ReleasingResources2Late")) {
							_currentRefactoring++;
							refactoringOperation = new RefactoringOperation(_currentRefactoring,
									refactoringOperationTypes.ReleasingResources2Late);
							refactoringOperation.set_sourceClass(entityId.intern());
							String methodInvocationId = (String) map.get(antiPatternsProp.MethodInvocation);
							refactoringOperation.set_methodInvocationId(methodInvocationId);
							this._RefactoringCandidatesList.add(refactoringOperation);
						} else if (map.get(antiPatternsProp.APName).equals("NoLowMemoryResolution")) {
							_currentRefactoring++;
							refactoringOperation = new RefactoringOperation(_currentRefactoring,
									refactoringOperationTypes.NoLowMemoryResolution);
							refactoringOperation.set_sourceClass(entityId.intern());

							this._RefactoringCandidatesList.add(refactoringOperation);
						}

					}
				}
			}
			// The dump happens only when the list was built by this call.
			dumpRefactoringList2File();
		}
	}


	/**
	 * Backslashes in the working directory are turned into forward slashes; when _interactionID
	 * was never set, string concatenation puts "null" in the file name. Each operation is written
	 * on its own line using its toString.
	 */
	private void dumpRefactoringList2File() {
		String path = System.getProperty("user.dir").replace("\\", "/") + "/refactoringList-" + this._interactionID
				+ ".txt";
		PrintWriter pw = FileUtilities.getNewPrintWriter(path);
		for (RefactoringOperation ro : _RefactoringCandidatesList) {
			pw.println(ro.toString());
		}
		pw.flush();
		pw.close();
	}

	/**
	 * Accepts the operation only when the child, the entity named as its source, has no inheriting
	 * entities. Any NullPointerException during the lookup or the check leaves the operation
	 * rejected.
	 */
	private boolean validateRefusedParentBequestRef(
			RefactoringOperation aRefactoringOperation) {
		boolean valid = false;
		IFirstClassEntity child = null;
		try {
			child = _abstractModel
					.getTopLevelEntityFromID(aRefactoringOperation
							.get_sourceClass());
			// Only leaf classes qualify; a missing entity throws NullPointerException here, which
			// is caught and leaves valid false.
			valid = (child.getNumberOfInheritingEntities() == 0);
		} catch (NullPointerException e) {
		}
		return valid;
	}


	/**
	 * Ranks other non-ghost entities by a score summing UtilRefactoring.getDistance over
	 * called-method sets and over calling-method sets, and keeps at most ten entity IDs.
	 */
	private HashSet<String> computeDependenceBasedSimilarity(
			IIdiomLevelModel aModel, String entityId) {
		int numberOfRelatedEntities = 10;
		HashSet<IOperation> sourceClassCalledMethods = computeClassCalledMethods(entityId);
		HashSet<IOperation> sourceClassCallingMethods = computeClassCallingEntities(
				aModel, entityId);

		// sort the relations map according to the shared dependencies
		HashMap<String, Double> relatedEntitiesMap = new HashMap<String, Double>();
		HashSet<IOperation> candidateClassCalledMethods, candidateClassCallingMethods;
		Iterator<IFirstClassEntity> iterOnTopEntities = aModel
				.getIteratorOnTopLevelEntities();
		while (iterOnTopEntities.hasNext()) {
			IFirstClassEntity entity = iterOnTopEntities
					.next();
			if (!(entity instanceof IGhost)
					&& !entity.getID().equals(entityId)) {
				// the candidate class id
				candidateClassCalledMethods = computeClassCalledMethods(entity
						.getDisplayID());
				candidateClassCallingMethods = computeClassCallingMethods(
						aModel, entityId, sourceClassCallingMethods);
				// computing the shared method calls
				double sharedMethodcall = UtilRefactoring.getDistance(
						sourceClassCalledMethods, candidateClassCalledMethods)
						+ UtilRefactoring.getDistance(
								sourceClassCallingMethods,
								candidateClassCallingMethods);
				// to select and update the final list
				if (relatedEntitiesMap.size() < numberOfRelatedEntities) {
					relatedEntitiesMap.put(entity.getDisplayID(),
							sharedMethodcall);
				} else {
					// Once full, the new entity replaces the first held entry, in HashMap
					// iteration order, whose score is lower than the new score, not necessarily
					// the lowest; for held scores {a:1, b:5} met in that order, a new score 3
					// replaces a.
					String removeRelatedEntity = null;
					for (String myKey : relatedEntitiesMap.keySet()) {
						if (sharedMethodcall > relatedEntitiesMap.get(myKey)) {
							relatedEntitiesMap.put(entity.getDisplayID(),
									sharedMethodcall);
							removeRelatedEntity = myKey;
							break;
						}
					}
					// to remove the replaced element from the list
					if (removeRelatedEntity != null)
						relatedEntitiesMap.remove(removeRelatedEntity);
				}
			}
		}

		return new HashSet<String>(
				relatedEntitiesMap.keySet());
	}

	/**
	 * For each given operation, the entity found from the operation's path supplies its newly
	 * defined methods, and every operation those methods invoke on the candidate class is
	 * collected.
	 */
	@SuppressWarnings("unchecked")
	private HashSet<IOperation> computeClassCallingMethods(
			IIdiomLevelModel aModel, String candidateId,
			HashSet<IOperation> sourceClassCallingMethods) {
		IOperation currentMethod;
		ClassPrimitives classPrimitives = ClassPrimitives.getInstance();
		HashSet<IOperation> candidateClassCallingMethods = new HashSet<IOperation>();
		IFirstClassEntity candidateClass = _abstractModel
				.getTopLevelEntityFromID(candidateId);
		for (IOperation currentOperation : sourceClassCallingMethods) {
			char[] methodPath = currentOperation.getPath();
			IFirstClassEntity currentEntity = _abstractModel
					.getTopLevelEntityFromID(methodPath);
			Collection implementedMethods = classPrimitives
					.listOfNewMethods(currentEntity);
			Iterator iteratorOnEntityConst = implementedMethods.iterator();
			while (iteratorOnEntityConst.hasNext()) {
				currentMethod = (IOperation) iteratorOnEntityConst.next();
				if (currentMethod instanceof IMethod) {
					Iterator<IConstituent> iterOnConstituents = ((IMethod) currentMethod)
							.getIteratorOnConstituents(IMethodInvocation.class);
					while (iterOnConstituents.hasNext()) {
						IMethodInvocation iMI = (IMethodInvocation) iterOnConstituents
								.next();
						if (iMI.getTargetEntity().equals(candidateClass)) {
							candidateClassCallingMethods.add(iMI
									.getCalledMethod());
						}
					}
				}
			}

		}
		return candidateClassCallingMethods;
	}

	/**
	 * Collects the operations of the source class that are invoked from methods of every other
	 * non-ghost entity; the result holds the called operations, not the callers.
	 */
	@SuppressWarnings("unchecked")
	private HashSet<IOperation> computeClassCallingEntities(
			IIdiomLevelModel aModel, String entityId) {
		IOperation currentMethod;
		ClassPrimitives classPrimitives = ClassPrimitives.getInstance();
		Iterator<IFirstClassEntity> iterOnTopEntities = aModel
				.getIteratorOnTopLevelEntities();
		HashSet<IOperation> sourceClassCallingMethods = new HashSet<IOperation>();
		IFirstClassEntity sourceClass = _abstractModel
				.getTopLevelEntityFromID(entityId);
		while (iterOnTopEntities.hasNext()) {
			IFirstClassEntity entity = iterOnTopEntities
					.next();
			if (!(entity instanceof IGhost)
					&& !entity.getID().equals(sourceClass.getID())) {
				Collection implementedMethods = classPrimitives
						.listOfNewMethods(entity);
				Iterator iteratorOnEntityConst = implementedMethods.iterator();
				while (iteratorOnEntityConst.hasNext()) {
					currentMethod = (IOperation) iteratorOnEntityConst.next();
					if (currentMethod instanceof IMethod) {
						Iterator<IConstituent> iterOnConstituents = ((IMethod) currentMethod)
								.getIteratorOnConstituents(IMethodInvocation.class);
						while (iterOnConstituents.hasNext()) {
							IMethodInvocation iMI = (IMethodInvocation) iterOnConstituents
									.next();
							// Invocations are matched by comparing the target entity with the
							// source class using equals.
							if (iMI.getTargetEntity().equals(sourceClass)) {
								sourceClassCallingMethods
										.add(iMI.getCalledMethod());
							}
						}
					}
				}
			}
		}
		return sourceClassCallingMethods;
	}

	/**
	 * Gathers each operation that the class's methods invoke on non-ghost targets; the entity must
	 * exist in _abstractModel.
	 */
	@SuppressWarnings("unchecked")
	private HashSet<IOperation> computeClassCalledMethods(String entityId) {
		HashSet<IOperation> sourceClassCalledMethods = new HashSet<IOperation>();
		IFirstClassEntity sourceClass = _abstractModel
				.getTopLevelEntityFromID(entityId);
		Iterator<IConstituent> iterOnEntityConstituents = sourceClass
				.getIteratorOnConstituents(IMethod.class);
		while (iterOnEntityConstituents.hasNext()) {
			IConstituent elt = iterOnEntityConstituents.next();
			Iterator<IConstituent> iterOnConstituents = ((IMethod) elt)
					.getIteratorOnConstituents(IMethodInvocation.class);
			while (iterOnConstituents.hasNext()) {
				IMethodInvocation iMI = (IMethodInvocation) iterOnConstituents
						.next();
				// calls to methods defined in libraries target ghosts even
				// when the called method is not null, so ghosts are skipped
				if (iMI.getCalledMethod() != null
						&& !(iMI.getTargetEntity() instanceof IGhost)) {
					sourceClassCalledMethods.add(iMI.getCalledMethod());
				}
			}

		}
		return sourceClassCalledMethods;
	}

	/**
	 * Looks for the single class inheriting from the speculative class; more than one inheriting
	 * entity throws a RuntimeException, which propagates out of candidate generation.
	 */
	private String getValidTargetToPullupFromSpeculativeGen(String entityId) {
		IFirstClassEntity sourceClass = (IFirstClassEntity) _abstractModel
				.getTopLevelEntityFromID(entityId);
		@SuppressWarnings("rawtypes")
		Iterator iteratorOnInheritingEnt = sourceClass
				.getIteratorOnInheritingEntities();
		int numberOfInheritance = 0;
		IFirstClassEntity targetClass = null;
		while (iteratorOnInheritingEnt.hasNext()) {
			targetClass = (IFirstClassEntity) iteratorOnInheritingEnt.next();
			numberOfInheritance++;
		}
		if (numberOfInheritance > 1) {
			throw new RuntimeException(
					"There are more than one inheriting entities");
		}
		// A member-class child yields null, and the caller then creates no operation.
		if (targetClass instanceof IMemberClass) {// member classes are not
													// valid targets
			return null;
		} else {
			return targetClass.getDisplayID();
		}
	}

	/**
	 * Returns the comma-separated items inside parentheses; since each match overwrites the last,
	 * the final pair wins, so "a(x)b(y,z)" gives ["y", "z"]. Items are not trimmed, so "m(int,
	 * String)" gives "int" and " String".
	 */
	private static ArrayList<String> parseParameters(String idString) {
		String[] tempParams = null;
		ArrayList<String> list = new ArrayList<String>();
		Pattern regexPattern = Pattern.compile("\\(([^)]+)\\)");
		Matcher regexMatcher = regexPattern.matcher(idString);

		while (regexMatcher.find()) {
			tempParams = regexMatcher.group(1).split(",");
		}

		for (String name : tempParams) {
			list.add(name);
		}
		return list;
	}

	/**
	 * Must be set before a model-generation method runs, since generateModel reads it then.
	 */
	public final void setGenerateFromSourceCode(int generateFromSourceCode) {
		this.generateFromSourceCode = generateFromSourceCode;
	}

	/**
	 * Any exception, including the deliberate one for an empty model, is printed with the path and
	 * null is returned, so callers see failure only as a null model.
	 */
	private IIdiomLevelModel generateModel(String aSourceFilePath) {
		IIdiomLevelModel aModel = null;

		System.out.print("Analysing ");
		System.out.print(aSourceFilePath);
		System.out.println("...");

		try {
			if (generateFromSourceCode == 1) {
				aModel = ModelGenerator
						.generateModelFromJavaFilesDirectoriesUsingEclipse(aSourceFilePath);
			} else if (generateFromSourceCode == 2) {
				aModel = ModelGenerator.generateModelFromJAR(aSourceFilePath);

			} else {
				aModel = ModelGenerator
						.generateModelFromClassFilesDirectories(new String[] { aSourceFilePath });
			}
			// A model with no constituents is treated as a failed read.
			if (aModel == null || aModel.getNumberOfConstituents() == 0) {
				throw new Exception("Abstract Model Empty");
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println("--");
			System.err.print("Problem with: ");
			System.err.println(aSourceFilePath);
			System.err.println("--");
		}
		return aModel;
	}

	/**
	 * The index is a position in the list, not the operation's node ID.
	 */
	public RefactoringOperation get_refactoringOperation(int index) {
		return _RefactoringCandidatesList.get(index);
	}

	/**
	 * Returns 0 before any candidate list has been built.
	 */
	public int numberOfRefactoringOpportunities() {
		if (_RefactoringCandidatesList != null) {
			return _RefactoringCandidatesList.size();
		}
		return 0;
	}

	/**
	 * HashSet accepts null, so an operation without a target adds a null element; the catch
	 * handles a null operation.
	 */
	public void generatelistOfModifiedClasses(RefactoringOperation ro) {
		try {
			_modifiedClasses.add(ro.get_sourceClass());
			_modifiedClasses.add(ro.get_targetClass());
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Applies one operation to _testModel, so generateTestModel must run first. It returns 1 and
	 * marks the operation executed on success, returns -1 on a caught failure, and returns 0 for a
	 * type with no branch here without touching its status.
	 */
	public int evaluateNode(RefactoringOperation ro) {
		if (ro == null) {
			String msg = "The refactoring operation to evaluate is null";
			_logger.warning(msg);
			throw new RuntimeException(msg);
		}
		// extractClass uses the original model only as a clone source when _testModel is null;
		// here it receives the test model directly.
		if (ro.get_type().equals(refactoringOperationTypes.extractClass)) {
			try {
				extractClass((IIdiomLevelModel) _abstractModel,
						ro.get_sourceClass(), this._testModel);
				ro.set_executedStatus(ExecutedStatus.executed);
				return 1;
			} catch (FormatException e) {
				_logger.warning("Cannot apply refactoring operation to model \n "
						+ ro.toString()
						+ "\n In operation: "
						+ ro.hashCode() + "\n" + e.toString());
				ro.set_executedStatus(ExecutedStatus.executed_fail);
				return -1;
			}
		} else if (ro.get_type().equals(
				refactoringOperationTypes.introduceParameterObject)) {
			try {
				this.introduceParameterObject(ro);
				ro.set_executedStatus(ExecutedStatus.executed);
				return 1;
			} catch (FormatException | NullPointerException e) {
				ro.set_executedStatus(ExecutedStatus.executed_fail);
				return -1;
			}
		} else if (ro.get_type().equals(refactoringOperationTypes.moveMethod)) {
			return moveMethod2Entity(ro);
		} else if (ro.get_type().equals(
				refactoringOperationTypes.InlineClass)) {
			try {
				inlineClass(ro);
				ro.set_executedStatus(ExecutedStatus.executed);
				return 1;
			} catch (FormatException | NullPointerException e) {
				ro.set_executedStatus(ExecutedStatus.executed_fail);
				return -1;
			}
		} else if (ro.get_type().equals(
				refactoringOperationTypes.CollapseHierarchy)) {
			try {
				collapseHierarchy(ro);
				ro.set_executedStatus(ExecutedStatus.executed);
				return 1;
			} catch (ModelDeclarationException e) {
				_logger.warning(e.getMessage());
				ro.set_executedStatus(ExecutedStatus.executed_fail);
				return -1;
			}
		} else if (ro.get_type().equals(
				refactoringOperationTypes.refactSpaghettiCode)) {
			// The superclass holding the static fields is extracted before the long method; if the
			// second step throws, the first change stays in the test model.
			try {
				extractSuperClass(ro);
				extractLongMethod2Class(ro);
				ro.set_executedStatus(ExecutedStatus.executed);
				return 1;
			} catch (ModelDeclarationException | FormatException
					| NoSuchElementException e) {
				_logger.warning(e.getMessage());
				return -1;
			}
		} else if (ro.get_type().equals(
				refactoringOperationTypes.replaceInheritancewDelegation)) {
			try {
				replaceInheritancewDelegation(ro);
				ro.set_executedStatus(ExecutedStatus.executed);
				return 1;
			} catch (ModelDeclarationException e) {
				_logger.warning(e.getMessage());
				ro.set_executedStatus(ExecutedStatus.executed_fail);
				return -1;
			}
		} else if (ro.get_type().equals(
				refactoringOperationTypes.BindingResources2Early)) {
			try {
				refacBindingRsc2EarlyClass(ro);
				ro.set_executedStatus(ExecutedStatus.executed);
				return 1;
			} catch (ModelDeclarationException | NullPointerException e) {
				_logger.warning(e.getMessage());
				ro.set_executedStatus(ExecutedStatus.executed_fail);
				return -1;
			}
		} else if (ro.get_type().equals(
				refactoringOperationTypes.ReleasingResources2Late)) {
			try {
				refactReleasingRsc2LateClass(ro);
				ro.set_executedStatus(ExecutedStatus.executed);
				return 1;
			} catch (ModelDeclarationException | NullPointerException e) {
				_logger.warning(e.getMessage());
				ro.set_executedStatus(ExecutedStatus.executed_fail);
				return -1;
			}
		} else if (ro.get_type().equals(
				refactoringOperationTypes.NoLowMemoryResolution)) {
			try {
				addMemoryResolution(ro);
				ro.set_executedStatus(ExecutedStatus.executed);
				return 1;
			} catch (NullPointerException e) {
				_logger.warning(e.getMessage());
				ro.set_executedStatus(ExecutedStatus.executed_fail);
				return -1;
			}
		}

		return 0;
	}

	/**
	 * Adds an empty method with ID "onLowMemory()" to the source class; its two code lines start
	 * out null, and a missing class makes this throw, which evaluateNode reports as failure.
	 */
	private void addMemoryResolution(RefactoringOperation ro) {
		IFirstClassEntity sourceClass = _testModel.getTopLevelEntityFromID(ro
				.get_sourceClass());
		String newMethodName = "onLowMemory";
		String newMethodId = newMethodName.concat("()");
		IMethod newMethod = Factory.getInstance().createMethod(
				newMethodId.toCharArray(), newMethodName.toCharArray());
		newMethod.setCodeLines(new String[2]);
		sourceClass.addConstituent(newMethod);
	}

	/**
	 * Moves the first removeUpdates invocation found in onDestroy into onPause, creating an empty
	 * onPause() method when the class has none; a class without onDestroy throws
	 * NullPointerException, which evaluateNode turns into a failure.
	 */
	private void refactReleasingRsc2LateClass(RefactoringOperation ro) {
		IFirstClassEntity sourceClass = _testModel.getTopLevelEntityFromID(ro
				.get_sourceClass());
		IMethod onDestroyMethod = (IMethod) sourceClass
				.getConstituentFromName("onDestroy");

		IMethodInvocation MethodInvocationthatRelRsc2Late = null;
		Iterator<IConstituent> iterOnMethodConstituents = onDestroyMethod
				.getIteratorOnConstituents(IMethodInvocation.class);
		char[] MIthatRelRsc2LateID = null;
		while (iterOnMethodConstituents.hasNext()) {
			IMethodInvocation iMI = (IMethodInvocation) iterOnMethodConstituents
					.next();
			// Invocations whose called method is unresolved are skipped, and the loop stops at the
			// first match, so only one invocation moves.
			if (iMI.getCalledMethod() != null
					&& iMI.getCalledMethod().getDisplayName()
							.equals("removeUpdates")) {
				MIthatRelRsc2LateID = iMI.getID();
				MethodInvocationthatRelRsc2Late = iMI;
				break;
			}
		}

		IMethod onPauseMethod = (IMethod) sourceClass.getConstituentFromName("onPause");
		if (onPauseMethod == null) {
			String newMethodName = "onPause";
			String newMethodId = newMethodName.concat("()");
			onPauseMethod = Factory.getInstance().createMethod(
					newMethodId.toCharArray(), newMethodName.toCharArray());
			onPauseMethod.setCodeLines(new String[2]);
			sourceClass.addConstituent(onPauseMethod);
		}
		// The invocation is removed from onDestroy by ID and then added to onPause, so it ends up
		// under a single method.
		onDestroyMethod.removeConstituentFromID(MIthatRelRsc2LateID);
		onPauseMethod.addConstituent(MethodInvocationthatRelRsc2Late);

	}

	/**
	 * Mirrors the releasing case: the first requestLocationUpdates invocation in onCreate moves
	 * into onResume, creating an empty onResume() method when absent.
	 */
	private void refacBindingRsc2EarlyClass(RefactoringOperation ro) {
		// onCreate

		IFirstClassEntity sourceClass = _testModel.getTopLevelEntityFromID(ro
				.get_sourceClass());
		IMethod onCreateMethod = (IMethod) sourceClass
				.getConstituentFromName("onCreate");

		IMethodInvocation MethodInvocationthatBindsRsc2Early = null;
		Iterator<IConstituent> iterOnMethodConstituents = onCreateMethod
				.getIteratorOnConstituents(IMethodInvocation.class);
		char[] MIthatBindsRsc2EarlyID = null;
		while (iterOnMethodConstituents.hasNext()) {
			IMethodInvocation iMI = (IMethodInvocation) iterOnMethodConstituents
					.next();
			if (iMI.getCalledMethod() != null
					&& iMI.getCalledMethod().getDisplayName()
							.equals("requestLocationUpdates")) {
				MIthatBindsRsc2EarlyID = iMI.getID();
				MethodInvocationthatBindsRsc2Early = iMI;
				break;
			}
		}

		IMethod onResumeMethod = (IMethod) sourceClass.getConstituentFromName("onResume");
		if (onResumeMethod == null) {
			String newMethodName = "onResume";
			String newMethodId = newMethodName.concat("()");
			onResumeMethod = Factory.getInstance().createMethod(
					newMethodId.toCharArray(), newMethodName.toCharArray());
			onResumeMethod.setCodeLines(new String[2]);
			sourceClass.addConstituent(onResumeMethod);
		}
		onCreateMethod.removeConstituentFromID(MIthatBindsRsc2EarlyID);
		onResumeMethod.addConstituent(MethodInvocationthatBindsRsc2Early);
	}



	/**
	 * Replaces the child's inheritance from parent with a private field of the parent's type:
	 * invocations of inherited methods in the child's declared methods are redirected through that
	 * field to the parent, and the inheritance link is removed last.
	 */
	private void replaceInheritancewDelegation(RefactoringOperation ro) {

		IFirstClassEntity child = null;
		IFirstClassEntity parent = null;
		try {
			child = _testModel.getTopLevelEntityFromID(ro.get_sourceClass());
			parent = _testModel.getTopLevelEntityFromID(ro.get_targetClass());
		} catch (NullPointerException e) {

		}
		// A random double gives a unique-looking name; replacing '.' with '0' keeps it an
		// identifier, e.g. 0.25 becomes "Field0025".
		String sequentialName = "Field" + rnd.nextDouble();
		sequentialName = sequentialName.replace('.', '0');
		char[] typeName = parent.getID();
		int cardinality = 1;
		char[] charArraySeqName = sequentialName.toCharArray();
		IField newField = Factory.getInstance().createField(charArraySeqName,
				charArraySeqName, typeName, cardinality);
		newField.setPrivate(true);
		child.addConstituent(newField);

		ClassPrimitives classPrimitives = ClassPrimitives.getInstance();
		// to compute the methods implemented by the parent-child that must be
		// replaced within the child
		Collection inheritedMethods = classPrimitives
				.listOfInheritedMethods(child);
		Collection declaredMethods = classPrimitives
				.listOfDeclaredMethods(child);
		Iterator iterOnDeclaredMethod = declaredMethods.iterator();

		// to collect all the methods in the child that access the inherited
		// methods
		while (iterOnDeclaredMethod.hasNext()) {
			IOperation elt = (IOperation) iterOnDeclaredMethod.next();
			if (elt instanceof IMethod) {
				Iterator<IConstituent> iterOnMethodConstituents = ((IMethod) elt)
						.getIteratorOnConstituents(IMethodInvocation.class);
				// to replace inheritance with delegation through the new
				// calling field
				while (iterOnMethodConstituents.hasNext()) {
					IMethodInvocation iMI = (IMethodInvocation) iterOnMethodConstituents
							.next();
					// Only invocations resolving to an inherited method are rewired; calls to the
					// child's own or other methods keep their targets.
					if (iMI.getCalledMethod() != null
							&& inheritedMethods.contains(iMI.getCalledMethod())) {
						List cf = new ArrayList();
						cf.add(newField);
						iMI.setCallingField(cf);
						iMI.setTargetEntity(parent);
						iMI.setFieldDeclaringEntity(child);
						iMI.setType(8);
					}
				}
			}
		}

		// removing inheritance from child
		child.removeInheritedEntity(parent);
	}

	/**
	 * Creates a class and moves into it each listed static field still present in the source; the
	 * class joins the source's package and becomes the source's parent only when it received a
	 * field, otherwise it is discarded, although createNewClass has already recorded its ID.
	 */
	private void extractSuperClass(RefactoringOperation ro)
			throws ModelDeclarationException, FormatException,
			NoSuchElementException {
		IFirstClassEntity sourceClass = _testModel.getTopLevelEntityFromID(ro
				.get_sourceClass());
		String sourceClassPath = new String(sourceClass.getPath());

		IFirstClassEntity newClass = createNewClass(sourceClass);
		newClass.setPurpose("refSC");

		Set<String> globalVariables = ro.get_staticFields();
		for (String fieldId : globalVariables) {
			IField variable = (IField) sourceClass
					.getConstituentFromID(fieldId);
			if (variable != null) {
				sourceClass.removeConstituentFromID(fieldId.toCharArray());
				newClass.addConstituent(variable);
			}
		}

		// to add the superclass only if it owns static variables
		if (newClass.getNumberOfConstituents(IField.class) > 0) {
			// The container is found from the path read before any change, using the test model.
			IContainer myPackage = Finder.findContainer(sourceClassPath,
					_testModel);
			myPackage.addConstituent(newClass);
			sourceClass.addInheritedEntity(newClass);
		}

	}

	/**
	 * The operation's source is the parent and its target the inheriting child, as set by
	 * candidate generation. Every child constituent goes into the parent, replacing any parent
	 * constituent with the same ID; the parent becomes concrete and the child is emptied, while
	 * updateSequenceMethodCallSites later removes the child from the model.
	 */
	private void collapseHierarchy(RefactoringOperation ro)
			throws ModelDeclarationException {
		String childClassId = ro.get_targetClass();
		String parentClassId = ro.get_sourceClass();

		IFirstClassEntity childClass = _testModel
				.getTopLevelEntityFromID(childClassId);
		IFirstClassEntity parentClass = _testModel
				.getTopLevelEntityFromID(parentClassId);

		// to move the elements of the subclass to the parentclass
		Iterator<IConstituent> iteratorOnConstituents = childClass
				.getIteratorOnConstituents();
		while (iteratorOnConstituents.hasNext()) {
			IConstituent constituent = iteratorOnConstituents.next();
			// constituents of the child replace those of the parent having
			// the same ID
			if (parentClass.doesContainConstituentWithID(constituent.getID())) {
				parentClass.removeConstituentFromID(constituent.getID());
			}
			parentClass.addConstituent(constituent);
		}

		parentClass.setAbstract(false);
		childClass.removeAllConstituent();
	}

	/**
	 * Returns pairs of method display ID and target class display ID, one for each method of the
	 * source class for which extractCandidateMoveMethod finds a target.
	 */
	private ArrayList<String[]> generateMoveMethodRefOppEntities(
			IIdiomLevelModel aModel, String sourceEntityId) {

		ArrayList<String[]> refactoringCandidates = new ArrayList<String[]>();
		ArrayList<IOperation> calledmethods = new ArrayList<IOperation>();
		String[] candidateParameters;
		IFirstClassEntity sourceEntity = aModel
				.getTopLevelEntityFromID(sourceEntityId);

		Iterator<IConstituent> iterOnEntityConstituents = sourceEntity
				.getIteratorOnConstituents(IMethod.class);
		while (iterOnEntityConstituents.hasNext()) {
			IConstituent elt = iterOnEntityConstituents.next();
			// The same list is reused for each method, so it is cleared to keep one method's calls
			// from counting for the next.
			calledmethods.clear();
			Iterator<IConstituent> iterOnConstituents = ((IMethod) elt)
					.getIteratorOnConstituents(IMethodInvocation.class);
			while (iterOnConstituents.hasNext()) {
				IMethodInvocation iMI = (IMethodInvocation) iterOnConstituents
						.next();
				// calls to methods defined in libraries target ghosts even
				// when the called method is not null, so ghosts are skipped
				if (iMI.getCalledMethod() != null
						&& !(iMI.getTargetEntity() instanceof IGhost)) {
					calledmethods.add(iMI.getCalledMethod());
				}
			}
			candidateParameters = extractCandidateMoveMethod(aModel,
					calledmethods, sourceEntity, elt);
			if (candidateParameters != null) {
				refactoringCandidates.add(candidateParameters);
			}
		}
		return refactoringCandidates;
	}

	/**
	 * Chooses the concrete IClass, other than the source, whose newly defined methods the given
	 * method calls most often. Because the comparison is strict and the maximum starts at 0, a
	 * class needs at least one call and ties keep the first class found; with counts A=2, B=3, C=3
	 * the choice is B. Classes flagged as large are rejected.
	 */
	@SuppressWarnings("unchecked")
	private String[] extractCandidateMoveMethod(IIdiomLevelModel aModel,
			ArrayList<IOperation> calledmethods,
			IFirstClassEntity sourceEntity, IConstituent elt) {
		String[] refactoringParameters = null;
		int maxEntitiesAccessed = 0;
		int entitiesAccessed;
		IOperation currentMethod;
		ClassPrimitives classPrimitives = ClassPrimitives.getInstance();
		Iterator<IFirstClassEntity> iterOnTopEntities = aModel
				.getIteratorOnTopLevelEntities();
		IFirstClassEntity candidateEntity = null;
		while (iterOnTopEntities.hasNext()) {
			entitiesAccessed = 0;// preparing for the next candidate
			IFirstClassEntity entity = iterOnTopEntities
					.next();
			if (entity instanceof IClass
					&& !entity.getID().equals(sourceEntity.getID())) {
				// Abstract classes are skipped, and only IClass entities are considered, so ghosts
				// and interfaces never become targets.
				if (!entity.isAbstract()) {// abstract classes are not targets
					Collection implementedMethods = classPrimitives
							.listOfNewMethods(entity);
					Iterator iteratorOnEntityConst = implementedMethods
							.iterator();
					while (iteratorOnEntityConst.hasNext()) {
						currentMethod = (IOperation) iteratorOnEntityConst
								.next();
						if (currentMethod instanceof IMethod) {
							if (calledmethods.contains(currentMethod)) {
								entitiesAccessed++;
							}
						}
					}

					// to validate that no nameSake exists into the class
					// A class that already has a constituent with the method's ID is never a
					// target.
					IMethod nameSake = (IMethod) entity.getConstituentFromID(elt
							.getID());
					if (nameSake == null) {// only evaluates when no namesake
											// constituent exists
						if (entitiesAccessed > maxEntitiesAccessed
								&& this.getValidCandidateEntityToMoveMethod(entity) != null) {
							candidateEntity = entity;
							maxEntitiesAccessed = entitiesAccessed;
						}
					}
				}
			}
		}
		if (candidateEntity != null) {
			refactoringParameters = new String[] { elt.getDisplayID().intern(),
					candidateEntity.getDisplayID().intern() };
		}
		return refactoringParameters;
	}

	/**
	 * Returns the entity itself, or null when its smell list has LargeClassLowCohesion or
	 * LargeClass; callers only test the result against null.
	 */
	private IFirstClassEntity getValidCandidateEntityToMoveMethod(
			IFirstClassEntity entity) {
		IFirstClassEntity candidateEntity = null;
		@SuppressWarnings("unchecked")
		ArrayList<HashMap<antiPatternsProp, Object>> antipatterns = _mapOfAntiPatterns
				.get_mapofSmells().get(entity.getDisplayID());
		// entities that are already large classes are not valid targets
		boolean IsComplexorLargeClass = false;
		if (antipatterns != null) {
			Iterator<HashMap<antiPatternsProp, Object>> iteratorOnHashMap = antipatterns
					.iterator();
			while (iteratorOnHashMap.hasNext()) {
				HashMap<antiPatternsProp, Object> map = iteratorOnHashMap
						.next();
				if (map.get(antiPatternsProp.APName).equals(
						"LargeClassLowCohesion")
						|| map.get(antiPatternsProp.APName).equals("LargeClass")) {
					IsComplexorLargeClass = true;
					break;
				}
			}
		}
		if (!IsComplexorLargeClass) {
			candidateEntity = entity;
		}
		return candidateEntity;
	}

	/**
	 * A method qualifies when its parameter count exceeds 80 percent of the detected bound: with a
	 * bound of 5, fuzziness is 1, so methods with more than 4 parameters, i.e. 5 or more, are
	 * returned by display ID. Only methods declared in the class are checked.
	 */
	private ArrayList<String> getMethodsWithManyParameters(
			IAbstractLevelModel anAbstractLevelModel, String entityName,
			double NoParamMaxBound) {
		IFirstClassEntity entity = anAbstractLevelModel
				.getTopLevelEntityFromID(entityName);
		ArrayList<String> methodsWithManyParameters = new ArrayList<String>();
		ClassPrimitives classPrimitives = ClassPrimitives.getInstance();
		List methods = classPrimitives.listOfDeclaredMethods(entity);
		Iterator iteratorOnMethods = methods.iterator();
		IOperation m;
		double fuzziness = NoParamMaxBound * .2;
		while (iteratorOnMethods.hasNext()) {// for each method determine the
												// number of parameters
			m = (IOperation) iteratorOnMethods.next();
			if (m.getNumberOfConstituents(IParameter.class) > NoParamMaxBound
					- fuzziness) {
				methodsWithManyParameters.add(m.getDisplayID());
			}
		}
		return methodsWithManyParameters;
	}

	/**
	 * The map supplies the "source", "target" and "name" keys; entities are looked up in
	 * testModel, while the call-site update that follows walks _testModel.
	 */
	@SuppressWarnings("unused")
	private void moveMethod(RefactoringOperation ro,
			IIdiomLevelModel testModel, HashMap<String, Object> map) {
		IFirstClassEntity entityOrigin = testModel
				.getTopLevelEntityFromID((String) map.get("source"));
		IFirstClassEntity entityDestin = testModel
				.getTopLevelEntityFromID((String) map.get("target"));
		IConstituent elt = entityOrigin.getConstituentFromID((String) map
				.get("name"));
		if (elt != null) {
			if (entityDestin.getConstituentFromID((String) map.get("name")) != null) {
				Logger.getLogger(getClass().getName()).warning(
						"The constituent proposed in the ref. op."
								+ " already exists in the target entity"
								+ "\nrefactoring Op:" + map.toString());
			} else {
				entityOrigin.removeConstituentFromID(elt.getID());
				entityDestin.addConstituent(elt);
				updateMethodCallSites(entityDestin, entityOrigin,
						elt.getDisplayID());
			}
		} else {
			Logger.getLogger(getClass().getName()).warning(
					"Cannot apply refactoring operation to model \n "
							+ ro.toString() + "\n In operation: "
							+ ro.hashCode());
		}

	}

	/**
	 * Fails with -1 when the destination already holds a constituent with the method's ID, or when
	 * a lookup or cast throws; call sites are not changed here but later in
	 * updateSequenceMethodCallSites.
	 */
	private int moveMethod2Entity(RefactoringOperation ro) {
		String sourceClassName = ro.get_sourceClass();
		try {
			String destinyClassName = ro.get_targetClass();
			String methodName = ro.get_methodName();

			IFirstClassEntity destinyClass = _testModel
					.getTopLevelEntityFromID(destinyClassName);
			// the method cannot be moved if the target already has it
			if (destinyClass.getConstituentFromID(methodName) != null) {
				ro.set_executedStatus(ExecutedStatus.executed_fail);
				return -1;
			} else {
				IFirstClassEntity originClass = _testModel
						.getTopLevelEntityFromID(sourceClassName);
				IMethod method2Move = (IMethod) originClass
						.getConstituentFromID(methodName);
				// The method is taken out of its origin before being added to the destination,
				// leaving a single owner.
				originClass.removeConstituentFromID(methodName.toCharArray());
				destinyClass.addConstituent(method2Move);
			}
			ro.set_executedStatus(ExecutedStatus.executed);
		} catch (NullPointerException | ClassCastException
				| NoSuchElementException e) {
			ro.set_executedStatus(ExecutedStatus.executed_fail);
			return -1;
		}
		return 1;
	}

	/**
	 * For each listed method, builds a parameter-object class holding one private field, one
	 * constructor parameter and one public getter per original parameter, then replaces the
	 * method's parameters with a single parameter of that class. A method with no parameters
	 * leaves its new class out of the model, though its ID is still recorded.
	 */
	private void introduceParameterObject(RefactoringOperation ro)
			throws FormatException {
		String sourceClassId = ro.get_sourceClass();
		IFirstClassEntity sourceClass = _testModel
				.getTopLevelEntityFromID(sourceClassId);
		String sourceClassPath = new String(sourceClass.getPath());
		IConstructor constructor;
		Iterator<IConstituent> iterOnMethodConstituents = null;
		ArrayList<String> listOfParameters;
		List<String> methods = ro.get_methods();

		IContainer myPackage = Finder.findContainer(sourceClassPath, _testModel);
		// moves the code related to the parameters for the new parameter object
		for (String methodId : methods) {
			IFirstClassEntity classParameterObject = this
					.createNewClass(sourceClass);
			classParameterObject.setPurpose("IPO");
			IConstituent elt = sourceClass.getConstituentFromID(methodId);
			iterOnMethodConstituents = ((IOperation) elt)
					.getIteratorOnConstituents(IParameter.class);
			listOfParameters = new ArrayList<String>();
			constructor = Factory.getInstance().createConstructor(
					"<init>()".toCharArray(), classParameterObject.getName());

			while (iterOnMethodConstituents.hasNext()) {
				IParameter par = (IParameter) iterOnMethodConstituents.next();
				// Field names come from the random generator with '.' replaced by '0'; the getter
				// name is "get_" followed by that field name.
				String sequentialName = "Field" + rnd.nextDouble();
				sequentialName = sequentialName.replace('.', '0');
				char[] typeName = par.getTypeName();
				int cardinality = par.getCardinality();
				char[] charArraySeqName = sequentialName.toCharArray();
				IField newField = Factory.getInstance().createField(
						charArraySeqName, charArraySeqName, typeName,
						cardinality);
				newField.setPrivate(true);
				classParameterObject.addConstituent(newField);
				IParameter parameter = Factory.getInstance().createParameter(
						par.getType(), cardinality);
				constructor.addConstituent(parameter);
				listOfParameters.add(par.getDisplayID());
				char[] charArrayGetSeqName = ("get_" + sequentialName)
						.toCharArray();
				IGetter newGetter = Factory.getInstance().createGetter(
						charArrayGetSeqName, charArrayGetSeqName);
				newGetter.setReturnType(typeName);
				newGetter.setCardinality(cardinality);
				newGetter.setVisibility(Modifier.PUBLIC);
				newGetter.setCodeLines(new String[2]);
				classParameterObject.addConstituent(newGetter);
			}

			// Only a method that had parameters receives the new class, constructor and rewritten
			// signature.
			if (listOfParameters.size() > 0) {
				classParameterObject.addConstituent(constructor);
				myPackage.addConstituent(classParameterObject);
				Iterator<IConstituent> IterOnGetterConst = classParameterObject
						.getIteratorOnConstituents(IGetter.class);
				while (IterOnGetterConst.hasNext()) {
					IGetter getter = (IGetter) IterOnGetterConst.next();
					// The invocation kind is 3 when the source class is static and 7 otherwise.
					int typeofMethodInvocation = 7;
					if (sourceClass.isStatic()) {
						typeofMethodInvocation = 3;
					}
					Factory.getInstance().createMethodInvocation(
							typeofMethodInvocation, getter.getCardinality(),
							getter.getVisibility(), classParameterObject);
				}

				// replacing the parameter list with the new parameter object
				IParameter newObject = Factory.getInstance().createParameter(
						classParameterObject, 1);// cardinality 1: a simple
													// parameter
				((IOperation) elt).addConstituent(newObject);
				for (String parameter : listOfParameters) {
					((IOperation) elt).removeConstituentFromID(parameter
							.toCharArray());
				}
			}
		}

		sourceClass.setPurpose("SIPO");

	}

	/**
	 * Copies each constituent of the lazy class into the target unless it is a constructor whose
	 * display ID contains "<init>" or the target already has that ID, so clashing members are
	 * dropped; the source is then emptied, and updateSequenceMethodCallSites removes it later.
	 */
	private void inlineClass(RefactoringOperation ro) throws FormatException {
		String sourceClassID = ro.get_sourceClass();

		IFirstClassEntity sourceClass = _testModel
				.getTopLevelEntityFromID(sourceClassID);
		IFirstClassEntity targetClass = _testModel
				.getTopLevelEntityFromID(ro.get_targetClass());

		// to move the elements of the inlined class to the target class
		Iterator<IConstituent> iteratorOnConstituents = sourceClass
				.getIteratorOnConstituents();
		while (iteratorOnConstituents.hasNext()) {
			IConstituent constituent = iteratorOnConstituents.next();
			if (!(constituent instanceof IConstructor && constituent
					.getDisplayID().indexOf("<init>") >= 0)) {
				// constructors are not moved
				if (targetClass.getConstituentFromID(constituent.getID()) == null) {
					// only constituents that do not exist in the targetclass
					targetClass.addConstituent(constituent);
				}
			}
		}
		// final remove all constituents
		sourceClass.removeAllConstituent();

	}

	/**
	 * Weights each other IClass by how many invocations its methods make on the lazy class, then
	 * draws one at random in proportion to those weights.
	 */
	private String selectCandidate2absorbLazyClass(String sourceClassnID) {
		IFirstClassEntity sourceClass = _abstractModel
				.getTopLevelEntityFromID(sourceClassnID);
		Iterator<IFirstClassEntity> iterOnTopEntities;
		Iterator<IConstituent> iterOnEntityConstituents;
		IMethod elt;

		// selecting primary target entity by managing their relevance
		HashMap<IFirstClassEntity, Integer> mapOfInvocations = new HashMap<IFirstClassEntity, Integer>();
		iterOnTopEntities = _abstractModel.getIteratorOnTopLevelEntities();
		int sumOfNumberOfInvocations = 0;
		char[] sourceClassID = sourceClass.getID();
		boolean skipThisClass = false;
		while (iterOnTopEntities.hasNext()) {
			IFirstClassEntity entity = iterOnTopEntities
					.next();
			if (entity instanceof IClass
					&& !entity.getID().equals(sourceClassID)) {
				iterOnEntityConstituents = entity
						.getIteratorOnConstituents(IMethod.class);
				int numberofInvocations = 0;
				while (iterOnEntityConstituents.hasNext()) {
					// A class whose method ID also names a different constituent in the lazy class
					// is left out of the draw entirely.
					elt = (IMethod) iterOnEntityConstituents.next();
					if (sourceClass.getConstituentFromID(elt.getID()) != null
							&& !sourceClass.getConstituentFromID(elt.getID())
									.equals(elt)) {
						skipThisClass = true;
						break; // to prevent problem with a duplication of the
								// classes
					}
					numberofInvocations += computeInvocation(sourceClass, elt);
				}

				// The flag is cleared so the next class starts unskipped; a skipped class's
				// partial count is never added.
				if (skipThisClass) {
					skipThisClass = false;
				} else {
					mapOfInvocations.put(entity,
							numberofInvocations);
					sumOfNumberOfInvocations += numberofInvocations;
				}
			}
		}

		return selectEntitytoMoveLazyClass(mapOfInvocations,
				sumOfNumberOfInvocations);
	}

	/**
	 * Moves one long method into a new public class in the source's package and records that class
	 * as the operation's target. Only the first element of the set's iteration is used, and a null
	 * set or a method no longer in the class makes it return with no change.
	 */
	private void extractLongMethod2Class(RefactoringOperation ro)
			throws FormatException
	{
		String sourceClassId = ro.get_sourceClass();
		if (ro.get_longMethods() == null) {
			return;
		}
		String methodName = (String) ro.get_longMethods().toArray()[0];

		IFirstClassEntity sourceClass = _testModel
				.getTopLevelEntityFromID(sourceClassId);
		IMethod sourceMethod = (IMethod) sourceClass
				.getConstituentFromID(methodName);
		if (sourceMethod == null) {
			return;
		}
		IFirstClassEntity newClass = this.createNewClass(sourceClass);
		newClass.setPublic(true);

		newClass.addConstituent(sourceMethod);
		newClass.setPurpose("refSC");
		Finder.findContainer(new String(sourceClass.getPath()), _testModel)
				.addConstituent(newClass);
		// assigning the target
		ro.set_targetClass(newClass.getDisplayID());
		sourceClass.removeConstituentFromID(sourceMethod.getID());
		// A private method is made public so callers in the source class can still reach it in its
		// new class.
		if (sourceMethod.isPrivate()) {
			sourceMethod.setPublic(true);
		}
	}

	/**
	 * @param idiomLevelModel
	 *            the model from which the test model is cloned if required
	 * @param sourceClassId
	 *            the class whose constituents are shared between it and the
	 *            extracted class
	 * @param testModel
	 *            the model to be modified
	 */
	@SuppressWarnings("unused")
	private void extractClass(IIdiomLevelModel idiomLevelModel,
			String sourceClassId, IAbstractLevelModel testModel)
			throws FormatException {

		Operators operators = Operators.getInstance();
		ClassPrimitives classPrimitives = ClassPrimitives.getInstance();
		MethodPrimitives methodPrimitives = MethodPrimitives.getInstance();
		// With no test model given, the idiom-level model is cloned and the clone is cast to
		// ICodeLevelModel.
		if (testModel == null) {
			try {
				testModel = (ICodeLevelModel) idiomLevelModel.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}

		IFirstClassEntity sourceClass = testModel
				.getTopLevelEntityFromID(sourceClassId);
		String sourceClassPath = new String(sourceClass.getPath());

		// Only concrete methods are candidates for extraction.
		Collection implementedMethods = classPrimitives
				.listOfConcreteMethods(sourceClass);

		IFirstClassEntity newClass = this.createNewClass(sourceClass);
		newClass.setPublic(true);
		IContainer myPackage = Finder.findContainer(sourceClassPath, testModel);
		// moves the methods that call no sister method and share no field
		Iterator iterMethod = implementedMethods.iterator();
		Collection sisterMethods;
		while (iterMethod.hasNext()) {
			IOperation method = (IOperation) iterMethod.next();
			sisterMethods = methodPrimitives.listOfSisterMethodCalledByMethod(
					sourceClass, method);
			// A method qualifies only if it calls no other method of the class and shares no used
			// field with any other method of it.
			if (sisterMethods.size() == 0) {// pre-condition to extract a method
				Collection fieldsCalledbyCandidateMethod = methodPrimitives
						.listOfFieldsUsedByMethod(sourceClass, method);
				Iterator<IConstituent> iteratorOnMethods = sourceClass
						.getIteratorOnConstituents(IMethod.class);
				IOperation siblingMethod;
				boolean sharedFields = false;
				// to iterate on the methods of the source class
				while (iteratorOnMethods.hasNext()) {
					siblingMethod = (IOperation) iteratorOnMethods.next();
					if (!siblingMethod.equals(method)) {// excluding the method
														// from its own
														// dependences
						Collection fieldsCalledBySiblingMethod = methodPrimitives
								.listOfFieldsUsedByMethod(sourceClass,
										siblingMethod);
						if (operators.intersection(
								fieldsCalledbyCandidateMethod,
								fieldsCalledBySiblingMethod).size() > 0) {
							sharedFields = true;
							break;
						}
					}
				}
				if (!sharedFields) {
					newClass.addConstituent(method);
					// copying the related fields to the new extracted class
					Iterator iteratorOnfieldsCalledbyCandidateMethod = fieldsCalledbyCandidateMethod
							.iterator();
					while (iteratorOnfieldsCalledbyCandidateMethod.hasNext()) {
						IField entityField = (IField) iteratorOnfieldsCalledbyCandidateMethod
								.next();
						// A field that cannot be added is logged with the class and method names,
						// and the method stays in the new class.
						try {
							newClass.addConstituent(entityField);
						} catch (ModelDeclarationException e) {
							Logger.getLogger(getClass().getName()).warning(
									e.toString() + "\nentity name "
											+ sourceClass.getDisplayID()
											+ "\nMethod name:"
											+ method.getDisplayID());
						}

					}

				}
			}
		}

		// When no method qualified, the new class never enters the package, though createNewClass
		// has already recorded its ID.
		if (newClass.getNumberOfConstituents(IMethod.class) > 0) {
			myPackage.addConstituent(newClass);

			// to eliminate the extracted constituents
			Iterator<IConstituent> newClassIterator = newClass
					.getIteratorOnConstituents();
			IConstituent entityConstituent;
			// Source members are removed only after every method was checked, so the shared-field
			// tests above saw the intact class.
			while (newClassIterator.hasNext()) {
				entityConstituent = newClassIterator.next();
				sourceClass.removeConstituentFromID(entityConstituent.getID());

			}

			newClassIterator = newClass
					.getIteratorOnConstituents(IMethod.class);
			// we update methods referencing
			// the extracted constituents from the test model
			while (newClassIterator.hasNext()) {
				IMethod currentMethod = (IMethod) newClassIterator.next();
				this.updateMethodCallSitesSingleClass(idiomLevelModel,
						newClass, currentMethod, sourceClass);
				// Call sites are retargeted first; a private method is then made public so the
				// source class can still call it.
				if (currentMethod.isPrivate()) {
					currentMethod.setPublic(true);
				}
			}

		}// end of if extracted methods >0
	}

	/**
	 * Counts invocations in the method with a resolved called method whose target has the same
	 * display ID as sourceEntity; invocations with no target are skipped.
	 */
	private static int computeInvocation(IFirstClassEntity sourceEntity,
			IMethod currentMethod) {
		int numberOfInvocations = 0;
		Iterator iterator = currentMethod
				.getIteratorOnConstituents(IMethodInvocation.class);
		while (iterator.hasNext()) {
			IMethodInvocation mi = (IMethodInvocation) iterator.next();
			IOperation calledMethod = mi.getCalledMethod();
			if (calledMethod != null) {
				IFirstClassEntity targetEntity = mi.getTargetEntity();
				if (targetEntity != null) {
					if (targetEntity.getDisplayID().equals(
							sourceEntity.getDisplayID())) {
						numberOfInvocations++;
					}
				}
			}
		}
		return numberOfInvocations;
	}

	/**
	 * Roulette-wheel choice: rand is uniform in [0, sum), and the first key, in HashMap order,
	 * whose count is not below the remaining rand wins, with each passed count subtracted. For
	 * counts A=2, B=0, C=3 in that order and rand 2.5: A leaves 0.5, B leaves 0.5, and C (3 >=
	 * 0.5) is returned. With sum 0, rand is 0 and the first key is returned.
	 */
	private static String selectEntitytoMoveLazyClass(
			HashMap<IFirstClassEntity, Integer> mapOfInvocations, int sum) {

		double rand = rnd.nextDouble() * sum;
		IFirstClassEntity selectedEntity = null;
		for (IFirstClassEntity key : mapOfInvocations.keySet()) {
			if (!(mapOfInvocations.get(key) < rand)) {
				return key.getDisplayID();
			} else {
				rand -= mapOfInvocations.get(key);
				selectedEntity = key;
			}
		}
		// Reached only if every count stayed below the remaining value; the last visited key is
		// returned.
		return selectedEntity.getDisplayID();
	}

	/**
	 * @param targetClass
	 * @param sourceClass
	 * @param aClass
	 */
	@SuppressWarnings("unused")
	private static void updateTypesinAnEntity(IFirstClassEntity targetClass,
			IFirstClassEntity sourceClass, IFirstClassEntity aClass) {

		// Retypes the fields, return types and parameters of aClass that are declared with the
		// source class's ID to the target class.
		Iterator iterOnTypes = aClass.getIteratorOnConstituents();
		// char arrays compare by identity with equals, so type IDs below are compared with
		// Arrays.equals.
		while (iterOnTypes.hasNext()) {
			IConstituent constituent = (IConstituent) iterOnTypes.next();
			// updating the field types ie. the target Class and the source
			// Class are name sakes
			if (constituent instanceof IField) {
				if (Arrays.equals(((IField) constituent).getType(), sourceClass.getID())) {
					((IField) constituent).setType(targetClass.getID());
				}
			}
			// updating the parameter types that are the type of the inlined
			// class
			if (constituent instanceof IMethod) {
				if (Arrays.equals(((IMethod) constituent).getReturnType(),
						sourceClass.getID())) {
					((IMethod) constituent).setReturnType(targetClass.getID());
				}
				Iterator iterOnParameters = ((IMethod) constituent)
						.getIteratorOnConstituents(IParameter.class);
				while (iterOnParameters.hasNext()) {
					IParameter parameter = (IParameter) iterOnParameters
							.next();
					if (Arrays.equals(parameter.getTypeName(), sourceClass.getID())) {
						// The parameter is given the target entity itself, not only its ID.
						parameter.setType(targetClass);
					}
				}
			}

		}
	}

	/**
	 * @param destinyClass
	 * @param sourceClass
	 * @param methodName
	 */
	@SuppressWarnings("unchecked")
	private void updateMethodCallSites(IFirstClassEntity destinyClass,
			IFirstClassEntity sourceClass, String methodName) {
		// Applies the named-method retargeting to every non-ghost top-level entity of _testModel.
		Iterator<IFirstClassEntity> topLevelEntityIterator = _testModel
				.getIteratorOnTopLevelEntities();
		while (topLevelEntityIterator.hasNext()) {
			IFirstClassEntity entity = topLevelEntityIterator
					.next();
			if (!(entity instanceof IGhost)) {
				updateMethodInvocation(destinyClass, methodName, entity,
						sourceClass);
			}
		}
	}

	/**
	 * @param destinyClass
	 * @param IteratedClass
	 * @param sourceClass
	 */
	@SuppressWarnings("unchecked")
	private static void updateMethodInvocation(IFirstClassEntity destinyClass,
			IFirstClassEntity IteratedClass, IFirstClassEntity sourceClass) {
		// Retargets every resolved invocation whose target is the source entity, whatever method
		// is called; used for inlined and collapsed classes.
		if (IteratedClass != null) {
			IConstituent elt;
			Iterator<IConstituent> iterOnEntityConstituents = IteratedClass
					.getIteratorOnConstituents(IMethod.class);
			while (iterOnEntityConstituents.hasNext()) {
				elt = iterOnEntityConstituents.next();
				Iterator<IConstituent> iterOnConstituents = ((IMethod) elt)
						.getIteratorOnConstituents(IMethodInvocation.class);
				while (iterOnConstituents.hasNext()) {
					IMethodInvocation iMI = (IMethodInvocation) iterOnConstituents
							.next();
					// invocations without a called method are skipped
					if (iMI.getCalledMethod() != null) {
						// The comparison is by reference, so sourceClass must be the very object
						// held by the model being updated.
						if (iMI.getTargetEntity() == sourceClass) {

							iMI.setTargetEntity(destinyClass);
						}
					}
				}
			}
		}
	}

	/**
	 * A private method can be called only from inside its own class, so only sourceClass is
	 * scanned; other methods are retargeted across the whole test model.
	 */
	private void updateMethodCallSitesSingleClass(IAbstractLevelModel aModel,
			IFirstClassEntity destinyClass, IMethod currentMethod,
			IFirstClassEntity sourceClass) {
		if (currentMethod.isPrivate()) {
			updateMethodInvocation(destinyClass, currentMethod.getDisplayID(),
					sourceClass, sourceClass);
		} else {
			updateMethodCallSites(destinyClass, sourceClass,
					currentMethod.getDisplayID());
		}
	}

	/**
	 * @param destinyClass
	 * @param methodName
	 * @param IteratedClass
	 * @param sourceClass
	 */
	@SuppressWarnings("unchecked")
	private static void updateMethodInvocation(IFirstClassEntity destinyClass,
			String methodName, IFirstClassEntity IteratedClass,
			IFirstClassEntity sourceClass) {
		// An invocation is retargeted only when both the called method's display ID equals
		// methodName and its target is sourceClass by reference.
		if (IteratedClass != null) {
			IConstituent elt;
			Iterator<IConstituent> iterOnEntityConstituents = IteratedClass
					.getIteratorOnConstituents(IMethod.class);
			while (iterOnEntityConstituents.hasNext()) {
				elt = iterOnEntityConstituents.next();
				Iterator<IConstituent> iterOnConstituents = ((IMethod) elt)
						.getIteratorOnConstituents(IMethodInvocation.class);
				while (iterOnConstituents.hasNext()) {
					IMethodInvocation iMI = (IMethodInvocation) iterOnConstituents
							.next();
					// invocations without a called method are skipped
					if (iMI.getCalledMethod() != null) {
						if ((iMI.getCalledMethod().getDisplayID()
								.equals(methodName))
								&& (iMI.getTargetEntity() == sourceClass)) {
							iMI.setTargetEntity(destinyClass);
						}
					}
				}
			}
		}
	}

	/**
	 * @param sourceClass
	 * @return a new class in the package of the source class
	 */
	private static IFirstClassEntity createNewClass(
			IFirstClassEntity sourceClass) {
		// The name is "Clazz" plus a random double with '.' replaced by '0', and the ID prefixes
		// it with the source's package part up to and including the last '.', so "p.q.Foo" with
		// 0.5 gives "p.q.Clazz005"; a source ID without '.' gets no prefix. The class is recorded
		// as modified but not placed in any container.
		String newClassName = "Clazz" + rnd.nextDouble();
		newClassName = newClassName.replace('.', '0');
		String newClassIdPath = sourceClass.getDisplayID().substring(0,
				sourceClass.getDisplayID().lastIndexOf('.') + 1);
		String newClassId = newClassIdPath.concat(newClassName);
		IFirstClassEntity newClass = Factory.getInstance().createClass(
				newClassId.toCharArray(), newClassName.toCharArray());
		_modifiedClasses.add(newClass.getDisplayID());
		return newClass;
	}

	/**
	 * Every smell entry except LargeClassLowCohesion counts, so a class with two smells counts
	 * twice. With six names, 40 classes and 20 defects, fitness is 1 - 20 / (5 * 40) = 0.9.
	 */
	protected void computeFitnessOfOriginalModel() {
		int numberOfDefects = this.computeNumofSmells(null);
		this._globalFitness = 1 - (double) numberOfDefects
				/ ((SMELLS.length - 1) * _numOfClasses);
		// Each counted smell's own fitness: 1 minus the classes having it over the number of
		// classes. Their mean is the global fitness when LargeClassLowCohesion is studied.
		this._smellsFitness = new HashMap<String, Double>();
		for (String smell : SMELLS) {
			if (smell.equals("LargeClassLowCohesion"))
				continue;
			int classesWithSmell = 0;
			for (ArrayList<HashMap<antiPatternsProp, Object>> apList : _mapOfAntiPatterns
					.get_mapofSmells().values()) {
				for (HashMap<antiPatternsProp, Object> apMap : apList) {
					if (apMap.get(antiPatternsProp.APName).equals(smell)) {
						// The break counts a class once per smell even if the smell is listed
						// several times for it; 4 of 40 classes gives 1 - 4/40 = 0.9.
						classesWithSmell++;
						break;
					}
				}
			}
			this._smellsFitness.put(smell, 1 - (double) classesWithSmell
					/ _numOfClasses);
		}
	}

	/**
	 * Count smells from the given map, or from the map of smells of the
	 * original model when it is null
	 * 
	 * @return the number of smells other than LargeClassLowCohesion
	 */
	private final int computeNumofSmells(
			HashMap<String, ArrayList<HashMap<antiPatternsProp, Object>>> mapOfAntiPatterns) {
		int numberOfDefects = 0;

		// Both branches count the same way; a null map means the static smell map of the original
		// model.
		if (mapOfAntiPatterns == null) { // to compute from supermap
			Iterator<HashMap<antiPatternsProp, Object>> apIterator;
			HashMap<antiPatternsProp, Object> apMap;

			// to compute the number of smells from supermap
			HashMap<String, ArrayList<HashMap<antiPatternsProp, Object>>> _mapOfAP = _mapOfAntiPatterns
					.get_mapofSmells();
			for (String classid : _mapOfAP.keySet()) {
				apIterator = _mapOfAP.get(classid).iterator();
				while (apIterator.hasNext()) {
					apMap = apIterator
							.next();
					 if
					 (!apMap.get(antiPatternsProp.APName).equals("LargeClassLowCohesion")
					 )
						numberOfDefects++;
				}
			}
		}else{
			for (String classid : mapOfAntiPatterns.keySet()) {
			Iterator<HashMap<antiPatternsProp, Object>> apIterator = mapOfAntiPatterns
					.get(classid).iterator();
			while (apIterator.hasNext()) {
				HashMap<antiPatternsProp, Object> apMap = apIterator.next();
				 if
				 (!apMap.get(antiPatternsProp.APName).equals("LargeClassLowCohesion")
				 )
					numberOfDefects++;
			}
		}
		}
		
		return numberOfDefects;
	}

	/**
	 * Returns null when no candidate list exists, otherwise a new list of the operations whose
	 * node ID is absent from currentList, kept in list order.
	 */
	protected ArrayList<RefactoringOperation> getNotAppliedRefactorings(
			RefactoringOperation currentRefactoringOp,
			List<Integer> currentList) {
		ArrayList<RefactoringOperation> refactoringList = null;
		if (_RefactoringCandidatesList != null) {
			refactoringList = new ArrayList<RefactoringOperation>();
			for (RefactoringOperation ro : _RefactoringCandidatesList) {
				if (!currentList.contains(ro._nodeId)) {
					refactoringList.add(ro);
				}
			}
			return refactoringList;
		}
		return refactoringList;

	}

	public IIdiomLevelModel get_testModel() {
		return _testModel;
	}

	/**
	 * The previous test model is dropped first, so a failed clone leaves it null; the warning goes
	 * through _logger, which set_logger must have supplied.
	 */
	public void generateTestModel() {
		_testModel = null;
		try {
			_testModel = (IIdiomLevelModel) _abstractModel.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			_logger.warning("Model cannot be clone to test\n" + e.getMessage());
		}
	}

	/**
	 * Later QMOOD recomputation then reads the test model rather than the original.
	 */
	public void setQmoodAbstractLevelModel2TestModel() {
		qmoodCalculator.setAbstractModel(_testModel);
	}

	public void set_testModel(IIdiomLevelModel _testModel) {
		this._testModel = _testModel;
	}

	/**
	 * Retargets references in every non-ghost entity of the test model for each executed operation
	 * except introduceParameterObject and replaceInheritancewDelegation, then removes the classes
	 * emptied by inlining or collapsing. Operations that failed or were never executed are
	 * ignored, so statuses must already be set by evaluateNode.
	 */
	@SuppressWarnings("unchecked")
	public void updateSequenceMethodCallSites(List<RefactoringOperation> list) {
		Iterator<IFirstClassEntity> iterOnTopEntities = _testModel
				.getIteratorOnTopLevelEntities();
		IFirstClassEntity sourceClass;
		IFirstClassEntity targetClass;

		// obtain the classes inlined or collapsed into an entity
		Set<char[]> inlinedClass = new HashSet<char[]>();
		Set<char[]> collapsedClass = new HashSet<char[]>();
		while (iterOnTopEntities.hasNext()) {
			IFirstClassEntity entity = iterOnTopEntities
					.next();
			if (!(entity instanceof IGhost)) {
				for (RefactoringOperation ro : list) {
					// excluding the refactoring operations that were not
					// effectively applied
					if (ro.get_executedStatus().equals(ExecutedStatus.executed)) {
						if (!(ro.get_type()
								.equals(refactoringOperationTypes.introduceParameterObject)
								|| ro.get_type()
										.equals(refactoringOperationTypes.replaceInheritancewDelegation))) {
							if (ro.get_type().equals(
									refactoringOperationTypes.moveMethod)) {

								targetClass = _testModel
										.getTopLevelEntityFromID(ro
												.get_targetClass());
								sourceClass = _testModel
										.getTopLevelEntityFromID(ro
												.get_sourceClass());
								updateMethodInvocation(targetClass,
										ro.get_methodName(), entity,
										sourceClass);
							} else if (ro
									.get_type()
									.equals(refactoringOperationTypes.refactSpaghettiCode)) {
								if (ro.get_longMethods() != null) {
									String methodName = (String) ro
											.get_longMethods().toArray()[0];
									try {
										targetClass = _testModel
												.getTopLevelEntityFromID(ro
														.get_targetClass());
										// Retargeting happens only when the target was created by
										// extractLongMethod2Class; a missing target throws
										// NullPointerException, which is ignored here.
										if (targetClass.getPurpose().equals(
												"refSC")) {
											sourceClass = _testModel
													.getTopLevelEntityFromID(ro
															.get_sourceClass());
											updateMethodInvocation(
													targetClass, methodName,
													entity, sourceClass);
										}
									} catch (NullPointerException e) {

									}
								}
							} else if (ro
									.get_type()
									.equals(refactoringOperationTypes.InlineClass)) {
								targetClass = _testModel
										.getTopLevelEntityFromID(ro
												.get_targetClass());
								sourceClass = _testModel
										.getTopLevelEntityFromID(ro
												.get_sourceClass());
								// Types naming the inlined class are switched to the absorbing
								// class before its invocations are retargeted.
								updateTypesinAnEntity(targetClass, sourceClass,
										entity);
								updateMethodInvocation(targetClass, entity,
										sourceClass);
								inlinedClass.add(sourceClass.getID());
							} else if (ro
									.get_type()
									.equals(refactoringOperationTypes.CollapseHierarchy)) {
								targetClass = _testModel
										.getTopLevelEntityFromID(ro
												.get_targetClass());
								sourceClass = _testModel
										.getTopLevelEntityFromID(ro
												.get_sourceClass());
								// The roles swap here: the collapse's source is the parent that
								// absorbs the child named as its target.
								updateTypesinAnEntity(sourceClass, targetClass,
										entity);
								updateMethodInvocation(sourceClass, entity,
										targetClass);
								collapsedClass.add(targetClass.getID());
							}
						}
					}
				}// end of refactoring operations
			}// end of if is not ghost
		}// end of while entities
		// remove the classes that were inlined or collapsed
		for (char[] classId : inlinedClass) {
			// Removal runs after the walk, once every entity's references have been moved off the
			// inlined and collapsed classes.
			_testModel.removeTopLevelEntityFromID(classId);
		}
		for (char[] classId : collapsedClass) {
			_testModel.removeTopLevelEntityFromID(classId);
		}

	}

	public String[] computeSmells2FileTestModel(String consecutive) {
		// The cache is emptied so detection on the test model starts afresh; results are written
		// under "./" with the prefix "results-" plus the given suffix.
		this.cacheManager.emptyCache();
		return SmellDetectionToFileHelper
				.generateAntiPatternResultFilesFromCodeLevelModel(SMELLS,
						_testModel, "results-" + consecutive, "./", false);
	}

	public void resetQmoodresults() {
		// Has an effect only after computeQMOOD_OriginalModelMO has saved the original results.
		if (_qualityResults != null) {
			qmoodCalculator.set_qualityResults(_qualityResults);
		}
	}

	public void updateModifiedClassesinQmoodModel() {
		// Includes every class created by createNewClass, also those later left out of the model.
		for (String entity : RefactoringAbstractModel.get_modifiedClasses()) {
			qmoodCalculator.recomputeAClass(entity);
		}
	}

	public double get_qmoodQualityAttribute(String anAttribute) {
		return qmoodCalculator.getSystemQualityAttribute(anAttribute);
	}

	public void recomputeQMOODTestingModel() {
		qmoodCalculator.recomputeQMOODModel();
	}

	// recompute QMOOD
	public void computeQMOOD(String consecutive, boolean original) {
		long startTime = System.currentTimeMillis();
		if (original) {
			_abstractModel.walk(qmoodCalculator);
		} else {
			_testModel.walk(qmoodCalculator);
		}
		this.write2FileDetailedQMOOD(consecutive);
		long estimatedTime = System.currentTimeMillis() - startTime;
		this._logger.warning("\nTime of QMOOD computation:" + estimatedTime
				+ " ms.");
	}

	public void write2FileDetailedQMOOD(String consecutive) {
		try {
			// The file goes to the working directory and is overwritten on each call; an
			// IOException is printed, not rethrown.
			FileWriter fw = new FileWriter("QMOOD-" + consecutive + ".val");
			BufferedWriter out = new BufferedWriter(fw);
			out.write(qmoodCalculator.getResult().toString());
			out.write('\n');
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// to compute the QMOOD attributes of the original model
	public void computeQMOOD_OriginalModelMO() {
		// Runs only once while the static results are null, even across instances; each saved
		// entry is a new QmoodEntityModel built from the calculator's entry, so the map holds its
		// own objects.
		if (_qualityResults == null) {
			_abstractModel.walk(qmoodCalculator);
			_qualityResults = new HashMap<String, QMOODMetrics.QmoodEntityModel>();
			for (Map.Entry<String, QMOODMetrics.QmoodEntityModel> entry : qmoodCalculator
					.get_qualityResults().entrySet()) {
				_qualityResults.put(entry.getKey(),
						qmoodCalculator.new QmoodEntityModel(entry.getValue()));
			}
			// The entity count recorded here is the divisor used by get_original_systemQA.
			original_systemQAsSize = _qualityResults.size();
			original_systemQAs = qmoodCalculator.get_systemQualityAttributes();
		}
	}

	public double get_original_systemQA(String anAttribute) {
		// Returns the per-entity average of one original attribute: a "reus" total of 12.0 over 40
		// entities gives 0.3. Unknown names throw, and calling before computeQMOOD_OriginalModelMO
		// finds the array null.
		switch (anAttribute) {
		case "reus":
			return original_systemQAs[0] / original_systemQAsSize;
		case "flex":
			return original_systemQAs[1] / original_systemQAsSize;
		case "under":
			return original_systemQAs[2] / original_systemQAsSize;
		case "funct":
			return original_systemQAs[3] / original_systemQAsSize;
		case "ext":
			return original_systemQAs[4] / original_systemQAsSize;
		case "effect":
			return original_systemQAs[5] / original_systemQAsSize;
		default:
			throw new RuntimeException(
					"The Quality attribute required does not exist");
		}// end of switch
	}

	public void emptyCache() {
		this.cacheManager.emptyCache();
	}

	// used to compare
	public double computeFitnessOfTestModel() {
		double allFitness = 0;
		int numberOfDefects;
		// Smells are detected again on the test model, named "test" with no files written, after
		// emptying the cache.
		this.cacheManager.emptyCache();
		HashMap<String, ArrayList<HashMap<antiPatternsProp, Object>>> mapOfAntiPatterns = this
				.detectAntiPatterns(_testModel, "test", 0);

		numberOfDefects = this.computeNumofSmells(mapOfAntiPatterns);
		// The denominator still uses the original model's class count, so the value compares
		// directly with _globalFitness; 15 defects over 5 * 40 gives 0.925.
		allFitness = 1 - (double) numberOfDefects
				/ ((SMELLS.length - 1) * _numOfClasses);
		return allFitness;
	}
	
	
	/**
	 * Delegates the conflict report to UtilRefactoring.
	 */
	public void generateConflictRefactoringFile() {
		UtilRefactoring.writeReportConflictForReducinSymmetri();
	}
	

}
