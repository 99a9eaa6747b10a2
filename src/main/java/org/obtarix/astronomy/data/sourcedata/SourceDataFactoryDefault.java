/*
 * Default factory, used when no subclass is configured or loading fails.
 */
package org.obtarix.astronomy.data.sourcedata;

class SourceDataFactoryDefault
	extends SourceDataFactory
{
}
