/*
 * Provides the two switchable panels under the chat input: a paged grid of chat functions and a
 * paged emoji grid, both inflated and added in the constructor. The pagers stay empty until
 * setChatIntent supplies the session, which builds the emoji adapter and then the function
 * adapter. Each function entry posts an event, starts an activity directly, or first requests
 * runtime permissions and then launches an activity with a fixed request code that the host
 * activity must handle. A denied permission shows an explanatory dialog instead. The context must
 * be an Activity.
 */
package com.welrozo.im.module.chat.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelLinearLayout;
import cn.brameto.activity.R;

import com.flyco.pageindicator.indicator.FlycoPageIndicaor;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDCameraUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.im.UCSChat;
import com.welrozo.im.dialog.SelectCameraDialog;
import com.welrozo.im.module.chat.adapter.ChatEmojiPagerAdapter;
import com.welrozo.im.module.chat.adapter.ChatFunctionsPagerAdapter;
import com.welrozo.im.module.chat.bean.ChatIntent;
import com.welrozo.im.module.collection.CollectionListActivity;
import com.welrozo.im.module.contacts.choose.ChooseToSendCardActivity;
import com.welrozo.im.module.contacts.event.SendUserCardEvent;
import com.welrozo.im.module.file.selector.LocaleFileMainActivity;
import com.welrozo.im.module.location.LocationOverlayActivity;
import com.welrozo.im.module.video.VideoRecordActivity;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;
import com.welrozo.im.utils.ActivityUtil;
import com.welrozo.im.utils.CapturePhotoHelper;
import com.welrozo.im.utils.PermissionUtil;
import com.welrozo.im.utils.UploadFileUtils;
import com.welrozo.voip.event.StartCallVoIpEvent;

public class ChatBottomView extends KPSwitchFSPanelLinearLayout {

    /**
     * Inflated panel roots; getVPFunction and getVPEmoji return these roots rather than the
     * ViewPagers inside them.
     */
    View mViewFunction;
    FlycoPageIndicaor mCIFunction;
    ViewPager mVPFunction;
    View mViewEmoji;
    FlycoPageIndicaor mCIEmoji;
    ViewPager mVPEmoji;

    private ChatEmojiPagerAdapter mChatEmojiPagerAdapter;
    private ChatIntent mChatIntent;
    /**
     * Kept so that a listener set before setChatIntent is still applied when initVPEmoji builds
     * the adapter later.
     */
    private ChatEmojiPagerAdapter.OnItemChildClickListener mOnItemChildClickListener;

    private ChatBottomViewEvent mChatBottomViewEvent;

    public View getVPFunction() {
        return mViewFunction;
    }

    public View getVPEmoji() {
        return mViewEmoji;
    }

    public ChatBottomView(Context context) {
        super(context);
        initView();
    }

    public ChatBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    void initView() {
        // Inflating with attachToRoot false keeps the layout params from the panel XML, and
        // addView then attaches the panel; both panels are children at the same time.
        mViewFunction = LayoutInflater.from(getContext()).inflate(R.layout.chat_functions_layout, this, false);
        mCIFunction = (FlycoPageIndicaor) mViewFunction.findViewById(R.id.mCircleIndicator);
        mVPFunction = (ViewPager) mViewFunction.findViewById(R.id.mVPFunction);
        addView(mViewFunction);

        mViewEmoji = LayoutInflater.from(getContext()).inflate(R.layout.chat_emoji_layout, this, false);
        mCIEmoji = (FlycoPageIndicaor) mViewEmoji.findViewById(R.id.mCircleIndicator);
        mVPEmoji = (ViewPager) mViewEmoji.findViewById(R.id.mVPEmoji);
        addView(mViewEmoji);

        setBackgroundColor(getResources().getColor(R.color.activity_background));
    }

    /**
     * Called only from setChatIntent, so mChatIntent has already been set when this runs.
     */
    void initVPFunction() {
        // a session with oneself uses session type 4
        if(mChatIntent.getSessionId()== UCSChat.getUid()) {
            // This changes the caller's ChatIntent object itself, so getSessionType and every
            // event built here later see the changed type.
            mChatIntent.setSessionType(UCSSessionType.FILE_ASSISTANT);
        }
        // The session type is passed to the adapter after the override above has been applied.
        ChatFunctionsPagerAdapter adapter = new ChatFunctionsPagerAdapter(getContext(), mChatIntent.getSessionType());
        // functions are identified by their icon resource
        adapter.setOnItemChildClickListener(chatFunctionBean -> {
            switch (chatFunctionBean.mImgResId) {
                case R.drawable.icon_local_bg:
                    onClickLocation();
                    break;
                case R.drawable.icon_sendfile_bg:
                    onClickFile();
                    break;
                case R.drawable.icon_shortvideo_bg:
                    onClickVideo();
                    break;
                case R.drawable.icon_meeting_bg:
                    onClickMeeting();
                    break;
                case R.drawable.icon_scrawll_bg:
                    onClickScrawl();
                    break;
                // Builds the card-sending event from the current session with
                // setChooseReceiver(false), then opens the contact chooser with it.
                case R.drawable.icon_send_card:
                    SendUserCardEvent event = new SendUserCardEvent();
                    event.setChooseReceiver(false);
                    event.setSessionAvatar(mChatIntent.getSessionHead());
                    event.setSessionId(mChatIntent.getSessionId());
                    event.setSessionName(mChatIntent.getSessionName());
                    event.setSessionType(mChatIntent.getSessionType());
                    ChooseToSendCardActivity.startThisActivity(getActivity() , event);
                    break;
                case R.drawable.icon_collection:
                    CollectionListActivity.startChooseToSend(getActivity(),mChatIntent.getSessionId(),mChatIntent.getSessionType(),mChatIntent.getSessionName(),mChatIntent.getSessionHead());
                    break;

                case R.drawable.icon_camera_bg:
                    onClickCamera();
                    break;
                case R.drawable.icon_sent_phone_bg:
                    // Same event type as in onClickVideo; only the last constructor argument
                    // differs: false here, true there.
                    StartCallVoIpEvent startCallVoIpEvent = new StartCallVoIpEvent(String.valueOf(mChatIntent.getSessionId()),mChatIntent.getSessionName(),mChatIntent.getSessionHead(),false);
                    SDEventManager.post(startCallVoIpEvent);
                    break;
                case R.drawable.icon_photo_bg:
                    onClickPhoto();
                    break;
            }
        });

        mVPFunction.setAdapter(adapter);
        mCIFunction.setViewPager(mVPFunction);
    }

    private void onClickMeeting() {
        if(mChatBottomViewEvent!=null){
            mChatBottomViewEvent.onClickOpenMeeting();
        }
    }

    void initVPEmoji() {
        // Recreated on every setChatIntent call and given whatever listener is stored at that
        // moment, which may be null.
        mChatEmojiPagerAdapter = new ChatEmojiPagerAdapter(getContext(), 0);
        mChatEmojiPagerAdapter.setOnItemChildClickListener(mOnItemChildClickListener);
        mVPEmoji.setAdapter(mChatEmojiPagerAdapter);
        mCIEmoji.setViewPager(mVPEmoji);
    }

    public void setOnEMojiClickListener(ChatEmojiPagerAdapter.OnItemChildClickListener onItemChildClickListener) {
        this.mOnItemChildClickListener = onItemChildClickListener;
        // If the adapter already exists, the new listener is applied at once; otherwise
        // initVPEmoji applies it later, so the two calls may come in either order.
        if (mChatEmojiPagerAdapter != null)
            mChatEmojiPagerAdapter.setOnItemChildClickListener(onItemChildClickListener);
    }

    public void onClickPhoto() {
        new RxPermissions((Activity) getContext())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        getCapturePhotoHelper().openPhotoLibrary(2);
                    } else {
                        PermissionUtil.showCommonPermissionDialog(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                });
    }

    /**
     * Set just before the camera is launched, so that after the camera returns the host activity
     * can read the path passed to it; null when launching failed.
     */
    private String mCameraNewPhotoPath;

    public String getCameraNewPhotoPath() {
        return mCameraNewPhotoPath;
    }

    public void startCamera() {
        try {
            mCameraNewPhotoPath = UploadFileUtils.getNewUploadIconFilePath();
            SDCameraUtils.startCamera(getActivity(), mCameraNewPhotoPath, 1);
        } catch (Exception e) {
            e.printStackTrace();
            // Resetting to null lets a reader of getCameraNewPhotoPath tell that no camera was
            // started for this attempt.
            mCameraNewPhotoPath = null;
        }
    }

    CapturePhotoHelper mCapturePhotoHelper;

    /**
     * Created lazily on first use and reused afterwards, bound to the host activity.
     */
    public CapturePhotoHelper getCapturePhotoHelper() {
        if (mCapturePhotoHelper == null)
            mCapturePhotoHelper = new CapturePhotoHelper(getActivity());
        return mCapturePhotoHelper;
    }

    public Activity getActivity() {
        // Every launcher here depends on this cast, so the view must be inflated with an Activity
        // context.
        return (Activity) getContext();
    }

    private void onClickVideo() {
        StartCallVoIpEvent startCallVoIpEvent = new StartCallVoIpEvent(String.valueOf(mChatIntent.getSessionId()),mChatIntent.getSessionName(),mChatIntent.getSessionHead(),true);
        SDEventManager.post(startCallVoIpEvent);
    }
     private void onClickCamera() {
         // Position 0 of the selection dialog takes a photo and position 1 records a video; any
         // other position does nothing.
         SelectCameraDialog selectCameraDialog = new SelectCameraDialog(getActivity(), position -> {
             switch (position) {
                 case 0:
                     onClickStartCamera();
                     break;
                 case 1:
                     onClickStartVideo();
                     break;
             }
         });
         selectCameraDialog.show();

    }
    private void onClickStartCamera(){
        new RxPermissions(getActivity())
                .request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        // The camera request code, 1, is set inside startCamera.
                        startCamera();
                    } else {
                        PermissionUtil.showCameraPermissionDialog(getActivity());
                    }
                }, Throwable::printStackTrace);
    }
    private void onClickStartVideo(){
        // Recording needs storage, camera and audio together; RxPermissions reports granted only
        // if all three are granted, so a single denial shows the camera permission dialog.
        new RxPermissions(getActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        openRecordVideoActivity();
                    } else {
                        PermissionUtil.showCameraPermissionDialog(getActivity());
                    }
                }, Throwable::printStackTrace);
    }
    private void openRecordVideoActivity() {
        Intent intent = new Intent(getContext(), VideoRecordActivity.class);
        // The result comes back to the host activity's onActivityResult under request code 7, not
        // to this view.
        getActivity().startActivityForResult(intent, 7);
    }
    private void onClickScrawl() {
        new RxPermissions(getActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        ActivityUtil.toScrawlActivity((Activity) getContext(),5);
                    } else {
                        PermissionUtil.showCommonPermissionDialog(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                });

    }
    private void onClickFile() {
        new RxPermissions(getActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // Request code 6, which, like the other results started here, goes to the
                        // host activity.
                        LocaleFileMainActivity.startThisActivityForResult(getActivity(), 6);
                    } else {
                        PermissionUtil.showCommonPermissionDialog(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                });
    }

    private void onClickLocation() {
        new RxPermissions(getActivity())
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        Intent intent = new Intent(getActivity(), LocationOverlayActivity.class);
                        // Request code 3; as with every activity started for a result here, the
                        // host activity must recognise it in onActivityResult.
                        getActivity().startActivityForResult(intent, 3);
                    } else {
                        PermissionUtil.showCommonPermissionDialog(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
                    }
                });
    }

    public int getSessionType() {
        // Requires setChatIntent to have been called first, and reflects the file-assistant
        // override for a session with oneself.
        return mChatIntent.getSessionType();
    }

    public void setChatIntent(ChatIntent chatIntent) {
        // Stores the session before building the pagers because the function adapter reads it;
        // calling this again rebuilds both adapters.
        mChatIntent = chatIntent;
        initVPEmoji();
        initVPFunction();
    }

    public void setChatBottomViewEvent(ChatBottomViewEvent chatBottomViewEvent) {
        this.mChatBottomViewEvent = chatBottomViewEvent;
    }

    /**
     * Implemented by the host to handle the meeting entry; with none set, tapping that entry does
     * nothing.
     */
    public interface ChatBottomViewEvent {
        void onClickOpenMeeting();
    }
}
