package org.obtarix.astronomy.credentials;

import org.apache.http.auth.UsernamePasswordCredentials;

/**
 * The user and password of the line-list web services, read from the system properties
 * org.obtarix.astronomy.credentials.LineServicesCredentials.user
 * and org.obtarix.astronomy.credentials.LineServicesCredentials.password.
 */
public class LineServicesCredentials
	extends UsernamePasswordCredentials
{
	private static final long serialVersionUID = 1L;

	public LineServicesCredentials()
	{
		super(System.getProperty(LineServicesCredentials.class.getName() + ".user", ""),
			  System.getProperty(LineServicesCredentials.class.getName() + ".password", ""));
	}
}
