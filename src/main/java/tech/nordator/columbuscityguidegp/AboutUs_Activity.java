/*
 * Shows the about-us string resource as the screen's only view, a TextView built in code with no
 * layout file.
 */
package tech.nordator.columbuscityguidegp;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

public class AboutUs_Activity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView about = new TextView(this);
		about.setText(R.string.about_us_text);
		setContentView(about);
	}
}
