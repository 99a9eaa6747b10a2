/*
 * Generates once, at class load, a shared table of 2000 frequencies from rhe × (1/i² − 1/j²) and
 * serves inclusive range queries by scanning it; each call returns a new list holding the shared
 * entries.
 */
package org.obtarix.astronomy.data.he;

import java.math.BigDecimal;
import java.util.Iterator;

import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.math.BigDecimalTools;

public class HEServicesByGeneration implements HEServices {


    private static HEList data = new HEList(2000);
    static {

        final double rhe = (3.28939226 * Math.pow(10.0, 9.0));
        double j = 0.0;
        
        // 400 values of i times 5 offsets m give the 2000 entries the list is sized for; entries
        // are ordered by i then m, not by frequency.
        for(double i=1.0; i<=400.0; i++) {
            for(int m = 1; m <= 5; m++) {
                j = i + m;
                // Example i = 2, m = 1, j = 3: 1/4 − 1/9 = 5/36 ≈ 0.138889, times 3289392260 ≈
                // 456860036.1; the value passes through BigDecimal and back to double before
                // reaching getHE.
                data.add(HEFactory.getHE(
                        BigDecimalTools.getBigDecimal(rhe * 
                        		      ((1.0 / (i * i)) - 
                        		       (1.0 / (j * j)))).doubleValue(),
                        		       ""));
            } //for(int m = 1; m <= 5; m++)
        } //for(double i=1.0; i<=400.0; i++)
       
    }


    /* (non-Javadoc)
     * @see org.obtarix.astronomy.data.he.HEServices#findByFrequency(double, double)
     */
    public HEList findByFrequency(
            double freqMin, 
            double freqMax) 
                throws AstronomyException {
        
        HEList matches = new HEList();
        
        BigDecimal min = BigDecimalTools.getBigDecimal(freqMin);
        BigDecimal max = BigDecimalTools.getBigDecimal(freqMax);
        
        Iterator<HE> itr = data.iterator();
        while(itr.hasNext()) {
            HE item = itr.next();
            int vMin = item.getFrequency().compareTo(min);
            int vMax = item.getFrequency().compareTo(max);
            // BigDecimal compareTo ignores scale, so bounds match by numeric value; a minimum
            // above the maximum yields no matches.
            if((vMin >= 0) && (vMax <= 0)) {
                matches.add(item);
            } //if((vMin >= 0) && (vMax <= 0))
        } //while(itr.hasNext())
        
        return matches;
    }

    
}
