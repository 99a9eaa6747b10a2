/*
 * Reads line positions 115 up to 122 as an optional line strength. A blank field leaves it null, a
 * matching decimal becomes a BigDecimal, and anything else throws.
 */
package org.obtarix.astronomy.data.slaim;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.regex.Pattern;

import org.obtarix.astronomy.math.BigDecimalTools;

public class LineStrengthParser extends AbstractColumnParser {

  public int getLower() {
    return 115;
  }

  public int getUpper() {
    return 122;
  }
  
  public String getColumnName() {
    return "Line Strength (Sij)";
  }
  
  private BigDecimal lineStrength;
  
  public LineStrengthParser(LineToParse parser) throws ParseException {
    super(parser, false);
    // The empty pattern matches only a blank column. The next pattern needs a dot with digits
    // after it and allows a single-digit negative exponent, e.g. "0.123" or ".45E-3"; "1E-3" is
    // rejected.
    if (Pattern.matches("", getChunk())) { }
    else if (Pattern.matches("\\d*?\\.\\d+(E-\\d)?", getChunk())) {
      setLineStrength(getChunk());
    }
    else {
      throw parser.getParseException(getColumnName() + ": Unknown pattern.", getChunk());
    }
  }
  
  public BigDecimal getLineStrength() { return lineStrength; }
  /**
   * Failures are rethrown with the column name and the chunk.
   */
  private void setLineStrength(String shouldBeADouble) throws ParseException {
    try { lineStrength = BigDecimalTools.getBigDecimal(shouldBeADouble);
    } catch (Exception e) { throw parser.getParseException(getColumnName(), getChunk()); }
  }
  
}
