package org.obtarix.astronomy.io;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.Reader;

import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.lang.Code;

/**
 * A LineNumberReader whose read failures are raised as AstronomyException.
 */
public class LineNumberReaderWithErrorChecking
	extends LineNumberReader
{
	public LineNumberReaderWithErrorChecking(Reader reader)
	{
		super(reader);
	}

	/**
	 * @return The next line, or null at the end.
	 */
	public String getLine()
	{
		try
		{
			return readLine();
		}
		catch (IOException e)
		{
			throw new AstronomyException(Code.ASTR000060, e);
		}
	}
}
