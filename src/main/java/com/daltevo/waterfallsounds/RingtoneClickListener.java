/*
 * Sets the current sound as the device's default ringtone. saveRawToStorage first writes and
 * registers the file; this handler then rebuilds the same path, deletes any MediaStore row for it,
 * inserts a fresh row with size and duration, and passes the returned URI to RingtoneManager. A
 * toast reports the result, which depends only on the save step.
 */
package com.daltevo.waterfallsounds;

import android.content.ContentValues;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.File;

final class RingtoneClickListener implements View.OnClickListener {

	final MainActivity activity;

	RingtoneClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.saveRawToStorage(activity.soundResIds[activity.soundIndex])) {

			activity.savePath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/";
			activity.savePath = activity.savePath
					+ this.getClass().getPackage().getName() + "/";

			// savePath already ends in a slash, so this string has a doubled one; java.io.File
			// drops it, so getAbsolutePath equals the path the save wrote.
			String file = activity.savePath + "/examplefile.ogg";
			File ringtoneFile = new File(file);
			ContentValues values = new ContentValues();
			values.put(MediaStore.MediaColumns.DATA, ringtoneFile.getAbsolutePath());
			values.put(MediaStore.MediaColumns.TITLE, ringtoneFile.getName());
			values.put(MediaStore.MediaColumns.SIZE, ringtoneFile.length());
			values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
			values.put(MediaStore.Audio.Media.ARTIST, "artist");
			// A temporary player is created only to read the duration in milliseconds and is
			// released at once.
			MediaPlayer player = MediaPlayer.create(activity.getApplicationContext(),
					activity.soundResIds[activity.soundIndex]);
			values.put(MediaStore.Audio.Media.DURATION, player.getDuration());
			player.release();
			values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
			values.put(MediaStore.Audio.Media.IS_ALARM, false);
			values.put(MediaStore.Audio.Media.IS_MUSIC, false);

			Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringtoneFile
					.getAbsolutePath());
			// Deleting first removes the row saveRawToStorage just inserted and any left by
			// earlier clicks, so one row remains for the file.
			activity.getApplicationContext()
					.getContentResolver()
					.delete(uri,
							MediaStore.MediaColumns.DATA + "=?",
							new String[] { ringtoneFile.getAbsolutePath() });
			Uri newUri = activity.getApplicationContext().getContentResolver()
					.insert(uri, values);
			RingtoneManager.setActualDefaultRingtoneUri(
					activity.getApplicationContext(),
					RingtoneManager.TYPE_RINGTONE, newUri);

			Toast.makeText(activity.getApplicationContext(), "sucess",
					Toast.LENGTH_LONG).show();

		} else {
			Toast.makeText(activity.getApplicationContext(), "fail",
					Toast.LENGTH_LONG).show();
		}

	}

}
