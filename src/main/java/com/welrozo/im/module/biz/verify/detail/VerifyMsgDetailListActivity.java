/*
 * Shows the verification and notification messages of one session in a RecyclerView. They are
 * queried through the presenter with the local-load flag set, up to 100 at a time. Each result is
 * sorted newest first, and its oldest timestamp becomes the cursor for the next query. An item is
 * appended only if no row already shown has the same msgid or, by isHistory's rules, stands for
 * the same request. The adapter and cursor are reset in onResume, and a session biz observer
 * triggers reloads until onStop. Row delete and the header's clear action remove messages through
 * UCSMessage and drop the verify-info record for the type code once nothing is left.
 */
package com.welrozo.im.module.biz.verify.detail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.dialog.CommonAlertDialog;
import com.welrozo.im.module.biz.verify.bean.SystemMessage;
import com.welrozo.im.module.biz.verify.event.CloseActivityEvent;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageBiz;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRecordResult;
import com.welrozo.msg.message.UCSMessage;
import com.welrozo.msg.message.bean.request.UCSQueryMsgRequestBean;
import com.welrozo.msg.message.bean.response.DeleteMessageByIdResponse;
import com.welrozo.msg.message.bean.response.DeleteMessageBySessionResponse;
import com.welrozo.session.UCSSession;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 消息详情窗口
 */
public class VerifyMsgDetailListActivity extends BaseActivity<VerifyMsgDetailListPresenter>
        implements VerifyMsgDetailListContract.VerifyMsgDetailListView {
    @BindView(R.id.mRVVerifyMsgDetail)
    RecyclerView mRVVerifyMsgDetail;

    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;
    private VerifyMsgDetailListAdapter mVerifyMsgDetailListAdapter;
    /**
     * Query cursor: -1 before any result, otherwise the smallest timestamp of the last non-empty
     * batch. It is reset to -1 in onResume and onStop.
     */
    private long timeStamp = -1;
    /**
     * Page size passed to setCount on every query.
     */
    private static final byte COUNT = 100;

    /**
     * Type code from the launching intent. It is used only to delete this type's verify-info
     * record when the list is cleared or its last row is deleted.
     */
    String mTypeCode;

    /**
     * Session whose messages are queried and, on clear, deleted. Both fields default to 0 if the
     * intent lacks them.
     */
    int sessionId;
    int sessionType;

    /**
     * The extra keys written here must match those read in initView. Note that imid is stored
     * under sessionId.
     */
    public static void startThisActivity(Context context, String typeCode, String typeName, int imid, int sessionType) {
        Intent intent = new Intent(context, VerifyMsgDetailListActivity.class);
        intent.putExtra("mTypeCode", typeCode);
        intent.putExtra("typeName", typeName);
        intent.putExtra("sessionId", imid);
        intent.putExtra("sessionType", sessionType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_msg_detail_list;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new VerifyMsgDetailListPresenter(this);
    }

    @Override
    public void addVerifyMessage(UCSMessageRecordResult result) {
        // A null result or an empty list leaves both the cursor and the rows untouched but still
        // installs the empty view.
        if (result != null) {
            List<UCSMessageItem> messages = result.getMessages();
            if (messages != null && messages.size() > 0) {
                // Example: timestamps 200, 500 and 300 sort to 500, 300, 200, so the cursor
                // becomes 200 and the newest of any related messages reaches the filter first.
                Collections.sort(messages, (item, t1) -> Long.compare(t1.getTimestamp(), item.getTimestamp()));   //按时间戳反向排序 从大到小
                timeStamp = messages.get(messages.size() - 1).getTimestamp();
                messageFilterAdd(messages);
            }
        }
        mVerifyMsgDetailListAdapter.setEmptyView(R.layout.layout_empty, mRVVerifyMsgDetail);

    }


    /**
     * Appends each item unless a row already present has the same msgid or isHistory matches the
     * new item against it. The adapter data is read again for every item, so items added earlier
     * in the same batch take part too. With two apply-friend messages from user 42 in one batch,
     * the newer one is added and the older one is dropped. One notifyDataSetChanged follows the
     * whole loop.
     */
    private void messageFilterAdd(List<UCSMessageItem> list) {
        for (int i = 0; i < list.size(); i++) {
            UCSMessageItem item = list.get(i);
            List<UCSMessageItem> data = mVerifyMsgDetailListAdapter.getData();
            if (data.size() >= 1) {
                int j = 0;
                for (; j < data.size(); j++) {
                    UCSMessageItem itemThis = data.get(j);
                    if (itemThis.getMsgid().equals(item.getMsgid())) {
                        break;
                    }
                    //数据库已删除的为好友和群移除的biz已添加
                    if (isHistory(item, itemThis)) {
                        break;
                    }
                }
                // j reaches data.size() only when the inner loop ran to the end without a break,
                // meaning nothing matched.
                if (j == data.size()) {
                    mVerifyMsgDetailListAdapter.addData(item);
                }
            } else {
                // With no rows yet there is nothing to compare against, so the item goes straight
                // in. This applies only to the first item of a batch loaded into an empty list.
                mVerifyMsgDetailListAdapter.addData(item);
            }
        }
        mVerifyMsgDetailListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        mTypeCode = getIntent().getStringExtra("mTypeCode");
        String typeName = getIntent().getStringExtra("typeName");
        sessionId = getIntent().getIntExtra("sessionId", 0);
        sessionType = getIntent().getIntExtra("sessionType", 0);
        String title = typeName;
        // TextUtils.isEmpty is true for both null and "", so a missing typeName also falls back to
        // the default title.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.biz_group_activity_verify_msg);
        }
        mHeaderView.setHeaderTitleText(title).setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg).
                initShowView(true, false, true, false).
                setHeaderRightText(R.string.empty).
                setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        onBackPressed();
                    }

                    @Override
                    public void onRight1() {
                        // The session delete runs only after the dialog's confirm action. On
                        // success, the type's verify-info record is removed before the screen
                        // finishes.
                        new CommonAlertDialog(getActivity(), getString(R.string.tv_clean_str), () ->
                                UCSMessage.deleteMessageBySession(getActivity(), sessionId, sessionType, new IResultReceiver<DeleteMessageBySessionResponse>() {
                                    @Override
                                    public void complete(DeleteMessageBySessionResponse response) {
                                        if (response.isSuccess()) {
                                            SDToastUtils.showShortToast(R.string.delete_success);
                                            UCSSession.getVerifyInfoDao().deleteByBizType(mTypeCode);
                                            VerifyMsgDetailListActivity.this.finish();
                                        } else {
                                            SDToastUtils.showShortToast(R.string.userinfo_doing_failed);
                                        }
                                    }

                                    @Override
                                    public void onException(Throwable throwable) {
                                        throwable.printStackTrace();
                                        SDToastUtils.showShortToast(R.string.userinfo_doing_failed);
                                    }
                                })).show();
                    }

                    @Override
                    public void onRight2() {
                    }
                });
        mVerifyMsgDetailListAdapter = new VerifyMsgDetailListAdapter(this, typeName);

        // Only the row's mTVDelete child starts a deletion; other child clicks are ignored.
        mVerifyMsgDetailListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.mTVDelete) {
                // The item is captured before the asynchronous delete so the callback can find it
                // again with indexOf. requireNonNull throws if the position no longer maps to an
                // item.
                final UCSMessageItem deleted = Objects.requireNonNull((UCSMessageItem) adapter.getItem(position));
                UCSMessage.deleteMessageById(getActivity(), deleted.getMsgid(), new IResultReceiver<DeleteMessageByIdResponse>() {
                    @Override
                    public void complete(DeleteMessageByIdResponse response) {
                        if (response.isSuccess()) {
                            // The count is read before the row is removed, so 1 means this row is
                            // the only one shown.
                            if (adapter.getItemCount() == 1) {
                                //当前adapter最后一条。删除消息列表的biz展示信息
                                UCSSession.getVerifyInfoDao().deleteByBizType(mTypeCode);
                            }
                            // The row is looked up again, since the list may have changed
                            // before this callback runs.
                            int index = adapter.getData().indexOf(deleted);
                            if (index >= 0) {
                                adapter.remove(index);
                            }
                            SDToastUtils.showShortToast(R.string.delete_success);
                        } else {
                            SDToastUtils.showShortToast(R.string.userinfo_doing_failed);
                        }
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        throwable.printStackTrace();
                        SDToastUtils.showShortToast(R.string.userinfo_doing_failed);
                    }
                });
            }
        });
        mRVVerifyMsgDetail.setLayoutManager(new LinearLayoutManager(this));
        mRVVerifyMsgDetail.setAdapter(mVerifyMsgDetailListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the adapter before reloading keeps the msgid de-duplication from comparing
        // against entries that are already stale; the cursor goes back to the newest with it.
        timeStamp = -1;
        mVerifyMsgDetailListAdapter.setNewData(null);
        loadData();
        // The observer is keyed by this class's simple name, which onStop uses to unregister. The
        // reload runs on the UI thread and continues from the current cursor rather than resetting
        // it.
        UCSSession.getSessionObservable().registerBizObserver(VerifyMsgDetailListActivity.class.getSimpleName(), () -> runOnUiThread(this::loadData));
    }

    /**
     * Builds a query from the session and the current cursor and hands it to the presenter. The
     * cursor is not advanced here, only when a non-empty result reaches addVerifyMessage.
     */
    private void loadData() {
        UCSQueryMsgRequestBean mUcsQueryMsgRequestBean = new UCSQueryMsgRequestBean();
        mUcsQueryMsgRequestBean.setSessionId(sessionId);
        mUcsQueryMsgRequestBean.setSessionType(sessionType);
        mUcsQueryMsgRequestBean.setCount(COUNT);
        // The value is -1 on the first load after onResume; later calls pass the oldest timestamp
        // seen so far.
        mUcsQueryMsgRequestBean.setTimestamp(timeStamp);
        mUcsQueryMsgRequestBean.setFront(true);
        mUcsQueryMsgRequestBean.setIncludeTimestamp(false);
        mUcsQueryMsgRequestBean.setDesc(true);
        mUcsQueryMsgRequestBean.setLocalLoad(true);
        mPresenter.getMessageRecord(mUcsQueryMsgRequestBean);
    }

    @Override
    public void initListener() {
        // Registered here and unregistered in onDestroy, so a CloseActivityEvent finishes the
        // screen even while it is stopped.
        SDEventManager.register(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Uses the same key as the registration in onResume. The cursor reset after it pairs with
        // the one in onResume.
        UCSSession.getSessionObservable().unRegisterBizObserver(VerifyMsgDetailListActivity.class.getSimpleName());
        timeStamp = -1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDEventManager.unregister(this);
    }

    /**
     * Decides whether messageItem, the incoming message, stands for the same request as item, a
     * row already in the list. Both must carry UCSMessageBiz content and equal bizTypeCode values.
     * The incoming eventCode then picks which data fields must match and, for the group and
     * enterprise families, which existing eventCodes qualify. The result is always a non-null
     * literal.
     */
    private Boolean isHistory(UCSMessageItem messageItem, UCSMessageItem item) {
        if (messageItem.getContent() instanceof UCSMessageBiz && item.getContent() instanceof UCSMessageBiz) {
            //history标识已删除 item为列表中已经存在的。
            String bizJson = ((UCSMessageBiz) messageItem.getContent()).getBizJson();//获取biz的实体类（历史）
            String thisBizJson = ((UCSMessageBiz) item.getContent()).getBizJson();//获取biz实体类（现有的）
            try {
                JSONObject resultJsonObject = new JSONObject(bizJson);
                JSONObject thisResultJsonObject = new JSONObject(thisBizJson);
                String bizTypeCode = resultJsonObject.optString("bizTypeCode");
                String bizTypeCodeThis = thisResultJsonObject.optString("bizTypeCode");
                String eventCode = resultJsonObject.optString("eventCode");
                String eventCodeThis = thisResultJsonObject.optString("eventCode");
                String businessId = resultJsonObject.optString("businessId");
                String businessIdThis = thisResultJsonObject.optString("businessId");
                if (!bizTypeCode.equals(bizTypeCodeThis)) {
                    return false;
                }
                // data is read as a string and parsed again, so it must hold JSON object text.
                // optString yields "" when data is absent, which fails to parse, is caught below,
                // and gives false.
                JSONObject fromData = new JSONObject(resultJsonObject.optString("data"));
                JSONObject fromDataThis = new JSONObject(thisResultJsonObject.optString("data"));

                // Friend applications match on userNumber alone, whatever the existing row's event
                // code. optLong reads a missing number as 0, so two items that both lack
                // userNumber also match.
                if (eventCode.equals(SystemMessage.EventCode.FriendEventCode.APPLY_FRIEND)) {
                    long userNumber = fromData.optLong("userNumber");
                    long userNumberThis = fromDataThis.optLong("userNumber");//已经存在列表中的
                    if (userNumber == userNumberThis) {
                        return true;
                    }
                } else if (eventCode.equals(SystemMessage.EventCode.GroupEventCode.APPLY_GROUP)) {
                    // Example: an incoming apply-group with userNumber 7 and groupNumber 9 is
                    // hidden by an existing apply-group-accept row holding 7 and 9, but not by one
                    // holding 7 and 10.
                    if (eventCodeThis.equals(SystemMessage.EventCode.GroupEventCode.APPLY_GROUP) || eventCodeThis.equals(SystemMessage.EventCode.GroupEventCode.APPLY_GROUP_ACCEPT)
                            || eventCodeThis.equals(SystemMessage.EventCode.GroupEventCode.APPLY_GROUP_ACCEPT_SYNC) || eventCodeThis.equals(SystemMessage.EventCode.GroupEventCode.APPLY_GROUP_REFUSE)
                            || eventCodeThis.equals(SystemMessage.EventCode.GroupEventCode.APPLY_GROUP_REFUSE_SYNC)) {
                        long userNumber = fromData.optLong("userNumber");
                        long groupNumber = fromData.optLong("groupNumber");
                        long userNumberThis = fromDataThis.optLong("userNumber");//已经存在列表中的
                        long groupNumberThis = fromDataThis.optLong("groupNumber");//已经存在列表中的
                        if (userNumber == userNumberThis && groupNumber == groupNumberThis) {
                            return true;
                        }
                    }
                } else if (eventCode.equals(SystemMessage.EventCode.GroupEventCode.INVITE_GROUP)) {
                    if (eventCodeThis.equals(SystemMessage.EventCode.GroupEventCode.INVITE_GROUP) || eventCodeThis.equals(SystemMessage.EventCode.GroupEventCode.INVITE_GROUP_ACCEPT)
                            || eventCodeThis.equals(SystemMessage.EventCode.GroupEventCode.INVITE_GROUP_ACCEPT_SYNC) || eventCodeThis.equals(SystemMessage.EventCode.GroupEventCode.INVITE_GROUP_REFUSE)
                            || eventCodeThis.equals(SystemMessage.EventCode.GroupEventCode.INVITE_GROUP_REFUSE_SYNC)) {
                        // Invitations match on groupNumber only, so one existing invite-family row
                        // for a group hides an incoming invitation to that group whoever sent it.
                        long groupNumber = fromData.optLong("groupNumber");
                        long groupNumberThis = fromDataThis.optLong("groupNumber");//已经存在列表中的
                        if (groupNumber == groupNumberThis) {
                            return true;
                        }
                    }
                } else if (eventCode.equals(SystemMessage.EventCode.EnterEventCode.APPLY_ENTER)) {
                    if (eventCodeThis.equals(SystemMessage.EventCode.EnterEventCode.APPLY_ENTER) || eventCodeThis.equals(SystemMessage.EventCode.EnterEventCode.APPLY_ENTER_ACCEPT)
                            || eventCodeThis.equals(SystemMessage.EventCode.EnterEventCode.APPLY_ENTER_ACCEPT_SYNC) || eventCodeThis.equals(SystemMessage.EventCode.EnterEventCode.APPLY_ENTER_REFUSE)
                            || eventCodeThis.equals(SystemMessage.EventCode.EnterEventCode.APPLY_ENTER_REFUSE_SYNC)) {
                        long userNumber = fromData.optLong("userNumber");
                        long enterId = fromData.optLong("enterId");
                        // deptId is compared as a string. optString gives "" when it is absent, so
                        // two rows without it count as the same department.
                        String deptId = fromData.optString("deptId");
                        long userNumberThis = fromDataThis.optLong("userNumber");//已经存在列表中的
                        long enterIdThis = fromDataThis.optLong("enterId");//已经存在列表中的
                        String deptIdThis = fromDataThis.optString("deptId");//已经存在列表中的
                        if (userNumber == userNumberThis && enterId == enterIdThis && deptId.equals(deptIdThis)) {
                            return true;
                        }
                    }
                } else if (eventCode.equals(SystemMessage.EventCode.EnterEventCode.INVITE_ENTER)) {
                    if (eventCodeThis.equals(SystemMessage.EventCode.EnterEventCode.INVITE_ENTER) || eventCodeThis.equals(SystemMessage.EventCode.EnterEventCode.INVITE_ENTER_ACCEPT)
                            || eventCodeThis.equals(SystemMessage.EventCode.EnterEventCode.INVITE_ENTER_ACCEPT_SYNC) || eventCodeThis.equals(SystemMessage.EventCode.EnterEventCode.INVITE_ENTER_REFUSE)
                            || eventCodeThis.equals(SystemMessage.EventCode.EnterEventCode.INVITE_ENTER_REFUSE_SYNC)) {
                        long enterId = fromData.optLong("enterId");
                        String deptId = fromData.optString("deptId");
                        long enterIdThis = fromDataThis.optLong("enterId");//已经存在列表中的
                        String deptIdThis = fromDataThis.optString("deptId");//已经存在列表中的
                        if (enterId == enterIdThis && deptId.equals(deptIdThis)) {
                            return true;
                        }
                    }
                } else {
                    // Every other event code falls back to businessId. An empty incoming
                    // businessId never matches, even when the existing one is empty too.
                    if (!TextUtils.isEmpty(businessId)) {
                        if (businessId.equals(businessIdThis)) {//业务ID相等
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Delivered on the main thread for as long as the screen is registered, from initListener
     * until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseActivityEvent event) {
        finish();
    }
}
