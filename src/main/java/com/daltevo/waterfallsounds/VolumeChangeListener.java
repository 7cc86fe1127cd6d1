/*
 * Volume SeekBar handler: every progress change, from the user or from code, is written straight
 * to the music stream volume with no flags, so no system volume panel appears.
 */
package com.daltevo.waterfallsounds;

import android.media.AudioManager;
import android.widget.SeekBar;

final class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {

	final MainActivity activity;

	VolumeChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
				progress, 0);
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}

}
