package mivavia.com.malkoo.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import mivavia.com.malkoo.R;
import standin.ContentServer;

/**
 * Starts the content stand-in once as this JVM's HTTP proxy, and plays the device's part:
 * media info for each audio file of the stand-in, so that the shadow MediaPlayer can play it, and
 * one mediaService that the app's bindings reach and its started intents are handed to.
 */
final class StandIn {

	/**
	 * Relative to the directory the tests run in.
	 */
	static final File DATA = new File("stubs/data");
	private static HttpServer server;

	static mediaService service;

	/** The stand-in, then the app as it starts. */
	static Activity launch() throws IOException {
		start();
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What the fragment container shows once the work pending on the main thread has run. */
	static Fragment shown(Activity activity) {
		idle();
		return activity.getFragmentManager().findFragmentById(R.id.fragment_container);
	}

	private static synchronized void start() throws IOException {
		// Server and proxy are set once per JVM; media info and the service are set up again on
		// each launch.
		if (server == null) {
			server = ContentServer.start(0, DATA);
			System.setProperty("http.proxyHost", "127.0.0.1");
			// All of the app's HTTP goes through this proxy, so addresses built from WebUrls reach
			// ContentServer.
			System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		}
		registerMedia(new File(DATA, "audio"), WebUrls.urls[0] + "audio/");
		Application app = RuntimeEnvironment.getApplication();
		// A new service on each launch. bindService returns its binder, so Player_Fragment and the
		// tests share one service.
		service = Robolectric.setupService(mediaService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, mediaService.class),
				service.onBind(null));
	}

	/** Hands the intent the app last started mediaService with to the service. */
	static Intent deliverStartedService() {
		List<Intent> started = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
		// Only the last started intent is delivered; earlier ones are skipped, and an empty list
		// throws.
		Intent intent = started.get(started.size() - 1);
		service.onStartCommand(intent, 0, 1);
		return intent;
	}

	private static void registerMedia(File dir, String url) {
		// Each file is registered under url plus its path, e.g. audio/A/x.mp3 under url +
		// "A/x.mp3", as 1000 ms long and prepared with no delay.
		for (File file : dir.listFiles()) {
			if (file.isDirectory()) {
				registerMedia(file, url + file.getName() + "/");
			} else {
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url + file.getName()),
						new ShadowMediaPlayer.MediaInfo(1000, 0));
			}
		}
	}

	/** Runs the main looper until the app's background work has delivered what is awaited. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls every 20 ms for up to 15 s, idling the main looper so that posted results run.
		for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean(); Thread.sleep(20)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			idle();
		}
		// One last idle, so that work posted by the step that met the condition also runs.
		idle();
	}
}
