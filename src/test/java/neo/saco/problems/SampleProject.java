/*
 * Shared setup for the tests: paths into the sample package, a base set of colony settings, and a
 * RefactGraph built from them. problem(Properties, id) applies the settings, then the smells to
 * detect, and only then generates the code model. workingFile locates the files that runs write to
 * the working directory.
 */
package neo.saco.problems;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * The sample project of the tests (package sample), set up as Main sets it up.
 */
public final class SampleProject {

	public static final String BASEDIR = System.getProperty("basedir", ".");
	/**
	 * The compiled sample classes, which every test here analyses. SOURCES points at the Java
	 * sources of the same package.
	 */
	public static final String CLASSES = BASEDIR + "/target/test-classes/sample";
	public static final String SOURCES = BASEDIR + "/src/test/java/sample";
	public static final String ALL_SMELLS = "SpeculativeGenerality,SpaghettiCode,LazyClass,LongParameterList,Blob,"
			+ "LargeClassLowCohesion,RefusedParentBequest,BindingResources2Early,ReleasingResources2Late,"
			+ "NoLowMemoryResolution";

	private SampleProject() {
	}

	/**
	 * Fixes alpha, beta, rho, five steps and three ants. Smells is a comma-separated list that
	 * problem splits again.
	 */
	public static Properties properties(String path, int generateFromSourceCode, String smells) {
		Properties properties = new Properties();
		properties.setProperty("alpha", "1");
		properties.setProperty("beta", "1");
		properties.setProperty("steps", "5");
		properties.setProperty("rho", "0.1");
		properties.setProperty("colsize", "3");
		properties.setProperty("pathProjecttoAnalize", path);
		properties.setProperty("generateFromSourceCode", String.valueOf(generateFromSourceCode));
		properties.setProperty("detectedAntipatterns", smells);
		return properties;
	}

	/**
	 * @return the problem of the project, its model generated and its candidates listed
	 */
	public static RefactGraph problem(Properties properties, String id) {
		RefactGraph problem = new RefactGraph();
		problem.set_logger(Logger.getLogger("neo.saco.base"));
		// The five QMOOD attributes, which match the columns of the QMOOD file that MainTest
		// checks.
		problem.setParameters(properties, new HashSet<String>(Arrays.asList("reus", "flex", "under", "effect", "ext")));
		problem.get_refactoringAbstractModel().setAntipatterns(properties.getProperty("detectedAntipatterns").split(","));
		// Generation comes last, once the settings and smells are in place. The id tags the files
		// it writes, for example refactoringList-sample.txt for "sample".
		problem.generateCodeModel(id);
		return problem;
	}

	public static RefactGraph problem(String smells) {
		return problem(properties(CLASSES, 0, smells), "sample");
	}

	/**
	 * Resolves the name against user.dir, where the runs write their output.
	 */
	public static File workingFile(String name) {
		return new File(System.getProperty("user.dir"), name);
	}
}
