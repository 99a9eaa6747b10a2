/*
 * Concrete ArrayList type that holds the Molecule results returned by MoleculeServices.
 */
package org.obtarix.astronomy.data.molecule;

import java.util.ArrayList;

public class MoleculeList
	extends ArrayList<Molecule>
{
	private static final long serialVersionUID = -7167993422595604448L;
}
