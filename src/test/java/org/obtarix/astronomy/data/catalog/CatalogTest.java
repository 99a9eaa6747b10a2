/*
 * Gives each test a fresh TestDatabase. The tests read the raw catalog rows the SLAIM import
 * writes, parse SLAIM and tab-separated lines through CatalogFactory, and query
 * CatalogServicesBySql with FindConstraints. Every CatalogList is walked by its iterator and then
 * cleared.
 */
package org.obtarix.astronomy.data.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.obtarix.astronomy.TestDatabase;
import org.obtarix.astronomy.data.slaim.LineToParse;
import org.obtarix.astronomy.data.slaim.SlaimServicesBySql;
import org.obtarix.astronomy.lang.AstronomyException;

/**
 * SLAIM import, a SLAIM line as a Catalog, catalog lines by constraints.
 */
public class CatalogTest
{
	private TestDatabase db;

	@Before
	public void setUp() throws Exception
	{
		db = new TestDatabase();
	}

	private static void assertNumber(String expected, BigDecimal actual)
	{
		// compareTo ignores scale, so "10" matches 10.0 and "1.5" matches 1.50; equals would not.
		assertEquals(expected + " != " + actual, 0, new BigDecimal(expected).compareTo(actual));
	}

	/**
	 * Checks that getSize agrees with the number of rows the iterator yields, then clears the list
	 * before returning the copies.
	 */
	private List<Catalog> find(FindConstraints c)
	{
		List<Catalog> found = new ArrayList<Catalog>();
		CatalogList list = new CatalogServicesBySql(db).findByConstraints(c);
		for (CatalogIterator itr = list.getIterator(); itr.hasNext();)
			found.add(itr.next());
		assertEquals(list.getSize(), found.size());
		list.clear();
		return found;
	}

	@Test
	public void slaimLineIsImportedAndTruncated() throws Exception
	{
		try (Connection conn = db.getConnection();
			 ResultSet rs = conn.createStatement().executeQuery(
					"select * from catalog where linelist='SLAIM' and molecule='H2CO'"))
		{
			// H2CO is the only SLAIM row for that molecule, hence exactly one next().
			assertTrue(rs.next());
			// The text form keeps the uncertainty in parentheses, while calculated_freq and
			// calculated_freq_err hold the parsed 140839.502 and 10.
			assertEquals("140839.502(10)", rs.getString("calculated_freq_asString"));
			assertEquals(140839.502, rs.getDouble("calculated_freq"), 1e-9);
			assertEquals(10.0, rs.getDouble("calculated_freq_err"), 0);
			assertEquals("2( 1, 2)- 1( 1, 1)", rs.getString("quantum_number"));
			assertEquals(1.0, rs.getDouble("kc_low"), 0);
			assertEquals(1.5, rs.getDouble("line_strength_sij"), 0);
			assertEquals("L2", rs.getString("slaim_ref"));
			assertFalse(rs.next());

			// Truncate empties the whole catalog table, the JPL row included, so the count falls
			// to 0.
			new SlaimServicesBySql(conn).truncate();
			ResultSet count = conn.createStatement().executeQuery("select count(*) from catalog");
			count.next();
			assertEquals(0, count.getInt(1));
		}
	}

	@Test
	public void malformedSlaimLineRaisesAstr000051WithTheParseException() throws Exception
	{
		try (Connection conn = db.getConnection())
		{
			// Swapping "( 5)" for " ?? " makes the calculated frequency unparseable. The
			// ParseException, carrying line number 7 as its error offset, comes back as the cause
			// of ASTR000051.
			new SlaimServicesBySql(conn).insert(new LineToParse(7, TestDatabase.CO.replace("115271.2018( 5)", "115271.2018 ?? ")));
			fail();
		}
		catch (AstronomyException e)
		{
			assertTrue(e.getMessage(), e.getMessage().startsWith("ASTR000051"));
			assertTrue(e.getCause() instanceof ParseException);
			assertEquals(7, ((ParseException) e.getCause()).getErrorOffset());
		}
	}

	@Test
	public void slaimLineBecomesCatalog() throws Exception
	{
		// H2CO has no measured frequency and no relative intensity, so both come back null. The
		// quantum numbers "2( 1, 2)- 1( 1, 1)" give J, Ka and Kc up of 2, 1, 2 and a lower J and
		// Kc of 1.
		Catalog c = CatalogFactory.getCatalog(new LineToParse(1, TestDatabase.H2CO));
		assertEquals("H2CO", c.getMolecule());
		assertEquals(140839.502, c.getCalculatedFrequency(), 1e-9);
		assertNumber("10", c.getCalculatedFrequencyError());
		assertNull(c.getMeasuredFrequency());
		assertNumber("21.9", c.getEnergyLevel());
		assertNumber("2", c.getJUp());
		assertNumber("1", c.getKaUp());
		assertNumber("2", c.getKcUp());
		assertNumber("1", c.getJLow());
		assertNumber("1", c.getKcLow());
		assertNull(c.getRelativeIntensity());
		assertNumber("1.5", c.getLineStrength());
		assertEquals("L2", c.getReference());
		assertEquals("SLAIM", c.getLineList());
	}

	@Test
	public void tabSeparatedLineWithEmptyFieldsBecomesCatalog()
	{
		// Fields are tab-separated, and an empty field gives null, as the measured frequency
		// string, Ka up and line strength show.
		Catalog c = CatalogFactory.getCatalog(3, "CS\t97980.9530( 5)\t97980.953\t5\t\t\t\t7.1\t2 - 1\t2\t\t\t1\t\t\t0.5\t\tL3\t");
		assertEquals("CS", c.getMolecule());
		assertEquals(97980.953, c.getCalculatedFrequency(), 1e-9);
		assertNull(c.getMeasuredFrequencyString());
		assertNull(c.getKaUp());
		assertNumber("1", c.getJLow());
		assertNumber("0.5", c.getRelativeIntensity());
		assertNull(c.getLineStrength());
		assertEquals("L3", c.getReference());
		assertNull(c.getMoleculeName());
	}

	@Test
	public void findByConstraintsReadsRowsBackInFrequencyOrderAndClears() throws Exception
	{
		FindConstraints c = new FindConstraints();
		// All four rows fall in range and come back in frequency order: CS 97980.953, JPL CO
		// 115271.2, SLAIM CO 115271.2018, H2CO 140839.502.
		c.setCalculatedFrequency(90000, 150000);
		List<Catalog> found = find(c);
		assertEquals(4, found.size());
		assertEquals("CS", found.get(0).getMolecule());
		assertEquals("JPL line first at the lower frequency", "carbon monoxide", found.get(1).getMoleculeName());
		Catalog co = found.get(2);
		// The CO row read back from the database should equal the same line parsed directly, field
		// by field.
		Catalog expected = CatalogFactory.getCatalog(new LineToParse(1, TestDatabase.CO));
		assertEquals(expected.getCalculatedFrequencyString(), co.getCalculatedFrequencyString());
		assertEquals(expected.getMeasuredFrequencyString(), co.getMeasuredFrequencyString());
		assertNumber(expected.getMeasuredFrequencyError().toPlainString(), co.getMeasuredFrequencyError());
		assertEquals(expected.getQuantumNumbers(), co.getQuantumNumbers());
		assertNumber(expected.getJUp().toPlainString(), co.getJUp());
		assertEquals("H2CO", found.get(3).getMolecule());

		CatalogList list = new CatalogServicesBySql(db).findByConstraints(c);
		// Even an iterator taken before clear() yields nothing afterwards.
		CatalogIterator open = list.getIterator();
		list.clear();
		assertFalse(open.hasNext());
		assertFalse(list.getIterator().hasNext());
	}

	@Test
	public void constraintsSelectRows()
	{
		FindConstraints c = new FindConstraints();
		// The string form of the range works too. " CO " matches once trimmed, and SLAIM leaves
		// out the JPL CO, which leaves one row.
		c.setCalculatedFrequency("90000", "150000");
		c.setLineList("SLAIM");
		c.setMolecule(" CO ");
		assertEquals(1, find(c).size());

		c = new FindConstraints();
		c.setCalculatedFrequency(90000, 150000);
		// The energy level acts as an upper bound: H2CO at 21.9 is excluded, and the JPL row,
		// inserted with no energy level, is not counted.
		c.setEnergyLevel("10");
		assertEquals("below energy 10: CO and CS", 2, find(c).size());

		c = new FindConstraints();
		c.setCalculatedFrequency(90000, 150000);
		c.setSij("0.4");
		// J up of 2 to 2 drops CO, whose upper J is 1, even though its line strength passes the
		// Sij test.
		c.setJUp("2", "2");
		assertEquals("CS by its relative intensity, H2CO by its Sij", 2, find(c).size());

		// Ka low of exactly 1 keeps only H2CO, whose lower level is 1( 1, 1); an empty lower J
		// bound leaves that side open.
		c.setKaLow("1", "1");
		c.setJLow("", "5");
		List<Catalog> found = find(c);
		assertEquals(1, found.size());
		assertEquals("H2CO", found.get(0).getMolecule());
	}
}
