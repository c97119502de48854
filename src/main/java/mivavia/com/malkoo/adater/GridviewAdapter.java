/*
 * Backs the home grid with one ImageView per tile name, drawn through a StateListDrawable that
 * swaps to the pressed image while the tile is held. The name list sets the count, and both image
 * lists are read at the same position, so they must be at least as long as the name list.
 */
package mivavia.com.malkoo.adater;

import android.app.Activity;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Home tiles: each shows its image, and its pressed image while it is held down.
 */
public class GridviewAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<String> listTileName;
	private ArrayList<Integer> listTileImage;
	private ArrayList<Integer> listTileImagePressed;

	public GridviewAdapter(Activity activity, ArrayList<String> listTileName, ArrayList<Integer> listTileImage,
			ArrayList<String> listTileNamePressed, ArrayList<Integer> listTileImagePressed) {
		this.activity = activity;
		this.listTileName = listTileName;
		this.listTileImage = listTileImage;
		this.listTileImagePressed = listTileImagePressed;
	}

	@Override
	public int getCount() {
		return listTileName.size();
	}

	@Override
	public Object getItem(int position) {
		return listTileName.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast holds because this adapter only ever returns ImageViews.
		ImageView imageView = convertView == null ? new ImageView(activity) : (ImageView) convertView;
		StateListDrawable states = new StateListDrawable();
		// The pressed entry must come first: a StateListDrawable shows the first entry whose
		// states match, and the empty state set matches everything, so putting it first would hide
		// the pressed image.
		states.addState(new int[] { android.R.attr.state_pressed },
				activity.getResources().getDrawable(listTileImagePressed.get(position)));
		states.addState(new int[] {}, activity.getResources().getDrawable(listTileImage.get(position)));
		imageView.setImageDrawable(states);
		return imageView;
	}
}
