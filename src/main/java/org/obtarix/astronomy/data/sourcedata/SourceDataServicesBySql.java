/*
 * Queries the source_data table over JDBC for rows whose frequency_mhz lies between the two bounds
 * and whose sourcePtr matches any given source id. The frequency bounds are written into the SQL
 * text, while source ids are bound as parameters in array order. Each result row becomes a
 * SourceData through SourceDataFactory. Connection, statement and result set are closed together
 * in the finally block.
 */
package org.obtarix.astronomy.data.sourcedata;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.obtarix.astronomy.data.ServicesBySql;
import org.obtarix.astronomy.data.source.Source;
import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.lang.Code;
import org.obtarix.sql.ConnectionFactory;
import org.obtarix.sql.ConnectionTools;

public class SourceDataServicesBySql
	extends ServicesBySql
	implements SourceDataServices
{
	// ************************************************************************
	// Constructor
	// ************************************************************************

	public SourceDataServicesBySql(ConnectionFactory factory)
	{
		super(factory);
	}

	// ************************************************************************
	// Interface: SourceDataServices
	// ************************************************************************

	@Override
	public SourceDataList findByFrequency(double freqMin, double freqMax, Source[] sources)
			throws AstronomyException
	{

		StringBuffer sp = new StringBuffer("select frequency_mhz, intensity, band from source_data ");
		sp.append(" where ");
		// SQL between includes both ends.
		sp.append(" frequency_mhz between ").append(freqMin).append(" and ").append(freqMax);
		// For two sources the clause reads "and ( sourcePtr=? or sourcePtr=? )"; with no sources
		// no source filter is added and the closing parenthesis is skipped.
		for (int i = 0; i < sources.length; i++)
		{
			sp.append(i == 0 ? " and ( " : " or ");
			sp.append(" sourcePtr=?");
		}
		sp.append(sources.length > 0 ? " ) " : "");
		String sql = sp.toString();
		sp.setLength(0);
		sp = null;

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		try
		{
			conn = getConnection();
			stmt = conn.prepareStatement(sql);
			for (int i = 0; i < sources.length; i++)
			{
				// JDBC parameter indexes start at 1, so source i fills placeholder i + 1.
				stmt.setString(i + 1, sources[i].getId());
			}
			rs = stmt.executeQuery();
			SourceDataList list = new SourceDataList();
			while (rs.next())
			{
				list.add(SourceDataFactory.getSourceData(rs));
			}
			return list;
		}
		catch (AstronomyException e)
		{
			// An AstronomyException passes through unchanged, while any other failure becomes
			// ASTR000052 carrying the SQL text.
			throw e;
		}
		catch (Throwable t)
		{
			throw new AstronomyException(Code.ASTR000052,
					t,
					new Object[] { sql });
		}
		finally
		{
			ConnectionTools.close(conn, stmt, rs);
		}
	}
}
