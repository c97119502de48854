/*
 * Turns a list of string maps into ListView rows, inflating the album_list layout for each
 * position and showing that entry's "track" value. Every getView call inflates a new row and keeps
 * the entry being drawn in the shared resultp field, which each button's listener sets to its own
 * row's entry when clicked. getItem gives null and getItemId gives 0 for every position, so
 * callers read entries from the backing list.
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

import java.util.ArrayList;
import java.util.HashMap;

import mivavia.com.malkoo.R;
import mivavia.com.malkoo.main.WebUrls;

@SuppressLint("ViewHolder")
public class CustomAlbumListAdapter extends BaseAdapter {

	Context context;
	ArrayList<HashMap<String, String>> data;
	LayoutInflater inflater;
	
	LayoutInflater inflaternew;

	private ArrayAdapter<String> listAdapter;
	String cat=WebUrls.urls[0];
	HashMap<String, String> resultp = new HashMap<String, String>();

	public CustomAlbumListAdapter(Context context,ArrayList<HashMap<String, String>> arraylist) {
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
		View itemView = inflater.inflate(R.layout.album_list, parent, false);
		// resultp is one field shared by all rows, so after later getView calls it holds another
		// row's entry; the listeners re-read data.get(position) for that reason.
		resultp = data.get(position);

		TextView id = (TextView) itemView.findViewById(R.id.id);

		final TextView Track = (TextView) itemView.findViewById(R.id.Track);
		final TextView Artist = (TextView) itemView.findViewById(R.id.Artist);
		ImageButton btnDownload = (ImageButton)itemView.findViewById(R.id.ImgBtnDownload);
		// Focusable buttons stop the ListView's item click from firing for the row; turning focus
		// off here and for btnAdd keeps row clicks working.
		btnDownload.setFocusable(false);
		ImageButton btnAdd = (ImageButton)itemView.findViewById(R.id.ImgBtnAdd);
		btnAdd.setFocusable(false);

		Track.setText(resultp.get("track"));
		
		
		btnDownload.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				resultp=data.get(position);
				
			}
		});
		
		btnAdd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				resultp=data.get(position);	
			}
		});


		return itemView;
	}
	
	
}
