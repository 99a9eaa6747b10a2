/*
 * Fetches line lists over HTTP from the get.linelists.php page. Each finder builds a request URL
 * from the runner's resource and has HttpRequestRunnerForLineListServices perform a GET. It hands
 * the body to LineListResponseHandler, which yields one entry per text line. The filtered finder
 * adds one '?' placeholder to the query string and registers a single parameter value, the
 * comma-joined id list.
 */
package org.obtarix.astronomy.data.linelist;

import java.util.List;

import org.apache.log4j.Logger;
import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.net.runner.HttpRequestRunnerForLineListServices;

public class LineListServicesByPhp
	implements LineListServices
{
	/**
	 * Trims each id and joins the results with commas, skipping nulls and blanks; for example [' a
	 * ', null, '', 'b'] gives 'a,b', and a null or empty list gives an empty string.
	 */
	private final String getParameter(List<String> lineListIds)
	{
		if ( lineListIds == null || lineListIds.size() == 0 )
			return "";

		StringBuilder sp = new StringBuilder();

		for (String string : lineListIds) {
			if ( string == null )
				continue;

			string = string.trim();
			if ( string.length() == 0 )
				continue;

			if ( sp.length() > 0 )
				sp.append(",");

			sp.append(string);
		}

		return sp.toString();
	}

	private static String PAGE = "get.linelists.php";

	protected Logger log = Logger.getLogger(getClass());

	public LineListList findAll() throws AstronomyException
	{
		log.info("Enter: findAll()");

		log.info("Creating runner <LineList>");

		HttpRequestRunnerForLineListServices<LineList>
			runner = new HttpRequestRunnerForLineListServices<LineList>(PAGE);

		log.info("Building query");

		StringBuilder query = new StringBuilder();
		query.append(runner.getResource());

		log.info("Query: " + query.toString());
		log.info("Setting query parameters");
		log.info("Running query");

		List<LineList> list = runner.get(query.toString(), new LineListResponseHandler());

		log.info("Creating LineListList");

		LineListList retval = null;

		retval = new LineListList();
		// The runner's list is cleared after the copy, so only the returned LineListList keeps the
		// entries.
		retval.addAll(list);
		list.clear();

		log.info("Returning LineListList, size=" + retval.size());

		return retval;
	}

	public LineListList findByLineLists(List<String> lineListIds)
		throws AstronomyException
	{
		log.info("Enter: findByLineLists(" + lineListIds + ")");

		log.info("Creating runner <LineList>");

		HttpRequestRunnerForLineListServices<LineList>
			runner = new HttpRequestRunnerForLineListServices<LineList>(PAGE);

		log.info("Building query");

		StringBuilder query = new StringBuilder();
		query.append(runner.getResource());
		query.append("?");

		query.append("lineListIdList")
			.append("=")
			.append("?");

		log.info("Query: " + query.toString());

		log.info("Setting query parameters");

		// The joined id string fills the single '?' placeholder appended to the query above.
		runner.addParameter(getParameter(lineListIds));

		log.info("Running query");

		List<LineList> list = runner.get(query.toString(), new LineListResponseHandler());

		log.info("Creating LineListList");

		LineListList retval = null;

		retval = new LineListList();
		retval.addAll(list);
		list.clear();

		log.info("Returning LineListList, size=" + retval.size());

		return retval;
	}

}
