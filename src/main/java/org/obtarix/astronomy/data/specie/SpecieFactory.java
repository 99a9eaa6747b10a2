/*
 * Builds SpecieBean instances from explicit id and name values or from the current row of a JDBC
 * result set.
 */
package org.obtarix.astronomy.data.specie;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class SpecieFactory {
	
	private static Logger log = Logger.getLogger(SpecieFactory.class);
	
	public static Specie getSpecie(String id, String name) {
		log.debug("Enter: getSpecie("+id+","+name+")");
		SpecieBean specie = new SpecieBean();
		specie.setId(id);
		specie.setName(name);
		return specie;
	}
	
	/**
	 * Reads the "id" and "name" columns of the row under the cursor without moving it, so the
	 * caller must already have called next().
	 */
	public static SpecieBean getSpecie(ResultSet resultSet) throws SQLException {
		SpecieBean specie = new SpecieBean();
		specie.setId(resultSet.getString("id"));
		specie.setName(resultSet.getString("name"));
		return specie;
	}
	
}
