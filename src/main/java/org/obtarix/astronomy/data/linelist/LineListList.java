/*
 * Concrete ArrayList type for LineList results, with a constructor that takes an initial capacity.
 */
package org.obtarix.astronomy.data.linelist;

import java.util.ArrayList;

public class LineListList
	extends ArrayList<LineList>
{
	private static final long
		serialVersionUID = 13489756344768902L;

	public LineListList()
	{
		super();
	}

	public LineListList(int size)
	{
		super(size);
	}
}
