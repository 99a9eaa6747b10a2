/*
 * Static helpers that build BigDecimal values from doubles, strings or existing values, multiply
 * two values, and parse a string that may be null.
 */
package org.obtarix.astronomy.math;

import java.math.BigDecimal;

public class BigDecimalTools {

	// ===========================================================================
	public static BigDecimal getBigDecimal(double d) {
		// valueOf goes through the double's canonical string form, so 0.1 becomes 0.1 rather than
		// its exact binary expansion.
		return BigDecimal.valueOf(d);
	}

	public static BigDecimal getBigDecimal(BigDecimal d) {
		return d;
	}

	public static BigDecimal getBigDecimal(String d) {
		return new BigDecimal(d);
	}

	public static BigDecimal multiply(BigDecimal bd1, BigDecimal bd2) {
		return bd1.multiply(bd2);
	}

	// ===========================================================================
	public static BigDecimal getBigDecimalNullable(String value) {
		return value == null ? null : BigDecimalTools.getBigDecimal(value);
	}
}
