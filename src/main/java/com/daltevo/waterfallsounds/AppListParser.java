/*
 * Downloads an XML app catalog and walks it with a pull parser, collecting one AppInfo per app
 * element in the static MainActivity.apps. An apps start tag replaces that list with an empty one,
 * an app start tag opens a new entry, image, name and url tags fill it, and the app end tag
 * appends it. Parsing ends at the end of the document or at the closing apps tag, and exceptions
 * are caught and logged inside parseXmlData.
 */
package com.daltevo.waterfallsounds;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class AppListParser {

	private XmlPullParserFactory parserFactory;
	private XmlPullParser parser;
	private int eventType;
	private URL url;
	private URLConnection connection;
	private InputStreamReader reader;
	private String currentTag;
	private String appsTag;
	private String appTag;
	private String imageTag;
	private String nameTag;
	private String urlTag;
	private AppInfo currentApp;
	private boolean done = false;

	/**
	 * Fetches url over HTTP and decodes the body into a Bitmap. It returns null when the URL or
	 * connection throws IOException or when BitmapFactory cannot decode the data. The connection
	 * is disconnected in finally once it has been opened.
	 */
	private static Bitmap downloadBitmap(String url) {
		Bitmap bitmap = null;
		HttpURLConnection con = null;
		try {
			URL imageUrl = new URL(url);
			con = (HttpURLConnection) imageUrl.openConnection();
			con.setDoInput(true);
			con.connect();

			InputStream inputStream = con.getInputStream();
			bitmap = BitmapFactory.decodeStream(inputStream);

		} catch (IOException e) {
			e.printStackTrace();

		} finally {
			if (con != null)
				con.disconnect();
		}

		return bitmap;
	}

	public final void parseXmlData(String xmlUrl) {
		try {
			appsTag = "apps";
			appTag = "app";
			imageTag = "image";
			nameTag = "name";
			urlTag = "url";

			Log.i("Parsing:", "Connecting to website");

			parserFactory = XmlPullParserFactory.newInstance();
			parserFactory.setNamespaceAware(true);
			parser = parserFactory.newPullParser();

			url = new URL(xmlUrl);
			connection = url.openConnection();
			connection.setUseCaches(false);
			connection.setConnectTimeout(30000);

			reader = new InputStreamReader(connection.getInputStream());

			parser.setInput(reader);

			Log.i("Parsing:", "start parsing");

			eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT && !done) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					try {

						currentTag = parser.getName();

						if (currentTag.equalsIgnoreCase(appsTag)) {
							MainActivity.apps = new ArrayList();
						} else if (currentTag.equalsIgnoreCase(appTag)) {
							currentApp = new AppInfo();
						} else if (currentTag.equalsIgnoreCase(imageTag)) {
							// nextText returns the element's text and leaves the parser on its
							// END_TAG, so the next() at the loop end steps past it and the END_TAG
							// case never sees image, name or url closing; the download holds up
							// parsing until it ends.
							currentApp.setImage(downloadBitmap(parser
									.nextText()));

						} else if (currentTag.equalsIgnoreCase(nameTag)) {
							currentApp.setAppName(parser.nextText());

						} else if (currentTag.equalsIgnoreCase(urlTag)) {
							currentApp.setAppUrl(parser.nextText());
						}
					} catch (Exception e) {

						// When a branch above throws, for example on an image, name or url tag
						// while currentApp is null, the same tag is handled again here: apps
						// recreates the list, app starts a fresh entry, image stores null, and
						// name and url read nextText once more; an exception raised here escapes
						// to the outer catch and ends the parse.
						if (currentTag.equalsIgnoreCase(appsTag)) {
							MainActivity.apps = new ArrayList();
							// This break leaves the switch at once, so the log call below is
							// skipped for the apps tag.
							break;
						} else if (currentTag.equalsIgnoreCase(appTag)) {
							currentApp = new AppInfo();
						} else if (currentTag.equalsIgnoreCase(imageTag)) {
							currentApp.setImage(null);

						} else if (currentTag.equalsIgnoreCase(nameTag)) {
							currentApp.setAppName(parser.nextText());

						} else if (currentTag.equalsIgnoreCase(urlTag)) {
							currentApp.setAppUrl(parser.nextText());
						}

						Log.e("Exception in parsing data", e.getMessage());

					}
					break;

				case XmlPullParser.END_TAG:
					if (parser.getName() != null)
						currentTag = parser.getName();

					// If MainActivity.apps is still null because no apps tag came first, add
					// throws and the outer catch stops parsing.
					if (currentTag.equalsIgnoreCase(appTag)) {

						MainActivity.apps.add(currentApp);

						currentApp = null;
						Log.i("Parsing:",
								String.valueOf(MainActivity.apps.size()));

					} else if (currentTag.equalsIgnoreCase(appsTag)) {
						done = true;
					}
					break;

				default:
					break;

				}

				eventType = parser.next();
			}

			Log.i("Parsing:", "end parsing");

			Log.i("List size:", String.valueOf(MainActivity.apps.size()));

		} catch (Exception e) {
			Log.i("Parsing:", "exception in parsing");

			Log.e("in XMLDataParse", e.getMessage());
		} finally {
			try {
				if (reader != null)
					reader.close();
			} catch (IOException e) {
			}
		}
	}
}
