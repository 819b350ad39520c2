package com.galretia.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one request to a URL and keeps the response body as text.
 */
public class RestHttpClient {
	public enum RequestMethod { GET, POST }

	private String url;
	private String response;

	public RestHttpClient(String url) {
		this.url = url;
	}

	/**
	 * Throws when the server cannot be reached or answers with anything but 2xx; the response
	 * then stays null.
	 */
	public void Execute(RequestMethod method) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod(method.name());
			if (method == RequestMethod.POST) {
				conn.setDoOutput(true);
				// A POST sends an empty body; the output stream is closed before the response code
				// is asked for.
				conn.getOutputStream().close();
			}
			int code = conn.getResponseCode();
			// Any code outside 200 to 299, such as 404, throws before the body is read. response
			// then keeps its last value, which is null before any success.
			if (code < 200 || code > 299) {
				throw new IOException("HTTP " + code + " from " + url);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int length;
			while ((length = in.read(buffer)) > 0) {
				body.write(buffer, 0, length);
			}
			in.close();
			// Decoded as UTF-8, whatever charset the server names.
			response = body.toString("UTF-8");
		} finally {
			// Runs on every path, the throwing ones too.
			conn.disconnect();
		}
	}

	public String getResponse() {
		return response;
	}
}
