/*
 * Shows one collected chat record, a saved bundle of messages, as a list with a title naming the
 * chat and a label giving the date range of its messages. The record comes in one of two ways: a
 * collect id in the intent, fetched through the presenter, or the record itself as JSON in the
 * intent. Both paths store it in mCollectRecordContent and then call setData, which builds the
 * title, the date label and the adapter's items. Tapping an item opens a screen chosen by its item
 * type. The header's more button opens a dialog to forward the record, edit its tags or cancel the
 * collection.
 */
package com.welrozo.im.module.collection.detail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.brameto.base.BaseActivity;
import com.brameto.base.utils.SDEmptyUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.user.PublicInfoResponse;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.browser.BrowserActivity;
import com.welrozo.im.module.browser.bean.request.NavigateToRequest;
import com.welrozo.im.module.chat.viewer.ImageViewPagerActivity;
import com.welrozo.im.module.collection.CollectConst;
import com.welrozo.im.module.collection.EditTagActivity;
import com.welrozo.im.module.collection.adapter.CollectRecordAdapter;
import com.welrozo.im.module.collection.dialog.CollectImageDialog;
import com.welrozo.im.module.collection.dialog.DialogListBean;
import com.welrozo.im.module.collection.presenter.CollectDetailPresenter;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.choose.ChooseToForwardActivity;
import com.welrozo.im.module.contacts.friend.FriendInfoDetailActivity;
import com.welrozo.im.module.location.LocationOverlayActivity;
import com.welrozo.im.module.user.info.UserInfoActivity;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.collect.BaseCollectContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectAudioContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectBusinessCardContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectFileContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectImageContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectLinkContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectLocationContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectRecordContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectVideoContent;
import com.welrozo.im.sdk.communication.course.bean.collect.LocationBean;
import com.welrozo.im.sdk.communication.course.bean.collect.MultiMsgContent;
import com.welrozo.im.sdk.communication.course.bean.collect.result.UCSColletMessageInfo;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;
import com.welrozo.im.sdk.communication.course.remote.function.collect.gson.CollectJsonUtils;
import com.welrozo.im.utils.CommonUtil;
import com.welrozo.im.widget.WaterMarkBackgroundDrawable;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**聊天记录页面
 */
public class CollectRecordDetailActivity extends BaseActivity {

    /**
     * These three view fields are assigned directly by CollectRecordDetailActivity_ViewBinding
     * through its constructor and cleared by its unbind, so they must stay visible to that class
     * rather than private.
     */
    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mTVRecordDate)
    TextView mTVRecordDate;

    private CollectRecordAdapter mAdapter;

    private CollectDetailPresenter mPresenter;

    /**
     * Set only by getDataById. It stays null when the screen is opened with record content
     * instead, and the edit-tag and delete actions pass it on as it is.
     */
    private String mCollectId;

    /**
     * Null until one of the two load paths succeeds. The header's more button and the dialog
     * handler both check it before acting.
     */
    private CollectRecordContent mCollectRecordContent;   // 记录详情页数据

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_record_detail;
    }

    /**
     * Puts only the id in the intent, so initData takes the id path and fetches the record through
     * the presenter. A null context returns without doing anything.
     */
    public static void startThisActivity(Context context, String collectId) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, CollectRecordDetailActivity.class);
        intent.putExtra(CollectConst.COLLECT_ID, collectId);
        context.startActivity(intent);
    }

    /**启动此activity
     * @param context
     * @param collectRecordContent 收藏消息
     */
    public static void startThisActivity(Context context, CollectRecordContent collectRecordContent) {
        // Serializes the record with Gson so that getDataByContent can parse it back with
        // CollectJsonUtils. Unlike the id overload, it does not check the context for null. Item
        // type 8 uses this overload to open nested records.
        Intent intent = new Intent(context, CollectRecordDetailActivity.class);
        intent.putExtra(CollectConst.COLLECT_CONTENT, new Gson().toJson(collectRecordContent));
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CollectDetailPresenter(this);
    }

    @Override
    protected void initView() {
        // Starts with no data. setData later fills it through setNewData once a record is loaded.
        mAdapter = new CollectRecordAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BaseCollectContent content = mAdapter.getItem(position);
                if (content == null) {
                    return;
                }

                // Type codes are compared as bare integers, and each case casts to one concrete
                // content class. The adapter must therefore give every item with a given code that
                // exact class, or the cast throws ClassCastException. Unlisted codes are ignored.
                switch (content.getItemType()) {
                    case 2: {
                        // 音频
                        CollectAudioContent collectAudioContent = (CollectAudioContent) content;
                        CollectAudioDetail.startThisActivity(CollectRecordDetailActivity.this, collectAudioContent);
                        break;
                    }
                    case 3: {
                        // 视频
                        CollectVideoContent collectVideoContent = (CollectVideoContent) content;
                        CollectVideoDetail.startThisActivity(CollectRecordDetailActivity.this, collectVideoContent);
                        break;
                    }
                    case 4: {
                        // 位置
                        CollectLocationContent collectLocationContent = (CollectLocationContent) content;
                        LocationBean locationBean = collectLocationContent.getLocation();
                        // Without a location the tap does nothing. The last argument is the title
                        // shown on the map screen.
                        if (locationBean != null) {
                            LocationOverlayActivity.startLocationOverlayActivityByDCloud(CollectRecordDetailActivity.this,
                                    locationBean.getLatitude(), locationBean.getLongitude(),
                                    locationBean.getAddress(), getString(R.string.location_information));
                        }
                        break;
                    }
                    case 5: {
                        // 文件
                        CollectFileContent collectFileContent = (CollectFileContent) content;
                        CollectFileDetail.startThisActivity(CollectRecordDetailActivity.this, collectFileContent);
                        break;
                    }
                    case 6: {
                        // 链接
                        CollectLinkContent collectLinkContent = (CollectLinkContent) content;
                        // Opens the browser only when link data is present, passing its title and
                        // URL.
                        if (collectLinkContent.getLink() != null) {
                            NavigateToRequest navigateToRequest = new NavigateToRequest();
                            navigateToRequest.setTitle(collectLinkContent.getLink().getTitle());
                            navigateToRequest.setUrl(collectLinkContent.getLink().getLinkUrl());
                            BrowserActivity.startThisActivity(CollectRecordDetailActivity.this, navigateToRequest);
                        }
                        break;
                    }
                    case 7: {
                        // 图片
                        CollectImageContent collectImageContent = (CollectImageContent) content;
                        if (collectImageContent.getImage() != null) {
                            openImageActivity(collectImageContent.getImage().getImageUri());
                        }
                        break;
                    }
                    case 8: {
                        // 聊天记录
                        // 点击跳转到聊天记录的详情页面
                        CollectRecordContent collectRecordContent = null;
                        // A type-8 item may be the record itself or a MultiMsgContent that wraps
                        // one. Either way, a new instance of this activity opens on the content
                        // path, so nested records stack one screen per level.
                        if (content instanceof CollectRecordContent) {
                            collectRecordContent = (CollectRecordContent) content;
                        } else if (content instanceof MultiMsgContent) {
                            collectRecordContent = ((MultiMsgContent) content).getRecord();
                        }

                        if (collectRecordContent != null) {
                            startThisActivity(CollectRecordDetailActivity.this, collectRecordContent);
                        }
                        break;
                    }
                    case 9: {
                        // 名片
                        CollectBusinessCardContent cardContent = (CollectBusinessCardContent) content;
                        // A card with no user or a non-positive user id is ignored. The current
                        // user's own id opens their own profile; any other id opens the friend
                        // detail screen.
                        if (cardContent.getCard() != null && cardContent.getCard().getUserId() > 0) {
                            // 跳转到名片详情
                            if (cardContent.getCard().getUserId() == UCSChat.getUid()) {
                                UserInfoActivity.startThisActivity(CollectRecordDetailActivity.this);
                            } else {
                                FriendInfoDetailActivity.startThisActivity(CollectRecordDetailActivity.this, cardContent.getCard().getUserId(), false);
                            }
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });

        // 设置图片点击事件监听
        mAdapter.setClickListener(new CollectRecordAdapter.ImageClickListener() {
            @Override
            public void onImageClick(String uri) {
                // Empty URIs from the adapter's image taps are dropped before the viewer is
                // opened.
                if (SDTextUtil.isEmpty(uri)) {
                    return;
                }
                openImageActivity(uri);
            }
        });
    }

    @Override
    protected void initData() {
        // The id extra takes precedence when both extras are present. With neither extra, the
        // activity finishes.
        if (getIntent().hasExtra(CollectConst.COLLECT_ID)) {
            getDataById();
        } else if (getIntent().hasExtra(CollectConst.COLLECT_CONTENT)) {
            getDataByContent();
        } else {
            finish();
        }

        // 获取水印背景，并设置到recyclerview
        mPresenter.loadBackgroundWatermark(new ReqCallback<List<String>>() {

            @Override
            public void onCallback(int errCode, String errDesc, List<String> list) {
                // The watermark is applied only for a non-empty list of texts. The dimension is
                // cast to int to give the text size in pixels.
                if (!SDTextUtil.isEmptyList(list)) {
                    mRecyclerView.setBackground(new WaterMarkBackgroundDrawable(CollectRecordDetailActivity.this,
                            list, (int) getResources().getDimension(R.dimen.chat_watermark_text_size)));
                }
            }
        });
    }

    /**从intent中获取内容
     */
    private void getDataByContent() {
        String contentStr = getIntent().getStringExtra(CollectConst.COLLECT_CONTENT);
        // A missing or empty JSON string, or one that does not parse, closes the screen.
        if (SDTextUtil.isEmpty(contentStr)) {
            finish();
            return;
        }

        CollectRecordContent content = (CollectRecordContent) CollectJsonUtils.fromCollectItemJson(contentStr, CollectRecordContent.class);
        if (content == null) {
            finish();
            return;
        }

        mCollectRecordContent = content;
        setData();
        // Runs after setData, so it overrides the initShowView flags set by initHead. The third
        // flag, true in initHead, is false here for records opened from content.
        mHeaderView.initShowView(true, false, false, false);
    }

    /**根据id获取记录
     */
    private void getDataById() {
        mCollectId = getIntent().getStringExtra(CollectConst.COLLECT_ID);
        if (SDTextUtil.isEmpty(mCollectId)) {
            finish();
            return;
        }

        // Errors are not reported. A null reply, a content type other than 8, or content that is
        // not a CollectRecordContent leaves the screen untitled and empty.
        mPresenter.getCollectInfo(mCollectId, new ReqCallback<UCSColletMessageInfo>() {
            @Override
            public void onCallback(int errCode, String errDesc, UCSColletMessageInfo uCSColletMessageInfo) {
                if (uCSColletMessageInfo == null ||
                        uCSColletMessageInfo.getData() == null ||
                        8 != uCSColletMessageInfo.getData().getContentType() ||
                        !(uCSColletMessageInfo.getData().getContent() instanceof CollectRecordContent)) {
                    return;
                } else {
                    mCollectRecordContent = (CollectRecordContent) uCSColletMessageInfo.getData().getContent();
                    setData();
                }
            }
        });
    }

    /**
     * The title has three cases. A group session uses the group-chat string. When the session id
     * equals the first forwarder's id, the session name is used, or a looked-up nickname if it is
     * empty. Otherwise both names are resolved the same way and formatted as forwarder and
     * partner. For example, session id 7 with forwarder 7 takes the single-chat case, while
     * session id 7 with forwarder 9 takes the forwarded case.
     */
    private void setData() {
        String sessionName;
        if (UCSSessionType.GROUP == mCollectRecordContent.getFromSessionType()) {
            // 群聊
            sessionName = getString(R.string.group_chat);
        } else if (mCollectRecordContent.getFromSessionId() == mCollectRecordContent.getFirstForwarderId()) {
            // 单聊，人和人直接的聊天
            sessionName = !SDTextUtil.isEmpty(mCollectRecordContent.getFromSessionName()) ?
                    mCollectRecordContent.getFromSessionName()
                    : getUserInfo(mCollectRecordContent.getFromSessionId());
        } else {
            // 批量转发
            // 1. 第一发送人
            String fromName = mCollectRecordContent.getFirstForwarderName();
            if (SDTextUtil.isEmpty(fromName)) {
                fromName = getUserInfo(mCollectRecordContent.getFirstForwarderId());
            }
            // 2. 与谁的聊天记录
            String withName = mCollectRecordContent.getFromSessionName();
            if (SDTextUtil.isEmpty(withName)) {
                withName = getUserInfo(mCollectRecordContent.getFromSessionId());
            }

            sessionName = getString(R.string.collect_person_to_person, fromName, withName);
        }

        // initHead falls back to the generic message title when this formatted string is empty.
        initHead(getString(R.string.collect_record_detail, sessionName));

        // 日期
        mTVRecordDate.setText(getMsgDate());

        // 设置里面的内容
        mAdapter.setNewData(mCollectRecordContent.getMessages());
    }

    private void initHead(String title) {
        mHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(TextUtils.isEmpty(title) ? getString(R.string.tv_msg_str) : title)
                .setHeaderRight1Icon(R.drawable.nav_more)
                .initShowView(true, false, true, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        finish();
                    }

                    @Override
                    public void onRight1() {
                        if (mCollectRecordContent == null) {
                            return;
                        }

                        showMoreDialog();
                    }

                    @Override
                    public void onRight2() {
                    }
                });
    }

    /**获取聊天记录时间
     * @return 形如2018/06/12 - 2018/06/13
     */
    private String getMsgDate() {
        // Finds the earliest and latest message times after normalizing each to 13 digits. An
        // empty or null list gives an empty label.
        List<BaseCollectContent> collectMessageInfoList = mCollectRecordContent.getMessages();
        if (SDEmptyUtils.isEmpty(collectMessageInfoList)) {
            return "";
        }

        // Seeds both bounds from the first message. The loop then skips null entries and widens
        // the bounds.
        long bindMinTime = get13Length(collectMessageInfoList.get(0).getMessageTime());
        long bindMaxTime = bindMinTime;

        for (BaseCollectContent c : collectMessageInfoList) {
            if (c == null) {
                continue;
            }

            long msgTime = get13Length(c.getMessageTime());

            if (msgTime < bindMinTime) {
                bindMinTime = msgTime;
            }

            if (msgTime > bindMaxTime) {
                bindMaxTime = msgTime;
            }
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        // Both ends use the yyyy/MM/dd pattern, so messages from a single day show the same date
        // on both sides of the dash.
        return sdf.format(new Date(bindMinTime)) + " - " + sdf.format(new Date(bindMaxTime));
    }

    /**获取13位的时间戳
     * @param time
     * @return
     */
    private  long get13Length(long time) {
        // Zero and negative times become "0", whose length gives an exponent of 12. A zero time
        // therefore stays 0.
        String mTime = time > 0 ? time + "" : "0";

        // Scales the value to 13 digits, taken as milliseconds. A 10-digit seconds value such as
        // 1528761600 gives tem = 3 and becomes 1528761600000. A 13-digit value has tem = 0 and is
        // unchanged. A longer value gets a negative exponent and is divided down.
        int tem = 13 - mTime.length();//获取到13与mTime的长度的差值

        //由于想把尾数都补为0，所以对10进行次方操作
        double d = Math.pow(10, tem);//Math.pow转换为10的次方数

        //强制转换乘完的结果为long
        return (long) (time * d);
    }

    private void showMoreDialog() {
        // The dialog is handled by position, so the order of these adds must match cases 0, 1 and
        // 2 of the switch below. Colors are passed as resource ids.
        final List<DialogListBean> dialogListBeans = new ArrayList<>();
        DialogListBean transpondBean = new DialogListBean();
        transpondBean.setItemContent(getString(R.string.chatmsg_transpond_str));
        transpondBean.setTextColor(R.color.tm_blue);
        dialogListBeans.add(transpondBean);

        DialogListBean tagBean = new DialogListBean();
        tagBean.setItemContent(getString(R.string.edit_tags));
        tagBean.setTextColor(R.color.tm_blue);
        dialogListBeans.add(tagBean);

        DialogListBean cancelBean = new DialogListBean();
        cancelBean.setItemContent(getString(R.string.cancel_collect));
        cancelBean.setTextColor(R.color.collection_red);
        dialogListBeans.add(cancelBean);

        final CollectImageDialog dialog = new CollectImageDialog(this, dialogListBeans);
        dialog.show();
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog is dismissed first, so it closes even when the checks below return
                // early.
                dialog.dismiss();

                if (mCollectRecordContent == null) {
                    return;
                }

                if (!(adapter.getItem(position) instanceof DialogListBean)) {
                    return;
                }
                DialogListBean bean = (DialogListBean) adapter.getItem(position);
                if (bean == null) {
                    return;
                }

                switch (position) {
                    case 0: {
                        // 转发
                        if (mCollectRecordContent == null) {
                            return;
                        }

                        // A raw list holding only this record is passed to the forward screen.
                        List contentList = new ArrayList<>();
                        contentList.add(mCollectRecordContent);

                        ChooseToForwardActivity.startForwardCollect(CollectRecordDetailActivity.this, contentList);
                        break;
                    }
                    case 1: {
                        // 编辑标签
                        ArrayList<String> ids = new ArrayList<>();
                        // Wraps the single id, which is set only on the id-loaded path.
                        ids.add(mCollectId);
                        EditTagActivity.startThisActivity(CollectRecordDetailActivity.this, ids);
                        break;
                    }
                    case 2: {
                        // 取消收藏
                        deleteCollect();
                        break;
                    }

                    default:
                        break;
                }

            }
        });

    }

    /**打开图片浏览
     * @param uri
     */
    private void openImageActivity(String uri) {
        // Rapid repeated taps are ignored. Otherwise the viewer opens with a one-image list, and
        // that image is the current one.
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }

        ArrayList<String> images = new ArrayList<>();
        images.add(uri);
        ImageViewPagerActivity.startThisActivity(CollectRecordDetailActivity.this, images, uri);
    }

    /**获取用户信息
     * @param uid
     * @return
     */
    private String getUserInfo(int uid) {
        // Blocks the calling thread for up to 50 ms waiting for the nickname. A one-element array
        // lets the callback write the result. The method returns "" on failure, on an exception,
        // or if no reply arrives in time, and an interrupt is only printed.
        final String[] userName = new String[]{""};
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        UCSAccount.getPublicInfo(null, uid, new IResultReceiver<PublicInfoResponse>() {
            @Override
            public void complete(PublicInfoResponse publicInfoResponse) {
                if (publicInfoResponse.isSuccess() && publicInfoResponse.getResult() != null && publicInfoResponse.getResult().getResult() != null) {
                    userName[0] = publicInfoResponse.getResult().getResult().getNickName();
                }
                countDownLatch.countDown();
            }

            @Override
            public void onException(Throwable throwable) {
                countDownLatch.countDown();
            }
        });

        try {
            countDownLatch.await(50, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return userName[0];
    }

    /**删除收藏
     */
    private void deleteCollect() {
        // On success, shows a toast and closes the screen. On failure, shows a toast and keeps the
        // screen open.
        mPresenter.deleteCollect(mCollectId, new ReqCallback<Boolean>() {

            @Override
            public void onCallback(int errCode, String errDesc, Boolean result) {
                if (result) {
                    SDToastUtils.showShortToast(R.string.share_space_activity_delete_success);
                    finish();
                } else {
                    SDToastUtils.showShortToast(R.string.share_space_activity_delete_fail);
                }
            }
        });
    }

    @Override
    public String getPageRecordTag() {
        // A fixed tag returned to BaseActivity for this page.
        return "收藏";
    }
}
