package org.obtarix.astronomy.lang;

import java.text.MessageFormat;

/**
 * The unchecked exception of this library. Its message is the code
 * followed by the code's message filled with the arguments.
 */
public class AstronomyException
	extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public AstronomyException(Code code, Object... arguments)
	{
		this(code, null, arguments);
	}

	public AstronomyException(Code code, Throwable cause, Object... arguments)
	{
		super(code + ": " + MessageFormat.format(code.getMessage(), arguments), cause);
	}
}
