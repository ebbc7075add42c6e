/*
 * Robolectric tests of loading the other-apps list and of the dialog that back shows. Before each
 * test the static MainActivity.appsList is cleared, and a local list server is started with the
 * JVM's HTTP proxy pointed at it, so requests for apps.example URLs get its files. tearDown stops
 * it. Tests that start the activity poll appsList until it fills before asserting. The rest call
 * XmlDataParser directly, on a local file or an unreachable URL.
 */
package com.daltevo.funnysounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.TextView;

import example.apps.ListServer;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppsListTest {
	/**
	 * Parallel arrays in the order the served list should give; their length, four, is also the
	 * count the poll waits for and the number of dialog slots.
	 */
	private static final String[] NAMES = { "Giggle Drums", "Silly Zoo", "Prank Horn", "Burp Piano" };
	private static final String[] URLS = { "http://apps.example/giggle-drums", "http://apps.example/silly-zoo",
			"http://apps.example/prank-horn", "http://apps.example/burp-piano" };

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private ListServer server;

	@Before
	public void setUp() throws Exception {
		// appsList is static and outlives each test, so a leftover list could satisfy another
		// test's poll or null checks.
		MainActivity.appsList = null;
		server = new ListServer(Paths.get("stubs/listserver/www"));
		// Sets the proxy system properties, so it has to run before any activity starts a request.
		server.proxyHere();
	}

	@After
	public void tearDown() {
		// Clears the proxy properties as well; left set, later tests would send requests to a
		// closed port.
		server.stop();
	}

	/** Starts MainActivity and waits, at most ten seconds, for LoadApps to fill the list. */
	private MainActivity startWithApps() throws InterruptedException {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// At most 100 waits of 100 ms, so ten seconds; the loop ends early once four entries are
		// there, and on timeout it returns anyway and the assertions fail.
		for (int i = 0; i < 100 && (MainActivity.appsList == null || MainActivity.appsList.size() < NAMES.length); i++) {
			Thread.sleep(100);
		}
		return activity;
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void createLoadsTheServedList() throws Exception {
		startWithApps();
		assertEquals(NAMES.length, MainActivity.appsList.size());
		for (int i = 0; i < NAMES.length; i++) {
			App app = MainActivity.appsList.get(i);
			assertEquals(NAMES[i], app.getAppName());
			assertEquals(URLS[i], app.getAppUrl());
			// A width of 48 shows the icon was fetched and decoded into a Bitmap rather than left
			// null.
			assertEquals(48, app.getImage().getWidth());
		}
	}

	@Test
	public void createWithoutConnectionRequestsNothing() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes ConnectionDetector answer false.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		Robolectric.buildActivity(MainActivity.class).setup();
		// The pause gives any background load time to reach the server; zero requests and a null
		// list show none was started.
		Thread.sleep(500);
		assertEquals(0, server.requests());
		assertNull(MainActivity.appsList);
	}

	@Test
	public void iconThatCannotBeFetchedLeavesTheEntryWithoutImage() throws Exception {
		// The list is read from a local file URI, but its icon URL still goes through the proxy;
		// the test relies on the server having no such file.
		File list = folder.newFile("apps.xml");
		Files.write(list.toPath(), ("<apps><app><name>Lost Icon</name><url>http://apps.example/lost</url>"
				+ "<image>http://apps.example/missing.png</image></app></apps>").getBytes(StandardCharsets.UTF_8));
		new XmlDataParser().parseXmlData(list.toURI().toString());
		assertEquals(1, MainActivity.appsList.size());
		assertEquals("Lost Icon", MainActivity.appsList.get(0).getAppName());
		assertEquals("http://apps.example/lost", MainActivity.appsList.get(0).getAppUrl());
		assertNull(MainActivity.appsList.get(0).getImage());
	}

	@Test
	public void unreachableListIsLoggedAndLeavesAppsListUnset() throws Exception {
		int port;
		// Port 0 takes a free port; closing it at once leaves the port with nothing listening, so
		// the connection fails.
		try (ServerSocket closed = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
			port = closed.getLocalPort();
		}
		new XmlDataParser().parseXmlData("http://localhost:" + port + "/apps.xml");
		assertNull(MainActivity.appsList);
		// The failure is expected to be logged under this tag, not thrown.
		assertFalse(ShadowLog.getLogsForTag("in XMLDataParse").isEmpty());
	}

	@Test
	public void backShowsFourAppsAndTheirImagesOpenTheirUrls() throws Exception {
		MainActivity activity = startWithApps();
		activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Ids of the four fixed dialog slots, index-matched to NAMES and URLS.
		int[] names = { R.id.app1name, R.id.app2name, R.id.app3name, R.id.app4name };
		int[] images = { R.id.app1, R.id.app2, R.id.app3, R.id.app4 };
		for (int i = 0; i < NAMES.length; i++) {
			assertEquals(NAMES[i], text(dialog, names[i]));
			dialog.findViewById(images[i]).performClick();
			// getNextStartedActivity takes the intent off the queue, so each pass sees only its
			// own click's intent.
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(URLS[i], intent.getDataString());
		}
	}

	@Test
	public void cancelKeepsTheActivityAndExitFinishesIt() throws Exception {
		MainActivity activity = startWithApps();
		activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		// A second back press shows a new dialog, so it is fetched again.
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.exit).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void dialogWithFewerThanFourAppsKeepsTheLayoutDefaults() throws Exception {
		MainActivity activity = startWithApps();
		// Cuts the list to three; the copy keeps it from being a view onto the old list.
		MainActivity.appsList = new ArrayList<>(MainActivity.appsList.subList(0, 3));
		activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// With fewer than four apps the first slot is expected to keep its empty text, its
		// placeholder image and no click action.
		assertEquals("", text(dialog, R.id.app1name));
		ImageView app1 = (ImageView) dialog.findViewById(R.id.app1);
		assertEquals(R.drawable.app_placeholder, shadowOf(app1.getDrawable()).getCreatedFromResId());
		app1.performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
