package org.obtarix.astronomy.data.error;

import java.util.Iterator;
import java.util.List;

import org.obtarix.dom.NodeAdaptor;

public class ErrorFactory {


    /**
     * <pre>
     * Will extract all information found in the errors node
     * that is passed in.  Here is a sample errors node hierarchy.
     * 
     * &lt;errors&gt;
     *     &lt;error&gt;Search by criteria is not yet implemented&lt;/error&gt;
     * &lt;/errors&gt;
     * </pre>
     * 
     * @param node The node which may contain an errors node.
     * 
     * @return The errors found, possibly empty.
     */
    public static ErrorList getErrors(NodeAdaptor node) {
        ErrorList errorList = new ErrorList();
        if(node.hasNodeAdaptor("errors")) {

            NodeAdaptor errors = node.getNodeAdaptor("errors");
            if(errors.hasNodeAdaptor("error")) {

                List<NodeAdaptor> errorNodes = errors.getNodeAdaptors("error");
                Iterator<NodeAdaptor> itr = errorNodes.iterator();
                while(itr.hasNext()) {
                    errorList.add(getError(itr.next()));
                } //while(itr.hasNext())
            } //if(errors.hasNodeAdaptor("error"))
        } //if(node.hasNodeAdaptor("errors"))
        return errorList;
    }
    

    public static Error getError(NodeAdaptor element) {
        return new ErrorBean()
                    .setMessage(element.getValue());
    }
    
    
    public static Error getError(String message) {
        return new ErrorBean()
                    .setMessage(message);
    }


    
}
