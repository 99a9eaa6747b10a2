/*
 * Turns a plain-text HTTP response into HE entries, one per tab-delimited line, appended to the
 * list the superclass response returns.
 */
package org.obtarix.astronomy.data.he;

import java.io.InputStream;
import java.util.List;

import org.obtarix.astronomy.io.LineNumberReaderWithErrorChecking;
import org.obtarix.astronomy.net.runner.HttpResponseHandlerForPlainText;

class HEResponseHandler extends HttpResponseHandlerForPlainText<HE> {


    @Override
    public List<HE> response(InputStream response) {
        List<HE> retval = super.response(response);
        
        LineNumberReaderWithErrorChecking reader = getLineNumberReaderWithErrorChecking();
        
        try {
            
            // Reading stops at the first null line; each line is parsed together with the reader's
            // current line number.
            String line = reader.getLine();
            while(line != null) {
                retval.add(HEFactory.getHE(
                    reader.getLineNumber(),
                    line,
                    '\t'));
                line = reader.getLine();
            } //while(line != null)
            return retval;
            
        } finally {
            
            // A failure while closing is swallowed so it cannot replace the returned list or an
            // exception already thrown.
            if(reader != null) {
                try {
                    reader.close();
                } catch(Throwable ignore) {
                }
            } //if(reader != null)
            
        }
        
    }
    


}
