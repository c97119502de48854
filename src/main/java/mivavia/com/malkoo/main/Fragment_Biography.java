/*
 * Shows a grid of biography entries that it loads as a JSON array from the address formed by
 * WebUrls.urls[1] plus "biography.php". onCreateView binds a GridView to biographyList through
 * AdapterForBiography. Only the first time it runs does it show a progress dialog and call
 * requestfromweb. Later runs just reinstall the click handler. The Volley response appends parsed
 * entries and refreshes the adapter. A tap, when a connection exists, opens Artist_Biography with
 * the entry's id and image URL, in place of this fragment and on the back stack.
 */
package mivavia.com.malkoo.main;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.List;

import mivavia.com.malkoo.R;
import mivavia.com.malkoo.adater.AdapterForBiography;
import mivavia.com.malkoo.app.AppController;
import mivavia.com.malkoo.model.Biography;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Biography extends Fragment{
	public Fragment_Biography(){}
		
	/**
	 * Both bases are static and read from WebUrls.urls when the class is initialized: cat builds
	 * image URLs in itemclick, caturl builds the JSON endpoint.
	 */
	static String cat = WebUrls.urls[0];
	static String caturl = WebUrls.urls[1];
	
	private static final String TAG = Fragment_Biography.class.getSimpleName();
        // Biography json url
        private static final String url = caturl+"biography.php";
        /**
         * Created only on the first onCreateView; hidePDialog nulls it, so later hidePDialog calls
         * do nothing.
         */
        private ProgressDialog pDialog;
        /**
         * The adapter reads this same list, and the click handler indexes it by grid position, so
         * list order must match what the grid shows.
         */
        private List<Biography> biographyList = new ArrayList<Biography>();        
        private GridView gridView;
        private AdapterForBiography adapter;
        ConnectionDetector cd;
        /**
         * 0 until the first onCreateView starts the fetch, then 1 for the rest of this instance's
         * life.
         */
        int alreadyCreated =0;
	

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) { 
        	
        	View rootView = inflater.inflate(R.layout.fragment_audio, container, false);
                
            
           gridView = (GridView) rootView.findViewById(R.id.list);
           // A new adapter is made on every view creation but over the same list, so entries
           // already loaded show at once without refetching.
           adapter = new AdapterForBiography(getActivity(), biographyList);
        	gridView.setAdapter(adapter);
        	
        	Log.i("Fragment Biography", url);
        	
        	
        	// On a return from the back stack the list is already filled, so fetching again would
        	// append duplicate entries to biographyList.
        	if(alreadyCreated == 1)
        	{
        		ActionBar actionBar = getActivity().getActionBar();
        		actionBar.show();
           		// The GridView is new on each view creation, so its click listener has to be set
           		// again.
           		itemclick();
        		
        		Log.d("Fragment Biography", url);
        		
        	}
        	else
        	{
        		Log.i("MainActivity", " Running Once Fragment 1");
        		ActionBar actionBar = getActivity().getActionBar();
        		actionBar.show();
        		pDialog = new ProgressDialog(getActivity());
                pDialog.setMessage("Loading...");
                pDialog.show();    
                
                // The request is asynchronous: onCreateView returns before data arrives and the
                // response callback fills the grid later.
                requestfromweb();
        		
                alreadyCreated =1;
        	}
                    
                return rootView;
 }
        
        public void requestfromweb(){
        	
        	JsonArrayRequest biographyReq = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        // Both the success and error callbacks dismiss the dialog, so it never
                        // outlives the request.
                        hidePDialog();
                        // Parsing json
                        for (int i = 0; i < response.length(); i++) {
                            // The try sits inside the loop, so an element missing "id",
                            // "artist_name" or "imageurl" is skipped and the others are still
                            // added.
                            try {
                            	 
                                JSONObject obj = response.getJSONObject(i);
                                Biography bio = new Biography();
                                bio.setid(obj.getString("id"));
                                bio.setTitle(obj.getString("artist_name"));
                                bio.setThumbnailUrl(obj.getString("imageurl"));
                                 

                                biographyList.add(bio);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // notifying list adapter about data changes
                        // so that it renders the list view with updated data
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.d(TAG, "Error: " + error.getMessage());
                        // On error the list keeps whatever it held; since alreadyCreated is
                        // already 1, returning to this screen does not request again.
                        hidePDialog();

                    }
                });
                AppController.getInstance().addToRequestQueue(biographyReq);
                // The listener is set right after queuing; the grid is empty until the response
                // lands, so no tap can index an unfilled list.
                itemclick();
        }
           	
        public void itemclick(){
        	gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {		          
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					cd = new ConnectionDetector(getActivity());
        			if(cd.isConnectingToInternet()){
        			 String bid = biographyList.get(position).getid();
        			String image_url = biographyList.get(position).getThumbnailUrl();
        			// Example: a thumbnail value of "abc" gives cat + "biography/abc.png".
        			String imageUrl = cat + "biography/"+image_url + ".png" ;
        			
        			Log.i("fragment Biography image url", imageUrl);
        			displayView(position, bid, imageUrl);
        			
        			
        			}
        			else
        			{
        				Toast toast = 	Toast.makeText(getActivity(), "No Internet connection",Toast.LENGTH_SHORT);
        				toast.show();
        			}
        			
			}});
        
        }
       @Override
        public void onDestroy() {
       	super.onDestroy();
       	// Dismisses the dialog if the fragment is destroyed while the request is still pending.
       	hidePDialog();

          }

        private void hidePDialog() {
               if (pDialog != null) {
                   pDialog.dismiss();
                   pDialog = null;
               }
           	}
        
       private void displayView(int position,String bid, String img) {
           // update the main content by replacing fragments
           Fragment fragment = null;
           // Grid positions start at 0, so taps take the default branch; only position -1 would
           // pass nulls.
           switch (position) {
           case -1:
               fragment = Artist_Biography.newInstance(null, null);
               break;
           default:
               fragment = Artist_Biography.newInstance(bid, img );
               break;
           }

           if (fragment != null) {
               FragmentTransaction ft = getFragmentManager()
    	                .beginTransaction();
    	        ft.setCustomAnimations(R.animator.fragment_slide_left_enter,
    	                R.animator.fragment_slide_left_exit,
    	                R.animator.fragment_slide_right_enter,
    	                R.animator.fragment_slide_right_exit);
    	        ft.replace(R.id.fragment_container, fragment );
    	        // Because the transaction is on the back stack, Back returns to this instance,
    	        // where alreadyCreated is still 1.
    	        ft.addToBackStack("ArtistBiography");
    	        ft.commit();
    		
           } else {
               // error in creating fragment
               Log.e(TAG, "Error in creating fragment");
           }
       }
 }
