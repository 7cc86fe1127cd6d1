package com.daltevo.waterfallsounds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;

import catalog.CatalogServer;
import java.io.IOException;
import java.util.concurrent.ThreadPoolExecutor;
import mediastore.LegacyMediaProvider;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part, for the start and the tests: the catalog and media-store stand-ins, media
 * info for the player, the launch and the back key.
 */
final class Host {

	/**
	 * Set on the first setUp and kept after that, so later setUp calls reuse the same server
	 * instead of starting another.
	 */
	private static String catalog;

	static LegacyMediaProvider setUp() throws IOException {
		if (catalog == null) {
			catalog = CatalogServer.start();
		}
		System.setProperty("catalog.url", catalog + "apps.xml");
		// The list is static and would otherwise carry one test's catalog into the next.
		MainActivity.apps = null;
		// Every media source gets a length of 1000 ms and no preparation delay, so the shadow
		// player can prepare and start any sound.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Returned so that RingtoneTest can read the rows the app inserts.
		return Robolectric.setupContentProvider(LegacyMediaProvider.class, "media");
	}

	static String catalog() {
		return catalog;
	}

	/** Launches MainActivity and waits until its catalog load, if any, has ended. */
	static MainActivity launch() throws InterruptedException {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// Polls every 100 ms, at most 300 times (30 seconds), until every task submitted to
		// AsyncTask's pool has completed.
		for (int i = 0; i < 300 && pool.getCompletedTaskCount() < pool.getTaskCount(); i++) {
			Thread.sleep(100);
		}
		// Runs the callbacks the task posted to the main thread, so their results reach the views.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static void pressBack(Activity activity) {
		// Both down and up are sent, because a back press is handled on the full key press.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
