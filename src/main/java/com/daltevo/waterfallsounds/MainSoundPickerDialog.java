/*
 * Links the sound picker to MainActivity: when ItemSelected receives a title, it stores it as
 * selectedItem, maps it to soundIndex, shows the matching picture and, if a sound is playing,
 * starts the new one.
 */
package com.daltevo.waterfallsounds;

import android.content.Context;

final class MainSoundPickerDialog extends SoundPickerDialog {

	final SelectListClickListener owner;

	MainSoundPickerDialog(SelectListClickListener selectListClickListener,
			Context context) {
		super(context);
		owner = selectListClickListener;
	}

	@Override
	protected final void ItemSelected(String title) {
		super.ItemSelected(title);
		owner.activity.selectedItem = title;

		final MainActivity activity = owner.activity;

		// Titles are compared case-insensitively in the order SoundPickerDialog lists them, so
		// "Creek" gives index 5; a title matching none leaves soundIndex as it was.
		if (activity.selectedItem.equalsIgnoreCase("Water Fall"))
			activity.soundIndex = 0;
		else if (activity.selectedItem.equalsIgnoreCase("Waves on beach"))
			activity.soundIndex = 1;
		else if (activity.selectedItem
				.equalsIgnoreCase("Lapping waves and sea gulls"))
			activity.soundIndex = 2;
		else if (activity.selectedItem.equalsIgnoreCase("Ocean waves crushing"))
			activity.soundIndex = 3;
		else if (activity.selectedItem.equalsIgnoreCase("boat on waves"))
			activity.soundIndex = 4;
		else if (activity.selectedItem.equalsIgnoreCase("Creek"))
			activity.soundIndex = 5;
		else if (activity.selectedItem.equalsIgnoreCase("Under tree in rain"))
			activity.soundIndex = 6;
		else if (activity.selectedItem.equalsIgnoreCase("Water drops"))
			activity.soundIndex = 7;
		else if (activity.selectedItem.equalsIgnoreCase("water fall2"))
			activity.soundIndex = 8;

		activity.imageView.setImageResource(activity.imageResIds[activity.soundIndex]);

		if (activity.isPlaying)
			activity.playSound();
	}

}
