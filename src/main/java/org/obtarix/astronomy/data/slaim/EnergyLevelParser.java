/*
 * Reads line positions 51 up to 59 as an optional energy value. A number becomes a BigDecimal, a
 * blank field leaves it null, and anything else throws.
 */
package org.obtarix.astronomy.data.slaim;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.regex.Pattern;

import org.obtarix.astronomy.math.BigDecimalTools;

public class EnergyLevelParser extends AbstractColumnParser {

  public int getLower() {
    return 51;
  }

  public int getUpper() {
    return 59;
  }
  
  public String getColumnName() {
    return "Energy Level";
  }
  
  private BigDecimal energy;
  
  public EnergyLevelParser(LineToParse parser) throws ParseException {
    super(parser, false);
    // Accepts e.g. "-12.5", "123" or ".5". A leading minus needs digits before the dot, so "-.5"
    // is rejected.
    if (Pattern.matches("(-?\\d+)?\\.?\\d+", getChunk())) {
      setEnergyLevel(getChunk());
    }
    else if (Pattern.matches("", getChunk())) { }
    else {
      throw parser.getParseException(getColumnName() + ": Unknown pattern.", getChunk());
    }
  }

  public BigDecimal getEnergyLevel() { return energy; }
  /**
   * Any exception from the conversion is rethrown as a ParseException that quotes the text.
   */
  private void setEnergyLevel(String convertToDouble) throws ParseException {
    try { energy = BigDecimalTools.getBigDecimal(convertToDouble);
    } catch (Exception e) { throw parser.getParseException(getColumnName() + ": NaN.", convertToDouble); }
  }

}
