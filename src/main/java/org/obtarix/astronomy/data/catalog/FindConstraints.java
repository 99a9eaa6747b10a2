/*
 * Holds the search criteria for finding catalog records: optional line list and molecule text, a
 * calculated-frequency range, single energy-level and sij values, and min/max ranges for upper and
 * lower J, Ka and Kc. Most setters take raw strings, trim them with StringUtils.trimToNull, and
 * parse numbers through BigDecimalTools. The getters hand the stored values back to whatever
 * builds the query. Unset BigDecimal and String fields stay null, while the two frequency fields
 * start at 0.0.
 */
package org.obtarix.astronomy.data.catalog;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;
import org.obtarix.astronomy.math.BigDecimalTools;

/**
 * Class to represent the parameters used for finding records in the
 * database.
 */
public class FindConstraints
{
    private String lineList;
    private String molecule;
    /**
     * Frequency bounds are primitive doubles, so an unset range reads as 0.0 rather than null,
     * unlike the other numeric criteria.
     */
    private double calculatedFrequencyMin;
    private double calculatedFrequencyMax;
    /**
     * Each BigDecimal criterion stays null until its setter receives non-blank text, so null means
     * no constraint was given.
     */
    private BigDecimal energyLevel;
    private BigDecimal sij;
    private BigDecimal jUpMin;
    private BigDecimal jUpMax;
    private BigDecimal kaUpMin;
    private BigDecimal kaUpMax;
    private BigDecimal kcUpMin;
    private BigDecimal kcUpMax;
    private BigDecimal jLowMin;
    private BigDecimal jLowMax;
    private BigDecimal kaLowMin;
    private BigDecimal kaLowMax;
    private BigDecimal kcLowMin;
    private BigDecimal kcLowMax;

 
    public FindConstraints()
    {
    }
    
    /**
     * Both bounds must be non-blank for either to be stored, because trimToNull turns "" or
     * whitespace into null. For example, setKcLow("1", "") leaves both kcLowMin and kcLowMax as
     * they were, while a later call with two values overwrites the earlier pair.
     */
    public void setKcLow(String min, String max)
    {
        min = StringUtils.trimToNull(min);
        max = StringUtils.trimToNull(max);
        if (min != null && max != null)
        {
            kcLowMin = BigDecimalTools.getBigDecimal(min);
            kcLowMax = BigDecimalTools.getBigDecimal(max);
        }
    }

    public void setKaLow(String min, String max)
    {
        min = StringUtils.trimToNull(min);
        max = StringUtils.trimToNull(max);
        if (min != null && max != null)
        {
            kaLowMin = BigDecimalTools.getBigDecimal(min);
            kaLowMax = BigDecimalTools.getBigDecimal(max);
        }
    }

    public void setJLow(String min, String max)
    {
        min = StringUtils.trimToNull(min);
        max = StringUtils.trimToNull(max);
        if (min != null && max != null)
        {
            jLowMin = BigDecimalTools.getBigDecimal(min);
            jLowMax = BigDecimalTools.getBigDecimal(max);
        }
    }

    public void setKcUp(String min, String max)
    {
        min = StringUtils.trimToNull(min);
        max = StringUtils.trimToNull(max);
        if (min != null && max != null)
        {
            kcUpMin = BigDecimalTools.getBigDecimal(min);
            kcUpMax = BigDecimalTools.getBigDecimal(max);
        }
    }

    public void setKaUp(String min, String max)
    {
        min = StringUtils.trimToNull(min);
        max = StringUtils.trimToNull(max);
        if (min != null && max != null)
        {
            kaUpMin = BigDecimalTools.getBigDecimal(min);
            kaUpMax = BigDecimalTools.getBigDecimal(max);
        }
    }

    /**
     * This follows the same all-or-nothing rule as the other range setters: setJUp(" 2 ", "5")
     * stores 2 and 5 after trimming, while a blank in either argument stores neither.
     */
    public void setJUp(String min, String max)
    {
        min = StringUtils.trimToNull(min);
        max = StringUtils.trimToNull(max);
        if (min != null && max != null)
        {
            jUpMin = BigDecimalTools.getBigDecimal(min);
            jUpMax = BigDecimalTools.getBigDecimal(max);
        }
    }

    /**
     * A blank or null value leaves any previously stored sij in place rather than clearing it;
     * setEnergyLevel below behaves the same way.
     */
    public void setSij(String value)
    {
        value = StringUtils.trimToNull(value);
        if (value != null)
        {
            sij = BigDecimalTools.getBigDecimal(value);
        }
    }
    
    public void setEnergyLevel(String value)
    {
        value = StringUtils.trimToNull(value);
        if (value != null)
        {
            energyLevel = BigDecimalTools.getBigDecimal(value);
        }
    }
    
    /**
     * Unlike the other setters, this overload does not trim or blank-check its arguments. Both
     * strings go straight to BigDecimalTools.getBigDecimal, and the results are narrowed to
     * double, so any precision beyond a double is dropped.
     */
    public void setCalculatedFrequency(String min, String max)
    {
        calculatedFrequencyMin = BigDecimalTools.getBigDecimal(min).doubleValue();
        calculatedFrequencyMax = BigDecimalTools.getBigDecimal(max).doubleValue();
    }

    /**
     * This overload is for callers that already hold numeric bounds, and it stores them exactly as
     * given.
     */
    public void setCalculatedFrequency(double min, double max)
    {
        calculatedFrequencyMin = min;
        calculatedFrequencyMax = max;
    }

    /**
     * A blank molecule name is stored as null, so getMolecule returns null rather than an empty
     * string; setLineList below follows the same rule.
     */
    public void setMolecule(String molecule) 
    {
        this.molecule = StringUtils.trimToNull(molecule);
    }
    
    public void setLineList(String lineList)
    {
        this.lineList = StringUtils.trimToNull(lineList);
    }

    public double getCalculatedFrequencyMax()
    {
        return calculatedFrequencyMax;
    }

    public double getCalculatedFrequencyMin()
    {
        return calculatedFrequencyMin;
    }

    /**
     * The getters return the stored BigDecimal references directly, and these are null for
     * criteria that were never set.
     */
    public BigDecimal getEnergyLevel()
    {
        return energyLevel;
    }

    public BigDecimal getJLowMax()
    {
        return jLowMax;
    }

    public BigDecimal getJLowMin()
    {
        return jLowMin;
    }

    public BigDecimal getJUpMax()
    {
        return jUpMax;
    }

    public BigDecimal getJUpMin()
    {
        return jUpMin;
    }

    public BigDecimal getKaLowMax()
    {
        return kaLowMax;
    }

    public BigDecimal getKaLowMin()
    {
        return kaLowMin;
    }

    public BigDecimal getKaUpMax()
    {
        return kaUpMax;
    }

    public BigDecimal getKaUpMin()
    {
        return kaUpMin;
    }

    public BigDecimal getKcLowMax()
    {
        return kcLowMax;
    }

    public BigDecimal getKcLowMin()
    {
        return kcLowMin;
    }

    public BigDecimal getKcUpMax()
    {
        return kcUpMax;
    }

    public BigDecimal getKcUpMin()
    {
        return kcUpMin;
    }

    public String getLineList()
    {
        return lineList;
    }

    public String getMolecule()
    {
        return molecule;
    }

    public BigDecimal getSij()
    {
        return sij;
    }

    @Override
    public String toString() 
    {
        // Builds a one-line summary of every field, showing "null" for unset criteria and 0.0 for
        // an unset frequency range.
        return "[FindConstraints lineList=" + lineList
                + " ,molecule="+molecule
                + " ,calculatedFrequencyMin="+calculatedFrequencyMin
                + " ,calculatedFrequencyMax="+calculatedFrequencyMax
                + " ,energyLevel="+energyLevel
                + " ,sij="+sij
                + " ,jUpMin="+jUpMin
                + " ,jUpMax="+jUpMax
                + " ,kaUpMin="+kaUpMin
                + " ,kaUpMax="+kaUpMax
                + " ,kcUpMin="+kcUpMin
                + " ,kcUpMax="+kcUpMax
                + " ,jLowMin="+jLowMin
                + " ,jLowMax="+jLowMax
                + " ,kaLowMin="+kaLowMin
                + " ,kaLowMax="+kaLowMax
                + " ,kcLowMin="+kcLowMin
                + " ,kcLowMax="+kcLowMax
                + "]";
    }

}
