/*
 * Lists the tracks of one album and lets the user play or download each one. onCreateView starts
 * JSONParse, which fetches JSON from a fixed address and reads the "tracks" array into oslist as
 * one map per track, with underscores shown as spaces. It then binds that list to a ListView. A
 * tap rebuilds the track's mp3 URL into UrlToPass and opens alertCustom. Its buttons call
 * playSong, which starts mediaService with the URL, and/or DownloadRingtone. DownloadRingtone runs
 * DownloadFileFromURL, which saves to external storage while updating notification 42. UrlToPass
 * is the state shared between the tap and the dialog buttons.
 */
package mivavia.com.malkoo.main;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import mivavia.com.malkoo.R;
import mivavia.com.malkoo.adater.CustomListAdapterForRingtones;
import mivavia.com.malkoo.app.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Ringtones extends Fragment {

	public Fragment_Ringtones() {
	}

	String Aname;
	CustomListAdapterForRingtones adapter;
	SongModel smd;
	ListView list;

	private ImageButton btnPlay;
	private Context context;
	int position;

	private SeekBar songProgressBar;
	private TextView songTitleLabel;
	private TextView songArtistLabel;
	private TextView songTotalDurationLabel;
	private TextView songCurrentDurationLabel;
	// Media Player
	public static MediaPlayer mp = new MediaPlayer();
	private Handler mHandler = new Handler();
	private Utilities utils;
	private mediaService mp3Service;
	Bundle extras = null;
	enum State {Retrieving, Stopped, Preparing, Playing, Paused};
	/**
	 * playSong sets this to Preparing, and to Playing once the service start and button update
	 * finish without an exception.
	 */
	State mState = State.Retrieving;


	

	private String[] selecteArtistId;
	private String selectedAlbId;
	private String selectedAlbumId;


	int songIndex;
	private String url;

	ImageLoader imageLoader = AppController.getInstance().getImageLoader();

	String gifUrl = "";

	/**
	 * Empty until a track is tapped; set by the list click and read by every dialog button.
	 */
	String UrlToPass = "";
	String cat = WebUrls.urls[0];
	String caturl = WebUrls.urls[1];

	String previous_id;
	int check; 
	/**
	 * Reset to 0 when a download task finishes.
	 */
	int flag = 0;
	DownloadFileFromURL obj;
	
	TextView Track;
	
	/**
	 * One map per track with keys "Artist", "Album" and "track"; the track value holds spaces in
	 * place of underscores.
	 */
	ArrayList<HashMap<String, String>> oslist = new ArrayList<HashMap<String, String>>();

	// JSON Node names

	private static final String TAG_TRACK = "track";
	private static final String TAG_ALBUM = "Album";
	private static final String TAG_ARTIST = "Artist";
	private static final String TAG_SAFA = "tracks";
	static Bundle bundle ;	
	private static final String bundleAlbId = "";
	private static final String bundleAlbumId = "";
	private static final String bundleArtistId = "";
	
	// tracks JSONArray
	JSONArray trackArray = null;
	
	private static final String values = "";
		
	String idkey;
	String abc="abcdefgh";
	String URL;
	String urlTopass;
	String album;
	String artist;
	
	int groupP;
	int childP;
	
	public Intent intent;

	Intent pbsi;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_ringtones, container, false);
			// A fresh list on every view creation, so rows from an earlier view are not appended
			// twice.
			oslist = new ArrayList<HashMap<String, String>>();
			smd = new SongModel();
			url = "http://media-host.example/app/muharram_app/selectracks.php?artid=Nadeem_Sarwar&albid=Mujhe_Paidal_Chalna_Vol26_2006";
			Log.i("Album View", url);
			
			// Loading JSON in Background Thread
			new JSONParse().execute();
			
			utils = new Utilities();
		
		return rootView;
	}

  	public void DownloadRingtone(String gifUrl) {
		
  		// Any file at "/sdcard/" plus the given string is removed first; delete returns false when
  		// nothing is there, which is only logged.
  		File file = new File("/sdcard/"+gifUrl);
  		
  		boolean deleted = file.delete();
  		
  		Log.v("delete status", deleted+"");
  		
  		// The constructor stores the URL as songIndex; execute passes it again as f_url[0].
  		obj = new DownloadFileFromURL(gifUrl);
		obj.execute(gifUrl);
  		
		
  		Log.v("song url to be passed", gifUrl );
		
	}

	public class DownloadFileFromURL extends AsyncTask<String, String, String> {

		int lenghtOfFile;
		public Notification notification;
		int myProgress = 0;
		/**
		 * Fetched when the task is constructed, so the task must be created while the fragment is
		 * attached to an activity.
		 */
		public final NotificationManager notificationManager=(NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
		String songIndex;
		
		public DownloadFileFromURL(String index){
			
			songIndex = index;
		}

		/**
		 * Before starting background thread show the download progress notification
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The notification is ongoing and uses id 42, which onProgressUpdate refreshes and
			// onPostExecute cancels. Two downloads at once share that one notification.
			notification=new Notification(R.drawable.ic_launcher, "Downloading Ringtone",System.currentTimeMillis());
			notification.flags|=Notification.FLAG_ONGOING_EVENT;
			notification.contentView=new RemoteViews(getActivity().getPackageName(), R.layout.download_progress);
			notification.contentView.setImageViewResource(R.id.status_icon, R.drawable.ic_stub);
			notification.contentView.setTextViewText(R.id.status_text, "download in progress");
			notification.contentView.setTextViewText(R.id.progress, "0%");
			notificationManager.notify(42, notification);
		}

		/**
		 * Downloading file in background thread
		 */
		@Override
		protected String doInBackground(String... f_url) {
			int count;
			InputStream input = null;
			OutputStream output = null;
			try {
				URL url = new URL(f_url[0]);
				URLConnection conection = url.openConnection();
				conection.connect();
				// this will be useful so that you can show a tipical 0-100%
				// progress bar
				lenghtOfFile = conection.getContentLength();

				// download the file
				input = new BufferedInputStream(url.openStream(),
						8192);

				  // file name is the part of the url after the last '/'
			 	String fileName = f_url[0].substring(f_url[0].lastIndexOf('/') + 1);
             File filepath=Environment.getExternalStorageDirectory();
             
             // create the RingTones directory in external memory
             File dir=new File(filepath.getAbsolutePath()+"/Muharram App/"+"/RingTones/");
             // Creates the Muharram App/RingTones folder under external storage if it is missing;
             // the file keeps the URL's last path segment as its name.
             dir.mkdirs();
             
             // file output stream
             output = new FileOutputStream("/" + dir + "/"+ fileName);

				byte data[] = new byte[1024];

				long total = 0;

				// total is a long, so total * 100 does not overflow on large files. Example: 50000
				// of 200000 bytes publishes "25". When the server sends no length (-1), the value
				// is negative and the bar never moves.
				while ((count = input.read(data)) != -1) {
					total += count;
					// publishing the progress....
					// After this onProgressUpdate will be called
					publishProgress("" + (int) ((total * 100) / lenghtOfFile));

					// writing data to file
					output.write(data, 0, count);
				}

				// flushing output
				output.flush();

				// closing streams
				output.close();
				input.close();
				// A non-null file name is the success signal that onPostExecute checks.
				return fileName;

			} catch (Exception e) {
				// A failure returns null, which onPostExecute reports as a failed download.
				Log.e("Error: ", "download failed", e);
				// Streams are closed on failure too; errors while closing are ignored so that null
				// is still returned.
				try {
					if (output != null) output.close();
					if (input != null) input.close();
				} catch (IOException ignored) {
				}
			}

			return null;
		}

		/**
		 * Updating progress bar
		 * */
		protected void onProgressUpdate(String... progress) {
			// setting progress percentage
			if (myProgress < Integer.parseInt(progress[0])) {
				Log.v("progress" + myProgress, "updated");
				// Progress is published for every 1 KB chunk, but the notification is only redrawn
				// when the whole percentage rises, so repeats and drops are skipped.
				myProgress = Integer.parseInt(progress[0]);
				notification.contentView.setProgressBar(
						R.id.status_progress, 100, myProgress, false);
				notification.contentView.setTextViewText(R.id.progress,myProgress + "%");
				notificationManager.notify(42, notification);
			}
		}

		/***
		 * After completing background task remove the progress notification
		 * **/ 
		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(String file_url) {
			// A null result means doInBackground caught an exception.
			Toast toast = Toast.makeText(getActivity(), file_url != null ? "download is complete" : "download failed", Toast.LENGTH_LONG);
			toast.show();

			notificationManager.cancel(42);
			flag=0;

		}
	}

	/**
	 * SongIndex 1 marks the intent "Video" and 0 marks it "Audio"; any other value sends no Status
	 * extra. azhar is the media URL.
	 */
	public void playSong(int SongIndex, String azhar) {

		// Play song
		try {
			mState = State.Preparing; 
			
			pbsi = new Intent(getActivity(), mediaService.class);
			pbsi.putExtra("URL",azhar);
				pbsi.putExtra("songTitle", "Trim File NAme");
			pbsi.putExtra("artist", "Artist");
			// putExtra returns the intent, so this log call stores the same URL extra a second
			// time.
			Log.e(""+ pbsi.putExtra("URL",azhar) ,"inside PlaySong PUt Extra K ooper");
			if(SongIndex == 1) {
				pbsi.putExtra("Status", "Video");
			}
			else if(SongIndex == 0) {
				pbsi.putExtra("Status", "Audio");
				}
			getActivity().startService(pbsi);
			// Sets the shared play button in Player_Fragment to show pause. Any
			// NullPointerException in this block, including one from here, is logged with the URL
			// and leaves mState at Preparing.
			Player_Fragment.btnPlay.setImageResource(R.drawable.btn_pause);
			Log.e(this.getClass().getName(),"inside playSong");
			mState = State.Playing;
		} catch(IllegalStateException e) {
		
			Log.e(this.getClass().getName(),"play Song Fragment Album View");
		}
		catch(NullPointerException e) {
			Log.e(this.getClass().getName(),azhar+"play Song Fragment Album View");
		}
	}

	@Override
    public void onDestroy(){
            
            super.onDestroy();
            Log.e(this.getClass().getName(),"Fragment Album View Destroyed");
    }
	
	public void showCustomAlert(){
    	Context context = getActivity();
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View customToastroot = inflater.inflate(R.layout.custom_toast, null);
		Toast customtoast = new Toast(context);
		customtoast.setView(customToastroot);
		customtoast.setDuration(Toast.LENGTH_LONG);
		customtoast.show();   	
    }
	/**
	 * Three choices over the same UrlToPass: play and download, play only, or download only.
	 */
	public void alertCustom(){
	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		
		 builder.setCancelable(false);
		 builder.setMessage("Do you want to Play or Download?");
		 builder.setPositiveButton("Play and Download", new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) { 
	            	   showCustomAlert();
	            	   
	            	   // Playback is started before the download; each reads UrlToPass separately.
	            	   playSong(0 ,UrlToPass);
	            	   DownloadRingtone(UrlToPass);
	            	    
	               }
	           });
		 builder.setNeutralButton("Play only", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				showCustomAlert();
				  playSong(0 , UrlToPass);
				
			}
		});
		 builder.setNegativeButton("Download Only", new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {
	            	   DownloadRingtone(UrlToPass);
	            	   
	            	}
	       });
		 AlertDialog alert=builder.create();
		 // This overrides the builder's setCancelable(false), so the dialog can be dismissed with
		 // Back or by touching outside it.
		 alert.setCancelable(true);
		 alert.setCanceledOnTouchOutside(true);
		 alert.show();
	}

 /* -------------------------- JSON DATA PARSING FROM URL------------------*/
 		private class JSONParse extends AsyncTask<String, String, JSONObject> {
 			private ProgressDialog pDialog;

 			@Override
 			protected void onPreExecute() {
 				super.onPreExecute();
 				// Track is looked up in the activity's view tree, not in this fragment's root
 				// view.
 				Track = (TextView) getActivity().findViewById(R.id.Track);
 				pDialog = new ProgressDialog(getActivity());
 				pDialog.setMessage("Getting Data ...");
 				pDialog.setIndeterminate(false);
 				// The dialog cannot be dismissed, so the list stays blocked until onPostExecute
 				// runs.
 				pDialog.setCancelable(false);
 				pDialog.setCanceledOnTouchOutside(false);
 				pDialog.show();
 			}

 			@Override
 			protected JSONObject doInBackground(String... args) {
 				JSONParser jParser = new JSONParser();

 				// Getting JSON from URL
 				JSONObject json = jParser.getJSONFromUrl(url);
 				// May be null when the fetch fails; onPostExecute then catches the
 				// NullPointerException and leaves the list empty.
 				return json;
 			}

 			@Override
 			protected void onPostExecute(JSONObject json) {
 				pDialog.dismiss();
 				try {
 					// Getting JSON Array from URL
 					trackArray = json.getJSONArray(TAG_SAFA);
 					for (int i = 0; i < trackArray.length(); i++) {
 						JSONObject c = trackArray.getJSONObject(i);

 						// Storing JSON item in a Variable
 						String Artist = c.getString(TAG_ARTIST);
 						String Album = c.getString(TAG_ALBUM);
 						String track = c.getString(TAG_TRACK);
 						
 					//Replacing underscore with blank spaces.
 						String track_without_underscores = track.replace("_", " ");
 						
 				// Adding value HashMap key => value
 						HashMap<String, String> map = new HashMap<String, String>();
 						
 						map.put(TAG_ARTIST, Artist);
 						map.put(TAG_ALBUM, Album);
 						map.put(TAG_TRACK, track_without_underscores);
 						oslist.add(map);
 						// The ListView lookup, the adapter and the click listener are set again on
 						// every pass, so the last pass leaves an adapter that covers all rows.
 						list = (ListView) getActivity().findViewById(R.id.list);

 						adapter = new CustomListAdapterForRingtones(getActivity(),
 								oslist);
 						
 						// smd.newlist and oslist are the same list object, so the image URL built
 						// below reads the same rows.
 						smd.newlist = oslist; 	

 						list.setAdapter(adapter);
 						
 						
 						
 						
 						list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

 							public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
 									
 								// Clears the old background before applying the selection colour
 								// to the tapped row.
 								view.setBackgroundResource(0);
 								view.setBackgroundResource(R.color.list_select);
 								
 									
 								// Example: track "My Song" becomes "My_Song", giving cat +
 								// "audio/" + Artist + "/" + Album + "/My_Song.mp3". Artist and
 								// album are used exactly as stored.
 								String track_with_underscores = oslist.get(position).get("track").replace(" ", "_");
 								
 								 UrlToPass = cat +"audio"+"/"+oslist.get(position).get("Artist")+"/"+oslist.get(position).get("Album")
 						    		+"/"+track_with_underscores+".mp3";
 								// The image path repeats the artist: cat + Artist + "/" + Artist +
 								// ".png".
 								String Urlimg = cat +smd.newlist.get(position).get("Artist")+"/"+smd.newlist.get(position).get("Artist")+".png";

 								Log.i("Album View",UrlToPass);
 								Log.i("Album View",Urlimg);
 								
 								Intent intent = new Intent(getActivity(), Player_Fragment.class);
 								intent.putExtra("key", UrlToPass ) ;
 								intent.putExtra("ArtistName", Aname);
 								intent.putExtra("keyImage", Urlimg);
 								// The dialog's buttons act on the UrlToPass value set just above.
 								alertCustom();
 								
 							}
 						});

 					}
 				} catch (JSONException e) {
 					e.printStackTrace();
 				} catch (NullPointerException e) {
 					e.printStackTrace();
 				}

 			}
 		}

}
