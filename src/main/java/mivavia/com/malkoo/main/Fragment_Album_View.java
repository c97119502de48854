/*
 * Lists the tracks of one album and starts playback of a tapped track through a service. The
 * fragment is created with an image URL, an artist name and an album name. onCreateView turns the
 * last two into a selectracks.php request and runs JSONParse, which shows a blocking dialog and
 * fetches the JSON in the background. Back on the main thread it fills oslist with each track's
 * artist, album and spaced title. A tapped row's title is mapped back to an .mp3 URL and handed to
 * playSong, which starts mediaService with that URL and moves mState from Preparing to Playing.
 */
package mivavia.com.malkoo.main;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.HashMap;

import mivavia.com.malkoo.R;
import mivavia.com.malkoo.adater.CustomAlbumListAdapter;
import mivavia.com.malkoo.app.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Album_View extends Fragment {

	ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	TextView Track;
	String album;
	String artist;
	String idkey;
	ListView list;
	int position;
	int check;
	int childP;
	int groupP;
	int songIndex;
	String URL;
	
	// JSON node keys.
	private static final String TAG_ALBUM = "Album";
	private static final String TAG_ARTIST = "Artist";
	private static final String TAG_SAFA = "tracks";
	private static final String TAG_TRACK = "track";

	public Intent intent;

	private String url ;
	String cat=WebUrls.urls[0];
	String caturl=WebUrls.urls[1];
	ArrayList<HashMap<String, String>> oslist =new ArrayList<HashMap<String, String>>();
	
	/**
	 * The arguments go into this instance's bundle keyed by the empty-string constant: image URL,
	 * artist name and album name, in that order.
	 */
	public static Fragment newInstance(String Imageurl,String Artistname,String AlbumName) {
		Fragment_Album_View f = new Fragment_Album_View();
		
		Bundle bundle = new Bundle();
		bundle.putStringArray(values, new String[]{Imageurl,Artistname,AlbumName});
		f.setArguments(bundle);
		return f;
	}
	
	CustomAlbumListAdapter adapter;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	
		selecteArtistId = getArguments().getStringArray(values);
		
		ActionBar actionBar = getActivity().getActionBar();
		actionBar.hide();
		
		View rootView = inflater.inflate(R.layout.album_list_layout,
				container, false);
		
		oslist = new ArrayList<HashMap<String, String>>();
		
		smd=new SongModel();
		
		
		// With artist "Band" and album "Live" this is caturl followed by
		// selectracks.php?artid=Band&albid=Live.
		url=caturl+"selectracks.php?artid="+selecteArtistId[1]+"&albid="+selecteArtistId[2];
		
		new JSONParse().execute();
		utils = new Utilities();
		
		Log.i("Album View", url);
		
		
		return rootView;
	}

	Intent pbsi;

	
	/**
	 * SongIndex picks the "Status" extra: 1 gives "Video", 0 gives "Audio", and any other value
	 * adds none. The service gets the URL from azhar plus fixed title and artist strings.
	 */
	public void playSong(int SongIndex,String azhar){
		
	
	    try {
	    	
	    	mState = State.Preparing;
	    	
	    	pbsi = new Intent(getActivity(), mediaService.class);
		 	
		 	pbsi.putExtra("URL", azhar);
		 	pbsi.putExtra("songTitle","Trim File NAme");
		 	pbsi.putExtra("artist","Artist");
		 	
		    // The tag expression repeats the putExtra with the same URL, so the extra is
		    // unchanged.
		    Log.e(""+pbsi.putExtra("URL", azhar), "inside PlaySong PUt Extra K ooper");

		    if (SongIndex == 1) {
	         
	         pbsi.putExtra("Status", "Video");
	      }
	      else if(SongIndex == 0) {
	       
	          pbsi.putExtra("Status", "Audio");
	      }
	      
	 		getActivity().startService(pbsi);
	 		
	 		// This reads a static field of Player_Fragment; a NullPointerException here is caught
	 		// below and leaves mState at Preparing, although the service has already been started.
	 		Player_Fragment.btnPlay.setImageResource(R.drawable.btn_pause);
	 		
	 		Log.e(getClass().getName(),"inside playSong");
	
	 		
	        
	     mState =  State.Playing;

	    }catch (IllegalStateException e) {
	        Log.e(getClass().getName(), "play Song Fragment Album View");
	    }catch (NullPointerException npe) {
	        Log.e(getClass().getName(), azhar+"play Song Fragment Album View");
	    }   
	   

	}
	/**
	 * Empty-string key under which newInstance stores the arguments and onCreateView reads them
	 * back.
	 */
	private static final String values="";
	private static final String bundleAlbumId="";
	private static final String bundleAlbId="";
	private static final String bundleArtistId="";


	/**
	 * This class only sets Preparing and Playing; a new instance starts at Retrieving.
	 */
	enum State{
		Retrieving,
		Stopped,
		Preparing,
		Playing,
		Paused
	}
	
	private TextView songArtistLabel,songTitleLabel,songCurrentDurationLabel,songTotalDurationLabel;
	private String selectedAlbId,selectedAlbumId;
	private String[] selecteArtistId;
	
	Bundle extras = null;
	State mState = State.Retrieving;


	private mediaService mp3Service;
	String Aname;

	private Context context;

	String previous_id,urlTopass,abc="abcdefgh";
	private SeekBar songProgressBar;
	SongModel smd;
	
	private Utilities utils;
	private Handler mHandler = new Handler();
	
	
	/**
	 * Inflates custom_toast without a parent and shows it as the whole content of a long toast.
	 */
	public void showCustomAlert(){
		
		Context context = getActivity();
		
		LayoutInflater inflater =  getActivity().getLayoutInflater();
		
		View toastRoot = inflater.inflate(R.layout.custom_toast, null);
		Toast toast = new Toast(context);
		toast.setView(toastRoot);
		 toast.setDuration(Toast.LENGTH_LONG);

		toast.show();
	}
	public static MediaPlayer mp=new MediaPlayer();
	private ImageButton btnPlay;
	 
	 @Override
	public void onDestroy() {
		super.onDestroy();
		Log.e(getClass().getName(), "Fragment Album View Destroyed");
	}
	
	JSONArray trackArray = null;
	
	private class JSONParse extends AsyncTask<String, String, JSONObject> {

		private ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Track = (TextView) getActivity().findViewById(R.id.Track);
			
						
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Getting Data ...");
			pDialog.setIndeterminate(false);
			// Back presses and outside touches can't close the dialog; only onPostExecute does.
			pDialog.setCancelable(false);
			pDialog.setCanceledOnTouchOutside(false);
			pDialog.show();

		}

		@Override
		protected JSONObject doInBackground(String... args) {
			JSONParser jParser = new JSONParser();

			// Getting JSON from URL
			JSONObject json = jParser.getJSONFromUrl(url);
			return json;
		}

		@Override
		protected void onPostExecute(JSONObject json) {
			// Dismissing first closes the dialog even when json is null or has no "tracks" array.
			pDialog.dismiss();
			try {
				// Getting JSON Array from URL
				trackArray = json.getJSONArray(TAG_SAFA);
				
				for (int i = 0; i < trackArray.length(); i++) {
					JSONObject c = trackArray.getJSONObject(i);
					
					// Storing JSON item in a Variable
					String Artist = c.getString(TAG_ARTIST);
					String Album = c.getString(TAG_ALBUM);
					
					// Titles arrive with underscores in place of spaces; "My_Song" is stored as
					// "My Song" for display and turned back on click.
					String track_without_underscores = c.getString(TAG_TRACK).replace("_", " ");
					
					// Create a JSON object hashmap for List view
					HashMap<String, String> map = new HashMap<String, String>();
					
					// Adding a item to hashmap
					map.put(TAG_ARTIST, Artist);
					map.put(TAG_ALBUM, Album);
					map.put(TAG_TRACK, track_without_underscores);
				
					// Adding a hashmap item to Array List
					oslist.add(map);
					
					// Each pass rebuilds the adapter and click listener over the growing oslist;
					// after the last pass the list shows every track.
					list = (ListView) getActivity().findViewById(R.id.list);
					
					
					NetworkImageView thumbNail = (NetworkImageView) getActivity().findViewById(R.id.img);
					
					thumbNail.setImageUrl(
                            	selecteArtistId[0], 
                                                    imageLoader);
					
					TextView txt = (TextView)getActivity().findViewById(R.id.textView1);
					// Only the first two parts are kept: "jane_doe_band" shows as "jane doe".
					if(Artist.contains("_"))
					{
						String[] parts = Artist.split("_");
					
						txt.setText(parts[0]+" "+parts[1]);
						
						Aname= parts[0]+" "+parts[1];
					}
					
					else{
					
						txt.setText(Artist);
						Aname = Artist;
					}
					
					adapter = new CustomAlbumListAdapter(getActivity(), oslist);
					// smd.newlist gets this same list object, so the click handler's reads through
					// smd.newlist and oslist see the same entries.
					smd.newlist=oslist;
					
					
					// Set Adapter Class to ListView
					list.setAdapter(adapter);
					
					/** Defining a list item click listener for ActionBarList */
					list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							
							String track_with_underscores = oslist.get(position).get("track").replace(" ", "_");
							
							// For artist "Band", album "Live" and title "My Song" this is cat
							// followed by audio/Band/Live/My_Song.mp3.
							String UrlToPass = cat + "audio" + "/" + oslist.get(position).get("Artist") + "/" + oslist.get(position).get("Album") + "/" + track_with_underscores + ".mp3";
							
							// The artist name is used as both the folder name and the file name:
							// cat followed by Band/Band.png.
							String Urlimg = cat + smd.newlist.get(position).get("Artist") + "/" + smd.newlist.get(position).get("Artist") + ".png";
							Log.i("Album View", UrlToPass);
							Log.i("Album View", Urlimg);
							
							Intent intent = new Intent(getActivity(),Player_Fragment.class);
							intent.putExtra("key",UrlToPass);
							intent.putExtra("ArtistName",Aname);
							intent.putExtra("keyImage",Urlimg);
							Toast.makeText(getActivity(), "Please Wait Before Loading", Toast.LENGTH_LONG).show();
							// 0 selects the "Audio" status in playSong.
							playSong(0, UrlToPass);
						}
					});
					
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			catch (NullPointerException npe)
			{
				
				// Hit when json is null or a looked-up view is missing; the remaining tracks are
				// then not added.
				npe.printStackTrace();
			}
		}

	}
}
