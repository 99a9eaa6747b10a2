package org.obtarix.astronomy.data.catalog;

/**
 * A Default instance implementation of the CatalogFactory 
 * class. This implementation simply returns CatalogBean instances.
 * 
 */
class CatalogFactoryDefault
	extends CatalogFactory
{
	
}
