package org.obtarix.astronomy.data.h;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.math.BigDecimalTools;
import org.obtarix.astronomy.util.split.StringSplitterDecorator;

public class HFactory {


    private static Logger log = 
                Logger.getLogger(HFactory.class);
    
    
    /**
     * Get a H based on the given values.
     * @param frequency The frequency of the line.
     * @param name The name of the molecule.
     * @return A H based on the given values.
     */
    public static H getH(
            final double frequency, 
            final String name) {
        
        log.debug("Enter: getH(" + frequency + "," + name + ")");
        
        HBean bean = new HBean();
        bean.setFrequency(BigDecimalTools.getBigDecimal(frequency));
        bean.setName(name);

        return bean;
    }

    
    /**
     * Gets a H based on the information in
     * the result set.
     * @param resultSet The result set.
     * @return A H based on the information in
     * the result set.
     */
    public static H getH(
            final ResultSet resultSet) 
                throws SQLException {
        
        log.debug("Enter: getH(" + resultSet + ")");
        
        HBean bean = new HBean();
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
     * @return A H based on the given parameters.
     * 
     * @throws AstronomyException
     */
    public static H getH(
            final int lineNumber,
            final String lineOfData,
            final char deliminator) 
                throws AstronomyException {
        
        log.debug("Enter: getH(" + lineNumber + "," + deliminator + "," + lineOfData + ")");
        
        StringSplitterDecorator tokens = new StringSplitterDecorator(lineOfData, deliminator);
        
        HBean bean = new HBean();

        bean.setFrequency(tokens.getBigDecimal("frequency"));
        bean.setName(tokens.getNullString("name"));
        
        return bean;
        
    }
    
    
}
