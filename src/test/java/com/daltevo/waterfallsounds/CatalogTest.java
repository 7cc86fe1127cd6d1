package com.daltevo.waterfallsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

	/**
	 * Tile and name view ids in list order, so index i matches entry i of MainActivity.apps and
	 * the listener for that index.
	 */
	private static final int[] TILES = { R.id.app1, R.id.app2, R.id.app3, R.id.app4 };
	private static final int[] NAMES = { R.id.app1name, R.id.app2name, R.id.app3name, R.id.app4name };

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void setUp() throws Exception {
		Host.setUp();
	}

	@Test
	public void exitDialogShowsFirstFourAppsAndTilesOpenTheirLinks() throws Exception {
		MainActivity activity = Host.launch();
		assertEquals(5, MainActivity.apps.size());
		Host.pressBack(activity);
		String[] names = { "Rain Clock", "Sea Breeze", "Night Owl", "Sunny Notes" };
		for (int i = 0; i < 4; i++) {
			TextView name = activity.exitDialog.findViewById(NAMES[i]);
			assertEquals(names[i], name.getText().toString());
			ImageView tile = activity.exitDialog.findViewById(TILES[i]);
			// Each tile shows its icon as a downloaded bitmap, 64 pixels wide.
			assertEquals(64, ((BitmapDrawable) tile.getDrawable()).getBitmap().getWidth());
			tile.performClick();
			// getNextStartedActivity takes the intent off the queue, so each pass of the loop sees
			// only its own tap.
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(((AppInfo) MainActivity.apps.get(i)).getAppUrl(), intent.getDataString());
		}
	}

	@Test
	public void withoutConnectionNothingLoadsAndTilesTakeNoTaps() throws Exception {
		ConnectivityManager connectivity = RuntimeEnvironment.getApplication()
				.getSystemService(ConnectivityManager.class);
		// A null active network makes ConnectionDetector report offline, so no load starts.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		MainActivity activity = Host.launch();
		assertNull(MainActivity.apps);
		Host.pressBack(activity);
		for (int tile : TILES) {
			// performClick returns false when no listener is set, which shows that no tile was
			// wired.
			assertFalse(activity.exitDialog.findViewById(tile).performClick());
		}
		// The name view keeps its placeholder text from the layout.
		assertEquals("App 1", ((TextView) activity.exitDialog.findViewById(R.id.app1name)).getText().toString());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void unreachableCatalogLeavesTheListEmpty() throws Exception {
		// The port is free when taken and closed before use, so connecting to it is refused.
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		// A failed connection must leave MainActivity.apps null rather than an empty or partial
		// list.
		new AppListParser().parseXmlData("http://127.0.0.1:" + port + "/apps.xml");
		assertNull(MainActivity.apps);
	}

	@Test
	public void everyAppIsKeptAndAFailedIconLeavesOnlyItsImageNull() throws Exception {
		File xml = folder.newFile("apps.xml");
		Files.write(xml.toPath(), ("<apps><app><image>" + Host.catalog() + "missing.png</image>"
				+ "<name>One</name><url>https://catalog.example/one</url></app>"
				+ "<APP><Image>" + Host.catalog() + "icon2.png</Image>"
				+ "<Name>Two</Name><Url>https://catalog.example/two</Url></APP></apps>").getBytes());
		// A file URI is used here, so the parser reads this list from disk, not from the server.
		new AppListParser().parseXmlData(xml.toURI().toString());
		assertEquals(2, MainActivity.apps.size());
		AppInfo one = (AppInfo) MainActivity.apps.get(0);
		assertEquals("One", one.getAppName());
		assertEquals("https://catalog.example/one", one.getAppUrl());
		// A failed icon download leaves only that entry's image null; the entry itself is kept.
		assertNull(one.getImage());
		AppInfo two = (AppInfo) MainActivity.apps.get(1);
		assertEquals("Two", two.getAppName());
		assertEquals("https://catalog.example/two", two.getAppUrl());
		assertNotNull(two.getImage());
	}
}
