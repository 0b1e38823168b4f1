/*
 * Plays short sounds through one SoundPool limited to three streams: dial-pad tones keyed by
 * digit, and the Alice sequence of piano samples. initKeySound loads both sets once on a pool
 * thread. While isAlice is true, playAlice plays the next Alice entry on each call whatever key
 * was pressed.
 */
package com.welrozo.voip.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.brameto.base.BaseApplication;
import com.welrozo.voip.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 描述：语音帮助
 */

public class SoundTool {
    //爱丽丝
    private static final Integer[] Alice = {56, 55, 56, 55, 56, 51, 54, 52, 49, 25,
            32, 37, 40, 44, 49, 51, 20,
            32, 36, 44, 48, 51, 52,
            25, 32, 37, 44
    };
    /**
     * Created when the class loads; getInstance only returns it.
     */
    private static SoundTool instance = new SoundTool();
    private Map<Integer, Integer> map;
    private SoundPool spool;
    /**
     * Set before loading starts, so a second initKeySound call returns at once even while the
     * first load is still running.
     */
    private boolean init;//是否部分初始化字符声效
    /*是否播放爱丽丝*/
    private boolean isAlice = true;

    /**
     * Working copy of Alice that playAlice consumes from the front.
     */
    private List<Integer> listAlice = new ArrayList<>(Arrays.asList(Alice));
    /**
     * Maps each Alice value to its loaded sample id; SparseIntArray returns 0 for a missing key.
     */
    private SparseIntArray hashKeySound = new SparseIntArray();//按键声效

    private SoundTool() {
        init = false;
        map = new HashMap<>();
        spool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
    }

    public static synchronized SoundTool getInstance() {
        return instance;
    }

    /**
     * 播放拨号键盘
     */
    public void play(int n, float volume) {
        // Keys are 0 to 9, 11 and 12. Any other n, or a key not yet loaded into the map, plays
        // nothing.
        if (map.get(n) != null) {
            spool.play(map.get(n), volume, volume, 0, 0, 1);
        }
    }

    /**
     * 播放爱丽丝
     */
    public void playAlice(int n, float volume) {
        // The digit tone plays only when isAlice is false. When the list is empty, this call
        // refills it and plays nothing, so after all 27 entries the 28th call is silent and the
        // 29th plays the first entry again.
        if (map.get(n) != null && !isAlice) {
            spool.play(map.get(n), volume, volume, 0, 0, 1);
        } else {
            if (listAlice == null || listAlice.isEmpty()) {
                listAlice.addAll(Arrays.asList(Alice));
            } else {
                spool.play(hashKeySound.get(listAlice.get(0)), volume, volume, 0, 0, 1);
                listAlice.remove(0);
            }
        }
    }

    /**
     * 在后台线程加载按键声效
     */
    public void initKeySound() {
        if (init) {
            return;
        }
        init = true;
        isAlice = true;
        // play calls made right after this may be silent until the background load has put their
        // samples in place.
        BaseApplication.ucsThreadpool.execute(new Runnable() {
            @Override
            public void run() {
                initSound(BaseApplication.mContext, spool, map);
                if (SoundTool.this.isAlice) {
                    initPianoSound(BaseApplication.mContext, spool);
                }
            }
        });
    }

    /**
     * Errors are printed and swallowed, so a failing resource leaves keys loaded before it in the
     * map and the rest absent.
     */
    private void initSound(Context c, SoundPool spool, Map<Integer, Integer> map) {
        try {
            map.put(0, spool.load(c, R.raw.tone0, 1));
            map.put(1, spool.load(c, R.raw.tone1, 1));
            map.put(2, spool.load(c, R.raw.tone2, 1));
            map.put(3, spool.load(c, R.raw.tone3, 1));
            map.put(4, spool.load(c, R.raw.tone4, 1));
            map.put(5, spool.load(c, R.raw.tone5, 1));
            map.put(6, spool.load(c, R.raw.tone6, 1));
            map.put(7, spool.load(c, R.raw.tone7, 1));
            map.put(8, spool.load(c, R.raw.tone8, 1));
            map.put(9, spool.load(c, R.raw.tone9, 1));
            map.put(11, spool.load(c, R.raw.tonestar, 1));
            map.put(12, spool.load(c, R.raw.tonepound, 1));
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    private void initPianoSound(Context c, SoundPool spool) {
        //爱丽丝钢琴曲
        try {
            // These 14 keys are exactly the distinct values in Alice, so every sequence entry has
            // a sample.
            hashKeySound.put(20, spool.load(c, R.raw.p_20, 1));
            hashKeySound.put(25, spool.load(c, R.raw.p_25, 1));
            hashKeySound.put(32, spool.load(c, R.raw.p_32, 1));
            hashKeySound.put(36, spool.load(c, R.raw.p_36, 1));
            hashKeySound.put(37, spool.load(c, R.raw.p_37, 1));
            hashKeySound.put(40, spool.load(c, R.raw.p_40, 1));
            hashKeySound.put(44, spool.load(c, R.raw.p_44, 1));
            hashKeySound.put(48, spool.load(c, R.raw.p_48, 1));
            hashKeySound.put(49, spool.load(c, R.raw.p_49, 1));
            hashKeySound.put(51, spool.load(c, R.raw.p_51, 1));
            hashKeySound.put(52, spool.load(c, R.raw.p_52, 1));
            hashKeySound.put(54, spool.load(c, R.raw.p_54, 1));
            hashKeySound.put(55, spool.load(c, R.raw.p_55, 1));
            hashKeySound.put(56, spool.load(c, R.raw.p_56, 1));
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }
}
