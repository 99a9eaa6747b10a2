/*
 * Sets up the shared HTTP request runner with the line list services authorization scope and
 * credentials. It also keeps a resource path, built from a page name, for getResource.
 */
package org.obtarix.astronomy.net.runner;

import org.obtarix.astronomy.auth.LineListServicesAuthScope;
import org.obtarix.astronomy.credentials.LineServicesCredentials;
import org.obtarix.net.runner.HttpRequestRunner;

public class HttpRequestRunnerForLineListServices<M> extends
		HttpRequestRunner<M> {

	// ===========================================================================

	private String resource;

	// ===========================================================================

	public HttpRequestRunnerForLineListServices(String page) {
		super(new LineListServicesAuthScope(), new LineServicesCredentials());

		// The page is appended as given, so "find.php" yields
		// "/php/astrouser/linelists/services/find.php"; a leading slash in the page would double
		// the separator.
		this.resource = "/php/astrouser/linelists/services/" + page;
	}

	// ===========================================================================

	public String getResource() {
		return resource;
	}

}
