/*
 * Two private fields, each with only a getter and a setter. Large reads the name.
 */
package sample;

/** A data class: fields with their accessors only. */
public class Record {
	private String name;
	private int age;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}
}
