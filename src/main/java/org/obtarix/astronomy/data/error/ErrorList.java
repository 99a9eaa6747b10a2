package org.obtarix.astronomy.data.error;

import java.util.ArrayList;
import java.util.Iterator;

import org.obtarix.lang.string.ToStringStrategy;

public class ErrorList extends ArrayList<Error> {


    public ErrorList() {
        super();
        setToStringStrategy(
                defaultToStringStrategy);
    }


    private static final long serialVersionUID = -2169193541478661501L;
    
    
    @Override
    public String toString() {
        return getToStringStrategy().toString(this);
    }


    public static class DefaultToStringStrategy implements ToStringStrategy<ErrorList> {


        public String toString(ErrorList errorList) {
            StringBuilder sp = new StringBuilder();
            
            Iterator<Error> itr = errorList.iterator();
            while(itr.hasNext()) {
                Error error = itr.next();
                if(sp.length() > 0) {
                    sp.append(", ");
                } //if(sp.length() > 0)
                sp.append(error.getMessage());
            } //while(itr.hasNext())
            sp.insert(0, "[");
            sp.append("]");
            return sp.toString();
        }
        
    };
    private static final ToStringStrategy<ErrorList> defaultToStringStrategy = 
                new DefaultToStringStrategy(); 

    
    private ToStringStrategy<ErrorList> toStringStrategy;
    
    
    /**
     * Gets the strategy to use when this is passed into
     * a toString() method.
     * 
     * @return The strategy, or a default one if none is set.
     */
    public ToStringStrategy<ErrorList> getToStringStrategy() {
        if(toStringStrategy == null) {
            return new DefaultToStringStrategy();
        }
        return this.toStringStrategy;
    }


    /**
     * Sets the strategy to use when this is passed into
     * a toString() method.
     * 
     * @param toStringStrategy The strategy to use.
     */
    public void setToStringStrategy(
                ToStringStrategy<ErrorList> toStringStrategy) {
        this.toStringStrategy = toStringStrategy;
    }


}
