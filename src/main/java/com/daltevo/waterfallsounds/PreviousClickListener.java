/*
 * Previous-button handler: steps soundIndex back, wrapping from 0 to the last index (8 with nine
 * images), shows that picture, and restarts playback if a sound is playing.
 */
package com.daltevo.waterfallsounds;

import android.view.View;

final class PreviousClickListener implements View.OnClickListener {

	final MainActivity activity;

	PreviousClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {

		if (activity.soundIndex > 0) {
			activity.soundIndex--;
		} else if (activity.soundIndex == 0) {
			activity.soundIndex = activity.imageResIds.length - 1;
		}
		activity.imageView.setImageResource(activity.imageResIds[activity.soundIndex]);
		if (activity.isPlaying)
			activity.playSound();

	}

}
