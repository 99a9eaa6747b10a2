package org.obtarix.astronomy.data.he;

import org.obtarix.astronomy.lang.AstronomyException;

public interface HEServices {


    /**
     * Finds frequencies in the frequency range.
     * 
     * @param freqMin Minimum frequency.
     * @param freqMax Maximum frequency.
     * 
     * @return Frequencies in the frequency range.
     * 
     * @throws AstronomyException if there is a problem.
     */    
    public HEList findByFrequency(
            final double freqMin, 
            final double freqMax) 
                throws AstronomyException;
    

}
