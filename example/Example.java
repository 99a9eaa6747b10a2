import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.obtarix.astronomy.auth.LineListServicesAuthScope;
import org.obtarix.astronomy.credentials.LineServicesCredentials;
import org.obtarix.astronomy.data.catalog.Catalog;
import org.obtarix.astronomy.data.catalog.CatalogIterator;
import org.obtarix.astronomy.data.catalog.CatalogList;
import org.obtarix.astronomy.data.catalog.CatalogServicesBySql;
import org.obtarix.astronomy.data.catalog.FindConstraints;
import org.obtarix.astronomy.data.h.H;
import org.obtarix.astronomy.data.h.HServicesByGeneration;
import org.obtarix.astronomy.data.linelist.LineList;
import org.obtarix.astronomy.data.linelist.LineListServicesByPhp;
import org.obtarix.astronomy.data.slaim.LineToParse;
import org.obtarix.astronomy.data.slaim.SlaimServicesBySql;
import org.obtarix.php.StandInServer;
import org.obtarix.sql.ConnectionFactory;

/**
 * An example of the library: imports SLAIM lines into a database, finds the
 * catalog lines of a frequency range, computes the hydrogen recombination lines
 * of that range, and lists the line lists through the web services (here the
 * stand-in server of stubs/, in front of the same database).
 */
public class Example
{
	private static final String[] SLAIM = {
		"CO           115271.2018( 5)     115271.2020( 5)   0.0               1 - 0                                         1.000   L1    ",
		"CS           97980.9530( 5)                        7.1               2 - 1                                   0.5           L3    ",
		"H2CO         140839.502(10)                        21.9        2( 1, 2)- 1( 1, 1)                                  1.500   L2    ",
		"HC3N         109173.634( 2)      109173.638( 5)    26.2             12 - 11                                        12.000  L4    ",
	};

	public static void main(String[] args) throws Exception
	{
		// An in-memory H2 database with the library's schema.
		ConnectionFactory factory = () -> DriverManager.getConnection("jdbc:h2:mem:example;DB_CLOSE_DELAY=-1");
		try (Connection conn = factory.getConnection();
			 Statement stmt = conn.createStatement();
			 InputStream schema = Example.class.getResourceAsStream("/schema.sql"))
		{
			for (String sql : new String(schema.readAllBytes(), StandardCharsets.UTF_8).replaceAll("--.*", "").split(";"))
				if (!sql.isBlank())
					stmt.execute(sql);

			// Import the SLAIM lines.
			SlaimServicesBySql slaim = new SlaimServicesBySql(conn);
			slaim.truncate();
			for (int i = 0; i < SLAIM.length; i++)
				slaim.insert(new LineToParse(i + 1, SLAIM[i]));
		}

		// The catalog lines from 95 to 120 GHz.
		double min = 95000, max = 120000;
		FindConstraints constraints = new FindConstraints();
		constraints.setCalculatedFrequency(min, max);
		CatalogList catalog = new CatalogServicesBySql(factory).findByConstraints(constraints);
		System.out.println(catalog.getSize() + " catalog lines from " + min + " to " + max + " MHz:");
		for (CatalogIterator itr = catalog.getIterator(); itr.hasNext();)
		{
			Catalog line = itr.next();
			System.out.println("  " + line.getMolecule() + "  " + line.getCalculatedFrequency() + " MHz  "
					+ line.getQuantumNumbers());
		}
		catalog.clear();

		// The hydrogen recombination lines of the same range.
		System.out.println("Hydrogen recombination lines from " + min + " to " + max + " MHz:");
		for (H h : new HServicesByGeneration().findByFrequency(min, max))
			System.out.println("  " + h.getFrequency() + " MHz");

		// The line lists, through the web services.
		StandInServer server = new StandInServer(0, factory, "example", "example");
		System.setProperty(LineListServicesAuthScope.class.getName() + ".port", String.valueOf(server.getPort()));
		System.setProperty(LineServicesCredentials.class.getName() + ".user", "example");
		System.setProperty(LineServicesCredentials.class.getName() + ".password", "example");
		try
		{
			System.out.println("Line lists of the web services:");
			for (LineList lineList : new LineListServicesByPhp().findAll())
				System.out.println("  " + lineList.getName());
		}
		finally
		{
			server.stop();
		}
	}
}
