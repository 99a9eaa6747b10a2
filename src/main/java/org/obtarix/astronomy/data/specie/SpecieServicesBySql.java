/*
 * Reads species from the catalog table over JDBC, using connections from the ConnectionFactory
 * passed to the superclass. Each finder prepares a query that returns distinct molecule values
 * sorted by molecule, aliased as both id and name, and maps every row through SpecieFactory.
 * Connection, statement and result set are closed in a finally block. Any failure is wrapped in an
 * AstronomyException with code ASTR000051 and the SQL text.
 */
package org.obtarix.astronomy.data.specie;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.obtarix.astronomy.data.ServicesBySql;
import org.obtarix.astronomy.data.linelist.LineList;
import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.lang.Code;
import org.obtarix.sql.ConnectionFactory;
import org.obtarix.sql.ConnectionTools;

public class SpecieServicesBySql extends ServicesBySql implements SpecieServices {
	
	public SpecieServicesBySql(ConnectionFactory factory) {
		super(factory);
	}

	/**
	 * Walks the result set from its current position to the end; an empty result gives an empty
	 * list, not null.
	 */
	private SpecieList buildList(ResultSet rs) throws SQLException {
		SpecieList list = new SpecieList();
		while (rs.next()) {
			list.add(SpecieFactory.getSpecie(rs));
		}
		return list;
	}

	public SpecieList findAll() throws AstronomyException {
		// Both id and name come from the molecule column, so each species has an id equal to its
		// name.
		String sql = "select distinct(molecule) id, molecule name from catalog order by molecule";
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			stmt = conn.prepareStatement(sql);
			rs = stmt.executeQuery();
			return buildList(rs);
		} catch (Throwable t) {
			throw new AstronomyException(Code.ASTR000051, t, new Object[] {sql});
		} finally {
			// This runs after buildList has read every row, so the list is complete before the
			// result set is released.
			ConnectionTools.close(conn, stmt, rs);
		}
	}
	
	public SpecieList findByLineList(LineList lineList)	throws AstronomyException {
		String sql = "select distinct(molecule) id, molecule name " +
				     "from catalog " +
				     "where linelist=? " +
				     "order by molecule";
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			stmt = conn.prepareStatement(sql);
			// Binds the line list's id to the single placeholder, unlike the PHP implementation,
			// which sends its name.
			stmt.setString(1, lineList.getId());
			rs = stmt.executeQuery();
			return buildList(rs);
		} catch (Throwable t) {
			throw new AstronomyException(Code.ASTR000051, t, new Object[] {sql});
		} finally {
			ConnectionTools.close(conn, stmt, rs);
		}
	}
	
}
