/*
 * Binds verification messages about friends, groups and enters into list rows and lets the user
 * accept pending ones. convert parses each item's business JSON and fills the time, content,
 * title, name and avatar. It also wires two clicks: the row opens a detail screen chosen by
 * bizTypeCode, and the agree button records the item in mAcceptingItems under its data index
 * before calling the matching ApplyPresenter accept method. When the presenter reports success
 * through onAcceptSuccess, the recorded item's JSON takes the returned event code and the list is
 * rebound so the row shows its result. Follow-up lookups or a CloseActivityEvent are then issued.
 */
package com.welrozo.im.module.biz.verify.detail;

import android.arch.lifecycle.LifecycleOwner;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.user.PublicInfoResponse;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.group.GetGroupInfoResponse;
import com.welrozo.im.module.biz.verify.detail.join.AddFriendActivity;
import com.welrozo.im.module.biz.verify.detail.join.ApplyContract;
import com.welrozo.im.module.biz.verify.detail.join.ApplyPresenter;
import com.welrozo.im.module.biz.verify.detail.join.JoinEnterActivity;
import com.welrozo.im.module.biz.verify.detail.join.JoinGroupActivity;
import com.welrozo.im.module.biz.verify.event.CloseActivityEvent;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSPublicInfoResponse;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageBiz;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.im.utils.TimeUtils;
import com.welrozo.session.UCSSession;
import com.welrozo.session.storage.db.util.mustache.MustacheUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyMsgDetailListAdapter extends BaseQuickAdapter<UCSMessageItem, BaseViewHolder> implements ApplyContract.ApplyView {

    /**
     * Label passed unchanged to every detail activity opened from a row click.
     */
    private String typeName;
    private ApplyContract.ApplyPresenter mApplyPresenter;
    /**
     * Messages whose accept call is in flight, keyed by data index (layout position minus header
     * count); onAcceptSuccess removes each entry when it consumes it.
     */
    private final SparseArray<UCSMessageItem> mAcceptingItems = new SparseArray<>();

    /**
     * The presenter is bound to the given lifecycle owner and reports back to this adapter as its
     * ApplyView.
     */
    VerifyMsgDetailListAdapter(LifecycleOwner lifecycleOwner, String name) {
        super(R.layout.biz_item_verify_msg_detail);
        this.typeName = name;
        mApplyPresenter = new ApplyPresenter(lifecycleOwner, this);
    }

    @Override
    protected void convert(BaseViewHolder helper, UCSMessageItem item) {
        // Non-business content returns before any reset or delete-click registration, so the
        // recycled row keeps whatever the previous binding set.
        if (!(item.getContent() instanceof UCSMessageBiz)) return;
        String bizJson = ((UCSMessageBiz) item.getContent()).getBizJson();
        try {
            JSONObject jsonObject = new JSONObject(bizJson);
            // Missing keys fall back to 0 or an empty string through optLong and optString, so a
            // message without eventCode matches no case in the switch below.
            long sendTime = jsonObject.optLong("sendTime");
            final String bizTypeCode = jsonObject.optString("bizTypeCode");
            String content = jsonObject.optString("content");
            final String eventCode = jsonObject.optString("eventCode");
            final String data = jsonObject.optString("data");

            // Rows are recycled, so views are reset first; without this a row bound earlier as a
            // pending request would keep its agree button or its old result text.
            helper.setGone(R.id.mAgreeButton, false);
            helper.setText(R.id.mResultTextView, "");
            helper.setText(R.id.mTitleTextView, "");
            helper.setText(R.id.mNameTextView, "");
            helper.setText(R.id.mTimeTextView, TimeUtils.parseDate(sendTime, 4));

            final TextView contentTv = helper.getView(R.id.mContentTextView);
            // Content text is chosen in three steps: the session's own rendering of the biz
            // message as plain text, else the content template filled from data and stripped of
            // HTML, else data's raw applicationContent.
            Spanned contentStr = Html.fromHtml(UCSSession.parseBiz((UCSMessageBiz) item.getContent()));
            String contentStr2 = contentStr.toString();
            if (!SDTextUtil.isEmpty(contentStr2)) {
                contentTv.setText(contentStr2);
            } else {
                String contentStr1 = Html.fromHtml(MustacheUtil.queryTemplate(data, content)).toString();
                if (SDTextUtil.isEmpty(contentStr1)) {
                    contentTv.setText(jsonObject.optJSONObject("data").optString("applicationContent"));
                } else {
                    contentTv.setText(Html.fromHtml(MustacheUtil.queryTemplate(data, content)).toString());
                }
            }

            // The lambda reads the content view's text at click time, so the detail screen
            // receives whichever text the steps above displayed.
            helper.getView(R.id.itemLinearLayout).setOnClickListener(v -> itemViewOnChick(bizTypeCode, eventCode, jsonObject,
                    item.getMsgid(), contentTv.getText().toString()));

            // Codes outside these three groups leave the agree button hidden and the result text
            // empty.
            switch (eventCode) {
                case "apply-friend":
                case "apply-group":
                case "invite-group":
                case "apply-enter":
                case "invite-enter":
                    // The agree button shows for the five pending request types, and the click
                    // switch below accepts each of them.
                    helper.setVisible(R.id.mAgreeButton, true);
                    helper.getView(R.id.mAgreeButton).setOnClickListener(v -> {
                        try {
                            // If data does not parse, the exception is caught below before the row
                            // is recorded, so nothing is accepted.
                            JSONObject dataObject = new JSONObject(jsonObject.optString("data"));
                            // Recorded before the call so onAcceptSuccess can find this exact
                            // message by index; a second tap on the same row overwrites the same
                            // key.
                            mAcceptingItems.put(helper.getLayoutPosition() - getHeaderLayoutCount(), item);
                            switch (eventCode) {
                                case "apply-friend"://请求添加好友
                                    String applyCode = dataObject.optString("applyCode");
                                    long userNumber = dataObject.optLong("userNumber");
                                    // The row index passed is the layout position minus headers,
                                    // which keys the row recorded above that onAcceptSuccess later
                                    // looks up. User and group numbers are narrowed from long to int
                                    // here.
                                    mApplyPresenter.accept(applyCode, (int) userNumber, 0,
                                            helper.getLayoutPosition() - getHeaderLayoutCount());
                                    break;
                                case "apply-group"://请求加入群组
                                    String applyCode1 = dataObject.optString("applyCode");
                                    long groupNumber = dataObject.optLong("groupNumber");
                                    userNumber = dataObject.optLong("userNumber");
                                    mApplyPresenter.acceptUserApplyGroup((int) userNumber, applyCode1, (int) groupNumber,
                                            helper.getLayoutPosition() - getHeaderLayoutCount());
                                    break;
                                case "invite-group"://邀请加入群组
                                    String invitationCode = dataObject.optString("invitationCode");
                                    groupNumber = dataObject.optLong("groupNumber");
                                    userNumber = dataObject.optLong("userNumber");
                                    mApplyPresenter.acceptGroupInviteUser(invitationCode, (int) groupNumber, (int) userNumber,
                                            helper.getLayoutPosition() - getHeaderLayoutCount());
                                    break;
                                case "invite-enter":
                                    invitationCode = dataObject.optString("invitationCode");
                                    long enterId = dataObject.optLong("enterId");
                                    userNumber = dataObject.optLong("userNumber");
                                    // Unlike the other cases, this one also passes the message id
                                    // and keeps the enter and user numbers as long.
                                    mApplyPresenter.acceptEnterInvite(invitationCode, item.getMsgid(), enterId, userNumber,
                                            helper.getLayoutPosition() - getHeaderLayoutCount());
                                    break;
                                case "apply-enter":
                                    applyCode = dataObject.optString("applyCode");
                                    enterId = dataObject.optLong("enterId");
                                    userNumber = dataObject.optLong("userNumber");
                                    mApplyPresenter.acceptUserJoin((int) userNumber, applyCode, (int) enterId,
                                            helper.getLayoutPosition() - getHeaderLayoutCount());
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                    break;
                case "apply-friend-accept-sync":
                case "apply-group-accept-sync":
                case "invite-group-accept-sync":
                case "apply-enter-accept-sync":
                case "invite-enter-accept-sync":
                    helper.setText(R.id.mResultTextView, mContext.getString(R.string.sysmsgadapter_displayresult_text2));
                    break;
                case "apply-friend-refuse-sync":
                case "apply-group-refuse-sync":
                case "invite-group-refuse-sync":
                case "apply-enter-refuse-sync":
                case "invite-enter-refuse-sync":
                    helper.setText(R.id.mResultTextView, mContext.getString(R.string.sysmsgadapter_displayresult_text3));
                    break;
            }
            // Title, name and avatar are set only when bizTypeCode is present; otherwise title and
            // name stay empty from the reset above.
            if (!SDTextUtil.isEmpty(bizTypeCode)) {
                setIconTitleName(bizTypeCode, jsonObject, helper);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Delete taps go to the adapter's item-child click listener; this line is reached even
        // when JSON parsing failed.
        helper.addOnClickListener(R.id.mTVDelete);

    }

    /**
     * Sets title, display name and avatar by business type, reading names from data. Group and
     * friend avatars load asynchronously into this holder's image view when the lookup answers,
     * enter uses a fixed icon, and version sets only the name, leaving the title empty.
     */
    private void setIconTitleName(String bizTypeCode, JSONObject jsonObject, BaseViewHolder helper) {
        try {
            JSONObject dataObject = new JSONObject(jsonObject.optString("data"));
            switch (bizTypeCode) {
                case "group":
                    helper.setText(R.id.mTitleTextView, mContext.getString(R.string.application_crash_handler_group_mesg));
                    final String groupName = dataObject.optString("groupName");
                    long groupNumber = dataObject.optLong("groupNumber");
                    helper.setText(R.id.mNameTextView, groupName);
                    // The group number is narrowed to int for the lookup; the avatar loads only on
                    // a successful response, with the group face as placeholder.
                    UCSContacts.getGroupInfo(null, (int) groupNumber, new IResultReceiver<GetGroupInfoResponse>() {
                        @Override
                        public void complete(GetGroupInfoResponse bean) {
                            if (bean.isSuccess()) {
                                GlideUtils.loadCircleImage(((ImageView) helper.getView(R.id.mIconImageView)),
                                        bean.getResult().getGroupInfo().getAvatar(), R.drawable.face_group);
                            }
                        }

                        @Override
                        public void onException(Throwable e) {
                            e.printStackTrace();
                        }

                    });
                    break;
                case "friend":
                    helper.setText(R.id.mTitleTextView, mContext.getString(R.string.application_crash_handler_friend_mesg));
                    String nickName = dataObject.optString("nickName");
                    long userNumber = dataObject.optLong("userNumber");
                    helper.setText(R.id.mNameTextView, nickName);
                    UCSAccount.getPublicInfo(null, (int) userNumber, new IResultReceiver<PublicInfoResponse>() {
                        @Override
                        public void complete(PublicInfoResponse bean) {
                            if (helper.itemView == null) return;
                            UCSPublicInfoResponse result = bean.getResult();
                            // The response code, the outer result and the inner user info must all
                            // be present before the avatar loads; any miss leaves the icon as it
                            // was.
                            if (CommonCode.COMMON_CODE_SUCCESS != bean.getCode() || result == null) return;
                            UCSUserPublicInfo userPublicInfo = result.getResult();
                            if (userPublicInfo == null) return;
                            GlideUtils.loadCircleImage(((ImageView) helper.getView(R.id.mIconImageView)),
                                    userPublicInfo.getAvatar(), R.drawable.face_male);
                        }

                        @Override
                        public void onException(Throwable e) {
                            e.printStackTrace();
                        }
                    });
                    break;
                case "enter":
                    helper.setText(R.id.mTitleTextView, mContext.getString(R.string.application_crash_handler_system_mesg));
                    String enterName = dataObject.optString("enterName");
                    helper.setText(R.id.mNameTextView, enterName);
                    GlideUtils.loadCircleImage(((ImageView) helper.getView(R.id.mIconImageView)), R.drawable.icon_contact_org);
                    break;
                case "version":
                    helper.setText(R.id.mNameTextView, "版本通知");
                    break;
                // Any other type gets the generic verify-message title with no name or avatar
                // change.
                default:
                    helper.setText(R.id.mTitleTextView, mContext.getString(R.string.fragment_searchuser_verify_msg));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the detail screen for the row's business type, passing message id, typeName, event
     * code, the displayed content and identifiers from data. Types other than friend, enter and
     * group open nothing, and missing keys arrive as empty strings or 0.
     */
    private void itemViewOnChick(String bizTypeCode, String eventCode, JSONObject jsonObject, String msgId, String content) {
        try {
            String data2 = jsonObject.optString("data");
            JSONObject data = new JSONObject(data2);
            switch (bizTypeCode) {
                case "friend":
                    String applyCode = data.optString("applyCode");
                    String nickName = data.optString("nickName");
                    String applicationContent = data.optString("applicationContent");
                    long uid = data.optLong("userNumber");
                    AddFriendActivity.startThisActivity(mContext, msgId, typeName, eventCode, content,
                            applicationContent, uid, nickName, applyCode);
                    break;
                case "enter":
                    long enterId = data.optLong("enterId");
                    String enterName = data.optString("enterName");
                    String applyCode1 = data.optString("applyCode");
                    String invitationCode = data.optString("invitationCode");
                    long userNumber = data.optLong("userNumber");
                    JoinEnterActivity.startThisActivity(mContext, typeName, msgId, eventCode, enterId, enterName, content,
                            userNumber, applyCode1, invitationCode);
                    break;
                case "group":
                    String applyCode2 = data.optString("applyCode");
                    String nickName2 = data.optString("nickName");
                    String applicationContent2 = data.optString("applicationContent");
                    long uid2 = data.optLong("userNumber");
                    long gid = data.optLong("groupNumber");
                    String groupName = data.optString("groupName");
                    String invitationCode2 = data.optString("invitationCode");
                    JoinGroupActivity.startThisActivity(mContext, msgId, typeName, eventCode, content,
                            applicationContent2, uid2, nickName2, applyCode2, gid, groupName, invitationCode2);
                    break;

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * item is the key recorded at click time for the accepted row; that row's own message is
     * updated, so a list that changed meanwhile has no other row marked.
     */
    @Override
    public void onAcceptSuccess(String eventCode, int item) {
        // The entry is removed even when it is null, so a repeated callback for the same key finds
        // nothing and returns.
        UCSMessageItem accepted = mAcceptingItems.get(item);
        mAcceptingItems.remove(item);
        if (accepted == null) return;
        try {
            // The cast holds because only rows that passed convert's UCSMessageBiz check are ever
            // recorded.
            JSONObject jsonObject = new JSONObject(((UCSMessageBiz) accepted.getContent()).getBizJson());
            // Writing back the returned code, for example apply-friend-accept-sync, makes the
            // rebound row hide its agree button and show the accepted result text.
            jsonObject.put("eventCode", eventCode);
            JSONObject dataObject = new JSONObject(jsonObject.optString("data"));
            long userNumber = dataObject.optLong("userNumber");
            long groupNumber = dataObject.optLong("groupNumber");
            ((UCSMessageBiz) accepted.getContent()).setBizJson(jsonObject.toString());
            // Rebinds every row, not just the accepted one, which is why the friend lookup below
            // is posted to run afterwards.
            notifyDataSetChanged();
            switch (eventCode) {
                case "apply-friend-accept-sync"://添加好友
                    // Asked after the refresh has rebound the rows: the row's own public-info
                    // request for this user would otherwise take over this one and get its answer.
                    getRecyclerView().post(() -> mApplyPresenter.getUserInfo(mContext, (int) userNumber));
                    break;
                case "invite-group-accept-sync"://邀请加入群
                    mApplyPresenter.getGroupInfo(mContext, (int) groupNumber);
                    break;
                case "invite-enter-accept-sync":
                    //邀请加入组织 成功不执行任何操作
                    return;
                default:
                    break;
            }

            // Reached for every code except invite-enter-accept-sync, which returns above without
            // closing anything.
            SDEventManager.post(new CloseActivityEvent());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * These view callbacks are left empty, so the progress dialogs, toasts and button hiding that
     * the presenter asks for do nothing in this adapter.
     */
    @Override
    public void showProDialog() {

    }

    @Override
    public void dismissProDialog() {

    }

    @Override
    public void showToastShort(int resId) {

    }

    @Override
    public void showToastLong(int resId) {

    }

    @Override
    public void hideButton() {

    }
}
