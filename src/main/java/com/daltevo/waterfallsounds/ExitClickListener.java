/*
 * Exit handler for the back-press dialog: dismisses MainActivity.exitDialog, then calls finish()
 * to close the activity.
 */
package com.daltevo.waterfallsounds;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {

	final MainActivity activity;

	ExitClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.exitDialog.dismiss();
		activity.finish();

	}

}
