package org.obtarix.astronomy.data.h;

import java.math.BigDecimal;

public interface H {


    /**
     * Gets the frequency of the line.
     * 
     * @return The frequency of the line.
     */
    BigDecimal getFrequency();


    /**
     * Gets the name of the molecule.
     * @return The name of the molecule.
     */
    String getName();


}
