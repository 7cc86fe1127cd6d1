/*
 * Pause handler: swaps Pause for Play, clears isPlaying and stops the player while keeping it, so
 * playSound later releases and recreates it.
 */
package com.daltevo.waterfallsounds;

import android.view.View;

final class PauseClickListener implements View.OnClickListener {

	final MainActivity activity;

	PauseClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		activity.pauseButton.setVisibility(View.GONE);
		activity.playButton.setVisibility(View.VISIBLE);
		activity.isPlaying = false;
		if (activity.mediaPlayer != null)
			activity.mediaPlayer.stop();

	}

}
