package org.obtarix.astronomy.data.catalog;

/**
 * One page of data results for a particular query.
 *
 */
public interface CatalogList
{
	public int getSize();
	public CatalogIterator getIterator();

	/**
	 * Remove the file on disk (if there is one) and remove the data from all of the iterators from this list.
	 * Any iterators that were given out before this method was called should be considered invalid.
	 */
	public void clear();
}
