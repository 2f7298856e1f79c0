/*
 * Stand-in for sad.helper.SmellDetectionMapHelper, outside code that no registry serves: detects
 * design smells in a model. Metrics are computed from the model (and kept by CacheManager), bounds
 * are taken from the model itself (a value is high above Q3 + 1.5 (Q3 - Q1) of its metric, low
 * below Q1), and each smell has one rule.
 */
package sad.helper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.ToDoubleFunction;

import padl.kernel.IClass;
import padl.kernel.IConstituent;
import padl.kernel.IField;
import padl.kernel.IFirstClassEntity;
import padl.kernel.IIdiomLevelModel;
import padl.kernel.IMethod;
import padl.kernel.IMethodInvocation;
import padl.kernel.IOperation;
import padl.kernel.IParameter;
import pom.primitives.MethodPrimitives;
import pom.util.CacheManager;
import sad.designsmell.detection.IDesignSmellDetection.antiPatternsProp;

public final class SmellDetectionMapHelper {

	private static String[] resumeOriginalAntipatternCount;

	private final IIdiomLevelModel model;
	private final CacheManager cache = CacheManager.getInstance();
	private final List<IFirstClassEntity> classes = new ArrayList<IFirstClassEntity>();
	private final double sizeMaxBound;
	private final double sizeMinBound;
	private final double lcomMaxBound;
	private final double complexityMaxBound;
	private final double locMaxBound;
	private final double parametersMaxBound;

	private SmellDetectionMapHelper(IIdiomLevelModel model) {
		this.model = model;
		model.getIteratorOnTopLevelEntities().forEachRemaining(entity -> {
			if (entity instanceof IClass) {
				classes.add(entity);
			}
		});
		List<IMethod> methods = new ArrayList<IMethod>();
		for (IFirstClassEntity aClass : classes) {
			methods.addAll(methodsOf(aClass));
		}
		sizeMaxBound = maxBound(classes, this::size);
		sizeMinBound = quartile(values(classes, this::size), 0.25);
		lcomMaxBound = maxBound(classes, this::lcom);
		complexityMaxBound = maxBound(classes, this::complexity);
		locMaxBound = maxBound(methods, SmellDetectionMapHelper::loc);
		parametersMaxBound = maxBound(methods, SmellDetectionMapHelper::parameters);
	}

	/**
	 * Detects the smells named in the classes of the model. With generateFiles 1, it also writes
	 * one result file per smell and keeps the count lines for get_resumeOriginalAntipatternCount.
	 *
	 * @return for each class ID with smells, one property map per smell found
	 */
	public static HashMap<String, ArrayList<HashMap<antiPatternsProp, Object>>> generateMapofSmellsFromCodeLevelModel(
			String[] smells, IIdiomLevelModel model, int generateFiles, String name, String directory,
			boolean verbose) {
		SmellDetectionMapHelper detection = new SmellDetectionMapHelper(model);
		HashMap<String, ArrayList<HashMap<antiPatternsProp, Object>>> smellsOfClasses = new HashMap<String, ArrayList<HashMap<antiPatternsProp, Object>>>();
		for (IFirstClassEntity aClass : detection.classes) {
			for (String smell : smells) {
				HashMap<antiPatternsProp, Object> properties = detection.detect(smell, aClass);
				if (properties != null) {
					properties.put(antiPatternsProp.APName, smell);
					smellsOfClasses.computeIfAbsent(aClass.getDisplayID(),
							id -> new ArrayList<HashMap<antiPatternsProp, Object>>()).add(properties);
				}
			}
		}
		if (generateFiles == 1) {
			resumeOriginalAntipatternCount = SmellDetectionToFileHelper.writeResultFiles(smells, smellsOfClasses, name,
					directory);
		}
		return smellsOfClasses;
	}

	/**
	 * @return the "Smell: count" lines of the last detection made with generateFiles 1
	 */
	public static String[] get_resumeOriginalAntipatternCount() {
		return resumeOriginalAntipatternCount;
	}

	/**
	 * @return the properties of the smell when the class has it, else null
	 */
	private HashMap<antiPatternsProp, Object> detect(String smell, IFirstClassEntity aClass) {
		HashMap<antiPatternsProp, Object> properties = new HashMap<antiPatternsProp, Object>();
		boolean large = size(aClass) > sizeMaxBound;
		boolean lowCohesion = lcom(aClass) > lcomMaxBound;
		switch (smell) {
		case "LongParameterList":
			properties.put(antiPatternsProp.NOParam_MaxBound, parametersMaxBound);
			return methodsOf(aClass).stream().anyMatch(m -> parameters(m) > parametersMaxBound) ? properties : null;
		case "LongMethod":
			return longMethods(aClass).isEmpty() ? null : properties;
		case "SpaghettiCode":
			Set<String> longMethods = longMethods(aClass);
			properties.put(antiPatternsProp.LongMethodSet, longMethods);
			boolean procedural = methodsOf(aClass).stream()
					.anyMatch(m -> longMethods.contains(m.getDisplayID()) && parameters(m) == 0);
			boolean globalVariable = constituents(aClass, IField.class).stream()
					.anyMatch(f -> f.isStatic() && !f.isFinal() && !f.isPrivate());
			return procedural && globalVariable && parentsInModel(aClass).isEmpty()
					&& aClass.getNumberOfInheritingEntities() == 0 ? properties : null;
		case "LazyClass":
			return size(aClass) < sizeMinBound && !aClass.isAbstract() && aClass.getNumberOfInheritingEntities() == 0
					? properties : null;
		case "LargeClass":
			return large ? properties : null;
		case "LargeClassLowCohesion":
			return large && lowCohesion ? properties : null;
		case "ComplexClass":
			return complexity(aClass) > complexityMaxBound ? properties : null;
		case "Blob":
			return large && lowCohesion && usesDataClass(aClass) ? properties : null;
		case "SpeculativeGenerality":
			return aClass.isAbstract() && aClass.getNumberOfInheritingEntities() == 1 ? properties : null;
		case "RefusedParentBequest":
			Set<String> refusedParents = refusedParents(aClass);
			properties.put(antiPatternsProp.ParentRefusedBequest, refusedParents);
			return refusedParents.isEmpty() ? null : properties;
		case "BindingResources2Early":
			return invocationAtFault(aClass, "onCreate", "requestLocationUpdates", properties);
		case "ReleasingResources2Late":
			return invocationAtFault(aClass, "onDestroy", "removeUpdates", properties);
		case "NoLowMemoryResolution":
			return aClass.getConstituentFromName("onCreate") instanceof IMethod
					&& aClass.getConstituentFromName("onLowMemory") == null ? properties : null;
		default:
			return null;
		}
	}

	/**
	 * NMD + NAD: the methods (getters in, constructors out) and the fields.
	 */
	private double size(IFirstClassEntity aClass) {
		return cache.get(aClass.getDisplayID(), "NMD_NAD",
				() -> aClass.getNumberOfConstituents(IMethod.class) + aClass.getNumberOfConstituents(IField.class));
	}

	/**
	 * The method pairs that share no field less the pairs that share one, at least 0.
	 */
	private double lcom(IFirstClassEntity aClass) {
		return cache.get(aClass.getDisplayID(), "LCOM", () -> {
			List<IMethod> methods = methodsOf(aClass);
			int lcom = 0;
			for (int i = 0; i < methods.size(); i++) {
				List<IField> fields = MethodPrimitives.getInstance().listOfFieldsUsedByMethod(aClass, methods.get(i));
				for (int j = i + 1; j < methods.size(); j++) {
					List<IField> others = MethodPrimitives.getInstance().listOfFieldsUsedByMethod(aClass, methods.get(j));
					lcom += Collections.disjoint(fields, others) ? 1 : -1;
				}
			}
			return Math.max(0, lcom);
		});
	}

	private double complexity(IFirstClassEntity aClass) {
		return cache.get(aClass.getDisplayID(), "COMPLEXITY", () -> constituents(aClass, IOperation.class).stream()
				.mapToInt(IOperation::getNumberOfConditionals).sum());
	}

	private static double loc(IOperation operation) {
		return operation.getCodeLines() == null ? 0 : operation.getCodeLines().length;
	}

	private static double parameters(IOperation operation) {
		return operation.getNumberOfConstituents(IParameter.class);
	}

	private Set<String> longMethods(IFirstClassEntity aClass) {
		Set<String> longMethods = new HashSet<String>();
		for (IMethod method : methodsOf(aClass)) {
			if (loc(method) > locMaxBound) {
				longMethods.add(method.getDisplayID());
			}
		}
		return longMethods;
	}

	private List<IFirstClassEntity> parentsInModel(IFirstClassEntity aClass) {
		List<IFirstClassEntity> parents = new ArrayList<IFirstClassEntity>();
		aClass.getIteratorOnInheritedEntities().forEachRemaining(parent -> {
			if (parent instanceof IClass) {
				parents.add(parent);
			}
		});
		return parents;
	}

	/**
	 * @return the parents in the model that have non-private methods, none of which the class
	 *         calls or redefines
	 */
	private Set<String> refusedParents(IFirstClassEntity aClass) {
		Set<IOperation> called = new HashSet<IOperation>();
		for (IOperation operation : constituents(aClass, IOperation.class)) {
			for (IMethodInvocation invocation : constituents(operation, IMethodInvocation.class)) {
				called.add(invocation.getCalledMethod());
			}
		}
		Set<String> refused = new HashSet<String>();
		for (IFirstClassEntity parent : parentsInModel(aClass)) {
			List<IMethod> bequest = methodsOf(parent);
			bequest.removeIf(IMethod::isPrivate);
			if (!bequest.isEmpty() && bequest.stream()
					.noneMatch(m -> called.contains(m) || aClass.doesContainConstituentWithID(m.getID()))) {
				refused.add(parent.getDisplayID());
			}
		}
		return refused;
	}

	/**
	 * A data class holds fields, and only methods whose names start with get, set or is.
	 */
	private boolean usesDataClass(IFirstClassEntity aClass) {
		Set<IFirstClassEntity> used = new HashSet<IFirstClassEntity>();
		for (IField field : constituents(aClass, IField.class)) {
			used.add(model.getTopLevelEntityFromID(field.getType()));
		}
		for (IOperation operation : constituents(aClass, IOperation.class)) {
			for (IMethodInvocation invocation : constituents(operation, IMethodInvocation.class)) {
				used.add(invocation.getTargetEntity());
			}
		}
		used.remove(aClass);
		return used.stream().anyMatch(entity -> entity instanceof IClass
				&& entity.getNumberOfConstituents(IField.class) > 0 && methodsOf(entity).stream()
						.allMatch(m -> m.getDisplayName().matches("(get|set|is).*")));
	}

	private HashMap<antiPatternsProp, Object> invocationAtFault(IFirstClassEntity aClass, String methodName,
			String calledName, HashMap<antiPatternsProp, Object> properties) {
		IConstituent method = aClass.getConstituentFromName(methodName);
		if (method instanceof IMethod) {
			for (IMethodInvocation invocation : constituents((IMethod) method, IMethodInvocation.class)) {
				if (invocation.getCalledMethod() != null
						&& invocation.getCalledMethod().getDisplayName().equals(calledName)) {
					properties.put(antiPatternsProp.MethodInvocation, invocation.getDisplayID());
					return properties;
				}
			}
		}
		return null;
	}

	private static List<IMethod> methodsOf(IFirstClassEntity entity) {
		return constituents(entity, IMethod.class);
	}

	@SuppressWarnings("unchecked")
	private static <T> List<T> constituents(Object container, Class<T> type) {
		List<T> constituents = new ArrayList<T>();
		Iterator<IConstituent> iterator = container instanceof IOperation
				? ((IOperation) container).getIteratorOnConstituents(type)
				: ((IFirstClassEntity) container).getIteratorOnConstituents(type);
		iterator.forEachRemaining(constituent -> constituents.add((T) constituent));
		return constituents;
	}

	private static <T> List<Double> values(List<T> elements, ToDoubleFunction<T> metric) {
		List<Double> values = new ArrayList<Double>();
		for (T element : elements) {
			values.add(metric.applyAsDouble(element));
		}
		Collections.sort(values);
		return values;
	}

	/**
	 * @return Q3 + 1.5 (Q3 - Q1) of the metric over the elements
	 */
	private static <T> double maxBound(List<T> elements, ToDoubleFunction<T> metric) {
		List<Double> values = values(elements, metric);
		double q3 = quartile(values, 0.75);
		return q3 + 1.5 * (q3 - quartile(values, 0.25));
	}

	/**
	 * @return the quantile of sorted values, interpolated between the two nearest ranks
	 */
	private static double quartile(List<Double> sorted, double quantile) {
		if (sorted.isEmpty()) {
			return 0;
		}
		double position = quantile * (sorted.size() - 1);
		int lower = (int) position;
		double upper = sorted.get(Math.min(lower + 1, sorted.size() - 1));
		return sorted.get(lower) + (position - lower) * (upper - sorted.get(lower));
	}
}
