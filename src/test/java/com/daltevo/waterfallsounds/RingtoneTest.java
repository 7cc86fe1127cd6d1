/*
 * Checks the ringtone button. The current raw sound is copied to one fixed file in a package-named
 * folder on external storage. Any media-store row for that path is replaced by a new one marked as
 * a ringtone, and the system ringtone setting points at that row. A toast reports the result.
 * Host.setUp returns the in-memory media store, so its rows can be read directly.
 */
package com.daltevo.waterfallsounds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import mediastore.LegacyMediaProvider;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RingtoneTest {

	private LegacyMediaProvider mediaStore;
	private MainActivity activity;
	private File folder;

	@Before
	public void launch() throws Exception {
		mediaStore = Host.setUp();
		activity = Host.launch();
		// The folder the app writes the sound file into.
		folder = new File(Environment.getExternalStorageDirectory(), "com.daltevo.waterfallsounds");
	}

	private String ringtone() {
		return Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE);
	}

	private void assertSavedAsRingtone(int sound) throws Exception {
		// The success toast text is compared exactly as the app writes it.
		assertEquals("sucess", ShadowToast.getTextOfLatestToast());
		// The file name is the same for every sound, so a later save overwrites the earlier file.
		File file = new File(folder, "examplefile.ogg");
		try (InputStream raw = activity.getResources().openRawResource(sound)) {
			assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(file.toPath()));
		}
		// Exactly one row: any row for the same path is deleted before the new one is inserted.
		assertEquals(1, mediaStore.rows.size());
		long id = mediaStore.rows.keySet().iterator().next();
		ContentValues row = mediaStore.rows.get(id);
		assertEquals(file.getAbsolutePath(), row.getAsString("_data"));
		assertTrue(row.getAsBoolean("is_ringtone"));
		// The ringtone setting must be the content URI of the inserted row, which ends with that
		// row's id.
		assertTrue(ringtone(), ringtone().endsWith("/audio/media/" + id));
	}

	@Test
	public void setAsRingtoneSavesTheSoundAndMakesItTheDefault() throws Exception {
		activity.ringtoneButton.performClick();
		assertSavedAsRingtone(R.raw.s1);
	}

	@Test
	public void aSecondSoundReplacesTheFileAndItsRow() throws Exception {
		activity.ringtoneButton.performClick();
		activity.nextButton.performClick();
		activity.ringtoneButton.performClick();
		// After two saves the file holds s2 and one row remains, with a new id, since ids are
		// never reused.
		assertSavedAsRingtone(R.raw.s2);
	}

	@Test
	public void unwritableFolderFailsAndKeepsTheRingtone() throws Exception {
		// A plain file sits where the folder should go, so the folder can't be created and the
		// save fails.
		folder.getParentFile().mkdirs();
		assertTrue(folder.createNewFile());
		activity.ringtoneButton.performClick();
		assertEquals("fail", ShadowToast.getTextOfLatestToast());
		// A failed save leaves no ringtone setting and no row.
		assertNull(ringtone());
		assertTrue(mediaStore.rows.isEmpty());
	}
}
