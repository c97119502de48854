/*
 * Binds to mediaService for the fragment's lifetime and wires the bar's button to pause or resume
 * that service's MediaPlayer, swapping the icon to match. The binding opens in onCreate and closes
 * in onDestroy. The service reference arrives asynchronously through the connection callback and
 * is cleared when the service disconnects. The button sits in a static field so other screens can
 * change its icon.
 */
package mivavia.com.malkoo.main;

import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import mivavia.com.malkoo.R;

/**
 * Player bar under the screens: its button pauses or resumes the track that mediaService plays.
 * The track screens set the button to pause when a track starts, the video screen to play.
 */
public class Player_Fragment extends Fragment {

	/**
	 * Static, so it holds the button of the most recently created view, and stays null until
	 * onCreateView first runs.
	 */
	public static ImageButton btnPlay;
	private mediaService mp3Service;

	private ServiceConnection mediaServiceConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder binder) {
			mp3Service = ((mediaService.LocalBinder) binder).getService();
		}

		public void onServiceDisconnected(ComponentName className) {
			mp3Service = null;
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivity().bindService(new Intent(getActivity(), mediaService.class), mediaServiceConnection,
				Context.BIND_AUTO_CREATE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.player_fragment, container, false);
		btnPlay = (ImageButton) rootView.findViewById(R.id.btnPlay);
		btnPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A click before the binding completes, or before any track has been started,
				// finds no player and does nothing.
				MediaPlayer player = mp3Service == null ? null : mp3Service.player;
				if (player == null) {
					return;
				}
				if (player.isPlaying()) {
					player.pause();
					btnPlay.setImageResource(R.drawable.btn_play);
				} else {
					player.start();
					btnPlay.setImageResource(R.drawable.btn_pause);
				}
			}
		});
		return rootView;
	}

	@Override
	public void onDestroy() {
		// Unbinds through the same activity the binding was made with, pairing with onCreate.
		getActivity().unbindService(mediaServiceConnection);
		super.onDestroy();
	}
}
