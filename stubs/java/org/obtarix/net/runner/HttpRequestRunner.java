/*
 * Stand-in for the maker's general library org.obtarix.*, which cannot be had:
 * a small working replacement holding only the members that this project calls.
 */
package org.obtarix.net.runner;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.obtarix.io.InputOutputException;

/**
 * Sends a GET to the host and port of an AuthScope, with its credentials
 * (HTTP Basic), and hands the body of the answer to a response handler.
 */
public class HttpRequestRunner<M>
{
	private AuthScope authScope;
	private Credentials credentials;
	private List<String> parameters = new ArrayList<String>();

	public HttpRequestRunner(AuthScope authScope, Credentials credentials)
	{
		this.authScope = authScope;
		this.credentials = credentials;
	}

	/**
	 * Adds the value for the next "=?" of the query.
	 */
	public void addParameter(String parameter)
	{
		parameters.add(parameter);
	}

	/**
	 * @param query A resource, optionally followed by "?" and name=value pairs
	 *     whose value "?" takes the next parameter.
	 */
	public List<M> get(String query, HttpResponseHandler<M> handler)
	{
		String url = "http://" + authScope.getHost() + ":" + authScope.getPort() + fillIn(query);
		BasicCredentialsProvider provider = new BasicCredentialsProvider();
		provider.setCredentials(authScope, credentials);
		try (CloseableHttpClient client = HttpClients.custom().setDefaultCredentialsProvider(provider).build();
			 CloseableHttpResponse response = client.execute(new HttpGet(url)))
		{
			int status = response.getStatusLine().getStatusCode();
			if (status != 200)
			{
				throw new InputOutputException("GET " + url + " answered " + response.getStatusLine(), null);
			}
			return handler.response(response.getEntity().getContent());
		}
		catch (IOException e)
		{
			throw new InputOutputException("GET " + url + " failed", e);
		}
	}

	private String fillIn(String query)
	{
		int start = query.indexOf('?');
		if (start < 0)
		{
			return query;
		}
		Iterator<String> values = parameters.iterator();
		StringBuilder sp = new StringBuilder(query.substring(0, start));
		char separator = '?';
		for (String pair : query.substring(start + 1).split("&"))
		{
			if (pair.endsWith("=?"))
			{
				String value = values.next();
				pair = encode(pair.substring(0, pair.length() - 2)) + "=" + (value == null ? "" : encode(value));
			}
			if (pair.length() > 0)
			{
				sp.append(separator).append(pair);
				separator = '&';
			}
		}
		return sp.toString();
	}

	private static String encode(String value)
	{
		return URLEncoder.encode(value, StandardCharsets.UTF_8);
	}
}
