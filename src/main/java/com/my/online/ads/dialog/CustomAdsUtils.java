/*
 * Decides whether an ad dialog should appear and shows it. While the device is offline, showAdd
 * returns false. Otherwise it uses counters in the default shared preferences: the welcome dialog
 * shows once on first run, and the open or close dialog shows each time its counter has reached
 * the recurrence, after which the counter resets. A dialog that is due is built as a
 * non-cancelable AdDialogFragment. The first orientation passed is recorded, and the activity is
 * forced to portrait.
 */
package com.my.online.ads.dialog;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class CustomAdsUtils {
    /**
     * Integer.MIN_VALUE means no orientation has been recorded yet, so only the first ad shown
     * sets it.
     */
    static int APP_ORIENTATION = Integer.MIN_VALUE;
    public static boolean isNetworkOnline(FragmentActivity mActivity) {
        boolean status=false;
        // Any exception, such as a missing connectivity service, is reported as offline.
        try{
            ConnectivityManager cm = (ConnectivityManager)mActivity.getSystemService(mActivity.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (netInfo != null && netInfo.getState()==NetworkInfo.State.CONNECTED) {
                status= true;
            }else {
                netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if(netInfo!=null && netInfo.getState()==NetworkInfo.State.CONNECTED)
                    status= true;
            }
        }catch(Exception e){
            e.printStackTrace();  
            return false;
        }
        return status;

    }

    /**
     * With reccurance 2 the open counter reads 0, then 1, then 2, and the third call resets it and
     * shows the dialog, so the ad appears on every third call. An AD_COUNTER matching no case
     * never shows anything.
     */
    public static boolean showAdd(FragmentActivity mActivity,int AD_COUNTER,String uri,String AppName,int reccurance,int orientation) {
   	 boolean show_dialog = false;  
   	 SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mActivity);


   	 if (!isNetworkOnline(mActivity)) {
   			show_dialog = false;
   	 } else {
   		 //cases for various AD_COUNTER
   		 if( AD_COUNTER == AdDialogFragment.DIALOG_WELCOME ) {
   			 // Check if this the first time this is run
   			 if (prefs.getBoolean("first_run", true)) {
       		        // The flag is cleared right away, so the welcome dialog shows at most once
       		        // while these preferences last.
       		        prefs.edit().putBoolean("first_run", false).commit();
   					 show_dialog=true;
   			 }
   		 }
   		 else if( AD_COUNTER == AdDialogFragment.DIALOG_OPEN ) {
        		 // A set disable flag skips the count and leaves it unchanged.
        		 if( prefs.getBoolean("disable_open", false) ){
        			 show_dialog=false;
        		 } else if( prefs.getInt("times_opened", 0) >= reccurance ){
        			 prefs.edit().putInt("times_opened", 0).commit();
        			 show_dialog=true;
        		 } else {
        			 prefs.edit().putInt("times_opened", prefs.getInt("times_opened", 0)+1).commit();
        		 }
   		 }
   		 else if( AD_COUNTER == AdDialogFragment.DIALOG_CLOSE ) {
        		 if( prefs.getBoolean("disable_close", false) ){
        			 show_dialog=false;
        		 } else if( prefs.getInt("times_closed", 0) >= reccurance ){
        			 prefs.edit().putInt("times_closed", 0).commit();
        			 show_dialog=true;
        		 } else {
        			 prefs.edit().putInt("times_closed", prefs.getInt("times_closed", 0)+1).commit();
        		 }
   		 }
   		 
   		 if (show_dialog) {   		
   	    FragmentManager fm = mActivity.getSupportFragmentManager();
   	    AdDialogFragment adDialog = new AdDialogFragment();
   	    adDialog.setCancelable(false);
   	    adDialog.CURRENT_DIALOG = AD_COUNTER;
        adDialog.uri = uri;
        adDialog.appName = AppName;
        if(APP_ORIENTATION == Integer.MIN_VALUE)
          APP_ORIENTATION = orientation;
        
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
        adDialog.show(fm, "cgames"+adDialog.getId() );
   		 }
 	 }
    return show_dialog;
    }
}
