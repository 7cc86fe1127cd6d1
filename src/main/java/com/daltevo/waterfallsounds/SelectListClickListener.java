/*
 * Opens the sound picker without a title bar; requestWindowFeature comes before show() because
 * show runs the dialog's onCreate, whose setContentView must follow it.
 */
package com.daltevo.waterfallsounds;

import android.view.View;
import android.view.Window;

final class SelectListClickListener implements View.OnClickListener {

	final MainActivity activity;

	SelectListClickListener(MainActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		SoundPickerDialog d = new MainSoundPickerDialog(this, this.activity);

		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.show();
	}

}
