package app.update;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a request's URL and reads the JSON answer into the given type.
 */
public class Fetcher {
	private static final String TAG = Fetcher.class.getName();

	/**
	 * Null when the fetch or the parse fails.
	 */
	public <T> T getResult(Request request, Class<T> type) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				// Each pass writes only the n bytes just read, so a short final read adds none of
				// the buffer's leftover bytes.
				for (int n; (n = in.read(buffer)) != -1; ) {
					body.write(buffer, 0, n);
				}
				return JSON.parseObject(body.toString("UTF-8"), type);
			} finally {
				// Runs once the body is read or the read fails, so the connection is released
				// either way.
				connection.disconnect();
			}
		} catch (Exception e) {
			Logger.error(TAG, "", e);
			return null;
		}
	}
}
