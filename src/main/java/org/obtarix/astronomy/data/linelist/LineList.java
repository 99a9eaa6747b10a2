/*
 * Read-only view of a line list, exposing only its identifier and name.
 */
package org.obtarix.astronomy.data.linelist;

public interface LineList
{
	public String getId();
	public String getName();
}
