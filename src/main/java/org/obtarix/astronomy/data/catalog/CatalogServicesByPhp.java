/*
 * Runs a catalog search against a PHP page over HTTP and returns the result as a file-backed
 * CatalogList. findByConstraints builds a query string with eighteen named placeholders and then
 * adds one parameter value per placeholder in the same order. The getParameter helpers turn unset
 * numeric constraints into empty strings along the way. The runner sends the request and passes
 * the response to a CatalogListByFileResponseHandler, which copies the body line by line into a
 * temporary file and wraps it in a single CatalogListByFile.
 */
package org.obtarix.astronomy.data.catalog;

import java.math.BigDecimal;
import java.util.List;

import org.apache.log4j.Logger;
import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.net.runner.HttpRequestRunnerForLineListServices;

/**
 * An implementation of the {@link CatalogServices} that
 * accesses PHP to get the data.
 *
 */
public class CatalogServicesByPhp
implements CatalogServices{

	/**
	 * The web-page we'll access.
	 */
	private String PAGE = "get.catalog.php";
	
	/**
	 * Log4j Logger
	 */
	protected Logger log = Logger.getLogger(this.getClass());
	
	/**
	 * Holds no state beyond the page name and the logger, so an instance needs no setup before
	 * findByConstraints.
	 */
	public CatalogServicesByPhp() {
		
	}
	
	/**
	 *	A "Helper" method for extracting parameter values.
	 */
	private String getParameter(BigDecimal bd){
		// A null constraint becomes an empty string, so the parameter still takes its place in the
		// ordered list instead of shifting later values into the wrong slots.
		if(bd == null){
			return "";
		}else{
			// toPlainString avoids exponent notation: new BigDecimal("1E+3") is sent as "1000"
			// rather than "1E+3".
			return bd.toPlainString();
		}
	}
	
	/**
	 * A helper for extracting parameter values.
	 */
	private String getParameter(double d){
		// Java's double-to-string rules apply: 250000.0 is sent as "250000.0", while values of ten
		// million or more come out in E notation, such as "1.0E7".
		return String.valueOf(d);
	}
	
	public CatalogList findByConstraints(FindConstraints constraints)
	throws AstronomyException {
		
		log.info("Enter: findByConstraints() " + constraints);
		
		//-------------------------------------------------------------------------
		// 1. Create the HttpRequestRunner for getting the data.
		//-------------------------------------------------------------------------
		log.info("Creating runner <CatalogListByFile>");
		HttpRequestRunnerForLineListServices<CatalogListByFile> runner = new HttpRequestRunnerForLineListServices<CatalogListByFile>(PAGE);
		
		//-------------------------------------------------------------------------
		// 2. Create the query that we'll run.
		//-------------------------------------------------------------------------
		log.info("Building query");
		// The resource path is followed by eighteen key=? pairs. The parameters added below must
		// follow exactly this order, so adding, removing or reordering a key here needs the
		// matching change to the addParameter calls.
		StringBuilder query = new StringBuilder();
		query.append(runner.getResource());
		query.append("?");
		query.append("linelist").append("=").append("?");
		query.append("&");
		query.append("molecule").append("=").append("?");
		query.append("&");
		query.append("calc_freq_mhz_min").append("=").append("?");
		query.append("&");
		query.append("calc_freq_mhz_max").append("=").append("?");
		query.append("&");
		query.append("energy_level").append("=").append("?");
		query.append("&");
		query.append("sij").append("=").append("?");
		query.append("&");
		query.append("j_up_min").append("=").append("?");
		query.append("&");
		query.append("j_up_max").append("=").append("?");
		query.append("&");
		query.append("ka_up_min").append("=").append("?");
		query.append("&");
		query.append("ka_up_max").append("=").append("?");
		query.append("&");
		query.append("kc_up_min").append("=").append("?");
		query.append("&");
		query.append("kc_up_max").append("=").append("?");
		query.append("&");
		query.append("j_low_min").append("=").append("?");
		query.append("&");
		query.append("j_low_max").append("=").append("?");
		query.append("&");
		query.append("ka_low_min").append("=").append("?");
		query.append("&");
		query.append("ka_low_max").append("=").append("?");
		query.append("&");
		query.append("kc_low_min").append("=").append("?");
		query.append("&");
		query.append("kc_low_max").append("=").append("?");
		
		log.info("Query: " + query.toString());
		
		//-------------------------------------------------------------------------
		// 3. Set the parameters on the request runner.
		//-------------------------------------------------------------------------
		log.info("Setting query parameters");
		// The line list and molecule are passed as given; each numeric constraint goes through the
		// getParameter overload that matches its getter's return type.
		runner.addParameter(constraints.getLineList());
		runner.addParameter(constraints.getMolecule());
		runner.addParameter(getParameter(constraints.getCalculatedFrequencyMin()));
		runner.addParameter(getParameter(constraints.getCalculatedFrequencyMax()));
		runner.addParameter(getParameter(constraints.getEnergyLevel()));
		runner.addParameter(getParameter(constraints.getSij()));
		runner.addParameter(getParameter(constraints.getJUpMin()));
		runner.addParameter(getParameter(constraints.getJUpMax()));
		runner.addParameter(getParameter(constraints.getKaUpMin()));
		runner.addParameter(getParameter(constraints.getKaUpMax()));
		runner.addParameter(getParameter(constraints.getKcUpMin()));
		runner.addParameter(getParameter(constraints.getKcUpMax()));
		runner.addParameter(getParameter(constraints.getJLowMin()));
		runner.addParameter(getParameter(constraints.getJLowMax()));
		runner.addParameter(getParameter(constraints.getKaLowMin()));
		runner.addParameter(getParameter(constraints.getKaLowMax()));
		runner.addParameter(getParameter(constraints.getKcLowMin()));
		runner.addParameter(getParameter(constraints.getKcLowMax()));

		//-------------------------------------------------------------------------
		// 4. Execute the query.
		//-------------------------------------------------------------------------
		log.info("Running query");
		// The handler copies the response into a temporary file and adds one CatalogListByFile
		// holding that file and its line count. An IOException while copying deletes the partial
		// file and is rethrown as an AstronomyException.
		List<CatalogListByFile> list = runner.get(query.toString(), new CatalogListByFileResponseHandler());
					
		//-------------------------------------------------------------------------
		// 5. Get the resulting CatalogList
		//-------------------------------------------------------------------------
		log.info("Creating CatalogList");
		CatalogListByFile retval = null;
		// On success the handler adds exactly one entry, so the first element is the whole result.
		retval = list.get(0);
		
		//-------------------------------------------------------------------------
		// 6. Return the results.
		//-------------------------------------------------------------------------
		log.info("Returning CatalogList, size=" + retval.getSize());
		
		// The caller owns the temporary file behind the returned list: clear() deletes it, and
		// otherwise the shutdown hook the list registered does so when the JVM exits.
		return retval;		
	}

}
