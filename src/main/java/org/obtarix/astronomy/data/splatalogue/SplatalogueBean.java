/*
 * Holds one row of a spectral-line table as mutable fields, read through public getters and
 * written through protected setters that return the bean so calls can be chained. Text output and
 * intensity are handed to pluggable strategy objects. toString passes the bean to the current
 * ToStringStrategy, which defaults to one that prints only the id. getIntensity asks the
 * IntensityStrategy, which must be set first because no default is assigned.
 */
package org.obtarix.astronomy.data.splatalogue;

import java.math.BigDecimal;

import org.obtarix.astronomy.data.intensity.IntensityStrategy;
import org.obtarix.astronomy.data.linelist.LineList;
import org.obtarix.astronomy.data.molecule.Molecule;
import org.obtarix.lang.string.ToStringStrategy;

/**
 * Member of Splatalogue table.  
 * 
 */
public class SplatalogueBean implements Splatalogue {

	/**
	 * Default toString.
	 */
	private static class DefaultToStringStrategy implements ToStringStrategy<Splatalogue> {
		/**
		 * Only the id is printed, so two beans with the same id but different frequencies print
		 * alike.
		 */
		public String toString(Splatalogue splat) {
			return "[SplatalogueBean id="+splat.getId()+"]";
		}
	}
	
	/**
	 * This single stateless instance is shared by every bean built with the no-arg constructor.
	 */
	private static final ToStringStrategy<Splatalogue> defaultToStringStrategy = new DefaultToStringStrategy();
	
	
	protected String id;
	protected BigDecimal frequency;
	protected BigDecimal eLower;
	protected BigDecimal eUpper;
	protected BigDecimal sij;	
	protected BigDecimal qc;
	protected BigDecimal qe;
	
	protected ToStringStrategy<Splatalogue> toStringStrategy;
	
	protected LineList lineList;
	protected Molecule molecule;
	
	protected IntensityStrategy intensityStrategy;
	
	public SplatalogueBean() {
		// This gives toString a strategy from the start; passing null to setToStringStrategy later
		// removes it.
		setToStringStrategy(defaultToStringStrategy);
	}
	
	public ToStringStrategy<Splatalogue> getToStringStrategy() {
		return toStringStrategy;
	}
	
	/**
	 * The new strategy applies to this bean only and affects the next toString call at once.
	 */
	public Splatalogue setToStringStrategy(ToStringStrategy<Splatalogue> strategy) {
		this.toStringStrategy = strategy;
		return this;
	}
	
	public String toString() {
		return toStringStrategy.toString(this);
	}
	
	protected Splatalogue setELower(BigDecimal lower) {
		this.eLower = lower;
		return this;
	}
	
	public BigDecimal getELower() {
		return eLower;
	}

	protected Splatalogue setEUpper(BigDecimal upper) {
		this.eUpper = upper;
		return this;
	}
	
	public BigDecimal getEUpper() {
		return eUpper;
	}
	
	protected Splatalogue setFrequency(BigDecimal frequency) {
		this.frequency = frequency;
		return this;
	}
	
	public BigDecimal getFrequency() {
		return frequency;
	}
	
	protected Splatalogue setId(String id) {
		this.id = id;
		return this;
	}
	
	public String getId() {
		return id;
	}
	
	protected Splatalogue setSij(BigDecimal sij) {
		this.sij = sij;
		return this;
	}
	
	public BigDecimal getSij() {
		return sij;
	}
	
	protected Splatalogue setLineList(LineList lineList) {
		this.lineList = lineList;
		return this;
	}
	
	public LineList getLineList() {
		return lineList;
	}
	
	protected Splatalogue setMolecule(Molecule molecule) {
		this.molecule = molecule;
		return this;
	}
	
	public Molecule getMolecule() {
		return molecule;
	}
	
	protected Splatalogue setQc(BigDecimal qc) {
		this.qc = qc;
		return this;
	}
	
	public BigDecimal getQc() {
		return qc;
	}

	protected Splatalogue setQe(BigDecimal qe) {
		this.qe = qe;
		return this;
	}
	
	public BigDecimal getQe() {
		return qe;
	}

	/**
	 * @return The intensity for the frequency at this line.
	 */
	public BigDecimal getIntensity() {
		// The result does not come from the stored frequency or energies here; the strategy alone
		// decides it and receives nothing from this bean.
		return getIntensityStrategy().getIntensity();
	}
	
	public IntensityStrategy getIntensityStrategy() {
		return intensityStrategy;
	}
	
	public Splatalogue setIntensityStrategy(IntensityStrategy is) {
		this.intensityStrategy = is;
		return this;
	}
	
	
}
