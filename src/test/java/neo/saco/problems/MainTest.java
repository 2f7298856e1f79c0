/*
 * Runs Main end to end on the sample project, from a properties file written to the working
 * directory. It then reads back the fitness report and the side files the settings ask for. read
 * and number pull text and numbers out of those files.
 */
package neo.saco.problems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class MainTest {

	private static String read(String name) throws IOException {
		return Files.readString(SampleProject.workingFile(name).toPath());
	}

	/**
	 * Returns group 1 of the first match as a double and fails with the pattern as its message
	 * when nothing matches. For example, "step:0\t0.75" matched with the step pattern gives 0.75.
	 */
	private static double number(String text, String regex) {
		Matcher matcher = Pattern.compile(regex).matcher(text);
		assertTrue(matcher.find(), regex);
		return Double.parseDouble(matcher.group(1));
	}

	@Test
	void aRunWritesItsReportAndTheFilesItsSettingsAskFor() throws IOException {
		Properties properties = SampleProject.properties(SampleProject.CLASSES, 0, SampleProject.ALL_SMELLS);
		// These three flags make Main write the QMOOD file, the initial smell counts and the
		// conflict file that are checked below.
		properties.setProperty("qmood", "1");
		properties.setProperty("initialcountAntipatterns", "1");
		properties.setProperty("generateConflictRefactoringFile", "1");
		File settings = SampleProject.workingFile("main.properties");
		try (FileWriter writer = new FileWriter(settings)) {
			properties.store(writer, null);
		}

		// Passes the settings file, then "main" and "T", which the output names carry, as in
		// FitnessReport-mainT.txt and refactoringList-main.txt.
		Main.main(new String[] { settings.getPath(), "main", "T" });

		String report = read("FitnessReport-mainT.txt");
		double original = number(report, "Fitness original system:([0-9.]+)");
		// The best fitness at step 0 must be no worse than the original system's.
		assertTrue(number(report, "step:0\t([0-9.]+)") >= original);
		// a spaghetti-code refactoring names its target once applied: the operations are compared up to it
		List<String> candidates = Files.readAllLines(SampleProject.workingFile("refactoringList-main.txt").toPath());
		candidates.replaceAll(candidate -> candidate.substring(0, candidate.indexOf(" target:")));
		// Takes the line that follows "ref.failed:": the applied operations, separated by "|".
		String applied = report.substring(report.indexOf("ref.failed:")).split("\n")[1];
		assertFalse(applied.isEmpty());
		for (String operation : applied.split("\\|")) {
			// Each applied operation, cut at " target:", must be one of the listed candidates. The
			// failure message names the operation that is not.
			assertTrue(candidates.contains(operation.substring(0, operation.indexOf(" target:"))), operation);
		}
		// The best ant's block of defect counts must open with SpeculativeGenerality.
		assertTrue(report.contains("\nBest ant defect count\nSpeculativeGenerality: "));
		assertTrue(number(report, "Number of evaluations: ([0-9]+)") > 0);
		assertTrue(report.contains("\nmemory used: "));
		assertTrue(SampleProject.workingFile("antLogFile-main.log").exists());
		assertTrue(SampleProject.workingFile("results-main-LazyClass.txt").exists());
		assertEquals(List.of("sample.Tiny"), Files.readAllLines(SampleProject.workingFile("main-LazyClass.txt").toPath()));
		assertTrue(SampleProject.workingFile("refactoringConflicts.txt").exists());

		String[] qmood = read("QMOOD-main.val").split("\n");
		// Expects a header of Entity plus the five attributes, then lines for the sample classes,
		// and a last line for the whole system.
		assertEquals("Entity\treus\tflex\tunder\text\teffect", qmood[0]);
		assertTrue(qmood[1].startsWith("sample."));
		assertTrue(qmood[qmood.length - 1].startsWith("System\t"));
	}
}
