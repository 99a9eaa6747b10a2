/*
 * Turns a plain-text HTTP response into H records by adding one H per line to the list the base
 * handler returns. Each H is built from the reader's line number, the line text and a tab as the
 * separator.
 */
package org.obtarix.astronomy.data.h;

import java.io.InputStream;
import java.util.List;

import org.obtarix.astronomy.io.LineNumberReaderWithErrorChecking;
import org.obtarix.astronomy.net.runner.HttpResponseHandlerForPlainText;

class HResponseHandler extends HttpResponseHandlerForPlainText<H> {


    @Override
    public List<H> response(InputStream response) {
        List<H> retval = super.response(response);
        
        LineNumberReaderWithErrorChecking reader = getLineNumberReaderWithErrorChecking();
        
        try {
        
            // The reader returns null once the input is exhausted, which ends the loop; an empty
            // body yields the base list unchanged.
            String line = reader.getLine();
            while(line != null) {
                retval.add(HFactory.getH(
                    reader.getLineNumber(),
                    line,
                    '\t'));
                line = reader.getLine();
            } //while(line != null)
            return retval;
            
        } finally {
            
            // Close failures are swallowed so that they cannot replace the return value or an
            // exception from parsing.
            if(reader != null) {
                try {
                    reader.close();
                } catch(Throwable ignore) {
                }
            } //if(reader != null)
            
        }
        
    }
    


}
