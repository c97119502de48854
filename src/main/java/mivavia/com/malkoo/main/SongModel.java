package mivavia.com.malkoo.main;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The track list last shown, one map of Artist, Album and track a row.
 */
public class SongModel {
	/**
	 * Null until a track screen assigns it.
	 */
	public ArrayList<HashMap<String, String>> newlist;
}
