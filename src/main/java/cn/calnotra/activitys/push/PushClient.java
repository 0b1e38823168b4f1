/*
 * A process-wide singleton connects the app to the push platform named by PushServer.getPlatform
 * ("HW", "XM" or another value such as "XO"). initPush has to run first: it stores the listener,
 * the context and the package name. On HW it requests an HMS token; on other platforms except XM
 * it starts MiPush in the main process. The receivers report back through hwTokenRceceived and
 * miRegidReceived, which store the id and call listener.registerReceived. subscribeMPS and
 * unSubscribeMPS then pass that id to the listener and turn platform delivery on or off.
 */
package cn.calnotra.activitys.push;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.android.hms.agent.HMSAgent;
import com.brameto.push.PushServer;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;

import java.util.List;

public class PushClient{
    
	/**
	 * Callbacks the app supplies to initPush; every call here checks for a null listener first.
	 */
	public interface PushRegisterReceiveListener{
		
		/***
		 * 收到消息后，要启动消息服务器
		 */
		void startAotImService();
		
		boolean subscribeMPS(String platform, String token, String packageName);
		
		boolean undoSubscribeMPS(String platform, String flag, String packageName);
		/**
		 * token/regid收到通知
		 */
		void registerReceived();
		
	}
	
	
	private Context context;
	private PushRegisterReceiveListener listener;
	
    /**
     * 收到push推送，设置数据。
     */
    private  String hwToken="";
    /**
     * The ids start out empty, so TextUtils.isEmpty treats "not registered yet" the same as the
     * null that unSubscribeMPSXM leaves behind.
     */
    private  String miPushId="";
    private String miPushAppId;
    private String miPushAppkey;
    /**
     * packageName is static and set by initPush; shouldInit compares process names against it.
     */
    private static String packageName;
    private String mAlias;
    /**
     * pushPlatform starts as "", not null, so before initPush the null checks pass but no platform
     * branch matches.
     */
    public String pushPlatform="";
    
	private PushClient(){
		
	}
	private static PushClient instance;
	/**
	 * The instance is created on first use; the app and both receivers share it and its fields.
	 */
	public static PushClient getInstance(){
		if (instance ==null){
			instance= new PushClient();
		}
		return instance;
	}
    
    //初始化小米的推送参数
    private void initMipush(Context context ,String miPushAppId,
    		String miPushAppkey){
    	PushServer.initMipush(context,miPushAppId,miPushAppkey);
    }
    
    private void requestToken(Context context){
    	PushServer.requestHwToken();
    }
    public String getAlias(){
    	return mAlias;
    }
    public void setAlias(String alias){
    	this.mAlias=alias;
    }
    public String getMiPushId(){
    	return this.miPushId;
    }
    public String getHwToken(){
    	return this.hwToken;
    }
    
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
	private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        if (processInfos == null) {
            return false;
        }
        String mainProcessName = packageName;
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Logs from this class appear under the receiver's class name.
     */
    private static final String TAG = MiRecevicer.class.getName();
    
    /**
     * Only stores the MiPush app id and key; it has to be called before initPush or subscribe on
     * non-HW platforms, or else initMipush receives nulls.
     */
    public void registMiPush(String miPushAppId,String miPushAppkey){
    	this.miPushAppId = miPushAppId;
    	this.miPushAppkey = miPushAppkey;
    }
    
	/**
	 * Sends MiPush SDK logs to Log.d and turns on the SDK's file logging.
	 */
	public void setLogger(Context context) {
		 LoggerInterface newLogger = new LoggerInterface() {
			 @Override
	            public void setTag(String tag) {
	                // ignore
	            }
	            @Override
	            public void log(String content, Throwable t) {
	                Log.d(TAG, content, t);
	            }
	            @Override
	            public void log(String content) {
	                Log.d(TAG, content);
	            }
		 };
		 Logger.setLogger(context, newLogger);
		 Logger.enablePushFileLog(context); 
		
	}
    
	/**
	 * jumpActivity puts the value "session" under this extra key.
	 */
	public static String JUMP_TO_PAGE_TYPE = "tabPageType";
    
    public void initPush(Application context,PushRegisterReceiveListener listener){
		this.listener = listener;
		this.context = context;
		packageName = context.getPackageName();
		
		pushPlatform = PushServer.getPlatform(context);
		
		if (pushPlatform.equals("HW")){
			// HMS init, connect and the token request are posted to the main looper in that order;
			// the token arrives later through HuaweiRecevicer.onToken.
			Handler handle = new Handler(Looper.getMainLooper());
			handle.post(() -> {
				// 华为平台
				HMSAgent.init(context);
				// 服务连接接口
				HMSAgent.connect((retCode) -> {Log.i("push", "HMS connect end:" + retCode);});
				// 获取token
				requestToken(context);
			});
		}else if (pushPlatform.equals("XM")){
			if (shouldInit()) {
				
				
			}
		}else{
			// On other platforms MiPush starts only in the main process, so secondary processes do
			// not register again.
			if ( shouldInit()){
				//小米的注册。
				initMipush(context,miPushAppId,miPushAppkey);
			}
		}

		

	}
    
    public void subscribeMPS(String simbaId) {
        if (pushPlatform == null) {
            return;
        }
        // HW without a token does nothing; XM and XO handle a missing regid themselves by starting
        // MiPush again.
        if ("HW".equals(pushPlatform) && !TextUtils.isEmpty(hwToken)) {
        	subscribeMPSHW(simbaId);
        } else if ("XM".equals(pushPlatform)) {
        	subscribeMPSXM(simbaId);
        } else if ("XO".equals(pushPlatform)) {
        	subscribeMPSOther(simbaId);
        }
    }


	private void subscribeMPSHW(String simbaId) {
		boolean isSendSuccee = false;
		if (listener != null){
			isSendSuccee = listener.subscribeMPS(pushPlatform, hwToken, packageName);
		}
		// Notification delivery is enabled whether or not a listener exists and whatever it
		// returned.
		PushServer.hwPushEnableReceiveNotifyMsg(context, true);
	}


	private void subscribeMPSXM(String simbaId) {
        // Without a regid this only starts MiPush, and the subscription needs a later call after
        // miRegidReceived.
        if(!TextUtils.isEmpty(miPushId)) {
            Log.i(TAG,String.format("subscribeMPS,pushPlatform=%s, miPushId=%s, packageName=%s,simbaid=%s",pushPlatform, miPushId, packageName, simbaId));
            boolean isSendSuccee = false;

            if (listener != null)
                isSendSuccee =listener.subscribeMPS(pushPlatform, miPushId, packageName);
            Log.i(TAG,String.format("isSendSuccee=%s", isSendSuccee == true ? "true" : "false"));
            try{
            	// The alias is set to simbaId, then push is resumed; a RuntimeException from
            	// either call is printed and the listener registration stays.
            	PushServer.setMiPushAlias(context, simbaId, null);
            	PushServer.resumeMiPush(context, null);
            }catch (RuntimeException e){
            	e.printStackTrace();
            }
        }else{
        	PushClient.getInstance().initMipush(context,miPushAppId,miPushAppkey);
        }
    }
	
    /**
     * 其他厂商平台，通过小米推送订阅
     * @param simbaId
     */
	private void subscribeMPSOther(String simbaId){
		// This works like subscribeMPSXM, except that it sets the alias without resuming MiPush.
		if(!TextUtils.isEmpty(miPushId)){
			Log.i(TAG,String.format("subscribeMPS,pushPlatform=%s, miPushId=%s, packageName=%s,simbaid=%s",pushPlatform, miPushId, packageName, simbaId));
			boolean isSendSuccee=false;
			if (listener != null)
				isSendSuccee =listener.subscribeMPS(pushPlatform, miPushId, packageName);
				// This log runs whether or not a listener exists; the if guards only the
				// subscribeMPS call.
				Log.i(TAG,String.format("isSendSuccee=%s",(isSendSuccee ==true)?"true":"false"));
				
				try{
					PushServer.setMiPushAlias(context, simbaId, null);
				}catch (RuntimeException e){
					e.printStackTrace();
				}
				
		}else{
			PushClient.getInstance().initMipush(context,miPushAppId,miPushAppkey);
		}
	}

    
	public void unSubscribeMPS(String simbaId) {
        if (pushPlatform == null) {
            return;
        }
        // Every platform needs its id before it can unsubscribe; XO reuses the XM routine.
        if ("HW".equals(pushPlatform) && !TextUtils.isEmpty(hwToken)) {
        	unSubscribeMPSHW(simbaId);
        } else if ("XM".equals(pushPlatform) && !TextUtils.isEmpty(miPushId)) {
        	unSubscribeMPSXM(simbaId);
        } else if ("XO".equals(pushPlatform) && !TextUtils.isEmpty(miPushId)) {
        	unSubscribeMPSXM(simbaId);
        }
    }

	private void unSubscribeMPSXM(String simbaId) {
		if(listener != null )
			listener.undoSubscribeMPS(pushPlatform,miPushId, packageName);
				
        Log.i(TAG,String.format("unSubscribeMPS,pushPlatform=%s, miPushId=%s, packageName=%s", pushPlatform, miPushId, packageName));
        try {
        	PushServer.unSetMiPushAlias(context, simbaId, null);
        	PushServer.pauseMiPush(context, null);
        	// miPushId is cleared only after both calls succeed, so the next subscribeMPS sees it
        	// empty and starts MiPush again.
        	miPushId = null;
            Log.i(TAG,String.format(" MiPushClient.unsetAlias,simbaid=%s",simbaId));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

	private void unSubscribeMPSHW(String simbaId) {
		if(listener != null )
			listener.undoSubscribeMPS(pushPlatform, hwToken, packageName);
		
		Log.i(TAG,String.format("unSubscribeMPS,pushPlatform=%s, hwToken=%s, packageName=%s", "HW", hwToken, packageName));
		
		// The HW token is kept, and only notification delivery is switched off.
		PushServer.hwPushEnableReceiveNotifyMsg(context, false);
	}
	
	public void clearNotification(){
		 if (pushPlatform == null) {
	            return;
	        }
	        if ("HW".equals(pushPlatform) && !TextUtils.isEmpty(hwToken)) {
	        	// 华为通知不在这里清除
	        } else if ("XM".equals(pushPlatform) && !TextUtils.isEmpty(miPushId)) {
	        	PushServer.miPushClearNotify(context);
	        } else if (!TextUtils.isEmpty(miPushId)) {
	        	PushServer.miPushClearNotify(context);
	        }
	}
    
    
    /**
     * Does nothing until initPush has set a listener.
     */
    public void startAotImService(Context context) {
    	if (listener !=null){
    		listener.startAotImService();
    	}
	}
    
	protected void miRegidReceived(String regid){
		Log.i("initPush", "initPush - miRegidReceived--regid" + regid);
		
		// Each delivery overwrites the stored regid and notifies the listener, even when it is a
		// repeat.
		miPushId = regid;
		if (listener !=null){
			listener.registerReceived();
		}
	}

	protected void hwTokenRceceived(String token){
		Log.i("initPush", "initPush - hwTokenRceceived--token=" + token);
		
		this.hwToken = token;
		if (listener !=null){
			listener.registerReceived();
		}
		
	}


	/**
	 * Opens the app's splash activity through an implicit intent limited to its own package, with
	 * the action formed as package plus ".splash"; for package "a.b" that gives "a.b.splash".
	 * NEW_TASK allows the start from a receiver's context, and CLEAR_TOP removes activities above
	 * an existing instance.
	 */
	public static void jumpActivity(Context context) {
		String packName = context.getPackageName();
		Intent intent = new Intent();
		intent.setPackage(packName);
		intent.setAction(packName+".splash");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(PushClient.JUMP_TO_PAGE_TYPE, "session");
		context.startActivity(intent);
	}
}
