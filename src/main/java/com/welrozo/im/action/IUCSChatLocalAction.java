/*
 * Callbacks for pushed events: network status, device engine status and kick-out notices with
 * reason code, time, operation type and note.
 */
package com.welrozo.im.action;

import com.welrozo.im.sdk.action.IAction;

public interface IUCSChatLocalAction extends IAction {

    /**网络变化 */
    void handlePushNetworkStatusUpdate(int netStatus);

    /**设备变化 */
    void handlePushDeviceStatusUpdate(int deviceType, int engStatus);

    /**被踢 */
    void handlePushOnKickOut(int whyCode,long updateTime,int operateType,String note);
}
