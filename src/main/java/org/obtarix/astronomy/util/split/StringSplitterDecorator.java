/*
 * Reads a delimited string column by column. Each getter consumes the next token from a wrapped
 * StringSplitter, then validates or converts it, so calls must follow the column order of the
 * input. The columnName argument is used only in exception messages. Strict getters throw
 * NoSuchElementException for a missing or empty column, while the Null variants return null
 * instead.
 */
package org.obtarix.astronomy.util.split;

import java.math.BigDecimal;
import java.util.NoSuchElementException;

import org.obtarix.astronomy.math.BigDecimalTools;
import org.obtarix.util.split.StringSplitter;

public class StringSplitterDecorator {

    // ===========================================================================

    private StringSplitter ss;

    // ===========================================================================

    public StringSplitterDecorator(String stringToSplit, char deliminator) {
        // The char becomes a one-character string and is passed where the other constructor passes
        // its regex.
        this.ss = new StringSplitter(stringToSplit, String.valueOf(deliminator));
    }

    public StringSplitterDecorator(String stringToSplit, String regex) {
        this.ss = new StringSplitter(stringToSplit, regex);
    }

    // ===========================================================================

    public String nextToken() {
        // Consumes the next token without any check and advances the same position the getters
        // use.
        return ss.nextElement();
    }

    public int countTokens() {
        int cnt = ss.countElements();
        // A count of zero is reported as NoSuchElementException rather than returned.
        if (cnt == 0) {
            throw new NoSuchElementException("There are no more tokens to count.");
        }
        return cnt;
    }

    // ===========================================================================

    public String getString(String columnName) {
        if (ss.hasMoreElements()) {
            String next = ss.nextElement();
            // A null or zero-length token is rejected, and it has already been consumed by the
            // time this throws.
            if (next == null || next.length() == 0) {
                throw new NoSuchElementException("The column \""
                        + columnName
                        + "\" is empty.");
            }
            return next;
        } else {
            throw new NoSuchElementException("The column \""
                    + columnName
                    + "\" does not exist.");
        }
    }

    /**
     * Consumes a token just as getString does, but empty and missing columns both give null; for
     * tokens "x" and "" this yields "x", then null, then null again once the splitter is
     * exhausted.
     */
    public String getNullString(String columnName) {
        if (ss.hasMoreElements()) {
            String next = ss.nextElement();
            if (next == null || next.length() == 0) {
                next = null;
            }
            return next;
        } else {
            return null;
        }
    }

    // ===========================================================================

    public double getDouble(String columnName) {

        if (ss.hasMoreElements()) {
            // Unlike getBigDecimal, this makes no empty check, so the token goes straight to the
            // BigDecimal parse, and the double conversion can lose precision.
            return BigDecimalTools.getBigDecimal(ss.nextElement()).doubleValue();
        } else {
            throw new NoSuchElementException("The column \""
                    + columnName
                    + "\" does not exist.");
        }
    }

    // ===========================================================================

    public BigDecimal getBigDecimal(String columnName) {
        if (ss.hasMoreElements()) {
            String next = ss.nextElement();
            if (next == null || next.length() == 0) {
                throw new NoSuchElementException("The column \""
                        + columnName
                        + "\" is empty.");
            }
            // A non-numeric token makes the BigDecimal constructor throw NumberFormatException.
            return BigDecimalTools.getBigDecimal(next);
        } else {
            throw new NoSuchElementException("The column \""
                    + columnName
                    + "\" does not exist.");
        }
    }

    /**
     * For tokens "1.5" and "" this returns 1.5, then null, then null for every later call after
     * the splitter is exhausted.
     */
    public BigDecimal getNullBigDecimal(String columnName) {
        if (ss.hasMoreElements()) {
            String next = ss.nextElement();
            if (next == null || next.length() == 0) {
                return null;
            } else {
                return BigDecimalTools.getBigDecimal(next);
            }
        } else {
            return null;
        }
    }

    // ===========================================================================

    public boolean hasMoreTokens() {
        // True while another column can be read; check it before the strict getters to avoid their
        // exceptions.
        return ss.hasMoreElements();
    }

    // ===========================================================================
}
