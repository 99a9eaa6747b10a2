package org.obtarix.astronomy.data.slaim;

import org.obtarix.astronomy.lang.AstronomyException;

/**
 * Parses SLAIM input and inserts the rows into the database.  No beans are created or returned.
 */
public interface SlaimServices
{

   public void truncate()
      throws AstronomyException;

   public void insert(LineToParse ltp)
      throws AstronomyException;

}
