/*
 * Handles an HTTP response as text. response wraps the stream in a
 * LineNumberReaderWithErrorChecking, keeps it in a field and returns an empty list. Callers must
 * therefore call response first and then read the content through the getter.
 */
package org.obtarix.astronomy.net.runner;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.obtarix.astronomy.io.LineNumberReaderWithErrorChecking;
import org.obtarix.net.runner.HttpResponseHandler;

public class HttpResponseHandlerForPlainText<M> implements HttpResponseHandler<M> {

    // ===========================================================================

    private LineNumberReaderWithErrorChecking reader;

    // ===========================================================================

    private HttpResponseHandlerForPlainText<M> setLineNumberReaderWithErrorChecking(
            InputStream response) {
        // An InputStreamReader built without a charset decodes with the platform default, and each
        // call replaces any earlier reader.
        this.reader = new LineNumberReaderWithErrorChecking(new InputStreamReader(response));
        return this;
    }

    /**
     * Null until response has run.
     */
    public LineNumberReaderWithErrorChecking getLineNumberReaderWithErrorChecking() {
        return reader;
    }

    // ===========================================================================

    @Override
    public List<M> response(InputStream response) {

        setLineNumberReaderWithErrorChecking(response);

        // No items are parsed here; the body stays unread in the stored reader.
        return new ArrayList<M>();
    }
}
