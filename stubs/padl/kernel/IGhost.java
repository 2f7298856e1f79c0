/* Stand-in for padl.kernel.IGhost, outside code that no registry serves: a type the project uses but does not hold. */
package padl.kernel;

public interface IGhost extends IFirstClassEntity {
}
