/*
 * Robolectric tests of MainActivity's tabs and the home tile grid. The first test walks every tab,
 * checking its label and fragment type. It then reselects Artist to prove the same fragment
 * returns, and checks that Player_Fragment's static button is the one in the current layout. The
 * second test checks the tile drawables and what tapping the first and the last tile does.
 */
package mivavia.com.malkoo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import mivavia.com.malkoo.R;

/** Jobs 1 and 2: the start with its tabs, and the home grid. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private Activity activity;
	private ActionBar bar;

	@Before
	public void startApp() throws Exception {
		activity = StandIn.launch();
		bar = activity.getActionBar();
	}

	@Test
	public void tabsShowHomeArtistAndTracksAndKeepOneFragmentEach() {
		assertEquals(ActionBar.NAVIGATION_MODE_TABS, bar.getNavigationMode());
		// Home plus the labels that MainActivity adds from Android.code.
		assertEquals(3, bar.getTabCount());
		String[] labels = { "Home", "Artist", "Tracks" };
		Class<?>[] screens = { Fragment_Home.class, Fragment_Biography.class, Fragment_Ringtones.class };
		Fragment[] fragments = new Fragment[3];
		for (int i = 0; i < 3; i++) {
			assertEquals(labels[i], bar.getTabAt(i).getText());
			bar.selectTab(bar.getTabAt(i));
			fragments[i] = StandIn.shown(activity);
			assertTrue(screens[i].isInstance(fragments[i]));
		}
		bar.selectTab(bar.getTabAt(1));
		// The test checks identity, not just type: MainActivity keeps one fragment per tab in an
		// array, so reselecting reuses it.
		assertSame(fragments[1], StandIn.shown(activity));
		assertSame(Player_Fragment.btnPlay, activity.findViewById(R.id.btnPlay));
	}

	@Test
	public void firstTileOpensArtistTabAndTheOthersComeSoon() {
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		assertEquals(6, grid.getAdapter().getCount());
		Drawable tile = ((ImageView) grid.getAdapter().getView(0, null, grid)).getDrawable();
		// getCurrent returns the drawable the StateListDrawable now shows: the normal image
		// unpressed, the clicked image once pressed.
		assertEquals(R.drawable.hitcollection, shadowOf(tile.getCurrent()).getCreatedFromResId());
		tile.setState(new int[] { android.R.attr.state_pressed });
		assertEquals(R.drawable.hitcollection_clicked, shadowOf(tile.getCurrent()).getCreatedFromResId());

		// Position 5 is the last of six tiles. It only shows the Coming Soon toast and leaves the
		// Home tab selected.
		grid.performItemClick(null, 5, 5);
		assertEquals("Coming Soon!!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, bar.getSelectedNavigationIndex());
		((Fragment_Home) StandIn.shown(activity)).showCustomAlert();
		assertEquals("Coming Soon!!", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

		// The first tile switches the action bar to tab 1, Artist.
		grid.performItemClick(null, 0, 0);
		assertEquals(1, bar.getSelectedNavigationIndex());
		assertTrue(StandIn.shown(activity) instanceof Fragment_Biography);
	}
}
