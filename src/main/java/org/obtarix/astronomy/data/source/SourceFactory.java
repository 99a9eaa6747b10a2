/*
 * Builds `Source` objects from explicit values, a JDBC row or a delimited text line. The static
 * `getSource` methods delegate to one shared factory chosen on first use: the class named by the
 * system property `org.obtarix.astronomy.data.source.SourceFactory`, or `SourceFactoryDefault` if
 * that property is unset or unusable. The row and text variants call back into the static
 * six-argument `getSource`, so every path ends in `getSourceInstance`, which fills a bean obtained
 * from the overridable `getSourceBean`.
 */
package org.obtarix.astronomy.data.source;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.obtarix.astronomy.data.telescope.Telescope;
import org.obtarix.astronomy.data.telescope.TelescopeFactory;
import org.obtarix.astronomy.math.BigDecimalTools;
import org.obtarix.astronomy.util.split.StringSplitterDecorator;

public abstract class SourceFactory
{

   private static Logger log = Logger.getLogger(SourceFactory.class);

   /**
    * Set on the first `getInstance` call and reused afterwards; later changes to the system
    * property have no effect.
    */
   private static SourceFactory instance = null;

   /**
    * The named class is created by its no-argument constructor; a missing class, a failing
    * constructor or an object that is not a `SourceFactory` all leave `instance` null, so the
    * default is used.
    */
   private static SourceFactory getInstance()
   {
      if (instance == null) {
         log.info("Determine SourceFactory instance");
         final String fullyQualifiedClassName =
            System.getProperty("org.obtarix.astronomy.data.source.SourceFactory");
         log.info("fullyQualifiedClassName: " + fullyQualifiedClassName);
         if (fullyQualifiedClassName == null) {
            instance = new SourceFactoryDefault();
         } else {
            try {
               final Object obj = Class.forName(fullyQualifiedClassName).newInstance();
               if (SourceFactory.class.isAssignableFrom(obj.getClass())) {
                  instance = (SourceFactory) obj;
                  log.info("Created instance: " + fullyQualifiedClassName);
               }
            } catch (Throwable t) {
               log.warn("The class name \"" + fullyQualifiedClassName + "\" is not found in the class path.", t);
            }
            // It doesn't matter what happened above (could be a throwable) if the class was not 
            // created properly then we need to create the default one.
            if (instance == null) {
               instance = new SourceFactoryDefault();
            }
         }
      }
      return instance;
   }

   public static Source getSource(
      String id,
      String name,
      String intensityUnits,
      BigDecimal velocityKmSec,
      Telescope telescope,
      double frequencyMultiplier)
   {
      return getInstance().getSourceInstance(id, name, intensityUnits, velocityKmSec, telescope, frequencyMultiplier);
   }

   protected Source getSourceInstance(
      String id,
      String name,
      String intensityUnits,
      BigDecimal velocityKmSec,
      Telescope telescope,
      double frequencyMultiplier)
   {
      log.debug("Enter: getSourceInstance(" + id + "," + name + "," + intensityUnits + "," + velocityKmSec + "," + telescope + "," + frequencyMultiplier + ")");
      // Going through `getSourceBean` lets a subclass factory hand out its own `SourceBean`
      // subclass while reusing this filling code.
      final SourceBean bean = getSourceBean();
      bean.setFrequencyMultiplier(frequencyMultiplier);
      bean.setId(id);
      bean.setIntensityUnits(intensityUnits);
      bean.setName(name);
      bean.setTelescope(telescope);
      bean.setVelocityKmSec(velocityKmSec);
      return bean;
   }

   public static Source getSource(ResultSet resultSet) throws SQLException
   {
      return getInstance().getSourceInstance(resultSet);
   }

   /**
    * Reads columns by name; `vlsr_km_sec` is read with getDouble, which gives 0 for SQL NULL, and
    * the frequency multiplier is always 1.0.
    */
   protected Source getSourceInstance(ResultSet resultSet) throws SQLException
   {
      log.debug("Enter: getSourceInstance(" + resultSet + ")");
      return getSource(
         resultSet.getString("id"),
         resultSet.getString("source"),
         resultSet.getString("intensity_units"),
         BigDecimalTools.getBigDecimal(resultSet.getDouble("vlsr_km_sec")),
         TelescopeFactory.getTelescope(resultSet.getString("telescope")),
         1.0);
   }

   public static Source getSource(int lineNumber, String delimitedData, char deliminator)
   {
      return getInstance().getSourceInstance(lineNumber, delimitedData, deliminator);
   }

   /**
    * Fields are looked up by name through `StringSplitterDecorator`; `lineNumber` is only logged,
    * and the multiplier is always 1.0.
    */
   public Source getSourceInstance(int lineNumber, String delimitedData, char deliminator)
   {
      log.debug("Enter: getSourceInstance(" + lineNumber + ", " + delimitedData + ", " + deliminator + ")");

      StringSplitterDecorator tokens = new StringSplitterDecorator(delimitedData, deliminator);
      String id = tokens.getString("id");
      String name = tokens.getString("source");
      BigDecimal velocity = tokens.getBigDecimal("vlsr_km_sec");
      Telescope t = TelescopeFactory.getTelescope(tokens.getString("telescope"));
      String intensity = tokens.getString("intensity_units");

      return getSource(id, name, intensity, velocity, t, 1.0);
   }

   /**
    * Override point for subclasses; the default returns a fresh, empty bean each call.
    */
   protected SourceBean getSourceBean()
   {
      return new SourceBean();
   }

}
