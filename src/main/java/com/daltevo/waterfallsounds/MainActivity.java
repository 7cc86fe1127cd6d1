/*
 * Plays nine bundled nature sounds on one screen: soundIndex picks the same position in
 * imageResIds and soundResIds, and the listener classes change it, show the picture and restart
 * playback through playSound while isPlaying is set. A SeekBar drives the music-stream volume, and
 * the ringtone button copies the current raw sound to external storage and registers it with the
 * MediaStore. If ConnectionDetector reports a connection, onCreate starts LoadAppsTask to fill the
 * static apps list, which the exit dialog shown on back press can display.
 */
package com.daltevo.waterfallsounds;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class MainActivity extends Activity {
	Dialog exitDialog;
	/**
	 * Index i of this array and of soundResIds belong to the same sound; the navigation listeners
	 * wrap on this array's length.
	 */
	int[] imageResIds = { R.drawable.d1, R.drawable.d2, R.drawable.d3,
			R.drawable.d4, R.drawable.d5, R.drawable.d6, R.drawable.d7,
			R.drawable.d8, R.drawable.d9 };
	int[] soundResIds = { R.raw.s1, R.raw.s2, R.raw.s3, R.raw.s4, R.raw.s5,
			R.raw.s6, R.raw.s7, R.raw.s8, R.raw.s9 };
	/**
	 * Shared position in both arrays, from 0 to 8, changed by the next, previous and picker
	 * handlers.
	 */
	int soundIndex = 0;
	String savePath;
	SeekBar volumeBar = null;
	AudioManager audioManager = null;
	/**
	 * Set by Play and cleared by Pause; navigation and the picker restart playback only while it
	 * is true.
	 */
	boolean isPlaying = false;
	MediaPlayer mediaPlayer;
	Button moreAppsButton;
	ImageView imageView;
	Button previousButton;
	Button selectListButton;
	Button playButton;
	Button pauseButton;
	Button nextButton;
	Button ringtoneButton;
	private int screenHeight;
	private int screenWidth;
	String selectedItem;
	private Animation pulseAnimation;
	private Boolean isConnected = false;
	/**
	 * Filled by AppListParser during LoadAppsTask and null until a catalog's apps tag is parsed,
	 * which is why the exit dialog checks for null and at least four entries.
	 */
	public static List apps;
	private ConnectionDetector connectionDetector;

	/**
	 * Plays soundResIds[soundIndex] from the beginning: an existing player is stopped and released
	 * before a new one is created, so the activity keeps one player at a time.
	 */
	final void playSound() {
		if (mediaPlayer == null) {
			mediaPlayer = MediaPlayer.create(getBaseContext(),
					soundResIds[soundIndex]);
		} else {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = MediaPlayer.create(getApplicationContext(),
					soundResIds[soundIndex]);
		}

		mediaPlayer.start();

	}

	/**
	 * Copies raw resource rawid to examplefile.ogg in a folder named after the package on external
	 * storage, asks the media scanner to scan it and inserts a MediaStore row flagged as ringtone,
	 * notification and alarm. It returns false only when reading the resource or writing the file
	 * throws; each call overwrites the same file, so only the latest sound is kept there.
	 */
	final boolean saveRawToStorage(int rawid) {

		Resources res = getBaseContext().getResources();
		InputStream in_s = res.openRawResource(rawid);

		byte[] b = null;
		try {
			// The buffer is sized from available() and filled by a single read() call.
			b = new byte[in_s.available()];
			in_s.read(b);
			in_s.close();
		} catch (IOException e) {

			return false;
		}

		savePath = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/";
		// This gives ".../com.daltevo.waterfallsounds/", the package of this class.
		savePath = savePath + getClass().getPackage().getName() + "/";
		// If mkdirs fails, opening the stream below throws FileNotFoundException and the method
		// returns false.
		if (!new File(savePath).exists()) {

			(new File(savePath)).mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(savePath + "examplefile.ogg");
			out.write(b);
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {

			return false;
		} catch (IOException e) {
			try {
				out.close();
			} catch (IOException e2) {
			}
			return false;
		}
		this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				Uri.parse("file://" + savePath + "examplefile.ogg")));

		File ringtone = new File(savePath, "examplefile.ogg");

		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, ringtone.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, "exampletitle");
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
		values.put(MediaStore.Audio.Media.ARTIST, "cssounds ");
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
		values.put(MediaStore.Audio.Media.IS_ALARM, true);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);

		Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringtone
				.getAbsolutePath());
		getContentResolver().insert(uri, values);

		return true;
	}

	@Override
	public void onBackPressed() {
		try {
			exitDialog = new Dialog(MainActivity.this);
			exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			exitDialog.setContentView(R.layout.exit_layout);
			// Not cancelable, so the back key and outside touches leave it open; only the cancel
			// and exit images close it.
			exitDialog.setCancelable(false);
			exitDialog.show();

			RelativeLayout root = (RelativeLayout) exitDialog
					.findViewById(R.id.rootLayout);
			LinearLayout layout = (LinearLayout) exitDialog
					.findViewById(R.id.appsbg);

			ImageView cancel = (ImageView) exitDialog.findViewById(R.id.cancel);
			ImageView exit = (ImageView) exitDialog.findViewById(R.id.exit);

			ImageView app1Image = (ImageView) exitDialog.findViewById(R.id.app1);
			ImageView app2Image = (ImageView) exitDialog.findViewById(R.id.app2);
			ImageView app3Image = (ImageView) exitDialog.findViewById(R.id.app3);
			ImageView app4Image = (ImageView) exitDialog.findViewById(R.id.app4);

			TextView app1Name = (TextView) exitDialog.findViewById(R.id.app1name);
			TextView app2Name = (TextView) exitDialog.findViewById(R.id.app2name);
			TextView app3Name = (TextView) exitDialog.findViewById(R.id.app3name);
			TextView app4Name = (TextView) exitDialog.findViewById(R.id.app4name);

			// Names are set only with at least four entries; otherwise the text views keep what
			// the layout gives them.
			if (apps != null && apps.size() >= 4) {
				app1Name.setText(((AppInfo) apps.get(0)).getAppName());
				app2Name.setText(((AppInfo) apps.get(1)).getAppName());
				app3Name.setText(((AppInfo) apps.get(2)).getAppName());
				app4Name.setText(((AppInfo) apps.get(3)).getAppName());
			}

			// Sizes scale from a 480 by 800 reference; on a 1080 by 1920 screen the root is
			// 1080*450/480 = 1012 by 1920*750/800 = 1800 pixels.
			root.setLayoutParams(new FrameLayout.LayoutParams(screenWidth * 450 / 480,
					screenHeight * 750 / 800));

			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(screenWidth * 300 / 480,
					screenHeight * 115 / 800);
			p.setMargins(screenWidth * 60 / 480, screenHeight * 450 / 800, 0, 0);
			exit.setLayoutParams(p);

			p = new RelativeLayout.LayoutParams(screenWidth * 300 / 480,
					screenHeight * 125 / 800);
			p.setMargins(screenWidth * 60 / 480, screenHeight * 550 / 800, 0, 0);
			cancel.setLayoutParams(p);

			p = new RelativeLayout.LayoutParams(screenWidth, (int) (screenWidth / 1.1));
			p.setMargins(screenWidth / 50, 0, screenWidth / 50, 0);
			layout.setLayoutParams(p);

			// Places the four images in a two-by-two grid only when online; on 1080 by 1920 the
			// columns start at x 54 and 594 and the rows at y 120 and 504.
			if (isConnected) {
				p = new RelativeLayout.LayoutParams(screenWidth / 3, screenHeight / 5);
				p.setMargins(screenWidth / 20, screenWidth / 9, 0, 0);
				app1Image.setLayoutParams(p);

				p = new RelativeLayout.LayoutParams(screenWidth / 3, screenHeight / 5);
				p.setMargins(screenWidth / 20 + screenWidth / 2, screenWidth / 9, 0, 0);
				app2Image.setLayoutParams(p);

				p = new RelativeLayout.LayoutParams(screenWidth / 3, screenHeight / 5);
				p.setMargins(screenWidth / 20, screenWidth / 9 + screenHeight / 5, 0, 0);
				app3Image.setLayoutParams(p);

				p = new RelativeLayout.LayoutParams(screenWidth / 3, screenHeight / 5);
				p.setMargins(screenWidth / 20 + screenWidth / 2, screenWidth / 9
						+ screenHeight / 5, 0, 0);
				app4Image.setLayoutParams(p);
			}

			// The names use two columns at width/25 and width/25 + width/2 (43 and 583 when 1080
			// wide) and rows at 15 and height/2.1 (914 when 1920 high).
			p = new RelativeLayout.LayoutParams(screenWidth / 3, screenHeight / 5);

			p.setMargins(screenWidth / 25, 15, 0, 0);
			app1Name.setLayoutParams(p);

			p = new RelativeLayout.LayoutParams(screenWidth / 3, screenHeight / 5);
			p.setMargins(screenWidth / 25 + screenWidth / 2, 15, 0, 0);
			app2Name.setLayoutParams(p);

			p = new RelativeLayout.LayoutParams(screenWidth / 3, screenHeight / 5);
			p.setMargins(screenWidth / 25, (int) (screenHeight / 2.1), 0, 0);
			app3Name.setLayoutParams(p);

			p = new RelativeLayout.LayoutParams(screenWidth / 3, screenHeight / 5);
			p.setMargins(screenWidth / 25 + screenWidth / 2,
					(int) (screenHeight / 2.1), 0, 0);
			app4Name.setLayoutParams(p);

			if (apps != null && apps.size() >= 4) {
				app1Image.setImageBitmap(((AppInfo) apps.get(0)).getImage());
				app2Image.setImageBitmap(((AppInfo) apps.get(1)).getImage());
				app3Image.setImageBitmap(((AppInfo) apps.get(2)).getImage());
				app4Image.setImageBitmap(((AppInfo) apps.get(3)).getImage());
			}

			// The pulse runs on all four images even offline or without entries, and all of them
			// share the one animation object.
			app1Image.startAnimation(pulseAnimation);
			app2Image.startAnimation(pulseAnimation);
			app3Image.startAnimation(pulseAnimation);
			app4Image.startAnimation(pulseAnimation);

			// Click handlers are attached only when online with at least four entries; otherwise
			// the images ignore taps.
			if (isConnected && apps != null && apps.size() >= 4) {
				app1Image.setOnClickListener(new App1ClickListener(this));

				app2Image.setOnClickListener(new App2ClickListener(this));

				app3Image.setOnClickListener(new App3ClickListener(this));

				app4Image.setOnClickListener(new App4ClickListener(this));
			}

			cancel.setOnClickListener(new DismissDialogListener(this));

			exit.setOnClickListener(new ExitClickListener(this));

		} catch (Exception e) {

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// initialize and set the first image

		imageView = (ImageView) findViewById(R.id.imageview);
		imageView.setImageResource(imageResIds[soundIndex]);

		// initialize the buttons
		previousButton = (Button) findViewById(R.id.previous);
		selectListButton = (Button) findViewById(R.id.select_list);
		playButton = (Button) findViewById(R.id.play);
		pauseButton = (Button) findViewById(R.id.pause);
		pauseButton.setVisibility(View.GONE);
		nextButton = (Button) findViewById(R.id.next);
		ringtoneButton = (Button) findViewById(R.id.ringtone);
		moreAppsButton = (Button) findViewById(R.id.more_apps);
		// initialize SeekBar volume control
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		volumeBar = (SeekBar) findViewById(R.id.seekbar);

		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

		// The bar runs from 0 to the music stream's maximum and starts at its current level; the
		// listener is attached after setProgress, so this initial value does not call
		// setStreamVolume.
		volumeBar.setMax(audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		volumeBar.setProgress(audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC));

		volumeBar.setOnSeekBarChangeListener(new VolumeChangeListener(this));

		moreAppsButton.setOnClickListener(new MoreAppsClickListener(this));
		ringtoneButton.setOnClickListener(new RingtoneClickListener(this));
		// -------------------------------------------------set onclick listeners

		previousButton.setOnClickListener(new PreviousClickListener(this));

		selectListButton.setOnClickListener(new SelectListClickListener(
				MainActivity.this));

		playButton.setOnClickListener(new PlayClickListener(this));

		pauseButton.setOnClickListener(new PauseClickListener(this));

		nextButton.setOnClickListener(new NextClickListener(this));

		// -----------------------------------------------------------------------------------------------

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;

		// Pulses each image between 100% and 90% of its size around its centre: 300 ms shrinking,
		// 300 ms growing back, repeating forever.
		pulseAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

		pulseAnimation.setDuration(300); // duration - 300 ms
		pulseAnimation.setInterpolator(new LinearInterpolator()); // do not
																	// alter
																	// animation
																	// rate
		pulseAnimation.setRepeatCount(Animation.INFINITE); // Repeat animation
															// infinitely
		pulseAnimation.setRepeatMode(Animation.REVERSE);

		connectionDetector = new ConnectionDetector(getApplicationContext());
		// Connectivity is checked once; the catalog download starts only when connected, and
		// LoadAppsTask does not read the empty string it is given.
		isConnected = connectionDetector.isConnectingToInternet();

		if (isConnected)
			new LoadAppsTask(MainActivity.this).execute("");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Stops but keeps the player. onResume, or onDestroy if the activity ends first, then
	 * releases it.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (mediaPlayer != null) {
			mediaPlayer.stop();

		}
	}

	@Override
	protected void onResume() {
		// Discards any player left by onPause, so playback does not resume on its own; isPlaying
		// and the visible Pause button stay as they were, so the next navigation or picker choice
		// with isPlaying set starts a new player.
		super.onResume();
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

}
