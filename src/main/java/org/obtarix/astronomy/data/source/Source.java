/*
 * Read-only view of an observed source: its id, name, velocity, telescope, intensity units and
 * frequency multiplier, and a velocity-based frequency calculation.
 */
package org.obtarix.astronomy.data.source;

import java.math.BigDecimal;

import org.obtarix.astronomy.data.telescope.Telescope;

/**
 * Interface to be implemented by DTO (data transfer object).
 * 
 */
public interface Source
{

   public String getId();

   public String getName();

   public BigDecimal getVelocityKmSec();

   public Telescope getTelescope();

   public String getIntensityUnits();

   public BigDecimal getCalculatedVelocity(
      double userVelocity,
      double selectedFrequency);

   public BigDecimal getFrequencyMultiplier();

}
