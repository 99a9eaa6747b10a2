/*
 * Turns a plain-text HTTP response into species, one per line, using each line unchanged as both
 * the id and the name.
 */
package org.obtarix.astronomy.data.specie;

import java.io.InputStream;
import java.util.List;

import org.obtarix.astronomy.io.LineNumberReaderWithErrorChecking;
import org.obtarix.astronomy.net.runner.HttpResponseHandlerForPlainText;

class SpecieResponseHandler extends HttpResponseHandlerForPlainText<Specie> {

	/*
	 * Each line of the response is one specie, used as both id and name.
	 */
	public List<Specie> response(InputStream response) {
		// The list returned by the superclass is the one that gets filled and returned, and the
		// line reader is fetched only after that call.
		List<Specie> retval = super.response(response);		
		LineNumberReaderWithErrorChecking reader = getLineNumberReaderWithErrorChecking();
		try {
			String line = reader.getLine();
			while (line != null) {
				retval.add(SpecieFactory.getSpecie(line, line));
				line = reader.getLine();
			}
			return retval;
		} finally {
			// Closing in finally releases the reader even when reading fails, and any error from
			// close is swallowed so it cannot hide the result or the first exception.
			if (reader != null) { try { reader.close(); } catch (Throwable t) {} }
		}
	}
	
}
