/*
 * Read-only view of a species record, exposing its identifier and display name.
 */
package org.obtarix.astronomy.data.specie;

public interface Specie {
	public String getName();
	public String getId();
}
