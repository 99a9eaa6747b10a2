/*
 * Fetches source data from a remote PHP page, sending the frequency range and a comma-joined list
 * of source ids as positional query parameters. findByFrequency builds a query template with three
 * ? placeholders and registers the values with the runner in the same order.
 * SourceDataResponseHandler then parses the tab-separated reply, and the result is copied into a
 * SourceDataList.
 */
package org.obtarix.astronomy.data.sourcedata;

import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.obtarix.astronomy.data.source.Source;
import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.math.BigDecimalTools;
import org.obtarix.astronomy.net.runner.HttpRequestRunnerForLineListServices;

public class SourceDataServicesByPhp
	implements SourceDataServices
{
	private static String PAGE = "get.source.data.php";

	private final String getParameter(double d)
	{
		// toPlainString never uses exponent notation, so a large value goes out as plain digits
		// rather than something like 1E+5.
		return BigDecimalTools.getBigDecimal(d).toPlainString();
	}

	private final String getParameter(Source[] sources)
	{
		StringBuilder sourceIdList = new StringBuilder("");
		// Ids are joined with commas and no spaces, so ids a and b give a,b; an empty array gives
		// an empty string.
		for (int i = 0; i < sources.length; i++)
		{
			if (i > 0)
			{
				sourceIdList.append(",");
			}
			sourceIdList.append(sources[i].getId());
		}
		return sourceIdList.toString();
	}

	protected Logger log = Logger.getLogger(this.getClass());

	@Override
	public SourceDataList findByFrequency(double freqMin, double freqMax, Source[] sources)
		throws AstronomyException
	{
		log.info("Enter: findByFrequency() " + freqMin + "," + freqMax + "," + Arrays.toString(sources));

		log.info("Creating runner <SourceData>");
		HttpRequestRunnerForLineListServices<SourceData> runner =
				new HttpRequestRunnerForLineListServices<>(PAGE);

		log.info("Building query");
		StringBuilder query = new StringBuilder();
		query.append(runner.getResource());
		query.append("?");
		query.append("minFreqMhz").append("=").append("?");
		query.append("&");
		query.append("maxFreqMhz").append("=").append("?");
		query.append("&");
		query.append("sourceIdList").append("=").append("?");
		log.info("Query: " + query.toString());

		log.info("Setting query parameters");
		// The order must match the placeholders in the query: minimum, then maximum, then the
		// source ids.
		runner.addParameter(getParameter(freqMin));
		runner.addParameter(getParameter(freqMax));
		runner.addParameter(getParameter(sources));

		log.info("Running query");

		List<SourceData> list = runner.get(query.toString(), new SourceDataResponseHandler());

		log.info("Creating SourceDataList");
		SourceDataList retval = null;
		retval = new SourceDataList();
		retval.addAll(list);
		// The runner's list is emptied once its entries have been copied into the returned list.
		list.clear();

		log.info("Returning SourceDataList, size=" + retval.size());
		return retval;
	}
}
