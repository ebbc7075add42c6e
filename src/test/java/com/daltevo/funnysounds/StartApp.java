package com.daltevo.funnysounds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import example.apps.ListServer;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a device does, with the stand-in list server answering for apps.example:
 * Robolectric launches the manifest's launcher activity through create, start and resume, and this
 * prints each view of the screen that has an id, then the names of the apps loaded. Not part of the
 * test run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		ListServer server = new ListServer(Paths.get("stubs/listserver/www"));
		server.proxyHere();
		try {
			Context context = RuntimeEnvironment.getApplication();
			// The intent comes from the manifest's launcher entry, so the started class is the one
			// the manifest names.
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			Activity activity = Robolectric.buildActivity(
					Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
					.create().start().resume().visible().get();
			print(activity.findViewById(android.R.id.content));
			// This is the same ten-second wait as in AppsListTest, for the four served entries.
			for (int i = 0; i < 100 && (MainActivity.appsList == null || MainActivity.appsList.size() < 4); i++) {
				Thread.sleep(100);
			}
			System.out.print("apps loaded:");
			if (MainActivity.appsList != null) {
				for (App app : MainActivity.appsList) {
					System.out.print(" \"" + app.getAppName() + "\"");
				}
			}
			System.out.println();
		} finally {
			// Runs even on failure, so the proxy properties never leak into later runs.
			server.stop();
		}
	}

	private static void print(View view) {
		// Views without an id are not printed, but their children are still walked.
		if (view.getId() != View.NO_ID) {
			System.out.println(view.getResources().getResourceEntryName(view.getId()) + " "
					+ view.getClass().getSimpleName()
					+ (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
