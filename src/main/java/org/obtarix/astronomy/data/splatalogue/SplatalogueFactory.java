/*
 * Creates SplatalogueBean instances from explicit values or from an XML element wrapped in a
 * NodeAdaptor. The NodeAdaptor overload reads the text of each named child element and converts
 * the numbers with BigDecimalTools. It builds the nested line list and molecule with their own
 * factories. It then passes everything to the explicit overload, which sets each field on a new
 * bean.
 */
package org.obtarix.astronomy.data.splatalogue;

import java.math.BigDecimal;

import org.apache.log4j.Logger;
import org.obtarix.astronomy.data.linelist.LineList;
import org.obtarix.astronomy.data.linelist.LineListFactory;
import org.obtarix.astronomy.data.molecule.Molecule;
import org.obtarix.astronomy.data.molecule.MoleculeFactory;
import org.obtarix.astronomy.math.BigDecimalTools;
import org.obtarix.dom.NodeAdaptor;

public class SplatalogueFactory {
	
	private static Logger log = Logger.getLogger(SplatalogueFactory.class);
	
	public static SplatalogueBean getSplatalogue(
			String id,
			BigDecimal frequency, 
			BigDecimal eLower, 
			BigDecimal eUpper,
			BigDecimal sij,
			BigDecimal qc,
			BigDecimal qe, 
			LineList linelist, 
			Molecule molecule) {
		// This debug message leaves out the id, qc and qe arguments.
		log.debug("Enter: getSplatalogue("+frequency+","+eLower+","+eUpper+","+sij+","+linelist+","+molecule+")");	
		SplatalogueBean bean = new SplatalogueBean();
		bean.setId(id);
		bean.setFrequency(frequency);
		bean.setELower(eLower);
		bean.setEUpper(eUpper);
		bean.setSij(sij);
		bean.setLineList(linelist);
		bean.setMolecule(molecule);
		bean.setQc(qc);
		bean.setQe(qe);
		return bean;
	}	
	
	public static SplatalogueBean getSplatalogue(NodeAdaptor splatalogue) {
		log.debug("Enter: getSplatalogue("+splatalogue+")");	
		// The arguments must follow the explicit overload's parameter order: id, frequency, lower
		// energy, upper energy, sij, qc, qe, line list, molecule.
		return getSplatalogue(
				splatalogue.getNodeAdaptor("id").getValue(),				
				BigDecimalTools.getBigDecimal(splatalogue.getNodeAdaptor("ordered-frequency").getValue()),
				BigDecimalTools.getBigDecimalNullable(splatalogue.getNodeAdaptor("lower-state-energy-k").getValue()),
				BigDecimalTools.getBigDecimalNullable(splatalogue.getNodeAdaptor("upper-state-energy-k").getValue()),
				BigDecimalTools.getBigDecimalNullable(splatalogue.getNodeAdaptor("sij").getValue()),
				BigDecimalTools.getBigDecimalNullable(splatalogue.getNodeAdaptor("qc").getValue()),
				BigDecimalTools.getBigDecimalNullable(splatalogue.getNodeAdaptor("qe").getValue()),
				LineListFactory.getLineList(splatalogue.getNodeAdaptor("linelist")),
				MoleculeFactory.getMolecule(splatalogue.getNodeAdaptor("molecule")));
	}
	
}
