/*
 * Base for parsers that each take one fixed slice of a text line. The constructor checks that the
 * line reaches getUpper(), stores the trimmed text from getLower() up to getUpper() (exclusive) as
 * the chunk, and then can reject an empty chunk. Subclasses then match and convert that chunk.
 */
package org.obtarix.astronomy.data.slaim;

import java.text.ParseException;

public abstract class AbstractColumnParser implements ColumnParser {

  protected LineToParse parser;
  private String        chunk;

  public AbstractColumnParser(LineToParse line, boolean checkChunkNullable) throws ParseException {
    this.parser = line;
    checkLineLength();
    setChunk();
    checkChunk(checkChunkNullable);
  }

  public void checkLineLength() throws ParseException {
    if (parser.getLine().length() < getUpper()) {
      throw parser.getParseException(getColumnName() + ": Line length is less than " + getUpper());
    }
  }

  protected void setChunk() throws ParseException {
    this.chunk = parser.getLine().substring(getLower(), getUpper()).trim();
  }

  protected String toggleChunk(String newChunk) {
    String oldChunk = chunk;
    this.chunk = newChunk;
    return oldChunk;
  }

  public void checkChunk(boolean checkChunkNullable) throws ParseException {
    if (checkChunkNullable && getChunk().length() == 0) {
      throw parser.getParseException(getColumnName() + ": Trimmed to null.");
    }
  }

  public String getChunk() {
    return chunk;
  }

  /**
   * If the char is absent, indexOf returns -1 and substring throws
   * StringIndexOutOfBoundsException.
   */
  public String getChunkSubstringTrimmed(char upToNotIncluding) {
    return chunk.substring(0, chunk.indexOf(upToNotIncluding)).trim();
  }

  /**
   * E.g. chunk "1.5( 12)" with '(' and ')' gives "12". An absent first char makes indexOf return
   * -1, so the start becomes 0.
   */
  public String getChunkSubstringTrimmed(char afterAndNotIncluding, char beforeAndNotIncluding) {
    int startAt = chunk.indexOf(afterAndNotIncluding) + 1;
    int endAt = chunk.indexOf(beforeAndNotIncluding, startAt);
    return chunk.substring(startAt, endAt).trim();
  }

}
