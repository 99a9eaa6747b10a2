package org.obtarix.astronomy.data.h;

import org.obtarix.astronomy.lang.AstronomyException;

public interface HServices {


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
    public HList findByFrequency(
            final double freqMin, 
            final double freqMax) 
                throws AstronomyException;
    

}
