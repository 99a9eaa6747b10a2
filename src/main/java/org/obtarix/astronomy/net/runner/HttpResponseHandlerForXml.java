/*
 * Parses an XML HTTP response into a DOM and keeps its "result" node for callers. Any errors
 * recorded under that node are raised as an AstronomyException. On success it returns an empty
 * list, so callers read data through getResult after response returns.
 */
package org.obtarix.astronomy.net.runner;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.obtarix.astronomy.data.error.ErrorFactory;
import org.obtarix.astronomy.data.error.ErrorList;
import org.obtarix.astronomy.dom.DocumentFactory;
import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.lang.Code;
import org.obtarix.dom.NodeAdaptor;
import org.obtarix.net.runner.HttpResponseHandler;
import org.w3c.dom.Document;

public class HttpResponseHandlerForXml<M> implements HttpResponseHandler<M> {

	// ===========================================================================

	private NodeAdaptor result;

	// ===========================================================================

	private HttpResponseHandlerForXml<M> setResult(NodeAdaptor root) {
		// Each call replaces the stored node with the one taken from the newly parsed root.
		this.result = root.getNodeAdaptor("result");
		return this;
	}

	/**
	 * Null until response has run.
	 */
	public NodeAdaptor getResult() {
		return result;
	}

	// ===========================================================================

	@Override
	public List<M> response(InputStream response) {

		Document document = DocumentFactory.getDocument(response);

		NodeAdaptor root = new NodeAdaptor(document);

		setResult(root);

		// This must follow setResult because the errors are read from the stored result node.
		ErrorList errors = ErrorFactory.getErrors(getResult());

		if ( errors.size() > 0 ) {
			// The whole error list's string form becomes the message, so every reported error
			// appears at once.
			throw new AstronomyException(Code.ASTR000053, errors.toString());
		}

		return new ArrayList<M>();
	}

}
