package org.obtarix.astronomy.data;

import java.sql.Connection;
import java.sql.SQLException;

import org.obtarix.sql.ConnectionFactory;

/**
 * Base of the services that read their data with SQL.
 */
public abstract class ServicesBySql
{
	private ConnectionFactory factory;

	public ServicesBySql(ConnectionFactory factory)
	{
		this.factory = factory;
	}

	public Connection getConnection()
		throws SQLException
	{
		return factory.getConnection();
	}
}
