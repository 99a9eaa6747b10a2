package org.obtarix.astronomy.auth;

import org.apache.http.auth.AuthScope;

/**
 * The host and port of the archive-index admin pages, read from the system properties
 * org.obtarix.astronomy.auth.ArchiveIndexAdminAuthScope.host (default localhost)
 * and org.obtarix.astronomy.auth.ArchiveIndexAdminAuthScope.port (default 80).
 */
public class ArchiveIndexAdminAuthScope
	extends AuthScope
{
	public ArchiveIndexAdminAuthScope()
	{
		super(System.getProperty(ArchiveIndexAdminAuthScope.class.getName() + ".host", "localhost"),
			  Integer.getInteger(ArchiveIndexAdminAuthScope.class.getName() + ".port", 80));
	}
}
