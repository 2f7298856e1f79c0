/* Stand-in for padl.kernel.IMemberClass, outside code that no registry serves: a class nested in another. */
package padl.kernel;

public interface IMemberClass extends IClass {
}
