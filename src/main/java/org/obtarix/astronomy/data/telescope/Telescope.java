package org.obtarix.astronomy.data.telescope;

/**
 * The telescope that observed a source.
 */
public interface Telescope
{

   public String getName();

}
