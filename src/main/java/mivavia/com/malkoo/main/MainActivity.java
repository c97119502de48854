package mivavia.com.malkoo.main;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import mivavia.com.malkoo.R;

/**
 * The start: action bar tabs Home, Artist and Tracks over the fragment container, with the
 * player bar below it. Each tab keeps one fragment, so a screen comes back as it was left.
 */
public class MainActivity extends Activity implements ActionBar.TabListener {

	/**
	 * Array index equals tab position. Built once with the activity, so a reselected tab shows the
	 * same instance.
	 */
	private final Fragment[] tabFragments = { new Fragment_Home(), new Fragment_Biography(), new Fragment_Ringtones() };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.addTab(actionBar.newTab().setText("Home").setTabListener(this));
		// Tabs after Home come from Android.code, in order. Their count must stay within
		// tabFragments, or onTabSelected indexes past the array.
		for (String label : Android.code) {
			actionBar.addTab(actionBar.newTab().setText(label).setTabListener(this));
		}
	}

	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		ft.replace(R.id.fragment_container, tabFragments[tab.getPosition()]);
	}

	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
}
