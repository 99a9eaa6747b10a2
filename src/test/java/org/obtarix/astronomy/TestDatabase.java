/*
 * Builds a fresh in-memory H2 database for each instance. It loads the schema resource with its
 * comment text stripped, imports three SLAIM lines through SlaimServicesBySql, then inserts fixed
 * catalog, h, he, source and source_data rows whose counts and order the tests rely on. As a
 * ConnectionFactory it opens a new connection to its URL on each call, and DB_CLOSE_DELAY=-1 keeps
 * the data alive between those connections.
 */
package org.obtarix.astronomy;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import org.obtarix.astronomy.data.slaim.LineToParse;
import org.obtarix.astronomy.data.slaim.SlaimServicesBySql;
import org.obtarix.sql.ConnectionFactory;

/**
 * An in-memory H2 database made from the schema, holding a few rows of each table;
 * its SLAIM lines are imported through SlaimServicesBySql.
 */
public class TestDatabase implements ConnectionFactory
{
	/**
	 * Shared by all instances and incremented once per construction, so each database gets its own
	 * name (test1, test2, ...) and no test sees another's rows.
	 */
	private static int count;

	/**
	 * A field initializer, so the URL is fixed before the constructor body opens any connection.
	 */
	private final String url = "jdbc:h2:mem:test" + (++count) + ";DB_CLOSE_DELAY=-1";

	public static final String CO = slaim("CO", "115271.2018( 5)", "115271.2020( 5)", "0.0", "1 ", " 0", "", "1.000", "L1");
	public static final String H2CO = slaim("H2CO", "140839.502(10)", "", "21.9", "2( 1, 2)", " 1( 1, 1)", "", "1.500", "L2");
	/**
	 * Unlike the other two lines, CS carries a relative intensity and no line strength, which the
	 * Sij constraint tests rely on.
	 */
	public static final String CS = slaim("CS", "97980.9530( 5)", "", "7.1", "2 ", " 1", "0.5", "", "L3");

	public TestDatabase() throws Exception
	{
		try (InputStream in = getClass().getResourceAsStream("/schema.sql"))
		{
			// Removes "--" comments before the split on semicolons, so a semicolon inside a
			// comment cannot cut a statement.
			execute(new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("--.*", ""));
		}
		try (Connection conn = getConnection())
		{
			SlaimServicesBySql slaim = new SlaimServicesBySql(conn);
			// The number given to each LineToParse is the line number that a parse error reports.
			slaim.insert(new LineToParse(1, CO));
			slaim.insert(new LineToParse(2, H2CO));
			slaim.insert(new LineToParse(3, CS));
		}
		// One JPL CO line at 115271.2 sits just below the SLAIM CO at 115271.2018, so a 90 to 150
		// GHz search yields four lines. Sources s1 and s3 share client c1, and the source_data row
		// at 300.0 lies outside the usual test ranges.
		execute("insert into catalog (molecule, calculated_freq_asString, calculated_freq, linelist, molecule_name) "
				+ "values ('CO', '115271.2', 115271.2, 'JPL', 'carbon monoxide');"
				+ "insert into h values (5008.923, 'H109a'); insert into h values (6000.5, 'H103a');"
				+ "insert into he values (5010.966, 'He109a'); insert into he values (7000.0, 'He98a');"
				+ "insert into source values ('s1', 'Orion KL', 9.0, 'ARO 12m', 'K', 'c1');"
				+ "insert into source values ('s2', 'Sgr B2', 62.0, 'SMT', 'Jy', 'c2');"
				+ "insert into source values ('s3', 'IRC+10216', -26.0, 'ARO 12m', 'K', 'c1');"
				+ "insert into source_data values (100.0, 0.5, 'A', 's1'); insert into source_data values (101.0, 0.7, null, 's2');"
				+ "insert into source_data values (102.0, 0.9, 'B', 's3'); insert into source_data values (300.0, 0.1, 'A', 's1')");
	}

	/**
	 * Builds a fixed-width SLAIM line; the quantum numbers' dash stands at index 71.
	 */
	public static String slaim(String molecule, String calculated, String measured, String energy,
			String upper, String lower, String relativeIntensity, String lineStrength, String reference)
	{
		// Widths 13+19+1+18+8+1+11 put the dash at 0-based index 71; upper is right-aligned so
		// that it ends at the dash. A field longer than its width is not cut, so it would shift
		// the dash.
		return String.format("%-13s%-19s %-18s%-8s %11s-%-37s%-6s%-7s %-6s",
				molecule, calculated, measured, energy, upper, lower, relativeIntensity, lineStrength, reference);
	}

	public void execute(String sql) throws SQLException
	{
		try (Connection conn = getConnection(); Statement stmt = conn.createStatement())
		{
			// A plain split: trailing or doubled semicolons leave blank pieces, which are skipped.
			for (String statement : sql.split(";"))
				if (statement.trim().length() > 0)
					stmt.execute(statement);
		}
	}

	public Connection getConnection() throws SQLException
	{
		return DriverManager.getConnection(url);
	}
}
