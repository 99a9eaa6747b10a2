/*
 * Loads all molecules over HTTP from get.species.php, parses the XML reply with
 * LoadResponseHandler and copies the entries into a new MoleculeList.
 */
package org.obtarix.astronomy.data.molecule;

import java.util.List;

import org.apache.log4j.Logger;
import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.net.runner.HttpRequestRunnerSplatServices;

public class MoleculeServicesByPhp
	implements MoleculeServices
{
	protected Logger log = Logger.getLogger(getClass());

	private static String PAGE = "get.species.php";

	public MoleculeList findAll()
		throws AstronomyException
	{
		log.info("Enter: findAll()");

		HttpRequestRunnerSplatServices<Molecule> runner =
				new HttpRequestRunnerSplatServices<Molecule>(PAGE);

		// The value '2' fills the placeholder after 'version=' in the query built below.
		runner.addParameter("2");

		List<Molecule> list = runner.get(runner.getResource() + "?version=?&", new LoadResponseHandler());

		MoleculeList mlist = new MoleculeList();
		mlist.addAll(list);
		list.clear();

		return mlist;
	}
}
