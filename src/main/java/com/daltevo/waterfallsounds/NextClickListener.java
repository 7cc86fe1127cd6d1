/*
 * Next-button handler: advances soundIndex, wrapping from the last entry (8) back to 0, shows that
 * picture, and restarts playback when a sound is playing.
 */
package com.daltevo.waterfallsounds;

import android.view.View;

final class NextClickListener implements View.OnClickListener {

	final MainActivity activity;

	NextClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.soundIndex < activity.imageResIds.length - 1)
			activity.soundIndex++;
		else
			activity.soundIndex = 0;
		activity.imageView
				.setImageResource(activity.imageResIds[activity.soundIndex]);
		if (activity.isPlaying)
			activity.playSound();
	}
}
