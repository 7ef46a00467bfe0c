package tech.nordator.columbuscityguidegp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.NodeList;

import tech.nordator.columbuscityguidegp.adapter.RestaurentListAdapter;
import tech.nordator.columbuscityguidegp.utilities.InternetConnection;
import tech.nordator.columbuscityguidegp.utilities.Parser;
import tech.nordator.columbuscityguidegp.utilities.PrimaryDetailsListPoJo;
import tech.nordator.columbuscityguidegp.utilities.ResultPagePair;
import tech.nordator.columbuscityguidegp.utilities.UrlHandler;

/**
 * This Activity displays search results as a list. It displays items on basis
 * of an url that is passed via intent. The response may include a
 * next_page_token that is used for fetching the next page of results.
 * 
 * **/

public class HomeActivity extends ActionBarActivity implements
		AdapterView.OnItemClickListener {

	private ListView restaurentListView;
	public List<PrimaryDetailsListPoJo> restaurentPrimaryInfo;
	private RestaurentListAdapter adapter;
	private Toolbar mToolbar;
	private InterstitialAd interstitial;
	/*
	 * variables to store next page token, current page url and previous page
	 * url
	 */
	private String base_url = null;
	/**
	 * Written on the background thread in doInBackground and read on the UI thread when Next is
	 * pressed. It is replaced after every fetch, including a Previous fetch.
	 */
	private String next_page_token = null;
	/**
	 * Only one step back is kept, because each Next overwrites this with the page that was being
	 * shown.
	 */
	private String previous_page_url = null;
	public static double presentLat;
	public static double presentLng;
	public static String presentLocationAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homepage_layout);

		// Toolbar Setup
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		setUpActionBar();

		// Ad setup
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		// Load Interestial Ad in background
		interstitial = new InterstitialAd(getBaseContext());
		interstitial.setAdUnitId(getResources().getString(
				R.string.interstitial_id));
		interstitial.loadAd(adRequest);

		setUpViews();
		String incomingurl = getIntent().getStringExtra("url");
		// base_url always holds the URL of the page now shown. Next moves it into
		// previous_page_url.
		base_url = incomingurl;
		Log.i("incoming_url", "" + incomingurl);
		refreshList(incomingurl);
	}
	public void setUpViews() {
		restaurentPrimaryInfo = new ArrayList<PrimaryDetailsListPoJo>();
		restaurentListView = (ListView) findViewById(R.id.restaurent_list);
		adapter = new RestaurentListAdapter(this, restaurentPrimaryInfo);
		restaurentListView.setAdapter(adapter);
		restaurentListView.setOnItemClickListener(this);
	}
	public void setUpActionBar() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
	}
	public void addValues(PrimaryDetailsListPoJo... value) {
		for (PrimaryDetailsListPoJo primaryDetailsListPoJo : value) {
			adapter.addItem(primaryDetailsListPoJo);
			// The adapter is notified once per added item, so rows appear one by one as they are
			// published.
			adapter.notifyDataSetChanged();
		}
	}
	public void refreshList(String url) {
		// itemsList is static, and onItemClick indexes it by row position. Clearing it here keeps
		// positions in line with the newly loaded rows.
		RestaurentListAdapter.itemsList.clear();
		adapter.notifyDataSetChanged();
		// With no network, the list stays cleared and only a toast is shown.
		if (InternetConnection.checkNetworkConnection(getBaseContext())) {
			new LoadRestaurentResult().execute(url);
		} else {
			Toast.makeText(getBaseContext(), "Check Your Newtwork Connection",
					Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.home_screen_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		/*
		 * Closes this activity.
		 */
		case android.R.id.home:
			finish();
			break;
		/*
		 * For Going Back to previous page. That handles if you come to next
		 * page.
		 */
		case R.id.previous:
			if (previous_page_url != null) {
				base_url = previous_page_url;
				refreshList(previous_page_url);
			}
			break;
		/*
		 * For Going to Next page. If there are no Next page available it
		 * generate a message stating so.
		 */
		case R.id.next:
			// An empty token is treated the same as a missing one.
			if (next_page_token != null && !next_page_token.equals("")) {
				/*
				 * If Google return next_page_token that means there are more
				 * results for current url search, so the current url becomes
				 * the previous page url and the next page url is built from
				 * the token.
				 */
				previous_page_url = base_url;
				base_url = UrlHandler.buildNextPageResultUrl(next_page_token);
				Log.i("base_url", "" + base_url);
				refreshList(base_url);
			} else {
				/*
				 * if next_page_token is not found or null.
				 */
				Toast.makeText(getBaseContext(), "No more results available",
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent fire = new Intent(this, PlaceDetailActivity.class);
		// position maps directly into the static itemsList, which holds exactly the rows now
		// shown.
		String reference = RestaurentListAdapter.itemsList.get(position)
				.getReference();
		fire.putExtra("position", position);
		fire.putExtra("url", UrlHandler.buildUrlForPlaceDetails(reference));
		startActivity(fire);
	}
	
	/**
	 * Async task that fetches the search results, parses them with the Parser
	 * class and adds each value in the adapter using publishProgress.
	 * 
	 * **/
	class LoadRestaurentResult extends
			AsyncTask<String, PrimaryDetailsListPoJo, String> {
		ProgressDialog dialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new ProgressDialog(HomeActivity.this);
			dialog.setMessage("Loading..");
			dialog.show();
		}
		@Override
		protected String doInBackground(String... params) {
			String status = null;
			Parser myParser = new Parser();
			ResultPagePair resultPair = myParser.getResponceNodeList(params[0]);
			NodeList list = resultPair.getItem();
			// The token is stored before the list is checked, so a response with no results still
			// replaces the previous token.
			next_page_token = resultPair.getNextPageToken();
			if (list != null) {
				for (int i = 0; i < list.getLength(); i++) {
					PrimaryDetailsListPoJo item = myParser.getResult(list, i);
					// Each parsed result is handed to the UI thread separately, so rows are added
					// while parsing continues.
					publishProgress(item);
				}
				status = "OK";
			} else {
				status = null;
			}
			return status;
		}
		@Override
		protected void onProgressUpdate(PrimaryDetailsListPoJo... values) {
			addValues(values);
			super.onProgressUpdate(values);
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			// A null result means the parser returned no node list. This closes the whole
			// activity, even when it happens on a Next or Previous page.
			if (result == null) {
				dialog.dismiss();
				Toast.makeText(getBaseContext(), "No Search Result Found.",
						Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	}

}
