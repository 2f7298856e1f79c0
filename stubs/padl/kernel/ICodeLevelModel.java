/* Stand-in for padl.kernel.ICodeLevelModel, outside code that no registry serves: the model read from the code. */
package padl.kernel;

public interface ICodeLevelModel extends IAbstractLevelModel {
}
