/*
 * Stand-in for the maker's general library org.obtarix.*, which cannot be had:
 * a small working replacement holding only the members that this project calls.
 */
package org.obtarix.io;

import java.io.IOException;

/**
 * Reads text one line at a time and counts the lines read.
 */
public interface LineReader
{
	/**
	 * @return The next line, or null at the end.
	 */
	String readLine() throws IOException;

	int getLineNumber();

	void close() throws IOException;
}
