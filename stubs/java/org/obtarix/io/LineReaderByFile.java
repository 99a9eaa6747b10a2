/*
 * Stand-in for the maker's general library org.obtarix.*, which cannot be had:
 * a small working replacement holding only the members that this project calls.
 */
package org.obtarix.io;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;

/**
 * A LineReader over a text file.
 */
public class LineReaderByFile implements LineReader
{
	private LineNumberReader reader;

	public LineReaderByFile(File file) throws IOException
	{
		this.reader = new LineNumberReader(new FileReader(file));
	}

	public String readLine() throws IOException
	{
		return reader.readLine();
	}

	public int getLineNumber()
	{
		return reader.getLineNumber();
	}

	public void close() throws IOException
	{
		reader.close();
	}
}
