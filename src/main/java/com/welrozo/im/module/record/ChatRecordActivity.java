/*
 * Shows one chat record: it reads a message id and a title from the launching intent, fetches that
 * message, and lists it in a RecyclerView under a header. If the message is a forwarded bundle,
 * the messages inside it are listed instead. initData starts the fetch and builds the adapter and
 * header. When the fetch completes, refreshUI sorts the items by timestamp, converts them with
 * ucs2ChatMessage, hands them to the adapter and shows the date range from getMsgDate. The field
 * mLastFromId carries the previous sender across the conversion loop, so only the first of
 * consecutive messages from one sender shows an avatar.
 */
package com.welrozo.im.module.record;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.utils.SDEmptyUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.user.PublicInfoResponse;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.record.adapter.ChatRecordAdapter;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageCustomCard;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageForwardMsgs;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;
import com.welrozo.msg.message.UCSMessage;
import com.welrozo.msg.message.bean.response.GetMessageItemResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ChatRecordActivity extends BaseActivity {

    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mTVRecordDate)
    TextView mTVRecordDate;
    private ChatRecordAdapter mChatRecordAdapter;

    /**
     * Sets a back icon whose click finishes the activity. A null or empty title falls back to the
     * string resource tv_msg_str. The two right-side handlers do nothing.
     */
    void initHead(String titleName) {
        mHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(TextUtils.isEmpty(titleName) ? getString(R.string.tv_msg_str) : titleName)
                .initShowView(true, false, false, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        finish();
                    }

                    @Override
                    public void onRight1() {

                    }

                    @Override
                    public void onRight2() {

                    }
                });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // These extra keys must match the ones written by startThisActivity; either value may be
        // null.
        String mMsgID = getIntent().getStringExtra("extra_msg_id");
        String mTitleName = getIntent().getStringExtra("extra_title_name");
        // Only complete leads to refreshUI. An exception is ignored, so the list and date text
        // stay as laid out.
        UCSMessage.getMessageById(this, mMsgID, new IResultReceiver<GetMessageItemResponse>() {
            @Override
            public void complete(GetMessageItemResponse getMessageItemResponse) {
                refreshUI(getMessageItemResponse);
            }

            @Override
            public void onException(Throwable throwable) {

            }
        });

        mChatRecordAdapter = new ChatRecordAdapter();
        initHead(mTitleName);
    }

    /**
     * Static launcher that packs the message id and title as extras. A null context returns
     * without starting anything.
     */
    public static void startThisActivity(Context context, String mMsgID, String mTitleName) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ChatRecordActivity.class);
        intent.putExtra("extra_msg_id", mMsgID);
        intent.putExtra("extra_title_name", mTitleName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chat_record_activity;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Returns null for a null or empty list, which the adapter's setData turns into an empty list.
     * Each item becomes a ChatMessage, and custom cards with a positive user id are refilled
     * through getCustomCard. That call can block this loop for up to 50 ms per card.
     */
    protected List<ChatMessage> ucs2ChatMessage(List<UCSMessageItem> result) {
        if (SDEmptyUtils.isEmpty(result)) {
            return null;
        }
        List<ChatMessage> entityList = new ArrayList<>();
        ChatMessage entity;
        for (UCSMessageItem ucsMessageItem : result) {
            entity = new ChatMessage(ucsMessageItem);
            // A message hides its head when its sender equals the previous one; for example,
            // senders 5, 5, 7 give show, hide, show.
            if (mLastFromId == ucsMessageItem.getSenderId()) {
                entity.setShowHead(false);
            } else {
                mLastFromId = ucsMessageItem.getSenderId();
                entity.setShowHead(true);
            }
            if (entity.getCustomCard() != null && entity.getCustomCard().getUserId() > 0) {
                entity.setCustomCard(getCustomCard(entity.getCustomCard().getUserId()));
            }
            entityList.add(entity);
        }
        return entityList;
    }

    /**
     * 获取自定义名片
     *
     * @param userId :userId
     * @return card
     */
    private UCSMessageCustomCard getCustomCard(int userId) {
        // Starts with a card holding only the user id, requests the public info, then blocks the
        // calling thread on a one-count latch. On success with a non-null nested result, nickname
        // and avatar are copied in. On timeout, interruption, failure or a null result, the card
        // keeps only the user id. Because the callback holds the same card object, a reply that
        // arrives after the wait still writes onto the card already returned.
        UCSMessageCustomCard card = new UCSMessageCustomCard();
        card.setUserId(userId);
        CountDownLatch countDownLatch = new CountDownLatch(1);
        UCSAccount.getPublicInfo(null, userId, new IResultReceiver<PublicInfoResponse>() {
            @Override
            public void complete(
                    PublicInfoResponse result) {
                if (result.isSuccess()) {
                    if (result.getResult() != null && result.getResult().getResult() != null) {
                        card.setNickName(result.getResult().getResult().getNickName());
                        card.setAvatar(result.getResult().getResult().getAvatar());
                    }
                }
                // Both callback paths count down, so the await can end before the 50 ms limit.
                countDownLatch.countDown();
            }

            @Override
            public void onException(Throwable exception) {
                countDownLatch.countDown();
            }
        });
        try {
            // 等待结果50毫秒
            countDownLatch.await(50, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return card;
    }

    /**
     * Starts at -1 so the first message shows its head, provided no sender id is -1. It is never
     * reset, so a later refreshUI continues comparing from the last sender of the previous one.
     */
    private long mLastFromId = -1;

    /**
     * A null or failed response shows the chat_record_null text and stops without setting the
     * adapter.
     */
    protected void refreshUI(GetMessageItemResponse result) {
        if (result == null || !result.isSuccess()) {
            mTVRecordDate.setText(R.string.chat_record_null);
            return;
        }
        List<UCSMessageItem> list = null;
        // A forward bundle supplies its inner messages, and null content leaves list null, which
        // becomes empty just below. Any other type becomes a one-item list.
        if (result.getResult().getMessageType() == UCSMessageType.MSG_TYPE_FORWARD_MSGS) {
            if (result.getResult().getContent() != null) {
                list = ((UCSMessageForwardMsgs) result.getResult().getContent()).getMessages();
            }
        } else {
            list = new ArrayList<>();
            list.add(result.getResult());
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        // Sorts ascending by timestamp. The difference is divided by 1,000,000 before the int
        // cast, so two timestamps 500,000 apart compare as 0 and keep their incoming order.
        Observable.fromIterable(list).toSortedList(new Comparator<UCSMessageItem>() {
            @Override
            public int compare(UCSMessageItem o1, UCSMessageItem o2) {
                return (int) ((o1.getTimestamp() - o2.getTimestamp()) / 1000 / 1000);
            }
        }).subscribe(new Consumer<List<UCSMessageItem>>() {
            @Override
            public void accept(final List<UCSMessageItem> ucsMessageItemList) {
                List<ChatMessage> entityList = ucs2ChatMessage(ucsMessageItemList);
                mChatRecordAdapter.setData(entityList);
                mTVRecordDate.setText(getMsgDate(entityList));
                // The adapter is attached after setData, because setData notifies no observers;
                // attaching makes the RecyclerView read the new count.
                mRecyclerView.setAdapter(mChatRecordAdapter);

            }
        });
    }

    /**
     * Returns the earliest and latest message dates as "yyyy/MM/dd - yyyy/MM/dd", or an empty
     * string for a null or empty list.
     */
    private String getMsgDate(List<ChatMessage> entityList) {
        if (SDEmptyUtils.isEmpty(entityList)) {
            return "";
        }
        long allMinTime, allMaxTime;
        allMinTime = allMaxTime = entityList.get(0).getTime();
        // Values above 1e14 are too large for milliseconds and are microseconds, divided by 1000,
        // e.g. 1,600,000,000,000,000 becomes 1,600,000,000,000; milliseconds are kept.
        if (allMaxTime > 100000000000000L) {  // 兼容微秒
            allMaxTime /= 1000;
            // Only the max was scaled, so the min is reset to match. The loop then compares every
            // time in milliseconds.
            allMinTime = allMaxTime;
        }
        for (ChatMessage chatMessage : entityList) {
            long time = chatMessage.getTime();
            if (time > 100000000000000L) { // 兼容微秒
                time = time / 1000;
            }
            if (time < allMinTime) {
                allMinTime = time;
            }
            if (time > allMaxTime) {
                allMaxTime = time;
            }
        }
        // Uses the default locale and time zone; java.sql.Date is formatted from its millisecond
        // value like any Date.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");

        return simpleDateFormat.format(new Date(allMinTime)) + " - " + simpleDateFormat.format(new Date(allMaxTime));
    }

    @Override
    protected void onDestroy() {
        // 解除监听
        UCSChat.getUCSAudioDownloadManager().removeObserver(ChatRecordActivity.class.getSimpleName());
        SDEmptyUtils.setEmpty(mChatRecordAdapter.getPublicInfos());
        super.onDestroy();
    }
}
