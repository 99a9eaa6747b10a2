/*
 * Read-only view of a molecular species: its id, name, description and splat id.
 */
package org.obtarix.astronomy.data.molecule;

public interface Molecule
{
	String getId();
	String getName();
	String getDescription();
	String getSplatId();
}
