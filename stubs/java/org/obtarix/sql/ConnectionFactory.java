/*
 * Stand-in for the maker's general library org.obtarix.*, which cannot be had:
 * a small working replacement holding only the members that this project calls.
 */
package org.obtarix.sql;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Hands out JDBC connections; the library's caller supplies one.
 */
public interface ConnectionFactory
{
	Connection getConnection() throws SQLException;
}
