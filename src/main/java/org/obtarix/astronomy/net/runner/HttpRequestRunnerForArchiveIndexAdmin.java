/*
 * Sets up the shared HTTP request runner with the archive index admin authorization scope and
 * credentials. It also records a resource path, built from a page name, that getResource returns.
 */
package org.obtarix.astronomy.net.runner;

import org.obtarix.astronomy.auth.ArchiveIndexAdminAuthScope;
import org.obtarix.astronomy.credentials.ArchiveIndexAdminCredentials;
import org.obtarix.net.runner.HttpRequestRunner;

public class HttpRequestRunnerForArchiveIndexAdmin<M> extends
		HttpRequestRunner<M> {

	// ===========================================================================

	private String resource;

	// ===========================================================================

	public HttpRequestRunnerForArchiveIndexAdmin(String page) {
		super(new ArchiveIndexAdminAuthScope(),
				new ArchiveIndexAdminCredentials());

		// The page is concatenated with no separator or encoding, so "list.php" gives
		// "/php/astrouser/archive_index/admin/list.php".
		this.resource = "/php/astrouser/archive_index/admin/" + page;
	}

	// ===========================================================================

	public String getResource() {
		return resource;
	}
}
