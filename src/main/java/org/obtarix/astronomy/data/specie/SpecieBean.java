/*
 * Holds a species id and name, filled through protected setters that return this and read through
 * public getters.
 */
package org.obtarix.astronomy.data.specie;

public class SpecieBean implements Specie {

	private String id;
	private String name;

	protected SpecieBean() {
		super();
	}

	protected SpecieBean setId(String id) {
		this.id = id;
		return this;
	}

	protected SpecieBean setName(String name) {
		this.name = name;
		return this;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

}
