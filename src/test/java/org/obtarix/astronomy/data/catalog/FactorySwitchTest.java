package org.obtarix.astronomy.data.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;
import org.obtarix.astronomy.data.source.Source;
import org.obtarix.astronomy.data.source.SourceFactory;
import org.obtarix.astronomy.data.sourcedata.SourceData;
import org.obtarix.astronomy.data.sourcedata.SourceDataFactory;

/**
 * Each factory takes the subclass that a system property names,
 * and its default where the name is no such subclass. A factory chooses once
 * a JVM, and this class has a JVM of its own.
 */
public class FactorySwitchTest
{
	/**
	 * A bean class of its own shows which factory built the catalog.
	 */
	static class MarkedCatalogBean extends CatalogBean
	{
	}

	public static class MarkingCatalogFactory extends CatalogFactory
	{
		@Override
		protected CatalogBean getCatalogBean()
		{
			return new MarkedCatalogBean();
		}
	}

	@BeforeClass
	public static void chooseFactories()
	{
		// Set before any factory is first used, because each factory chooses only once in the JVM.
		System.setProperty(CatalogFactory.class.getName(), MarkingCatalogFactory.class.getName());
		// A missing class and a class that is no factory must both leave the default in use.
		System.setProperty(SourceFactory.class.getName(), "org.obtarix.astronomy.NoSuchFactory");
		System.setProperty(SourceDataFactory.class.getName(), String.class.getName());
	}

	@Test
	public void factoriesFollowTheSystemProperties()
	{
		Catalog catalog = CatalogFactory.getCatalog(1, "CO\t115271.2\t115271.2");
		assertTrue(catalog instanceof MarkedCatalogBean);
		assertEquals("CO", catalog.getMolecule());

		Source source = SourceFactory.getSource(1, "s1\tOrion\t9.0\tSMT\tK", '\t');
		assertEquals("SMT", source.getTelescope().getName());
		SourceData data = SourceDataFactory.getSourceData(1, "100.0\t0.5\tA", '\t');
		assertEquals(new BigDecimal("0.5"), data.getIntensity());
	}
}
