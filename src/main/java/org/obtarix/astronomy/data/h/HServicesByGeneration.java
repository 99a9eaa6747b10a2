/*
 * Builds once, at class load, a shared table of 2000 frequencies from rh × (1/i² − 1/j²), then
 * answers range queries with a linear scan that copies matching entries into a new list and leaves
 * the table untouched.
 */
package org.obtarix.astronomy.data.h;

import java.math.BigDecimal;
import java.util.Iterator;

import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.math.BigDecimalTools;

public class HServicesByGeneration implements HServices {


    private static HList data = new HList(2000);
    static {

        final double rh = (3.28805129 * Math.pow(10.0, 9.0));
        double j = 0.0;
        
        // i runs from 1 to 400 and j = i + m for m from 1 to 5, so 400 × 5 = 2000 entries, the
        // capacity the list is created with.
        for(double i=1.0; i<=400.0; i++) {
            for(int m = 1; m <= 5; m++) {
                j = i + m;
                // For i = 1, j = 2: 1 − 0.25 = 0.75, times 3288051290 gives 2466038467.5; every
                // entry gets an empty name.
                data.add(HFactory.getH(
                        BigDecimalTools.getBigDecimal(rh * ((1.0 / (i * i)) - (1.0 / (j * j)))).doubleValue(),
                        ""));
            } //for(int m = 1; m <= 5; m++)
        } //for(double i=1.0; i<=400.0; i++)
       
    }


    /* (non-Javadoc)
     * @see org.obtarix.astronomy.data.h.HServices#findByFrequency(double, double)
     */
    public HList findByFrequency(
            double freqMin, 
            double freqMax) 
                throws AstronomyException {
        
        HList matches = new HList();
        
        BigDecimal min = BigDecimalTools.getBigDecimal(freqMin);
        BigDecimal max = BigDecimalTools.getBigDecimal(freqMax);
        
        Iterator<H> itr = data.iterator();
        while(itr.hasNext()) {
            H item = itr.next();
            int vMin = item.getFrequency().compareTo(min);
            int vMax = item.getFrequency().compareTo(max);
            // Both bounds are inclusive; if freqMin exceeds freqMax no entry can pass and an empty
            // list is returned.
            if((vMin >= 0) && (vMax <= 0)) {
                matches.add(item);
            } //if((vMin >= 0) && (vMax <= 0))
        } //while(itr.hasNext())
        
        return matches;
    }

    
}
