/*
 * Mutable implementation of SourceData whose protected setters turn doubles into BigDecimal
 * through BigDecimalTools. The constructor is protected, so only subclasses or code in this
 * package can build and fill one.
 */
package org.obtarix.astronomy.data.sourcedata;

import java.math.BigDecimal;

import org.obtarix.astronomy.math.BigDecimalTools;

public class SourceDataBean
	implements SourceData
{
	protected BigDecimal frequency;

	protected BigDecimal intensity;

	protected String band;

	/**
	 * Each setter returns this, so calls can be chained, as in
	 * setFrequency(f).setIntensity(i).setBand(b).
	 */
	protected SourceDataBean setFrequency(double frequency)
	{
		this.frequency = BigDecimalTools.getBigDecimal(frequency);
		return this;
	}

	protected SourceDataBean setIntensity(double intensity)
	{
		this.intensity = BigDecimalTools.getBigDecimal(intensity);
		return this;
	}

	protected SourceDataBean setBand(String band)
	{
		this.band = band;
		return this;
	}

	protected SourceDataBean()
	{
	}

	@Override
	public BigDecimal getFrequency()
	{
		return frequency;
	}

	@Override
	public BigDecimal getIntensity()
	{
		return intensity;
	}

	@Override
	public String getBand()
	{
		return band;
	}
}
