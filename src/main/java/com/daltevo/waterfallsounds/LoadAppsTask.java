package com.daltevo.waterfallsounds;

import android.os.AsyncTask;

final class LoadAppsTask extends AsyncTask<String, Void, Boolean> {

	final MainActivity activity;

	LoadAppsTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Boolean doInBackground(String... params) {

		try {

			AppListParser parser = new AppListParser();

			// parse xml file
			parser.parseXmlData("https://catalog.example/apps.xml");

			return true;

		} catch (Exception e) {

		}

		return false;
	}
}
