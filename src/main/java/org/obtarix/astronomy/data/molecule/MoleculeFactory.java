/*
 * Creates Molecule beans from two sources. One is a tab-delimited text line whose fields are
 * looked up by column name through StringSplitterDecorator; the other is an XML node adaptor. Both
 * paths fill a MoleculeBean through its setters, which replace nulls and rewrite entity names.
 */
package org.obtarix.astronomy.data.molecule;

import org.apache.log4j.Logger;
import org.obtarix.astronomy.lang.AstronomyException;
import org.obtarix.astronomy.util.split.StringSplitterDecorator;
import org.obtarix.dom.NodeAdaptor;

public class MoleculeFactory 
{
	public static Molecule getMolecule(int lineNumber,
										  String tabDelimitedData)
		throws AstronomyException
	{
		log.debug("Enter: getMoleculeInstance(lineNumber, tabDelimitedData)");
		
		log.debug("Line# " + lineNumber);
		log.debug("Line: \"" + tabDelimitedData + "\"");
		
		// Fields are read by the names ID, NAME, DESCRIPTION and SPLAT_ID; the line number is only
		// logged.
		StringSplitterDecorator tokens = new StringSplitterDecorator(tabDelimitedData, '\t');
		
		MoleculeBean bean = new MoleculeBean();
				
		bean.setId(tokens.getString("ID"));
		bean.setName(tokens.getString("NAME"));
		bean.setDescription(tokens.getString("DESCRIPTION"));
		bean.setSplatId(tokens.getString("SPLAT_ID"));
		
		return bean;
	}
	
	public static Molecule getMolecule(NodeAdaptor moleculeNode)
	{
		log.debug("Enter: getMoleculeInstance(NodeAdaptor)");
				
		MoleculeBean bean = new MoleculeBean();
		
		bean.setId(moleculeNode.getNodeAdaptor("id").getValue());
		// Name and description both come from the name element: its text child gives the plain
		// name and its html child gives the description.
		bean.setName(moleculeNode.getNodeAdaptor("name").getNodeAdaptor("text").getValue());
		bean.setDescription(moleculeNode.getNodeAdaptor("name").getNodeAdaptor("html").getValue());
		bean.setSplatId(moleculeNode.getNodeAdaptor("splat-id").getValue());
		
		return bean;
	}
	
	private static Logger log = Logger.getLogger(MoleculeFactory.class);
}
