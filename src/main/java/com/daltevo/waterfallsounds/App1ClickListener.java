/*
 * Opens, on a tap, the link of the MainActivity.apps entry at a fixed index; the one-argument
 * constructor fixes it at 0, and App2 to App4ClickListener at 1 to 3.
 */
package com.daltevo.waterfallsounds;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the link of the first app of MainActivity.apps. App2ClickListener to App4ClickListener
 * open the second to fourth.
 */
class App1ClickListener implements View.OnClickListener {

	final MainActivity activity;
	final int index;

	App1ClickListener(MainActivity activity) {
		this(activity, 0);
	}

	App1ClickListener(MainActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		// The list is read at tap time, so the entry at index must already be loaded when the view
		// is tapped.
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse(((AppInfo) MainActivity.apps.get(index)).getAppUrl())));
	}

}
