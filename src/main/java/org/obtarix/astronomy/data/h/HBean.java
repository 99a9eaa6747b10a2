package org.obtarix.astronomy.data.h;

import java.math.BigDecimal;

public class HBean implements H {


    /**
     * Sets the frequency of the line.
     * @param frequency The frequency of the line.
     * @return This instance (as a bean).
     */
    protected HBean setFrequency(BigDecimal frequency) {
        this.frequency = frequency;
        return this;
    }
    protected BigDecimal frequency;


    /**
     * Sets the molecular name.
     * @param name The molecular name.
     * @return This instance (as a bean).
     */
    protected HBean setName(String name) {
        this.name = name;
        return this;
    }
    protected String name;

    
    /**
     * Constructor.
     * Declared protected to avoid instantiation
     * outside of the HFactory or a sub-class.
     */
    protected HBean() {
        super();
    }

    
    /* (non-Javadoc)
     * @see org.obtarix.astronomy.data.h.H#getFrequency()
     */
    public BigDecimal getFrequency() {
        return this.frequency;
    }


    /* (non-Javadoc)
     * @see org.obtarix.astronomy.data.h.H#getName()
     */
    public String getName() {
        return this.name;
    }
    

}
