/*
 * Robolectric tests of playback: tracks started from the Tracks tab, the player bar's pause and
 * resume, and the video screen. Started intents reach StandIn's single mediaService only when a
 * test calls StandIn.deliverStartedService. Idling the main looper then lets the shadow
 * MediaPlayer finish preparing and start. StandIn registers media info for each audio file, so the
 * shadow player accepts these addresses.
 */
package mivavia.com.malkoo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import mivavia.com.malkoo.R;

/** Jobs 7 to 9: the playback service, the player bar and the video screen. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

	/**
	 * Base address of one album's tracks, under the audio folder whose files StandIn registers.
	 */
	private static final String ALBUM = WebUrls.urls[0] + "audio/Nadeem_Sarwar/Mujhe_Paidal_Chalna_Vol26_2006/";

	private Activity activity;

	@Before
	public void startApp() throws Exception {
		activity = StandIn.launch();
	}

	private static int barIcon() {
		// The resource id the button's drawable was created from tells the play icon from the
		// pause icon.
		return shadowOf(Player_Fragment.btnPlay.getDrawable()).getCreatedFromResId();
	}

	/** Plays a track through the Tracks tab's playSong, and lets the service prepare it. */
	private MediaPlayer play(String url) throws Exception {
		ActionBar bar = activity.getActionBar();
		bar.selectTab(bar.getTabAt(2));
		// Idling runs the tab switch, so the Tracks fragment is in the container before playSong
		// is called on it.
		StandIn.idle();
		((Fragment_Ringtones) activity.getFragmentManager().findFragmentById(R.id.fragment_container)).playSong(0, url);
		StandIn.deliverStartedService();
		StandIn.idle();
		// The service's newest player, created by the delivered Audio command.
		return StandIn.service.player;
	}

	@Test
	public void playOnlyStreamsTheTrackInThePlaceOfTheLastAndTheBarShowsPause() throws Exception {
		ActionBar bar = activity.getActionBar();
		bar.selectTab(bar.getTabAt(2));
		StandIn.idle();
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(R.id.list);
		StandIn.waitFor(() -> list.getAdapter() != null);
		// Plays row 2, then row 0, so the second command must replace the first track's player.
		int[] rows = { 2, 0 };
		MediaPlayer[] players = new MediaPlayer[2];
		for (int i = 0; i < 2; i++) {
			list.performItemClick(list.getAdapter().getView(rows[i], null, list), rows[i], 0);
			// The neutral button is the play choice of the play-or-download dialog.
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
			StandIn.idle();
			// Delivering the intent runs onStartCommand, and the following idle lets the
			// asynchronous prepare finish so onPrepared starts playback.
			assertEquals("Audio", StandIn.deliverStartedService().getStringExtra("Status"));
			StandIn.idle();
			players[i] = StandIn.service.player;
		}
		assertEquals("Please Wait Before Loading", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
		assertEquals(R.drawable.btn_pause, barIcon());
		assertEquals(DataSource.toDataSource(ALBUM + "Track_One.mp3"), shadowOf(players[1]).getDataSource());
		assertTrue(players[1].isPlaying());
		// The first player was released when the second track started, which leaves its shadow in
		// END.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players[0]).getState());
	}

	@Test
	public void barPausesAndResumesTheServicesTrack() throws Exception {
		MediaPlayer player = play(ALBUM + "Track_One.mp3");
		assertTrue(player.isPlaying());
		// The click goes through Player_Fragment, which reaches this same player over its binding.
		Player_Fragment.btnPlay.performClick();
		assertFalse(player.isPlaying());
		assertEquals(R.drawable.btn_play, barIcon());
		Player_Fragment.btnPlay.performClick();
		assertTrue(player.isPlaying());
		assertEquals(R.drawable.btn_pause, barIcon());
	}

	@Test
	public void videoPlaysOncePreparedAndPausesTheAudio() throws Exception {
		MediaPlayer audio = play(ALBUM + "Track_One.mp3");
		String url = ALBUM + "Track_Three.mp3";
		Activity video = Robolectric.buildActivity(VideoViewStream.class,
				new Intent(activity, VideoViewStream.class).putExtra("url", url)).setup().get();
		// Opening the video screen sets the bar to the play icon and starts mediaService with
		// Status Video, which pauses the audio once delivered.
		assertEquals(R.drawable.btn_play, barIcon());
		assertEquals("Video", StandIn.deliverStartedService().getStringExtra("Status"));
		assertFalse(audio.isPlaying());

		ShadowVideoView videoView = shadowOf((VideoView) video.findViewById(R.id.myVideo));
		// Waits until the screen has set its prepared listener on the VideoView.
		StandIn.waitFor(() -> videoView.getOnPreparedListener() != null);
		assertEquals(url, videoView.getVideoURIString());
		Dialog buffering = ShadowDialog.getLatestDialog();
		assertTrue(buffering.isShowing());
		// Calling onPrepared directly, as the player would once ready, must close the buffering
		// dialog and start the video.
		videoView.getOnPreparedListener().onPrepared(null);
		assertFalse(buffering.isShowing());
		assertEquals(ShadowVideoView.START, videoView.getCurrentVideoState());
	}

	@Test
	public void videoThatFailsToPrepareClosesTheBufferingDialog() throws Exception {
		Activity video = Robolectric.buildActivity(VideoViewStream.class,
				new Intent(activity, VideoViewStream.class).putExtra("url", ALBUM + "Missing.mp4")).setup().get();
		ShadowVideoView videoView = shadowOf((VideoView) video.findViewById(R.id.myVideo));
		StandIn.waitFor(() -> videoView.getOnPreparedListener() != null);
		// An error reported before preparing must also close the buffering dialog, so it cannot
		// stay on screen.
		videoView.getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
