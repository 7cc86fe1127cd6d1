/*
 * Sends a view intent for the catalog site's fixed address when the view is tapped, leaving the
 * system to choose the app that opens it.
 */
package com.daltevo.waterfallsounds;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app catalog's site.
 */
final class MoreAppsClickListener implements View.OnClickListener {

	final MainActivity activity;

	MoreAppsClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://catalog.example/")));
	}

}
