package com.brameto.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.calnotra.activitys.push.MiRecevicer;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.huawei.hms.support.api.push.TokenResult;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PushServer {

    /**
     * The tag is the name of the Xiaomi receiver class, not of this class.
     */
    public final static String                       TAG       = MiRecevicer.class.getName();

    /**
     * Set once Xiaomi registration has been requested, so later initMipush calls in this process
     * do nothing.
     */
    static AtomicBoolean init      = new AtomicBoolean(false);;

    //小米推送
    public static final String XiaoMi ="XM";

    //华为推送
    public static final String HuaiWei ="HW";

    //其他厂商推送
    public static final String OTHER ="XO";

    /**
     * 获取当前平台类型
     * @param context
     * @return String
     */
    public static String getPlatform(Context context){
        //判断是否是华为手机
        if (AndroidRomUtil.isEMUI(context)) {
            // EMUI is checked first, so a device that passes both checks reports HW.
            return HuaiWei;
        }else  if(AndroidRomUtil.isMIUI()){
            return XiaoMi;
        }else {
            return OTHER;
        }
    }

    /*************************************小米推送***********************************************************************************/
    /**
     * 请求获取token
     * @param context 上下文
     * @param appId 小米appId
     * @param appKey 小米key
     */
    public static void initMipush(Context context, String appId, String appKey) {
        // The flag is set only after registerPush returns, so an exception there leaves it false
        // and a later call tries again.
        if (!init.get()) {
            MiPushClient.registerPush(context, appId, appKey);
            init.set(true);
        }
    }

    /**
     * 取消注册
     * @param context
     * @return void
     */
    public static void  unRegisterMiPush(Context context){
        MiPushClient.unregisterPush(context);
    }

    /**
     * 绑定别名
     * @param context
     * @param alias 别名
     * @param category 类型
     * @return void
     */
    public static void setMiPushAlias(Context context, String alias, String category){
        MiPushClient.setAlias(context, alias, category);
    }

    /**
     * 解绑
     * @param context
     * @param alias
     * @param category
     * @return void
     */
    public static void unSetMiPushAlias(Context context, String alias, String category){
        MiPushClient.unsetAlias(context, alias, category);
    }

    /**
     * 恢复服务
     * @param context
     * @param category
     * @return void
     */
    public static void resumeMiPush(Context context, String category){
        MiPushClient.resumePush(context,category);
    }

    /**
     * 暂停服务
     * @param context
     * @param category
     * @return void
     */
    public static void pauseMiPush(Context context, String category){
        MiPushClient.pausePush(context,category);
    }

    /**
     * 设置接受时间
     * @param context
     * @param startHour 开始小时
     * @param startMin 开始分钟
     * @param endHour 结束小时
     * @param endMin 结束分钟
     * @param category 类型
     * @return void
     */
    public static void setMiPushAcceptTime(Context context, int startHour, int startMin, int endHour, int endMin, String category){
        MiPushClient.setAcceptTime(context, startHour, startMin, endHour,endMin, category);
    }

    /**
     * 清除通知
     * @param context
     * @return void
     */
    public static void miPushClearNotify(Context context){
        MiPushClient.clearNotification(context);
    }

    /*****************************************小米推送end*************************************************************************/


    /**************************************华为推送*******************************************************************************/
    public static void requestHwToken(){
        // The token result is not used here; the handler ignores both the code and the response.
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int resultCode, TokenResult response) {}
        });

    }

    /**
     * 是否接收离线通知消息
     * @param enable true表示接收，false表示不接收
     */
    public static void hwPushEnableReceiveNotifyMsg(final Context context, final boolean enable) {
        // On non-EMUI devices nothing is posted and the call has no effect.
        if (AndroidRomUtil.isEMUI(context)) {
            try {
                // Runs on the main looper, so this method returns before the setting is applied.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        HMSAgent.Push.enableReceiveNotifyMsg(enable);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**************************************华为推送end*******************************************************************************/

}
