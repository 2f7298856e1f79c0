/*
 * help() and assist(more) read help, and setHelp writes it. Large calls both readers.
 */
package sample;

public class Helper {
	private int help;
	private int count;

	public int help() {
		return help;
	}

	public int assist(int more) {
		return help + more;
	}

	public void setHelp(int help) {
		this.help = help;
	}
}
