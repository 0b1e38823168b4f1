/*
 * Defines the integer result codes returned to web pages for native requests and maps each code to
 * a localized default message through the given Context. Callers pass a code to
 * getCodeDefaultMessage, which looks up a string resource. Instances only wrap a single code
 * value, which getValue reads back.
 */
package com.welrozo.im.module.browser.bean.type;

import android.content.Context;

import cn.brameto.activity.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * web 原生请求统一返回对象类型
 */
public class WebResultCodeType {

    /**
     * The wrapped code is fixed at construction, and the constructor does not check that it is one
     * of the constants below.
     */
    private final int mValue;

    /**
     * Marks int parameters that should hold one of these codes. SOURCE retention drops it at
     * compile time, so it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WebResultCodeTypeDefault{}

    /**
     *  默认异常
     */
    public final static int DEFAULT_ERROR = -1;

    /**
     *  操作成功
     */
    public final static int SUCCESS = 200;

    /**
     * 应用信息不存在
     */
    public final static int APP_NOT_EXIST = -210;

    /**
     * 请求参数有误
     */
    public final static int REQUEST_PARAMETER_ERROR = -201;

    /**
     * 没有找到对应数据
     */
    public final static int RESULT_NOT_EXIST = -202;

    /**
     * 会话对象不存在
     */
    public final static int CHAT_OBJECT_NOT_EXIST = -203;

    /**
     * 非会议成员不能操作
     */
    public final static int NOT_MEETING_MEMBER = -204;

    /**
     * 授权异常
     */
    public final static int UNAUTHORIZED_ERROR = -205;

    /**
     *服务端异常
     */
    public final static int SERVICE_ERROR = -206;

    /**
     * 获取资源失败
     */
    public final static int GET_RESOURCE_FAIL = -207;

    /**
     *  数据翻页失败
     */
    public final static int PAGE_TURNS_FAIL = -208;

    /**
     *  本地系统权限失败
     */
    public final static int GET_SYSTEM_PERMISSION_FAIL = -211;



    /**
     * Positive codes like SUCCESS, outside the negative error range, each with its own message in
     * getCodeDefaultMessage.
     */
    public final static int TOKEN_INVALID = 501;

    public final static int UN_DO_METHOD = 502;


    /**
     * 获取默认错误信息
     * @param resultCode
     * @return
     */
    public static String getCodeDefaultMessage(Context context,@WebResultCodeTypeDefault final int resultCode) {
        // Without a Context no string resource can be read, so null is returned instead of a
        // message.
        if (context == null) {
            return null;
        }
        String defaultMessage = null;
        // Each listed code selects its own string resource. DEFAULT_ERROR and any unlisted value
        // share the default text; for example GET_SYSTEM_PERMISSION_FAIL (-211), which has no case
        // here, yields the same message as -1.
        switch (resultCode) {
            case DEFAULT_ERROR:
                defaultMessage = context.getString(R.string.web_result_code_default);
                break;
            case SUCCESS:
                defaultMessage = context.getString(R.string.web_result_code_success);
                break;
            case REQUEST_PARAMETER_ERROR:
                defaultMessage = context.getString(R.string.web_result_code_parameter_error);
                break;
            case RESULT_NOT_EXIST:
                defaultMessage = context.getString(R.string.web_result_code_data_not_exist);
                break;
            case CHAT_OBJECT_NOT_EXIST:
                defaultMessage = context.getString(R.string.web_result_code_chat_object_not_exist);
                break;
            case NOT_MEETING_MEMBER:
                defaultMessage = context.getString(R.string.web_result_code_not_meeting_member);
                break;
            case UNAUTHORIZED_ERROR:
                defaultMessage = context.getString(R.string.web_result_code_unauthorized_error);
                break;
            case SERVICE_ERROR:
                defaultMessage = context.getString(R.string.web_result_code_service_error);
                break;
            case GET_RESOURCE_FAIL:
                defaultMessage = context.getString(R.string.web_result_code_get_resource_fail);
                break;
            case PAGE_TURNS_FAIL:
                defaultMessage = context.getString(R.string.web_result_code_page_turns_fail);
                break;
            case TOKEN_INVALID:
                defaultMessage = context.getString(R.string.web_result_code_token_invalid);
                break;
            case UN_DO_METHOD:
                defaultMessage = context.getString(R.string.web_result_code_un_do_method);
                break;
            case APP_NOT_EXIST:
                defaultMessage = context.getString(R.string.web_result_code_app_not_exist);
                break;
            default:
                defaultMessage = context.getString(R.string.web_result_code_default);
                break;
        }

        // Once a Context is present the result is never null, since every branch, including
        // default, assigns a string.
        return defaultMessage;
    }

    /**
     * 构造器
     * @param value
     */
    public WebResultCodeType(int value) {
        this.mValue = value;
    }

    /**
     * 获取内ID
     * @return
     */
    public int getValue() {
        return mValue;
    }
}
