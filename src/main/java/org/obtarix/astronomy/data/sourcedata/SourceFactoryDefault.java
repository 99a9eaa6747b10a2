package org.obtarix.astronomy.data.sourcedata;

class SourceFactoryDefault
	extends SourceDataFactory
{
}
