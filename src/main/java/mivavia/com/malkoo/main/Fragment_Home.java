/*
 * Builds a home screen of six image tiles and routes taps on them. prepareList fills four parallel
 * lists, holding the names and the normal and pressed images, which GridviewAdapter draws by
 * position. A tap on the first tile selects action-bar navigation item 1; any other tile shows a
 * "Coming Soon!!" toast. showCustomAlert shows the coming_soon layout as a long custom toast.
 */
package mivavia.com.malkoo.main;

import android.app.ActionBar;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import java.util.ArrayList;

import mivavia.com.malkoo.R;
import mivavia.com.malkoo.adater.GridviewAdapter;

public class Fragment_Home extends Fragment {
	
	private ActionBar actionBar;
	
	private GridviewAdapter mAdapter;
	/**
	 * The four lists are parallel: index i in each describes tile i, so they must keep the same
	 * length and order.
	 */
	private ArrayList<String> listTileName;
	private ArrayList<Integer> listTileImage;
	private ArrayList<String> listTileNamePressed;
	private ArrayList<Integer> listTileImagePressed;
	private GridView gridView;

    public Fragment_Home(){}
        	
        public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {                
            
           View rootView = inflater.inflate(R.layout.all_fragment, container, false);
	        
            prepareList();
	          
			// Kept for the click handler, which switches the activity's action-bar navigation
			// selection.
			actionBar = getActivity().getActionBar();
			
			mAdapter = new GridviewAdapter(getActivity(), listTileName, listTileImage, listTileNamePressed, listTileImagePressed);

			gridView = (GridView) rootView.findViewById(R.id.gridview);
            gridView.setAdapter(mAdapter);
            
         // On Click event for Single Gridview Item

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {

	              // Positions are never negative, so only tile 0 passes: tapping it selects
	              // navigation item 1, while tapping tile 2 shows the toast.
	              if(position <= 0) 
	              {
	        		  actionBar.setSelectedNavigationItem(position+1);
	              }
	              else 
	              {
	            	  Toast toast = Toast.makeText(getActivity(), "Coming Soon!!",Toast.LENGTH_SHORT);
	            	  toast.show();
	              }
                }
            });

          
          return rootView;
      
   }  
    
    public void showCustomAlert(){
    	Context context = getActivity();
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View customToastroot = inflater.inflate(R.layout.coming_soon, null);
		Toast customtoast = new Toast(context);
		customtoast.setView(customToastroot);
		customtoast.setDuration(Toast.LENGTH_LONG);
		customtoast.show();   	
    }   
    public void prepareList()
	{
		listTileName = new ArrayList<String>();
		// The names are the strings "0" to "5", one per tile position.
		listTileName.add("0");
		listTileName.add("1");
		listTileName.add("2");
		listTileName.add("3");
		listTileName.add("4");
		listTileName.add("5");
		
		listTileImage = new ArrayList<Integer>();
		// Order sets tile position: 0 hit collection, 1 playlist, 2 biography, 3 interview, 4
		// radio, 5 ringtones.
		listTileImage.add(R.drawable.hitcollection);
		listTileImage.add(R.drawable.playlist_new);
		listTileImage.add(R.drawable.biography);		
		listTileImage.add(R.drawable.interview);
		listTileImage.add(R.drawable.radio);
		listTileImage.add(R.drawable.ringtones);
		
		listTileNamePressed = new ArrayList<String>();
		listTileNamePressed.add("0");
		listTileNamePressed.add("1");
		listTileNamePressed.add("2");
		listTileNamePressed.add("3");
		listTileNamePressed.add("4");
		listTileNamePressed.add("5");

		listTileImagePressed = new ArrayList<Integer>();
		// Pressed images must follow the same order as listTileImage so each tile swaps to its own
		// clicked image.
		listTileImagePressed.add(R.drawable.hitcollection_clicked);
		listTileImagePressed.add(R.drawable.playlist_clicked);
		listTileImagePressed.add(R.drawable.biography_clicked);	
		listTileImagePressed.add(R.drawable.interview_clicked);
		listTileImagePressed.add(R.drawable.radio_clicked);
		listTileImagePressed.add(R.drawable.ringtones_clicked);
	}

}
