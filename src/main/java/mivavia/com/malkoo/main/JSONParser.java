package mivavia.com.malkoo.main;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;

/**
 * Fetches a JSON object over HTTP. Runs on a background thread.
 */
public class JSONParser {

	/**
	 * Returns the body as a JSONObject, or null when the fetch or the parse fails.
	 */
	public JSONObject getJSONFromUrl(String url) {
		try (InputStream is = new URL(url).openStream()) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// Reads to end of stream in 8 KiB chunks. The whole body is held in memory before
			// parsing.
			for (int n; (n = is.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			// Decoded as UTF-8 whatever charset the server declares.
			return new JSONObject(body.toString("UTF-8"));
		} catch (Exception e) {
			Log.e("JSON Parser", "Error fetching " + url, e);
			return null;
		}
	}
}
