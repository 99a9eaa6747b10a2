/*
 * Turns a plain-text HTTP response body into SourceData entries, one per line, with fields split
 * on tabs by SourceDataFactory.
 */
package org.obtarix.astronomy.data.sourcedata;

import java.io.InputStream;
import java.util.List;

import org.obtarix.astronomy.io.LineNumberReaderWithErrorChecking;
import org.obtarix.astronomy.net.runner.HttpResponseHandlerForPlainText;

class SourceDataResponseHandler
	extends HttpResponseHandlerForPlainText<SourceData>
{
	@Override
	public List<SourceData> response(InputStream response)
	{
		// The list from the superclass is filled here and returned, and the reader comes from the
		// same base class.
		List<SourceData> retval = super.response(response);

		LineNumberReaderWithErrorChecking reader = getLineNumberReaderWithErrorChecking();

		try
		{
			String line = reader.getLine();
			while (line != null)
			{
				retval.add(SourceDataFactory.getSourceData(reader.getLineNumber(), line, '\t'));
				line = reader.getLine();
			}
			return retval;
		}
		finally
		{
			// Close failures are swallowed so they cannot replace the parsed result or an error
			// thrown from the loop.
			if (reader != null)
			{
				try
				{
					reader.close();
				}
				catch (Throwable ignore)
				{
				}
			}
		}
	}
}
