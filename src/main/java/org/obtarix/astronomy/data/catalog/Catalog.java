/*
 * Read-only view of one catalog line: molecule, calculated and measured frequencies with errors,
 * energy level, quantum numbers with upper and lower J, Ka and Kc, intensities, reference,
 * molecule name and line list.
 */
package org.obtarix.astronomy.data.catalog;

import java.math.BigDecimal;

/**
 * One line of a spectral line catalog.
 */
public interface Catalog
{
	public String getMolecule();
	public String getCalculatedFrequencyString();
	/**
	 * A primitive double, unlike the BigDecimal values, so it is never null.
	 */
	public double getCalculatedFrequency();
	public BigDecimal getCalculatedFrequencyError();
	public String getMeasuredFrequencyString();
	public BigDecimal getMeasuredFrequency();
	public BigDecimal getMeasuredFrequencyError();
	public BigDecimal getEnergyLevel();
	public String getQuantumNumbers();
	public BigDecimal getJUp();
	public BigDecimal getKaUp();
	public BigDecimal getKcUp();
	public BigDecimal getJLow();
	public BigDecimal getKaLow();
	public BigDecimal getKcLow();
	public BigDecimal getRelativeIntensity();
	public BigDecimal getLineStrength();
	public String getReference();
	public String getMoleculeName();
	public String getLineList();
}
