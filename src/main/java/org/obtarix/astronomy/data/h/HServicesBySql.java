/*
 * Reads H records from the h table whose frequency_mhz lies between two bounds, sorted by
 * ascending frequency. findByFrequency writes the bounds straight into the SQL text and runs it on
 * a connection from the inherited getConnection. Each row is mapped with HFactory.getH, and any
 * failure is wrapped in an AstronomyException with code ASTR000052 carrying the SQL.
 */
package org.obtarix.astronomy.data.h;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.obtarix.astronomy.data.ServicesBySql;
import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.lang.Code;
import org.obtarix.sql.ConnectionFactory;
import org.obtarix.sql.ConnectionTools;

public class HServicesBySql 
       extends ServicesBySql
    implements HServices {

    public HServicesBySql(ConnectionFactory factory) {
        super(factory);
    }

    /* (non-Javadoc)
     * @see org.obtarix.astronomy.data.h.HServices#findByFrequency(double, double)
     */
    public HList findByFrequency(
            final double freqMin, 
            final double freqMax) 
                throws AstronomyException {
        
        StringBuffer sp = new StringBuffer("select frequency_mhz, name from h ");
        sp.append(" where ");
        sp.append(" frequency_mhz between ");
        // The doubles are appended in their Java text form, so bounds 1420.0 and 1421.0 give
        // between 1420.0 and 1421.0. BETWEEN includes both ends, and a minimum above the maximum
        // matches no rows, giving an empty list.
        sp.append(freqMin).append(" and ").append(freqMax);
        sp.append(" order by frequency_mhz asc ");
        String sql = sp.toString();
        sp.setLength(0);
        sp = null;

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        
        try {

            try {
                conn = getConnection();
                stmt = conn.prepareStatement(sql);
                rs = stmt.executeQuery();
                
                HList list = new HList();
                while(rs.next()) {
                    list.add(HFactory.getH(rs));
                }
                return list;
                
            } catch (Throwable t) {
                throw new AstronomyException(
                        Code.ASTR000052,
                        t,
                        new Object[] {sql});
            }
            
        } finally {

            // Runs on both return and failure; conn, stmt or rs may still be null if an earlier
            // step failed.
            ConnectionTools.close(conn, stmt, rs);
            
        }
        
        
    }
    
}
