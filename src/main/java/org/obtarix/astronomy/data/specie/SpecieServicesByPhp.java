/*
 * Fetches species from a remote PHP page over HTTP. Each finder builds a query string from the
 * runner's resource, registers parameter values on the runner in the same order as the ?
 * placeholders, and runs the request with a SpecieResponseHandler, which reads one species per
 * line. The parsed list is copied into a new SpecieList and then cleared. Both finders share the
 * same page and differ only in the linelist parameter.
 */
package org.obtarix.astronomy.data.specie;

import java.util.List;

import org.apache.log4j.Logger;
import org.obtarix.astronomy.data.linelist.LineList;
import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.net.runner.HttpRequestRunnerForLineListServices;

public class SpecieServicesByPhp implements SpecieServices{
	
	
	
	/**
	 * Page name given to each new runner; both finders request this same page.
	 */
	private static String PAGE = "get.species.php";
	
	protected Logger log = Logger.getLogger(getClass());

	public SpecieList findAll() throws AstronomyException {
		log.info("Enter: findAll()");
		log.info("Creating runner <Specie>");
		HttpRequestRunnerForLineListServices<Specie> runner = new HttpRequestRunnerForLineListServices<Specie>(PAGE);
		log.info("Building query");
		StringBuilder query = new StringBuilder();
		query.append(runner.getResource());
		log.info("Query: "+query.toString());
		log.info("Setting query parameters");
		log.info("Running query");
		// No parameters are registered here, so the request goes to the bare resource with no
		// query part.
		List<Specie> list = runner.get(query.toString(),new SpecieResponseHandler());
		log.info("Creating SpecieList");
		SpecieList retval = null;
		retval = new SpecieList();
		// Results are copied into a fresh SpecieList before the handler's list is cleared, so the
		// returned list does not depend on that list's storage.
		retval.addAll(list);
		list.clear();
		log.info("Returning SpecieList, size="+retval.size());
		return retval;
	}

	public SpecieList findByLineList(LineList lineList)	throws AstronomyException {
		log.info("Enter: findByLineList("+lineList+")");
		log.info("Creating runner <Specie>");
		HttpRequestRunnerForLineListServices<Specie> runner = new HttpRequestRunnerForLineListServices<Specie>(PAGE);
		log.info("Building query");
		StringBuilder query = new StringBuilder();
		query.append(runner.getResource());
		query.append("?");
		// The literal ? is a placeholder for the value given to addParameter below; placeholders
		// and parameters pair up by position, so this single placeholder needs exactly one call.
		query.append("linelist").append("=").append("?");
		log.info("Query: "+query.toString());
		log.info("Setting query parameters");
		// The line list is sent by its name, whereas the SQL implementation filters on its id.
		runner.addParameter(lineList.getName());
		log.info("Running query");
		List<Specie> list = runner.get(query.toString(),new SpecieResponseHandler());
		log.info("Creating SpecieList");
		SpecieList retval = null;
		retval = new SpecieList();
		retval.addAll(list);
		list.clear();
		log.info("Returning SpecieList, size="+retval.size());
		return retval;
	}
	
}
