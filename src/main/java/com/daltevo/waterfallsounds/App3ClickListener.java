/*
 * Opens the link of the entry at index 2 when tapped.
 */
package com.daltevo.waterfallsounds;

final class App3ClickListener extends App1ClickListener {

	App3ClickListener(MainActivity activity) {
		super(activity, 2);
	}

}
