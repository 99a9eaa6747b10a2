package org.obtarix.astronomy.data.catalog;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.obtarix.astronomy.io.LineNumberReaderWithErrorChecking;
import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.lang.Code;
import org.obtarix.astronomy.net.runner.HttpResponseHandlerForPlainText;
import org.obtarix.io.LineWriterByTempFile;

/**
 * An HttpResponseHandler that handles responses by storing the data in a temporary file.
 *
 */
class CatalogListByFileResponseHandler
extends HttpResponseHandlerForPlainText<CatalogListByFile>
{	
	/**
	 * Copies the whole response body, line by line, into a new temp file and returns one
	 * CatalogListByFile that owns that file.
	 */
	@Override
	public List<CatalogListByFile> response(InputStream response) 
	{
		// Call the super class implementation.
		List<CatalogListByFile> retval = super.response(response);
		
		// Get the reader with error checking.
		LineNumberReaderWithErrorChecking reader = this.getLineNumberReaderWithErrorChecking();
		LineWriterByTempFile writer = null;
		
		try
		{
			// Create the temp file where the results will be stored.
			writer = new LineWriterByTempFile("CatalogData", ".tmp");
			
			// Read out of the reader line by line.
			String line = reader.getLine();
			while(line != null)
			{
				// Write to the temp
				writer.writeln(line);
				
				// Read the next line.
				line = reader.getLine();
			}
			// Closed before the list takes ownership, so the file and line count are complete when
			// it is read.
			writer.close();
			
			// Create a CatalogList object.
			retval.add(new CatalogListByFile(writer.getLineCount(), writer.getFile()));
			
			return retval;
		}
		catch(IOException e)
		{
			// The temp file is removed in the finally block, because retval is still empty on this
			// path.
			throw new AstronomyException(Code.ASTR000060, e);
		}
		finally
		{
			// A response that failed leaves no open writer and no partial file behind.
			if (retval.isEmpty() && writer != null)
			{
				// The writer is closed before the delete, because an open file may fail to delete.
				try
				{
					writer.close();
				}
				catch(Throwable ignore)
				{
				}
				writer.getFile().delete();
			}
			
			// Be very sure to close the reader when you are finished with it!!!
			try
			{
				if (reader != null)
				{
					reader.close();
				}
			}
			catch(Throwable ignore)
			{
			}
		}
	}
}
