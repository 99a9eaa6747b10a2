/*
 * Searches catalog entries through a remote PHP page. findByFrequency builds a query string of ?
 * placeholders and registers the values on the runner in matching order. It then runs the request
 * with a SplatalogueResponseHandler and copies the parsed entries into a new SplatalogueList.
 */
package org.obtarix.astronomy.data.splatalogue;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.net.runner.HttpRequestRunnerSplatServices;

public class SplatalogueServicesByPhp implements SplatalogueServices {

	private static String PAGE = "get.splatalogue.php";
	
	protected Logger log = Logger.getLogger(getClass());
	
	public SplatalogueList findByFrequency(
			double frequencyMinimumMHz, 
			double frequencyMaximumMHz, 
			List<String> speciesId) throws AstronomyException {
		// speciesId must not be null, because calling toString here would throw before any request
		// is made.
		log.info("Enter: findByFrequency("+frequencyMinimumMHz+", " +
				frequencyMaximumMHz+", "+speciesId.toString()+")");
		
		log.info("Creating runner <Splatalogue>");
		HttpRequestRunnerSplatServices<Splatalogue> runner = new HttpRequestRunnerSplatServices<Splatalogue>(PAGE);
		
		log.info("Building query");
		StringBuilder query = new StringBuilder();
		query.append(runner.getResource());
		query.append("?");
		query.append("version").append("=").append("?");
		query.append("&");
		query.append("minFreqMhz").append("=").append("?");
		query.append("&");
		query.append("maxFreqMhz").append("=").append("?");		
		// Adds one speciesId[] placeholder per element; the iterator is advanced only to count,
		// and the values are added further down.
		for (Iterator<String> itr = speciesId.iterator(); itr.hasNext();) {
			query.append("&");
			query.append("speciesId[]").append("=").append("?");
			itr.next();
		}
				
		log.info("Query: "+query.toString());
		
		log.info("Setting query parameters");
		// Values go in placeholder order: version, minimum, maximum, then each species id. For
		// example, 100.0 to 200.0 with ids a and b gives "2", "100.0", "200.0", "a", "b" for five
		// placeholders.
		runner.addParameter("2");
		runner.addParameter(String.valueOf(frequencyMinimumMHz));
		runner.addParameter(String.valueOf(frequencyMaximumMHz));		
		for (String specie : speciesId) runner.addParameter(specie);
		
		log.info("Running query");		
		// An empty species list still sends the version and both frequency bounds.
		List<Splatalogue> list = runner.get(query.toString(),new SplatalogueResponseHandler());
		
		log.info("Creating SplatalogueList");
		SplatalogueList retval = null;
		retval = new SplatalogueList();
		retval.addAll(list);
		list.clear();
				
		log.info("Returning SplatalogueList, size="+retval.size());
		return retval;
		
	}

}
