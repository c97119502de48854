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

/**
 * Home grid of six tiles, each with a normal and a pressed drawable.
 */
public class Fragment_Home extends Fragment {
	
	private ActionBar actionBar;
	
	private GridviewAdapter mAdapter;
	private ArrayList<String> listCountry;
	private ArrayList<Integer> listFlag;
	private ArrayList<String> listCountryPressed;
	private ArrayList<Integer> listFlagPressed;
	private GridView gridView;

    public Fragment_Home(){}
        	
        public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {                
            
           View rootView = inflater.inflate(R.layout.all_fragment, container, false);
	        
            prepareList();
	          
			actionBar = getActivity().getActionBar();
			
			mAdapter = new GridviewAdapter(getActivity(), listCountry, listFlag, listCountryPressed, listFlagPressed);

			gridView = (GridView) rootView.findViewById(R.id.gridview);
            gridView.setAdapter(mAdapter);
            
         // On Click event for Single Gridview Item

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {

	              // Only the first tile (position 0) does anything: it selects action bar tab 1.
	              // Every other tile shows "Coming Soon!!".
	              if(position <= 0) 
	              {
	        		  // The tab index is the position plus one, so tab 0 is skipped; this needs at
	        		  // least two navigation tabs.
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
    /**
     * All four lists are index-aligned; an entry added to one must be added at the same index in
     * the others.
     */
    public void prepareList()
	{
		listCountry = new ArrayList<String>();
		listCountry.add("0");
		listCountry.add("1");
		listCountry.add("2");
		listCountry.add("3");
		listCountry.add("4");
		listCountry.add("5");
		
		listFlag = new ArrayList<Integer>();
		listFlag.add(R.drawable.hitcollection);
		listFlag.add(R.drawable.playlist_new);
		listFlag.add(R.drawable.biography);		
		listFlag.add(R.drawable.interview);
		listFlag.add(R.drawable.radio);
		listFlag.add(R.drawable.ringtones);
		
		listCountryPressed = new ArrayList<String>();
		listCountryPressed.add("0");
		listCountryPressed.add("1");
		listCountryPressed.add("2");
		listCountryPressed.add("3");
		listCountryPressed.add("4");
		listCountryPressed.add("5");

		listFlagPressed = new ArrayList<Integer>();
		listFlagPressed.add(R.drawable.hitcollection_clicked);
		listFlagPressed.add(R.drawable.playlist_clicked);
		listFlagPressed.add(R.drawable.biography_clicked);	
		listFlagPressed.add(R.drawable.interview_clicked);
		listFlagPressed.add(R.drawable.radio_clicked);
		listFlagPressed.add(R.drawable.ringtones_clicked);
	}

}
