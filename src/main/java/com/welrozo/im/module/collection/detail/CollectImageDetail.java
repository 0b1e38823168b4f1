/*
 * Shows one collected image with its source name, avatar and collect time, and offers forward,
 * edit-tag, save and delete actions from the header's more menu. It can be started with a collect
 * id, in which case the presenter fetches the record and its callback fills the views. It can also
 * be started with the content serialized to JSON by Gson, which is parsed back and shown directly
 * by setData. initData picks the path from whichever extra is present and finishes when neither is
 * usable. Both paths store the parsed content in mImageContent, which must be non-null before the
 * image click, the menu button or any menu action does anything.
 */
package com.welrozo.im.module.collection.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.brameto.base.BaseActivity;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDFileUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.chat.utils.ChatFileUtil;
import com.welrozo.im.module.chat.viewer.ImageViewPagerActivity;
import com.welrozo.im.module.collection.CollectConst;
import com.welrozo.im.module.collection.EditTagActivity;
import com.welrozo.im.module.collection.dialog.CollectImageDialog;
import com.welrozo.im.module.collection.dialog.DialogListBean;
import com.welrozo.im.module.collection.presenter.CollectDetailPresenter;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.choose.ChooseToForwardActivity;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectImageContent;
import com.welrozo.im.sdk.communication.course.bean.collect.result.UCSColletMessageInfo;
import com.welrozo.im.sdk.communication.course.bean.collect.type.CollectTypeEnum;
import com.welrozo.im.sdk.communication.course.remote.function.collect.gson.CollectJsonUtils;
import com.welrozo.im.utils.TimeUtils;
import com.welrozo.im.utils.helper.FileHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏详情（图片）
 */

public class CollectImageDetail extends BaseActivity {

    /**
     * These view fields are filled by CollectImageDetail_ViewBinding, which fails if any of these
     * ids is missing from the layout.
     */
    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_session_name)
    TextView tvSessionName;
    @BindView(R.id.tv_collect_time)
    TextView tvCollectTime;
    @BindView(R.id.iv_collect_image)
    ImageView ivCollectImage;

    /**
     * Stays null until one of the two loading paths succeeds; the click and menu handlers return
     * early while it is null.
     */
    private CollectImageContent mImageContent;  //收藏图片的内容
    /**
     * Assigned only in getDataById, so it stays null on the content path, and the menu then omits
     * the forward, edit-tag and cancel-collect entries.
     */
    private String mCollectId; //当前消息的收藏id

    private CollectDetailPresenter mPresenter;

    /**
     * @param mCollectId 收藏消息的id
     */
    public static void startThisActivity(Context mContext, String mCollectId) {
        // The id path: initData sees COLLECT_ID and loads the record through the presenter.
        Intent intent = new Intent(mContext, CollectImageDetail.class);
        intent.putExtra(CollectConst.COLLECT_ID, mCollectId);
        mContext.startActivity(intent);
    }

    /**
     * @param mImageContent 收藏消息的内容
     */
    public static void startThisActivity(Context mContext, CollectImageContent mImageContent) {
        Intent intent = new Intent(mContext, CollectImageDetail.class);
        Gson gson = new Gson();
        // The content travels as a JSON string and is parsed back by CollectJsonUtils in
        // getDataByContent.
        intent.putExtra(CollectConst.COLLECT_CONTENT, gson.toJson(mImageContent));
        mContext.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        // getDataById and deleteCollect both call this presenter, so it must exist before initData
        // runs.
        mPresenter = new CollectDetailPresenter(this);
    }

    @Override
    protected void initView() {
        initHeadView();
    }

    @Override
    protected void initData() {
        //根据参数来判断是哪一种获取详情的方式
        if (getIntent().hasExtra(CollectConst.COLLECT_ID)) {
            // If both extras are present, the id path wins, because COLLECT_ID is checked first.
            getDataById();
        } else if (getIntent().hasExtra(CollectConst.COLLECT_CONTENT)) {
            getDataByContent();
        } else {
            // With neither extra there is nothing to show, so the page closes at once.
            finish();
        }
    }

    @Override
    public void initListener() {
        // Opens the pager with a one-element list holding this image's URI, and passes that URI as
        // the start image; mCollectId is null here on the content path.
        ivCollectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the data has loaded, or after the id fetch was rejected, does
                // nothing.
                if (mImageContent == null) {
                    return;
                }
                ArrayList<String> list = new ArrayList<>();
                list.add(mImageContent.getImage().getImageUri());
                ImageViewPagerActivity.startThisActivityFromCollect(CollectImageDetail.this, mCollectId, list, mImageContent.getImage().getImageUri());
            }
        });
    }

    /**
     * 直接由内容获取详情显示
     */
    private void getDataByContent() {
        String contentJson = getIntent().getStringExtra(CollectConst.COLLECT_CONTENT);
        // An empty or missing JSON extra closes the page.
        if (SDTextUtil.isEmpty(contentJson)) {
            finish();
            return;
        }

        // A null parse result also closes the page, so setData always receives a non-null bean.
        CollectImageContent contentBean = (CollectImageContent) CollectJsonUtils.fromCollectItemJson(contentJson, CollectImageContent.class);
        if (contentBean == null) {
            finish();
            return;
        }
        setData(contentBean);
    }

    /**
     * 由消息id >拉取详情并显示
     */
    private void getDataById() {
        mCollectId = getIntent().getStringExtra(CollectConst.COLLECT_ID);

        // A missing or empty id closes the page before any request is made.
        if (SDTextUtil.isEmpty(mCollectId)) {
            finish();
            return;
        }

        // The result arrives asynchronously; the views stay empty until this callback accepts it.
        mPresenter.getCollectInfo(mCollectId, new ReqCallback<UCSColletMessageInfo>() {
            @Override
            public void onCallback(int i, String s, UCSColletMessageInfo ucsColletMessageInfo) {
                // A null record, null data, a non-image content type or content of another class
                // is ignored, so the page stays open with its views unfilled.
                if (ucsColletMessageInfo == null || ucsColletMessageInfo.getData() == null ||
                        ucsColletMessageInfo.getData().getContentType() != CollectTypeEnum.COLLECT_TYPE_IMAGE ||
                        !(ucsColletMessageInfo.getData().getContent() instanceof CollectImageContent)
                        ) {
                    return;
                }

                // Setting the field here is what enables the image click and the more menu on the
                // id path.
                mImageContent = (CollectImageContent) ucsColletMessageInfo.getData().getContent();
                tvCollectTime.setText(TimeUtils.parseDate(ucsColletMessageInfo.getCreateTime(), 4));

                // When the session name is empty, the session id is shown as text instead; an id
                // of 1001 would display as "1001".
                String fromName = ucsColletMessageInfo.getData().getSessionName();
                if (SDTextUtil.isEmpty(fromName)) {
                    fromName = String.valueOf(ucsColletMessageInfo.getData().getSessionId());
                }
                tvSessionName.setText(fromName);

                // 来源类型 2 为群聊
                if (ucsColletMessageInfo.getSourceType() == 2) {
                    // The avatar placeholder depends on the source type: the group face for group
                    // chats, the male face otherwise.
                    GlideUtils.loadCircleImage(ivAvatar, ucsColletMessageInfo.getData().getSessionAvatar(), R.drawable.face_group);
                } else {
                    GlideUtils.loadCircleImage(ivAvatar, ucsColletMessageInfo.getData().getSessionAvatar(), R.drawable.face_male);
                }

                GlideUtils.loadImage(ivCollectImage, mImageContent.getImage().getImageUri(), R.drawable.icon_chat_image_default);
            }
        });
    }

    /**
     * 根据获取到的收藏内容，来展示收藏消息内容
     */
    private void setData(CollectImageContent mImageContent) {
        // The parameter shadows the field, so this line stores it; the field and the parameter
        // then refer to the same object.
        this.mImageContent = mImageContent;

        // The time comes from the message time in the content, not from a server-side collect time
        // as on the id path.
        tvCollectTime.setText(TimeUtils.parseDate(mImageContent.getMessageTime(), 4));

        String fromName = mImageContent.getFromName();
        if (SDTextUtil.isEmpty(fromName)) {
            // When the sender name is empty, the sender id is shown instead.
            fromName = String.valueOf(mImageContent.getFromId());
        }
        tvSessionName.setText(fromName);

        // The content path has no source type, so it always uses the male placeholder.
        GlideUtils.loadCircleImage(ivAvatar, mImageContent.getFromAvatar(), R.drawable.face_male);
        GlideUtils.loadImage(ivCollectImage, this.mImageContent.getImage().getImageUri(), R.drawable.icon_chat_image_default);
        // Reapplies the header visibility flags with the third one false, where initHeadView set
        // it true.
        mHeaderView.initShowView(true, false, false, false);
    }

    /**
     * @return 图片保存的路径
     */
    private String getSaveFilePath(String imgUrl) {
        // The file is named after the last part of the URL and placed under "/image"; null is
        // returned when FileHelper gives no file.
        java.io.File saveFile = FileHelper.getSaveFile(this, "/image", SDFileUtils.getFileName(imgUrl));
        return saveFile == null ? null : saveFile.getPath();
    }

    /*显示更多弹窗*/
    private void showMoreDialog() {
        // Items are added in order: forward, edit tags, save, cancel collect, giving positions 0
        // to 3 when mCollectId is non-empty.
        List<DialogListBean> mMoreList = new ArrayList<>();

        //有收藏id才能转发和编辑标签
        if (!SDTextUtil.isEmpty(mCollectId)) {
            DialogListBean bean = new DialogListBean();
            bean.setItemContent(getString(R.string.chatmsg_transpond_str));
            bean.setTextColor(R.color.tm_blue);
            mMoreList.add(bean);

            DialogListBean bean1 = new DialogListBean();
            bean1.setItemContent(getString(R.string.edit_tags));
            bean1.setTextColor(R.color.tm_blue);
            mMoreList.add(bean1);
        }

        DialogListBean bean2 = new DialogListBean();
        bean2.setItemContent(getString(R.string.save_picture));
        bean2.setTextColor(R.color.tm_blue);
        mMoreList.add(bean2);

        //有收藏id才能取消收藏
        if (!SDTextUtil.isEmpty(mCollectId)) {
            DialogListBean bean3 = new DialogListBean();
            bean3.setItemContent(getString(R.string.cancel_collect));
            bean3.setTextColor(R.color.collection_red);
            mMoreList.add(bean3);
        }

        // The dialog is shown before its listeners are set; both handlers close it.
        final CollectImageDialog collectImageDialog = new CollectImageDialog(this, mMoreList);
        collectImageDialog.show();
        collectImageDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectImageDialog.dismiss();
            }
        });
        collectImageDialog.setItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog is closed first, so it goes away even when one of the checks below
                // returns early.
                collectImageDialog.dismiss();

                if (mImageContent == null) {
                    return;
                }

                // Returns on any adapter item that is not a DialogListBean, and on a null item.
                if (!(adapter.getItem(position) instanceof DialogListBean)) {
                    return;
                }
                DialogListBean msg = (DialogListBean) adapter.getItem(position);
                if (msg == null) {
                    return;
                }

                // The action is chosen by position, matching the order in which the four items are
                // added when a collect id exists.
                switch (position) {
                    case 0:
                        //转发
                        if (mImageContent == null) {
                            return;
                        }
                        // A raw list is used so that the collected content object itself is passed
                        // to the forward chooser.
                        List choiceForwardInfoList = new ArrayList<>();
                        choiceForwardInfoList.add(mImageContent);
                        ChooseToForwardActivity.startForwardCollect(CollectImageDetail.this, choiceForwardInfoList);
                        break;
                    case 1:
                        //编辑标签
                        ArrayList<String> mTagIds = new ArrayList<>();
                        // The list holds the single collect id whose tags are edited.
                        mTagIds.add(mCollectId);
                        EditTagActivity.startThisActivity(CollectImageDetail.this, mTagIds);
                        break;
                    case 2:
                        //保存图片
                        saveImage();
                        break;
                    case 3:
                        //删除收藏
                        deleteCollect();
                        break;

                }
            }
        });
    }

    /**
     * 保存图片
     */
    private void saveImage() {
        // Copies the image from its URI to the path built by getSaveFilePath, which may be null.
        String imageFile = mImageContent.getImage().getImageUri();
        ChatFileUtil.copyImage(this, imageFile, getSaveFilePath(imageFile));
    }

    /**
     * 删除收藏消息
     */
    private void deleteCollect() {
        // On success a toast is shown and the page closes; on failure only a failure toast is
        // shown.
        mPresenter.deleteCollect(mCollectId, new ReqCallback<Boolean>() {
            @Override
            public void onCallback(int code, String msg, Boolean result) {
                if (result) {
                    SDToastUtils.showShortToast(R.string.share_space_activity_delete_success);
                    finish();//退出页面
                } else {
                    SDToastUtils.showShortToast(R.string.share_space_activity_delete_fail);
                }
            }
        });
    }

    /*获取头部*/
    private void initHeadView() {
        // Sets up the title, the back icon and the more icon; the left button acts as back, and
        // right1 opens the menu.
        mHeaderView.setHeaderTitleText(R.string.detail)
                .setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .initShowView(true, false, true, false)
                .setHeaderRight1Icon(R.drawable.nav_more)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        CollectImageDetail.this.onBackPressed();
                    }

                    @Override
                    public void onRight1() {
                        // The menu opens only once content has been loaded.
                        if (mImageContent == null) {
                            return;
                        }
                        showMoreDialog();
                    }

                    @Override
                    public void onRight2() {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound in CollectImageDetail_ViewBinding.
        return R.layout.activity_collect_image_detail;
    }

    @Override
    public String getPageRecordTag() {
        // A fixed tag that this page returns to BaseActivity's page recording.
        return "收藏";
    }
}
