/*
 * Contract for searching entries by a minimum and maximum frequency in MHz and a list of species
 * ids.
 */
package org.obtarix.astronomy.data.splatalogue;

import java.util.List;

import org.obtarix.astronomy.lang.AstronomyException;

public interface SplatalogueServices {
	
	public SplatalogueList findByFrequency(
			double frequencyMinimumMHz, 
			double frequencyMaximumMHz, 
			List<String> speciesId) throws AstronomyException;
	
}
