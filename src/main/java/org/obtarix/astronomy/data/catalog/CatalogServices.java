package org.obtarix.astronomy.data.catalog;

import org.obtarix.astronomy.lang.AstronomyException;

/**
 * Services for dealing with catalog information
 *
 */
public interface CatalogServices {

	/**
	 * Find Catalog objects that meet the criterion
	 * specified in the FindConstraints.
	 * 
	 * @param constraints the constraints used in the op
	 * @return the CatalogList matching the constraints 
	 * @throws AstronomyException upon error
	 */
	public CatalogList findByConstraints(FindConstraints constraints) 
	throws AstronomyException;
}
