/*
 * Receives true when a wired headset is plugged in, false when removed.
 */
package com.welrozo.im.manager.device.headphone;

/**
 * <p>
 * 耳机插拔状态的回调接口
 */

public interface HeadsetInsertListener {

    void onChangeAudio(boolean insertted); //插入耳机或者拔出耳机之后的回调
}
