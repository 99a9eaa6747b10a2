/*
 * Fetches HE lines for a frequency range from a remote page through an HTTP runner: it builds a
 * query string with two placeholders, binds the bounds as plain decimal strings, lets
 * HEResponseHandler parse the body, and copies the result into an HEList.
 */
package org.obtarix.astronomy.data.he;

import java.util.List;

import org.apache.log4j.Logger;
import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.math.BigDecimalTools;
import org.obtarix.astronomy.net.runner.HttpRequestRunnerForLineListServices;

public class HEServicesByPhp implements HEServices {


    private static String PAGE = "get.he.php";
    
    
    protected Logger log = Logger.getLogger(getClass());
    
    
    /* (non-Javadoc)
     * @see org.obtarix.astronomy.data.he.HEServices#findByFrequency(double, double)
     */
    public HEList findByFrequency(
            double freqMin, 
            double freqMax) 
                throws AstronomyException {
        
        log.info("Enter: findByFrequency(" + freqMin + "," + freqMax + ")");
        log.info("Creating runner <HE>");
        HttpRequestRunnerForLineListServices<HE> runner = 
            new HttpRequestRunnerForLineListServices<HE>(PAGE);
        
        log.info("Building query");
        StringBuilder query = new StringBuilder();
        // Produces resource?minFreqMhz=?&maxFreqMhz=?, where the bare question marks are the value
        // slots for the parameters added below.
        query.append(runner.getResource())
                .append("?")
                .append("minFreqMhz")
                .append("=")
                .append("?")
                .append("&")                
                .append("maxFreqMhz")
                .append("=")
                .append("?");
        
        log.info("Query: " + query.toString());
        log.info("Setting query parameters");
        // Added minimum first, then maximum, matching the placeholder order; toPlainString keeps
        // exponent notation out, so 1.5E+3 is sent as 1500.
        runner.addParameter(
                        BigDecimalTools.getBigDecimal(freqMin).toPlainString());
        runner.addParameter(
                        BigDecimalTools.getBigDecimal(freqMax).toPlainString());
        
        log.info("Running query");
        List<HE> list = runner.get(
                                    query.toString(), 
                                    new HEResponseHandler());
        
        log.info("Creating HEList");
        HEList retval = null;
        // The entries are copied before the handler's list is cleared, so clearing leaves retval
        // intact.
        retval = new HEList();
        retval.addAll(list);
        list.clear();
        
        log.info("Returning HEList, size=" + retval.size());
        return retval;
    }

    
}
