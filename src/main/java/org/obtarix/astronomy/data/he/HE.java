package org.obtarix.astronomy.data.he;

import java.math.BigDecimal;

public interface HE {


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
