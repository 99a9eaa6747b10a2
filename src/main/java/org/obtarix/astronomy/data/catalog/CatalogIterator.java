/*
 * Marks iterators that yield Catalog entries from some catalog source.
 */
package org.obtarix.astronomy.data.catalog;

import java.util.Iterator;

public interface CatalogIterator
extends Iterator<Catalog>
{

}
