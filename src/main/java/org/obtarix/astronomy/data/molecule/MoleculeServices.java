/*
 * Contract for loading every molecule, with failures reported as AstronomyException.
 */
package org.obtarix.astronomy.data.molecule;

import org.obtarix.astronomy.lang.AstronomyException;

public interface MoleculeServices
{
	MoleculeList findAll()
		throws AstronomyException;
}
