/*
 * Renders a list of business notification messages, choosing one of four row layouts from the
 * templateCode field in each message's biz JSON and filling the row from that JSON parsed with
 * Gson. getItemViewType picks the layout. convert then calls the matching bind method and places
 * the new-message divider using newCount and hasShowTipLayout. Each bind method creates new nested
 * list adapters for forms, rich text, detail links or sub-articles, and sets or clears the row's
 * click listener so a recycled row keeps nothing from its last message. In single-content rows,
 * clicking a detail link or the row sets hasSetReadStatus and writes the message back into its biz
 * JSON, so later binds, which parse that JSON again, see the change.
 */
package com.welrozo.im.module.biz.notify.detail.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.brameto.activity.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.brameto.base.utils.SDEmptyUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.biz.notify.bean.BizMessageItem;
import com.welrozo.im.module.biz.notify.bean.MultiContent;
import com.welrozo.im.module.biz.notify.bean.MultiContentMessage;
import com.welrozo.im.module.biz.notify.bean.SingleContentDetailLink;
import com.welrozo.im.module.biz.notify.bean.SingleContentForm;
import com.welrozo.im.module.biz.notify.bean.SingleContentMessage;
import com.welrozo.im.module.biz.notify.bean.SingleContentRich;
import com.welrozo.im.module.biz.notify.detail.BizNotifyMsgDetailListPresenter;
import com.welrozo.im.module.biz.notify.widget.NoScrollListView;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageBiz;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.utils.TimeUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 消息列表
 */
public class BizMsgDetailListAdapter extends BaseMultiItemQuickAdapter<BizMessageItem, BaseViewHolder> {

    /**
     * View type keys registered in the constructor and returned by getItemViewType; each maps to
     * exactly one layout. TYPE_UNKNOWN is the fallback for a missing, empty, unrecognized or
     * unparsable template code.
     */
    public static final int TYPE_SINGLE_CONTENT = 0;
    public static final int TYPE_MULTI_CONTENT = 1;
    public static final int TYPE_BILL = 2;
    public static final int TYPE_UNKNOWN = 3;

    /**
     * How many rows, counting from position 0, are treated as new. With 0 there is no divider and
     * no detail link is forced unread.
     */
    private int newCount = 0; // 未读消息条数
    /**
     * Set the first time the divider is shown and never cleared in this class, so at most one bind
     * per adapter instance shows the divider.
     */
    private boolean hasShowTipLayout = false; // 是否已经显示了未读消息的布局

    /**
     * @param newCount 未读消息的条数
     */
    public BizMsgDetailListAdapter(List<BizMessageItem> data, int newCount) {
        super(data);
        this.newCount = newCount;
        // Registers one layout per view type; BaseMultiItemQuickAdapter inflates whichever layout
        // matches the value getItemViewType returns for a position.
        addItemType(TYPE_SINGLE_CONTENT, R.layout.biz_item_notify_msg_detail_single_content);
        addItemType(TYPE_MULTI_CONTENT, R.layout.biz_item_notify_msg_detail_multi_content);
        addItemType(TYPE_BILL, R.layout.biz_item_notify_msg_detail_bill);
        addItemType(TYPE_UNKNOWN, R.layout.biz_item_notify_msg_detail_unknown);
    }

    public void setNewCount(int newCount) {
        // Changes only the count. It neither resets hasShowTipLayout nor redraws rows, so rows
        // already on screen keep the divider and read state they were bound with until they are
        // bound again.
        this.newCount = newCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, BizMessageItem item) {
        // The view type was derived from this same item's JSON. Each bind method parses that JSON
        // again into its own model class. TYPE_UNKNOWN binds no content at all.
        switch (helper.getItemViewType()) {
            case TYPE_SINGLE_CONTENT://纯文本单图文，图文单图文
                bindViewSingContent(item.getUcsMessageItem(), helper);
                break;
            case TYPE_MULTI_CONTENT://图文多图文
                bindViewMultiContent(item.getUcsMessageItem(), helper);
                break;
            case TYPE_BILL://纯文本账单
                bindViewBill(item.getUcsMessageItem(), helper);
                break;
            case TYPE_UNKNOWN://未知类型
                break;
        }

        //用于标识新消息的截止位置，如果有新消息，且未显示分割布局，则显示
        if (newCount != 0 && newCount == (helper.getLayoutPosition() + 1) && !hasShowTipLayout) {
            // The divider marks the last new row. With newCount 3 it shows at layout position 2,
            // because 2 + 1 == 3. After that the flag stops every later bind from showing it.
            helper.setVisible(R.id.mLastNewMessageTipLinearLayout, true);
            hasShowTipLayout = true;
        } else {
            // Every other bind hides the divider, which also removes it from a recycled view that
            // showed it earlier.
            helper.setGone(R.id.mLastNewMessageTipLinearLayout, false);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 根据不同类型，选择不同的layout
        BizMessageItem item = getItem(position);
        // Requires every item's content to be a UCSMessageBiz. This cast sits outside the try, so
        // other content throws instead of falling back to TYPE_UNKNOWN.
        UCSMessageBiz bizInfo = (UCSMessageBiz) item.getUcsMessageItem().getContent();

        String json = bizInfo.getBizJson();
        try {
            // Any exception from parsing here is caught below, so a malformed JSON string yields
            // TYPE_UNKNOWN instead of failing the bind.
            JSONObject jsonObj = new JSONObject(json);
            // optString returns an empty string when the key is absent, and the emptiness check
            // then lets control reach the TYPE_UNKNOWN return at the end.
            String templateCode = jsonObj.optString("templateCode"); // 模版code
            if (!SDTextUtil.isEmpty(templateCode)) {//single_text_general 单图文；multi_graph_general 多图文；pure_text_bill 账单
                if ("single_text_general".equals(templateCode)) { // 单图文
                    return TYPE_SINGLE_CONTENT;
                } else if ("multi_graph_general".equals(templateCode)) { // 多图文
                    return TYPE_MULTI_CONTENT;
                } else if ("pure_text_bill".equals(templateCode)) { // 纯文本账单
                    return TYPE_BILL;
                } else { // 未知
                    return TYPE_UNKNOWN;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return TYPE_UNKNOWN;
    }

    // 绑定单图文内容
    private void bindViewSingContent(final UCSMessageItem ucsMessageItem, BaseViewHolder helper) {
        // Read-state changes later replace this content's JSON string, so the next parse of this
        // same object reflects them.
        final UCSMessageBiz bizInfo = (UCSMessageBiz) ucsMessageItem.getContent();
        String json = bizInfo.getBizJson();

        // A new model is parsed on every bind, so read flags on the detail links come from the
        // JSON as it was last stored, never from objects made by an earlier bind.
        final SingleContentMessage singleContentMsg = new Gson().fromJson(json, SingleContentMessage.class);
        // 正文
        helper.setText(R.id.mTimeTextView, TimeUtils.parseDate(singleContentMsg.getSendTime(), 4));
        helper.setText(R.id.mDateTimeTextView, TimeUtils.parseStandartDate(singleContentMsg.getSendTime()));
        helper.setText(R.id.mTitleTextView, singleContentMsg.getSubject());
        helper.setText(R.id.mEnterNameTextView, singleContentMsg.getEnterName());
        helper.setText(R.id.mSummaryTextView, singleContentMsg.getSummary());

        // 配图
        String imageUrl = singleContentMsg.getImageUrl();
        // The else branch clears the bitmap before hiding the view, so a recycled row cannot keep
        // showing the previous message's image.
        if (!SDTextUtil.isEmpty(imageUrl)) {
            helper.setVisible(R.id.mImageView, true);
            Glide.with(mContext).load(imageUrl).into((ImageView) helper.getView(R.id.mImageView));
        } else {
            ((ImageView) helper.getView(R.id.mImageView)).setImageBitmap(null);
            helper.setGone(R.id.mImageView, false);
        }

        // 子列表
        List<SingleContentForm> forms = singleContentMsg.getForm();
        // A new adapter is attached on every bind before its data is set, so nothing from the
        // adapter a recycled row held before carries over.
        final BizMsgDetailListSingleContentFormAdapter formAdapter = new BizMsgDetailListSingleContentFormAdapter(mContext);
        ((NoScrollListView) helper.getView(R.id.mFormListView)).setAdapter(formAdapter);
        if (forms != null && forms.size() > 0) {
            helper.setVisible(R.id.mFormListView, true);
            formAdapter.setList(forms);
        } else {
            formAdapter.setList(null);
            helper.setGone(R.id.mFormListView, false);
        }
        // 将listView设为不可点击状态
        helper.getView(R.id.mFormListView).setPressed(false);
        helper.getView(R.id.mFormListView).setEnabled(false);
        helper.getView(R.id.mFormListView).setClickable(false);

        // 富文本
        List<SingleContentRich> richs = singleContentMsg.getRich();
        // Same pattern as the form list. An empty or null rich list gives an adapter with no rows
        // and a hidden view.
        final BizMsgDetailListSingleContentRichAdapter richAdapter = new BizMsgDetailListSingleContentRichAdapter(mContext);
        ((NoScrollListView) helper.getView(R.id.mRichListView)).setAdapter(richAdapter);
        if (richs != null && richs.size() > 0) {
            helper.setVisible(R.id.mRichListView, true);
            richAdapter.setList(richs);
        } else {
            richAdapter.setList(null);
            helper.setGone(R.id.mRichListView, false);
        }
        // 将listView设为不可点击状态
        helper.getView(R.id.mRichListView).setPressed(false);
        helper.getView(R.id.mRichListView).setEnabled(false);
        helper.getView(R.id.mRichListView).setClickable(false);

        int feedbackFlag = singleContentMsg.getFeedbackFlag(); // 1 （需要）回执
        int attachNum = singleContentMsg.getAttachNum(); // 附件数
        // All three are hidden first because the view may be recycled; the checks below show only
        // what this message needs. For example, feedbackFlag 1 with attachNum 0 shows the
        // container and the feedback text but not the attachment row.
        helper.setGone(R.id.mAttachAndFeedBackLinearLayout, false);
        helper.setGone(R.id.mAttachLinearLayout, false);
        helper.setGone(R.id.mFeedBackTextView, false);

        // Both checks can show the shared container; it stays hidden only when no feedback is
        // needed and there are no attachments.
        if (feedbackFlag == 1) {
            helper.setVisible(R.id.mAttachAndFeedBackLinearLayout, true);
            helper.setVisible(R.id.mFeedBackTextView, true);
        }
        if (attachNum > 0) {
            helper.setVisible(R.id.mAttachAndFeedBackLinearLayout, true);
            helper.setVisible(R.id.mAttachLinearLayout, true);
            // Counts above 99 are capped in the label: 150 gives "99+个附件" and 5 gives "5个附件".
            if (attachNum > 99) {
                helper.setText(R.id.mAttachTextView, "99+" + "个附件");
            } else {
                helper.setText(R.id.mAttachTextView, attachNum + "个附件");
            }
        }

        // 详情链接列表
        final List<SingleContentDetailLink> detailLinks = singleContentMsg.getDetailLink(); // 详情链接列表
        final BizMsgDetailListSingleContentDetailLinkAdapter linkAdapter = new BizMsgDetailListSingleContentDetailLinkAdapter(mContext);
        ((NoScrollListView) helper.getView(R.id.mDetailLinkListView)).setAdapter(linkAdapter);
        if (detailLinks != null && detailLinks.size() > 0) {
            helper.getView(R.id.mDetailLinkListView).setVisibility(View.VISIBLE);
            // Until the message is marked read, links in rows inside the new range are forced
            // unread. With newCount 3, rows 0 to 2 pass 3 > position, while row 3 keeps whatever
            // read flags its JSON holds. The position test does not depend on i, so it gives the
            // same answer for every link.
            if (!singleContentMsg.isHasSetReadStatus()) {
                for (int i = 0; i < detailLinks.size(); i++) {
                    if (newCount > helper.getLayoutPosition()) {
                        detailLinks.get(i).setRead(false);
                    }
                }
            }
            linkAdapter.setList(detailLinks);
            // The link adapter calls this after marking the clicked link read. Setting
            // hasSetReadStatus and storing the serialized message back in the biz content makes
            // the next bind, which parses that JSON, skip the forced-unread loop above.
            linkAdapter.setOnClickSetHasRead(new BizMsgDetailListSingleContentDetailLinkAdapter.OnClickSetHasRead() {
                @Override
                public void setHasRead() {
                    // 将该条消息标记为已读
                    singleContentMsg.setHasSetReadStatus(true);
                    String jsonStr = new Gson().toJson(singleContentMsg);
                    UCSMessageBiz bizInfo = (UCSMessageBiz) ucsMessageItem.getContent();
                    bizInfo.setBizJson(jsonStr);
                    ucsMessageItem.setContent(bizInfo);
                }
            });
        } else {
            linkAdapter.setList(null);
            helper.getView(R.id.mDetailLinkListView).setVisibility(View.GONE);
        }

        // Row click follows three cases. With no point link but some detail links, the row opens
        // the first link. With neither, the row gets no listener. With a point link, the row opens
        // it directly.
        String mobilePointLink = singleContentMsg.getMobilePointLink(); // 点击链接
        if (SDTextUtil.isEmpty(mobilePointLink)) {
            if (detailLinks != null && detailLinks.size() > 0) {
                helper.getView(R.id.itemLinearLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Marks all the links and then the message read before opening the page, so
                        // the JSON keeps the links read and the red dots stay cleared on a redraw.
                        if (!SDEmptyUtils.isEmpty(linkAdapter.getList())) {
                            // 所有链接设为已读
                            for (int i = 0; i < linkAdapter.getList().size(); i++) {
                                linkAdapter.getList().get(i).setRead(true);
                            }
                            // Redraws the nested rows at once so their red dots disappear before
                            // the web page opens.
                            linkAdapter.notifyDataSetChanged();

                            // 将该条消息标记为已读
                            singleContentMsg.setHasSetReadStatus(true);
                            String jsonStr = new Gson().toJson(singleContentMsg);
                            UCSMessageBiz bizInfo = (UCSMessageBiz) ucsMessageItem.getContent();
                            bizInfo.setBizJson(jsonStr);
                            ucsMessageItem.setContent(bizInfo);
                        }
                        // detailLinks was non-empty when this listener was attached, so index 0
                        // exists; its URL is opened even when the adapter list is empty.
                        BizNotifyMsgDetailListPresenter.goToDetailWebView(mContext, detailLinks.get(0).getMobileLinkUrl());
                    }
                });
            } else {
                // Clears any listener a recycled row may still hold from an earlier message.
                helper.getView(R.id.itemLinearLayout).setOnClickListener(null);
            }
        } else {
            // The lambda captures this message's point link, so each bind replaces the listener
            // with one for the current row.
            helper.getView(R.id.itemLinearLayout).setOnClickListener(view -> BizNotifyMsgDetailListPresenter.goToDetailWebView(mContext, mobilePointLink));
        }
    }

    // 绑定图文多文内容
    private void bindViewMultiContent(UCSMessageItem ucsMessageItem, BaseViewHolder helper) {
        final UCSMessageBiz bizInfo = (UCSMessageBiz) ucsMessageItem.getContent();
        String json = bizInfo.getBizJson();

        // Same flow as the single-content bind, reduced to time, title, image, the sub-article
        // list and the point link. The sub-article rows handle their own clicks.
        final MultiContentMessage multiContentMsg = new Gson().fromJson(json, MultiContentMessage.class);
        // 消息正文
        helper.setText(R.id.mTimeTextView, TimeUtils.parseDate(multiContentMsg.getSendTime(), 4));
        helper.setText(R.id.mTitleTextView, multiContentMsg.getSubject());
        // 配图
        String imageUrl = multiContentMsg.getImageUrl();
        // Clearing the bitmap before hiding stops a recycled row from showing the last message's
        // image.
        if (!SDTextUtil.isEmpty(imageUrl)) {
            helper.getView(R.id.mImageView).setVisibility(View.VISIBLE);
            Glide.with(mContext).load(imageUrl).into((ImageView) helper.getView(R.id.mImageView));
        } else {
            ((ImageView) helper.getView(R.id.mImageView)).setImageBitmap(null);
            helper.getView(R.id.mImageView).setVisibility(View.GONE);
        }

        // 子列表
        List<MultiContent> multiContents = multiContentMsg.getMultiContent();
        final BizMsgDetailListMultiContentAdapter adapter = new BizMsgDetailListMultiContentAdapter(mContext);
        ((NoScrollListView) helper.getView(R.id.noScrollListView)).setAdapter(adapter);
        // An empty or null sub-article list leaves the adapter with no rows and hides the nested
        // list.
        if (multiContents != null && multiContents.size() > 0) {
            helper.getView(R.id.noScrollListView).setVisibility(View.VISIBLE);
            adapter.setList(multiContents);
        } else {
            adapter.setList(null);
            helper.getView(R.id.noScrollListView).setVisibility(View.GONE);
        }

        String mobilePointLink = multiContentMsg.getMobilePointLink(); // 点击链接
        if (SDTextUtil.isEmpty(mobilePointLink)) {
            // A null listener keeps a recycled row from opening the previous message's link.
            helper.getView(R.id.itemLinearLayout).setOnClickListener(null);
        } else {
            helper.getView(R.id.itemLinearLayout).setOnClickListener(view -> BizNotifyMsgDetailListPresenter.goToDetailWebView(mContext, mobilePointLink));
        }
    }

    // 绑定纯文本账单内容
    private void bindViewBill(UCSMessageItem ucsMessageItem, BaseViewHolder helper) {
        final UCSMessageBiz bizInfo = (UCSMessageBiz) ucsMessageItem.getContent();
        String json = bizInfo.getBizJson();

        // Bill rows reuse the single-content model but fill only time, title, forms, rich text,
        // detail links and the point link; image, summary, attachment and feedback views are not
        // touched.
        final SingleContentMessage billMessage = new Gson().fromJson(json, SingleContentMessage.class);
        // 消息正文
        helper.setText(R.id.mTimeTextView, TimeUtils.parseDate(billMessage.getSendTime(), 4));
        helper.setText(R.id.mTitleTextView, billMessage.getSubject());

        // 子列表
        List<SingleContentForm> forms = billMessage.getForm();
        final BizMsgDetailListSingleContentFormAdapter formAdapter = new BizMsgDetailListSingleContentFormAdapter(mContext);
        ((NoScrollListView) helper.getView(R.id.mFormListView)).setAdapter(formAdapter);
        if (forms != null && forms.size() > 0) {
            helper.getView(R.id.mFormListView).setVisibility(View.VISIBLE);
            formAdapter.setList(forms);
        } else {
            formAdapter.setList(null);
            helper.getView(R.id.mFormListView).setVisibility(View.GONE);
        }
        // 将listView设为不可点击状态
        helper.getView(R.id.mFormListView).setPressed(false);
        // As in the single-content bind, the nested form list is made unresponsive to touches on
        // every bind.
        helper.getView(R.id.mFormListView).setEnabled(false);
        helper.getView(R.id.mFormListView).setClickable(false);

        // 富文本
        List<SingleContentRich> richs = billMessage.getRich();
        final BizMsgDetailListSingleContentRichAdapter richAdapter = new BizMsgDetailListSingleContentRichAdapter(mContext);
        ((NoScrollListView) helper.getView(R.id.mRichListView)).setAdapter(richAdapter);
        if (richs != null && richs.size() > 0) {
            helper.getView(R.id.mRichListView).setVisibility(View.VISIBLE);
            richAdapter.setList(richs);
        } else {
            richAdapter.setList(null);
            helper.getView(R.id.mRichListView).setVisibility(View.GONE);
        }
        // 将listView设为不可点击状态
        helper.getView(R.id.mRichListView).setPressed(false);
        helper.getView(R.id.mRichListView).setEnabled(false);
        helper.getView(R.id.mRichListView).setClickable(false);

        // 详情链接列表
        final List<SingleContentDetailLink> detailLinks = billMessage.getDetailLink(); // 详情链接列表
        // No OnClickSetHasRead is registered and no links are forced unread here. A link click
        // changes only the flag on this parsed object, and nothing is written back to the biz
        // JSON.
        final BizMsgDetailListSingleContentDetailLinkAdapter linkAdapter = new BizMsgDetailListSingleContentDetailLinkAdapter(mContext);
        ((NoScrollListView) helper.getView(R.id.mDetailLinkListView)).setAdapter(linkAdapter);
        if (detailLinks != null && detailLinks.size() > 0) {
            helper.getView(R.id.mDetailLinkListView).setVisibility(View.VISIBLE);
            linkAdapter.setList(detailLinks);
        } else {
            linkAdapter.setList(null);
            helper.getView(R.id.mDetailLinkListView).setVisibility(View.GONE);
        }
        String mobilePointLink = billMessage.getMobilePointLink(); // 点击链接
        // The row opens the point link only when one is present; otherwise it has no listener,
        // even when detail links exist.
        if (SDTextUtil.isEmpty(mobilePointLink)) {
            helper.getView(R.id.itemLinearLayout).setOnClickListener(null);
        } else {
            helper.getView(R.id.itemLinearLayout).setOnClickListener(view -> BizNotifyMsgDetailListPresenter.goToDetailWebView(mContext, mobilePointLink));
        }
    }
}
