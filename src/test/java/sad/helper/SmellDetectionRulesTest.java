package sad.helper;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import neo.saco.problems.SampleProject;
import padl.generator.helper.ModelGenerator;
import padl.kernel.IField;
import padl.kernel.IFirstClassEntity;
import padl.kernel.IIdiomLevelModel;
import padl.kernel.IMethod;
import padl.kernel.IMethodInvocation;
import padl.kernel.IOperation;
import padl.kernel.impl.Factory;
import pom.util.CacheManager;
import sad.designsmell.detection.IDesignSmellDetection.antiPatternsProp;

class SmellDetectionRulesTest {

	private IIdiomLevelModel model;

	@BeforeEach
	void generateModel() throws Exception {
		model = ModelGenerator.generateModelFromClassFilesDirectories(new String[] { SampleProject.CLASSES });
	}

	private Map<String, HashMap<antiPatternsProp, Object>> detect(String smell) {
		CacheManager.getInstance().emptyCache();
		Map<String, HashMap<antiPatternsProp, Object>> found = new TreeMap<String, HashMap<antiPatternsProp, Object>>();
		SmellDetectionMapHelper.generateMapofSmellsFromCodeLevelModel(new String[] { smell }, model, 0, "rules", ".", false)
				.forEach((id, smells) -> found.put(id, smells.get(0)));
		return found;
	}

	private IFirstClassEntity entity(String id) {
		return model.getTopLevelEntityFromID(id);
	}

	@Test
	void eachRuleFindsTheClassHavingItsSmellOnly() {
		assertEquals(Set.of("sample.Params"), detect("LongParameterList").keySet());
		assertEquals(2.5, detect("LongParameterList").get("sample.Params").get(antiPatternsProp.NOParam_MaxBound));
		assertEquals(Set.of("sample.Complex", "sample.Spaghetti"), detect("LongMethod").keySet());
		assertEquals(Set.of("process()"), detect("SpaghettiCode").get("sample.Spaghetti").get(antiPatternsProp.LongMethodSet));
		assertEquals(Set.of("sample.Spaghetti"), detect("SpaghettiCode").keySet());
		assertEquals(Set.of("sample.Tiny"), detect("LazyClass").keySet());
		assertEquals(Set.of("sample.Large"), detect("LargeClass").keySet());
		assertEquals(Set.of("sample.Large"), detect("LargeClassLowCohesion").keySet());
		assertEquals(Set.of("sample.Complex"), detect("ComplexClass").keySet());
		assertEquals(Set.of("sample.Large"), detect("Blob").keySet());
		assertEquals(Set.of("sample.Shape"), detect("SpeculativeGenerality").keySet());
		assertEquals(Set.of("sample.Base"), detect("RefusedParentBequest").get("sample.Refuser").get(antiPatternsProp.ParentRefusedBequest));
		assertEquals(Set.of("sample.Refuser"), detect("RefusedParentBequest").keySet());
		assertEquals(Set.of("sample.Tracker"), detect("BindingResources2Early").keySet());
		assertEquals(Set.of("sample.Tracker"), detect("ReleasingResources2Late").keySet());
		assertEquals(Set.of("sample.Tracker"), detect("NoLowMemoryResolution").keySet());
		assertEquals(Set.of(), detect("TraditionBreaker").keySet());
	}

	@Test
	void closeCasesFindNothing() {
		entity("sample.Spaghetti").getConstituentFromID("counter").setPrivate(true);
		assertEquals(Set.of(), detect("SpaghettiCode").keySet());

		entity("sample.Tiny").setAbstract(true);
		assertEquals(Set.of(), detect("LazyClass").keySet());

		entity("sample.Record").addConstituent(Factory.getInstance().createMethod("compute()".toCharArray(), "compute".toCharArray()));
		assertEquals(Set.of(), detect("Blob").keySet());

		IFirstClassEntity large = entity("sample.Large");
		IField shared = (IField) large.getConstituentFromID("d");
		large.getIteratorOnConstituents(IMethod.class).forEachRemaining(m -> ((IOperation) m).getUsedFields().add(shared));
		assertEquals(Set.of(), detect("LargeClassLowCohesion").keySet());
		assertEquals(Set.of("sample.Large"), detect("LargeClass").keySet());

		IOperation onCreate = (IOperation) entity("sample.Tracker").getConstituentFromName("onCreate");
		List<IMethodInvocation> invocations = new ArrayList<IMethodInvocation>();
		onCreate.getIteratorOnConstituents(IMethodInvocation.class).forEachRemaining(i -> invocations.add((IMethodInvocation) i));
		assertEquals(invocations.get(0).getDisplayID(),
				detect("BindingResources2Early").get("sample.Tracker").get(antiPatternsProp.MethodInvocation));
		onCreate.removeConstituentFromID(invocations.get(0).getID());
		assertEquals(Set.of(), detect("BindingResources2Early").keySet());
	}

	@Test
	void theCountingFlagWritesOneFilePerSmellAndKeepsTheCounts() throws IOException {
		String[] smells = { "LazyClass", "LongMethod" };
		CacheManager.getInstance().emptyCache();
		SmellDetectionMapHelper.generateMapofSmellsFromCodeLevelModel(smells, model, 1, "counted", ".", false);

		assertArrayEquals(new String[] { "LazyClass: 1", "LongMethod: 2" },
				SmellDetectionMapHelper.get_resumeOriginalAntipatternCount());
		assertEquals(List.of("sample.Complex", "sample.Spaghetti"),
				Files.readAllLines(new File("counted-LongMethod.txt").toPath()));
	}
}
