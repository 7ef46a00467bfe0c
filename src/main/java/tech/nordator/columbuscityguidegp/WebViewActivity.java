/*
 * Fills the screen with a WebView built in code and loads the intent's url extra into it.
 */
package tech.nordator.columbuscityguidegp;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows the page whose URL is passed via intent, keeping its links inside. **/
public class WebViewActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		// Without a WebViewClient, a tapped link would open in another app; this default client
		// keeps navigation in this view.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
