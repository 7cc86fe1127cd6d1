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

			// parse xml file; the setting catalog.url can point it at another server
			parser.parseXmlData(System.getProperty("catalog.url",
					"https://catalog.example/apps.xml"));

			return true;

		} catch (Exception e) {

		}

		return false;
	}
}
