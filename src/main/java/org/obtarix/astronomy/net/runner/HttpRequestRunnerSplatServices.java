/*
 * Sets up the shared HTTP request runner with the splat services authorization scope and
 * credentials. It also stores a resource path, built from a page name, that getResource returns.
 */
package org.obtarix.astronomy.net.runner;

import org.obtarix.astronomy.auth.SplatServicesAuthScope;
import org.obtarix.astronomy.credentials.SplatServicesCredentials;
import org.obtarix.net.runner.HttpRequestRunner;

public class HttpRequestRunnerSplatServices<M> extends HttpRequestRunner<M> {

	// ===========================================================================

	private String resource;

	// ===========================================================================

	public HttpRequestRunnerSplatServices(String page) {
		super(new SplatServicesAuthScope(), new SplatServicesCredentials());

		// Plain concatenation, so "query.php" becomes "/php/astrouser/splat/services/query.php".
		this.resource = "/php/astrouser/splat/services/" + page;
	}

	// ===========================================================================

	public String getResource() {
		return resource;
	}
}
