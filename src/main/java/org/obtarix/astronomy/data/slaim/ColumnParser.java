/*
 * Contract for a fixed-column field parser: the chunk is the trimmed text from getLower() up to
 * getUpper() (exclusive), and getColumnName() labels the parse errors.
 */
package org.obtarix.astronomy.data.slaim;

import java.text.ParseException;

public interface ColumnParser {
  
  public String getColumnName();
  
  public int getLower();
  
  public int getUpper();
  
  public void checkLineLength() throws ParseException;
  
  public String getChunk();
  
  public void checkChunk(boolean checkChunkNullable) throws ParseException;

  public String getChunkSubstringTrimmed(char upToNotIncluding);

  public String getChunkSubstringTrimmed(char afterAndNotIncluding, char beforeAndNotIncluding);
  
}
