/*
 * Builds LineList instances from plain strings, a JDBC result row or a DOM node adaptor. The row
 * and node overloads pull out an id and a name and pass them to the string overload, which alone
 * creates and fills the bean.
 */
package org.obtarix.astronomy.data.linelist;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.dom.NodeAdaptor;

public class LineListFactory
{
	public static LineList getLineList(String id,
									   String name)
	{
		log.debug("Enter: getLineList(" + id + "," + name + ")");

		LineListBean bean = new LineListBean();
		bean.setId(id);
		bean.setName(name);

		return bean;
	}

	public static LineList getLineList(ResultSet resultSet)
		throws SQLException
	{
		log.debug("Enter: getLineList(" + resultSet + ")");

		// Reads the columns 'id' and 'linelist', so the caller's query must provide both names;
		// the SQL service selects linelist under both.
		return getLineList(resultSet.getString("id"),
							resultSet.getString("linelist"));
	}

	public static LineList getLineList(NodeAdaptor linelist)
		throws AstronomyException
	{
		log.debug("Enter: getLineList(" + linelist + ")");

		return getLineList(linelist.getNodeAdaptor("id").getValue(),
							linelist.getNodeAdaptor("name").getValue());
	}

	private static Logger log = Logger.getLogger(LineListFactory.class);
}
