/*
 * Stand-in for the maker's general library org.obtarix.*, which cannot be had:
 * a small working replacement holding only the members that this project calls.
 */
package org.obtarix.sql;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Reads a column of the current row by name.
 */
public class ResultSetTools
{
	public static String getString(ResultSet rs, String column) throws SQLException
	{
		return rs.getString(column);
	}

	public static double getDouble(ResultSet rs, String column) throws SQLException
	{
		return rs.getDouble(column);
	}

	public static BigDecimal getBigDecimal(ResultSet rs, String column) throws SQLException
	{
		return rs.getBigDecimal(column);
	}
}
