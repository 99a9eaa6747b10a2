/*
 * Stand-in for the maker's general library org.obtarix.*, which cannot be had:
 * a small working replacement holding only the members that this project calls.
 */
package org.obtarix.io;

import java.io.File;
import java.io.IOException;

/**
 * Resolves a file to its canonical form.
 */
public class CanonicalFile
{
	public static File fileInstance(File file) throws InputOutputException
	{
		try
		{
			return file.getCanonicalFile();
		}
		catch (IOException e)
		{
			throw new InputOutputException("Cannot resolve the file " + file, e);
		}
	}
}
