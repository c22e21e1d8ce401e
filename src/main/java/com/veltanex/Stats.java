package com.veltanex;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reports a picture download to the content server, which ranks the recommended pictures by these
 * counts. It has no Context to read the server setting with, so it keeps its own address.
 */
public class Stats {

	static final String DOWNLOADS = "http://localhost:8765/downloads";

	/**
	 * Blocks until the server answers, so call it off the main thread; a failure is only printed.
	 */
	public static void increamentDownloads(int server_id) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(DOWNLOADS).openConnection();
			connection.setRequestMethod("POST");
			// setDoOutput is needed before getOutputStream can send a body. The body is, for
			// example, "server_id=5006".
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(("server_id=" + server_id).getBytes("UTF-8"));
			out.close();
			// Reading the response code waits for the server's reply.
			System.out.println("Download counted " + connection.getResponseCode());
			connection.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
