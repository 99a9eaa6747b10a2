package org.obtarix.astronomy.data.he;

import java.math.BigDecimal;

public class HEBean implements HE {


    /**
     * Sets the frequency of the line.
     * @param frequency The frequency of the line.
     * @return This instance (as a bean).
     */
    protected HEBean setFrequency(BigDecimal frequency) {
        this.frequency = frequency;
        return this;
    }
    protected BigDecimal frequency;


    /**
     * Sets the molecular name.
     * @param name The molecular name.
     * @return This instance (as a bean).
     */
    protected HEBean setName(String name) {
        this.name = name;
        return this;
    }
    protected String name;

    
    /**
     * Constructor.
     * Declared protected to avoid instantiation
     * outside of the HEFactory or a sub-class.
     */
    protected HEBean() {
        super();
    }

    
    /* (non-Javadoc)
     * @see org.obtarix.astronomy.data.he.HE#getFrequency()
     */
    public BigDecimal getFrequency() {
        return this.frequency;
    }


    /* (non-Javadoc)
     * @see org.obtarix.astronomy.data.he.HE#getName()
     */
    public String getName() {
        return this.name;
    }
    

}
