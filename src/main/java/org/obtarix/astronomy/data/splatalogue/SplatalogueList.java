/*
 * ArrayList of Splatalogue entries, used as the result type of frequency searches.
 */
package org.obtarix.astronomy.data.splatalogue;

import java.util.ArrayList;

public class SplatalogueList extends ArrayList<Splatalogue> {

	private static final long serialVersionUID = -7167993422595604448L;
	
}
