package org.obtarix.astronomy.lang;

/**
 * The codes of the errors that this library raises, each with its message.
 * A message's {0}, {1}... are filled with the arguments of the exception.
 */
public enum Code
{
	ASTR000051("The SQL on the catalog table failed: {0}"),
	ASTR000052("The SQL query failed: {0}"),
	ASTR000053("The web service reported errors: {0}"),
	ASTR000056("No sources were given."),
	ASTR000057("{0} sources were given, exactly {1} expected."),
	ASTR000058("Cannot read the source data file {1}: {0}"),
	ASTR000059("Line {0} of the source data file {1} is malformed ({2}): {3}"),
	ASTR000060("Cannot read the response of the web service.");

	private final String message;

	private Code(String message)
	{
		this.message = message;
	}

	public String getMessage()
	{
		return message;
	}
}
