/* Stand-in for padl.kernel.IOperation, outside code that no registry serves: a method or a constructor. */
package padl.kernel;

import java.util.Collection;
import java.util.Iterator;

public interface IOperation extends IConstituent {

	/**
	 * Adds a parameter or a method invocation.
	 */
	void addConstituent(IConstituent constituent);

	Iterator<IConstituent> getIteratorOnConstituents(Class<?> type);

	int getNumberOfConstituents(Class<?> type);

	void removeConstituentFromID(char[] id);

	char[] getPath();

	/**
	 * @return the fields the operation reads or writes
	 */
	Collection<IField> getUsedFields();

	int getNumberOfConditionals();

	void setNumberOfConditionals(int conditionals);

	/**
	 * @return one entry per line of code, or null when unknown
	 */
	String[] getCodeLines();

	void setCodeLines(String[] codeLines);
}
