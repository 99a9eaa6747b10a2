/*
 * Stand-in for the maker's general library org.obtarix.*, which cannot be had:
 * a small working replacement holding only the members that this project calls.
 */
package org.obtarix.net.runner;

import java.io.InputStream;
import java.util.List;

/**
 * Turns the body of an HTTP response into objects.
 */
public interface HttpResponseHandler<M>
{
	List<M> response(InputStream response);
}
