/*
 * `SourceFactory` with no overrides, used when no usable factory class is configured.
 */
package org.obtarix.astronomy.data.source;

class SourceFactoryDefault extends SourceFactory
{

}
