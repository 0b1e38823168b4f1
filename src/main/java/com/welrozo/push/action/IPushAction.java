/*
 * Contract for low-level push operations, extending IAction. It has three subscribe variants
 * sharing one seven-argument list of key, token, flags and modes, plus an argument-free
 * unsubscribe, each returning a long.
 */
package com.welrozo.push.action;

import com.welrozo.im.sdk.action.IAction;

public interface IPushAction extends IAction {

    long subscribePushByXiaoMi(String appKey, String token, boolean enable, int pushMode, int targetMode, boolean pushDisplay, boolean alert);

    long subscribePushOther(String appKey, String token, boolean enable, int pushMode, int targetMode, boolean pushDisplay, boolean alert);

    long subscribePushByHuaWei(String appKey, String token, boolean enable, int pushMode, int targetMode, boolean pushDisplay, boolean alert);

    long unSubscribePush();
    //后续项目如增加新的功能，可通过本类来添加新的接口。
}
