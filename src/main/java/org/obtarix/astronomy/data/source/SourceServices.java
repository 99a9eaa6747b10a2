/*
 * Lookup of sources, either all of them or those for a list of client ids.
 */
package org.obtarix.astronomy.data.source;

import java.util.List;

import org.obtarix.astronomy.lang.AstronomyException;

public interface SourceServices
{

   public SourceList findAll()
      throws AstronomyException;

   public SourceList findByClient(List<String> clientIds)
      throws AstronomyException;

}
