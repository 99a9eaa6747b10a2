/*
 * Converts a list of BigDecimal values into a primitive double array in list order.
 */
package org.obtarix.astronomy.math;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

public class DoubleTools {

	// ===========================================================================
	public static double[] asArray(List<BigDecimal> list) {

		int m = 0;

		double[] x = new double[list.size()];

		Iterator<BigDecimal> itr = list.iterator();
		while ( itr.hasNext() ) {
			// A null element throws NullPointerException, and very large or very precise values
			// lose precision in doubleValue.
			x[m] = itr.next().doubleValue();
			m++;
		}

		return x;
	}
}
