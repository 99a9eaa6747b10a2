/*
 * Converts an XML HTTP response into Molecule objects. After the superclass call, it looks for a
 * molecules element in the result and maps each molecule child through MoleculeFactory.
 */
package org.obtarix.astronomy.data.molecule;

import java.io.InputStream;
import java.util.List;

import org.apache.log4j.Logger;
import org.obtarix.astronomy.net.runner.HttpResponseHandlerForXml;
import org.obtarix.dom.NodeAdaptor;

class LoadResponseHandler
	extends HttpResponseHandlerForXml<Molecule>
{
	protected Logger log = Logger.getLogger(getClass());

	public LoadResponseHandler()
	{
		super();
	}

	@Override
	public List<Molecule> response(InputStream response)
	{
		List<Molecule> matches = super.response(response);

		// If the molecules or molecule element is missing, the list is returned as the superclass
		// produced it rather than failing.
		if ( getResult().hasNodeAdaptor("molecules") )
		{
			NodeAdaptor molecules = getResult().getNodeAdaptor("molecules");

			if ( molecules.hasNodeAdaptor("molecule") )
			{
				List<NodeAdaptor> moleculeList = molecules.getNodeAdaptors("molecule");

				for (NodeAdaptor adaptor : moleculeList)
					matches.add(MoleculeFactory.getMolecule(adaptor));
			}
		}
		return matches;
	}
}
