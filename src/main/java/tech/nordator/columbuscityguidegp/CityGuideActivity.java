/*
 * Shows a grid of category icons for one city and turns a tapped icon into a place search handed
 * to HomeActivity. onCreate reads the API key and city name from resources, sets up the toolbar, a
 * banner ad and a preloaded interstitial, then fills the grid from addItems. A tap at position n
 * pairs the icon at index n with keywords[n], so the icon order in addItems must match the order
 * of the keywords array. The options menu opens social pages, an about screen or a store page, and
 * the back key shows a rating dialog plus the interstitial once it has loaded.
 */
package tech.nordator.columbuscityguidegp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import tech.nordator.columbuscityguidegp.adapter.CityGuideAdapter;
import tech.nordator.columbuscityguidegp.utilities.MyAlertDialogs;
import tech.nordator.columbuscityguidegp.utilities.UrlHandler;

public class CityGuideActivity extends ActionBarActivity implements AdapterView.OnItemClickListener {

	private GridView grid;
	private CityGuideAdapter adapter;
	private List<Integer> items;
	private Toolbar mToolbar;
	private InterstitialAd interstitial;
	private String[] keywords;
	private String TEXT_TO_SEARCH = " in New York";
	/**
	 * Static so other classes can read it, but it stays null until this activity's onCreate has
	 * run.
	 */
	public static String GOOGLE_API_KEY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GOOGLE_API_KEY = getResources().getString(R.string.google_api_key);
		// Replaces the field's initial value with " in " plus the city name from resources, which
		// getUrl appends to every keyword.
		TEXT_TO_SEARCH = " in " + getResources().getString(R.string.city_name);
		setContentView(R.layout.activity_city_guide);
		// Toolbar Setup
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		// Ad setup
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Load Interestial Ad in background
		interstitial = new InterstitialAd(getBaseContext());
		interstitial.setAdUnitId(getResources().getString(
				R.string.interstitial_id));
		// Reuses the banner's request; the interstitial loads in the background and onKeyDown
		// shows it only once isLoaded is true.
		interstitial.loadAd(adRequest);

		// Array of Keywords
		keywords = getResources().getStringArray(R.array.keywords);

		grid = (GridView) findViewById(R.id.staggeredGridView);
		// icons to show as grid items
		addItems();
		adapter = new CityGuideAdapter(this, items);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
	}

	// set the values(icons) in items list to show as item in grid.
	private void addItems() {
		// A position in this list is the grid position passed to onItemClick and getUrl, so index
		// 0 (cafes) must line up with keywords[0]; keywords needs an entry for each of these 19
		// positions.
		items = new ArrayList<Integer>();

		items.add(R.drawable.icon_cafes);
		items.add(R.drawable.icon_food);
		items.add(R.drawable.icon_hotels);
		items.add(R.drawable.icon_night_clubs);
		items.add(R.drawable.icon_banks);
		items.add(R.drawable.icon_atm);
		items.add(R.drawable.icon_hospitals);
		items.add(R.drawable.icon_pharmacy);
		items.add(R.drawable.icon_theaters);
		items.add(R.drawable.icon_parks);
		items.add(R.drawable.icon_attractions);
		items.add(R.drawable.icon_museums);
		items.add(R.drawable.icon_sports);
		items.add(R.drawable.icon_mechanic);
		items.add(R.drawable.icon_health_clubs);
		items.add(R.drawable.icon_mall);
		items.add(R.drawable.icon_police);
		items.add(R.drawable.icon_gas);
		items.add(R.drawable.icon_casinos);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent(this, HomeActivity.class);
		i.putExtra("url", getUrl(position));
		i.putExtra("title", "NewYork city guide");
		startActivity(i);
	}

	/**
	 * Returns the URL from which data must be fetched. To do that, it combines
	 * a keyword with the rest of the URL and returns.
	 * **/
	public String getUrl(int position) {
		// If keywords[position] is K and the city is C, the search text becomes "K in C" before
		// UrlHandler builds the request URL.
		String textToSearch = keywords[position] + TEXT_TO_SEARCH;
		return UrlHandler.buildUrlForCityGuide(textToSearch);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent i = new Intent();
		switch (item.getItemId()) {

		case R.id.facebook:
			// Facebook and Twitter both open in WebViewActivity, with the page address under the
			// "url" extra that activity reads.
			i = new Intent(this, WebViewActivity.class);
			i.putExtra("url", getResources().getString(R.string.fb_page_url));
			break;
		case R.id.twitter:
			i = new Intent(this, WebViewActivity.class);
			i.putExtra("url", getResources().getString(R.string.twitter_profile_url));

			break;
		case R.id.about_us:
			i = new Intent(this, AboutUs_Activity.class);
			break;
		case R.id.more_apps:
			i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
			break;
		}
		startActivity(i);
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// After launching the dialog and the ad, the event still goes to super, so the back key
		// keeps its normal effect.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new MyAlertDialogs(this).getRateMyAppDialog();
			if (interstitial.isLoaded()) {
				interstitial.show();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
