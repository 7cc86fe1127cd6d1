/*
 * Handles a tap on a picker row by passing that row's string to the picker, then closing the
 * dialog.
 */
package com.daltevo.waterfallsounds;

import android.view.View;
import android.widget.AdapterView;

final class PickerItemClickListener implements AdapterView.OnItemClickListener {

	final SoundPickerDialog picker;

	PickerItemClickListener(SoundPickerDialog picker) {
		this.picker = picker;
	}

	final public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The position indexes picker.items, so that list must match the one the adapter shows.
		this.picker.ItemSelected((String) this.picker.items.get(position));
		this.picker.cancel();
	}
}
