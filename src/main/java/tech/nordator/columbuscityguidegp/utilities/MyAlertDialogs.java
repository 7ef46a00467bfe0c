/*
 * Builds dialogs from the context given at construction, which both shows the dialog and starts
 * the store intent.
 */
package tech.nordator.columbuscityguidegp.utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MyAlertDialogs {

	private Context context;

	public MyAlertDialogs(Context context) {
		this.context = context;
	}

	/** Shows a dialog asking the user to rate this app on its store page. **/
	public AlertDialog getRateMyAppDialog() {
		// show() already puts the dialog on screen, and the dialog is returned so callers can keep
		// or dismiss it. Later has no listener and only closes the dialog.
		return new AlertDialog.Builder(context).setTitle("Rate this app")
				.setMessage("If you like this app, please rate it.")
				.setPositiveButton("Rate", (dialog, which) -> context.startActivity(new Intent(
						Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()))))
				.setNegativeButton("Later", null).show();
	}
}
