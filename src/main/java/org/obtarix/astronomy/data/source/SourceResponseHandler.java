/*
 * Turns a plain-text HTTP response into `Source` objects, one per tab-delimited line, through
 * `SourceFactory`.
 */
package org.obtarix.astronomy.data.source;

import java.io.InputStream;
import java.util.List;

import org.obtarix.astronomy.io.LineNumberReaderWithErrorChecking;
import org.obtarix.astronomy.net.runner.HttpResponseHandlerForPlainText;

class SourceResponseHandler
   extends HttpResponseHandlerForPlainText<Source>
{

   @Override
   public List<Source> response(InputStream response)
   {
      // Starts from the list the superclass returns and appends each parsed line to it.
      final List<Source> retval = super.response(response);
      final LineNumberReaderWithErrorChecking reader = getLineNumberReaderWithErrorChecking();
      // Reading stops at the first null line; the finally block closes the reader and ignores any
      // error from closing.
      try {
         String line = reader.getLine();
         while (line != null) {
            retval.add(SourceFactory.getSource(reader.getLineNumber(), line, '\t'));
            line = reader.getLine();
         }
         return retval;
      } finally {
         if (reader != null) {
            try {
               reader.close();
            } catch (Throwable ignore) {
            }
         }
      }
   }

}
