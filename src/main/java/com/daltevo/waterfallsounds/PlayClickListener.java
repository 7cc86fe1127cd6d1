/*
 * Play handler: swaps Play for Pause, sets isPlaying so navigation keeps playing, and starts the
 * current sound through playSound.
 */
package com.daltevo.waterfallsounds;

import android.view.View;

final class PlayClickListener implements View.OnClickListener {

	final MainActivity activity;

	PlayClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.playButton.setVisibility(View.GONE);
		activity.pauseButton.setVisibility(View.VISIBLE);

		activity.isPlaying = true;

		activity.playSound();

	}

}
