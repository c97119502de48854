/*
 * Plays audio through a MediaPlayer it creates for each Audio start command, and exposes itself
 * through a local binder so the player bar can reach that player. An Audio command drops the old
 * player and prepares the new one asynchronously, and onPrepared starts it. A Video command pauses
 * current playback.
 */
package mivavia.com.malkoo.main;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;

/**
 * Streams the track it is started with ("Status" "Audio", address in "URL"), in place of what
 * played before, and pauses it when a video starts ("Status" "Video").
 */
public class mediaService extends Service implements MediaPlayer.OnPreparedListener {

	private final IBinder binder = new LocalBinder();
	MediaPlayer player;

	public class LocalBinder extends Binder {
		public mediaService getService() {
			return mediaService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The status is compared against the literals with equals, so a missing extra matches
		// neither branch and the command does nothing.
		String status = intent.getStringExtra("Status");
		if ("Audio".equals(status)) {
			if (player != null) {
				// Releasing the old player first means only the newest track plays. A released
				// player ends in the END state, which PlaybackTest checks.
				player.release();
			}
			player = new MediaPlayer();
			player.setOnPreparedListener(this);
			try {
				player.setDataSource(intent.getStringExtra("URL"));
				player.prepareAsync();
			} catch (IOException e) {
				Log.e("mediaService", "Cannot play " + intent.getStringExtra("URL"), e);
			}
		} else if ("Video".equals(status) && player != null && player.isPlaying()) {
			player.pause();
		}
		// If the process is killed, the service is not restarted to repeat this command.
		return START_NOT_STICKY;
	}

	public void onPrepared(MediaPlayer mp) {
		mp.start();
	}

	@Override
	public void onDestroy() {
		if (player != null) {
			player.release();
		}
		super.onDestroy();
	}
}
