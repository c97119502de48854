/*
 * Robolectric tests that drive the Artist and Tracks tabs, the biography screen, downloads and the
 * album view against a local HTTP server that StandIn installs as the JVM's proxy. Each test
 * launches MainActivity afresh, opens a tab, and polls with StandIn.waitFor until background
 * fetches have filled the list. A lost network is simulated by pointing the proxy at a port with
 * no listener. Assertions read Volley's private image URL, Robolectric's toast, dialog and
 * notification shadows, and files on external storage.
 */
package mivavia.com.malkoo.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import mivavia.com.malkoo.R;

/** Jobs 3 to 6 against the content stand-in: artists, a biography, the tracks and an album. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

	/**
	 * One album's folder under the server's data directory. The download test compares the saved
	 * file with the copy kept here.
	 */
	private static final String ALBUM = "audio/Nadeem_Sarwar/Mujhe_Paidal_Chalna_Vol26_2006/";

	private Activity activity;
	private ActionBar bar;

	@Before
	public void startApp() throws Exception {
		activity = StandIn.launch();
		bar = activity.getActionBar();
	}

	/** Opens a tab and waits until its list holds the given number of entries. */
	private AdapterView<?> loadTab(int tab, int entries) throws Exception {
		// Selecting a tab runs MainActivity.onTabSelected, which swaps that tab's fragment into
		// the container. Its list fills only after the fetch completes.
		bar.selectTab(bar.getTabAt(tab));
		return loadedList(entries);
	}

	private AdapterView<?> loadedList(int entries) throws Exception {
		StandIn.shown(activity);
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.list);
		// The count must match exactly, so a partly filled adapter keeps the loop waiting, and a
		// wrong expected count ends in StandIn's 15 second timeout.
		StandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == entries);
		return list;
	}

	/** The address a NetworkImageView was given, which Volley keeps to itself. */
	private static String imageUrl(View view) {
		return ReflectionHelpers.getField(view, "mUrl");
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void artistGridOpensABiographyAndBackShowsItAgainWithoutANewRequest() throws Exception {
		// Tab 1 is Artist, whose grid is expected to hold three artists.
		AdapterView<?> grid = loadTab(1, 3);
		View cell = grid.getAdapter().getView(0, null, grid);
		assertEquals("Nadeem_Sarwar", text(cell, R.id.title));
		// The address is built as AdapterForBiography builds it: base + biography/ + image name +
		// .png.
		assertEquals(WebUrls.urls[0] + "biography/nadeem_sarwar.png",
				imageUrl(cell.findViewById(R.id.thumbnail)));
		Fragment artists = StandIn.shown(activity);

		// Tapping a cell replaces the grid with Artist_Biography. Its progress dialog must close
		// once the fetch ends, before going back.
		grid.performItemClick(cell, 0, 0);
		assertTrue(StandIn.shown(activity) instanceof Artist_Biography);
		StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

		// Back, as the platform's Activity.onBackPressed does it; Robolectric's shadow only finishes.
		activity.getFragmentManager().popBackStackImmediate();
		// assertSame proves the very same fragment comes back from the back stack. The unchanged
		// count and the closed dialog show that no new load was started.
		assertSame(artists, StandIn.shown(activity));
		assertTrue(bar.isShowing());
		assertEquals(3, ((AdapterView<?>) activity.findViewById(R.id.list)).getAdapter().getCount());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void artistTapWithoutNetworkStaysOnTheGrid() throws Exception {
		AdapterView<?> grid = loadTab(1, 3);
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing the active network makes the tap show a toast and leave the grid in place.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		grid.performItemClick(null, 0, 0);
		assertEquals("No Internet connection", ShadowToast.getTextOfLatestToast());
		assertTrue(StandIn.shown(activity) instanceof Fragment_Biography);
	}

	@Test
	public void biographyShowsNameImageAndJustifiedText() throws Exception {
		AdapterView<?> grid = loadTab(1, 3);
		grid.performItemClick(null, 1, 1);
		// Another biography made before the tapped one shows leaves the tapped one its own artist.
		Artist_Biography.newInstance("3", WebUrls.urls[0] + "biography/hasan_mir.png");
		StandIn.shown(activity);
		TextView name = (TextView) activity.findViewById(R.id.textView1);
		// The name arrives from a background fetch, so the test waits until the TextView is
		// filled.
		StandIn.waitFor(() -> name.getText().length() > 0);
		assertEquals("Ali Raza", name.getText().toString());
		assertEquals(WebUrls.urls[0] + "biography/ali_raza.png",
				imageUrl(activity.findViewById(R.id.img)));
		// getLastLoadData returns the HTML passed to loadData. Justification is done by a CSS
		// text-align rule inside that HTML.
		String html = shadowOf((WebView) activity.findViewById(R.id.details)).getLastLoadData().data;
		assertTrue(html.contains("text-align:justify"));
		assertTrue(html.contains("Sample biography of Ali Raza"));
		// The biography screen hides the action bar.
		assertFalse(bar.isShowing());
	}

	@Test
	public void tracksListTheAlbumWithRowButtonsAndAskPlayOrDownload() throws Exception {
		// Tab 2 is Tracks, expected to list the album's three tracks.
		AdapterView<?> list = loadTab(2, 3);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Track One", text(row, R.id.Track));
		row.findViewById(R.id.ImgBtnDownload).performClick();
		// The row buttons' toasts join a fixed word and the track title with no space, so the text
		// is matched exactly.
		assertEquals("DownloadTrack One", ShadowToast.getTextOfLatestToast());
		row.findViewById(R.id.ImgBtnAdd).performClick();
		assertEquals("PlayLIstTrack One", ShadowToast.getTextOfLatestToast());

		// Tapping the row itself asks through an AlertDialog, whose negative button downloads, as
		// the next test shows.
		list.performItemClick(row, 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Do you want to Play or Download?", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void downloadOnlySavesTheTrackUnderAnOngoingNotification() throws Exception {
		AdapterView<?> list = loadTab(2, 3);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// The download waits in this executor, so that its notification can be seen while it runs.
		PausedExecutorService download = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(download);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		StandIn.idle();
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		// 42 is the id the download's notification is posted under. It is checked while the task
		// is held in the paused executor.
		assertEquals(42, notifications.getActiveNotifications()[0].getId());

		// Releasing the executor lets the download run to the end, and idle then delivers its
		// completion on the main thread.
		download.runAll();
		StandIn.idle();
		assertEquals("download is complete", ShadowToast.getTextOfLatestToast());
		// The saved name is the title with an underscore for the space. Its bytes must equal the
		// server's copy exactly.
		File saved = new File(Environment.getExternalStorageDirectory(), "Muharram App/RingTones/Track_One.mp3");
		assertArrayEquals(Files.readAllBytes(new File(StandIn.DATA, ALBUM + "Track_One.mp3").toPath()),
				Files.readAllBytes(saved.toPath()));
		Fragment_Ringtones tracks = (Fragment_Ringtones) StandIn.shown(activity);
		// The notification's RemoteViews are inflated to read the progress text. 100% is its last
		// update, and the empty active list shows it was then cancelled.
		View progress = tracks.obj.notification.contentView.apply(activity, null);
		assertEquals("100%", text(progress, R.id.progress));
		assertEquals(0, notifications.getActiveNotifications().length);
	}

	@Test
	public void downloadThatLosesTheNetworkSaysItFailed() throws Throwable {
		AdapterView<?> list = loadTab(2, 3);
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		withoutNetwork(() -> {
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			// Waits for any toast, since the failure is reported only after the background copy
			// errors.
			StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		});
		assertEquals("download failed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void failedTrackFetchLeavesTheListEmptyAndClosesTheDialog() throws Throwable {
		withoutNetwork(() -> {
			bar.selectTab(bar.getTabAt(2));
			StandIn.shown(activity);
			StandIn.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		});
		// A failed fetch never sets an adapter, so the list is left with none at all.
		assertNull(((AdapterView<?>) activity.findViewById(R.id.list)).getAdapter());
	}

	/** Runs the steps with the content service unreachable: the proxy's port is one that is closed. */
	private static void withoutNetwork(ThrowingRunnable steps) throws Throwable {
		// Saved so the finally block can restore the working port for the steps and tests that
		// follow.
		String proxyPort = System.getProperty("http.proxyPort");
		// Binding to port 0 picks a free port. Closing the socket at once leaves that port with no
		// listener, so connections through the proxy are refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		try {
			steps.run();
		} finally {
			System.setProperty("http.proxyPort", proxyPort);
		}
	}

	@Test
	public void albumViewListsTheAlbumUnderTheArtistAndPlaysATrack() throws Exception {
		String image = WebUrls.urls[0] + "biography/ali_raza.png";
		// The arguments are the image address, the artist folder and the album folder.
		Fragment album = Fragment_Album_View.newInstance(image, "Ali_Raza", "First_Recitals");
		// A second album made before the first shows leaves the first its own album.
		Fragment_Album_View.newInstance(WebUrls.urls[0] + "biography/nadeem_sarwar.png", "Nadeem_Sarwar", "Mujhe_Paidal_Chalna_Vol26_2006");
		// The album view has no tab, so it is placed into the container directly.
		activity.getFragmentManager().beginTransaction().replace(R.id.fragment_container, album).commit();
		// This album is expected to hold two tracks.
		AdapterView<?> list = loadedList(2);
		assertEquals("Ali Raza", text(activity.findViewById(android.R.id.content), R.id.textView1));
		assertEquals(image, imageUrl(activity.findViewById(R.id.img)));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Closing Track", text(row, R.id.Track));

		list.performItemClick(row, 0, 0);
		assertEquals("Please Wait Before Loading", ShadowToast.getTextOfLatestToast());
		// The address handed to mediaService is base + audio/ + artist folder + album folder +
		// title with underscores + .mp3.
		assertEquals(WebUrls.urls[0] + "audio/Ali_Raza/First_Recitals/Closing_Track.mp3",
				StandIn.deliverStartedService().getStringExtra("URL"));
	}
}
