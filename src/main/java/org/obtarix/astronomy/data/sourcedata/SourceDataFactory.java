/*
 * Builds SourceData beans from explicit values, a JDBC result-set row, or a delimited text line
 * split by a character or a regex. Each public static entry point delegates to one lazily created
 * factory instance, so a subclass named in a system property can override the protected hooks.
 * Every path ends in getSourceDataInstance(double, double, String), which fills a bean obtained
 * from getSourceDataBean().
 */
package org.obtarix.astronomy.data.sourcedata;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.obtarix.astronomy.util.split.StringSplitterDecorator;

public abstract class SourceDataFactory
{
	private static Logger log = Logger.getLogger(SourceDataFactory.class);

	/**
	 * Set by the first getInstance call and reused by every later static call.
	 */
	private static SourceDataFactory instance = null;

	// ************************************************************************
	// Creation
	// ************************************************************************

	private static SourceDataFactory getInstance()
	{
		if (SourceDataFactory.instance == null)
		{
			log.info("Determine SourceDataFactory instance");
			// The property key is this class's fully qualified name, and its value names the
			// subclass to load.
			String fullyQualifiedClassName = System.getProperty(SourceDataFactory.class.getName());
			log.info("fullyQualifiedClassName: " + fullyQualifiedClassName);
			if (fullyQualifiedClassName == null)
			{
				SourceDataFactory.instance = new SourceDataFactoryDefault();
			}
			else
			{
				try
				{
					Object o = Class.forName(fullyQualifiedClassName).newInstance();
					// A loaded class that does not extend SourceDataFactory is ignored, so
					// instance stays null and the default is chosen below.
					if (SourceDataFactory.class.isAssignableFrom(o.getClass()))
					{
						SourceDataFactory.instance = (SourceDataFactory) o;
						log.info("Created instance: " + fullyQualifiedClassName);
					}
				}
				catch (Throwable t)
				{
					// Any failure while loading or instantiating the class, not only a missing
					// class, is logged here and then falls back to the default.
					log.warn("The class name \"" + fullyQualifiedClassName + "\" is not found in the class path.", t);
				}

				if (SourceDataFactory.instance == null)
				{
					SourceDataFactory.instance = new SourceDataFactoryDefault();
				}
			}
		}
		return SourceDataFactory.instance;
	}

	public static SourceData getSourceData(double frequencyMhz, double intensity, String band)
	{
		return getInstance().getSourceDataInstance(frequencyMhz, intensity, band);
	}

	protected SourceData getSourceDataInstance(double frequencyMhz, double intensity, String band)
	{
		log.debug("Enter: getSourceDataInstance(" + frequencyMhz + "," + intensity + "," + band + ")");
		SourceDataBean bean = getSourceDataBean();
		bean.setFrequency(frequencyMhz);
		bean.setIntensity(intensity);
		bean.setBand(band);
		return bean;
	}

	public static SourceData getSourceData(ResultSet resultSet)
		throws SQLException
	{
		return getInstance().getSourceDataInstance(resultSet);
	}

	protected SourceData getSourceDataInstance(ResultSet resultSet)
		throws SQLException
	{

		log.debug("Enter: getSourceDataInstance(" + resultSet + ")");
		// Columns are read by name; JDBC getDouble returns 0 for an SQL NULL, so a missing
		// frequency or intensity becomes 0.0.
		return getSourceDataInstance(resultSet.getDouble("frequency_mhz"),
				resultSet.getDouble("intensity"),
				resultSet.getString("band"));
	}

	public static SourceData getSourceData(int lineNumber, String delimitedData, char deliminator)
	{
		return getInstance().getSourceDataInstance(lineNumber, delimitedData, deliminator);
	}

	public SourceData getSourceDataInstance(int lineNumber, String delimitedData, char deliminator)
	{
		log.debug("Enter: getSourceDataInstance(" + lineNumber + ", " + delimitedData + ", " + deliminator + ")");

		StringSplitterDecorator tokens =
				new StringSplitterDecorator(delimitedData, deliminator);
		double frequency = tokens.getDouble("frequency_mhz");
		double intensity = tokens.getDouble("intensity");
		String band = tokens.getNullString("band");

		// Goes back through the static entry point, so the bean is built by the configured
		// factory's hooks.
		return getSourceData(frequency, intensity, band);
	}

	public static SourceData getSourceData(int lineNumber, String delimitedData, String regex)
	{
		return getInstance().getSourceDataInstance(lineNumber, delimitedData, regex);
	}

	public SourceData getSourceDataInstance(int lineNumber, String delimitedData, String regex)
	{
		log.debug("Enter: getSourceDataInstance(" + lineNumber + ", " + delimitedData + ", " + regex + ")");

		StringSplitterDecorator tokens =
				new StringSplitterDecorator(delimitedData, regex);
		double frequency = tokens.getDouble("frequency_mhz");
		double intensity = tokens.getDouble("intensity");
		// For a line such as "1420.4,3.2" with no third token, band stays null.
		String band = null;
		// The band column is optional.
		if (tokens.hasMoreTokens()) {
		   band = tokens.getString("band");
		}

		return getSourceData(frequency, intensity, band);
	}

	// ************************************************************************
	// Protected methods - for subclasses
	// ************************************************************************

	protected SourceDataBean getSourceDataBean()
	{
		// Subclasses override this to supply their own bean type; each call returns a new bean.
		return new SourceDataBean();
	}
}
