/* Stand-in for padl.kernel.IIdiomLevelModel, outside code that no registry serves: the code-level model after the relationship analysis. */
package padl.kernel;

public interface IIdiomLevelModel extends ICodeLevelModel {
}
