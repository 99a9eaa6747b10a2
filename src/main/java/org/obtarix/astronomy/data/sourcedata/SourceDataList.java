/*
 * Named list type returned by every SourceDataServices lookup.
 */
package org.obtarix.astronomy.data.sourcedata;

import java.util.ArrayList;

public class SourceDataList
	extends ArrayList<SourceData>
{
	private static final long serialVersionUID = 7167997673490564448L;
}
