/*
 * Drives MainActivity through its options menu and back key against the loopback ad server from
 * AdsTest. Each click waits for the activity's ad downloads and then returns whatever dialog is
 * showing, so each test reads the ad flow as a sequence of dialogs or nulls. The welcome ad loads
 * its page by address. The open and close ads load the downloaded HTML as data and appear only on
 * every third request.
 */
package com.my.online.ads;

import static com.my.online.ads.dialog.AdsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.my.online.ads.dialog.AdDialogFragment;
import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.RejectedExecutionException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	HttpServer server;
	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void setUp() throws Exception {
		server = startServer();
		// The activity reads the ad server's base address from the "path" extra; setup() takes it
		// through create, start and resume.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("path", base(server));
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		activity = controller.get();
	}

	@After
	public void tearDown() {
		// Stopping with no delay releases each test's port at once.
		server.stop(0);
	}

	/**
	 * Fails if the menu did not handle the item, and returns null when the click left no dialog
	 * showing.
	 */
	Dialog click(int item) throws Exception {
		assertTrue(shadowOf(activity).clickMenuItem(item));
		awaitDownloads(activity.adsManager);
		return shownDialog();
	}

	@Test
	public void theMenuBringsUpTheThreeAds() throws Exception {
		Dialog welcome = click(R.id.menu_welcome);
		assertEquals(activity.getString(R.string.app_name), title(welcome));
		assertEquals(base(server) + "welcome.html", shadowOf(webView(welcome)).getLastLoadedUrl());
		welcome.dismiss();

		for (String page : new String[] { "open.html", "close.html" }) {
			int item = page.equals("open.html") ? R.id.menu_open : R.id.menu_close;
			// The first two requests for each ad only count; the third shows it.
			assertNull(click(item));
			assertNull(click(item));
			Dialog dialog = click(item);
			assertEquals(page(page), shadowOf(webView(dialog)).getLastLoadDataWithBaseURL().data);
			dialog.dismiss();
		}
	}

	@Test
	public void backLeavesUntilTheCloseAdIsDue() throws Exception {
		activity.onBackPressed();
		assertTrue(activity.isFinishing());

		activity = Robolectric.buildActivity(MainActivity.class, activity.getIntent()).setup().get();
		// A stored count of 2 makes the next back press due for the close ad, which then keeps the
		// activity open instead of finishing.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("times_closed", 2).commit();
		activity.onBackPressed();
		awaitDownloads(activity.adsManager);
		assertFalse(activity.isFinishing());
		assertEquals(page("close.html"), shadowOf(webView(shownDialog())).getLastLoadDataWithBaseURL().data);
	}

	@Test
	public void endingAfterTheCloseAdsExitDismissesTheAdsAndStopsDownloads() throws Exception {
		click(R.id.menu_open);
		click(R.id.menu_open);
		// Declining the open ad only dismisses it; the activity keeps running until the close ad
		// is accepted.
		click(R.id.menu_open).findViewById(R.id.online_add_no).performClick();
		click(R.id.menu_close);
		click(R.id.menu_close);
		click(R.id.menu_close).findViewById(R.id.online_add_yes).performClick();
		assertTrue(activity.isFinishing());

		// Destroying the activity must dismiss every dialog ever shown and shut the download pool,
		// so a new fetch is rejected.
		controller.pause().stop().destroy();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog.isShowing());
		}
		assertThrows(RejectedExecutionException.class, () -> activity.adsManager.fetchAdd(AdDialogFragment.DIALOG_OPEN, 2, "open.html"));
	}
}
