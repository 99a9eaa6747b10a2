/*
 * Reads line positions 33 up to 51 as a frequency with an optional uncertainty in parentheses,
 * trying five layouts in order. A blank field leaves both values null, and an unmatched one
 * throws.
 */
package org.obtarix.astronomy.data.slaim;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.regex.Pattern;

import org.obtarix.astronomy.math.BigDecimalTools;

public class MeasuredFrequencyParser extends AbstractColumnParser {

  public int getLower() {
    return 33;
  }

  public int getUpper() {
    return 51;
  }
  
  public String getColumnName() {
    return "Measured Frequency";
  }
  
  private BigDecimal freq;
  private BigDecimal err;
  
  public MeasuredFrequencyParser(LineToParse parser) throws ParseException {
    super(parser, false);
    // E.g. "12345.678( 15)": the frequency is the text before '(', 12345.678, and the error is the
    // text between '(' and ')', 15.
    if (Pattern.matches("\\d+\\.\\d+(\\s{0,2})?\\((\\s+)?\\d+\\s*\\)", getChunk())) {
      setFrequency('(');
      setError('(', ')');
    }
    else if (Pattern.matches("\\d+\\.\\d*\\s*\\(\\s+\\)", getChunk())) {
      // Blank parentheses, e.g. "123.4 (  )": only the frequency is set, and the error stays null.
      setFrequency('(');
    }
    else if (Pattern.matches("\\d+\\.\\d+\\s*\\(\\*\\s*\\d+\\)", getChunk())) {
      // Starred error, e.g. "123.456 (* 5)": the error is read between '*' and ')', giving 5.
      setFrequency('(');
      setError('*', ')');
    }
    else if (Pattern.matches("", getChunk())) { }
    else if (Pattern.matches("\\d+\\.\\d+", getChunk())) {
      // Bare number with no parentheses: the whole chunk is the frequency.
      this.setFrequency(getChunk());
    }
    else { throw parser.getParseException(getColumnName() + ": Unknown pattern.", getChunk()); }
  }
  
  public BigDecimal getFrequency() { return freq; }
  /**
   * Conversion failures are rethrown as ParseExceptions that quote the extracted text.
   */
  private void setFrequency(char upToButNotIncluding) throws ParseException {
    try { freq = BigDecimalTools.getBigDecimal(getChunkSubstringTrimmed(upToButNotIncluding));
    } catch (Exception e) { throw parser.getParseException(getColumnName() + ": Freq NaN.", getChunkSubstringTrimmed(upToButNotIncluding)); }
  }
  private void setFrequency(String convertToDouble) throws ParseException {
    try { freq = BigDecimalTools.getBigDecimal(convertToDouble); 
    } catch (Exception e) { throw parser.getParseException(getColumnName() + ": Freq NaN.", convertToDouble); }
  }
  
  public BigDecimal getError() { return err; }
  private void setError(char afterButNotIncluding, char upToButNotIncluding) throws ParseException {
    try { err = BigDecimalTools.getBigDecimal(getChunkSubstringTrimmed(afterButNotIncluding, upToButNotIncluding));
    } catch (Exception e) { throw parser.getParseException(getColumnName() + ": Freq Err NaN.", getChunkSubstringTrimmed(afterButNotIncluding, upToButNotIncluding)); }
  }
  
}
