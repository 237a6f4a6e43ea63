/*
 * Tests CustomAdsUtils and CustomOnlineAdsManager in a bare FragmentActivity under Robolectric,
 * against a loopback HTTP server that answers every path with a small page naming that path. The
 * static helpers are shared with MainActivityTest: start a server, build its base address, await a
 * manager's downloads, then read the showing dialog's title and WebView. Each test starts a fresh
 * server and activity and stops the server afterwards. Preference keys such as times_closed,
 * disable_open and disable_close are read and written directly to check the counting and disabling
 * rules.
 */
package com.my.online.ads.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.my.online.ads.R;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.RejectedExecutionException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/**
	 * Passed as the app name, which the ad dialog shows as its title.
	 */
	static final String APP = "Star Crush";

	HttpServer server;
	String path;
	FragmentActivity activity;
	SharedPreferences prefs;
	/**
	 * Keeps the mobile network info that goOffline removes, so a test can put it back.
	 */
	NetworkInfo mobile;

	/** An ad server on the loopback address: each page names itself and has a full-width image, each in an anchor of its own. */
	public static HttpServer startServer() throws IOException {
		// Port 0 lets the system pick a free port; base() reads it back.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			// Strips the leading slash, so a request for /open.html answers page("open.html") and
			// tests can compare the WebView data with that same call.
			byte[] page = page(exchange.getRequestURI().getPath().substring(1)).getBytes(StandardCharsets.UTF_8);
			// The length is known up front, so the body goes out with a fixed Content-Length
			// rather than chunked.
			exchange.sendResponseHeaders(200, page.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(page);
			}
		});
		server.start();
		return server;
	}

	public static String base(HttpServer server) {
		// Ends in a slash so page names can be appended directly.
		return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
	}

	public static String page(String name) {
		// The image is 100% wide and a newline separates the two anchors; the landscape test
		// expects both to be rewritten.
		return "<html><body><a href=\"ad\"><img width=\"100%\" src=\"ad.png\"/></a>\n<a href=\"ad\">" + name + "</a></body></html>";
	}

	/** Waits for the manager's downloads, then runs what they posted to the main thread. */
	public static void awaitDownloads(CustomOnlineAdsManager manager) throws InterruptedException {
		// Polls every 10 ms for at most 500 rounds, about 5 seconds, until the pool's completed
		// count reaches its task count; on timeout it goes on without failing and leaves the later
		// assertions to catch it.
		for (int i = 0; i < 500 && manager.mAdThreadPool.getCompletedTaskCount() < manager.mAdThreadPool.getTaskCount(); i++) {
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static Dialog shownDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The latest dialog counts only while it still shows, so a dismissed ad gives null.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	public static String title(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.online_add_title)).getText().toString();
	}

	public static WebView webView(Dialog dialog) {
		return (WebView) dialog.findViewById(R.id.online_add_webview);
	}

	@Before
	public void setUp() throws IOException {
		// The field is static and outlives a test, so the sentinel lets the welcome test see it
		// being set to the orientation passed to showAdd.
		CustomAdsUtils.APP_ORIENTATION = Integer.MIN_VALUE;
		server = startServer();
		path = base(server);
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		prefs = PreferenceManager.getDefaultSharedPreferences(activity);
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	void goOffline() {
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		mobile = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// Removing both the mobile and the wifi info makes the device look offline to the ad code.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
	}

	boolean show(int dialog, int reccurance) {
		// Landscape is passed as the app's own orientation, which dismissing the dialog restores;
		// idling lets the dialog fragment attach.
		boolean shown = CustomAdsUtils.showAdd(activity, dialog, path + "page.html", APP, reccurance, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		shadowOf(Looper.getMainLooper()).idle();
		return shown;
	}

	@Test
	public void showAddShowsWelcomeOnceAndTheOthersEveryThirdCall() {
		goOffline();
		assertFalse(show(AdDialogFragment.DIALOG_WELCOME, 0));
		assertFalse(show(AdDialogFragment.DIALOG_OPEN, 0));
		// Offline calls are not counted at all: no preference is written.
		assertTrue(prefs.getAll().isEmpty());
		assertNull(shownDialog());

		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		assertTrue(show(AdDialogFragment.DIALOG_WELCOME, 0));
		Dialog dialog = shownDialog();
		assertEquals(APP, title(dialog));
		assertEquals(path + "page.html", shadowOf(webView(dialog)).getLastLoadedUrl());
		// While the ad shows, the activity is held in portrait, and the app's landscape is kept in
		// APP_ORIENTATION.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, CustomAdsUtils.APP_ORIENTATION);
		// The welcome ad shows only once.
		assertFalse(show(AdDialogFragment.DIALOG_WELCOME, 0));

		for (int dialogType : new int[] { AdDialogFragment.DIALOG_OPEN, AdDialogFragment.DIALOG_CLOSE }) {
			// With reccurance 2 every third call shows, here calls 3 and 6; open and close keep
			// separate counts, so close starts again from its first call.
			boolean[] expected = { false, false, true, false, false, true };
			for (boolean shown : expected) {
				assertEquals(shown, show(dialogType, 2));
			}
		}
		// Once an ad is disabled it never shows, whatever its count.
		prefs.edit().putBoolean("disable_open", true).putBoolean("disable_close", true).commit();
		for (int i = 0; i < 4; i++) {
			assertFalse(show(AdDialogFragment.DIALOG_OPEN, 0));
			assertFalse(show(AdDialogFragment.DIALOG_CLOSE, 0));
		}
	}

	@Test
	public void fetchAddShowsTheDownloadedPageFullWidth() throws Exception {
		CustomOnlineAdsManager manager = new CustomOnlineAdsManager(activity, APP, path);
		manager.fetchAdd(AdDialogFragment.DIALOG_OPEN, 0, "open.html");
		awaitDownloads(manager);
		Dialog dialog = shownDialog();
		assertEquals(APP, title(dialog));
		// The downloaded HTML is loaded as data with the server base as its base URL, and the
		// dialog window spans the display's full real width.
		assertEquals(page("open.html"), shadowOf(webView(dialog)).getLastLoadDataWithBaseURL().data);
		assertEquals(path, shadowOf(webView(dialog)).getLastLoadDataWithBaseURL().baseUrl);
		Point size = new Point();
		activity.getWindowManager().getDefaultDisplay().getRealSize(size);
		assertEquals(size.x, dialog.getWindow().getAttributes().width);
		dialog.dismiss();

		// Binding a free port and then closing it gives an address that refuses connections, so
		// the fetch fails and no dialog appears.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		closed.close();
		CustomOnlineAdsManager offline = new CustomOnlineAdsManager(activity, APP, "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + closed.getLocalPort() + "/");
		offline.fetchAdd(AdDialogFragment.DIALOG_OPEN, 0, "open.html");
		awaitDownloads(offline);
		assertNull(shownDialog());

		server.createContext("/empty/", exchange -> {
			// A 204 with length -1 sends no body; the task still completes and is counted once,
			// yet the empty page shows nothing.
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
		});
		CustomOnlineAdsManager empty = new CustomOnlineAdsManager(activity, APP, path + "empty/");
		empty.fetchAdd(AdDialogFragment.DIALOG_OPEN, 0, "open.html");
		awaitDownloads(empty);
		assertEquals(1, empty.mAdThreadPool.getCompletedTaskCount());
		assertNull(shownDialog());
	}

	@Test
	public void twoDownloadsAtOnceKeepTheirOwnAddresses() throws Exception {
		CustomOnlineAdsManager manager = new CustomOnlineAdsManager(activity, APP, path);
		manager.fetchAdd(AdDialogFragment.DIALOG_OPEN, 0, "open.html");
		manager.fetchAdd(AdDialogFragment.DIALOG_CLOSE, 0, "close.html");
		awaitDownloads(manager);
		// Both downloads run on one manager; each fragment must keep its own address rather than
		// the one fetched last.
		assertEquals(2, manager.adFragments.size());
		for (AdDialogFragment ad : manager.adFragments) {
			assertEquals(path + (ad.CURRENT_DIALOG == AdDialogFragment.DIALOG_OPEN ? "open.html" : "close.html"), ad.uri);
		}
	}

	@Test
	@Config(qualifiers = "land")
	public void inLandscapeFullWidthBecomesHalf() throws Exception {
		CustomOnlineAdsManager manager = new CustomOnlineAdsManager(activity, APP, path);
		manager.fetchAdd(AdDialogFragment.DIALOG_CLOSE, 0, "close.html");
		awaitDownloads(manager);
		// In landscape the image width halves to 50% and the newline between the anchors is
		// removed.
		assertEquals(page("close.html").replace("100%", "50%").replace("a>\n<a", "a><a"), shadowOf(webView(shownDialog())).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void checkCloseAddCountsWithoutResetOrDialog() {
		CustomOnlineAdsManager manager = new CustomOnlineAdsManager(activity, APP, path);
		// checkCloseAdd(2) answers false, false, then true from the third call on; the stored
		// count stops at 2 and no dialog is ever shown.
		boolean[] expected = { false, false, true, true };
		for (boolean answer : expected) {
			assertEquals(answer, manager.checkCloseAdd(2));
		}
		assertEquals(2, prefs.getInt("times_closed", 0));
		assertNull(shownDialog());
		prefs.edit().putBoolean("disable_close", true).commit();
		// disable_close overrides a count that is due.
		assertFalse(manager.checkCloseAdd(2));
	}

	@Test
	public void theDialogsButtons() {
		show(AdDialogFragment.DIALOG_OPEN, 0);
		Dialog dialog = shownDialog();
		// Yes on an open ad starts an ACTION_VIEW intent for the ad's address.
		dialog.findViewById(R.id.online_add_yes).performClick();
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(path + "page.html", browser.getDataString());
		// Disable dismisses the dialog, stores disable_open and puts back the landscape
		// orientation; the open ad then never shows again.
		dialog.findViewById(R.id.online_add_disable).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertTrue(prefs.getBoolean("disable_open", false));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertFalse(show(AdDialogFragment.DIALOG_OPEN, 0));

		show(AdDialogFragment.DIALOG_CLOSE, 0);
		dialog = shownDialog();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		// No dismisses the close ad and restores the orientation without disabling the ad.
		dialog.findViewById(R.id.online_add_no).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertFalse(prefs.getBoolean("disable_close", false));

		show(AdDialogFragment.DIALOG_CLOSE, 0);
		// Yes on a close ad finishes the activity.
		shownDialog().findViewById(R.id.online_add_yes).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cleanDismissesTheDialogsAndTakesNoNewDownload() throws Exception {
		CustomOnlineAdsManager manager = new CustomOnlineAdsManager(activity, APP, path);
		manager.fetchAdd(AdDialogFragment.DIALOG_OPEN, 0, "open.html");
		awaitDownloads(manager);
		Dialog dialog = shownDialog();
		// The close download is submitted before clean(), so clean must keep it from showing once
		// it finishes.
		manager.fetchAdd(AdDialogFragment.DIALOG_CLOSE, 0, "close.html");
		manager.clean();
		awaitDownloads(manager);
		assertFalse(dialog.isShowing());
		assertNull(shownDialog());
		// After clean the pool takes no new tasks.
		assertThrows(RejectedExecutionException.class, () -> manager.fetchAdd(AdDialogFragment.DIALOG_OPEN, 0, "open.html"));

		// A manager built from the activity alone can be cleaned and then fetched from again
		// without throwing.
		CustomOnlineAdsManager bare = new CustomOnlineAdsManager(activity);
		bare.clean();
		bare.fetchAdd(AdDialogFragment.DIALOG_OPEN, 0, "open.html");
	}
}
