/*
 * Fetches H records in a frequency range from a remote PHP page. findByFrequency builds a query
 * with two placeholder values and binds the bounds in order. It then runs a GET through a
 * line-list runner, with HResponseHandler parsing each returned line, and copies the records into
 * an HList for the caller.
 */
package org.obtarix.astronomy.data.h;

import java.util.List;

import org.apache.log4j.Logger;
import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.math.BigDecimalTools;
import org.obtarix.astronomy.net.runner.HttpRequestRunnerForLineListServices;

public class HServicesByPhp implements HServices {


    /**
     * Page name handed to the runner, whose getResource result begins the query built below.
     */
    private static String PAGE = "get.h.php";
    
    
    protected Logger log = Logger.getLogger(getClass());
    
    
    /* (non-Javadoc)
     * @see org.obtarix.astronomy.data.h.HServices#findByFrequency(double, double)
     */
    public HList findByFrequency(
            double freqMin, 
            double freqMax) 
                throws AstronomyException {
        
        log.info("Enter: findByFrequency(" + freqMin + "," + freqMax + ")");
        log.info("Creating runner <H>");
        HttpRequestRunnerForLineListServices<H> runner = 
            new HttpRequestRunnerForLineListServices<H>(PAGE);
        
        log.info("Building query");
        StringBuilder query = new StringBuilder();
        // Both parameter values are left as ? marks; the two addParameter calls below supply the
        // minimum and then the maximum, so their order must match the order of the names here.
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
        // toPlainString never uses exponent notation, so a value held as 1.5E+3 is sent as 1500,
        // keeping the bound a plain decimal in the query string.
        runner.addParameter(
                        BigDecimalTools.getBigDecimal(freqMin).toPlainString());
        runner.addParameter(
                        BigDecimalTools.getBigDecimal(freqMax).toPlainString());
        
        log.info("Running query");
        List<H> list = runner.get(
                                    query.toString(), 
                                    new HResponseHandler());
        
        log.info("Creating HList");
        // The returned records are moved into an HList and the runner's list is then emptied; the
        // HList still holds every record.
        HList retval = null;
        retval = new HList();
        retval.addAll(list);
        list.clear();
        
        log.info("Returning HList, size=" + retval.size());
        return retval;
    }

    
}
