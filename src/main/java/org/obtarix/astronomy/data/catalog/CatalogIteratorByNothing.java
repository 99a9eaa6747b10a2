package org.obtarix.astronomy.data.catalog;

import java.util.NoSuchElementException;

/**
 * An iterator to be returned when the 
 * file that was intended to be operated on no longer exists.
 */
public class CatalogIteratorByNothing
implements CatalogIterator
{
	public boolean hasNext()
	{
		return false;
	}
	
	public Catalog next()
	{
		throw new NoSuchElementException(CatalogIteratorByNothing.class.getSimpleName() + " has nothing it can construct objects from.");
	}
	
	public void remove()
	{
		throw new UnsupportedOperationException();
	}
}
