/*
 * Int values for how a personal push is shown (popup 0, icon flashing 0x1, unread count 0x2), a
 * mask 0x3 covering the bits, and -1 for invalid, with a source-only IntDef.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 个人推送的提醒策略的枚举
 */

public class UCSReminderStrategy {

  
    /**
     * The set includes the mask as well as the single strategies, so lint accepts
     * REMINDER_STRATEGY_MASK wherever an annotated strategy is expected.
     */
    @IntDef({
  
                    // strategy & MASK keeps only the low two bits, e.g. 0x7 & 0x3 = 0x3; popup is
                    // 0 and adds no bit, and -1 has every bit set, so -1 & MASK is 3 and NULL must
                    // be checked before masking.
                    REMINDER_STRATEGY_POPUP,
                    REMINDER_STRATEGY_FLASHING,
                    REMINDER_STRATEGY_NUMBER,
                    REMINDER_STRATEGY_NULL,
                    REMINDER_STRATEGY_MASK,
            })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReminderStrategy {
    }

    /**
     * 弹出通知
     */
    public static final int REMINDER_STRATEGY_POPUP = 0x00000000;

    /**
     * 图标闪烁
     */
    public static final int REMINDER_STRATEGY_FLASHING = 0x00000001;

    /**
     * 未读数字
     */
    public static final int REMINDER_STRATEGY_NUMBER = 0x00000002;

    /**
     * 无效的
     */
    public static final int REMINDER_STRATEGY_NULL = -1;
    /**
     * 参数掩码(上面三个的组合)
     */
    public static final int REMINDER_STRATEGY_MASK = 0x00000003;
}
