/*
 * Stand-in for the maker's web services (the PHP pages under /php/astrouser/),
 * which cannot be had. It answers the pages that the ...ByPhp classes call:
 * the line-list pages from a JDBC database through the project's own ...BySql
 * classes, as tab-separated lines in the column order that each factory reads;
 * the Splatalogue pages from its own data file, splatalogue.txt, as XML.
 * Every page asks for HTTP Basic credentials.
 */
package org.obtarix.php;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.obtarix.astronomy.data.catalog.Catalog;
import org.obtarix.astronomy.data.catalog.CatalogIterator;
import org.obtarix.astronomy.data.catalog.CatalogList;
import org.obtarix.astronomy.data.catalog.CatalogServicesBySql;
import org.obtarix.astronomy.data.catalog.FindConstraints;
import org.obtarix.astronomy.data.h.H;
import org.obtarix.astronomy.data.h.HServicesBySql;
import org.obtarix.astronomy.data.he.HE;
import org.obtarix.astronomy.data.he.HEServicesBySql;
import org.obtarix.astronomy.data.linelist.LineList;
import org.obtarix.astronomy.data.linelist.LineListFactory;
import org.obtarix.astronomy.data.linelist.LineListServicesBySql;
import org.obtarix.astronomy.data.source.Source;
import org.obtarix.astronomy.data.source.SourceFactory;
import org.obtarix.astronomy.data.source.SourceServicesBySql;
import org.obtarix.astronomy.data.sourcedata.SourceData;
import org.obtarix.astronomy.data.sourcedata.SourceDataServicesBySql;
import org.obtarix.astronomy.data.specie.Specie;
import org.obtarix.astronomy.data.specie.SpecieServicesBySql;
import org.obtarix.sql.ConnectionFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.sun.net.httpserver.BasicAuthenticator;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class StandInServer
{
	private static final String LINELISTS = "/php/astrouser/linelists/services/";
	private static final String SPLAT = "/php/astrouser/splat/services/";

	private final HttpServer server;
	private final ConnectionFactory factory;
	private final List<String[]> molecules = new ArrayList<String[]>();
	private final List<String[]> lines = new ArrayList<String[]>();

	/**
	 * Starts the server on this machine.
	 *
	 * @param port The port, or 0 for a free one.
	 */
	public StandInServer(int port, ConnectionFactory factory, final String user, final String password)
		throws IOException
	{
		this.factory = factory;
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				StandInServer.class.getResourceAsStream("splatalogue.txt"), StandardCharsets.UTF_8)))
		{
			for (String line = reader.readLine(); line != null; line = reader.readLine())
			{
				String[] fields = line.split("\t", -1);
				if (fields[0].equals("molecule"))
					molecules.add(fields);
				else if (fields[0].equals("line"))
					lines.add(fields);
			}
		}
		BasicAuthenticator authenticator = new BasicAuthenticator("astrouser")
		{
			@Override
			public boolean checkCredentials(String u, String p)
			{
				return user.equals(u) && password.equals(p);
			}
		};
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(LINELISTS, this::lineListPage).setAuthenticator(authenticator);
		server.createContext(SPLAT, this::splatPage).setAuthenticator(authenticator);
		server.start();
	}

	public int getPort()
	{
		return server.getAddress().getPort();
	}

	public void stop()
	{
		server.stop(0);
	}

	/**
	 * Arguments: port, JDBC URL of the database, user, password.
	 */
	public static void main(String[] args)
		throws IOException
	{
		final String url = args[1];
		StandInServer server = new StandInServer(Integer.parseInt(args[0]), () -> DriverManager.getConnection(url), args[2], args[3]);
		System.out.println("Stand-in web services on http://localhost:" + server.getPort() + "/php/astrouser/ (Ctrl-C stops it)");
	}

	private void lineListPage(HttpExchange exchange)
		throws IOException
	{
		String page = exchange.getRequestURI().getPath().substring(LINELISTS.length());
		Map<String, List<String>> p = parameters(exchange);
		StringBuilder out = new StringBuilder();
		try
		{
			switch (page)
			{
			case "get.catalog.php":
				catalog(p, out);
				break;
			case "get.h.php":
				for (H h : new HServicesBySql(factory).findByFrequency(number(p, "minFreqMhz"), number(p, "maxFreqMhz")))
					line(out, h.getFrequency(), h.getName());
				break;
			case "get.he.php":
				for (HE he : new HEServicesBySql(factory).findByFrequency(number(p, "minFreqMhz"), number(p, "maxFreqMhz")))
					line(out, he.getFrequency(), he.getName());
				break;
			case "get.linelists.php":
				for (LineList lineList : new LineListServicesBySql(factory).findByLineLists(list(p, "lineListIdList")))
					line(out, lineList.getName());
				break;
			case "get.species.php":
				String name = value(p, "linelist");
				SpecieServicesBySql species = new SpecieServicesBySql(factory);
				for (Specie specie : name == null ? species.findAll() : species.findByLineList(LineListFactory.getLineList(name, name)))
					line(out, specie.getName());
				break;
			case "get.source.php":
				for (Source s : new SourceServicesBySql(factory).findByClient(list(p, "clientIdList")))
					line(out, s.getId(), s.getName(), s.getVelocityKmSec(), s.getTelescope().getName(), s.getIntensityUnits());
				break;
			case "get.source.data.php":
				List<Source> sources = new ArrayList<Source>();
				for (String id : list(p, "sourceIdList"))
					sources.add(SourceFactory.getSource(id, null, null, null, null, 1.0));
				for (SourceData d : new SourceDataServicesBySql(factory).findByFrequency(
						number(p, "minFreqMhz"), number(p, "maxFreqMhz"), sources.toArray(new Source[0])))
					line(out, d.getFrequency(), d.getIntensity(), d.getBand());
				break;
			default:
				send(exchange, 404, "No page " + page);
				return;
			}
		}
		catch (RuntimeException e)
		{
			send(exchange, 400, String.valueOf(e.getMessage()));
			return;
		}
		send(exchange, 200, out.toString());
	}

	private void catalog(Map<String, List<String>> p, StringBuilder out)
	{
		FindConstraints c = new FindConstraints();
		c.setLineList(value(p, "linelist"));
		c.setMolecule(value(p, "molecule"));
		c.setCalculatedFrequency(value(p, "calc_freq_mhz_min"), value(p, "calc_freq_mhz_max"));
		c.setEnergyLevel(value(p, "energy_level"));
		c.setSij(value(p, "sij"));
		c.setJUp(value(p, "j_up_min"), value(p, "j_up_max"));
		c.setKaUp(value(p, "ka_up_min"), value(p, "ka_up_max"));
		c.setKcUp(value(p, "kc_up_min"), value(p, "kc_up_max"));
		c.setJLow(value(p, "j_low_min"), value(p, "j_low_max"));
		c.setKaLow(value(p, "ka_low_min"), value(p, "ka_low_max"));
		c.setKcLow(value(p, "kc_low_min"), value(p, "kc_low_max"));
		CatalogList list = new CatalogServicesBySql(factory).findByConstraints(c);
		for (CatalogIterator itr = list.getIterator(); itr.hasNext();)
		{
			Catalog k = itr.next();
			line(out, k.getMolecule(), k.getCalculatedFrequencyString(), k.getCalculatedFrequency(),
				k.getCalculatedFrequencyError(), k.getMeasuredFrequencyString(), k.getMeasuredFrequency(),
				k.getMeasuredFrequencyError(), k.getEnergyLevel(), k.getQuantumNumbers(), k.getJUp(), k.getKaUp(),
				k.getKcUp(), k.getJLow(), k.getKaLow(), k.getKcLow(), k.getRelativeIntensity(), k.getLineStrength(),
				k.getReference(), k.getMoleculeName());
		}
		list.clear();
	}

	private void splatPage(HttpExchange exchange)
		throws IOException
	{
		String page = exchange.getRequestURI().getPath().substring(SPLAT.length());
		Map<String, List<String>> p = parameters(exchange);
		try
		{
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element result = add(document, document, "result", null);
			try
			{
				if (!"2".equals(value(p, "version")))
					throw new IllegalArgumentException("Unknown version: " + value(p, "version"));
				if (page.equals("get.species.php"))
				{
					Element list = add(document, result, "molecules", null);
					for (String[] m : molecules)
						molecule(document, add(document, list, "molecule", null), m);
				}
				else if (page.equals("get.splatalogue.php"))
				{
					double min = number(p, "minFreqMhz");
					double max = number(p, "maxFreqMhz");
					List<String> species = p.getOrDefault("speciesId[]", new ArrayList<String>());
					Element list = add(document, result, "splatalogues", null);
					for (String[] l : lines)
					{
						double frequency = Double.parseDouble(l[2]);
						if (frequency < min || frequency > max || !species.contains(l[10]))
							continue;
						Element s = add(document, list, "splatalogue", null);
						add(document, s, "id", l[1]);
						add(document, s, "ordered-frequency", l[2]);
						add(document, s, "lower-state-energy-k", l[3]);
						add(document, s, "upper-state-energy-k", l[4]);
						add(document, s, "sij", l[5]);
						add(document, s, "qc", l[6]);
						add(document, s, "qe", l[7]);
						Element lineList = add(document, s, "linelist", null);
						add(document, lineList, "id", l[8]);
						add(document, lineList, "name", l[9]);
						for (String[] m : molecules)
							if (m[1].equals(l[10]))
								molecule(document, add(document, s, "molecule", null), m);
					}
				}
				else
				{
					send(exchange, 404, "No page " + page);
					return;
				}
			}
			catch (RuntimeException e)
			{
				document.removeChild(result);
				result = add(document, document, "result", null);
				add(document, add(document, result, "errors", null), "error", String.valueOf(e.getMessage()));
			}
			StringWriter xml = new StringWriter();
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(xml));
			send(exchange, 200, xml.toString());
		}
		catch (Exception e)
		{
			send(exchange, 500, String.valueOf(e.getMessage()));
		}
	}

	private static void molecule(Document document, Element molecule, String[] fields)
	{
		add(document, molecule, "id", fields[1]);
		Element name = add(document, molecule, "name", null);
		add(document, name, "text", fields[2]);
		add(document, name, "html", fields[3]);
		add(document, molecule, "splat-id", fields[4]);
	}

	private static Element add(Document document, org.w3c.dom.Node parent, String name, String text)
	{
		Element element = document.createElement(name);
		if (text != null)
			element.setTextContent(text);
		parent.appendChild(element);
		return element;
	}

	private static void line(StringBuilder out, Object... values)
	{
		for (int i = 0; i < values.length; i++)
		{
			Object v = values[i];
			out.append(i > 0 ? "\t" : "").append(v == null ? "" : v instanceof BigDecimal ? ((BigDecimal) v).toPlainString() : v);
		}
		out.append("\n");
	}

	private static Map<String, List<String>> parameters(HttpExchange exchange)
	{
		Map<String, List<String>> parameters = new HashMap<String, List<String>>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&"))
		{
			int equals = pair.indexOf('=');
			String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
			String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
			parameters.computeIfAbsent(name, k -> new ArrayList<String>()).add(value);
		}
		return parameters;
	}

	private static String value(Map<String, List<String>> parameters, String name)
	{
		List<String> values = parameters.get(name);
		return values == null ? null : values.get(0);
	}

	/**
	 * @return The comma-separated values of the parameter, blanks left out.
	 */
	private static List<String> list(Map<String, List<String>> parameters, String name)
	{
		List<String> list = new ArrayList<String>();
		String value = value(parameters, name);
		for (String item : value == null ? new String[0] : value.split(","))
			if (item.trim().length() > 0)
				list.add(item.trim());
		return list;
	}

	private static double number(Map<String, List<String>> parameters, String name)
	{
		String value = value(parameters, name);
		try
		{
			return new BigDecimal(value).doubleValue();
		}
		catch (RuntimeException e)
		{
			throw new IllegalArgumentException("Not a number: " + name + "=" + value);
		}
	}

	private static void send(HttpExchange exchange, int status, String body)
		throws IOException
	{
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", status == 200 && body.startsWith("<") ? "text/xml" : "text/plain");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(bytes);
		}
	}
}
