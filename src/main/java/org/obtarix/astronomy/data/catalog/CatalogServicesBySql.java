/*
 * Looks up catalog lines within a calculated frequency range plus optional filters, and spools
 * every matching row into a temporary tab-separated file that is returned as a CatalogListByFile.
 * findByConstraints drives the flow. getSql builds the query text from the constraints, and
 * setParameters binds the line list and molecule placeholders that getSql added. The result set is
 * then written line by line before the connection, statement and result set are closed.
 * Connections come from the factory passed to the constructor, one per query.
 */
package org.obtarix.astronomy.data.catalog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.lang.Code;
import org.obtarix.io.LineWriterByTempFile;
import org.obtarix.lang.string.StringTools;
import org.obtarix.sql.ConnectionFactory;
import org.obtarix.sql.ConnectionTools;

public class CatalogServicesBySql implements CatalogServices
{
    /**
     * Source of every connection; it is set only by the constructor.
     */
    private ConnectionFactory factory;

    public CatalogServicesBySql(ConnectionFactory f)
    {
        factory = f;
    }

    public Connection getConnection() throws SQLException
    {
        return factory.getConnection();
    }

    /**
     * Returns a list backed by a file holding one line per matching row, in query order. Failures
     * other than AstronomyException are wrapped with code ASTR000052 and carry the SQL text.
     */
    public CatalogList findByConstraints(FindConstraints c) throws AstronomyException
    {
        String sql = getSql(c);
        
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        CatalogListByFile list = null;
        try
        {
            conn = getConnection();
            stmt = conn.prepareStatement(sql);
            // Binding must happen after preparing and before executing; setParameters hands back
            // the same statement it was given.
            stmt = setParameters(sql, stmt, c);
            rs = stmt.executeQuery();
            LineWriterByTempFile w = null;
            try
            {
                w = new LineWriterByTempFile("CatalogData", ".tmp");

                // Each row becomes one line of 19 tab-separated fields in select-list order, so 18
                // tabs per line. Each column value goes through trimToDefault with an empty
                // default, which keeps field positions fixed.
                while (rs.next())
                {
                    w.write(StringTools.trimToDefault(rs.getString("molecule"), ""));
                    w.write("\t");
                    w.write(StringTools.trimToDefault(rs.getString("calculated_freq_asString"), ""));
                    w.write("\t");
                    w.write(StringTools.trimToDefault(rs.getString("calculated_freq"), ""));
                    w.write("\t");
                    w.write(StringTools.trimToDefault(rs.getString("calculated_freq_err"), ""));
                    w.write("\t");
                    w.write(StringTools.trimToDefault(rs.getString("measured_freq_asString"), ""));
                    w.write("\t");
                    w.write(StringTools.trimToDefault(rs.getString("measured_freq"), ""));
                    w.write("\t");
                    w.write(StringTools.trimToDefault(rs.getString("measured_freq_err"), ""));
                    w.write("\t");
                    w.write(StringTools.trimToDefault(rs.getString("energy_level"), ""));
                    w.write("\t");
                    w.write(StringTools.trimToDefault(rs.getString("quantum_number"), ""));
                    w.write("\t");
                    w.write(StringTools.trimToDefault(rs.getString("j_up"), ""));
                    w.write("\t");
                    w.write(StringTools.trimToDefault(rs.getString("ka_up"), ""));
                    w.write("\t");
                    w.write(StringTools.trimToDefault(rs.getString("kc_up"), ""));
                    w.write("\t");
                    w.write(StringTools.trimToDefault(rs.getString("j_low"), ""));
                    w.write("\t");
                    w.write(StringTools.trimToDefault(rs.getString("ka_low"), ""));
                    w.write("\t");
                    w.write(StringTools.trimToDefault(rs.getString("kc_low"), ""));
                    w.write("\t");
                    w.write(StringTools.trimToDefault(rs.getString("relative_intensity_hfs"), ""));
                    w.write("\t");
                    w.write(StringTools.trimToDefault(rs.getString("line_strength_sij"), ""));
                    w.write("\t");
                    w.write(StringTools.trimToDefault(rs.getString("slaim_ref"), ""));
                    w.write("\t");
                    w.write(StringTools.trimToDefault(rs.getString("molecule_name"), ""));
                    w.writeln("");
                }
                // The writer is closed before the list is built so the file and its line count are
                // complete. list is set only after that, and the finally block relies on this to
                // tell success from failure.
                w.close();
                list = new CatalogListByFile(w.getLineCount(), w.getFile());
           }
            finally
            {
                // A row that failed leaves no open writer and no partial file behind.
                if (list == null && w != null)
                {
                    try
                    {
                        w.close();
                    }
                    catch(Throwable ignore)
                    {
                    }
                    w.getFile().delete();
                }
            }
        }
        // Just let the AstronomyExceptions fly through.
        catch (AstronomyException e)
        {
            throw e;
        }
        catch(Throwable t)
        {
            // Any other failure, SQL errors included, becomes an AstronomyException with the SQL
            // attached so the failing query can be seen.
            throw new AstronomyException(Code.ASTR000052, t, new Object[]{ sql });
        }
        finally
        {
            // Runs on success and failure alike, after the writer's own cleanup.
            ConnectionTools.close(conn, stmt, rs);
        }
        
        // Reaching here means the inner block completed, so list is set.
        return list;
    }

    /**
     * Set the parameters for all of the arguments.
     */
    protected PreparedStatement setParameters(String sql, PreparedStatement stmt, FindConstraints c) throws SQLException
    {
        // Placeholders are bound in the order getSql appends them, line list before molecule. The
        // index counts only the placeholders present, so with a molecule but no line list the
        // molecule goes to index 1. indexOf finds these texts past position zero because the query
        // starts with "select".
        int i = 0;
        int x = 0;

        x = sql.indexOf("linelist = ?");
        if (x > 0)
        {
            i++;
            stmt.setString(i, c.getLineList());
        }
        x = sql.indexOf("molecule = ?");
        if (x > 0)
        {
            i++;
            stmt.setString(i, c.getMolecule());
        }

        return stmt;
    }

    protected String getSql(FindConstraints c)
    {
        // Comparison values are appended straight into the text, while line list and molecule go
        // in as placeholders filled by setParameters. Their texts here must match what
        // setParameters searches for.
        StringBuffer sp = new StringBuffer();
        sp.append("select ");
        sp.append(" molecule, calculated_freq_asString, calculated_freq, calculated_freq_err, measured_freq_asString, measured_freq, measured_freq_err, energy_level, quantum_number, j_up, ka_up, kc_up, j_low, ka_low, kc_low, relative_intensity_hfs, line_strength_sij, slaim_ref, molecule_name ");
        sp.append(" from catalog ");
        sp.append(" where ");
        sp.append(" ( ");
        // The calculated frequency range is always applied, with both ends inclusive.
        sp.append(" calculated_freq >= ").append(c.getCalculatedFrequencyMin());
        sp.append(" and ");
        sp.append(" calculated_freq <= ").append(c.getCalculatedFrequencyMax());
        sp.append(" ) ");
        if (c.getLineList() != null)
        {
            sp.append(" and ");
            sp.append(" linelist = ? ");
        }
        if (c.getMolecule() != null)
        {
            sp.append(" and ");
            sp.append(" molecule = ? ");
        }
        if (c.getEnergyLevel() != null)
        {
            sp.append(" and ");
            // The energy level filter is strict, so rows at exactly the given value are excluded.
            sp.append(" energy_level < ").append(c.getEnergyLevel());
        }
        // Matches a row when either the line strength or the relative hfs intensity exceeds the
        // one given value.
        if (c.getSij() != null)
        {
            sp.append(" and ");
            sp.append(" ( ");
            sp.append(" line_strength_sij > ").append(c.getSij());
            sp.append(" or ");
            sp.append(" relative_intensity_hfs > ").append(c.getSij());
            sp.append(" ) ");
        }
        // A range is applied only when both ends are set. With J up from 1 to 5 this adds " and (
        // j_up >= 1 and j_up <= 5 ) ", and a lone min or max is ignored.
        if (c.getJUpMin() != null && c.getJUpMax() != null)
        {
            sp.append(" and ");
            sp.append(" ( ");
            sp.append(" j_up >= ").append(c.getJUpMin());
            sp.append(" and ");
            sp.append(" j_up <= ").append(c.getJUpMax());
            sp.append(" ) ");
        }
        if (c.getKaUpMin() != null && c.getKaUpMax() != null)
        {
            sp.append(" and ");
            sp.append(" ( ");
            sp.append(" ka_up >= ").append(c.getKaUpMin());
            sp.append(" and ");
            sp.append(" ka_up <= ").append(c.getKaUpMax());
            sp.append(" ) ");
        }
        if (c.getKcUpMin() != null && c.getKcUpMax() != null)
        {
            sp.append(" and ");
            sp.append(" ( ");
            sp.append(" kc_up >= ").append(c.getKcUpMin());
            sp.append(" and ");
            sp.append(" kc_up <= ").append(c.getKcUpMax());
            sp.append(" ) ");
        }
        if (c.getJLowMin() != null && c.getJLowMax() != null)
        {
            sp.append(" and ");
            sp.append(" ( ");
            sp.append(" j_low >= ").append(c.getJLowMin());
            sp.append(" and ");
            sp.append(" j_low <= ").append(c.getJLowMax());
            sp.append(" ) ");
        }
        if (c.getKaLowMin() != null && c.getKaLowMax() != null)
        {
            sp.append(" and ");
            sp.append(" ( ");
            sp.append(" ka_low >= ").append(c.getKaLowMin());
            sp.append(" and ");
            sp.append(" ka_low <= ").append(c.getKaLowMax());
            sp.append(" ) ");
        }
        if (c.getKcLowMin() != null && c.getKcLowMax() != null)
        {
            sp.append(" and ");
            sp.append(" ( ");
            sp.append(" kc_low >= ").append(c.getKcLowMin());
            sp.append(" and ");
            sp.append(" kc_low <= ").append(c.getKcLowMax());
            sp.append(" ) ");
        }
        // Sorting by frequency and then molecule fixes the line order in the returned file.
        sp.append(" order by calculated_freq, molecule ");

        return sp.toString();
    }
}
