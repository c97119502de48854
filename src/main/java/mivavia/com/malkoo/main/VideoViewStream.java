/*
 * Plays a video from the launching intent's "url" extra in a VideoView, with a buffering dialog
 * shown until playback can begin. onCreate starts mediaService with a "Status" extra of "Video",
 * sets the player screen's play button image, then runs StreamVideo. Its onPreExecute shows a
 * non-cancelable dialog, and its onPostExecute, on the UI thread, attaches a MediaController, sets
 * the video URI and registers the listeners. Those listeners close the dialog once the video is
 * prepared or fails, and start playback only after preparation. The ServiceConnection keeps the
 * service object taken from its LocalBinder in mp3Service.
 */
package mivavia.com.malkoo.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.MediaController;
import android.widget.VideoView;

import mivavia.com.malkoo.R;

public class VideoViewStream extends Activity {

    VideoView videoview;
    private ProgressDialog pDialog;
    private mediaService mp3Service;
    Intent pbsi;
    String video_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.videoviewland);

        videoview = (VideoView) findViewById(R.id.myVideo);

        pbsi = new Intent(VideoViewStream.this, mediaService.class);
        pbsi.putExtra("Status", "Video");
        startService(pbsi);

        video_url = getIntent().getStringExtra("url");

        // Player_Fragment.btnPlay is a static view of another screen, so it must already be
        // non-null here or onCreate throws.
        Player_Fragment.btnPlay.setImageResource(R.drawable.btn_play);
        // Runs after videoview and video_url are set, because onPostExecute reads both.
        new StreamVideo().execute();

    }

    /**
     * doInBackground does no work, so this task only orders the steps: show the dialog first, then
     * configure the view on the UI thread.
     */
    private class StreamVideo extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog while the video buffers
            pDialog = new ProgressDialog(VideoViewStream.this);
            pDialog.setTitle("Please Wait...");
            pDialog.setMessage("Buffering...");
            pDialog.setIndeterminate(false);
            // The dialog cannot be dismissed by the user, so only the prepared or error listener or
            // the catch block ever closes it.
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            // Dismiss the progress dialog once the video is prepared
            try {
                // The controller is anchored to the video view before it is attached, so its
                // playback controls are positioned over that view.
                MediaController mediacontroller = new MediaController(VideoViewStream.this);
                mediacontroller.setAnchorView(videoview);
                Uri video = Uri.parse(video_url);
                videoview.setMediaController(mediacontroller);
                videoview.setVideoURI(video);

                videoview.requestFocus();
                // Playback waits for this callback, since starting the view before it is prepared
                // would come before the stream has buffered.
                videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        pDialog.dismiss();
                        videoview.start();
                    }


                });
                videoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        pDialog.dismiss();
                        // Returning false marks the error as not handled, so the platform goes on
                        // with its default handling after the dialog closes.
                        return false;
                    }
                });
            } catch (Exception e) {
                // Any setup exception also closes the dialog; otherwise the non-cancelable dialog
                // would stay on screen.
                pDialog.dismiss();
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }

        }
    }

    /**
     * Casts the binder to mediaService.LocalBinder to reach the service instance; on disconnect
     * mp3Service keeps its last value.
     */
    private ServiceConnection mediaServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder binder) {
            mp3Service = ((mediaService.LocalBinder) binder).getService();
        }

        public void onServiceDisconnected(ComponentName className) {
        }
    };

}
