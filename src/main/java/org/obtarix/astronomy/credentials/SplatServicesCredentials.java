package org.obtarix.astronomy.credentials;

import org.apache.http.auth.UsernamePasswordCredentials;

/**
 * The user and password of the Splatalogue web services, read from the system properties
 * org.obtarix.astronomy.credentials.SplatServicesCredentials.user
 * and org.obtarix.astronomy.credentials.SplatServicesCredentials.password.
 */
public class SplatServicesCredentials
	extends UsernamePasswordCredentials
{
	private static final long serialVersionUID = 1L;

	public SplatServicesCredentials()
	{
		super(System.getProperty(SplatServicesCredentials.class.getName() + ".user", ""),
			  System.getProperty(SplatServicesCredentials.class.getName() + ".password", ""));
	}
}
