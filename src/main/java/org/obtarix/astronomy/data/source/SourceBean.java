/*
 * Plain data holder behind `Source`, filled only through protected chained setters, which
 * `SourceFactory` calls. `getCalculatedVelocity` derives a shifted frequency from the stored
 * velocity.
 */
package org.obtarix.astronomy.data.source;

import java.math.BigDecimal;

import org.obtarix.astronomy.data.telescope.Telescope;
import org.obtarix.astronomy.math.BigDecimalTools;

public class SourceBean
   implements Source
{

   protected String id;
   protected String intensityUnits;
   protected String name;
   protected Telescope telescope;
   protected BigDecimal velocityKmSec;
   protected BigDecimal frequencyMultiplier;

   /**
    * Each setter returns this so calls can be chained; being protected, they are reachable only
    * from this package and subclasses.
    */
   protected SourceBean setId(String id)
   {
      this.id = id;
      return this;
   }

   protected SourceBean setIntensityUnits(String intensityUnits)
   {
      this.intensityUnits = intensityUnits;
      return this;
   }

   protected SourceBean setName(String name)
   {
      this.name = name;
      return this;
   }

   protected SourceBean setTelescope(Telescope telescope)
   {
      this.telescope = telescope;
      return this;
   }

   protected SourceBean setVelocityKmSec(BigDecimal velocityKmSec)
   {
      this.velocityKmSec = velocityKmSec;
      return this;
   }

   /**
    * Stored as a BigDecimal made from the double by `BigDecimalTools`.
    */
   protected SourceBean setFrequencyMultiplier(double multiplier)
   {
      this.frequencyMultiplier = BigDecimalTools.getBigDecimal(multiplier);
      return this;
   }

   protected SourceBean()
   {
   }

   @Override
   public String toString()
   {
      StringBuffer sp = new StringBuffer();
      sp.append("[SourceBean");
      sp.append(" id=").append(getId());
      sp.append(", intensityUnits=").append(getIntensityUnits());
      sp.append(", name=").append(getName());
      sp.append(", velocityKmSec=").append(getVelocityKmSec());
      sp.append(", telescope=").append(getTelescope());
      sp.append(", frequencyMultiplier=").append(getFrequencyMultiplier());
      sp.append("]");
      return sp.toString();
   }

   public String getId()
   {
      return this.id;
   }

   public String getIntensityUnits()
   {
      return this.intensityUnits;
   }

   public String getName()
   {
      return this.name;
   }

   public Telescope getTelescope()
   {
      return this.telescope;
   }

   public BigDecimal getVelocityKmSec()
   {
      return this.velocityKmSec;
   }

   public BigDecimal getFrequencyMultiplier()
   {
      return this.frequencyMultiplier;
   }

   /**
    * Computes f + f·(v − u)/300000, with 3.0·10^5 as the divisor. For example, velocity 30,
    * userVelocity 0 and centerFrequency 100000 give 30/300000 = 0.0001, times 100000 = 10, so
    * 100010. A null velocity throws NullPointerException.
    */
   public BigDecimal getCalculatedVelocity(
      double userVelocity,
      double centerFrequency)
   {
      return BigDecimalTools.getBigDecimal(
         (getVelocityKmSec().doubleValue() - userVelocity) /
         (3.0 * Math.pow(10, 5)) *
         centerFrequency + centerFrequency);
   }

}
