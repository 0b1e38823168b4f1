/*
 * Exposes recording and playback of voice messages as static calls onto VMsg, logging each call's
 * name at debug level before forwarding it. Recording runs between begin_record and end_record.
 * Playback loads one file with player_load; player_run, player_stop and the position and wave
 * calls then act on it until player_unload. Return codes pass through unchanged, with the meanings
 * given in each method's comment.
 */
package com.welrozo.im.module.chat.utils;

import com.brameto.base.utils.UCSLogUtils;
import com.dortedex.VMsg;

public class VoiceTalkback {
    /**
     * 开始录音
     *
     * @param fileName 文件路径
     * @return 返回0表示成功，非0值表示失败
     */
    public static int begin_record(String fileName) {
        UCSLogUtils.d("begin_record:" + fileName);
        return VMsg.begin_record(fileName);
    }

    /**
     * 结束录音
     */
    public static int end_record() {
        UCSLogUtils.d("end_record");
        // end_record pairs with begin_record, and its return code is passed through without
        // interpretation.
        return VMsg.end_record();
    }

    /**
     * 获取录音状态,录音中返回true,否则返回false;
     */
    public static boolean is_recording() {
        UCSLogUtils.d("is_recording");
        return VMsg.is_recording();
    }

    /**
     * 获取录音音量值,范围是0-100,-1代表获取失败。
     */
    public static int get_record_volume() {
        UCSLogUtils.d("get_record_volume");
        return VMsg.get_record_volume();
    }

    /**
     * 获取录音数据,可在等待发送过程中录制波形。
     *
     * @return -1代表录音停止
     */
    public static int get_record_data(short[] data, int max_length) {
        UCSLogUtils.d("get_record_data");
        return VMsg.get_record_data(data, max_length);
    }

    /**
     * 载入一个音频档;
     *
     * @param fileName 指定文件路径
     * @return 返回：成功 0；失败 -1；
     */
    public static int player_load(String fileName) {
        // Stopping and unloading first means only one file is loaded at a time after this call. A
        // clip still playing is cut off before the new one loads.
        VMsg.player_stop();
        VMsg.player_unload();
        UCSLogUtils.d("player_load");
        return VMsg.player_load(fileName);
    }

    /**
     * 卸载已载入的音频；
     */
    public static void player_unload() {
        UCSLogUtils.d("player_unload");
        // Playback is stopped before unloading, the same order that player_load uses.
        VMsg.player_stop();
        VMsg.player_unload();
    }

    /**
     * 获取已载入音频的总长度；
     *
     * @return 已载入文件的总长度（毫秒）；
     * <p>
     *         失败或未载入文件时返回 -1；
     */
    public static int player_get_length() {
        UCSLogUtils.d("player_get_length");
        return VMsg.player_get_length();
    }

    /**
     * 获取当前播放位置；
     *
     * @return 当前播放位置（毫秒）；
     *         <p>
     *         失败或未载入文件时返回 -1；
     */
    public static int player_get_position() {
        UCSLogUtils.d("player_get_position");
        return VMsg.player_get_position();
    }

    /**
     * 跳转到指定播放位置；
     */
    public static int player_set_position(int new_pos) {
        UCSLogUtils.d("player_set_position");
        return VMsg.player_set_position(new_pos);
    }

    /**
     * 开始播放音频；
     *
     * @return 和player_stop函数配对使用；
     */
    public static int player_run() {
        // 去除暂停与播放交替的效果，暂停播放后，在播放时，会重新开始播放
        VMsg.player_stop();
        UCSLogUtils.d("player_run");
        return VMsg.player_run();
    }

    /**
     * 停止播放音频；
     */
    public static int player_stop() {
        UCSLogUtils.d("player_stop");
        return VMsg.player_stop();
    }

    /**
     * 获取播放器状态；
     *
     * @return 2 表示播放中
     */
    private static int player_get_state() {
        // This method is private; callers use is_playing, which compares the state with 2.
        UCSLogUtils.d("player_get_state");
        return VMsg.player_get_state();
    }

    /**
     * 获取音频波形数据；
     *
     * @param data       用来接收返回的数据
     * @param max_length 要获取的数据的最大长度；播放中会返回实际数据的长度，不一定与该值一致；
     * @param next       1 获取当前波形数据；
     *                   <p>
     *                   2 获取下一片波形数据；
     * @return 返回取到的数据的长度，0表示获取失败
     */
    public static int player_get_wave(short[] data, int max_length, int next) {
        UCSLogUtils.d("player_get_wave");
        return VMsg.player_get_wave(data, max_length, next);
    }

    /**
     * 判断是否正在播放
     */
    public static boolean is_playing() {
        UCSLogUtils.d("is_playing");
        // Any state other than 2, including a failure code, counts as not playing.
        return player_get_state() == 2;
    }

    /**
     * 获取音频时长，单位毫秒
     */
    public static int get_length() {
        UCSLogUtils.d("get_length");
        // Returns the same value as player_get_length and differs only in the name it logs.
        return VMsg.player_get_length();
    }
}
