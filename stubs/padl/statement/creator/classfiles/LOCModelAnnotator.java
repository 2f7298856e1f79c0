/*
 * Stand-in for padl.statement.creator.classfiles.LOCModelAnnotator, outside code that no registry
 * serves: gives each operation its lines of code, read from the line-number table of its class
 * file.
 */
package padl.statement.creator.classfiles;

import java.util.Set;
import java.util.TreeSet;

import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import padl.generator.helper.ModelGenerator;
import padl.kernel.IAbstractLevelModel;

public class LOCModelAnnotator {

	private final String[] paths;

	/**
	 * @param paths
	 *            the folders or JARs holding the class files of the model
	 */
	public LOCModelAnnotator(String[] paths) {
		this.paths = paths;
	}

	/**
	 * @return the model, each operation holding one code line, its number, per line of its
	 *         line-number table
	 */
	public IAbstractLevelModel invoke(IAbstractLevelModel model) {
		ModelGenerator.visitOperations(paths, model, operation -> new MethodVisitor(Opcodes.ASM9) {
			private final Set<Integer> lines = new TreeSet<Integer>();

			public void visitLineNumber(int line, Label start) {
				lines.add(line);
			}

			public void visitEnd() {
				operation.setCodeLines(lines.stream().map(String::valueOf).toArray(String[]::new));
			}
		});
		return model;
	}
}
