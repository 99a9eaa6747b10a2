package org.obtarix.astronomy.auth;

import org.apache.http.auth.AuthScope;

/**
 * The host and port of the line-list web services, read from the system properties
 * org.obtarix.astronomy.auth.LineListServicesAuthScope.host (default localhost)
 * and org.obtarix.astronomy.auth.LineListServicesAuthScope.port (default 80).
 */
public class LineListServicesAuthScope
	extends AuthScope
{
	public LineListServicesAuthScope()
	{
		super(System.getProperty(LineListServicesAuthScope.class.getName() + ".host", "localhost"),
			  Integer.getInteger(LineListServicesAuthScope.class.getName() + ".port", 80));
	}
}
