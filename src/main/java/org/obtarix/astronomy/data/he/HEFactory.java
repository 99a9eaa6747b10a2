package org.obtarix.astronomy.data.he;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.math.BigDecimalTools;
import org.obtarix.astronomy.util.split.StringSplitterDecorator;

public class HEFactory {


    private static Logger log = 
                Logger.getLogger(HEFactory.class);
    
    
    /**
     * Get a HE based on the given values.
     * @param frequency The frequency of the line.
     * @param name The name of the molecule.
     * @return A HE based on the given values.
     */
    public static HE getHE(
            final double frequency, 
            final String name) {
        
        log.debug("Enter: getHE(" + frequency + "," + name + ")");
        
        HEBean bean = new HEBean();
        bean.setFrequency(BigDecimalTools.getBigDecimal(frequency));
        bean.setName(name);

        return bean;
    }

    
    /**
     * Gets a HE based on the information in
     * the result set.
     * @param resultSet The result set.
     * @return A HE based on the information in
     * the result set.
     */
    public static HE getHE(
            final ResultSet resultSet) 
                throws SQLException {
        
        log.debug("Enter: getHE(" + resultSet + ")");
        
        HEBean bean = new HEBean();
        bean.setFrequency(BigDecimalTools.getBigDecimal(
                resultSet.getString("frequency_mhz")));
        bean.setName(resultSet.getString("name"));
        
        return bean;
    }    

    
    /**
     * <pre>
     * 
     * Parses a line with the columns:
     *   frequency (MHz)
     *   name
     * 
     * </pre>
     * 
     * @param lineNumber The line number.  This is used
     *     for error reporting.   
     *     
     * @param lineOfData The line of data to parse out
     *     of target.
     *     
     * @param deliminator The file deliminator.
     * 
     * @return A HE based on the given parameters.
     * 
     * @throws AstronomyException
     */
    public static HE getHE(
            final int lineNumber,
            final String lineOfData,
            final char deliminator) 
                throws AstronomyException {
        
        log.debug("Enter: getHE(" + lineNumber + "," + deliminator + "," + lineOfData + ")");
        
        StringSplitterDecorator tokens = new StringSplitterDecorator(lineOfData, deliminator);
        
        HEBean bean = new HEBean();

        bean.setFrequency(tokens.getBigDecimal("frequency"));
        bean.setName(tokens.getNullString("name"));
        
        return bean;
        
    }
    
    
}
