/*
 * Shows one artist's biography. The fragment is created with an id and an image URL, builds a
 * biography_dsc.php request from the id when its view is made, and runs JSONParse. The task shows
 * a blocking progress dialog and loads the JSON off the main thread. Back on the main thread it
 * reads the "dsc" array, collects each entry's name and biography into oslist, and fills the
 * activity's image, name label and WebView. Parse errors and null values are only printed, leaving
 * the screen as it was.
 */
package mivavia.com.malkoo.main;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.HashMap;

import mivavia.com.malkoo.R;
import mivavia.com.malkoo.app.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Artist_Biography extends Fragment {

	ImageLoader imageLoader = AppController.getInstance().getImageLoader();
	TextView Track;
	String album;
	String artist;
	String idkey;
	ListView list;
	int position;
	int check;
	private Context context;

	// JSON node keys.
	private static final String TAG_ARTIST = "artist_name";
	private static final String TAG_SAFA = "dsc";
	private static final String TAG_BIO = "biography";

	// Bundle key for the fragment arguments
	private static final String values = "";

	public Intent intent;

	private String url ;
	String cat=WebUrls.urls[0];
	String caturl=WebUrls.urls[1];
	ArrayList<HashMap<String, String>> oslist =new ArrayList<HashMap<String, String>>();
	
	public static Fragment newInstance(String position,String image_url) {
		Artist_Biography f = new Artist_Biography();
		
		// The arguments go to this instance, so the system keeps them when it recreates it.
		Bundle bundle = new Bundle();
		// Index 0 holds the id put into the request URL, and index 1 holds the image URL loaded
		// into the thumbnail.
		bundle.putStringArray(values, new String[]{position,image_url});
		f.setArguments(bundle);
		return f;
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	
		selecteArtistId = getArguments().getStringArray(values);
		
		ActionBar actionBar = getActivity().getActionBar();
		actionBar.hide();
		
		View rootView = inflater.inflate(R.layout.artist_biography_layout,
				container, false);
		
		oslist = new ArrayList<HashMap<String, String>>();
		
		smd=new SongModel();
		
		
		// For an id of 42 this gives caturl followed by biography_dsc.php?id=42.
		url=caturl+"biography_dsc.php?id="+selecteArtistId[0];
		
		new JSONParse().execute();
		
		Log.i("Artist Biography View", url);
		
		
		return rootView;
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e(getClass().getName(), "Fragment Album View Destroyed");
	}

	
	String Aname;

	String previous_id,urlTopass,abc="abcdefgh";
	private String[] selecteArtistId;
	SongModel smd;
	

	
	JSONArray bioArray = null;
	
	private class JSONParse extends AsyncTask<String, String, JSONObject> {

		private ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Track = (TextView) getActivity().findViewById(R.id.Track);
			
						
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Getting Data ...");
			pDialog.setIndeterminate(false);
			// Neither back nor an outside touch closes the dialog, so it stays up until
			// onPostExecute dismisses it.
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
			// Dismissed before parsing, so the dialog closes even when the response is null or
			// malformed.
			pDialog.dismiss();
			try {
				// Getting JSON Array from URL
				bioArray = json.getJSONArray(TAG_SAFA);
				
				// Each entry rewrites the same thumbnail, label and WebView, so the screen ends up
				// showing the last entry while oslist keeps all of them.
				for (int i = 0; i < bioArray.length(); i++) {
					JSONObject c = bioArray.getJSONObject(i);
					
					// Storing JSON item in a Variable
					String Artist = c.getString(TAG_ARTIST);
					String About = c.getString(TAG_BIO);
					
					// Create a JSON object hashmap for List view
					HashMap<String, String> map = new HashMap<String, String>();
					
					// Adding a item to hashmap
					map.put(TAG_ARTIST, Artist);
					map.put(TAG_BIO, About);
				
					// Adding a hashmap item to Array List
					oslist.add(map);
					
					list = (ListView) getActivity().findViewById(R.id.list);
					
					
					NetworkImageView thumbNail = (NetworkImageView) getActivity().findViewById(R.id.img);
					
					thumbNail.setImageUrl(
                            	selecteArtistId[1], 
                                                    imageLoader);
					
					TextView txt = (TextView)getActivity().findViewById(R.id.textView1);
					// Only the first two underscore-separated parts are joined: "jane_doe_band"
					// becomes "jane doe".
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
					
					String htmlText = "<html><body style=\"text-align:justify;background:#262425;color:white\">%s</body></Html>";
				   
					
					WebView webView=(WebView)getActivity().findViewById(R.id.details);
					// String.format puts the biography into the body's %s slot; the text is passed
					// as an argument, so % signs in it are not read as format codes.
					webView.loadData(String.format(htmlText, About), "text/html; charset=UTF-8", null);
					
					smd.newlist=oslist;
					
					
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			catch (NullPointerException npe)
			{
				
				// Reached when json is null or a looked-up view is absent; any later entries are
				// then skipped.
				npe.printStackTrace();
			}
		}

	}
}
