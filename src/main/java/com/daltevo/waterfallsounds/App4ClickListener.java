/*
 * Opens the link of the entry at index 3 when tapped.
 */
package com.daltevo.waterfallsounds;

final class App4ClickListener extends App1ClickListener {

	App4ClickListener(MainActivity activity) {
		super(activity, 3);
	}

}
