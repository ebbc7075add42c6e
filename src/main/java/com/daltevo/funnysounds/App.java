package com.daltevo.funnysounds;

import android.graphics.Bitmap;

/**
 * One entry of the other-apps list: its name, its URL and its image.
 * */
public class App {
	private String appName;
	private String appUrl;
	/**
	 * Stays null when the icon cannot be fetched; the entry is still kept in the list.
	 */
	private Bitmap image;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}

	public Bitmap getImage() {
		return image;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}
}
