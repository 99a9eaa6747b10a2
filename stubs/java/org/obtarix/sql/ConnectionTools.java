/*
 * Stand-in for the maker's general library org.obtarix.*, which cannot be had:
 * a small working replacement holding only the members that this project calls.
 */
package org.obtarix.sql;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Closes JDBC resources quietly; any of them may be null.
 */
public class ConnectionTools
{
	public static void close(Connection conn, Statement stmt, ResultSet rs)
	{
		closeQuietly(rs);
		closeQuietly(stmt);
		closeQuietly(conn);
	}

	public static void close(Statement stmt)
	{
		closeQuietly(stmt);
	}

	private static void closeQuietly(AutoCloseable closeable)
	{
		if (closeable != null)
		{
			try
			{
				closeable.close();
			}
			catch (Exception ignore)
			{
			}
		}
	}
}
