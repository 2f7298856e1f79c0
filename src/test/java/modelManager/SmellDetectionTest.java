/*
 * Detects every supported smell on the sample and checks both the counts and the files that list
 * the smelly classes. It then edits the test model and expects each edit to clear exactly the
 * smell it targets.
 */
package modelManager;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import neo.saco.problems.SampleProject;
import padl.kernel.IField;
import padl.kernel.IFirstClassEntity;
import padl.kernel.IMethod;
import padl.kernel.IMethodInvocation;
import padl.kernel.IOperation;
import padl.kernel.impl.Factory;

class SmellDetectionTest {

	/**
	 * The four extra smells follow ALL_SMELLS in the order given here, the same order the resume
	 * is expected to report.
	 */
	private static final String SMELLS = SampleProject.ALL_SMELLS + ",LargeClass,ComplexClass,LongMethod,TraditionBreaker";

	private RefactoringAbstractModel model;

	@BeforeEach
	void detectOnTheOriginalModel() {
		Properties properties = SampleProject.properties(SampleProject.CLASSES, 0, SMELLS);
		// Set so that the original smell counts and files checked below are produced.
		properties.setProperty("initialcountAntipatterns", "1");
		model = SampleProject.problem(properties, "original").get_refactoringAbstractModel();
		model.generateTestModel();
	}

	/**
	 * Reads a result file from the working folder as a set of class IDs, one per line.
	 */
	private static Set<String> smelly(String file) throws IOException {
		return new HashSet<String>(Files.readAllLines(SampleProject.workingFile(file).toPath()));
	}

	private IFirstClassEntity testEntity(String id) {
		return model.get_testModel().getTopLevelEntityFromID(id);
	}

	/**
	 * @return the classes having the smell in the test model
	 */
	private Set<String> redetect(String smell) throws IOException {
		// Writes results under the prefix close, so the files read back are named results-close-
		// followed by the smell.
		model.computeSmells2FileTestModel("close");
		return smelly("results-close-" + smell + ".txt");
	}

	@Test
	void eachRuleFindsTheClassHavingItsSmellOnly() throws IOException {
		assertArrayEquals(new String[] { "SpeculativeGenerality: 1", "SpaghettiCode: 1", "LazyClass: 1",
				"LongParameterList: 1", "Blob: 1", "LargeClassLowCohesion: 1", "RefusedParentBequest: 1",
				"BindingResources2Early: 1", "ReleasingResources2Late: 1", "NoLowMemoryResolution: 1",
				"LargeClass: 1", "ComplexClass: 1", "LongMethod: 2", "TraditionBreaker: 0" },
				model.get_resumeOriginalAntipatternCount());
		assertEquals(Set.of("sample.Shape"), smelly("original-SpeculativeGenerality.txt"));
		assertEquals(Set.of("sample.Spaghetti"), smelly("original-SpaghettiCode.txt"));
		assertEquals(Set.of("sample.Tiny"), smelly("original-LazyClass.txt"));
		assertEquals(Set.of("sample.Params"), smelly("original-LongParameterList.txt"));
		assertEquals(Set.of("sample.Large"), smelly("original-Blob.txt"));
		assertEquals(Set.of("sample.Large"), smelly("original-LargeClassLowCohesion.txt"));
		assertEquals(Set.of("sample.Refuser"), smelly("original-RefusedParentBequest.txt"));
		assertEquals(Set.of("sample.Tracker"), smelly("original-BindingResources2Early.txt"));
		assertEquals(Set.of("sample.Tracker"), smelly("original-ReleasingResources2Late.txt"));
		assertEquals(Set.of("sample.Tracker"), smelly("original-NoLowMemoryResolution.txt"));
		assertEquals(Set.of("sample.Large"), smelly("original-LargeClass.txt"));
		assertEquals(Set.of("sample.Complex"), smelly("original-ComplexClass.txt"));
		assertEquals(Set.of("sample.Complex", "sample.Spaghetti"), smelly("original-LongMethod.txt"));
	}

	@Test
	void closeCasesLoseTheirSmell() throws IOException {
		// The edits accumulate in one test model, so each redetection also sees every earlier
		// edit.
		testEntity("sample.Spaghetti").getConstituentFromID("counter").setPrivate(true);
		assertEquals(Set.of(), redetect("SpaghettiCode"));

		testEntity("sample.Tiny").setAbstract(true);
		assertEquals(Set.of(), redetect("LazyClass"));

		testEntity("sample.Record").addConstituent(Factory.getInstance().createMethod("compute()".toCharArray(), "compute".toCharArray()));
		// Giving Record a method of its own is enough to clear Blob on the sample.
		assertEquals(Set.of(), redetect("Blob"));

		IFirstClassEntity large = testEntity("sample.Large");
		IField shared = (IField) large.getConstituentFromID("d");
		// Making every method of Large use field d clears low cohesion, but Large stays a large
		// class, which tells the two rules apart.
		large.getIteratorOnConstituents(IMethod.class).forEachRemaining(m -> ((IOperation) m).getUsedFields().add(shared));
		assertEquals(Set.of(), redetect("LargeClassLowCohesion"));
		assertEquals(Set.of("sample.Large"), redetect("LargeClass"));

		IOperation onCreate = (IOperation) testEntity("sample.Tracker").getConstituentFromName("onCreate");
		// Removing the first call in onCreate clears BindingResources2Early while
		// NoLowMemoryResolution still fires, so the two Tracker rules depend on different code.
		onCreate.removeConstituentFromID(onCreate.getIteratorOnConstituents(IMethodInvocation.class).next().getID());
		assertEquals(Set.of(), redetect("BindingResources2Early"));
		assertEquals(Set.of("sample.Tracker"), redetect("NoLowMemoryResolution"));
	}
}
