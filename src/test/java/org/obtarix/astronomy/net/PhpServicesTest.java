/*
 * Starts a StandInServer on a free port in front of a fresh TestDatabase for each test, and points
 * the line-list and Splatalogue scopes and credentials at it through system properties. Each ByPhp
 * service's results are flattened to strings and compared with the BySql results on the same data.
 * Further tests check the error paths (an error the service reports, HTTP 400 and HTTP 401) and
 * send an archive-index admin request to a separate local HttpServer that records the path and the
 * basic credentials it receives.
 */
package org.obtarix.astronomy.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.obtarix.astronomy.TestDatabase;
import org.obtarix.astronomy.auth.ArchiveIndexAdminAuthScope;
import org.obtarix.astronomy.auth.LineListServicesAuthScope;
import org.obtarix.astronomy.auth.SplatServicesAuthScope;
import org.obtarix.astronomy.credentials.ArchiveIndexAdminCredentials;
import org.obtarix.astronomy.credentials.LineServicesCredentials;
import org.obtarix.astronomy.credentials.SplatServicesCredentials;
import org.obtarix.astronomy.data.catalog.Catalog;
import org.obtarix.astronomy.data.catalog.CatalogIterator;
import org.obtarix.astronomy.data.catalog.CatalogList;
import org.obtarix.astronomy.data.catalog.CatalogServices;
import org.obtarix.astronomy.data.catalog.CatalogServicesByPhp;
import org.obtarix.astronomy.data.catalog.CatalogServicesBySql;
import org.obtarix.astronomy.data.catalog.FindConstraints;
import org.obtarix.astronomy.data.h.H;
import org.obtarix.astronomy.data.h.HServicesByPhp;
import org.obtarix.astronomy.data.h.HServicesBySql;
import org.obtarix.astronomy.data.he.HE;
import org.obtarix.astronomy.data.he.HEServicesByPhp;
import org.obtarix.astronomy.data.he.HEServicesBySql;
import org.obtarix.astronomy.data.linelist.LineList;
import org.obtarix.astronomy.data.linelist.LineListServicesByPhp;
import org.obtarix.astronomy.data.linelist.LineListServicesBySql;
import org.obtarix.astronomy.data.molecule.MoleculeList;
import org.obtarix.astronomy.data.molecule.MoleculeServicesByPhp;
import org.obtarix.astronomy.data.source.Source;
import org.obtarix.astronomy.data.source.SourceServicesByPhp;
import org.obtarix.astronomy.data.source.SourceServicesBySql;
import org.obtarix.astronomy.data.sourcedata.SourceData;
import org.obtarix.astronomy.data.sourcedata.SourceDataServicesByPhp;
import org.obtarix.astronomy.data.sourcedata.SourceDataServicesBySql;
import org.obtarix.astronomy.data.specie.Specie;
import org.obtarix.astronomy.data.specie.SpecieServicesByPhp;
import org.obtarix.astronomy.data.specie.SpecieServicesBySql;
import org.obtarix.astronomy.data.splatalogue.Splatalogue;
import org.obtarix.astronomy.data.splatalogue.SplatalogueList;
import org.obtarix.astronomy.data.splatalogue.SplatalogueServicesByPhp;
import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.net.runner.HttpRequestRunnerForArchiveIndexAdmin;
import org.obtarix.astronomy.net.runner.HttpResponseHandlerForPlainText;
import org.obtarix.io.InputOutputException;
import org.obtarix.php.StandInServer;

import com.sun.net.httpserver.HttpServer;

/**
 * The web services, against the stand-in server:
 * each ...ByPhp class gives what its ...BySql class gives on the same data.
 */
public class PhpServicesTest
{
	private TestDatabase db;
	/**
	 * Replaced in every setUp and stopped in tearDown, so each test has its own server and port.
	 */
	private StandInServer server;

	@Before
	public void setUp() throws Exception
	{
		db = new TestDatabase();
		// Port 0 lets the system pick a free port, which getPort then reports.
		server = new StandInServer(0, db, "astro", "secret");
		// The scope and credential classes read these properties when constructed, so they must be
		// set before any service is built. They are JVM-wide, and setUp resets them for every
		// test.
		pointAt(server.getPort(), "astro", "secret", LineListServicesAuthScope.class, LineServicesCredentials.class);
		pointAt(server.getPort(), "astro", "secret", SplatServicesAuthScope.class, SplatServicesCredentials.class);
	}

	@After
	public void tearDown()
	{
		// Without this, every test would leave a server running.
		server.stop();
	}

	private static void pointAt(int port, String user, String password, Class<?> scope, Class<?> credentials)
	{
		System.setProperty(scope.getName() + ".host", "localhost");
		System.setProperty(scope.getName() + ".port", String.valueOf(port));
		System.setProperty(credentials.getName() + ".user", user);
		System.setProperty(credentials.getName() + ".password", password);
	}

	/**
	 * Turns elements into strings so that lists from different implementations can be compared
	 * with equals.
	 */
	private static <T> List<String> strings(List<T> list, Function<T, String> f)
	{
		List<String> strings = new ArrayList<String>();
		for (T t : list)
			strings.add(f.apply(t));
		return strings;
	}

	private List<String> catalogs(CatalogServices services, FindConstraints c)
	{
		List<Catalog> found = new ArrayList<Catalog>();
		CatalogList list = services.findByConstraints(c);
		for (CatalogIterator itr = list.getIterator(); itr.hasNext();)
			found.add(itr.next());
		assertEquals(list.getSize(), found.size());
		list.clear();
		// The key joins many fields, so any difference in how the two implementations parse a row
		// shows up.
		return strings(found, k -> k.getMolecule() + "|" + k.getCalculatedFrequencyString() + "|" + k.getCalculatedFrequency()
				+ "|" + k.getMeasuredFrequency() + "|" + k.getEnergyLevel() + "|" + k.getQuantumNumbers() + "|" + k.getJUp()
				+ "|" + k.getKaLow() + "|" + k.getRelativeIntensity() + "|" + k.getLineStrength() + "|" + k.getReference()
				+ "|" + k.getMoleculeName());
	}

	@Test
	public void catalogThroughTheTemporaryFile()
	{
		FindConstraints c = new FindConstraints();
		c.setCalculatedFrequency(90000, 150000);
		List<String> bySql = catalogs(new CatalogServicesBySql(db), c);
		assertEquals(4, bySql.size());
		// The same constraints through the web service must give exactly the same rows, in the
		// same order.
		assertEquals(bySql, catalogs(new CatalogServicesByPhp(), c));

		// Same constraints as the SQL test, so CS and H2CO are expected.
		c.setLineList("SLAIM");
		c.setSij("0.4");
		c.setJUp("2", "2");
		assertEquals(2, catalogs(new CatalogServicesByPhp(), c).size());
	}

	@Test
	public void recombinationLines()
	{
		Function<H, String> h = x -> x.getFrequency() + " " + x.getName();
		assertEquals(strings(new HServicesBySql(db).findByFrequency(5000, 7000), h),
				strings(new HServicesByPhp().findByFrequency(5000, 7000), h));
		Function<HE, String> he = x -> x.getFrequency() + " " + x.getName();
		// From 5000 to 8000 both stored He rows are included.
		List<String> expected = strings(new HEServicesBySql(db).findByFrequency(5000, 8000), he);
		assertEquals(2, expected.size());
		assertEquals(expected, strings(new HEServicesByPhp().findByFrequency(5000, 8000), he));
	}

	@Test
	public void lineListsAndSpecies()
	{
		Function<LineList, String> name = LineList::getName;
		assertEquals(Arrays.asList("JPL", "SLAIM"), strings(new LineListServicesByPhp().findAll(), name));
		// The blank name must be handled by both services in the same way.
		List<String> named = Arrays.asList("SLAIM", " ");
		assertEquals(strings(new LineListServicesBySql(db).findByLineLists(named), name),
				strings(new LineListServicesByPhp().findByLineLists(named), name));

		Function<Specie, String> specie = s -> s.getId() + " " + s.getName();
		assertEquals(strings(new SpecieServicesBySql(db).findAll(), specie),
				strings(new SpecieServicesByPhp().findAll(), specie));
		LineList jpl = new LineListServicesByPhp().findByLineLists(Collections.singletonList("JPL")).get(0);
		// The JPL list, fetched over the service, holds only CO, whose id and name are both "CO".
		assertEquals(Arrays.asList("CO CO"), strings(new SpecieServicesByPhp().findByLineList(jpl), specie));
	}

	@Test
	public void sourcesAndTheirData()
	{
		Function<Source, String> source = s -> s.getId() + "|" + s.getName() + "|" + s.getVelocityKmSec()
				+ "|" + s.getTelescope().getName() + "|" + s.getIntensityUnits();
		assertEquals(strings(new SourceServicesBySql(db).findAll(), source),
				strings(new SourceServicesByPhp().findAll(), source));
		List<Source> c1 = new SourceServicesByPhp().findByClient(Arrays.asList("c1"));
		assertEquals(strings(new SourceServicesBySql(db).findByClient(Arrays.asList("c1")), source), strings(c1, source));

		// Sources from the web service are fed back as the filter for source data.
		Source[] sources = c1.toArray(new Source[0]);
		Function<SourceData, String> data = d -> d.getFrequency() + "|" + d.getIntensity() + "|" + d.getBand();
		// From 99 to 200 over s1 and s3 this keeps 100.0 and 102.0; 300.0 is out of range.
		List<String> expected = strings(new SourceDataServicesBySql(db).findByFrequency(99, 200, sources), data);
		assertEquals(2, expected.size());
		assertEquals(expected, strings(new SourceDataServicesByPhp().findByFrequency(99, 200, sources), data));
	}

	@Test
	public void splatalogueMoleculesAndLines()
	{
		MoleculeList molecules = new MoleculeServicesByPhp().findAll();
		assertEquals(3, molecules.size());
		assertEquals("HC3N", molecules.get(1).getName());
		// The description keeps its HTML tags and character entity exactly as returned.
		assertEquals("HC<sub>3</sub>N &#945; v7=1", molecules.get(1).getDescription());
		assertEquals("51501", molecules.get(1).getSplatId());

		// Only molecule ids 1 and 2 are asked for; id 3 alone gives nothing in this range.
		SplatalogueList lines = new SplatalogueServicesByPhp().findByFrequency(100000, 120000, Arrays.asList("1", "2"));
		assertEquals(2, lines.size());
		Splatalogue co = lines.get(0);
		assertEquals("115271.2018", co.getFrequency().toPlainString());
		assertEquals("5.53", co.getEUpper().toPlainString());
		// Empty fields come back as null rather than as empty strings.
		assertNull(co.getQc());
		assertEquals("CDMS", co.getLineList().getName());
		assertEquals("CO", co.getMolecule().getName());
		assertNull(lines.get(1).getELower());
		assertEquals("JPL", lines.get(1).getLineList().getName());
		assertEquals(0, new SplatalogueServicesByPhp().findByFrequency(100000, 120000, Arrays.asList("3")).size());
	}

	@Test
	public void errorsOfTheServices()
	{
		try
		{
			// A NaN bound reaches the service, whose reported errors come back as the list inside
			// ASTR000053.
			new SplatalogueServicesByPhp().findByFrequency(Double.NaN, 120000, Arrays.asList("1"));
			fail();
		}
		catch (AstronomyException e)
		{
			assertTrue(e.getMessage(), e.getMessage().equals("ASTR000053: The web service reported errors: [Not a number: minFreqMhz=NaN]"));
		}
		try
		{
			FindConstraints c = new FindConstraints();
			c.setCalculatedFrequency(Double.NaN, 150000);
			// The same NaN through the catalog service fails at the HTTP level instead: the 400
			// status is raised as InputOutputException, not AstronomyException.
			new CatalogServicesByPhp().findByConstraints(c);
			fail();
		}
		catch (InputOutputException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("400"));
		}
		// A wrong password gets a 401; setUp restores the right one for later tests.
		pointAt(server.getPort(), "astro", "wrong", LineListServicesAuthScope.class, LineServicesCredentials.class);
		try
		{
			new LineListServicesByPhp().findAll();
			fail();
		}
		catch (InputOutputException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("401"));
		}
	}

	@Test
	public void archiveIndexAdminRequestCarriesItsOwnCredentials() throws Exception
	{
		final List<String> seen = new ArrayList<String>();
		HttpServer admin = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		admin.createContext("/", exchange -> {
			seen.add(exchange.getRequestURI().toString());
			String authorization = exchange.getRequestHeaders().getFirst("Authorization");
			// A request without credentials gets a Basic challenge, so the client must retry with
			// them. Each request's URI is recorded, so the last two entries are the retried URI
			// and the decoded credentials.
			if (authorization == null)
			{
				exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"admin\"");
				exchange.sendResponseHeaders(401, -1);
			}
			else
			{
				// substring(6) drops the "Basic " prefix before decoding "user:password".
				seen.add(new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8));
				exchange.sendResponseHeaders(200, -1);
			}
			exchange.close();
		});
		admin.start();
		try
		{
			pointAt(admin.getAddress().getPort(), "admin", "pw", ArchiveIndexAdminAuthScope.class, ArchiveIndexAdminCredentials.class);
			HttpRequestRunnerForArchiveIndexAdmin<String> runner = new HttpRequestRunnerForArchiveIndexAdmin<String>("reindex.php");
			runner.addParameter("a b");
			// The "?" placeholder takes the added parameter, whose space is sent URL-encoded as
			// "+".
			runner.get(runner.getResource() + "?archive=?", new HttpResponseHandlerForPlainText<String>());
			assertEquals("/php/astrouser/archive_index/admin/reindex.php?archive=a+b", seen.get(seen.size() - 2));
			assertEquals("admin:pw", seen.get(seen.size() - 1));
		}
		finally
		{
			// Delay 0 stops the server at once, whether or not the test passed.
			admin.stop(0);
		}
	}
}
