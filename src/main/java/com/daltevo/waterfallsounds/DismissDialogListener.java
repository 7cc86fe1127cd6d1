/*
 * Cancel handler for the exit dialog: dismisses MainActivity.exitDialog and leaves the activity
 * running.
 */
package com.daltevo.waterfallsounds;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {

	final MainActivity activity;

	DismissDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.exitDialog.dismiss();
	}

}
