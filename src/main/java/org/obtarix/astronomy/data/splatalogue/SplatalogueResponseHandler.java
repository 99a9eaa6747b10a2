/*
 * Parses an XML response into Splatalogue entries, one for each splatalogue element under the
 * splatalogues element of the parsed result.
 */
package org.obtarix.astronomy.data.splatalogue;

import java.io.InputStream;
import java.util.List;

import org.obtarix.astronomy.net.runner.HttpResponseHandlerForXml;
import org.obtarix.dom.NodeAdaptor;

class SplatalogueResponseHandler extends HttpResponseHandlerForXml<Splatalogue> {

	public List<Splatalogue> response(InputStream response) {
		List<Splatalogue> matches = super.response(response);		
		// Both presence checks mean that a response with no splatalogues element, or an empty one,
		// returns the superclass list with nothing added instead of failing.
		if (getResult().hasNodeAdaptor("splatalogues")) {
			NodeAdaptor splatalogues = getResult().getNodeAdaptor("splatalogues");
			if (splatalogues.hasNodeAdaptor("splatalogue")) {
				List<NodeAdaptor> splatalogueList = splatalogues.getNodeAdaptors("splatalogue");
				for (NodeAdaptor adaptor : splatalogueList) {
					matches.add( SplatalogueFactory.getSplatalogue(adaptor) );
				}
			}
		}
		return matches;
	}
	
}
