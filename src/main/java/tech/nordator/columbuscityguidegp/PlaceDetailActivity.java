/*
 * Fetches one place's details off the main thread and writes them as text into the screen's single
 * TextView. onCreate must create the view before it starts LoadPlaceDetails, because onPostExecute
 * writes into details. The task shows a progress dialog, parses the response with Parser and takes
 * its first result. When the response has no result or cannot be read, the view stays empty.
 */
package tech.nordator.columbuscityguidegp;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.util.Linkify;
import android.widget.TextView;

import org.w3c.dom.NodeList;

import tech.nordator.columbuscityguidegp.utilities.Parser;
import tech.nordator.columbuscityguidegp.utilities.PrimaryDetailsListPoJo;

/** Shows the details of the place whose details URL is passed via intent. **/
public class PlaceDetailActivity extends ActionBarActivity {

	private TextView details;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		details = new TextView(this);
		// Phone numbers and web addresses in the joined text become tappable links.
		details.setAutoLinkMask(Linkify.PHONE_NUMBERS | Linkify.WEB_URLS);
		setContentView(details);
		new LoadPlaceDetails().execute(getIntent().getStringExtra("url"));
	}

	class LoadPlaceDetails extends AsyncTask<String, Void, PrimaryDetailsListPoJo> {
		ProgressDialog dialog;
		@Override
		protected void onPreExecute() {
			dialog = ProgressDialog.show(PlaceDetailActivity.this, null, "Loading..");
		}
		@Override
		protected PrimaryDetailsListPoJo doInBackground(String... params) {
			Parser myParser = new Parser();
			NodeList list = myParser.getResponceNodeList(params[0]).getItem();
			return list == null ? null : myParser.getResult(list, 0);
		}
		@Override
		protected void onPostExecute(PrimaryDetailsListPoJo place) {
			dialog.dismiss();
			if (place != null) {
				// Any field missing from the response is null here, so it appears as the text
				// "null".
				details.setText(place.name + "\n" + place.address + "\n" + place.phone + "\n"
						+ place.website + "\nRating: " + place.rating);
			}
		}
	}
}
