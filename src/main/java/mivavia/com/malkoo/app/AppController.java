package mivavia.com.malkoo.app;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;

import java.io.File;

/**
 * The application: one Volley request queue and one image loader for every screen.
 */
public class AppController extends Application {

	private static AppController mInstance;
	private RequestQueue mRequestQueue;
	private ImageLoader mImageLoader;

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this has run.
		mInstance = this;
	}

	public static synchronized AppController getInstance() {
		return mInstance;
	}

	/**
	 * Built on first use and started once; later calls reuse the same queue.
	 */
	private RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			// Built by hand: Volley.newRequestQueue also links AndroidHttpClient, which SDK 35
			// no longer has.
			mRequestQueue = new RequestQueue(new DiskBasedCache(new File(getCacheDir(), "volley")),
					new BasicNetwork(new HurlStack()));
			mRequestQueue.start();
		}
		return mRequestQueue;
	}

	/**
	 * Bitmaps stay in a small in-memory cache, so a grid scrolled back shows them at once.
	 */
	public ImageLoader getImageLoader() {
		if (mImageLoader == null) {
			mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
				// LruCache counts entries here, not bytes: at most 20 bitmaps, keyed by the string
				// ImageLoader passes.
				private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

				public Bitmap getBitmap(String url) {
					return cache.get(url);
				}

				public void putBitmap(String url, Bitmap bitmap) {
					cache.put(url, bitmap);
				}
			});
		}
		return mImageLoader;
	}

	public <T> void addToRequestQueue(Request<T> req) {
		getRequestQueue().add(req);
	}
}
