/*
 * Shows centred toasts from string or resource text. The display* methods build and show the toast
 * on the calling thread. The showToast chain funnels every variant into the four-argument
 * overload, which goes through runOnMainThread and so posts to the main looper when it is called
 * from another thread.
 */
package com.welrozo.voip.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class VToastUtils {
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread posts
     * them.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    public static void display(Context context,String text){
        displayInMid(context,text);
    }
    public static void displayTimeLong(Context context,String text){
        displayInMidLong(context,text);
    }
    public static void displayMind(Context context,String text){
        displayInMid(context,text);
    }
    public static void displayTimeLong(Context context,int text){
    	displayInMidLong(context, text);
    }
    public static void display(Context context,int text){
        if(null != context){
        	displayInMid(context,text);
        }
    }

    public static void displayInMid(Context context,int text){
    	Toast toast;
        if(null != context){
        	// Resolves the resource id before showing; unlike the String overloads, empty text is
        	// not filtered out.
        	toast = Toast.makeText(context, context.getResources().getString(text),
                    Toast.LENGTH_SHORT);
        	toast.setGravity(Gravity.CENTER, 0, 0);
        	toast.show();
        }
    }
    public static void displayInMid(Context context,String text){
    	Toast toast;
    	// Empty or null text and a null context are both ignored without any message.
    	if (!TextUtils.isEmpty(text) && null != context){
    		toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
    		toast.setGravity(Gravity.CENTER, 0, 0);
    		toast.show();
        }
    }
    public static void displayInMidLong(Context context,String text){
    	Toast toast;
        if (!TextUtils.isEmpty(text) && null != context){
        	toast = Toast.makeText(context, text,
                    Toast.LENGTH_LONG);
        	toast.setGravity(Gravity.CENTER, 0, 0);
        	toast.show();
        }
    }
    public static void displayInMidLong(Context context,int text){
        if(null != context){
        	// Delegates to the String overload, so an empty resolved string shows nothing.
        	displayInMidLong(context, context.getResources().getString(text));
        }
    }
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
    public static void runOnMainThread(Runnable runnable) {
       // Runs inline on the main thread; from any other thread the runnable is queued and runs
       // later.
       if (isMainThread()) {
            runnable.run();
       } else {
            mHandler.post(runnable);
       }
    }
    public static void showToast(final Context context, final String msg, final int gravity, final int duration) {
        runOnMainThread(new Runnable() {
			
			@Override
			public void run() {	
		        // The null check runs inside the runnable, so a null context is skipped on
		        // whichever thread eventually runs it.
		        if(context == null) {
		            return;
		        }
		        Toast toast = Toast.makeText(context, msg, duration);
		        toast.setGravity(gravity, 0, 0);
		        toast.show();
			}
		});

    }

    /**
     * Toast显示
     * 可以在主线程调用，也可以在工作线程中走主线程
     * @param context
     * @param resId Resource toast文字
     */
    public static void showToast(Context context, int resId) {
        // Checked here because getString needs a context before the main-thread hop.
        if(context == null) {
            return;
        }
        showToast(context, context.getString(resId));
    }

    /**
     * Toast显示
     * 可以在主线程调用，也可以在工作线程中走主线程
     * @param context
     * @param text toast文字
     */
    public static void showToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * 自定义duration的Toast显示
     * 可以在主线程调用，也可以在工作线程中走主线程
     * @param context
     * @param text toast文字
     * @param duration Toast 持续时间
     */
    public static void showToast(Context context, String text, int duration) {
        // Always centres the toast; the four-argument overload uses x and y offsets of 0.
        showToast(context, text, Gravity.CENTER, duration);
    }
}
