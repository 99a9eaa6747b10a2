package org.obtarix.astronomy.data.h;

import java.util.ArrayList;

public class HList extends ArrayList<H> {

    /**
     * Constructor.
     */
    public HList() {
        super();
    }
    
    
    /**
     * Constructor.
     * @param size The size of the initial list.
     */
    public HList(int size) {
        super(size);
    }
    
    
    private static final long serialVersionUID = 1348979285768902L;
    
}
