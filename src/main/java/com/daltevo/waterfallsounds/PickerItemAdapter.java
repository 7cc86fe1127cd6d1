/*
 * Shows each string of a sound picker's list as a row, building the row layout only when no
 * recycled row is given.
 */
package com.daltevo.waterfallsounds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

final class PickerItemAdapter extends ArrayAdapter {

	final SoundPickerDialog picker;

	public PickerItemAdapter(SoundPickerDialog picker, Context context, int resource, List objects) {
		super(context, resource, objects);
		this.picker = picker;
	}

	final public View getView(int position, View convertView, ViewGroup parent) {
		// The list passed in must hold only strings, or this cast fails.
		String item = (String) getItem(position);
		// A non-null convertView is a recycled row and is reused, with only its text replaced
		// below.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) this.picker.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.list, null);
		}
		((TextView) convertView.findViewById(R.id.txt)).setText(item);
		return convertView;
	}
}
