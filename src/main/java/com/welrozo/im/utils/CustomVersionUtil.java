/*
 * Exposes build-time feature switches stored as app resources. Most methods read a bool, string or
 * integer resource from the application context and either return it or apply it to a view. A true
 * value shows the view; a false value sets it GONE. A few switches ignore resources and return
 * fixed values, and some combine a flag with non-empty string resources. The recall-time methods
 * turn a minute count from resources into a microsecond cutoff measured back from now.
 */
package com.welrozo.im.utils;

import android.content.res.Resources;
import android.view.View;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.sdk.utils.UCSTextUtils;

public class CustomVersionUtil {
     /**
     * 获取认购授权码
     */
    public static String getWxKey() {
        // Returns the empty string when there is no application context or the resource is
        // missing, so callers can test for emptiness instead of catching.
        String wxKey = "";
        if (UCSChatApplication.mContext != null) {
            try {
                wxKey = UCSChatApplication.mContext.getResources().getString(R.string.customstr_wx_key);
            } catch (Resources.NotFoundException notFoundException) {
                notFoundException.printStackTrace();
            }
        }
        return wxKey;
    }

    /**
     * 因为定制宏值的构造方法获得的都是字符串类型,所以特地提取出来这个方法
     * @param resourceID
     * @return
     */
    private static boolean boolean_value(int resourceID){
        // Returns true when the application context is null. Otherwise the string is parsed with
        // Boolean.valueOf, so only a case-insensitive true gives true; a missing resource is read
        // as the empty string and gives false.
        boolean flag = true;
        if (UCSChatApplication.mContext != null) {
            String value = "";
            try {
                value = UCSChatApplication.mContext.getResources().getString(resourceID);
            } catch (Resources.NotFoundException notFoundException) {
            }
            flag =Boolean.valueOf(value);
        }
        return flag;
    }

    /**
     * 是否显示注册
     * @return
     */
    public static boolean isShowRegister(){
        // Unlike getWxKey, these direct reads have no fallback, so a missing bool resource raises
        // Resources.NotFoundException.
        return UCSChatApplication.getContext().getResources().getBoolean(R.bool.is_show_register);
    }
    /**
     * 是否单步登录界面(没有使用服务器地址,只有用户名和密码 也没有记住密码和忘记密码)
     * @return
     */
    public static boolean isOneStepLogin(){
        return UCSChatApplication.getContext().getResources().getBoolean(R.bool.is_one_step_login);
    }

    /**
     * 显示注册
     * @param view
     */
    public static void checkRegister(View view){
        // Reads the same resource as isShowRegister, so the view's visibility matches that
        // boolean.
        setViewVisibilityByResourceBool(view, R.bool.is_show_register);
    }

    /**
     * 登录界面是否显示登录问题
     * @param view
     */
    public static void checkShowLoginProblem(View view) {
        setViewVisibilityByResourceBool(view, R.bool.is_show_login_login_problem);
    }

    /**
     * 是否显示电话会议
     * @param view
     */
    public static void checkShowTeleconference(View view){
        setViewVisibilityByResourceBool(view, R.bool.is_show_teleconference);
    }

    /**
     * 是否显示电话会议
     */
    public static boolean isShowTeleconference() {
        return UCSChatApplication.getContext().getResources().getBoolean(R.bool.is_show_teleconference);
    }

    /**
     * 是否显示在弹出面板底部的绑定手机号
     * @param view
     */
    public static void checkShowBronPhone(View view){
        setViewVisibilityByResourceBool(view, R.bool.is_show_born_phone);
    }

    /**
     * 是否显示在设置用修改密码以及忘记密码的找回特定的话
     * @param view
     */
    public static void checkShowFindPwdByMobile(View view){
        setViewVisibilityByResourceBool(view, R.bool.is_show_find_pwd_by_mobile);
    }

    /**
     * 是否显示其他登陆方式
     * @param view
     */
    public static void checkShowOtherLogin(View view){
        setViewVisibilityByResourceBool(view, R.bool.is_show_other_login);
    }

    /**
     * 是否显示绑定手机号
     * @param view
     */
    public static void checkShowBindMobile(View view){
        setViewVisibilityByResourceBool(view, R.bool.is_show_set_bind_mobile);
    }

    /**
     * 是否显示修改密码功能
     * @param view
     */
    public static void checkShowChangePwd(View view){
        setViewVisibilityByResourceBool(view, R.bool.is_show_set_change_pwd);
    }

    /**
     * 聊天是否允许截屏
     * @return
     */
    public static boolean isChatSecureShot() {
        return UCSChatApplication.getContext().getResources().getBoolean(R.bool.is_chat_screen_shot);
    }

    /**
     * 是否显示截屏警告弹窗
     * @return
     */
    public static boolean isShowSecureShotDialog() {
        return UCSChatApplication.getContext().getResources().getBoolean(R.bool.is_show_screen_shot_dialog);
    }

    /**
     * 是否打开称为动态
     * @return
     */
    public static boolean isOpenSNS(){
        return UCSChatApplication.getContext().getResources().getBoolean(R.bool.is_open_sns);
    }

    /**
     * 是否展示"设备联系人"入口
     * @param view
     */
    public static void checkShowEnterContactPhoneContact(View view){
        setViewVisibilityByResourceBool(view, R.bool.is_show_enter_contacts_phone_contacts);
    }

    /**
     * 请勿乱用本方法
     * @param view
     * @param resourceID
     */
    public static void setViewVisibilityByResourceBool(View view,int resourceID){
        if(view==null) return;
        // A false flag uses GONE rather than INVISIBLE, so the hidden view takes no layout space.
        boolean flag = UCSChatApplication.getContext().getResources().getBoolean(resourceID);
        if(flag){
            view.setVisibility(View.VISIBLE);
        }else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 创建讨论组入口展示.
     * @param view
     */
    public static void checkCreateEnter(View view){
        // Null views are skipped. Because isShowCreateEnter returns false, every other view ends
        // up GONE.
        if(view==null) return;
//        TODO 不显示
        if (isShowCreateEnter()) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 加入讨论组入口展示
     * @param view
     */
    public static void checkJoinEnter(View view){
        // Hides any non-null view unconditionally; no resource is consulted.
        if(view==null) return;
//        TODO 不显示
        view.setVisibility(View.GONE);
    }

    /**
     * 微信推荐入口
     * @param view
     */
    public static void checkShowWeChatEnterView(View view){
        if(view==null) return;
        // Visible only when isNeedWeChatRecommend holds, which needs both a non-empty key and the
        // resource flag.
        if(isNeedWeChatRecommend()){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 是否开启微信推荐入口认证
     */
    public static boolean isNeedWeChatRecommend() {
        boolean flag = false;
        //认购授权码不为空以及宏值中的认证开关开启
        if(!SDTextUtil.isEmpty(getWxKey()) && UCSChatApplication.getContext().getResources().getBoolean(R.bool.is_need_wechat_recommend)){
            flag = true;
        }
        return flag;
    }

    /**
     * 是否开启强化密码验证
     * @return
     */
    public static boolean isOpenIntensifyCheckPassword() {
        return UCSChatApplication.getContext().getResources().getBoolean(R.bool.is_open_intensify_check_password);
    }

    /**
     * 是否显示用户的职位
     * @return
     */
    public static boolean isShowJobName() {
        boolean showJobNameBoolean = UCSChatApplication.mContext.getResources().getBoolean(R.bool.is_show_job_name);
        return showJobNameBoolean;
    }

    /**
     * 是否默认推荐好友
     * @return
     */
    public static boolean isDefaultRecommendFriend() {
        boolean isShowRecommendFriendBoolean = UCSChatApplication.mContext.getResources().getBoolean(R.bool.is_show_recommend_friend);
        return isShowRecommendFriendBoolean;
    }

    /**
     * 是否显示应用搜索
     * @param view
     */
    public static void isShowDiscoverSearchApp(View view) {
        setViewVisibilityByResourceBool(view,R.bool.is_show_discover_search_app);
    }
    /**
     * Fixed at false, not read from resources; checkCreateEnter depends on it.
     */
    public static boolean isShowCreateEnter() {
        return false;
    }

    /**
     * Fixed at false regardless of any resource.
     */
    public static boolean isLoadChatWatermark() {
        return false;
    }
    /**
     * 退出讨论组入口展示
     * @param view
     */
    public static void checkLeaveEnter(View view){
        if(view==null) return;
        // Like checkJoinEnter, this hides the view unconditionally.
        view.setVisibility(View.GONE);
    }
    /**
     * 是否开放收藏
     * @return
     */
    public static boolean isOpenCollection(){
        return UCSChatApplication.getContext().getResources().getBoolean(R.bool.is_open_collection);
    }

    /**
     * 获取可撤回消息的最早时间(微秒)
     */

    public static long getRecallMessageTime() {
        // Minutes are converted to microseconds. For example, 2 minutes is 2*60*1000*1000 =
        // 120,000,000. The product is computed in long arithmetic.
        long min = UCSChatApplication.getContext().getResources().getInteger(R.integer.recall_message_time) * 60L * 1000 * 1000;
        // Current milliseconds times 1000 gives microseconds, the same unit as the window, so the
        // result is now minus the recall window in microseconds.
        return System.currentTimeMillis() * 1000 - min;
    }

    /**
     * 获取可编辑撤回消息的最早时间(微秒)
     */
    public static long getRecallMessageEditTime() {
        // Same computation as getRecallMessageTime but with the edit-window resource: a value of 5
        // minutes gives a window of 300,000,000 microseconds.
        long min = UCSChatApplication.getContext().getResources().getInteger(R.integer.recall_message_edit_time) * 60L * 1000 * 1000;
        return System.currentTimeMillis() * 1000 - min;
    }

    /**
     * 是否仅展示忘记密码
     * @param login_tv_password,ll_check_password
     */

    public static void isOnlyShowFindPassword(View login_tv_password,View ll_check_password) {
        // Shows exactly one of the two views: the find-password view when the flag is set, the
        // check-password view otherwise. Both views must be non-null.
        if (UCSChatApplication.getContext().getResources().getBoolean(R.bool.is_only_show_find_password)) {
            login_tv_password.setVisibility(View.VISIBLE);
            ll_check_password.setVisibility(View.GONE);
        }else{
            login_tv_password.setVisibility(View.GONE);
            ll_check_password.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 是否展示应用管理人口
     * @return
     */
    public static boolean isShowEnterManager() {
        return UCSChatApplication.getContext().getResources().getBoolean(R.bool.is_show_enter_manager);
    }

    /**
     * 是否开启编辑撤回消息功能
     * @return
     */
    public static boolean isEnableRecallEditMessage() {
        return UCSChatApplication.getContext().getResources().getBoolean(R.bool.is_enable_recall_edit_message);
    }

    /**
     * 是否开启用户协议和隐私声明
     * @return
     */
    public static boolean isEnableUserProtocol() {
        // True only when the flag is set and both the user-protocol and privacy-policy URL strings
        // are non-empty, so an empty URL disables the feature even with the flag on.
        if (UCSChatApplication.getContext().getResources().getBoolean(R.bool.is_enable_user_protocol) && !UCSTextUtils.isEmpty(UCSChatApplication.getContext().getString(R.string.user_protocol_url)) && !UCSTextUtils.isEmpty(UCSChatApplication.getContext().getString(R.string.privacy_policy_url)))
            return true;
        else
            return false;
    }

    /**
     * 获取客户的SID
     * @return
     */
    public static String getSID(){
        // Returns the resource string as stored, with no fallback when it is missing.
        return UCSChatApplication.getContext().getResources().getString(R.string.custom_client_sid);
    }
}
