/*
 * Carries one input line with its line number and builds ParseExceptions that describe failures on
 * that line.
 */
package org.obtarix.astronomy.data.slaim;

import java.text.ParseException;

public class LineToParse {

  private String line;
  private int    lineNumber;
  
  public LineToParse(int lineNumber, String line) {
    this.line = line;
    this.lineNumber = lineNumber;
  }

  public String getLine() { return line; }
  
  public int getLineNumber() { return lineNumber; }
  
  /**
   * The message has one newline-ended row each for msg, the line number and the quoted line. The
   * line number also becomes the exception's error offset.
   */
  public ParseException getParseException(String msg) {
    StringBuffer sp = new StringBuffer();
    sp.append(msg).append("\n");
    sp.append("LINE # ").append(getLineNumber()).append("\n");
    sp.append("LINE : \"").append(getLine()).append("\"").append("\n");
    return new ParseException(sp.toString(), getLineNumber());
  }
  
  /**
   * Adds a quoted CHUNK row between the line number and the line.
   */
  public ParseException getParseException(String msg, String chunk) {
    StringBuffer sp = new StringBuffer();
    sp.append(msg).append("\n");
    sp.append("LINE # ").append(getLineNumber()).append("\n");
    sp.append("CHUNK: \"").append(chunk).append("\"").append("\n");
    sp.append("LINE : \"").append(getLine()).append("\"").append("\n");
    return new ParseException(sp.toString(), getLineNumber());
  }
  
}
