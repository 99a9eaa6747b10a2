/*
 * Stand-in for the maker's general library org.obtarix.*, which cannot be had:
 * a small working replacement holding only the members that this project calls.
 */
package org.obtarix.io;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes text to a new temporary file and counts the lines written.
 */
public class LineWriterByTempFile
{
	private File file;
	private BufferedWriter writer;
	private int lineCount;

	public LineWriterByTempFile(String prefix, String suffix) throws IOException
	{
		this.file = File.createTempFile(prefix, suffix);
		this.writer = new BufferedWriter(new FileWriter(file));
	}

	public void write(String text) throws IOException
	{
		writer.write(text);
	}

	public void writeln(String text) throws IOException
	{
		writer.write(text);
		writer.newLine();
		lineCount++;
	}

	public void close() throws IOException
	{
		writer.close();
	}

	public int getLineCount()
	{
		return lineCount;
	}

	public File getFile()
	{
		return file;
	}
}
