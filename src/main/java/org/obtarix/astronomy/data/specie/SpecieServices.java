/*
 * Contract for listing all species or only those of one line list, with failures reported as
 * AstronomyException.
 */
package org.obtarix.astronomy.data.specie;

import org.obtarix.astronomy.data.linelist.LineList;
import org.obtarix.astronomy.lang.AstronomyException;

public interface SpecieServices {

	public SpecieList findAll() throws AstronomyException;
	
	public SpecieList findByLineList(LineList lineList) throws AstronomyException;
	
}
