/*
 * Opens the link of the entry at index 1 when tapped.
 */
package com.daltevo.waterfallsounds;

final class App2ClickListener extends App1ClickListener {

	App2ClickListener(MainActivity activity) {
		super(activity, 1);
	}

}
