/*
 * Reads path once in onCreate and hands it, with the app name, to one CustomOnlineAdsManager that
 * all menu items and the back key share. The welcome ad is shown directly from path +
 * "welcome.html", while open and close ads go through fetchAdd with 2 and a page name.
 */
package com.my.online.ads;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.my.online.ads.dialog.AdDialogFragment;
import com.my.online.ads.dialog.CustomAdsUtils;
import com.my.online.ads.dialog.CustomOnlineAdsManager;

/**
 * The library's example: the menu brings up the welcome, open and close ads from the ad server
 * whose base URL the launching Intent gives as the extra "path".
 */
public class MainActivity extends FragmentActivity {
	String path;
	CustomOnlineAdsManager adsManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		path = getIntent().getStringExtra("path");
		adsManager = new CustomOnlineAdsManager(this, getString(R.string.app_name), path);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_welcome:
			// path is used as a prefix, so the page name is appended to it as is.
			CustomAdsUtils.showAdd(this, AdDialogFragment.DIALOG_WELCOME, path + "welcome.html",
					getString(R.string.app_name), 0, getRequestedOrientation());
			return true;
		case R.id.menu_open:
			adsManager.fetchAdd(AdDialogFragment.DIALOG_OPEN, 2, "open.html");
			return true;
		case R.id.menu_close:
			adsManager.fetchAdd(AdDialogFragment.DIALOG_CLOSE, 2, "close.html");
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed() {
		// Back finishes at once only when checkCloseAdd(2) says no close ad is due. Otherwise the
		// close ad is shown, and its yes button is what finishes the activity.
		if (adsManager.checkCloseAdd(2)) {
			adsManager.fetchAdd(AdDialogFragment.DIALOG_CLOSE, 2, "close.html");
		} else {
			finish();
		}
	}

	/** Cleans up while the ending activity can still dismiss its ads: from onStop on it cannot. */
	@Override
	protected void onPause() {
		// Only when leaving for good: a pause for another app or a browser opened by an ad keeps
		// the manager's ads.
		if (isFinishing()) {
			adsManager.clean();
		}
		super.onPause();
	}
}
