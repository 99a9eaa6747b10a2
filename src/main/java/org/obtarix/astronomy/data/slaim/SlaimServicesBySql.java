/*
 * Writes one parsed catalog line at a time into the `catalog` table over a JDBC connection
 * supplied by the caller, and can empty that table. `insert` builds one parser after another from
 * the same `LineToParse` and binds their results in column order, using overloaded `set` helpers
 * that turn missing values into typed SQL NULLs. Each call prepares and closes its own statement,
 * but the connection itself stays open and is never closed here.
 */
package org.obtarix.astronomy.data.slaim;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.lang.Code;
import org.obtarix.sql.ConnectionTools;

public class SlaimServicesBySql
   implements SlaimServices
{

   /**
    * Held for the object's lifetime and shared by every call; commits and closing are left to
    * whoever passed it in.
    */
   private Connection conn;

   public SlaimServicesBySql(Connection conn)
   {
      this.conn = conn;
   }

   protected Connection getConnection()
      throws AstronomyException
   {
      return conn;
   }

   /**
    * A null string is bound as an SQL NULL typed VARCHAR, not as an empty string.
    */
   protected void set(int idx, PreparedStatement stmt, String value)
      throws SQLException
   {
      if (value == null) {
         stmt.setNull(idx, Types.VARCHAR);
      } else {
         stmt.setString(idx, value);
      }
   }

   /**
    * The value is bound as a double, so digits beyond double precision are lost; null becomes a
    * NULL typed DOUBLE.
    */
   protected void set(int idx, PreparedStatement stmt, BigDecimal value)
      throws SQLException
   {
      if (value == null) {
         stmt.setNull(idx, Types.DOUBLE);
      } else {
         stmt.setDouble(idx, value.doubleValue());
      }
   }

   /**
    * NaN and both infinities are bound as NULL, so for example 0.0/0.0 or 1.0/0.0 is stored as an
    * empty column rather than passed to the database.
    */
   protected void set(int idx, PreparedStatement stmt, double value)
      throws SQLException
   {
      if (Double.isNaN(value)) {
         stmt.setNull(idx, Types.DOUBLE);
      } else if (Double.isInfinite(value)) {
         stmt.setNull(idx, Types.DOUBLE);
      } else {
         stmt.setDouble(idx, value);
      }
   }

   public void insert(LineToParse ltp)
      throws AstronomyException
   {
      // The 19 columns and 19 placeholders must stay in the same order as the `x++` bindings
      // below; adding a column means adding a placeholder and a binding at the matching position.
      final String sql = "insert into catalog " +
                         " (molecule, calculated_freq_asString, calculated_freq, calculated_freq_err, " +
                         " measured_freq_asString, measured_freq, measured_freq_err, " +
                         " energy_level, " +
                         " quantum_number, j_up, ka_up, kc_up, j_low, ka_low, kc_low, " +
                         " relative_intensity_hfs, line_strength_sij, slaim_ref, linelist) " +
                         "values " +
                         " (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
      PreparedStatement stmt = null;
      try {
         stmt = getConnection().prepareStatement(sql);
         // Incremented before each bind, so the first parameter gets index 1, as JDBC's 1-based
         // numbering needs.
         int x = 0;

         // Every parser reads the same `ltp`; the `set` overload picked by each getter's return
         // type decides how a missing value is typed.
         MoleculeNameParser moleculeNameParser = new MoleculeNameParser(ltp);
         x++; set(x, stmt, moleculeNameParser.getName());

         CalculatedFrequencyParser calculatedFrequencyParser = new CalculatedFrequencyParser(ltp);
         x++; set(x, stmt, calculatedFrequencyParser.getChunk());
         x++; set(x, stmt, calculatedFrequencyParser.getFrequency());
         x++; set(x, stmt, calculatedFrequencyParser.getError());

         MeasuredFrequencyParser measuredFrequencyParser = new MeasuredFrequencyParser(ltp);
         x++; set(x, stmt, measuredFrequencyParser.getChunk());
         x++; set(x, stmt, measuredFrequencyParser.getFrequency());
         x++; set(x, stmt, measuredFrequencyParser.getError());

         EnergyLevelParser energyLevelParser = new EnergyLevelParser(ltp);
         x++; set(x, stmt, energyLevelParser.getEnergyLevel());

         QuantumNumbersParser quantumNumbersParser = new QuantumNumbersParser(ltp);
         x++; set(x, stmt, quantumNumbersParser.getChunk());
         x++; set(x, stmt, quantumNumbersParser.getJUp());
         x++; set(x, stmt, quantumNumbersParser.getKaUp());
         x++; set(x, stmt, quantumNumbersParser.getKcUp());
         x++; set(x, stmt, quantumNumbersParser.getJLow());
         x++; set(x, stmt, quantumNumbersParser.getKaLow());
         x++; set(x, stmt, quantumNumbersParser.getKcLow());

         RelativeIntensityParser relativeIntensityParser = new RelativeIntensityParser(ltp);
         x++; set(x, stmt, relativeIntensityParser.getRelativeIntensity());

         LineStrengthParser lineStrengthParser = new LineStrengthParser(ltp);
         x++; set(x, stmt, lineStrengthParser.getLineStrength());

         ReferenceParser referenceParser = new ReferenceParser(ltp);
         x++; set(x, stmt, referenceParser.getReference());

         // The 19th parameter tags every row written here with the fixed list name "SLAIM".
         x++; set(x, stmt, "SLAIM");

         stmt.executeUpdate();
      } catch (Throwable t) {
         throw new AstronomyException(Code.ASTR000051, t, new Object[]{ sql });
      } finally {
         // Runs on success and failure alike, so the statement is released even when binding fails
         // halfway.
         ConnectionTools.close(stmt);
      }
   }

   public void truncate()
      throws AstronomyException
   {
      // Removes every row of `catalog`, whatever list it came from.
      final String sql = "truncate table catalog";
      PreparedStatement stmt = null;
      try {
         stmt = getConnection().prepareStatement(sql);
         stmt.executeUpdate();
      } catch (SQLException e) {
         // Only SQLException is caught here; any other exception reaches the caller unwrapped,
         // though the statement is still closed.
         throw new AstronomyException(Code.ASTR000051, e, new Object[]{ sql });
      } finally {
         ConnectionTools.close(stmt);
      }
   }

}
