/*
 * Gives each test a fresh TestDatabase, then checks the SQL services against its known rows, the
 * generated H and He lines against fixed frequencies, and the file-based source data service
 * against a temporary file. The file test also covers each error code that service raises.
 */
package org.obtarix.astronomy.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.obtarix.astronomy.TestDatabase;
import org.obtarix.astronomy.data.h.HList;
import org.obtarix.astronomy.data.h.HServicesByGeneration;
import org.obtarix.astronomy.data.h.HServicesBySql;
import org.obtarix.astronomy.data.he.HEList;
import org.obtarix.astronomy.data.he.HEServicesByGeneration;
import org.obtarix.astronomy.data.he.HEServicesBySql;
import org.obtarix.astronomy.data.linelist.LineListList;
import org.obtarix.astronomy.data.linelist.LineListServicesBySql;
import org.obtarix.astronomy.data.source.Source;
import org.obtarix.astronomy.data.source.SourceFactory;
import org.obtarix.astronomy.data.source.SourceList;
import org.obtarix.astronomy.data.source.SourceServicesBySql;
import org.obtarix.astronomy.data.sourcedata.SourceDataList;
import org.obtarix.astronomy.data.sourcedata.SourceDataServicesByFile;
import org.obtarix.astronomy.data.sourcedata.SourceDataServicesBySql;
import org.obtarix.astronomy.data.specie.SpecieList;
import org.obtarix.astronomy.data.specie.SpecieServicesBySql;
import org.obtarix.astronomy.lang.AstronomyException;

/**
 * Recombination lines, line lists, species, sources and source data
 * from the database, from files and by computation.
 */
public class SqlServicesTest
{
	private TestDatabase db;

	@Before
	public void setUp() throws Exception
	{
		// Runs before every test, so rows changed in one test never reach another.
		db = new TestDatabase();
	}

	@Test
	public void hydrogenLinesInRange()
	{
		// The expected order is 5008.9227 first, then 5005.0328.
		HList generated = new HServicesByGeneration().findByFrequency(5000, 5010);
		assertEquals("H137b and H109a", 2, generated.size());
		assertEquals(5008.9227, generated.get(0).getFrequency().doubleValue(), 1e-4);
		assertEquals(5005.0328, generated.get(1).getFrequency().doubleValue(), 1e-4);

		// Both stored rows, 5008.923 and 6000.5, fall in 5000 to 7000; toPlainString keeps the
		// stored "6000.5" as written.
		HList stored = new HServicesBySql(db).findByFrequency(5000, 7000);
		assertEquals(2, stored.size());
		assertEquals("H109a", stored.get(0).getName());
		assertEquals("6000.5", stored.get(1).getFrequency().toPlainString());
	}

	@Test
	public void heliumLinesInRange()
	{
		HEList generated = new HEServicesByGeneration().findByFrequency(5010, 5011);
		assertEquals(1, generated.size());
		assertEquals(5010.9655, generated.get(0).getFrequency().doubleValue(), 1e-4);

		// The upper bound of 6000 leaves out the He98a row at 7000.0.
		HEList stored = new HEServicesBySql(db).findByFrequency(5000, 6000);
		assertEquals(1, stored.size());
		assertEquals("He109a", stored.get(0).getName());
	}

	@Test
	public void lineListsAllAndNamed()
	{
		LineListList all = new LineListServicesBySql(db).findAll();
		assertEquals(2, all.size());
		assertEquals("JPL", all.get(0).getId());
		assertEquals("SLAIM", all.get(1).getName());

		// " SLAIM " still matches once trimmed, while "" and "none" match nothing, which leaves
		// one line list.
		LineListList named = new LineListServicesBySql(db).findByLineLists(Arrays.asList(" SLAIM ", "", "none"));
		assertEquals(1, named.size());
		assertEquals("SLAIM", named.get(0).getName());
	}

	@Test
	public void speciesAllAndOfLineList()
	{
		SpecieList all = new SpecieServicesBySql(db).findAll();
		// Three, matching the distinct molecules CO, H2CO and CS of the catalog rows, though CO is
		// in both line lists.
		assertEquals(3, all.size());
		assertEquals("CO", all.get(0).getName());

		LineListList jpl = new LineListServicesBySql(db).findByLineLists(Collections.singletonList("JPL"));
		// The JPL list holds only the one CO row that TestDatabase inserts directly.
		SpecieList ofJpl = new SpecieServicesBySql(db).findByLineList(jpl.get(0));
		assertEquals(1, ofJpl.size());
		assertEquals("CO", ofJpl.get(0).getId());
	}

	@Test
	public void sourcesAllAndByClient()
	{
		SourceList all = new SourceServicesBySql(db).findAll();
		assertEquals(3, all.size());
		// The expected order, IRC+10216, Orion KL, Sgr B2, is the alphabetical order of the names.
		assertEquals("IRC+10216", all.get(0).getName());

		// Client c1 holds s1 and s3, and Orion KL comes after IRC+10216, so it is at index 1.
		SourceList c1 = new SourceServicesBySql(db).findByClient(Arrays.asList("c1"));
		assertEquals(2, c1.size());
		Source orion = c1.get(1);
		assertEquals("s1", orion.getId());
		assertEquals("ARO 12m", orion.getTelescope().getName());
		assertEquals("K", orion.getIntensityUnits());
		// (9 - 3) / 300000 * 100000 + 100000
		assertEquals(100002.0, orion.getCalculatedVelocity(3.0, 100000.0).doubleValue(), 1e-9);

		// Naming both clients returns all three sources.
		assertEquals(3, new SourceServicesBySql(db).findByClient(Arrays.asList("c1", "c2")).size());
	}

	@Test
	public void sourceDataOfSeveralSources()
	{
		SourceList sources = new SourceServicesBySql(db).findAll();
		// Index 1 is s1 (Orion KL) and index 2 is s2 (Sgr B2). From 99 to 101.5 this keeps 100.0
		// (s1, band A) and 101.0 (s2, no band); 102.0 belongs to s3 and is out of range anyway.
		SourceDataList data = new SourceDataServicesBySql(db).findByFrequency(
				99, 101.5, new Source[] { sources.get(1), sources.get(2) });
		assertEquals(2, data.size());
		assertEquals("A", data.get(0).getBand());
		assertNull(data.get(1).getBand());
		assertEquals(0.7, data.get(1).getIntensity().doubleValue(), 0);
	}

	@Test
	public void sourceDataFromFile() throws Exception
	{
		File file = File.createTempFile("source", ".dat");
		file.deleteOnExit();
		// The file mixes a comment line, a blank line, tab and multi-space separators, a leading
		// space and a row with no band. From 150 to 300 it keeps 200.0 and 300.0, so the upper
		// bound is inclusive.
		Files.writeString(file.toPath(), "# frequency intensity band\n\n100.0\t0.5  A\n 200.0 0.25\n300.0 0.1 B\n");
		Source source = sourceNamed(file.getPath());
		SourceDataList data = new SourceDataServicesByFile().findByFrequency(150, 300, new Source[] { source });
		assertEquals(2, data.size());
		assertEquals(0.25, data.get(0).getIntensity().doubleValue(), 0);
		assertNull(data.get(0).getBand());
		assertEquals("B", data.get(1).getBand());

		Files.writeString(file.toPath(), "100.0 0.5\n200.0 strong\n");
		assertRaises("ASTR000059: Line 2", null, source);
		// A null array, two sources where exactly one is expected, and a missing file each map to
		// their own code; the last check also requires the file name in the message.
		assertRaises("ASTR000056", null, (Source[]) null);
		assertRaises("ASTR000057: 2 sources", null, source, source);
		assertRaises("ASTR000058", "no-such-file", sourceNamed(new File(file.getParentFile(), "no-such-file").getPath()));
	}

	private Source sourceNamed(String id)
	{
		return SourceFactory.getSource(id, id, "K", null, null, 1.0);
	}

	private static void assertRaises(String start, String contains, Source... sources)
	{
		try
		{
			// The range 0 to 1000 covers every row, so only the error under test can make the call
			// fail.
			new SourceDataServicesByFile().findByFrequency(0, 1000, sources);
			fail();
		}
		catch (AstronomyException e)
		{
			// The message doubles as the assertion text, so a failure shows what was actually
			// raised.
			assertTrue(e.getMessage(), e.getMessage().startsWith(start));
			assertTrue(e.getMessage(), contains == null || e.getMessage().contains(contains));
		}
	}
}
