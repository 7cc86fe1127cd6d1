/*
 * Drives MainActivity's player screen through its buttons and checks each change on the shadow
 * media player, the shown picture, the visible buttons and the music stream volume. Nine sounds s1
 * to s9 pair with pictures d1 to d9 by soundIndex, and next and previous wrap around at both ends.
 * Play creates and starts a player and pause stops it. Moving to another sound releases the old
 * player and starts the new one only while playing. Each test launches a fresh activity through
 * Host.
 */
package com.daltevo.waterfallsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;

	@Before
	public void launch() throws Exception {
		Host.setUp();
		activity = Host.launch();
	}

	private int picture() {
		// Gives the resource id the shown drawable was created from, so pictures compare as
		// R.drawable ids.
		return shadowOf(activity.imageView.getDrawable()).getCreatedFromResId();
	}

	private void assertPlaying(int sound) {
		assertEquals(State.STARTED, shadowOf(activity.mediaPlayer).getState());
		assertEquals(sound, shadowOf(activity.mediaPlayer).getSourceResId());
	}

	@Test
	public void startShowsFirstPictureButtonsVolumeAndMenu() {
		// The activity starts at index 0, which is d1 and s1.
		assertEquals(R.drawable.d1, picture());
		assertEquals(View.VISIBLE, activity.playButton.getVisibility());
		assertEquals(View.GONE, activity.pauseButton.getVisibility());
		for (View button : new View[] { activity.previousButton, activity.selectListButton,
				activity.nextButton, activity.ringtoneButton, activity.moreAppsButton }) {
			assertEquals(View.VISIBLE, button.getVisibility());
		}
		AudioManager audio = activity.getSystemService(AudioManager.class);
		// The volume bar mirrors the music stream: its maximum and starting position come from
		// AudioManager.
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), activity.volumeBar.getMax());
		assertEquals(audio.getStreamVolume(AudioManager.STREAM_MUSIC), activity.volumeBar.getProgress());
		assertTrue(activity.onCreateOptionsMenu(new RoboMenu(activity)));
	}

	@Test
	public void playThenPauseSwapsButtonsAndStopsSound() {
		activity.playButton.performClick();
		assertPlaying(R.raw.s1);
		assertEquals(View.GONE, activity.playButton.getVisibility());
		assertEquals(View.VISIBLE, activity.pauseButton.getVisibility());

		activity.pauseButton.performClick();
		// Pause leaves the player stopped rather than paused.
		assertEquals(State.STOPPED, shadowOf(activity.mediaPlayer).getState());
		assertEquals(View.VISIBLE, activity.playButton.getVisibility());
		assertEquals(View.GONE, activity.pauseButton.getVisibility());

		activity.playButton.performClick();
		// Play after a stop must start the sound again, not stay silent.
		assertPlaying(R.raw.s1);
	}

	@Test
	public void leavingStopsThePlayerAndComingBackReleasesIt() {
		activity.playButton.performClick();
		MediaPlayer player = activity.mediaPlayer;
		activity.onPause();
		// onPause only stops the player; onResume then releases it and clears the field.
		assertEquals(State.STOPPED, shadowOf(player).getState());
		activity.onResume();
		assertEquals(State.END, shadowOf(player).getState());
		assertNull(activity.mediaPlayer);
		// The playing state outlives the released player, so next still starts the following sound
		// (s2).
		activity.nextButton.performClick();
		assertPlaying(R.raw.s2);
	}

	@Test
	public void nextAndPreviousWrapAtBothEnds() {
		activity.previousButton.performClick();
		// Going back from index 0 wraps to 8, the last of nine, whose picture is d9.
		assertEquals(8, activity.soundIndex);
		assertEquals(R.drawable.d9, picture());
		activity.nextButton.performClick();
		// Going forward from 8 wraps to 0; one more step gives index 1, which is d2.
		assertEquals(0, activity.soundIndex);
		activity.nextButton.performClick();
		assertEquals(R.drawable.d2, picture());
		assertNull("a stopped player stays stopped", activity.mediaPlayer);
	}

	@Test
	public void nextAndPreviousPlayTheNewSoundWhilePlaying() {
		activity.playButton.performClick();
		MediaPlayer first = activity.mediaPlayer;
		activity.nextButton.performClick();
		assertPlaying(R.raw.s2);
		// The player of the previous sound is released, not reused.
		assertEquals(State.END, shadowOf(first).getState());
		activity.previousButton.performClick();
		// From index 1, two steps back give 0 and then 8, so s9 plays.
		activity.previousButton.performClick();
		assertPlaying(R.raw.s9);
		assertEquals(R.drawable.d9, picture());
	}

	private void pick(int position) {
		activity.selectListButton.performClick();
		// The list button opens a dialog whose listview1 offers all nine sounds.
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listview1);
		assertEquals(9, list.getAdapter().getCount());
		shadowOf(list).performItemClick(position);
	}

	@Test
	public void pickWhileStoppedChangesOnlyThePicture() {
		pick(4);
		assertEquals(4, activity.soundIndex);
		assertEquals(R.drawable.d5, picture());
		// Picking an entry also closes the dialog.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(activity.mediaPlayer);
	}

	@Test
	public void pickWhilePlayingPlaysThePickedSound() {
		activity.playButton.performClick();
		pick(8);
		assertEquals(R.drawable.d9, picture());
		assertPlaying(R.raw.s9);
	}

	@Test
	public void volumeBarSetsMusicVolume() {
		AudioManager audio = activity.getSystemService(AudioManager.class);
		// setProgress triggers the bar's listener, which sets the music volume to the same value.
		activity.volumeBar.setProgress(activity.volumeBar.getMax() - 1);
		assertEquals(activity.volumeBar.getMax() - 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void backOpensExitDialogWhoseCancelKeepsAndExitClosesTheApp() {
		Host.pressBack(activity);
		assertTrue(activity.exitDialog.isShowing());
		// Cancel only closes the dialog; exit closes it and finishes the activity.
		activity.exitDialog.findViewById(R.id.cancel).performClick();
		assertFalse(activity.exitDialog.isShowing());
		assertFalse(activity.isFinishing());

		Host.pressBack(activity);
		activity.exitDialog.findViewById(R.id.exit).performClick();
		assertFalse(activity.exitDialog.isShowing());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void moreAppsOpensTheCatalogSite() {
		activity.moreAppsButton.performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://catalog.example/", intent.getDataString());
	}
}
