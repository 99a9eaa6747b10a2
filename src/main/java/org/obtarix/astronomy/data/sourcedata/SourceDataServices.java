/*
 * Lookup contract: source data within a frequency range, limited to given sources.
 */
package org.obtarix.astronomy.data.sourcedata;

import org.obtarix.astronomy.data.source.Source;
import org.obtarix.astronomy.lang.AstronomyException;

public interface SourceDataServices
{
	SourceDataList findByFrequency(double freqMin, double freqMax, Source[] sources)
		throws AstronomyException;

}
