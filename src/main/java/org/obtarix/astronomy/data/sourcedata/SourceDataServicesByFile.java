/*
 * Reads source data from a local text file named by the id of the single given source, and keeps
 * rows whose scaled frequency lies in the inclusive range. findByFrequency picks the source,
 * resolves the file, then parses each non-blank line not starting with # through
 * SourceDataFactory, splitting on runs of spaces or tabs. Each frequency is multiplied by the
 * source's frequency multiplier only for the comparison; the kept bean still holds the unscaled
 * value.
 */
package org.obtarix.astronomy.data.sourcedata;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.math.BigDecimal;

import org.apache.commons.io.IOUtils;
import org.obtarix.astronomy.data.source.Source;
import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.lang.Code;
import org.obtarix.astronomy.math.BigDecimalTools;
import org.obtarix.io.CanonicalFile;
import org.obtarix.io.InputOutputException;

public class SourceDataServicesByFile
	implements SourceDataServices
{
	@Override
	public SourceDataList findByFrequency(double freqMin, double freqMax, Source[] sources)
		throws AstronomyException
	{
		Source source = getSource(sources);
		File dataFile = getFile(source.getId());
		FileInputStream fis = null;
		InputStreamReader isr = null;
		LineNumberReader rdr = null;
		try
		{
			fis = new FileInputStream(dataFile);
			isr = new InputStreamReader(fis);
			rdr = new LineNumberReader(isr);
			BigDecimal min = BigDecimalTools.getBigDecimal(freqMin);
			BigDecimal max = BigDecimalTools.getBigDecimal(freqMax);
			SourceDataList matches = new SourceDataList();
			String line = rdr.readLine();
			while (line != null)
			{
				line = line.trim();
				if (line.length() != 0 && !line.startsWith("#"))
				{
					SourceData bean =
							getSourceData(rdr.getLineNumber(),  
									line, dataFile);
					BigDecimal freq =
							BigDecimalTools.getBigDecimal(bean.getFrequency().multiply(source.getFrequencyMultiplier()));
					int c1 = freq.compareTo(min);
					int c2 = freq.compareTo(max);
					// BigDecimal.compareTo returns -1, 0 or 1, so this tests min <= freq <= max;
					// with min 100 and max 200, a scaled 200 is kept and 200.5 is dropped.
					if ((c1 == 0 || c1 == 1) && (c2 == 0 || c2 == -1))
					{
						matches.add(bean);
					}
				}
				line = rdr.readLine();
			}
			return matches;
		}
		catch (IOException e)
		{
			// Only read failures map to ASTR000058; parse failures arrive already wrapped by
			// getSourceData.
			throw new AstronomyException(Code.ASTR000058,
					e,
					new Object[] { e.getMessage(), dataFile });
		}
		finally
		{
			IOUtils.closeQuietly(rdr);
			IOUtils.closeQuietly(isr);
			IOUtils.closeQuietly(fis);
		}
	}

	/**
	 * Wraps any parse failure in ASTR000059 with the line number, file, message and line text, so
	 * one bad row stops the whole search instead of being skipped.
	 */
	private SourceData getSourceData(int lineNumber, String line,
			File dataFile)
	{
		try
		{
			return SourceDataFactory.getSourceData(lineNumber, 
					line, "[\\t ]++");
		}
		catch (Throwable t)
		{
			throw new AstronomyException(Code.ASTR000059,
					t,
					new Object[] { lineNumber, dataFile, t.getMessage(), line });
		}
	}

	private File getFile(String sourceId)
			throws InputOutputException
	{
		return CanonicalFile.fileInstance(new File(sourceId));
	}

	private Source getSource(Source[] sources)
			throws AstronomyException
	{
		// Exactly one source is required: null gives ASTR000056, and any other count gives
		// ASTR000057 with the actual and expected counts.
		if (sources == null)
		{
			throw new AstronomyException(Code.ASTR000056);
		}
		if (sources.length != 1)
		{
			throw new AstronomyException(Code.ASTR000057,
					sources.length, 1);
		}
		return sources[0];
	}
}
