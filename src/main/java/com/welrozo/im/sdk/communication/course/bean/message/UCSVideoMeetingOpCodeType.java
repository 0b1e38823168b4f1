/*
 * Declares the two operation codes for a video meeting invitation reply, reject as 0 and join as
 * 1, with an IntDef so lint can check int parameters against them.
 */
package com.welrozo.im.sdk.communication.course.bean.message;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 视频会议邀请参与者的操作码
 */
public class UCSVideoMeetingOpCodeType
{
	public static final int REJECT = 0;//拒绝
	public static final int JOIN = 1;//接受

	//内容，Label
	@IntDef({
			REJECT,//拒绝
			JOIN//接受
	})
	@Retention(RetentionPolicy.SOURCE)
	public @interface UCSVideoMeetingOpCodeTypeDefault {}
}
