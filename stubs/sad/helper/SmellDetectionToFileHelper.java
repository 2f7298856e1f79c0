/* Stand-in for sad.helper.SmellDetectionToFileHelper, outside code that no registry serves: writes the smells found to files. */
package sad.helper;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import padl.kernel.IIdiomLevelModel;
import sad.designsmell.detection.IDesignSmellDetection.antiPatternsProp;

public final class SmellDetectionToFileHelper {

	private SmellDetectionToFileHelper() {
	}

	/**
	 * Detects the smells in the model and writes, in the directory, one file per smell listing its
	 * classes.
	 *
	 * @return one "Smell: count" line per smell
	 */
	public static String[] generateAntiPatternResultFilesFromCodeLevelModel(String[] smells, IIdiomLevelModel model,
			String name, String directory, boolean verbose) {
		return writeResultFiles(smells,
				SmellDetectionMapHelper.generateMapofSmellsFromCodeLevelModel(smells, model, 0, name, directory, verbose),
				name, directory);
	}

	static String[] writeResultFiles(String[] smells,
			Map<String, ? extends List<? extends Map<antiPatternsProp, Object>>> smellsOfClasses, String name,
			String directory) {
		String[] resume = new String[smells.length];
		for (int i = 0; i < smells.length; i++) {
			List<String> classes = new ArrayList<String>();
			for (Map.Entry<String, ? extends List<? extends Map<antiPatternsProp, Object>>> entry : smellsOfClasses
					.entrySet()) {
				for (Map<antiPatternsProp, Object> smell : entry.getValue()) {
					if (smells[i].equals(smell.get(antiPatternsProp.APName))) {
						classes.add(entry.getKey());
					}
				}
			}
			classes.sort(null);
			try {
				Files.write(new File(directory, name + "-" + smells[i] + ".txt").toPath(), classes);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			resume[i] = smells[i] + ": " + classes.size();
		}
		return resume;
	}
}
