/*
 * The caller fills the public fields before showing. CURRENT_DIALOG picks the close layout or the
 * generic one and decides what yes and disable do; appName becomes the title; data with path, or
 * else uri, fills the web view. On a close ad, yes finishes the host activity; on the others it
 * opens uri with ACTION_VIEW. Disable writes true under disable_close or disable_open in the
 * default shared preferences and closes the ad. When the ad is dismissed, the host's orientation
 * is set back from CustomAdsUtils.APP_ORIENTATION.
 */
package com.my.online.ads.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.my.online.ads.R;

/**
 * The welcome, open or close ad: the app's name over the ad page, with yes, no and disable buttons.
 */
public class AdDialogFragment extends DialogFragment {
	public static final int DIALOG_WELCOME = 0;
	public static final int DIALOG_OPEN = 1;
	public static final int DIALOG_CLOSE = 2;

	/**
	 * One of the DIALOG_ constants. Every value but DIALOG_CLOSE takes the generic layout and the
	 * open behaviour, so disabling the welcome ad also stores disable_open.
	 */
	public int CURRENT_DIALOG;
	/** The ad page's address, loaded when no page was downloaded, and opened by yes. */
	public String uri;
	public String appName;
	/** The downloaded page, shown with path as its base URL. */
	public String data;
	public String path;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(CURRENT_DIALOG == DIALOG_CLOSE ? R.layout.online_add_dialog_close
				: R.layout.online_add_dialog_generic, container, false);

		((TextView) view.findViewById(R.id.online_add_title)).setText(appName);
		WebView webView = (WebView) view.findViewById(R.id.online_add_webview);
		if (data != null) {
			// The downloaded HTML is shown as if it came from path, so its relative links and
			// images resolve under that base; no history URL is given.
			webView.loadDataWithBaseURL(path, data, "text/html", "utf-8", null);
		} else {
			webView.loadUrl(uri);
		}

		view.findViewById(R.id.online_add_yes).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (CURRENT_DIALOG == DIALOG_CLOSE) {
					getActivity().finish();
				} else {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
				}
			}
		});
		view.findViewById(R.id.online_add_no).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		view.findViewById(R.id.online_add_disable).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
						.putBoolean(CURRENT_DIALOG == DIALOG_CLOSE ? "disable_close" : "disable_open", true).commit();
				dismiss();
			}
		});
		return view;
	}

	/** Leaves an ad that was already closed alone: a removed fragment has no FragmentManager. */
	@Override
	public void dismiss() {
		if (isAdded()) {
			super.dismiss();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Integer.MIN_VALUE means no orientation was recorded. getActivity is null once the
		// fragment is detached, and then the restore is skipped.
		if (CustomAdsUtils.APP_ORIENTATION != Integer.MIN_VALUE && getActivity() != null) {
			getActivity().setRequestedOrientation(CustomAdsUtils.APP_ORIENTATION);
		}
	}
}
