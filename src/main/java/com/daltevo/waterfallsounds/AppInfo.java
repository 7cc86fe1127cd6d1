/*
 * Mutable holder for one catalog entry's name, link URL and icon bitmap; AppListParser fills it
 * from XML tags and the exit dialog reads it.
 */
package com.daltevo.waterfallsounds;

import android.graphics.Bitmap;

public final class AppInfo {
	private String appName;
	private String appUrl;
	private Bitmap image;

	public final String getAppName() {
		return appName;
	}

	public final String getAppUrl() {
		return appUrl;
	}

	public final Bitmap getImage() {
		return image;
	}

	public final void setAppName(String appName) {
		this.appName = appName;
	}

	public final void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public final void setImage(Bitmap image) {
		this.image = image;
	}

}
