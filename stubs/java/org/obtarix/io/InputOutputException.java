/*
 * Stand-in for the maker's general library org.obtarix.*, which cannot be had:
 * a small working replacement holding only the members that this project calls.
 */
package org.obtarix.io;

/**
 * An unchecked input/output failure.
 */
public class InputOutputException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public InputOutputException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
