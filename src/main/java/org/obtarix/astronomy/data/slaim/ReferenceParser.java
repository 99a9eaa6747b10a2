/*
 * Reads line positions 123 up to 129 as an optional reference string, left null when the field is
 * blank.
 */
package org.obtarix.astronomy.data.slaim;

import java.text.ParseException;
import java.util.regex.Pattern;

public class ReferenceParser extends AbstractColumnParser {

  public int getLower() {
    return 123;
  }

  public int getUpper() {
    return 129;
  }
  
  public String getColumnName() {
    return "Reference";
  }
  
  private String reference;

  public ReferenceParser(LineToParse parser) throws ParseException {
    super(parser, false);
    // A non-blank chunk must start with an optional '*' and then a letter or a digit from 1 to 9,
    // e.g. "*L12". A chunk starting with '0' throws.
    if (Pattern.matches("", getChunk())) { }
    else if (Pattern.matches("\\*?[a-zA-Z1-9].*", getChunk())) {
      setReference(getChunk());
    }
    else {
      throw parser.getParseException(getColumnName() + ": Unknown pattern.", getChunk());
    }
  }

  public String getReference() {
    return reference;
  }

  public void setReference(String reference) {
    this.reference = reference;
  }
  
}
