/*
 * Drives the app's activities under Robolectric against a local PlacesServer, started once for the
 * class. The server's address replaces the Places base URL through the places.url property that
 * UrlHandler reads. Helpers start activities, wait out loading dialogs, click list items and
 * capture the next started intent. The tests cover the category grid, paging through search
 * results, empty and offline searches, the up arrow, place details, the options menu's pages, and
 * the back key's rate dialog.
 */
package tech.nordator.columbuscityguidegp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import places.PlacesServer;
import tech.nordator.columbuscityguidegp.adapter.RestaurentListAdapter;

@RunWith(RobolectricTestRunner.class)
public class CityGuideTest {

	@BeforeClass
	public static void startPlaces() throws Exception {
		// Port 0 lets the system choose a free port. The property must be set before any URL is
		// built, which is why this runs in BeforeClass.
		System.setProperty("places.url", "http://127.0.0.1:" + PlacesServer.start(0).getAddress().getPort());
	}

	/** Starts the activity and waits while a loading dialog shows: its fetch runs on a real thread. */
	private static <T extends Activity> T start(Class<T> type, Intent intent) throws InterruptedException {
		// setup runs the lifecycle through resume, so onCreate's fetch has already started when
		// this returns.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		awaitLoading();
		return activity;
	}

	private static void awaitLoading() throws InterruptedException {
		// Polls at most 500 times at 10 ms, about five seconds, and stops once no dialog is
		// showing. Idling the main looper lets the finished task's onPostExecute run and dismiss
		// the dialog.
		for (int i = 0; i < 500 && ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Clicks the item at position in the AdapterView with the given id and returns the intent the
	 * click started, or null if the click started none.
	 */
	private static Intent click(Activity activity, int list, int position) {
		((AdapterView<?>) activity.findViewById(list)).performItemClick(null, position, 0);
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Opens the grid, taps the category at position, and starts HomeActivity from the resulting
	 * intent, waiting until its search has loaded.
	 */
	private static HomeActivity search(int position) throws InterruptedException {
		return start(HomeActivity.class, click(Robolectric.setupActivity(CityGuideActivity.class),
				R.id.staggeredGridView, position));
	}

	/** The result screen's row count and its first row's name and address. */
	private static String shown(HomeActivity home) {
		AdapterView<?> list = (AdapterView<?>) home.findViewById(R.id.restaurent_list);
		// Builds row 0 through the adapter rather than reading the row views on screen.
		View row = list.getAdapter().getView(0, null, list);
		return list.getCount() + " " + ((TextView) row.findViewById(android.R.id.text1)).getText() + ", "
				+ ((TextView) row.findViewById(android.R.id.text2)).getText();
	}

	@Test
	public void gridShowsCategoriesAndTapSearchesOne() {
		CityGuideActivity grid = Robolectric.setupActivity(CityGuideActivity.class);
		int icons = ((AdapterView<?>) grid.findViewById(R.id.staggeredGridView)).getCount();
		System.out.println(grid.getSupportActionBar().getTitle() + " shows " + icons + " category icons");
		assertEquals("Columbus City Guide 19", grid.getSupportActionBar().getTitle() + " " + icons);
		Intent intent = click(grid, R.id.staggeredGridView, 3);
		assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
		// The grid item at position 3 searches Night Clubs. Its query ends in '&' because the key
		// parameter follows it.
		assertTrue(intent.getStringExtra("url").contains("query=Night+Clubs+in+Columbus&"));
	}

	@Test
	public void searchListsPlacesAndPages() throws Exception {
		HomeActivity home = search(0);
		// The first category has five places in the server data. Page one shows 3 of them and
		// carries token "3:<category>", because 0+3 < 5. Page two shows the other 2 and has no
		// token, because 3+3 ≥ 5.
		assertEquals("3 High Street Coffee, 12 N High St, Columbus", shown(home));
		// The loop runs twice to check that going back and then forward again gives the same
		// pages.
		for (int i = 0; i < 2; i++) {
			shadowOf(home).clickMenuItem(R.id.next);
			awaitLoading();
			assertEquals("2 Scioto Mile Cafe, 233 Civic Center Dr, Columbus", shown(home));
			shadowOf(home).clickMenuItem(R.id.next);
			// Page two had no next_page_token, so next gives this toast instead of a new page.
			assertEquals("No more results available", ShadowToast.getTextOfLatestToast());
			shadowOf(home).clickMenuItem(R.id.previous);
			awaitLoading();
			assertEquals("3 High Street Coffee, 12 N High St, Columbus", shown(home));
		}
	}

	@Test
	public void nothingFoundClosesAndOfflineFetchesNothing() throws Exception {
		// Grid item 18, the last of the 19, matches no place, so the server answers ZERO_RESULTS
		// and the screen finishes.
		assertTrue(search(18).isFinishing());
		assertEquals("No Search Result Found.", ShadowToast.getTextOfLatestToast());
		// With no active network, InternetConnection.checkNetworkConnection returns false for the
		// next search.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		search(0);
		assertEquals("Check Your Newtwork Connection", ShadowToast.getTextOfLatestToast());
		// The newest adapter's shared list stays empty, so the offline search added no results.
		assertTrue(RestaurentListAdapter.itemsList.isEmpty());
	}

	@Test
	public void upArrowClosesTheScreen() throws Exception {
		HomeActivity home = search(0);
		ViewGroup toolbar = (ViewGroup) home.findViewById(R.id.toolbar);
		// The up arrow is found among the toolbar's children by its type, not by an id.
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			if (toolbar.getChildAt(i) instanceof ImageButton) {
				toolbar.getChildAt(i).performClick();
			}
		}
		assertTrue(home.isFinishing());
	}

	@Test
	public void tapOnRowShowsPlaceDetails() throws Exception {
		Intent intent = click(search(0), R.id.restaurent_list, 1);
		// Row 1 of the first page has reference cafe-2, and its details URL carries that
		// reference.
		assertTrue(intent.getStringExtra("url").contains("/details/xml?reference=cafe-2&"));
		// Only the details response includes phone and website, and PlaceDetailActivity joins the
		// five fields with newlines.
		assertEquals("Short North Beans\n740 N High St, Columbus\n(614) 555-0102\nhttp://example.com/2\nRating: 4.2",
				((TextView) shadowOf(start(PlaceDetailActivity.class, intent)).getContentView()).getText().toString());
	}

	private static Intent choose(CityGuideActivity grid, int item) {
		shadowOf(grid).clickMenuItem(item);
		return shadowOf(grid).getNextStartedActivity();
	}

	@Test
	public void optionsMenuOpensPagesAboutAndMoreApps() throws Exception {
		CityGuideActivity grid = Robolectric.setupActivity(CityGuideActivity.class);
		// Each pair holds a menu item id and the string resource of the URL that its WebView must
		// load.
		for (int[] item : new int[][] {{R.id.facebook, R.string.fb_page_url}, {R.id.twitter, R.string.twitter_profile_url}}) {
			WebView page = (WebView) shadowOf(start(WebViewActivity.class, choose(grid, item[0]))).getContentView();
			assertEquals(grid.getString(item[1]), shadowOf(page).getLastLoadedUrl());
		}
		AboutUs_Activity about = start(AboutUs_Activity.class, choose(grid, R.id.about_us));
		assertEquals(grid.getString(R.string.about_us_text), ((TextView) shadowOf(about).getContentView()).getText().toString());
		// More apps starts an intent whose data is the store URL, so the test checks its data
		// string.
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", choose(grid, R.id.more_apps).getDataString());
	}

	@Test
	public void backKeyAsksToRateTheApp() {
		CityGuideActivity grid = Robolectric.setupActivity(CityGuideActivity.class);
		// onKeyDown is called directly, so the back handling tested is CityGuideActivity's own.
		grid.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog button's click is delivered through the main looper, so idling lets it start
		// the store intent.
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(grid).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " market://details?id=tech.nordator.columbuscityguidegp",
				store.getAction() + " " + store.getDataString());
	}
}
