package org.obtarix.astronomy.credentials;

import org.apache.http.auth.UsernamePasswordCredentials;

/**
 * The user and password of the archive-index admin pages, read from the system properties
 * org.obtarix.astronomy.credentials.ArchiveIndexAdminCredentials.user
 * and org.obtarix.astronomy.credentials.ArchiveIndexAdminCredentials.password.
 */
public class ArchiveIndexAdminCredentials
	extends UsernamePasswordCredentials
{
	private static final long serialVersionUID = 1L;

	public ArchiveIndexAdminCredentials()
	{
		super(System.getProperty(ArchiveIndexAdminCredentials.class.getName() + ".user", ""),
			  System.getProperty(ArchiveIndexAdminCredentials.class.getName() + ".password", ""));
	}
}
