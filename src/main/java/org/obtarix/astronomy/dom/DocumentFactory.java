/*
 * Parses an XML stream into a DOM Document with a new default builder on each call.
 */
package org.obtarix.astronomy.dom;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.lang.Code;
import org.w3c.dom.Document;

public class DocumentFactory
{
	/**
	 * Parses an XML document.
	 */
	public static Document getDocument(InputStream input)
	{
		try
		{
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(input);
		}
		catch (Exception e)
		{
			// Every failure, whether configuration, I/O or malformed XML, becomes ASTR000060,
			// whose message has no placeholder, so the cause carries the detail.
			throw new AstronomyException(Code.ASTR000060, e);
		}
	}
}
