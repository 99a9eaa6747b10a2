/*
 * Mutable implementation of Catalog: every field has a protected setter that returns this and a
 * public getter that returns the stored value unchanged. With the constructor also protected, only
 * code in this package or a subclass can create or fill one; other code reads it through Catalog.
 * Unset fields stay null, except calculatedFrequency, which stays 0.0.
 */
package org.obtarix.astronomy.data.catalog;

import java.math.BigDecimal;

/**
 * A Catalog whose values are set by the CatalogFactory or a sub-class.
 */
public class CatalogBean
	implements Catalog
{
	protected String molecule;
	protected String calculatedFrequencyString;
	/**
	 * Both the text and the double form of the calculated frequency are stored; no setter derives
	 * one from the other, so whoever fills the bean must set both.
	 */
	protected double calculatedFrequency;
	protected BigDecimal calculatedFrequencyError;
	/**
	 * The measured frequency likewise keeps its text next to a BigDecimal, each set separately,
	 * and unlike the calculated value both may stay null.
	 */
	protected String measuredFrequencyString;
	protected BigDecimal measuredFrequency;
	protected BigDecimal measuredFrequencyError;
	protected BigDecimal energyLevel;
	/**
	 * The quantum numbers as one text; the J, Ka and Kc values for the upper and lower levels
	 * below are separate fields and are not parsed from it here.
	 */
	protected String quantumNumbers;
	protected BigDecimal jUp;
	protected BigDecimal kaUp;
	protected BigDecimal kcUp;
	protected BigDecimal jLow;
	protected BigDecimal kaLow;
	protected BigDecimal kcLow;
	protected BigDecimal relativeIntensity;
	protected BigDecimal lineStrength;
	protected String reference;
	protected String moleculeName;
	protected String lineList;

	/**
	 * Calls Object's constructor only; filling the fields is left to the chained setters.
	 */
	protected CatalogBean()
	{
		super();
	}

	/**
	 * Each setter returns this, allowing chains such as new
	 * CatalogBean().setMolecule(m).setReference(r); the return type is CatalogBean, so a
	 * subclass's own setters have to be called before the inherited ones in a chain.
	 */
	protected CatalogBean setMolecule(String molecule)
	{
		this.molecule = molecule;
		return this;
	}

	public String getMolecule()
	{
		return molecule;
	}

	protected CatalogBean setCalculatedFrequencyString(String calculatedFrequencyString)
	{
		this.calculatedFrequencyString = calculatedFrequencyString;
		return this;
	}

	public String getCalculatedFrequencyString()
	{
		return calculatedFrequencyString;
	}

	protected CatalogBean setCalculatedFrequency(double calculatedFrequency)
	{
		this.calculatedFrequency = calculatedFrequency;
		return this;
	}

	/**
	 * Returns 0.0 when the frequency was never set, which cannot be told apart from a stored zero.
	 */
	public double getCalculatedFrequency()
	{
		return calculatedFrequency;
	}

	protected CatalogBean setCalculatedFrequencyError(BigDecimal calculatedFrequencyError)
	{
		this.calculatedFrequencyError = calculatedFrequencyError;
		return this;
	}

	public BigDecimal getCalculatedFrequencyError()
	{
		return calculatedFrequencyError;
	}

	protected CatalogBean setMeasuredFrequencyString(String measuredFrequencyString)
	{
		this.measuredFrequencyString = measuredFrequencyString;
		return this;
	}

	public String getMeasuredFrequencyString()
	{
		return measuredFrequencyString;
	}

	protected CatalogBean setMeasuredFrequency(BigDecimal measuredFrequency)
	{
		this.measuredFrequency = measuredFrequency;
		return this;
	}

	public BigDecimal getMeasuredFrequency()
	{
		return measuredFrequency;
	}

	protected CatalogBean setMeasuredFrequencyError(BigDecimal measuredFrequencyError)
	{
		this.measuredFrequencyError = measuredFrequencyError;
		return this;
	}

	public BigDecimal getMeasuredFrequencyError()
	{
		return measuredFrequencyError;
	}

	protected CatalogBean setEnergyLevel(BigDecimal energyLevel)
	{
		this.energyLevel = energyLevel;
		return this;
	}

	public BigDecimal getEnergyLevel()
	{
		return energyLevel;
	}

	protected CatalogBean setQuantumNumbers(String quantumNumbers)
	{
		this.quantumNumbers = quantumNumbers;
		return this;
	}

	public String getQuantumNumbers()
	{
		return quantumNumbers;
	}

	protected CatalogBean setJUp(BigDecimal jUp)
	{
		this.jUp = jUp;
		return this;
	}

	public BigDecimal getJUp()
	{
		return jUp;
	}

	protected CatalogBean setKaUp(BigDecimal kaUp)
	{
		this.kaUp = kaUp;
		return this;
	}

	public BigDecimal getKaUp()
	{
		return kaUp;
	}

	protected CatalogBean setKcUp(BigDecimal kcUp)
	{
		this.kcUp = kcUp;
		return this;
	}

	public BigDecimal getKcUp()
	{
		return kcUp;
	}

	protected CatalogBean setJLow(BigDecimal jLow)
	{
		this.jLow = jLow;
		return this;
	}

	public BigDecimal getJLow()
	{
		return jLow;
	}

	protected CatalogBean setKaLow(BigDecimal kaLow)
	{
		this.kaLow = kaLow;
		return this;
	}

	public BigDecimal getKaLow()
	{
		return kaLow;
	}

	protected CatalogBean setKcLow(BigDecimal kcLow)
	{
		this.kcLow = kcLow;
		return this;
	}

	public BigDecimal getKcLow()
	{
		return kcLow;
	}

	protected CatalogBean setRelativeIntensity(BigDecimal relativeIntensity)
	{
		this.relativeIntensity = relativeIntensity;
		return this;
	}

	public BigDecimal getRelativeIntensity()
	{
		return relativeIntensity;
	}

	protected CatalogBean setLineStrength(BigDecimal lineStrength)
	{
		this.lineStrength = lineStrength;
		return this;
	}

	public BigDecimal getLineStrength()
	{
		return lineStrength;
	}

	protected CatalogBean setReference(String reference)
	{
		this.reference = reference;
		return this;
	}

	public String getReference()
	{
		return reference;
	}

	/**
	 * Stored apart from molecule; nothing here relates the two.
	 */
	protected CatalogBean setMoleculeName(String moleculeName)
	{
		this.moleculeName = moleculeName;
		return this;
	}

	public String getMoleculeName()
	{
		return moleculeName;
	}

	protected CatalogBean setLineList(String lineList)
	{
		this.lineList = lineList;
		return this;
	}

	public String getLineList()
	{
		return lineList;
	}
}
