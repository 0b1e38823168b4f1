/*
 * Builds the voice incoming-call layout, with a ripple behind the avatar and a prompt that cycles
 * through three invite strings once a second. The buttons stop that ticker and pass reject,
 * accept, message and back to a PhoneControlLisener given by constructor or setter. closeAnim
 * flies the reject and accept icons to a target view and then finishes the hosting Activity, so
 * the view's context must be an Activity. The ticker is also cleared when the view leaves the
 * window.
 */
package com.welrozo.voip.activity.income;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.easyanimations.Animation;
import com.welrozo.easyanimations.AnimationListener;
import com.welrozo.easyanimations.TransferAnimation;
import com.welrozo.voip.R;
import com.welrozo.voip.widget.RippleBackground;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 功能：语音电话UI
 */
public class ViewCallIncoming extends FrameLayout {
    /**
     * Holds the prompt ticker. Every button except back clears it, and so does detaching; clear()
     * disposes the ticker but keeps the container usable.
     */
    private CompositeDisposable mCompositeDisposable;
    private View btnReject;
    private View btnAccept;
    private ImageView btnMsg;
    private TextView tvNetnote;//来电邀请提示
    private TextView tvPhoneNum;
    private TextView tvName;
    private ImageView imageHead;
    private ImageView ivBack;
    private ImageView ivRejectIcon;
    private ImageView ivOkIcon;
    private ImageView ivTarget;
    private Context context = null;
    /**
     * Null when built by the layout constructors; clicks then do nothing until
     * setOnUIeventListener is called.
     */
    private PhoneControlLisener controlLisener = null;

    public ViewCallIncoming(Context context) {
        super(context);
        this.context = context;
        initUI();
        initEvent();
    }

    public ViewCallIncoming(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initUI();
        initEvent();
    }

    public ViewCallIncoming(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initUI();
        initEvent();
    }

    public ViewCallIncoming(Context context, PhoneControlLisener controlLisener) {
        super(context);
        this.context = context;
        this.controlLisener = controlLisener;
        initUI();
        initEvent();
    }

    public void setBtn_acceptEnable(boolean enable) {
        // The screen calls this when the other side ends the call, so accept cannot be pressed
        // during the closing animation.
        btnAccept.setEnabled(enable);
    }

    public void initUIvalue(String userid, String userName, String userThumb) {
        // Shows the name with the number beneath it only when a name exists and differs from the
        // id. For example, name "1001" with id "1001" shows 1001 once and hides the number line.
        // The avatar falls back to the default face image.
        if (!SDTextUtil.isEmpty(userName) && !userName.equals(userid)) {
            tvName.setText(userName);
            tvPhoneNum.setText(userid);
            tvPhoneNum.setVisibility(VISIBLE);
        } else {
            tvName.setText(userid);
            tvPhoneNum.setVisibility(GONE);
        }
        GlideUtils.loadCircleImage(imageHead, userThumb, R.drawable.face_male);
    }

    private void initUI() {
        // Inflates into this view itself, so the found views are children of this FrameLayout; the
        // ripple starts as soon as the view is built.
        View viewContent = inflate(context, R.layout.activity_incoming_copy, this);
        tvNetnote = (TextView) viewContent.findViewById(R.id.incoming_tv_netnote);
        btnMsg = (ImageView) viewContent.findViewById(R.id.incoming_iv_msg);
        btnReject = viewContent.findViewById(R.id.btn_reject);
        btnAccept = viewContent.findViewById(R.id.btn_telephone_accept);
        tvPhoneNum = (TextView) viewContent.findViewById(R.id.tv_phone_num);
        tvName = (TextView) viewContent.findViewById(R.id.calling_text_name);
        imageHead = (ImageView) viewContent.findViewById(R.id.calling_iv_head);
        ivBack = (ImageView) viewContent.findViewById(R.id.iv_back);
        ivRejectIcon = (ImageView) viewContent.findViewById(R.id.iv_reject_icon);
        ivOkIcon = (ImageView) viewContent.findViewById(R.id.iv_ok_icon);
        ivTarget = (ImageView) viewContent.findViewById(R.id.tv_target);
        // Created here because initEvent, which every constructor runs right after initUI, adds
        // the ticker to it.
        mCompositeDisposable = new CompositeDisposable();
        setHeadSafeAnimation(true);
    }

    private void setHeadSafeAnimation(boolean isShow) {
        if (isShow) {
            RippleBackground rippleBackgroundLayout = (RippleBackground) findViewById(R.id.calling_ll_head);
            rippleBackgroundLayout.startRippleAnimation();
        } else {
            RippleBackground rippleBackgroundLayout = (RippleBackground) findViewById(R.id.calling_ll_head);
            rippleBackgroundLayout.stopRippleAnimation();
        }
    }

    /**
     * Must run after initUI, which creates the buttons and the container for the ticker.
     */
    public void initEvent() {

        /**
         * 功能: 呼叫中动画
         */
        mCompositeDisposable.add(
                Observable.interval(0, 1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Long>() {
                            @Override
                            public void onNext(Long aLong) {
                                // The interval emits 0 at once, then 1, 2 and so on each second on
                                // the io scheduler, delivered on the main thread. The tick mod 3
                                // picks the string: ticks 0, 1, 2, 3 show _1, _2, _3, _1.
                                if (aLong % 3 == 1) {
                                    tvNetnote.setText(context.getString(R.string.invite_you_to_make_a_voice_call_2));
                                } else if (aLong % 3 == 2) {
                                    tvNetnote.setText(context.getString(R.string.invite_you_to_make_a_voice_call_3));
                                } else if (aLong % 3 == 0) {
                                    tvNetnote.setText(context.getString(R.string.invite_you_to_make_a_voice_call_1));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );

        // 挂断音频或视频
        btnReject.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each action button stops the prompt ticker first, even if the listener then
                // declines the action.
                if (mCompositeDisposable != null) {
                    mCompositeDisposable.clear();
                }
                if (controlLisener != null) {
                    controlLisener.onClickHangup();
                }
            }
        });

        // 接听音频或视频
        btnAccept.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCompositeDisposable != null) {
                    mCompositeDisposable.clear();
                }
                if (controlLisener != null) {
                    // Accept is disabled only when the listener reports that the answer went
                    // through, so a debounced click or an unconnected service leaves it pressable.
                    if (controlLisener.onClickAccept()) {
                        btnAccept.setEnabled(false);
                    }
                }
            }
        });

        btnMsg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCompositeDisposable != null) {
                    mCompositeDisposable.clear();
                }
                if (controlLisener != null) {
                    controlLisener.onClickSendMsg();
                }
            }
        });
        // Back leaves the ticker running.
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlLisener != null) {
                    controlLisener.onBackPress();
                }
            }
        });
    }

    public void setOnUIeventListener(PhoneControlLisener controlLisener) {
        this.controlLisener = controlLisener;
    }

    public void closeAnim() {
        // Both icons move to ivTarget over 300 ms, and only the accept icon's end closes the
        // Activity; the avatar ripple stops immediately. Errors while setting up are printed and
        // swallowed.
        try {
            TransferAnimation transferAnimation1 = new TransferAnimation(ivRejectIcon)
                    .setDestinationView(ivTarget)
                    .setDuration(300);
            transferAnimation1.animate();
            TransferAnimation transferAnimation = new TransferAnimation(ivOkIcon)
                    .setDestinationView(ivTarget)
                    .setDuration(300)
                    .setListener(new AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            ((Activity) context).finish();
                        }
                    });
            transferAnimation.animate();
            setHeadSafeAnimation(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mCompositeDisposable != null) {
            // Stops the ticker so it no longer updates the prompt after the view is gone.
            mCompositeDisposable.clear();
        }
    }
}
