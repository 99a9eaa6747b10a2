/*
 * Reads line positions 0 up to 13 as the molecule name, kept as trimmed text.
 */
package org.obtarix.astronomy.data.slaim;

import java.text.ParseException;
import java.util.regex.Pattern;

public class MoleculeNameParser extends AbstractColumnParser {

  public int getLower() {
    return 0;
  }

  public int getUpper() {
    return 13;
  }
  
  public String getColumnName() {
    return "Molecule Name";
  }
  
  private String name;

  public MoleculeNameParser(LineToParse parser) throws ParseException {
    super(parser, false);
    // The class unites \w and \W, so it matches any character. Every non-blank chunk is accepted,
    // and only a blank one throws.
    if (Pattern.matches("[\\w\\W[^\\n]]+", getChunk())) {
      this.name = getChunk();
    }
    else {
      throw parser.getParseException(getColumnName() + ": Unknown pattern.", getChunk());
    }
  }
  
  public String getName() { return name; }

}
