/*
 * Stand-in for padl.analysis.repository.AACRelationshipsAnalysis, outside code that no registry
 * serves: turns a code-level model into its idiom-level model.
 */
package padl.analysis.repository;

import padl.analysis.UnsupportedSourceModelException;
import padl.kernel.IAbstractLevelModel;
import padl.kernel.impl.CodeLevelModel;
import padl.kernel.impl.Factory;

public class AACRelationshipsAnalysis {

	public IAbstractLevelModel invoke(IAbstractLevelModel model) throws UnsupportedSourceModelException {
		if (!(model instanceof CodeLevelModel)) {
			throw new UnsupportedSourceModelException("Not a code-level model: " + model);
		}
		// Adds no association, aggregation or composition relationships, which PADL's analysis
		// detects.
		return Factory.getInstance().createIdiomLevelModel((CodeLevelModel) model);
	}
}
