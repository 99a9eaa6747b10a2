/*
 * Reads rows of the source table into a SourceList, either all rows or those matching given client
 * ids, each ordered by source name. findByClient builds the filter with getWhere and binds its
 * values with setString; both skip null and blank ids the same way, so the count of placeholders
 * always matches the count of bound values. SourceFactory turns each result row into a Source.
 * Failures other than AstronomyException are wrapped with the SQL text.
 */
package org.obtarix.astronomy.data.source;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.obtarix.astronomy.data.ServicesBySql;
import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.lang.Code;
import org.obtarix.sql.ConnectionFactory;
import org.obtarix.sql.ConnectionTools;

public class SourceServicesBySql
   extends ServicesBySql
   implements SourceServices
{

   /**
    * Returns one placeholder per usable id, joined by "or". For example, ["a", " ", "b"] gives "
    * and ( client_id=?  or  client_id=? ) ". A null list, an empty list or an all-blank list gives
    * "", so the query keeps no client filter.
    */
   private final String getWhere(List<String> clientIds)
   {
      if ((clientIds == null) || (clientIds.size() == 0)) return "";
      final StringBuilder sp = new StringBuilder();
      for (String string : clientIds) {
         if (string == null) continue;
         string = string.trim();
         if (string.length() == 0) continue;
         if (sp.length() > 0) {
            sp.append(" or ");
         }
         sp.append(" client_id=? ");
      }
      if (sp.length() == 0) return "";
      return ((" and (" + sp.toString()) + ") ");
   }

   /**
    * Binds trimmed ids in list order. Its skip rules must stay identical to getWhere, or the
    * indexes would not line up with the placeholders.
    */
   private final void setString(PreparedStatement stmt, List<String> clientIds)
      throws SQLException
   {
      if ((clientIds != null) && (clientIds.size() > 0)) {
         int x = 0;
         for (String string : clientIds) {
            if (string == null) continue;
            string = string.trim();
            if (string.length() == 0) continue;
            // JDBC parameter indexes start at 1
            stmt.setString(++x, string);
         }
      }
   }

   public SourceServicesBySql(
      ConnectionFactory factory)
   {
      super(factory);
   }


   public SourceList findAll()
      throws AstronomyException
   {
      final String sql =
         "select id, source, vlsr_km_sec, telescope, intensity_units " +
         "from source " +
         "order by source asc";
      Connection conn = null;
      PreparedStatement stmt = null;
      ResultSet rs = null;
      try {
         conn = getConnection();
         stmt = conn.prepareStatement(sql);
         rs = stmt.executeQuery();
         final SourceList list = new SourceList();
         while (rs.next()) {
            list.add(SourceFactory.getSource(rs));
         }
         return list;
      } catch (AstronomyException e) {
         throw e;
      } catch (Throwable t) {
         throw new AstronomyException(Code.ASTR000052, t, new Object[]{sql});
      } finally {
         // Runs on success and on failure, so the connection, statement and result set are
         // released either way.
         ConnectionTools.close(conn, stmt, rs);
      }
   }

   public SourceList findByClient(List<String> clientIds)
      throws AstronomyException
   {
      // "where 1=1" lets getWhere's clause begin with "and" whether or not any filter is added.
      String sql =
         "select id, source, vlsr_km_sec, telescope, intensity_units " +
         "from source where 1=1 ";
      sql += getWhere(clientIds);
      sql += " order by source asc ";

      Connection conn = null;
      PreparedStatement stmt = null;
      ResultSet rs = null;
      try {
         conn = getConnection();
         stmt = conn.prepareStatement(sql);
         setString(stmt, clientIds);
         rs = stmt.executeQuery();
         final SourceList list = new SourceList();
         while (rs.next()) {
            list.add(SourceFactory.getSource(rs));
         }
         return list;
      } catch (AstronomyException e) {
         throw e;
      } catch (Throwable t) {
         throw new AstronomyException(Code.ASTR000052, t, new Object[]{sql});
      } finally {
         ConnectionTools.close(conn, stmt, rs);
      }
   }

}
