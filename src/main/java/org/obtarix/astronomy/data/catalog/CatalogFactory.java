/*
 * Creates Catalog objects from four kinds of input: explicit field values, a JDBC result-set row,
 * a tab-delimited text line, and a LineToParse line read by per-field parsers. Each public static
 * getCatalog method hands its input to the matching protected getCatalogInstance of one shared
 * factory, which getInstance chooses once from a system property. The three input-specific paths
 * only extract values and then call the static twenty-value getCatalog. So every catalog, whatever
 * its source, is built by the twenty-value getCatalogInstance, which fills the bean returned by
 * getCatalogBean. Subclasses change behaviour by overriding these protected methods.
 */
package org.obtarix.astronomy.data.catalog;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;

import org.apache.log4j.Logger;
import org.obtarix.astronomy.data.slaim.CalculatedFrequencyParser;
import org.obtarix.astronomy.data.slaim.EnergyLevelParser;
import org.obtarix.astronomy.data.slaim.LineStrengthParser;
import org.obtarix.astronomy.data.slaim.LineToParse;
import org.obtarix.astronomy.data.slaim.MeasuredFrequencyParser;
import org.obtarix.astronomy.data.slaim.MoleculeNameParser;
import org.obtarix.astronomy.data.slaim.QuantumNumbersParser;
import org.obtarix.astronomy.data.slaim.ReferenceParser;
import org.obtarix.astronomy.data.slaim.RelativeIntensityParser;
import org.obtarix.astronomy.util.split.StringSplitterDecorator;
import org.obtarix.sql.ResultSetTools;

/**
 * Factory used to create Catalog instances.
 * Sub-classes can provide and return different implementations of this class.
 *
 */
public abstract class CatalogFactory
{
	//-------------------------------------------------------------------------
	// 1. Declare variables.
	//-------------------------------------------------------------------------
	private static Logger log = Logger.getLogger(CatalogFactory.class);

	/**
	 * Shared factory picked by getInstance; it stays null until the first getCatalog call and is
	 * then reused for the life of the class.
	 */
	private static CatalogFactory instance = null;
	
	//-------------------------------------------------------------------------
	// 2. Provide logic to toggle between different implementations of the CatalogFactory interface.
	//-------------------------------------------------------------------------
	private static CatalogFactory getInstance()
	{
		// The choice is made only once: after the first call, every later call returns the cached
		// instance, so setting or changing the system property afterwards has no effect.
		if (instance == null)
		{
			log.info("Determine CatalogFactory instance");
			
			// The property key is this class's own fully qualified name, and its value must name a
			// CatalogFactory subclass with a no-argument constructor that Class.newInstance can
			// call.
			String fullyQualifiedClassName = System.getProperty("org.obtarix.astronomy.data.catalog.CatalogFactory");
			log.info("fullyQualifiedClassName: " + fullyQualifiedClassName);
			
			// With no property set, the default is used without attempting any class loading.
			if (fullyQualifiedClassName == null)
			{
				// CatalogFactoryDefault overrides nothing, so the default factory behaves exactly
				// as this class does.
				instance = new CatalogFactoryDefault();
			}
			else
			{			
				// Try to load the instance specified by the property.
				try
				{
					// Try to load the instance specified by name.
					Object o = Class.forName(fullyQualifiedClassName).newInstance();
					
					// Test to see if this object is castable to the CatalogFactory interface.
					if (CatalogFactory.class.isAssignableFrom( o.getClass() ))
					{
						// The object can be cast to the CatalogFactory interface, we can use it.
						instance = (CatalogFactory) o;
						// Logged only on success; an object that fails the type check above is
						// skipped without a log line, leaving instance null for the fallback
						// below.
						log.info("Created instance: " + fullyQualifiedClassName);
					}
				}
				catch(Throwable t)
				{
					// Any Throwable from loading or constructing the class, such as a missing
					// class, an abstract class or an exception thrown by its constructor, is
					// logged with this same message and then falls through to the default.
					log.warn("The class name \"" + fullyQualifiedClassName + "\" is not found in the class path.", t);
				}
				
				// If the instance was not set.  Use the default.
				if (instance == null)
				{
					// Reached both when loading failed and when the loaded object was not a
					// CatalogFactory, so getInstance never returns null.
					instance = new CatalogFactoryDefault();
				}
			}
		}
		
		// If we get here, the instance is set correctly.
		return instance;
	}
	
	//-------------------------------------------------------------------------
    // 3. Provide methods to allow clients of this abstract class to construct objects that implement the Catalog interface.
	//
	//    These methods must use the current instance to create the concrete versions of the subinterface of Catalog and set all of the fields.
	//-------------------------------------------------------------------------
	public static Catalog getCatalog(
			String molecule,
			String calculated_freq_asString,
			double calculated_freq,
			BigDecimal calculated_freq_err,
			String measured_freq_asString,
			BigDecimal measured_freq,
			BigDecimal measured_freq_err,
			BigDecimal energy_level,
			String quantum_number,
			BigDecimal j_up,
			BigDecimal ka_up,
			BigDecimal kc_up,
			BigDecimal j_low,
			BigDecimal ka_low,
			BigDecimal kc_low,
			BigDecimal relative_intensity_hfs,
			BigDecimal line_strength_sij,
			String slaim_ref,
			String moleculeName,
			String lineList
			)
	{
		// Every other creation path ends up here, so a subclass that overrides the twenty-value
		// getCatalogInstance sees every catalog the factory makes, whichever input it came from.
		return getInstance().getCatalogInstance(
			molecule,
			calculated_freq_asString,
			calculated_freq,
			calculated_freq_err,
			measured_freq_asString,
			measured_freq,
			measured_freq_err,
			energy_level,
			quantum_number,
			j_up,
			ka_up,
			kc_up,
			j_low,
			ka_low,
			kc_low,
			relative_intensity_hfs,
			line_strength_sij,
			slaim_ref,
			moleculeName,
			lineList
		);
	}

	/**
	 * Values are stored exactly as given, with no checking or conversion; null is accepted for any
	 * object field, while calculated_freq is a primitive double and so always carries a number.
	 * The bean comes from getCatalogBean, which lets a subclass supply its own bean type without
	 * repeating this setter chain.
	 */
	protected Catalog getCatalogInstance(
			String molecule,
			String calculated_freq_asString,
			double calculated_freq,
			BigDecimal calculated_freq_err,
			String measured_freq_asString,
			BigDecimal measured_freq,
			BigDecimal measured_freq_err,
			BigDecimal energy_level,
			String quantum_number,
			BigDecimal j_up,
			BigDecimal ka_up,
			BigDecimal kc_up,
			BigDecimal j_low,
			BigDecimal ka_low,
			BigDecimal kc_low,
			BigDecimal relative_intensity_hfs,
			BigDecimal line_strength_sij,
			String slaim_ref,
			String moleculeName,
			String lineList
			)
	{
		log.debug(
				"Enter: getCatalogInstance(" + 
				molecule + "," + 
				calculated_freq_asString + "," + 
				calculated_freq + "," + 
				calculated_freq_err + "," + 
				measured_freq_asString + "," + 
				measured_freq + "," + 
				measured_freq_err + "," + 
				energy_level + "," + 
				quantum_number + "," + 
				j_up + "," + 
				ka_up + "," + 
				kc_up + "," + 
				j_low + "," + 
				ka_low + "," + 
				kc_low + "," + 
				relative_intensity_hfs + "," + 
				line_strength_sij + "," + 
				slaim_ref + "," + 
				moleculeName + "," + 
				lineList + 
				")");
		
		//-------------------------------------------------------------------------
		// 1. Get an instance of a Catalog.
		//-------------------------------------------------------------------------
		CatalogBean bean = getCatalogBean();
		
		//-------------------------------------------------------------------------
		// 1. Set all of the fields.
		//-------------------------------------------------------------------------
		bean
		.setMolecule(molecule)
		.setCalculatedFrequencyString(calculated_freq_asString)
		.setCalculatedFrequency(calculated_freq)
		.setCalculatedFrequencyError(calculated_freq_err)
		.setMeasuredFrequencyString(measured_freq_asString)
		.setMeasuredFrequency(measured_freq)
		.setMeasuredFrequencyError(measured_freq_err)
		.setEnergyLevel(energy_level)
		.setQuantumNumbers(quantum_number)
		.setJUp(j_up)
		.setKaUp(ka_up)
		.setKcUp(kc_up)
		.setJLow(j_low)
		.setKaLow(ka_low)
		.setKcLow(kc_low)
		.setRelativeIntensity(relative_intensity_hfs)
		.setLineStrength(line_strength_sij)
		.setReference(slaim_ref)
		.setMoleculeName(moleculeName)
		.setLineList(lineList)
		;
		
		//-------------------------------------------------------------------------
		// 1. Return the Catalog that was just created.
		//-------------------------------------------------------------------------
		return bean;
	}
	
	/**
	 * Builds one catalog from the row the ResultSet currently points at; nothing here moves the
	 * cursor, so the caller must position it, for example with next(), beforehand.
	 */
	public static Catalog getCatalog(ResultSet resultSet)
	throws SQLException
	{
		return getInstance().getCatalogInstance(resultSet);
	}

	protected Catalog getCatalogInstance(ResultSet resultSet)
	throws SQLException
	{
		log.debug("Enter: getCatalogInstance(" + resultSet + ")");
		
		// Goes back through the static getCatalog rather than this object, so the configured
		// shared instance does the building. The calculated_freq and measured_freq columns are
		// each read twice, once as text and once as a number. The molecule column fills both the
		// molecule and the moleculeName values.
		return getCatalog(
				ResultSetTools.getString(resultSet, "molecule"),
				ResultSetTools.getString(resultSet, "calculated_freq"),
				ResultSetTools.getDouble(resultSet, "calculated_freq"),
				ResultSetTools.getBigDecimal(resultSet, "calculated_freq_err"),
				ResultSetTools.getString(resultSet,"measured_freq"),
				ResultSetTools.getBigDecimal(resultSet,"measured_freq"),
				ResultSetTools.getBigDecimal(resultSet,"measured_freq_err"),
				ResultSetTools.getBigDecimal(resultSet, "energy_level"),
			    ResultSetTools.getString(resultSet, "quantum_number"),	
			    ResultSetTools.getBigDecimal(resultSet, "j_up"),
			    ResultSetTools.getBigDecimal(resultSet, "ka_up"),
			    ResultSetTools.getBigDecimal(resultSet, "kc_up"),
			    ResultSetTools.getBigDecimal(resultSet, "j_low"),
			    ResultSetTools.getBigDecimal(resultSet, "ka_low"),
			    ResultSetTools.getBigDecimal(resultSet, "kc_low"),
			    ResultSetTools.getBigDecimal(resultSet, "relative_intensity_hfs"),
			    ResultSetTools.getBigDecimal(resultSet, "line_strength_sij"),
			    ResultSetTools.getString(resultSet, "slaim_ref"), 
				ResultSetTools.getString(resultSet, "molecule"),
				null //LineList not in this result set.
				);
	}
	
	/**
	 * Builds one catalog from a single tab-separated line of a data file.
	 */
	public static Catalog getCatalog(
			int lineNumber,
			String delimitedData
			)
	{
		return getInstance().getCatalogInstance(lineNumber, delimitedData);
	}

	protected Catalog getCatalogInstance(
			int lineNumber,
			String delimitedData
			)
	{
		log.debug("Enter: getCatalogInstance(" + lineNumber + "," + delimitedData +")");

		//-------------------------------------------------------------------------
		// 1. Split the line into tokens.
		//-------------------------------------------------------------------------
		StringSplitterDecorator tokens = new StringSplitterDecorator(delimitedData, '\t');
		
		//-------------------------------------------------------------------------
		// 1. Declare all of the variables
		//-------------------------------------------------------------------------
		String molecule;
		String calculatedFrequencyString;
		double calculatedFrequency;
		BigDecimal calculatedFrequencyError;
		String measuredFrequencyString;
		BigDecimal measuredFrequency;
		BigDecimal measuredFrequencyError;
		BigDecimal energyLevel;
		String quantumNumbers;
		BigDecimal jUp;
		BigDecimal kaUp;
		BigDecimal kcUp;
		BigDecimal jLow;
		BigDecimal kaLow;
		BigDecimal kcLow;
		BigDecimal relativeIntensity; 
		BigDecimal lineStrength;
		String reference;
		String moleculeName;
				
		//-------------------------------------------------------------------------
		// 1. Get the data from the fields
		//-------------------------------------------------------------------------
		molecule = tokens.getString("molecule");
		// Fields are looked up by name in the split line. The molecule and the
		// calculated-frequency text and value use the plain getters, while every other field uses
		// a getNull variant.
		calculatedFrequencyString = tokens.getString("calculated_freq_asString");
		// Held in a primitive double, so unlike the BigDecimal fields read below, this value
		// cannot be null.
		calculatedFrequency = tokens.getDouble("calculated_freq");
		calculatedFrequencyError = tokens.getNullBigDecimal("calculated_freq_err");
		measuredFrequencyString = tokens.getNullString("measured_freq_asString");
		measuredFrequency = tokens.getNullBigDecimal("measured_freq");
		measuredFrequencyError = tokens.getNullBigDecimal("measured_freq_err");
		energyLevel = tokens.getNullBigDecimal("energy_level");
		quantumNumbers = tokens.getNullString("quantum_numbers");
		jUp = tokens.getNullBigDecimal("j_up");	
		kaUp = tokens.getNullBigDecimal("ka_up");
		kcUp = tokens.getNullBigDecimal("kc_up");
		jLow = tokens.getNullBigDecimal("j_low");
		kaLow = tokens.getNullBigDecimal("ka_low");
		kcLow = tokens.getNullBigDecimal("kc_low");
		relativeIntensity = tokens.getNullBigDecimal("relative_intensity_hfs");
		lineStrength = tokens.getNullBigDecimal("line_strength_sij");
		reference = tokens.getNullString("slaim_ref");
	    moleculeName = tokens.getNullString("molecule_name");
	    
		// Passes null for the line list and hands off to the configured instance, the same way as
		// the result-set path.
		return getCatalog(
		molecule,
		calculatedFrequencyString,
		calculatedFrequency,
		calculatedFrequencyError,
		measuredFrequencyString,
		measuredFrequency,
		measuredFrequencyError,
		energyLevel,
		quantumNumbers,
		jUp,
		kaUp,
		kcUp,
		jLow,
		kaLow,
		kcLow,
		relativeIntensity,
		lineStrength,
		reference,
		moleculeName,
		null //The lineList is not in the data file.
		);
				   
	}

	/**
	 * Builds one catalog from a LineToParse line; a ParseException raised while parsing reaches
	 * the caller, and no catalog is made.
	 */
	public static Catalog getCatalog(LineToParse line)
	throws ParseException
	{
		return getInstance().getCatalogInstance(line);
	}
	
	/**
	 * Each field has its own parser, and each parser is built over the same line object and runs
	 * in the order shown. The calculated- and measured-frequency parsers each supply the text
	 * chunk, the value and its error. The quantum-numbers parser supplies its chunk plus six
	 * separate values.
	 */
	protected Catalog getCatalogInstance(LineToParse line)
	throws ParseException
	{
		//-------------------------------------------------------------------------
		// 1. Get the data from the fields.
		//-------------------------------------------------------------------------
		String molecule = null;
		MoleculeNameParser moleculeNameParser = new MoleculeNameParser(line);
		molecule = moleculeNameParser.getName();
		
		String calculatedFrequencyString = null;
		double calculatedFrequency = 0.0d;
		BigDecimal calculatedFrequencyError = null;
		CalculatedFrequencyParser calculatedFrequencyParser = new CalculatedFrequencyParser(line);
		calculatedFrequencyString = calculatedFrequencyParser.getChunk();
		// Only the calculated frequency is converted with doubleValue, to fit the primitive
		// calculated_freq parameter; the other numeric values are passed on as BigDecimal.
		calculatedFrequency = calculatedFrequencyParser.getFrequency().doubleValue();
		calculatedFrequencyError = calculatedFrequencyParser.getError();
		
		
		String measuredFrequencyString = null;
		BigDecimal measuredFrequency = null;
		BigDecimal measuredFrequencyError = null;
		MeasuredFrequencyParser measuredFrequencyParser = new MeasuredFrequencyParser(line);
		measuredFrequencyString = measuredFrequencyParser.getChunk();
		measuredFrequency = measuredFrequencyParser.getFrequency();
		measuredFrequencyError = measuredFrequencyParser.getError();
		
		BigDecimal energyLevel = null;
		EnergyLevelParser energyLevelParser = new EnergyLevelParser(line);
		energyLevel = energyLevelParser.getEnergyLevel();
		
		String quantumNumbers = null;
		BigDecimal jUp = null;
		BigDecimal kaUp = null;
		BigDecimal kcUp = null;
		BigDecimal jLow = null;
		BigDecimal kaLow = null;
		BigDecimal kcLow = null;
		QuantumNumbersParser quantumNumbersParser = new QuantumNumbersParser(line);
		quantumNumbers = quantumNumbersParser.getChunk();
		jUp = quantumNumbersParser.getJUp();
		kaUp = quantumNumbersParser.getKaUp();
		kcUp = quantumNumbersParser.getKcUp();
		jLow = quantumNumbersParser.getJLow();
		kaLow = quantumNumbersParser.getKaLow();
		kcLow = quantumNumbersParser.getKcLow();
		
		BigDecimal relativeIntensity = null;
		RelativeIntensityParser relativeIntensityParser = new RelativeIntensityParser(line);
		relativeIntensity = relativeIntensityParser.getRelativeIntensity();
		
		BigDecimal lineStrength = null;
		LineStrengthParser lineStrengthParser = new LineStrengthParser(line);
		lineStrength = lineStrengthParser.getLineStrength();
		
		String reference = null;
		ReferenceParser referenceParser = new ReferenceParser(line);
		reference = referenceParser.getReference();
		
		String lineList = null;
		// Every catalog built from a LineToParse line gets this fixed line-list value, while the
		// result-set and delimited-line paths leave the line list null.
		lineList = "SLAIM";
		
		// The parsed molecule is passed twice, as both the molecule and the moleculeName.
		return getCatalog(
		molecule,
		calculatedFrequencyString,
		calculatedFrequency,
		calculatedFrequencyError,
		measuredFrequencyString,
		measuredFrequency,
		measuredFrequencyError,
		energyLevel,
		quantumNumbers,
		jUp,
		kaUp,
		kcUp,
		jLow,
		kaLow,
		kcLow,
		relativeIntensity,
		lineStrength,
		reference,
		molecule,
		lineList
		);
	}

	//-------------------------------------------------------------------------
	// 4. Provide an extension point for sub-classes to specify their own Catalog implementation.
	//-------------------------------------------------------------------------
	protected CatalogBean getCatalogBean()
	{
		// Reached from the twenty-value getCatalogInstance for every catalog, so overriding this
		// alone is enough for a subclass to return its own CatalogBean subclass; a fresh bean is
		// made on each call.
		return new CatalogBean();
	}
	
}
