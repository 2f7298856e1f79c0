/* Stand-in for padl.kernel.IClass, outside code that no registry serves: a class or interface of the analysed project. */
package padl.kernel;

public interface IClass extends IFirstClassEntity {
}
