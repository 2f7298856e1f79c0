/*
 * Builds the refactoring model of the same sample project from a folder of class files, from a
 * folder of sources and from a jar made on the fly, and checks that each input gives the same
 * thirteen classes and the details the refactorings read. It also checks an empty folder, and a
 * model built directly from a code-level model.
 */
package modelManager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import neo.saco.problems.RefactGraph;
import neo.saco.problems.SampleProject;
import padl.generator.helper.ModelGenerator;
import padl.kernel.IAbstractLevelModel;
import padl.kernel.IClass;
import padl.kernel.IConstituent;
import padl.kernel.IField;
import padl.kernel.IFirstClassEntity;
import padl.kernel.IMemberClass;
import padl.kernel.IMethod;
import padl.kernel.IMethodInvocation;
import padl.kernel.IOperation;

class ModelCreationTest {

	private static final String SMELLS = "LazyClass,LongParameterList";

	/**
	 * Collects the display IDs of the entity's constituents of one kind, so that sets can be
	 * compared without regard to order.
	 */
	private static Set<String> ids(IFirstClassEntity entity, Class<?> type) {
		Set<String> ids = new HashSet<String>();
		entity.getIteratorOnConstituents(type).forEachRemaining(c -> ids.add(c.getDisplayID()));
		return ids;
	}

	/**
	 * MovesTest reuses this. The method ID includes the parameter types, as in c() or
	 * call(moves.Mover).
	 */
	static List<IMethodInvocation> invocations(IFirstClassEntity entity, String method) {
		List<IMethodInvocation> invocations = new ArrayList<IMethodInvocation>();
		((IOperation) entity.getConstituentFromID(method)).getIteratorOnConstituents(IMethodInvocation.class)
				.forEachRemaining(c -> invocations.add((IMethodInvocation) c));
		return invocations;
	}

	/**
	 * The sample's thirteen classes, and what the refactorings read from the large one.
	 */
	private static void assertSampleModel(RefactGraph problem) {
		RefactoringAbstractModel model = problem.get_refactoringAbstractModel();
		IAbstractLevelModel abstractModel = model.get_abstractModel();
		assertEquals(13, model.get_numOfClasses());
		assertEquals(13, abstractModel.getNumberOfTopLevelEntities(IClass.class));

		IFirstClassEntity large = abstractModel.getTopLevelEntityFromID("sample.Large");
		assertEquals(Set.of("name()", "a()", "b()", "c()", "d()"), ids(large, IMethod.class));
		assertEquals(Set.of("record", "a", "b", "c", "d"), ids(large, IField.class));
		assertEquals(Set.of("sample.Large$Entry"), ids(large, IMemberClass.class));
		assertEquals("sample.Helper", String.valueOf(((IField) large.getConstituentFromID("a")).getType()));
		// The call to assist inside c() must be resolved to the class and the signature that
		// declare it.
		IMethodInvocation assist = invocations(large, "c()").stream()
				.filter(i -> i.getCalledMethod().getDisplayName().equals("assist")).findFirst().get();
		assertEquals("sample.Helper", assist.getTargetEntity().getDisplayID());
		assertEquals("assist(int)", assist.getCalledMethod().getDisplayID());
		// c() is expected to record field c among the fields it uses.
		assertTrue(((IOperation) large.getConstituentFromID("c()")).getUsedFields().contains(large.getConstituentFromID("c")));

		IFirstClassEntity base = abstractModel.getTopLevelEntityFromID("sample.Base");
		assertEquals("sample.Refuser", base.getIteratorOnInheritingEntities().next().getDisplayID());
		IOperation decide = (IOperation) abstractModel.getTopLevelEntityFromID("sample.Complex")
				.getConstituentFromID("decide(int)");
		assertTrue(decide.getNumberOfConditionals() >= 8);
		assertTrue(decide.getCodeLines().length > 5);
	}

	@Test
	void fromAFolderOfClassFiles() {
		// In these tests the second argument of properties goes with the kind of input: 0 for a
		// folder of class files, 1 for sources and 2 for a jar.
		assertSampleModel(SampleProject.problem(SampleProject.properties(SampleProject.CLASSES, 0, SMELLS), "classes"));
	}

	@Test
	void fromAFolderOfJavaSources() {
		assertSampleModel(SampleProject.problem(SampleProject.properties(SampleProject.SOURCES, 1, SMELLS), "sources"));
	}

	@Test
	void fromAJar(@TempDir Path folder) throws IOException {
		File jar = folder.resolve("sample.jar").toFile();
		// Entries go under sample/ so that the jar's paths match the package of the copied class
		// files.
		try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar.toPath()))) {
			for (File classFile : new File(SampleProject.CLASSES).listFiles()) {
				out.putNextEntry(new JarEntry("sample/" + classFile.getName()));
				out.write(Files.readAllBytes(classFile.toPath()));
			}
		}
		assertSampleModel(SampleProject.problem(SampleProject.properties(jar.getPath(), 2, SMELLS), "jar"));
	}

	@Test
	void aFolderWithoutClassesGivesAnEmptyModel(@TempDir Path folder) {
		// A folder without classes must yield zero classes and zero refactoring opportunities
		// rather than an error.
		RefactGraph problem = SampleProject.problem(SampleProject.properties(folder.toString(), 0, SMELLS), "empty");
		assertEquals(0, problem.get_refactoringAbstractModel().get_numOfClasses());
		assertEquals(0, problem.getNumberOfRefactoringOpportunities());
	}

	@Test
	void fromACodeLevelModel() throws Exception {
		RefactoringAbstractModel model = new RefactoringAbstractModel(SampleProject.CLASSES, 0, new HashSet<String>());
		model.setAntipatterns(SMELLS.split(","));
		// Clearing the abstract model and the static anti-pattern map leaves nothing from the
		// earlier setup, so the assertions check only what the generation below builds.
		model.set_abstractModel(null);
		RefactoringAbstractModel._mapOfAntiPatterns = null;

		// The code-level model is generated straight from the class folder, skipping the route the
		// other tests take through SampleProject.
		model.generateModelandMapofAntiPatternsFromCodeLevelModel(
				ModelGenerator.generateModelFromClassFilesDirectories(new String[] { SampleProject.CLASSES }),
				SampleProject.CLASSES, "code");

		assertEquals(13, model.get_numOfClasses());
		assertTrue(model.get_globalFitness() < 1);
		// Tiny must remain a plain class in the abstract model.
		IConstituent tiny = model.get_abstractModel().getTopLevelEntityFromID("sample.Tiny");
		assertTrue(tiny instanceof IClass);
	}
}
