/*
 * Builds HTTP GET query URLs from key/value pairs, opens them with the standard URL connection and
 * returns the response body as a single string. Each public call appends its pairs to the base
 * address and hands the result to commonURLConnection, which does the reading. All methods are
 * synchronized on the instance, so requests through the shared getInstance object run one at a
 * time, while getNewInstance gives an object with its own lock.
 */
package com.zenmevik.core.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class HttpConnector {

	private static HttpConnector instance = new HttpConnector();

	public static HttpConnector getInstance() {
		if (instance == null) {
			instance = new HttpConnector();
		}
		return instance;
	}

	public static HttpConnector getNewInstance() {
		return new HttpConnector();
	}

	public static class ParameterPair implements Cloneable {
		public String key, value;

		@Override
		protected ParameterPair clone() throws CloneNotSupportedException {
			ParameterPair clone = new ParameterPair();
			clone.key = key;
			clone.value = value;
			return clone;
		}

	}

	/**
	 * Keys and values are inserted as given, each followed by '&'; for example base "b" with pair
	 * a=1 becomes "b?a=1&".
	 */
	public synchronized String simpleURLConnection(String baseUrl, ParameterPair... paramters) {
		String url = baseUrl + "?";
		for (ParameterPair param : paramters) {
			url += param.key + "=" + param.value + "&";
		}
		String retVal = commonURLConnection(url);
		return retVal;
	}

	/**
	 * Lines are joined without separators; on a malformed URL or read error the exception is
	 * printed and whatever was read so far, possibly an empty string, is returned.
	 */
	private synchronized String commonURLConnection(String url) {
		URL oracle = null;
		StringBuilder builder = new StringBuilder();
		BufferedReader in = null;
		try {
			oracle = new URL(url);
			URLConnection connection = oracle.openConnection();
			in = new BufferedReader(new InputStreamReader(connection.getInputStream()));

			String inputLine;
			while ((inputLine = in.readLine()) != null)
				builder.append(inputLine);

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null)
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return builder.toString();
	}

	/**
	 * Pairs from paramters come first, then extraParameter; a null extraParameter array throws
	 * when it is iterated.
	 */
	public synchronized String simpleURLConnection(String baseUrl, ParameterPair[] extraParameter,
			ParameterPair... paramters) {
		String url = baseUrl + "?";
		for (ParameterPair param : paramters) {
			url += param.key + "=" + param.value + "&";
		}
		for (ParameterPair param : extraParameter) {
			url += param.key + "=" + param.value + "&";
		}
		String retVal = commonURLConnection(url);
		return retVal;
	}

}
