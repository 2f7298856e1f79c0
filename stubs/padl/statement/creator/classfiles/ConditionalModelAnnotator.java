/*
 * Stand-in for padl.statement.creator.classfiles.ConditionalModelAnnotator, outside code that no
 * registry serves: counts the conditional branches of each operation in its class file.
 */
package padl.statement.creator.classfiles;

import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import padl.generator.helper.ModelGenerator;
import padl.kernel.IAbstractLevelModel;

public class ConditionalModelAnnotator {

	private final String[] paths;

	/**
	 * @param paths
	 *            the folders or JARs holding the class files of the model
	 */
	public ConditionalModelAnnotator(String[] paths) {
		this.paths = paths;
	}

	/**
	 * @return the model, each operation holding its number of conditional branches: one per
	 *         conditional jump, one per case of a switch
	 */
	public IAbstractLevelModel invoke(IAbstractLevelModel model) {
		ModelGenerator.visitOperations(paths, model, operation -> new MethodVisitor(Opcodes.ASM9) {
			private int conditionals;

			public void visitJumpInsn(int opcode, Label label) {
				if (opcode != Opcodes.GOTO && opcode != Opcodes.JSR) {
					conditionals++;
				}
			}

			public void visitTableSwitchInsn(int min, int max, Label dflt, Label... labels) {
				conditionals += labels.length;
			}

			public void visitLookupSwitchInsn(Label dflt, int[] keys, Label[] labels) {
				conditionals += labels.length;
			}

			public void visitEnd() {
				operation.setNumberOfConditionals(conditionals);
			}
		});
		return model;
	}
}
