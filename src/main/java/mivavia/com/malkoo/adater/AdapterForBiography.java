/*
 * Feeds a grid with one cell per Biography in the list it is given. It reuses recycled cells and
 * points each cell's network image at the base address plus the biography folder, the item's image
 * name and a .png suffix. Images load through the shared Volley image loader.
 */
package mivavia.com.malkoo.adater;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

import mivavia.com.malkoo.R;
import mivavia.com.malkoo.app.AppController;
import mivavia.com.malkoo.main.WebUrls;
import mivavia.com.malkoo.model.Biography;

/**
 * Artist grid cells: the artist's image, loaded by name from the biography folder, and the name.
 */
public class AdapterForBiography extends BaseAdapter {

	private Activity activity;
	private List<Biography> bioItems;
	/**
	 * Base address from WebUrls. For a thumbnail name abc, the cell's image URL is this base +
	 * biography/abc.png.
	 */
	String cat = WebUrls.urls[0];

	public AdapterForBiography(Activity activity, List<Biography> bioItems) {
		this.activity = activity;
		this.bioItems = bioItems;
	}

	@Override
	public int getCount() {
		return bioItems.size();
	}

	@Override
	public Object getItem(int position) {
		return bioItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id names an item only while the list keeps its
		// order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A reused cell still holds the previous item's image and text, so every field shown must
		// be set again on each call, as the lines below do.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.biography_cell, parent, false);
		}
		Biography bio = bioItems.get(position);
		NetworkImageView thumbNail = (NetworkImageView) convertView.findViewById(R.id.thumbnail);
		// The same address that Fragment_Biography hands to the detail screen.
		thumbNail.setImageUrl(cat + "biography/" + bio.getThumbnailUrl() + ".png",
				AppController.getInstance().getImageLoader());
		((TextView) convertView.findViewById(R.id.title)).setText(bio.getTitle());
		return convertView;
	}
}
