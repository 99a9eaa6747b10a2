/*
 * Read-only view of one data point: frequency, intensity and band.
 */
package org.obtarix.astronomy.data.sourcedata;

import java.math.BigDecimal;

public interface SourceData
{
	BigDecimal getFrequency();

	BigDecimal getIntensity();

	String getBand();
}
