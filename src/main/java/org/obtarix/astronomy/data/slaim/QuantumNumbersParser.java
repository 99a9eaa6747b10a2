/*
 * Parses line positions 60 up to 109 into upper and lower J values and, for parenthesised layouts,
 * Ka and Kc. Its setChunk override, run by the base constructor, finds the dash at index 71 or 72
 * and cuts the column into a left (upper) and a right (lower) side chunk. The constructor tests
 * the whole chunk against eight layouts in order, and the first match decides which values are
 * read from each side. These reads use the base substring helpers on a side chunk that is swapped
 * in for the moment.
 */
package org.obtarix.astronomy.data.slaim;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.regex.Pattern;

import org.obtarix.astronomy.math.BigDecimalTools;

public class QuantumNumbersParser extends AbstractColumnParser {

  public int getLower() {
    return 60;
  }

  public int getUpper() {
    return 109;
  }
  
  public String getColumnName() {
    return "Quantum Numbers";
  }

  /**
   * The slot is split at the dash into a left chunk holding the hi quantum numbers
   * and a right chunk holding the low quantum numbers.
   */
  
  private String leftChunk, rightChunk;
  private int indexOfDashSeparatingHiAndLowQuantumNumbers;
  private static final int      INDEX_OF_DASH_SEPARATING_HI_AND_LOW_QUANTUM_NUMBERS = 71;
  /**
   * Runs during super(), after checkLineLength has guaranteed 109 characters, so charAt(71) and
   * charAt(72) are in range. The dash must be found before the side chunks are cut. These fields
   * have no initializers, so their values survive the subclass initialization after super();
   * adding an initializer would reset them.
   */
  @Override
	protected void setChunk() throws ParseException {
  	super.setChunk();
  	this.setIndexOfDashSeparatingHiAndLowQuantumNumbers(INDEX_OF_DASH_SEPARATING_HI_AND_LOW_QUANTUM_NUMBERS);
  	this.setLeftChunk();
  	this.setRightChunk();
  }
  /**
   * Tries 71, then recurses to 72. Reaching 73 means neither held '-', so it throws, quoting the
   * character at 71. E.g. with '-' at 72: 71 fails, and 72 is stored and returned.
   */
  protected int setIndexOfDashSeparatingHiAndLowQuantumNumbers(int tryIndex) throws ParseException {

  	/** 
  	 * The dash is expected at index 71 or the index right after it; 
  	 * anything else cannot be handled.
  	 */
  	
  	if (tryIndex == (INDEX_OF_DASH_SEPARATING_HI_AND_LOW_QUANTUM_NUMBERS + 2))
  		throw parser.getParseException("At index "+(INDEX_OF_DASH_SEPARATING_HI_AND_LOW_QUANTUM_NUMBERS)+" of this line "+
  				"I'm suppose to find the '-' character representing "+
  				" the separation between hi and low quantum numbers but instead "+
  				" I found the character '"+parser.getLine().charAt((INDEX_OF_DASH_SEPARATING_HI_AND_LOW_QUANTUM_NUMBERS))+"'");
  	
  	char c = parser.getLine().charAt(tryIndex);
  	if (c=='-') {
  		indexOfDashSeparatingHiAndLowQuantumNumbers = tryIndex;
  		return tryIndex;
  	} else
  		return setIndexOfDashSeparatingHiAndLowQuantumNumbers(++tryIndex);
  }
	private int getIndexOfDashSeparatingHiAndLowQuantumNumbers() {
		return indexOfDashSeparatingHiAndLowQuantumNumbers;
	}
	/**
	 * The left chunk is substring(60, dash), trimmed, and the right chunk below is substring(dash
	 * + 1, 109), trimmed. Exceptions become ParseExceptions that carry the dash index.
	 */
	protected void setLeftChunk() throws ParseException {
		try { leftChunk = parser.getLine().substring(getLower(), getIndexOfDashSeparatingHiAndLowQuantumNumbers()).trim(); }
		catch (Exception e) { throw parser.getParseException(e.getMessage()+" idx = '"+this.getIndexOfDashSeparatingHiAndLowQuantumNumbers()+"'"); }
	}
	protected void setRightChunk() throws ParseException {
		try { rightChunk = parser.getLine().substring(getIndexOfDashSeparatingHiAndLowQuantumNumbers() + 1, getUpper()).trim(); }
		catch (Exception e) { throw parser.getParseException(e.getMessage() + " idx = '" + this.getIndexOfDashSeparatingHiAndLowQuantumNumbers() + "'"); }
	}

	
  /* Apply the parent's substring helpers to the left or right chunk by swapping it in temporarily */
  private String getLeftChunkSubstringTrimmed(char upToButNotIncluding) {
		// The old chunk must be restored, because getChunk() supplies the whole column to the
		// setters' error messages and to callers.
		String oldChunk = toggleChunk(leftChunk);
		String retval = getChunkSubstringTrimmed(upToButNotIncluding);
		toggleChunk(oldChunk);
    return retval;
  }
  private String getRightChunkSubstringTrimmed(char upToButNotIncluding) {
		String oldChunk = toggleChunk(rightChunk);
		String retval = getChunkSubstringTrimmed(upToButNotIncluding);
		toggleChunk(oldChunk);
		return retval;
  }
  private String getLeftChunkSubstringTrimmed(char afterAndNotIncluding, char beforeAndNotIncluding) {
		String oldChunk = toggleChunk(leftChunk);
		String retval = getChunkSubstringTrimmed(afterAndNotIncluding,beforeAndNotIncluding);
		toggleChunk(oldChunk);
    return retval;
  }
  private String getRightChunkSubstringTrimmed(char afterAndNotIncluding, char beforeAndNotIncluding) {
		String oldChunk = toggleChunk(rightChunk);
		String retval = getChunkSubstringTrimmed(afterAndNotIncluding,beforeAndNotIncluding);
		toggleChunk(oldChunk);
    return retval;
  }
	
	/**
	 * Patterns are tested against the whole chunk, but values come from the side chunks, which are
	 * split by the dash column, not by the regex. Values that a branch does not read stay null.
	 */
	public QuantumNumbersParser(LineToParse parser) throws ParseException {
    super(parser, false);
    
    // E.g. "5( 1, 4)- 4( 1, 3)": the left side "5( 1, 4)" gives J 5 (before '('), Ka 1 (between
    // '(' and ',') and Kc 4 (between ',' and ')'). The right side gives 4, 1 and 3.
    if (Pattern.matches("\\d+\\(\\s*-?\\d+,\\s*-?\\d+\\)-\\s+\\d+\\(\\s*-?\\d+,\\s*-?\\d+\\).*", getChunk())) {
    	setJUp('(');
    	setKaUp('(', ',');
    	setKcUp(',', ')');
    	setJLow('(');
    	setKaLow('(', ',');
    	setKcLow(',', ')');
    }
    else if (Pattern.matches("\\d+\\s*\\(\\s*[-\\+]?\\d+\\s*\\)\\s*-\\s+\\d+\\s*\\(\\s*[-\\+]?\\d+\\s*\\).*"
        , getChunk())) {
      
    	// E.g. "3( 2) - 2( 1)": J is read before '(' and Ka between '(' and ')', and Kc stays
    	// null.
    	setJUp('(');
    	setKaUp('(', ')');
    	setJLow('(');
    	setKaLow('(', ')');
    }
    else if (Pattern.matches("\\d+,\\s\\d+[a-z]\\s+-\\s+\\d+,\\s\\d+[a-z].*", getChunk())) {
    	// E.g. "2, 1a - 1, 1b": J is the text before the comma on each side, giving 2 and 1.
    	setJUp(',');
    	setJLow(',');
    }
    else if (Pattern.matches("(\\d*\\.)?\\d+\\s*,\\s+\\d+\\s+-\\s+(\\d*\\.)?\\d+\\s*,\\s+\\d+.*", getChunk())) {
    	// Allows a decimal J, e.g. "1.5 , 2 - 0.5 , 1" gives 1.5 and 0.5.
    	setJUp(',');
    	setJLow(',');
    }
    else if (Pattern.matches("(\\d*\\.)?\\d+\\s+\\d+\\s+-\\s+(\\d*\\.)?\\d+\\s+\\d+.*", getChunk())) {
    	// E.g. "2 1 - 1 0": the side chunks are trimmed, so the first space ends J, giving 2 and
    	// 1.
    	setJUp(' ');
    	setJLow(' ');
    }
    else if (Pattern.matches("\\d+\\.\\s\\d+\\s+-\\s+\\d+\\.\\s\\d+.*", getChunk())) {
    	// E.g. "3. 5 - 2. 5 x": all whitespace is stripped from the left side "3. 5", giving 3.5.
    	// On the right only the first whitespace run is removed, giving "2.5 x", which is then cut
    	// at the next space to give 2.5.
    	setJUp(leftChunk.replaceAll("\\s+", ""));
    	String parsed = rightChunk.replaceFirst("\\s+","");
    	int spaceIdx = parsed.indexOf(' ');
    	parsed = (spaceIdx<0)?(parsed):(parsed.substring(0,spaceIdx));
    	setJLow(parsed);
    }
    else if (Pattern.matches("\\d+\\s+-\\s+\\d+.*", getChunk())) {
    	// E.g. "4 - 3 x": the whole left chunk is J, and the right chunk up to its first space
    	// gives 3.
    	setJUp(leftChunk);
    	int idx = rightChunk.indexOf(' ');
    	setJLow((idx<0)?(rightChunk):(rightChunk.substring(0, idx)));
    }
    else if (Pattern.matches("\\d+\\.\\d+\\s+-\\s+\\d+\\.\\d+.*", getChunk())) {
    	// Same handling with decimals, e.g. "1.5 - 0.5".
    	setJUp(leftChunk);
    	int idx = rightChunk.indexOf(' ');
    	setJLow((idx<0)?(rightChunk):(rightChunk.substring(0, idx)));
    }
    else {
      throw parser.getParseException(getColumnName() + ": Unknown pattern.", getChunk());
    }

  }

  /**
   * Every branch sets jUp and jLow.
   */
  private BigDecimal jUp;
  public BigDecimal getJUp() { return jUp; }
  /**
   * A missing delimiter makes indexOf return -1 and substring throw. That, like a conversion
   * failure, is rethrown as a ParseException that names the field and quotes the whole column
   * chunk.
   */
  private void setJUp(char upToButNotIncluding) throws ParseException {
    String field = "JUp Problem";
    try { jUp = BigDecimalTools.getBigDecimal(getLeftChunkSubstringTrimmed(upToButNotIncluding)); }
    catch (Exception e) { throw parser.getParseException(getColumnName() + ": " + field + ".", getChunk()); }
  }
  private void setJUp(String shouldBeADouble) throws ParseException {
    String field = "JUp Problem";
    try { jUp = BigDecimalTools.getBigDecimal(shouldBeADouble); }
    catch (Exception e) { throw parser.getParseException(getColumnName() + ": " + field + ".", getChunk()); }
  }

  /**
   * Set only by the two parenthesised layouts; the same holds for kaLow.
   */
  private BigDecimal kaUp;
  public BigDecimal getKaUp() { return kaUp; }
  private void setKaUp(char afterAndNotIncluding, char beforeAndNotIncluding) throws ParseException {
    String field = "KaUp Problem";
    try { kaUp = BigDecimalTools.getBigDecimal(getLeftChunkSubstringTrimmed(afterAndNotIncluding, beforeAndNotIncluding)); }
    catch (Exception e) { throw parser.getParseException(getColumnName() + ": " + field + ".", getChunk());  }
  }

  /**
   * Set only by the first layout; the same holds for kcLow.
   */
  private BigDecimal kcUp;
  public BigDecimal getKcUp() { return kcUp; }
  private void setKcUp(char afterAndNotIncluding, char beforeAndNotIncluding) throws ParseException {
    String field = "KcUp Problem";
    try { kcUp = BigDecimalTools.getBigDecimal(getLeftChunkSubstringTrimmed(afterAndNotIncluding, beforeAndNotIncluding)); }
    catch (Exception e) { throw parser.getParseException(getColumnName() + ": " + field + ".", getChunk()); }
  }

  private BigDecimal jLow;
  public BigDecimal getJLow() { return jLow; }
  /**
   * Reads the right chunk, otherwise works as setJUp.
   */
  private void setJLow(char upToButNotIncluding) throws ParseException {
    String field = "JLow Problem";
    try { jLow = BigDecimalTools.getBigDecimal(getRightChunkSubstringTrimmed(upToButNotIncluding)); }
    catch (Exception e) { throw parser.getParseException(getColumnName() + ": " + field + ".", getChunk()); }
  }
  private void setJLow(String shouldBeADouble) throws ParseException {
    String field = "JLow Problem";
    try { jLow = BigDecimalTools.getBigDecimal(shouldBeADouble); }
    catch (Exception e) { throw parser.getParseException(getColumnName() + ": " + field + ".", getChunk()); }
  }

  private BigDecimal kaLow;
  public BigDecimal getKaLow() { return kaLow; }
  private void setKaLow(char afterAndNotIncluding, char beforeAndNotIncluding) throws ParseException {
    String field = "KaLow Problem";
    try { kaLow = BigDecimalTools.getBigDecimal(getRightChunkSubstringTrimmed(afterAndNotIncluding, beforeAndNotIncluding)); }
    catch (Exception e) { throw parser.getParseException(getColumnName() + ": " + field + ".", getChunk()); }
  }

  private BigDecimal kcLow;
  public BigDecimal getKcLow() { return kcLow; }
  private void setKcLow(char afterAndNotIncluding, char beforeAndNotIncluding) throws ParseException {
    String field = "KcLow Problem";
    try { kcLow = BigDecimalTools.getBigDecimal(getRightChunkSubstringTrimmed(afterAndNotIncluding, beforeAndNotIncluding)); }
    catch (Exception e) { throw parser.getParseException(getColumnName() + ": " + field + ".", getChunk()); }
  }
	
}
