package org.obtarix.astronomy.data.he;

import java.util.ArrayList;

public class HEList extends ArrayList<HE> {

    /**
     * Constructor.
     */
    public HEList() {
        super();
    }
    
    
    /**
     * Constructor.
     * @param size The size of the initial list.
     */
    public HEList(int size) {
        super(size);
    }
    
    
    private static final long serialVersionUID = 13489756344768902L;
    
}
