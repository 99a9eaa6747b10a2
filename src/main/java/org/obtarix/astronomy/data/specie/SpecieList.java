/*
 * Plain ArrayList of Specie that gives species query results their own type.
 */
package org.obtarix.astronomy.data.specie;

import java.util.ArrayList;

public class SpecieList extends ArrayList<Specie> {
	private static final long serialVersionUID = 1L;
}
