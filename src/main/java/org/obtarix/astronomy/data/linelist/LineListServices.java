/*
 * Lookup contract for line lists: fetch every list, or only those matching given identifiers,
 * failing with AstronomyException.
 */
package org.obtarix.astronomy.data.linelist;

import java.util.List;

import org.obtarix.astronomy.lang.AstronomyException;

public interface LineListServices
{
	LineListList findAll()
		throws AstronomyException;

	LineListList findByLineLists(List<String> lineListIds)
		throws AstronomyException;
}
