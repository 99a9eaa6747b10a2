/*
 * Stand-in for the maker's general library org.obtarix.*, which cannot be had:
 * a small working replacement holding only the members that this project calls.
 */
package org.obtarix.util.split;

/**
 * Splits a string at a regular expression; an empty field between two
 * delimiters stays an empty token.
 */
public class StringSplitter
{
	private String[] elements;
	private int next;

	public StringSplitter(String stringToSplit, String regex)
	{
		this.elements = stringToSplit.split(regex, -1);
	}

	public boolean hasMoreElements()
	{
		return next < elements.length;
	}

	public String nextElement()
	{
		return elements[next++];
	}

	/**
	 * @return The number of elements not yet read.
	 */
	public int countElements()
	{
		return elements.length - next;
	}
}
