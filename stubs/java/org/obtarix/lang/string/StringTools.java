/*
 * Stand-in for the maker's general library org.obtarix.*, which cannot be had:
 * a small working replacement holding only the members that this project calls.
 */
package org.obtarix.lang.string;

public class StringTools
{
	/**
	 * @return The trimmed value, or the default when it is null or trims to nothing.
	 */
	public static String trimToDefault(String value, String defaultValue)
	{
		if (value == null || value.trim().length() == 0)
		{
			return defaultValue;
		}
		return value.trim();
	}
}
