/*
 * Shows one collected rich-text message. The page is started either with a collect id, which makes
 * initData fetch the record through the presenter, or with the item serialized as JSON, which is
 * parsed and shown directly. Both paths fill the time, name and avatar views, convert the content
 * to a ChatMessage and pass it to the rich text view with this activity as the image click
 * listener, so tapping an image reaches onClick and opens the image viewer. The header's right
 * icon opens a dialog to forward, edit tags or delete, and these actions use the stored content
 * and collect id.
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
import com.brameto.base.utils.SDScreenUtils;
import com.brameto.base.utils.SDSizeUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.chat.span.ImageClickableSpan;
import com.welrozo.im.module.chat.viewer.ImageViewPagerActivity;
import com.welrozo.im.module.chat.widget.RichMessageTextview;
import com.welrozo.im.module.collection.CollectConst;
import com.welrozo.im.module.collection.EditTagActivity;
import com.welrozo.im.module.collection.dialog.CollectImageDialog;
import com.welrozo.im.module.collection.dialog.DialogListBean;
import com.welrozo.im.module.collection.presenter.CollectDetailPresenter;
import com.welrozo.im.module.collection.util.CollectToChatMsgUtil;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.choose.ChooseToForwardActivity;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectRichTextContent;
import com.welrozo.im.sdk.communication.course.bean.collect.result.UCSColletMessageInfo;
import com.welrozo.im.sdk.communication.course.remote.function.collect.gson.CollectJsonUtils;
import com.welrozo.im.utils.CommonUtil;
import com.welrozo.im.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 富文本消息详情页
 */
public class CollectRichTextDetail extends BaseActivity implements
        ImageClickableSpan.ImageClickListener {

    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    @BindView(R.id.tv_session_name)
    TextView tvSessionName;

    @BindView(R.id.tv_collect_time)
    TextView tvCollectTime;

    @BindView(R.id.tv_rich_text)
    RichMessageTextview tvRichText;

    private CollectDetailPresenter mPresenter;
    /**
     * Set by whichever load path succeeds. The header menu and the forward action do nothing while
     * it is null.
     */
    private CollectRichTextContent mRichTextContent;
    /**
     * Filled only on the id path. Tag editing and delete send this id to the presenter.
     */
    private String mCollectId;

    /**
     * Opens the page for a stored collect record, which initData then loads by id.
     */
    public static void startThisActivity(Context mContext, String collectId) {
        Intent intent = new Intent(mContext, CollectRichTextDetail.class);
        intent.putExtra(CollectConst.COLLECT_ID, collectId);
        mContext.startActivity(intent);
    }

    /**
     * Opens the page for content already in hand. The bean travels as a Gson JSON string, and
     * getDataByContent parses it back.
     */
    public static void startThisActivity(Context mContext,
                                         CollectRichTextContent bean) {
        Intent intent = new Intent(mContext, CollectRichTextDetail.class);
        String json = new Gson().toJson(bean);
        intent.putExtra(CollectConst.COLLECT_CONTENT, json);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_rich_text_detail;
    }

    @Override
    public String getPageRecordTag() {
        return "收藏";
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CollectDetailPresenter(this);
    }


    @Override
    protected void initView() {
        initHeadView();
    }

    @Override
    protected void initData() {
        // The id extra wins when both extras are present. With neither extra the page closes at
        // once.
        if (getIntent().hasExtra(CollectConst.COLLECT_ID)) { //根据收藏id获取数据
            getDataById();
        } else if (getIntent().hasExtra(CollectConst.COLLECT_CONTENT)) {//直接显示内容
            getDataByContent();
        } else {
            finish();
        }
    }

    private void getDataByContent() {
        String content = getIntent().getStringExtra(
                CollectConst.COLLECT_CONTENT);
        // A missing or empty extra closes the page, so setData is never reached with nothing to
        // show.
        if (SDTextUtil.isEmpty(content)) {
            finish();
            return;
        }


        CollectRichTextContent fromCollectItemJson = CollectJsonUtils.fromCollectItemJson(content, CollectRichTextContent.class);
        // A null parse result also closes the page instead of leaving the views empty.
        if (fromCollectItemJson == null) {
            finish();
            return;
        }
        setData(fromCollectItemJson);
    }

    private void getDataById() {
        mCollectId = getIntent().getStringExtra(CollectConst.COLLECT_ID);
        if (SDTextUtil.isEmpty(mCollectId)) {
            finish();
            return;
        }

        // The callback updates views directly. It returns without touching them when the result or
        // its data is missing, the content type is not 1, or the content is not rich text. In that
        // case the header stays visible and the content stays blank, and the code and error
        // message are not used.
        mPresenter.getCollectInfo(mCollectId, new ReqCallback<UCSColletMessageInfo>() {
            @Override
            public void onCallback(int code, String errorMsg, UCSColletMessageInfo resultBean) {
                if (resultBean == null || resultBean.getData() == null || 1 != resultBean.getData().getContentType()
                        || !(resultBean.getData().getContent() instanceof CollectRichTextContent))
                    return;
                mRichTextContent = (CollectRichTextContent) resultBean.getData().getContent();
                //收藏时间
                tvCollectTime.setText(TimeUtils.parseDate(resultBean.getCreateTime(),
                        4));
                //会话名称
                String sessionName = resultBean.getData().getSessionName();
                // An empty session name falls back to the session id as text, so a record without
                // a name still shows a label.
                if (SDTextUtil.isEmpty(sessionName)) {
                    sessionName = String.valueOf(resultBean.getData()
                            .getSessionId());
                }
                tvSessionName.setText(sessionName);
                //会话头像
                if (resultBean.getSourceType() == 2) {
                    GlideUtils.loadCircleImage(ivAvatar,
                            resultBean.getData().getSessionAvatar(),
                            R.drawable.face_group);
                } else {
                    GlideUtils.loadCircleImage(ivAvatar,
                            resultBean.getData().getSessionAvatar(),
                            R.drawable.face_male);
                }
                //转换
                ChatMessage message = CollectToChatMsgUtil.getMessage(mRichTextContent);
                // If conversion yields no message, the time, name and avatar stay filled and only
                // the rich text area stays empty.
                if (message == null) return;
                // Leaves 30dp of horizontal margin. For example, a 1080px-wide screen at density 3
                // gives 1080 - 90 = 990px for laying out the rich text.
                int maxContentWidth = SDScreenUtils.getScreenWidth() - SDSizeUtils.dp2px(30f);
                tvRichText.disPlayMsg(message, CollectRichTextDetail.this, maxContentWidth);
            }
        });
    }

    /**
     * Fills the views from the bean itself. The message time takes the place of the collect time,
     * and the sender's name, id and avatar take the place of the session's. The avatar placeholder
     * is always face_male.
     */
    private void setData(CollectRichTextContent bean) {
        mRichTextContent = bean;
        //收藏时间
        tvCollectTime.setText(TimeUtils.parseDate(bean.getMessageTime(),
                4));
        //会话名称
        String sessionName = bean.getFromName();
        if (SDTextUtil.isEmpty(sessionName)) {
            sessionName = String.valueOf(bean.getFromId());
        }
        tvSessionName.setText(sessionName);
        //会话头像
        GlideUtils.loadCircleImage(ivAvatar, bean.getFromAvatar(),
                R.drawable.face_male);

        //富文本消息转换
        ChatMessage message = CollectToChatMsgUtil.getMessage(mRichTextContent);
        if (message != null) {
            int maxContentWidth = SDScreenUtils.getScreenWidth() - SDSizeUtils.dp2px(30f);
            tvRichText.disPlayMsg(message, this, maxContentWidth);
        }

        // Repeats the header flag setup from initHeadView, but with the third flag false instead
        // of true.
        mHeaderView.initShowView(true, false, false, false);
    }


    /**
     * 显示更多dialog
     */
    private void showMoreDialog() {
        // Item order matters because the click handler switches on position: 0 is forward, 1 is
        // edit tags and 2 is cancel collect.
        List<DialogListBean> beanList = new ArrayList();
        DialogListBean forward = new DialogListBean();
        forward.setItemContent(getString(R.string.chatmsg_transpond_str));
        forward.setTextColor(R.color.tm_blue);
        beanList.add(forward);
        DialogListBean editTag = new DialogListBean();
        editTag.setItemContent(getString(R.string.edit_tags));
        editTag.setTextColor(R.color.tm_blue);
        beanList.add(editTag);
        DialogListBean delete = new DialogListBean();
        delete.setItemContent(getString(R.string.cancel_collect));
        delete.setTextColor(R.color.collection_red);
        beanList.add(delete);
        final CollectImageDialog dialog = new CollectImageDialog(
                CollectRichTextDetail.this,
                beanList);
        dialog.show();
        // Both listeners are set after show(), and both dismiss the dialog first, so it closes
        // even when the chosen action returns early.
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dialog.dismiss();
                if (null == mRichTextContent) {
                    return;
                }
                Object obj = adapter.getItem(position);
                if (!(obj instanceof DialogListBean)) {
                    return;
                }
                DialogListBean itemPosition = (DialogListBean) adapter
                        .getItem(position);
                if (itemPosition == null) {
                    return;
                }
                // Dispatch is by position, not by the clicked bean's text. Reordering the list
                // above therefore requires changing these cases too.
                switch (position) {
                    case 0: //转发
                        if (null == mRichTextContent) {
                            return;
                        }
                        // The forward screen takes a list, which here holds only the current
                        // content.
                        List collectBeans = new ArrayList<>();
                        collectBeans.add(mRichTextContent);
                        ChooseToForwardActivity.startForwardCollect(
                                CollectRichTextDetail.this,
                                collectBeans);
                        break;
                    case 1: //标签
                        // The tag editor also takes a list of ids, which here holds just this
                        // page's collect id.
                        ArrayList<String> tagBeans = new ArrayList<>();
                        tagBeans.add(mCollectId);
                        EditTagActivity.startThisActivity(CollectRichTextDetail.this,
                                tagBeans);
                        break;
                    case 2: //删除
                        // Deletion goes through the presenter, and this page closes only if the
                        // result reports success.
                        deleteCollect();
                        break;
                }
            }
        });
    }

    private void deleteCollect() {
        // On success the page shows a toast and closes. Otherwise it stays open with a failure
        // toast.
        mPresenter.deleteCollect(mCollectId, new ReqCallback<Boolean>() {
            @Override
            public void onCallback(int code, String errorMsg, Boolean success) {
                if (success) {
                    SDToastUtils.showShortToast(R.string.share_space_activity_delete_success); //删除成功
                    finish();
                } else {
                    SDToastUtils.showShortToast(R.string.share_space_activity_delete_fail); //删除失败
                }
            }
        });
    }


    private void initHeadView() {
        // The more icon is set up here, before any data arrives. onRight1 ignores taps until
        // mRichTextContent is loaded.
        mHeaderView.setHeaderTitleText(R.string.detail)
                .setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .initShowView(true, false, true, false)
                .setHeaderRight1Icon(R.drawable.nav_more)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        // The back icon behaves like the system back key.
                        onBackPressed();
                    }

                    @Override
                    public void onRight1() {
                        if (null == mRichTextContent) {
                            return;
                        }
                        showMoreDialog();
                    }

                    @Override
                    public void onRight2() {

                    }
                });
    }

    /**
     * Empty urls are ignored. The viewer gets a one-item list with the same url as its starting
     * image.
     */
    private void openImageActivity(String url) {
        if (SDTextUtil.isEmpty(url)) {
            return;
        }
        ArrayList list = new ArrayList<String>();
        list.add(url);
        ImageViewPagerActivity.startThisActivity(getActivity(), list, url);
    }

    /**
     * Nothing to register here, because the header and dialog listeners are set in initHeadView
     * and showMoreDialog.
     */
    @Override
    public void initListener() {

    }

    /**
     * Called through ImageClickableSpan when an image inside the rich text is tapped. Taps that
     * isFastDoubleClick flags are dropped, so a burst opens the viewer once.
     */
    @Override
    public void onClick(String url) {
        // 快速点击拦截
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }
        openImageActivity(url);
    }
}
