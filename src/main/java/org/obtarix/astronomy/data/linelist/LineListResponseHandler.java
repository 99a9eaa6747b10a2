/*
 * Turns a plain-text HTTP response into LineList objects, one per line, using each line as both
 * its id and its name.
 */
package org.obtarix.astronomy.data.linelist;

import java.io.InputStream;
import java.util.List;

import org.obtarix.astronomy.io.LineNumberReaderWithErrorChecking;
import org.obtarix.astronomy.net.runner.HttpResponseHandlerForPlainText;

class LineListResponseHandler
	extends HttpResponseHandlerForPlainText<LineList>
{
	@Override
	public List<LineList> response(InputStream response)
	{
		// Lines are appended to the list the superclass call returns, so that call must come
		// before the reading loop.
		List<LineList> retval = super.response(response);

		LineNumberReaderWithErrorChecking source = getLineNumberReaderWithErrorChecking();
		try
		{
			String line = source.getLine();

			while ( line != null )
			{
				retval.add(LineListFactory.getLineList(line, line));

				line = source.getLine();
			}
		}
		finally
		{
			// The reader is closed even when reading fails, and any error from close is swallowed
			// so it cannot hide the result.
			if ( source != null )
				try
				{
					source.close();
				}
				catch(Throwable ignore) {}
		}

		return retval;
	}
}
