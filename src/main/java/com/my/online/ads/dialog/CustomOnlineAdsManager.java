/*
 * Downloads ad HTML pages in the background and shows them as AdDialogFragment dialogs on the main
 * thread. fetchAdd queues a download of path+file on a three-thread pool. When a page comes back,
 * the worker packs it into a Message for a main-looper handler, which stores the file name and
 * calls showAdd. showAdd applies preference counters and, when a dialog is due, shows it at full
 * screen width and tracks it so that clean() can dismiss it. clean() shuts the pool down, and
 * after that the handler drops every page posted to it.
 */
package com.my.online.ads.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Display;
import android.view.WindowManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

@SuppressLint("NewApi") public class CustomOnlineAdsManager{
 
  	 FragmentActivity mActivity;
  	 /**
  	  * Base URL; the file name is appended to it to form the page address.
  	  */
  	 String path;
  	 String file;
  	 String appName;
  	/**
  	 * Only the three-argument constructor creates this list and the pool. With the one-argument
  	 * constructor both stay null, so fetchAdd runs nothing and clean skips both.
  	 */
  	ArrayList<AdDialogFragment> adFragments; 
  	 /**
  	  * Bound to the main looper, so showAdd and the dialog run on the UI thread whatever thread
  	  * sent the message.
  	  */
  	 final Handler mHandler = new HandlerExtension(Looper.getMainLooper());
  	
  	 /**
  	  * Core and maximum sizes are equal, so at most three downloads run at once and any extra
  	  * tasks wait in the unbounded queue.
  	  */
  	 private final static int POOL_SIZE = 3;
  	 private static final int KEEP_ALIVE_TIME = 1;
  	 private static final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;
  	 BlockingQueue<Runnable> workQueue;
  	ThreadPoolExecutor mAdThreadPool;  	 
  	 public CustomOnlineAdsManager(FragmentActivity mActivity) {
  		 this.mActivity= mActivity;
  	 }
  	 public CustomOnlineAdsManager(FragmentActivity mActivity,String appName,String path) {
  		 this.appName = appName;
  		 this.mActivity= mActivity;
  		 this.path=path;
  		 workQueue = new LinkedBlockingQueue<Runnable>();
  		 mAdThreadPool = new ThreadPoolExecutor(
  					POOL_SIZE,       // Initial pool size
  					POOL_SIZE,       // Max pool size
  					KEEP_ALIVE_TIME,
  					KEEP_ALIVE_TIME_UNIT,
  					workQueue);
 		 adFragments = new ArrayList<AdDialogFragment>();
  	 }
  	

	public static boolean isNetworkOnline(FragmentActivity mActivity) {
			boolean status=false;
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
    * Blocking network I/O, called from a pool thread. Returns the page body, or null when the
    * request fails or the response has no entity.
    */
   private String getDownloadPage(final String uri){			
		String halfWidthHTML;
		HttpGet httpGet = new HttpGet(uri);
		HttpParams httpParameters = new BasicHttpParams()		;
	int timeoutConnection = 3000;
	HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);

	// Set the default socket timeout (SO_TIMEOUT) 
	// in milliseconds which is the timeout for waiting for data.
	int timeoutSocket = 10000;
	HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
	DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
	ResponseHandler<String> responseHandler= new ResponseHandler<String>()	{						
		public String handleResponse(HttpResponse response)throws ClientProtocolException, IOException {					
			HttpEntity entity= response.getEntity();
			String stringRespone = null;
			if (entity!= null)
					stringRespone = EntityUtils.toString(entity);							
					return stringRespone;						
			}
	};		
		String pageHTML = null;
		// One attempt: either exception, or a response with no body, leaves pageHTML null.
		while (pageHTML == null){
			try{
			pageHTML = httpClient.execute(httpGet,responseHandler);					
			break;
			} catch (ClientProtocolException e){
			e.printStackTrace();
			break;
					
			} catch (IOException e) {				
			e.printStackTrace();
			break;
			}
	}
	// Shut down whether or not the request succeeded, which releases the client's connections.
	httpClient.getConnectionManager().shutdown();
	String displayHTML = pageHTML;
			
	if( pageHTML != null &&
			mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
		// In landscape every width="100%" in the page becomes width="50%", and anchors on separate
		// lines are joined so that two fit side by side.
		Pattern widthPattern= Pattern.compile("width=\"100\\%\"", Pattern.DOTALL);
    Matcher widthMatcher = widthPattern.matcher(pageHTML);
    halfWidthHTML = widthMatcher.replaceAll("width=\"50\\%\"");
    // For example, "</a>\n<a href" becomes "</a><a href".
    displayHTML = Pattern.compile("a>\\n<a", Pattern.DOTALL).matcher(halfWidthHTML).replaceAll("a><a");
		}						
		
    return displayHTML;
	}	

/**
 * Reads the close counter without resetting it. When offline or disabled it returns false and
 * changes nothing. Below reccurance it counts one more call. At or above reccurance it returns
 * true and keeps the count, so later calls stay true until showAdd resets the counter.
 */
public boolean checkCloseAdd(int reccurance) {
	 boolean show_dialog = false;

	 if (isNetworkOnline(mActivity)) {
		 SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mActivity);
   		 if( prefs.getBoolean("disable_close", false) ){
   		 } else if( prefs.getInt("times_closed", 0) >= reccurance ){
   			 show_dialog=true;
   		 } else {
   			 prefs.edit().putInt("times_closed", prefs.getInt("times_closed", 0)+1).commit();
   		 }
	 } 
	
 return show_dialog;
}

/**
 * Uses the same counting as CustomAdsUtils.showAdd. A dialog that is due shows only when data,
 * path and file are all present, but its counter is reset either way.
 */
private boolean showAdd(int AD_COUNTER,String data,String AppName,int reccurance) {
	 boolean show_dialog = false;	 
	 SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mActivity);
	 
	 
	 if (!isNetworkOnline(mActivity)) {
			show_dialog = false;
	 } else {
		 //cases for various AD_COUNTER
		 if( AD_COUNTER == AdDialogFragment.DIALOG_WELCOME ) {
			 // Check if this the first time this is run
			 if (prefs.getBoolean("first_run", true)) {
     		        prefs.edit().putBoolean("first_run", false).commit();
				 show_dialog=true;
			 }
		 }
		 else if( AD_COUNTER == AdDialogFragment.DIALOG_OPEN ) {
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
		 
		 // file is set by the handler from the message that fetchAdd's worker posted.
		 if (show_dialog && data != null && path != null && file != null) {   		
	    FragmentManager fm = mActivity.getSupportFragmentManager();
	    AdDialogFragment adDialog = new AdDialogFragment();
	    adDialog.setCancelable(false);
  	  adDialog.CURRENT_DIALOG = AD_COUNTER;       
        adDialog.data = data;
        adDialog.path = path;        
        adDialog.uri = path+file;       
        adDialog.appName = AppName;
  	   
  	
  	int width;
  	int height;
  	// getRealSize measures the whole screen including system bars. On Android versions without it,
  	// the NoSuchMethodError fallback uses getWidth and getHeight.
  	Point size= new Point();
  	Display display = mActivity.getWindowManager().getDefaultDisplay();
  	try {
  	display.getRealSize(size);
  	width = size.x;
  	height = size.y;
  	} catch (NoSuchMethodError e) {
  	width = display.getWidth();
  	height = display.getHeight();
  	}
  	
  	WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
  	
	     	
	     	// Kept so clean() can dismiss it later; ads already closed are dropped.
	     	for (Iterator<AdDialogFragment> it = adFragments.iterator(); it.hasNext();) {
	     		if (!it.next().isAdded())
	     			it.remove();
	     	}
	     	adFragments.add(adDialog);
	        adDialog.show(fm,"cgames"+adDialog.getId());
	        
	    	// Running the pending show now creates the Dialog so its window can be resized. If
	    	// nothing ran, the dialog keeps its default size.
	    	if(fm.executePendingTransactions()){
	    		Dialog d = adDialog.getDialog();
	    		lp.copyFrom(d.getWindow().getAttributes());
	    		lp.width = width;
	    		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
	    		d.getWindow().setAttributes(lp);
	    	} 
	        
			 }
		 }
     return show_dialog;
    }
 

/**
 * Returns at once. A download that yields null posts nothing, so a failed fetch shows no ad and
 * leaves the counters untouched. After clean(), the shut-down pool rejects the task with
 * RejectedExecutionException.
 */
public void fetchAdd(final int AD_COUNTER,final int reccurance,final String file) { 
	Runnable uriReadTask = new Runnable() {
		 @Override
		 public void run() {
			 
			 String url = path+file;
			 String pageData = getDownloadPage(path+file);
			
			  if(pageData != null){
			  // obtainMessage makes mHandler the target, so sendToTarget delivers this bundle to
			  // handleMessage on the main thread.
			  Message mess =mHandler.obtainMessage();
		   	    Bundle data = new Bundle();
		   	    data.putInt("ad_counter", AD_COUNTER);
		   	    data.putInt("reccurance", reccurance);
		   	    data.putString("app_name", appName);
		   	    data.putString("url",url);
		   	    data.putString("path",path);
		   	 data.putString("file",file);
		   	    data.putString("data", pageData);
		   	    mess.setData(data);
		   	    // The handler reads only ad_counter, data, app_name, reccurance and file from
		   	    // this bundle.
		   	    mess.sendToTarget();
			  }
			  
		 }
	
			};

		 
		 
		 if(mAdThreadPool != null)
		 mAdThreadPool.execute(uriReadTask);

}

/**
 * Dismisses every tracked ad. shutdown refuses new fetchAdd tasks; queued and running downloads
 * still finish, but the handler shows nothing they post.
 */
public void clean() {
	if(adFragments != null)
	for(AdDialogFragment fragment: adFragments){
		if(fragment != null)
			fragment.dismiss();
	}
	if(mAdThreadPool != null){
     mAdThreadPool.shutdown();
     mAdThreadPool.purge();
	}
}

/**
 * The only code that sets file, and the only caller of showAdd.
 */
private final class HandlerExtension extends Handler {
    private HandlerExtension(Looper looper) {
        super(looper);
    }
    @Override
    public void handleMessage(Message msg) {
    	    Bundle data = msg.getData();
    	    // Nothing shows once clean() has shut the pool down: the activity may be gone.
    	    if (mAdThreadPool.isShutdown())
    	    	return;
    	    // Set immediately before showAdd reads it. Both run on the main thread, so no other
    	    // message can change file in between.
    	    file = data.getString("file");
            showAdd(data.getInt("ad_counter"),data.getString("data"), data.getString("app_name"),data.getInt("reccurance"));
           
        }
    }

}
