package com.quareto.sociax.t4.android.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brameto.base.utils.SDCameraUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quareto.sociax.android.R;
import com.quareto.sociax.event.DeleteWeiboEvent;
import com.quareto.sociax.event.MySimbaInfo;
import com.quareto.sociax.event.PostWeiboEvent;
import com.quareto.sociax.event.SNSRefreshListEvent;
import com.quareto.sociax.loginUtil.LoginSnsUtil;
import com.quareto.sociax.t4.adapter.AdapterWeiboAll;
import com.quareto.sociax.t4.android.ActivityHome;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.img.Bimp;
import com.quareto.sociax.t4.android.popupwindow.PopupWindowListDialog;
import com.quareto.sociax.t4.android.user.ActivityUserInfo_2;
import com.quareto.sociax.t4.android.video.ToastUtils;
import com.quareto.sociax.t4.model.ModelDraft;
import com.quareto.sociax.t4.model.ModelImageAttach;
import com.quareto.sociax.t4.model.ModelNotification;
import com.quareto.sociax.t4.model.ModelUser;
import com.quareto.sociax.t4.model.ModelWeibo;
import com.quareto.sociax.t4.service.ServiceUploadWeibo;
import com.quareto.sociax.t4.unit.UnitSociax;
import com.quareto.sociax.thinksnsbase.activity.widget.SmallDialog;
import com.quareto.sociax.thinksnsbase.activity.widget.UIImageLoader;
import com.quareto.sociax.thinksnsbase.base.ListBaseAdapter;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.unit.ImageUtil;
import com.quareto.sociax.unit.SimbaUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class FragmentWeiboListViewAll extends FragmentWeiboListViewNew {
    private TextView touchChange;
    private ImageView coverImage;
    public View headView;
    public ImageView user_head_image;
    private TextView userName;
    public TextView userNotice;
    public ImageView iv_create;
    public RelativeLayout rl_create;
    private String cameraFilePath;
    private SmallDialog smallDialog;
    private UIImgHandler uiImgHandler = new UIImgHandler();

    private RelativeLayout unReadMessage;
    private TextView unReadCountView;
    int unReadCount;
    private boolean firstInit = true;

    MessageReceiver receiver = new MessageReceiver();
    /**
     * 是不是为 个人中心 or 我的主页
     * 因为 是不是我的 影响 很多事层面展示
     */
    public boolean isMe = true;
    public boolean needPost = true;
    public boolean isHome = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setMyInfo(MySimbaInfo mySimbaInfo) {
        if (isMe) {
            if (isFirst) {
                Quareto.getInstance().myLocalPicUrl = mySimbaInfo.getFaceUrl();
                SimbaUtil.showHeadImage(user_head_image, mySimbaInfo.getFaceUrl(), Quareto.getMy().getUserName());
            } else {
                if (Quareto.getInstance().myLocalPicUrl != null && mySimbaInfo.getFaceUrl() != null
                        && !Quareto.getInstance().myLocalPicUrl.equals(mySimbaInfo.getFaceUrl())) {
                    Quareto.getInstance().myLocalPicUrl = mySimbaInfo.getFaceUrl();
                    SimbaUtil.showHeadImage(user_head_image, mySimbaInfo.getFaceUrl(), Quareto.getMy().getUserName());
                }
            }
            Quareto.getInstance().myLocalSign = mySimbaInfo.getSign();
            userNotice.setText(mySimbaInfo.getSign());
            if (mAdapter.getData().size() != 0) {
                mEmptyLayout.setVisibility(View.GONE);
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    public static FragmentWeiboListViewAll newInstance(int unRead) {
        FragmentWeiboListViewAll fragmentWeiboListViewAll = new FragmentWeiboListViewAll();
        Bundle bundle = new Bundle();
        bundle.putInt("unreadMessage", unRead);
        fragmentWeiboListViewAll.setArguments(bundle);
        return fragmentWeiboListViewAll;
    }

    /**
     * 更新个人主页数据
     *
     * @param refreshTag
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(SNSRefreshListEvent refreshTag) {
        mPresenter.loadNetData();
        if (isMe) {
            LoginSnsUtil.getInstance().getMyInfo();
            UIImageLoader.getInstance(getActivity()).displayImage(Quareto.getMy().getCover(), coverImage);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        //设置接收广播
        IntentFilter intentFilter = new IntentFilter("com.zhishisort.sociax.t4.service.UnReadMessageAndrLocationService");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, intentFilter);
        try {
            if (getArguments() != null) {
                unReadCount = getArguments().getInt("unreadMessage", 0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected ListBaseAdapter<ModelWeibo> getListAdapter() {
        return new AdapterWeiboAll(getActivity(), this, mListView, this);
    }

    @Override
    protected IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        // 动态更新receiver
        filter.addAction("notify_weibo");
        // 最新动态广播地址
        filter.addAction("create_new_weibo");
        filter.addAction("update_single_weibo");
        filter.addAction("anxiniuhui.update_follow_user");
        return filter;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        //初始化空布局位置，防止列表中的数据和列表头部重叠
        RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) mEmptyLayout.getLayoutParams();
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        headView.measure(w, h);
        int height = headView.getMeasuredHeight();
        ps.setMargins(0, height, 0, 0);
        mEmptyLayout.setLayoutParams(ps);
        mEmptyLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListViewAttrs() {
        super.initListViewAttrs();
        headView = getActivity().getLayoutInflater().inflate(R.layout.list_head_common, null);
        unReadMessage = headView.findViewById(R.id.unread_message_head);
        unReadCountView = unReadMessage.findViewById(R.id.unread_message);
        unReadMessage.setVisibility(View.GONE);
        unReadMessage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                unReadMessage.setVisibility(View.GONE);
                ((ActivityHome) getActivity()).setSelected(4);
                //刷新数据
                EventBus.getDefault().post(new SNSRefreshListEvent());
            }
        });
        initHeadView(headView);
        mListView.addHeaderView(headView, null, false);
        mListView.setDividerHeight(UnitSociax.dip2px(getActivity(), 0.5f));
        smallDialog = new SmallDialog(getActivity(), getString(R.string.loading));
        smallDialog.setCanceledOnTouchOutside(false);
        setUnreadConunt(unReadCount);
    }

    @Override
    protected String getCacheKey() {
        return "all_weibo_" + Quareto.getMy().getUid();
    }

    @Subscribe
    public void onPostWeiBo(PostWeiboEvent event) {
        if (mAdapter != null && needPost && isMe) {
            ModelWeibo bean = event.getWeibo();
            if (bean.getPhotoList() != null && bean.getPhotoList().size() > 0) {
                ListData<ModelImageAttach> listData = new ListData<>();
                for (String url : bean.getPhotoList()) {
                    ModelImageAttach mImageAttach = new ModelImageAttach();
                    mImageAttach.setOrigin(url);
                    mImageAttach.setMiddle(url);
                    mImageAttach.setSmall(url);
                    listData.add(mImageAttach);
                }
                bean.setAttachImage(listData);
            }
            mAdapter.addItem(0, bean);
        }
    }

    /**
     * 加載數據數據的回調方法
     */
    @Override
    public void onLoadDataSuccess(ListData<ModelWeibo> data) {
        if (data == null || (mAdapter.getDataSize() == 0 && data.size() == 0 && isMe && isHome)) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setNoDataContent(getString(R.string.tsq_empty_content_weibo));
            if (retryCount < 3) {
                mPresenter.loadNetData();
                retryCount++;
            }
        }
        super.onLoadDataSuccess(data);
        if (isMe && needPost) {
            changeDraftToWeibo();
            if (mAdapter.getData().size() != 0) {
                mEmptyLayout.setVisibility(View.GONE);
            } else {
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    int retryCount = 0;

    /**
     * 显示草稿列表
     */
    private void changeDraftToWeibo() {
        ListData<ModelDraft> mDraftList = Quareto.getWeiboDraftSQL().getAllWeiboDraft(20, 0);
        ListData<ModelWeibo> mWeiboList = new ListData<>();
        if (mDraftList != null) {
            for (int i = 0; i < mDraftList.size(); i++) {
                ModelDraft model = mDraftList.get(i);
                ModelWeibo weibo = new ModelWeibo();
                weibo.setLatitude(String.valueOf(model.getLatitude()));
                weibo.setLongitude(String.valueOf(model.getLongitude()));
                weibo.setAddress(model.getAddress());
                weibo.setContent(model.getContent());
                switch (model.getType()) {
                    case 24:
                        weibo.setType("postimage");
                        weibo.setPhotoList(model.getImageList());
                        break;
                    case 25:
                        weibo.setType("postvideo");
                        weibo.setVideoPath(model.getVideoPath());
                        break;
                    case 23:
                        weibo.setType("post");
                        break;
                    case 28:
                        weibo.setType("repost");
                        weibo.setSid(model.getFeed_id());
                        weibo.setTranspondId(1);
                        ModelWeibo sourceWeibo = model.getSourceWeibo();
                        weibo.setSourceWeibo(sourceWeibo);
                        break;
                    case 26:
                        weibo.setType("postimage");
                        weibo.setPhotoList(model.getImageList());
                        break;
                }
                weibo.setFrom("");
                weibo.setWeiboId(0);
                weibo.setDiggNum(0);
                weibo.setUid(Quareto.getMy().getUid());
                weibo.setCommentCount(0);
                weibo.setUserface(Quareto.getMy().getUserface());
                weibo.setUsername(Quareto.getMy().getUserName());
                weibo.setTimestamp(0);
                if (weibo.getPhotoList() != null && weibo.getPhotoList().size() > 0) {
                    ListData<ModelImageAttach> listData = new ListData<>();
                    for (String url : weibo.getPhotoList()) {
                        ModelImageAttach mImageAttach = new ModelImageAttach();
                        mImageAttach.setOrigin(url);
                        mImageAttach.setMiddle(url);
                        mImageAttach.setSmall(url);
                        listData.add(mImageAttach);
                    }
                    weibo.setAttachImage(listData);
                }
                mWeiboList.add(weibo);
            }
            mAdapter.addData(mWeiboList, 0);
        }
    }

    /**
     * 开启图片上传service
     */
    protected void startUploadService(int type, Intent intent, ModelDraft model) {
        intent.putExtra("type", type);
        intent.putExtra("data", android.R.attr.data);
        intent.putExtra("draft", model);
        getActivity().startService(intent);
    }

    /**
     * 获取启动图片上传intent
     */
    protected Intent getUploadIntent(int type, ModelWeibo weibo) {
        Intent mIntent = new Intent(Quareto.getContext(), ServiceUploadWeibo.class);
        Bundle mBundle = new Bundle();
        switch (type) {
            case 24:
            case 26:
                mBundle.putString("tips", getString(R.string.activitycreatebase_savedraft_text7));
                mBundle.putBoolean("is_original", false);
                mBundle.putStringArrayList("image_list", Bimp.address);

                break;
            case 25:
                mBundle.putString("tips", getString(R.string.activitycreatebase_savedraft_text8));
                mBundle.putString("video_path", weibo.getVideoPath());

                break;
        }
        mIntent.putExtras(mBundle);
        return mIntent;
    }

    @Subscribe
    public void updateAfterDelete(DeleteWeiboEvent event) {
        if (mAdapter != null) {
            mAdapter.removeItem(event.getWeibo());
            mPresenter.saveCaCheData(mAdapter.getData());
        }
    }

    //设置封面图片部分
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageIntent) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 107:
                    onActivityResultByCamera(cameraFilePath);
                    break;
                case 156:
                    onActivityResultByImagePicker(imageIntent);
                    break;
            }
        }
    }

    private void onActivityResultByCamera(String path) {
        File tmpFile = new File(path);
        if (!tmpFile.exists()) {
            return;
        }
        setImgFileMessage(path);
        startProgressDialog(getString(R.string.uploading));
    }

    public void selectPicFromCamera() {
        cameraImage(getActivity(), 107);
    }

    public void cameraImage(Activity context, final int REQUEST_CODE) {
        if (!ImageUtil.isHasSdcard()) {
            Toast.makeText(context, Quareto.mContext.getString(R.string.selectimagelistener_locationimage_text2),
                    Toast.LENGTH_LONG).show();
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(context);
        if (!rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        openCameraImage(REQUEST_CODE);
                    } else {
                        ToastUtils.showToast(Quareto.mContext.getString(R.string.activityHome_setonclicklistener_text1));
                    }
                }

            });
        } else {
            openCameraImage(REQUEST_CODE);
        }
    }

    private void openCameraImage(int REQUEST_CODE) {
        try {
            cameraFilePath = ImageUtil.getSDPath() + System.currentTimeMillis() + ".jpg";
            SDCameraUtils.startCamera(this, cameraFilePath, REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
            cameraFilePath = null;
        }
    }

    public void selectPicFromLocal() {
        startImagePicker();
    }

    private void startImagePicker() {
        try {
            SDCameraUtils.startImagePicker(this, 156);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void onActivityResultByImagePicker(Intent data) {
        //获取本地图片的地址
        Cursor cursor = getContext().getContentResolver().query(data.getData(), new String[]{MediaStore.Audio.Media.DATA}, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
            //获取本地图片的地址
            String picturePath = cursor.getString(columnIndex);
            cursor.close();

            setImgFileMessage(picturePath);
            startProgressDialog(getString(R.string.uploading));
        }
    }

    private void setImgFileMessage(final String img_path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Quareto application = Quareto.getInstance();
                Message msg = uiImgHandler.obtainMessage(188);
                msg.obj = application.getUsers().changeBackGround(img_path);
                uiImgHandler.sendMessageAtFrontOfQueue(msg);
            }
        }).start();

    }

     class UIImgHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 188) {
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    String success = json.getString("status");
                    String cover = json.getString("image");
                    if (success.equals("1") && cover != null) {
                        UIImageLoader.getInstance(getActivity()).displayImage(cover, coverImage);
                        pullToRefreshListView.setRefreshing();
                        EventBus.getDefault().post(new SNSRefreshListEvent());

                    } else {
                        ToastUtils.showToast(R.string.change_failure);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hideProgressDialog();
            }
        }
    }

    private void startProgressDialog(String status) {
        smallDialog.setContent(status);
        smallDialog.show();
    }

    private void hideProgressDialog() {
        smallDialog.dismiss();
    }


    boolean isFirst = true;

    public void initHeadView(View v) {
        if (!firstInit) {
            return;
        }
        touchChange = v.findViewById(R.id.tv_touch);
        coverImage = v.findViewById(R.id.iv_title_logo);
        user_head_image = v.findViewById(R.id.img_user_header);
        userName = v.findViewById(R.id.quareto_circle_title_name);
        userNotice = v.findViewById(R.id.quareto_circle_title_notice);

        iv_create = v.findViewById(R.id.iv_create);
        rl_create = v.findViewById(R.id.rl_create);
        userNotice.setVisibility(View.GONE);
        LoginSnsUtil.getInstance().getMyInfo();
        setHeadData(Quareto.getMy());
        rl_create.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isMe)
            LoginSnsUtil.getInstance().getMyInfo();
    }

    public void setHeadData(final ModelUser feed) {
        if (feed != null) {
            if (feed.getUid() == Quareto.getMy().getUid()) {
                userName.setText(feed.getUserName());
                if (Quareto.getInstance().myLocalPicUrl != null && !TextUtils.isEmpty(Quareto.getInstance().myLocalPicUrl)) {
                    SimbaUtil.showHeadImage(user_head_image, Quareto.getInstance().myLocalPicUrl, feed.getUserName());
                }
            } else {
                userName.setText(feed.getUserName());
                SimbaUtil.showHeadImage(user_head_image, feed.getFace(), feed.getUserName());

            }
            if (TextUtils.isEmpty(feed.getCover()) || feed.getCover().equals("false")) {
                if (isMe)
                    touchChange.setVisibility(View.VISIBLE);
                else touchChange.setVisibility(View.GONE);
                coverImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.find_cover_bg));
            } else {
                touchChange.setVisibility(View.GONE);
                UIImageLoader.getInstance(getActivity()).displayImage(feed.getCover(), coverImage);
            }
            if (feed.getUid() == Quareto.getMy().getUid()) {
                if (!TextUtils.isEmpty(Quareto.getInstance().myLocalSign)) {
                    userNotice.setText(Quareto.getInstance().myLocalSign);
                } else {
                    userNotice.setText(R.string.no_info);
                }
            } else {
                if (!TextUtils.isEmpty(feed.getIntro())) {
                    userNotice.setText(feed.getIntro());
                } else {
                    userNotice.setText(R.string.no_info);
                }
            }
        }
        user_head_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActivityUserInfo_2.class);
                intent.putExtra("uid", Quareto.getMy().getUid());
                startActivity(intent);
            }
        });
        if (feed.getUid() == Quareto.getMy().getUid()) {
            coverImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupWindowListDialog.Builder builder = new PopupWindowListDialog.Builder(getActivity());
                    builder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (position == 0) {
                                selectPicFromLocal();
                            } else if (position == 1) {
                                selectPicFromCamera();
                            } else {
                                builder.dimss();
                            }
                        }
                    });
                    List<String> listNickName = new ArrayList<>();
                    listNickName.add(getString(R.string.activitycreatebase_showselectimagepopupwindow_text1));
                    listNickName.add(getString(R.string.activitycreatebase_showselectimagepopupwindow_text2));
                    listNickName.add(getString(R.string.cancel));
                    builder.create(listNickName);
                }
            });
        }

    }

    @Override
    public void onTabClickListener() {
    }

    public void setUnreadConunt(int count) {
        if (isMe && getActivity() instanceof ActivityHome) {
            try {
                if (count <= 0) {
                    unReadMessage.setVisibility(View.GONE);
                } else {
                    if (count > 99) {
                        unReadCountView.setText(getString(R.string.max_message_count_hint));
                    } else {
                        unReadCountView.setText(getString(R.string.message_count, count + ""));
                    }
                    if (FragmentWeiboListViewAll.this.getClass().getSimpleName().equals("FragmentWeiboListViewAll") || FragmentWeiboListViewAll.this.getClass().getSimpleName().equals("FragmentListViewFollow")) {
                        unReadMessage.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModelUserEvent(ModelUser feed) {
        if (isMe) {
            if (feed != null) {
                if (Quareto.getInstance().myLocalPicUrl != null && !TextUtils.isEmpty(Quareto.getInstance().myLocalPicUrl)) {
                    SimbaUtil.showHeadImage(user_head_image, Quareto.getInstance().myLocalPicUrl, feed.getUserName());
                }
                if (TextUtils.isEmpty(feed.getCover()) || feed.getCover().equals("false")) {
                    touchChange.setVisibility(View.VISIBLE);
                    coverImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.find_cover_bg));
                } else {
                    touchChange.setVisibility(View.GONE);
                    UIImageLoader.getInstance(getActivity()).displayImage(feed.getCover(), coverImage);
                }
                if (feed.getUid() == Quareto.getMy().getUid()) {
                    userName.setText(feed.getUserName());
                } else {
                    userName.setText(feed.getUserName());
                }
                if (Quareto.getInstance().myLocalSign != null && !TextUtils.isEmpty(Quareto.getInstance().myLocalSign)) {
                    userNotice.setText(Quareto.getInstance().myLocalSign);
                } else {
                    userNotice.setText(R.string.no_info);
                }
            }
        } else {
            if (feed.getUid() != Quareto.getMy().getUid()) {
                SimbaUtil.showHeadImage(user_head_image, feed.getFace(), feed.getUserName());
                userName.setText(feed.getUserName());
                if (TextUtils.isEmpty(feed.getCover()) || feed.getCover().equals("false")) {
                    touchChange.setVisibility(View.VISIBLE);
                    coverImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.find_cover_bg));
                } else {
                    touchChange.setVisibility(View.GONE);
                    UIImageLoader.getInstance(getActivity()).displayImage(feed.getCover(), coverImage);
                }
                if (feed.getIntro() != null && !TextUtils.isEmpty(feed.getIntro())) {
                    userNotice.setText(feed.getIntro());
                } else {
                    userNotice.setText(R.string.no_info);
                }
            }
        }
    }

    private class MessageReceiver extends BroadcastReceiver {
        @Override
        public IBinder peekService(Context myContext, Intent service) {
            return super.peekService(myContext, service);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.zhishisort.sociax.t4.service.UnReadMessageAndrLocationService")) {
                ModelNotification modelNotification = (ModelNotification) intent.getSerializableExtra("content");
                setUnreadConunt(modelNotification.getAtme() + modelNotification.getComment() + modelNotification.getDigg());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {

        }
    }
}
