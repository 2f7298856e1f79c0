/* Stand-in for padl.kernel.IConstructor, outside code that no registry serves. Its ID starts with "<init>". */
package padl.kernel;

public interface IConstructor extends IOperation {
}
