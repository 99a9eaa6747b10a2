/*
 * Declares a single operation that supplies an intensity as an exact decimal value.
 */
package org.obtarix.astronomy.data.intensity;

import java.math.BigDecimal;

public interface IntensityStrategy
{
	BigDecimal getIntensity();
}
