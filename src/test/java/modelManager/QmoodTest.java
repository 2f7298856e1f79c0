/*
 * Applies the lazy-class inline to the test model and updates the QMOOD model with the classes it
 * changed. It then checks that understandability moves away from its original value, and that
 * resetQmoodresults brings all six attributes back.
 */
package modelManager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import modelManager.RefactoringOperation.refactoringOperationTypes;
import neo.saco.problems.SampleProject;

class QmoodTest {

	@Test
	void inliningALazyClassChangesTheAttributesUntilTheBaselineIsRestored() {
		RefactoringAbstractModel model = SampleProject.problem("LazyClass").get_refactoringAbstractModel();
		model.computeQMOOD_OriginalModelMO();
		RefactoringOperation inline = model.get_refactoringOperation(0);
		assertEquals(refactoringOperationTypes.InlineClass, inline.get_type());

		// The operation is applied and its call sites updated before the modified classes are
		// listed and pushed into the QMOOD model.
		model.generateTestModel();
		assertEquals(1, model.evaluateNode(inline));
		model.updateSequenceMethodCallSites(List.of(inline));
		model.generatelistOfModifiedClasses(inline);
		model.setQmoodAbstractLevelModel2TestModel();
		model.updateModifiedClassesinQmoodModel();

		assertNotEquals(model.get_original_systemQA("under"), model.get_qmoodQualityAttribute("under"), 1e-9);
		model.resetQmoodresults();
		for (String attribute : new String[] { "reus", "flex", "under", "funct", "ext", "effect" }) {
			assertEquals(model.get_original_systemQA(attribute), model.get_qmoodQualityAttribute(attribute), 1e-9);
		}
	}
}
