/*
 * Performs one blocking form POST and returns the whole response body as UTF-8 text. It
 * URL-encodes the params into the body, writes the body, reads the answer until the end of the
 * stream and always disconnects. HttpCenter calls it only from its worker thread.
 */
package com.calberio.pay.http;

import android.content.Context;

import com.calberio.pay.entity.HttpStatusEntity;
import com.calberio.pay.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpHelper {
	/**
	 * Used for both connecting and reading, so a silent server ends the call with a timeout
	 * exception after 15 s at each stage.
	 */
	private static final int TIMEOUT = 15 * 1000;

	/**
	 * Posts the params as a form to domain + path and waits for the answer, so call it off the
	 * main thread. Throws when the server cannot be reached or answers with an error status.
	 */
	public static HttpStatusEntity requestByHttpPost(Context context, String domain, String path,
			HashMap<String, String> params) throws IOException {
		StringBuilder form = new StringBuilder();
		// The HashMap's iteration order sets the order of fields in the body.
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
		}
		LogUtil.d("requestByHttpPost " + domain + path + " " + form);

		// The domain and path are joined as they are, so the domain must end with "/" or the path
		// runs into the host name.
		HttpURLConnection connection = (HttpURLConnection) new URL(domain + path).openConnection();
		try {
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();

			// For a status of 400 or above, getInputStream throws, so the caller gets an
			// IOException instead of the error body.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				body.write(buffer, 0, read);
			}
			in.close();
			return new HttpStatusEntity(body.toString("UTF-8"));
		} finally {
			// Runs on success and on every exception.
			connection.disconnect();
		}
	}
}
