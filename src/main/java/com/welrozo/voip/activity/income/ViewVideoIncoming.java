/*
 * Builds the video incoming-call layout and passes hangup, accept and chat taps to a
 * PhoneControlLisener. initValue fills in the caller's avatar, name and id and starts the ripple
 * animation. Unlike the voice view, it ignores the listener's return values, so no button is
 * disabled here.
 */
package com.welrozo.voip.activity.income;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameto.base.glide.GlideUtils;
import com.welrozo.voip.R;
import com.welrozo.voip.widget.RippleBackground;

public class ViewVideoIncoming extends FrameLayout {

    private Context context = null;
    private ImageView iv_head;
    private TextView tv_name;
    private TextView tv_id;
    private TextView tv_chat;
    private View btn_hangup;
    private View btn_accept;
    /**
     * The click handlers call this directly, so it must be set before the first tap.
     */
    private PhoneControlLisener mPhoneControlLisener = null;


    public ViewVideoIncoming(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initUI();
        initEvent();
    }

    public ViewVideoIncoming(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initUI();
        initEvent();
    }

    /**
     * Only stores the context; it does not inflate the layout or attach click handlers.
     */
    public ViewVideoIncoming(Context context) {
        super(context);
        this.context = context;
    }

    public ViewVideoIncoming(Context context, PhoneControlLisener mPhoneControlLisener) {
        super(context);
        this.context = context;
        this.mPhoneControlLisener = mPhoneControlLisener;
        initUI();
        initEvent();
    }

    private void initUI() {
        View view = inflate(context, R.layout.view_videoincoming, this);
        btn_hangup = view.findViewById(R.id.videoincoming_btn_hangup);
        btn_accept = view.findViewById(R.id.videoincoming_btn_accept);
        iv_head = (ImageView) view.findViewById(R.id.videoincoming_iv_head);
        tv_name = (TextView) view.findViewById(R.id.videoincoming_tv_name);
        tv_id = (TextView) view.findViewById(R.id.videoincoming_tv_id);
        tv_chat = (TextView) view.findViewById(R.id.videoincoming_tv_chat_msg);

    }

    public void initValue(String userId, String header, String userName) {
        // Takes the avatar before the name, the reverse of the voice view's order. A null avatar
        // skips the image load. The name and id are always both shown, even when they are equal.
        // The screen calls this on each resume and caller update, and each call starts the ripple.
        if (header != null)
            GlideUtils.loadCircleImage(iv_head, header, R.drawable.face_male);
        tv_name.setText(userName);
        tv_id.setText(userId);
        RippleBackground rippleBackgroundLayout = (RippleBackground) findViewById(R.id.content);
        rippleBackgroundLayout.startRippleAnimation();
    }

    private void initEvent() {
        // Each tap calls the listener without a null check and ignores its result.
        btn_hangup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhoneControlLisener.onClickHangup();
            }
        });
        btn_accept.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhoneControlLisener.onClickAccept();
            }
        });
        tv_chat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPhoneControlLisener.onClickSendMsg();
            }
        });
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    public void setPhoneControlLisener(PhoneControlLisener mPhoneControlLisener) {
        this.mPhoneControlLisener = mPhoneControlLisener;
    }
}
