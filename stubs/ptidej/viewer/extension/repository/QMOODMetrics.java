/*
 * Stand-in for ptidej.viewer.extension.repository.QMOODMetrics, outside code that no registry
 * serves: the QMOOD design properties of each class of a model and the quality attributes weighed
 * from them, per class and for the system.
 */
package ptidej.viewer.extension.repository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Consumer;

import padl.kernel.IAbstractLevelModel;
import padl.kernel.IClass;
import padl.kernel.IField;
import padl.kernel.IFirstClassEntity;
import padl.kernel.IMethod;
import padl.kernel.IOperation;
import padl.kernel.IParameter;
import pom.primitives.ClassPrimitives;

public class QMOODMetrics implements Consumer<IAbstractLevelModel> {

	/**
	 * The quality attributes, in the order of get_systemQualityAttributes.
	 */
	private static final String[] ATTRIBUTES = { "reus", "flex", "under", "funct", "ext", "effect" };

	/**
	 * The design properties and the quality attributes of one class.
	 */
	public class QmoodEntityModel {
		private final Map<String, Double> values;

		QmoodEntityModel(Map<String, Double> values) {
			this.values = values;
		}

		public QmoodEntityModel(QmoodEntityModel model) {
			this(new LinkedHashMap<String, Double>(model.values));
		}

		public double get(String name) {
			return values.get(name);
		}
	}

	private final Set<String> desiredAttributes;
	private IAbstractLevelModel model;
	private HashMap<String, QmoodEntityModel> qualityResults = new HashMap<String, QmoodEntityModel>();

	/**
	 * @param desiredAttributes
	 *            the attributes getResult shows
	 */
	public QMOODMetrics(HashSet<String> desiredAttributes, boolean verbose) {
		this.desiredAttributes = desiredAttributes;
	}

	public void setAbstractModel(IAbstractLevelModel model) {
		this.model = model;
	}

	/**
	 * Computes the results of every class of the model walked.
	 */
	public void accept(IAbstractLevelModel walkedModel) {
		setAbstractModel(walkedModel);
		recomputeQMOODModel();
	}

	public HashMap<String, QmoodEntityModel> get_qualityResults() {
		return qualityResults;
	}

	/**
	 * Takes a copy of the given results, so later recomputations leave them as they are.
	 */
	public void set_qualityResults(HashMap<String, QmoodEntityModel> results) {
		qualityResults = new HashMap<String, QmoodEntityModel>();
		for (Map.Entry<String, QmoodEntityModel> entry : results.entrySet()) {
			qualityResults.put(entry.getKey(), new QmoodEntityModel(entry.getValue()));
		}
	}

	public void recomputeQMOODModel() {
		qualityResults.clear();
		model.getIteratorOnTopLevelEntities().forEachRemaining(entity -> {
			if (entity instanceof IClass) {
				qualityResults.put(entity.getDisplayID(), compute(entity));
			}
		});
	}

	/**
	 * Recomputes one class, or forgets it when the model no longer holds it.
	 */
	public void recomputeAClass(String id) {
		IFirstClassEntity entity = model.getTopLevelEntityFromID(id);
		if (entity instanceof IClass) {
			qualityResults.put(id, compute(entity));
		} else {
			qualityResults.remove(id);
		}
	}

	/**
	 * @return the sums over the classes of reus, flex, under, funct, ext and effect
	 */
	public double[] get_systemQualityAttributes() {
		double[] sums = new double[ATTRIBUTES.length];
		for (QmoodEntityModel result : qualityResults.values()) {
			for (int i = 0; i < ATTRIBUTES.length; i++) {
				sums[i] += result.get(ATTRIBUTES[i]);
			}
		}
		return sums;
	}

	/**
	 * @return the average of the attribute over the classes
	 */
	public double getSystemQualityAttribute(String attribute) {
		double sum = 0;
		for (QmoodEntityModel result : qualityResults.values()) {
			sum += result.get(attribute);
		}
		return sum / qualityResults.size();
	}

	/**
	 * @return a table of the desired attributes, one line per class and one for the system
	 */
	public String getResult() {
		List<String> columns = new ArrayList<String>();
		for (String attribute : ATTRIBUTES) {
			if (desiredAttributes.contains(attribute)) {
				columns.add(attribute);
			}
		}
		StringBuilder table = new StringBuilder("Entity\t" + String.join("\t", columns));
		for (Map.Entry<String, QmoodEntityModel> entry : new TreeMap<String, QmoodEntityModel>(qualityResults).entrySet()) {
			table.append('\n').append(entry.getKey());
			for (String column : columns) {
				table.append('\t').append(entry.getValue().get(column));
			}
		}
		table.append("\nSystem");
		for (String column : columns) {
			table.append('\t').append(getSystemQualityAttribute(column));
		}
		return table.toString();
	}

	private QmoodEntityModel compute(IFirstClassEntity entity) {
		ClassPrimitives primitives = ClassPrimitives.getInstance();
		List<IFirstClassEntity> ancestors = primitives.ancestors(entity);
		ancestors.removeIf(ancestor -> !(ancestor instanceof IClass));
		List<IField> fields = new ArrayList<IField>();
		entity.getIteratorOnConstituents(IField.class).forEachRemaining(c -> fields.add((IField) c));
		List<IMethod> methods = new ArrayList<IMethod>();
		entity.getIteratorOnConstituents(IMethod.class).forEachRemaining(c -> methods.add((IMethod) c));

		Set<String> coupled = new HashSet<String>();
		Set<String> parameterTypes = new HashSet<String>();
		int parameterTypesOfMethods = 0;
		int composed = 0;
		for (IField field : fields) {
			if (isModelClass(String.valueOf(field.getType()), entity)) {
				coupled.add(String.valueOf(field.getType()));
				composed++;
			}
		}
		for (IOperation operation : primitives.listOfDeclaredMethods(entity)) {
			Set<String> types = new HashSet<String>();
			operation.getIteratorOnConstituents(IParameter.class)
					.forEachRemaining(c -> types.add(String.valueOf(((IParameter) c).getTypeName())));
			for (String type : types) {
				if (isModelClass(type, entity)) {
					coupled.add(type);
				}
			}
			if (operation instanceof IMethod) {
				parameterTypes.addAll(types);
				parameterTypesOfMethods += types.size();
			}
		}
		int inherited = primitives.listOfInheritedMethods(entity).size();
		List<IFirstClassEntity> parents = new ArrayList<IFirstClassEntity>();
		entity.getIteratorOnInheritedEntities().forEachRemaining(parents::add);
		boolean parentInModel = parents.stream().anyMatch(parent -> parent instanceof IClass);

		double dsc = 1;
		double noh = !parentInModel && entity.getNumberOfInheritingEntities() > 0 ? 1 : 0;
		double ana = ancestors.size();
		double dam = fields.isEmpty() ? 0 : fields.stream().filter(f -> !f.isPublic()).count() / (double) fields.size();
		double dcc = coupled.size();
		double cam = parameterTypes.isEmpty() ? 0
				: parameterTypesOfMethods / (double) (methods.size() * parameterTypes.size());
		double moa = composed;
		double mfa = inherited + methods.size() == 0 ? 0 : inherited / (double) (inherited + methods.size());
		double nop = methods.stream().filter(IMethod::isAbstract).count();
		double cis = methods.stream().filter(IMethod::isPublic).count();
		double nom = methods.size();

		Map<String, Double> values = new LinkedHashMap<String, Double>();
		values.put("DSC", dsc);
		values.put("NOH", noh);
		values.put("ANA", ana);
		values.put("DAM", dam);
		values.put("DCC", dcc);
		values.put("CAM", cam);
		values.put("MOA", moa);
		values.put("MFA", mfa);
		values.put("NOP", nop);
		values.put("CIS", cis);
		values.put("NOM", nom);
		values.put("reus", -0.25 * dcc + 0.25 * cam + 0.5 * cis + 0.5 * dsc);
		values.put("flex", 0.25 * dam - 0.25 * dcc + 0.5 * moa + 0.5 * nop);
		values.put("under", -0.33 * (ana - dam + dcc - cam + nop + nom + dsc));
		values.put("funct", 0.12 * cam + 0.22 * (nop + cis + dsc + noh));
		values.put("ext", 0.5 * (ana - dcc + mfa + nop));
		values.put("effect", 0.2 * (ana + dam + moa + mfa + nop));
		return new QmoodEntityModel(values);
	}

	private boolean isModelClass(String type, IFirstClassEntity entity) {
		return !type.equals(entity.getDisplayID()) && model.getTopLevelEntityFromID(type) instanceof IClass;
	}
}
