package org.obtarix.astronomy.auth;

import org.apache.http.auth.AuthScope;

/**
 * The host and port of the Splatalogue web services, read from the system properties
 * org.obtarix.astronomy.auth.SplatServicesAuthScope.host (default localhost)
 * and org.obtarix.astronomy.auth.SplatServicesAuthScope.port (default 80).
 */
public class SplatServicesAuthScope
	extends AuthScope
{
	public SplatServicesAuthScope()
	{
		super(System.getProperty(SplatServicesAuthScope.class.getName() + ".host", "localhost"),
			  Integer.getInteger(SplatServicesAuthScope.class.getName() + ".port", 80));
	}
}
