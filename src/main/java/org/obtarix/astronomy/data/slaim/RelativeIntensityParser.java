package org.obtarix.astronomy.data.slaim;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.regex.Pattern;

import org.obtarix.astronomy.math.BigDecimalTools;

/**
 * SLAIM has 2 populated columns, relative intensity and line strength, which represent the same information but with different units. The
 * column header is <code>Relative Intensity</code> when the units are shown as relative intensity and just <code>Line Strength</code> when
 * the units are line strength. The code that uses the parser must determine in which units the number is stored and use the appropriate
 * parser.
 * 
 */
public class RelativeIntensityParser
    extends AbstractColumnParser
{

   public int getLower()
   {
      return 109;
   }

   public int getUpper()
   {
      return 115;
   }

   public String getColumnName()
   {
      return "Relative Intensity";
   }

   public RelativeIntensityParser(LineToParse parser)
      throws ParseException
   {
      super(parser, false);

      if (!Pattern.matches("", getChunk())) {
         if (!Pattern.matches("\\d*?\\.?\\d+", getChunk())) {
            throw parser.getParseException(getColumnName() + ": Unknown pattern.", getChunk());
         }
         setRelativeIntensity(getChunk());
      }
   }

   private BigDecimal relativeIntensity;

   public BigDecimal getRelativeIntensity()
   {
      return relativeIntensity;
   }

   private void setRelativeIntensity(String shouldBeADouble)
      throws ParseException
   {
      try {
         relativeIntensity = BigDecimalTools.getBigDecimal(shouldBeADouble);
      } catch (Exception e) {
         throw parser.getParseException(getColumnName(), getChunk());
      }
   }

}
