/*
 * Reads HE records from the he table with frequency_mhz inside an inclusive range, sorted by
 * ascending frequency. findByFrequency puts the two bounds into the SQL text, executes it over a
 * connection from the inherited getConnection and maps each row with HEFactory.getHE. Any failure
 * becomes an AstronomyException with code ASTR000052 that carries the SQL.
 */
package org.obtarix.astronomy.data.he;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.obtarix.astronomy.data.ServicesBySql;
import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.lang.Code;
import org.obtarix.sql.ConnectionFactory;
import org.obtarix.sql.ConnectionTools;

public class HEServicesBySql 
       extends ServicesBySql
    implements HEServices {

    public HEServicesBySql(ConnectionFactory factory) {
        super(factory);
    }

    /* (non-Javadoc)
     * @see org.obtarix.astronomy.data.he.HEServices#findByFrequency(double, double)
     */
    public HEList findByFrequency(
            final double freqMin, 
            final double freqMax) 
                throws AstronomyException {
        
        StringBuffer sp = new StringBuffer("select frequency_mhz, name from he ");
        sp.append(" where ");
        sp.append(" frequency_mhz between ");
        // Bounds are written as Java double text, so 86.0 and 90.5 produce between 86.0 and 90.5.
        // Reversed bounds select nothing and return an empty HEList.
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
                
                // Rows arrive already sorted by the order by clause, so the list keeps ascending
                // frequency order.
                HEList list = new HEList();
                while(rs.next()) {
                    list.add(HEFactory.getHE(rs));
                }
                return list;
                
            } catch (Throwable t) {
                throw new AstronomyException(
                        Code.ASTR000052,
                        t,
                        new Object[] {sql});
            }
            
        } finally {

            // Executes after the return as well as after an exception, releasing the connection,
            // statement and result set together; any of them may still be null here.
            ConnectionTools.close(conn, stmt, rs);
            
        }
        
        
    }
    
}
