/*
 * Dialog that lists the nine sound titles in a ListView built in onCreate, in the same order as
 * MainActivity's sound and image arrays. ItemSelected is an empty hook that MainSoundPickerDialog
 * overrides; the adapter and the item-click listener both receive this dialog.
 */
package com.daltevo.waterfallsounds;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

public class SoundPickerDialog extends Dialog {
	ArrayList items;
	ListView listView;
	Context context;

	public SoundPickerDialog(Context con) {
		super(con);
		context = con;

	}

	protected void ItemSelected(String title) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview);
		items = new ArrayList();

		items.add("Water Fall");
		items.add("Waves on beach");
		items.add("Lapping waves and sea gulls");
		items.add("Ocean waves crushing");
		items.add("boat on waves");
		items.add("Creek");
		items.add("Under tree in rain");
		items.add("Water drops");
		items.add("water fall2");

		listView = (ListView) (findViewById(R.id.listview1));
		PickerItemAdapter adapter = new PickerItemAdapter(this, context,
				R.layout.list, items);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new PickerItemClickListener(this));

	}
}
