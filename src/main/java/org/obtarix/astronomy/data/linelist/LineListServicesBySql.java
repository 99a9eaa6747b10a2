/*
 * Reads line lists from the catalog table through JDBC connections from the supplied
 * ConnectionFactory. Each finder prepares a query that selects distinct linelist values, aliased
 * as both id and linelist so LineListFactory can read each row, and turns the rows into a
 * LineListList. Connection, statement and result set are closed in finally. Any failure other than
 * AstronomyException is wrapped with code ASTR000051 and the SQL text.
 */
package org.obtarix.astronomy.data.linelist;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.lang.Code;
import org.obtarix.sql.ConnectionFactory;
import org.obtarix.sql.ConnectionTools;

public class LineListServicesBySql
	implements LineListServices
{
	private ConnectionFactory factory;

	public LineListServicesBySql(ConnectionFactory factory)
	{
		this.factory = factory;
	}

	public Connection getConnection()
		throws SQLException
	{
		return factory.getConnection();
	}

	private LineListList buildList(ResultSet rs)
		throws Throwable
	{
		LineListList list = new LineListList();

		while ( rs.next() )
			list.add(LineListFactory.getLineList(rs));

		return list;
	}

	@Override
	public LineListList findAll()
		throws AstronomyException
	{
		String sql = "select distinct(linelist) id, linelist from catalog order by linelist";

		Connection conn 		= null;
		PreparedStatement stmt 	= null;
		ResultSet rs			= null;

		try
		{
			conn = getConnection();

			stmt = conn.prepareStatement(sql);

			rs = stmt.executeQuery();

			return buildList(rs);
		}
		catch ( AstronomyException e )
		{
			throw e;
		}
		catch ( Throwable t )
		{
			throw new AstronomyException(Code.ASTR000051,
										 t,
										 new Object[] { sql });
		}
		finally
		{
			ConnectionTools.close(conn, stmt, rs);
		}
	}

	@Override
	public LineListList findByLineLists(List<String> lineListIds)
		throws AstronomyException
	{
		String sql = "select distinct(linelist) id, linelist from catalog ";

		// Builds one ' linelist=? ' clause for each non-blank trimmed id and joins the clauses
		// with 'or'; for example ids ['A', ' ', 'B'] give two placeholders inside 'where ( ... )'.
		// If every id is null or blank, no where clause is added and all lists are returned.
		if ( lineListIds != null && lineListIds.size() > 0 )
		{
			String where = "";

			for ( String id : lineListIds )
			{
				if ( id == null )
					continue;

				id = id.trim();

				if ( id.length() == 0 )
					continue;

				if ( where.length() > 0 )
					where += " or ";

				where += " linelist=? ";
			}

			if ( where.length() > 0 )
				sql += "where ( " + where + " ) ";
		}

		sql += " order by linelist";

		Connection conn 		= null;
		PreparedStatement stmt 	= null;
		ResultSet rs			= null;

		try
		{
			conn = getConnection();

			stmt = conn.prepareStatement(sql);

			// Binding repeats the null and blank skipping used when the clause was built, so index
			// x stays in step with the placeholders; with ['A', ' ', 'B'] it binds 1='A' and
			// 2='B'.
			if ( lineListIds != null && lineListIds.size() > 0 )
			{
				int x = 0;

				for ( String id : lineListIds )
				{
					if ( id == null )
						continue;

					id = id.trim();

					if ( id.length() == 0 )
						continue;

					x++;

					stmt.setString(x, id);
				}
			}

			rs = stmt.executeQuery();

			return buildList(rs);
		}
		catch ( AstronomyException e )
		{
			throw e;
		}
		catch ( Throwable t )
		{
			throw new AstronomyException(Code.ASTR000051,
										 t,
										 new Object[] { sql });
		}
		finally
		{
			ConnectionTools.close(conn, stmt, rs);
		}
	}
}
