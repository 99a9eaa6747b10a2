/*
 * Describes one catalog entry: its id, frequency, lower and upper energies, Sij, Qc and Qe, and
 * the line list and molecule it belongs to. The entry is itself an IntensityStrategy and also
 * holds a pluggable IntensityStrategy and a ToStringStrategy. Both strategy setters return the
 * entry, so their calls can be chained.
 */
package org.obtarix.astronomy.data.splatalogue;

import java.math.BigDecimal;

import org.obtarix.astronomy.data.intensity.IntensityStrategy;
import org.obtarix.astronomy.data.linelist.LineList;
import org.obtarix.astronomy.data.molecule.Molecule;
import org.obtarix.lang.string.ToStringStrategy;

public interface Splatalogue extends IntensityStrategy {
	
	public String getId();
	
	public BigDecimal getFrequency();
	public BigDecimal getELower();
	public BigDecimal getEUpper();
	public BigDecimal getSij();

	public BigDecimal getQc();
	public BigDecimal getQe();

	public LineList getLineList();
	public Molecule getMolecule();
	
	public Splatalogue setIntensityStrategy(IntensityStrategy intensityStrategy);
	public IntensityStrategy getIntensityStrategy();

	public BigDecimal getIntensity();
	
	public Splatalogue setToStringStrategy(ToStringStrategy<Splatalogue> strategy);
	public ToStringStrategy<Splatalogue> getToStringStrategy();
	
	public String toString();
	
}
