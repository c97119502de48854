/*
 * Fills ListView rows from a list of string maps using the fragment_ringtones_layout layout,
 * showing each entry's "track" value. Every getView call inflates a fresh row and records the
 * entry being drawn in the shared resultp field. Each row's two image buttons re-fetch their own
 * position's entry on click and show a short toast with the track, prefixed "Download" or
 * "PlayLIst" with no separator, so track "Intro" shows "DownloadIntro".
 */
package mivavia.com.malkoo.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import mivavia.com.malkoo.R;
import mivavia.com.malkoo.main.WebUrls;

@SuppressLint("ViewHolder")
public class CustomListAdapterForRingtones extends BaseAdapter {

	Context context;
	ArrayList<HashMap<String, String>> data;
	LayoutInflater inflater;
	
	LayoutInflater inflaternew;

	private ArrayAdapter<String> listAdapter;
	String cat=WebUrls.urls[0];
	HashMap<String, String> resultp = new HashMap<String, String>();

	public CustomListAdapterForRingtones(Context context,ArrayList<HashMap<String, String>> arraylist) {
		this.context = context;
		data = arraylist;
		
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}



	@SuppressLint("ShowToast")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Declare Variables
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.fragment_ringtones_layout, parent, false);
		// resultp is one field for all rows, so it ends up holding whichever entry was drawn last;
		// each listener re-reads data.get(position) before using it.
		resultp = data.get(position);

		TextView id = (TextView) itemView.findViewById(R.id.id);

		final TextView Track = (TextView) itemView.findViewById(R.id.Track);
		final TextView Artist = (TextView) itemView.findViewById(R.id.Artist);
		ImageButton btnDownload = (ImageButton)itemView.findViewById(R.id.ImgBtnDownload);
		// Focusable buttons keep the ListView's row click from firing; turning focus off here and
		// for btnAdd leaves row clicks working.
		btnDownload.setFocusable(false);
		ImageButton btnAdd = (ImageButton)itemView.findViewById(R.id.ImgBtnAdd);
		btnAdd.setFocusable(false);

		Track.setText(resultp.get("track"));
		
		
		btnDownload.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				resultp=data.get(position);
				Toast.makeText(context, "Download"+resultp.get("track"), Toast.LENGTH_SHORT).show();
			}
		});
		
		btnAdd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				resultp=data.get(position);	
				Toast.makeText(context, "PlayLIst"+resultp.get("track"), Toast.LENGTH_SHORT).show();
			}
		});


		return itemView;
	}
	
	
}
