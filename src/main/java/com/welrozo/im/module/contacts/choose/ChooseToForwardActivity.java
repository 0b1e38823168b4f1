/*
 * Lets the user pick a contact or group as a forwarding target, then sends whatever the launching
 * intent carries: chat messages described by a ForwardEvent, plain text, a shared-space file, a
 * location, a link URL, saved collection items, or content shared in from other apps through
 * ACTION_SEND or ACTION_SEND_MULTIPLE. Every static starter sets the same picker extras, then adds
 * a boolean flag and payload extras that select the branch. When the parent calls
 * doForwardOperate, onClickDoForward stores the first selected entry in mChooseContactsBean and
 * hands its id and session type to FrowardPresenter. It then tests the flags in a fixed order and
 * shows a confirmation dialog whose callback asks the presenter to send. A send then either
 * finishes the screen at once, opens the target chat through doFrowardAfter, or waits for the
 * presenter to call doCompleteForward.
 */
package com.welrozo.im.module.contacts.choose;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import cn.brameto.activity.R;

import com.example.networm.patternContent.LinkMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDEmptyUtils;
import com.brameto.base.utils.SDFileUtils;
import com.brameto.base.utils.SDSizeUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.utils.SDUriUtils;
import com.brameto.base.widget.CommonDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.im.dialog.ForwardDialog;
import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.bean.ChatIntent;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.chat.event.RefreshChatAdapterEvent;
import com.welrozo.im.module.chat.utils.ChatMessageUtils;
import com.welrozo.im.module.collection.util.CollectToStrUtil;
import com.welrozo.im.module.collection.util.SendCollectMsgUtil;
import com.welrozo.im.module.contacts.dao.IFrowardChatView;
import com.welrozo.im.module.contacts.data.ChooseContactsBean;
import com.welrozo.im.module.contacts.dialog.SendLinkMsgDialog;
import com.welrozo.im.module.contacts.dialog.SendMsgDialog;
import com.welrozo.im.module.contacts.event.ForwardEvent;
import com.welrozo.im.module.contacts.presenter.FrowardPresenter;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.account.response.status.UCSUserStatus;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;
import com.welrozo.im.sdk.communication.course.bean.collect.BaseCollectContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectRichTextContent;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageLink;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRichText;
import com.welrozo.im.sdk.communication.course.bean.message.UCSRichTextItem;
import com.welrozo.im.sdk.communication.course.bean.message.UCSTextMessage;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;
import com.welrozo.im.sdk.communication.course.remote.function.collect.gson.CollectJsonUtils;
import com.welrozo.im.utils.PermissionUtil;
import com.welrozo.im.utils.image.Bitmaphelper;
import com.welrozo.msg.message.UCSMessage;
import com.welrozo.msg.message.bean.response.GetMessageItemResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSForwardType;

/**
 * 转发目标联系人，群
 */
public class ChooseToForwardActivity extends ChooseContactsActivity implements IFrowardChatView {
    /**
     * Intent extra keys. Each FORWARD_* boolean marks which payload the activity was launched with
     * and is tested in onClickDoForward. The matching _VALUE, _PATH, _NAME and _CONTENT keys carry
     * that payload.
     */
    private static final String FORWARD_TEXT = "forward_text";
    private static final String FORWARD_TEXT_VALUE = "forward_text_value";
    private static final String FORWARD_FILE = "forward_file";
    private static final String FORWARD_FILE_PATH = "forward_file_path";
    private static final String FORWARD_FILE_NAME = "forward_file_name";
    /**
     * MIME types compared with an incoming share's type. SHARE_IMAGE_TYPE is matched with
     * startsWith, so both image/png and image/jpeg route to the image handlers.
     */
    private static final String SHARE_TEXT_TYPE = "text/plain";
    private static final String SHARE_MESSAGE_TYPE = "message/rfc822";
    private static final String SHARE_IMAGE_TYPE = "image/";
    private static final String FORWARD_LOCATION = "forward_location";
    private static final String FORWARD_COLLECTS = "forward_collects";
    private static final String FORWARD_COLLECTS_CONTENT = "forward_collects_content";
    private static final String FORWARD_URL = "forward_url";
    private static final String FORWARD_URL_VALUE = "forward_url_value";
    /**
     * Read from the extra_bean extra in initData. It is non-null only for the ForwardEvent
     * starter, and when set it takes priority over every FORWARD_* flag.
     */
    private ForwardEvent mForwardEvent;
    //转发的目的地
    private ChooseContactsBean mChooseContactsBean;

    //链接消息弹框，如外网分享
    private SendLinkMsgDialog mSendLinkMsgDialog;

    //要分享的内容
    private UCSMessageItem mUCSMessageItem;


    /**
     * Calls super first, then replaces mPresenter with a FrowardPresenter so the cast in
     * getFrowardPresenter holds. Any presenter the parent created is overwritten.
     */
    @Override
    protected void initPresenter() {
        super.initPresenter();
        mPresenter = new FrowardPresenter(this, this);
    }

    /**
     * Casts the shared mPresenter field. This is valid only after initPresenter has run.
     */
    protected FrowardPresenter getFrowardPresenter() {
        return (FrowardPresenter) mPresenter;
    }

    /**
     * Starter for forwarding existing chat messages. It sets the same picker extras as
     * getBaseStartThisActivityIntent inline and adds the ForwardEvent under extra_bean, which
     * initData reads back.
     */
    public static void startThisActivity(@NonNull Context mContext, ForwardEvent forwardEvent) {
        Intent intent = new Intent(mContext, ChooseToForwardActivity.class);
        intent.putExtra("choose_type", 4);
        intent.putExtra("is_multi_choose", false);
        intent.putExtra("choose_area", 47);
        intent.putExtra("extra_bean", forwardEvent);
        mContext.startActivity(intent);
    }

    /**
     * 共享空间转发
     */
    public static void startThisActivity(@NonNull Context mContext, String filePath, String fileName) {
        // onClickDoForward reads the path and display name back. It finishes without sending if
        // the path lies inside this app's private data directory.
        Intent intent = getBaseStartThisActivityIntent(mContext);
        intent.putExtra(FORWARD_FILE, true);
        intent.putExtra(FORWARD_FILE_PATH, filePath);
        intent.putExtra(FORWARD_FILE_NAME, fileName);
        mContext.startActivity(intent);
    }


    /**
     * The collection items are serialised to JSON with Gson so they travel as a single String
     * extra. handleForwardCollect parses them back with CollectJsonUtils as a
     * List<BaseCollectContent>.
     */
    public static void startForwardCollect(@NonNull Context mContext, List<? extends BaseCollectContent> msgContentList) {
        Intent intent = getBaseStartThisActivityIntent(mContext);
        intent.putExtra(FORWARD_COLLECTS, true);
        intent.putExtra(FORWARD_COLLECTS_CONTENT, new Gson().toJson(msgContentList));
        mContext.startActivity(intent);
    }

    /**
     * 收藏转发的Intent
     */
    public static Intent getForwardCollectIntent(@NonNull Context mContext, List<BaseCollectContent> msgContentList) {
        // Sets the same extras as startForwardCollect but returns the intent instead of starting
        // it, so the caller can launch it for a result. handleForwardCollect sets RESULT_OK after
        // sending.
        Intent intent = getBaseStartThisActivityIntent(mContext);
        intent.putExtra(FORWARD_COLLECTS, true);
        intent.putExtra(FORWARD_COLLECTS_CONTENT, new Gson().toJson(msgContentList));
        return intent;
    }

    /**
     * 转发文本消息
     */
    public static void startThisActivity(@NonNull Context mContext, String text) {

        // onClickDoForward routes this text to handleForwardText, which sends it as a single-item
        // rich-text message.
        Intent intent = getBaseStartThisActivityIntent(mContext);
        intent.putExtra(FORWARD_TEXT, true);
        intent.putExtra(FORWARD_TEXT_VALUE, text);
        mContext.startActivity(intent);

    }


    /**
     * The coordinates and labels are stored under lat, lng, addressname and title.
     * handleForwardLocation passes this whole intent to sendLocationMsg instead of reading these
     * extras itself.
     */
    public static void startThisActivity(@NonNull Context mContext, double lan, double lon, String address, String title) {
        Intent intent = getBaseStartThisActivityIntent(mContext);
        intent.putExtra(FORWARD_LOCATION, true);
        intent.putExtra("lat", lan);
        intent.putExtra("lng", lon);
        intent.putExtra("addressname", address);
        intent.putExtra("title", title);
        mContext.startActivity(intent);
    }

    /**
     * 外网分享
     *
     * @param webUrl url
     */
    public static void startThisActivity(@NonNull Context mContext, String webUrl, int messageType) {

        // Only the URL is stored. onClickDoForward sends it through handleInnerShareText, which
        // builds a link message flagged for reporting.
        Intent intent = getBaseStartThisActivityIntent(mContext);
        intent.putExtra(FORWARD_URL, true);
        intent.putExtra(FORWARD_URL_VALUE, webUrl);
        mContext.startActivity(intent);
    }

    /**
     * Picker extras shared by all the other starters, with the same values as the ForwardEvent
     * starter. No extra_bean is added, so mForwardEvent stays null and the FORWARD_* flags decide
     * the branch.
     */
    private static Intent getBaseStartThisActivityIntent(Context mContext) {
        Intent intent = new Intent(mContext, ChooseToForwardActivity.class);
        intent.putExtra("choose_area", 47);
        intent.putExtra("choose_type", 4);
        intent.putExtra("is_multi_choose", false);
        return intent;
    }

    @Override
    protected void initData() {
        // Runs after the parent's setup. The ForwardEvent is null for every launch except the
        // ForwardEvent starter, including shares arriving from other apps.
        super.initData();
        mForwardEvent = getIntent().getParcelableExtra("extra_bean");

    }

    @Override
    public void doForwardOperate() {
        super.doForwardOperate();
        onClickDoForward();
    }

    /**
     * Left empty because this screen shows no message list. The same holds for the status,
     * refresh, adapter and collect callbacks below.
     */
    @Override
    public void doCompleteDelAll(boolean success, Map<String, Boolean> resultMap) {

    }

    /**
     * Called by the presenter after forwardMessageOneByOne, forwardMessageCombine or
     * forwardFileOneByOne. On success it toasts, hands the event's message id set to SDEmptyUtils,
     * posts RefreshChatAdapterEvent(1) and finishes. On failure it only shows a long toast, so the
     * picker stays open for another try.
     */
    @Override
    public void doCompleteForward(boolean success, Map<String, Boolean> map) {
        // The mForwardEvent null check matters because only the ForwardEvent starter supplies one.
        if (success) {
            SDToastUtils.showShortToast(R.string.forward_success);
            if (mForwardEvent != null) {
                SDEmptyUtils.setEmpty(mForwardEvent.getMsgIds());
            }
            SDEventManager.post(new RefreshChatAdapterEvent(1));
            finish();
        } else {
            SDToastUtils.showLongToast(R.string.forward_fail);
        }
    }


    @Override
    public void setUserOnlineStatus(UCSUserStatus bean) {

    }

    @Override
    public void refreshView(int type) {

    }

    @Override
    public void refreshAdapter(int count, List<ChatMessage> tempList, boolean b) {

    }

    @Override
    public void doCompleteCollect(int pos) {

    }


    /**
     * Reached only when no internal flag is set and both storage permissions are granted. It
     * requires a non-empty MIME type and a non-null extras bundle, then routes by action. Any
     * other action does nothing and leaves the screen open.
     */
    private void showExternalShare() {
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        String action = intent.getAction();
        String type = intent.getType();

        if (!SDTextUtil.isEmpty(type) && bundle != null) {
            if (Intent.ACTION_SEND.equals(action)) {
                shareSendAction(intent);
            } else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
                shareSendMultipleAction(intent);
            }
        }
    }


    /**
     * 共享多个文件或图片
     */
    private void shareSendMultipleAction(Intent intent) {
        // The bundle and type are non-null here because showExternalShare already checked them. A
        // share without EXTRA_STREAM is ignored.
        Bundle bundle = intent.getExtras();
        String type = intent.getType();

        if (bundle.containsKey(Intent.EXTRA_STREAM)) {
            // The MIME type decides the handler. For example, image/jpeg goes to
            // handleShareMultipleImages, while application/pdf goes to
            // handleShareExtraMultipleFiles.
            if (type.startsWith(SHARE_IMAGE_TYPE)) {
                handleShareMultipleImages(intent);
            } else {
                handleShareExtraMultipleFiles(intent);
            }
        }
    }

    /**
     * 共享单个文件、图片或文本
     */
    private void shareSendAction(Intent intent) {
        // A stream takes precedence over text. Text is handled only for text/plain or
        // message/rfc822, so a text/html share carrying only EXTRA_TEXT does nothing.
        Bundle bundle = intent.getExtras();
        String type = intent.getType();
        if (bundle.containsKey(Intent.EXTRA_STREAM)) {
            if (type.startsWith(SHARE_IMAGE_TYPE)) {
                handleShareSingleImage(intent);
            } else {
                handleShareSingleFile(intent);
            }
        } else if (SHARE_TEXT_TYPE.equals(type) || SHARE_MESSAGE_TYPE.equals(type)) {
            handleShareText(intent);
        }
    }

    /**
     * 外网分享多个文件
     */
    private void handleShareExtraMultipleFiles(Intent intent) {
        //操作文件
        List<Uri> filesUri = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // A missing or empty URI list ends the activity without showing any dialog.
        if (SDEmptyUtils.isEmpty(filesUri)) {
            finish();
            return;
        }
        // Only the first value of mSelectedUsers is used as the recipient shown in the dialog.
        List<ChooseContactsBean> chooseContactsBeanList = new ArrayList<>(mSelectedUsers.values());
        new SendMsgDialog(getActivity(), chooseContactsBeanList.get(0), getString(R.string.forward_activity_sent_to_Colleague)
                , "", (dialog, eventType, result) -> {
            // URI resolution runs on Schedulers.io(). The resulting list is delivered on the main
            // thread, where the progress dialog is dismissed and the presenter is called.
            showProDialog();
            Observable.create((ObservableOnSubscribe<List<String>>) emitter -> {
                List<String> filepathList = new ArrayList<>();
                for (Uri mUri : filesUri) {
                    // A failure on one URI skips only that item, and paths inside the app's data
                    // directory are dropped. For example, three URIs with one resolving into the
                    // data directory yield two paths.
                    try {
                        String filePath = SDUriUtils.getUrlPath(getActivity(), mUri);
                        if (isAppPrivateFile(filePath)) {
                            continue;
                        }
                        filepathList.add(filePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                emitter.onNext(filepathList);
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(filepathList -> {
                        dismissProDialog();
                        // The whole path list goes to the presenter in one call. doFrowardAfter
                        // then opens the target chat and finishes this screen.
                        getFrowardPresenter().sendFileMsg(filepathList);
                        doFrowardAfter();
                    });
        }).show();
    }

    /**
     * Image counterpart of the loop in handleShareExtraMultipleFiles. It uses Bitmaphelper and the
     * same skip rules, and runs on the calling thread, which is the dialog callback in
     * handleShareMultipleImages.
     */
    private List<String> getPathList(List<Uri> filesUri) {
        List<String> filepathList = new ArrayList<>();
        for (Uri mUri : filesUri) {
            try {
                String filePath = Bitmaphelper.getImageRealPathFromURI(getActivity(), mUri);
                if (isAppPrivateFile(filePath)) {
                    continue;
                }
                filepathList.add(filePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return filepathList;
    }

    /**
     * 判断路径是否位于本应用的私有数据目录内
     */
    private boolean isAppPrivateFile(String path) {
        // An empty or null path returns false, so callers keep such entries.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            // Both paths are canonicalised before comparing, so a path like
            // dataDir/files/../shared_prefs/a.xml resolves to dataDir/shared_prefs/a.xml and is
            // still detected.
            String filePath = new File(path).getCanonicalPath();
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            // The separator is appended so that a sibling path sharing the same text prefix, such
            // as dataDir followed by "_old/x", does not count as inside the directory.
            return filePath.equals(dataDir) || filePath.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            // If canonicalisation fails, the path is treated as private, so callers skip the item
            // or finish.
            return true;
        }
    }

    /**
     * 外网图片分享多个
     */
    private void handleShareMultipleImages(Intent intent) {
        //操作文件
        List<Uri> filesUri = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // A missing or empty list finishes at once, as in the file variant.
        if (SDEmptyUtils.isEmpty(filesUri)) {
            finish();
            return;
        }

        List<ChooseContactsBean> chooseContactsBeanList = new ArrayList<>(mSelectedUsers.values());
        new SendMsgDialog(getActivity(), chooseContactsBeanList.get(0), getString(R.string.forward_activity_sent_to_Colleague)
                , "", (dialog, eventType, result) -> {
            // Unlike the file variant, paths are resolved on the main thread inside the dialog
            // callback, and no progress dialog is shown.
            getFrowardPresenter().sendImageMsg(getPathList(filesUri), true);
            doFrowardAfter();
        }).show();
    }


    /**
     * 外网分享的文本 -->  索要联系人   and   发送
     */
    private void handleShareText(Intent intent) {
        // Nothing happens without a selected target. The ClipData and EXTRA_SUBJECT fallbacks
        // apply only when EXTRA_TEXT is absent; an empty EXTRA_TEXT is kept as is.
        if (mSelectedUsers.size() > 0) {
            String text = intent.getStringExtra(Intent.EXTRA_TEXT);
            if (text == null) {
                if (intent.getClipData() != null && intent.getClipData().getItemCount() > 0) {
                    text = intent.getClipData().getItemAt(0).getText().toString();
                    if (SDTextUtil.isEmpty(text)) {
                        text = intent.getStringExtra(Intent.EXTRA_SUBJECT);
                    }
                }
            }

            // requestAdmin is false, so links shared in from other apps are not flagged for
            // reporting.
            List<ChooseContactsBean> chooseContactsBeanList = new ArrayList<>(mSelectedUsers.values());
            // 外网分享
            showLinkMessageDialog(chooseContactsBeanList.get(0), text, false);
        }
    }

    /**
     * 发送网络消息
     */
    private void handleInnerShareText(String text) {

        // Used for the FORWARD_URL launch. Passing true makes the link built on confirm call
        // setNeedToReport(true).
        if (mSelectedUsers.size() > 0) {
            List<ChooseContactsBean> chooseContactsBeanList = new ArrayList<>(mSelectedUsers.values());
            // 外网分享
            showLinkMessageDialog(chooseContactsBeanList.get(0), text, true);
        }

    }


    /**
     * 转发文本
     */
    private void handleForwardText(String text) {

        // mChooseContactsBean has already been set by setForwardContact in onClickDoForward, which
        // supplies the avatar and name shown in the dialog.
        if (mSelectedUsers.size() > 0) {

            ForwardDialog forwardDialog = new ForwardDialog(this);
            forwardDialog.show();
            forwardDialog.setShowDatas(mChooseContactsBean.getAvatar(),
                    mChooseContactsBean.getName(),
                    new SpannableStringBuilder(text),
                    message -> {
                        //以富文本消息发送
                        UCSMessageRichText ucs = new UCSMessageRichText();
                        // Wraps the text in one UCSRichTextItem holding a UCSTextMessage. The
                        // success toast and finish follow the presenter call directly, without
                        // waiting for a send result.
                        ArrayList<UCSRichTextItem> list = new ArrayList<>();
                        UCSRichTextItem richTextItem = new UCSRichTextItem();
                        UCSTextMessage textMessage = new UCSTextMessage();
                        textMessage.setText(text);
                        richTextItem.setText(textMessage);
                        list.add(richTextItem);

                        ucs.setRichMessages(list);
                        getFrowardPresenter().sendRichTextMsg(ucs);
                        showToastShort(R.string.forward_success);
                        finish();
                    });
        }

    }

    /**
     * 转发位置消息
     */
    private void handleForwardLocation() {

        if (mSelectedUsers.size() > 0) {

            // The dialog preview shows the localized location label rather than the address.
            ForwardDialog forwardDialog = new ForwardDialog(this);
            forwardDialog.show();
            forwardDialog.setShowDatas(mChooseContactsBean.getAvatar(),
                    mChooseContactsBean.getName(),
                    new SpannableStringBuilder(getString(R.string.session_msg_type_location)),
                    message -> {
                        // Passes the launching intent, which holds lat, lng, addressname and title
                        // from the location starter.
                        getFrowardPresenter().sendLocationMsg(getIntent());
                        showToastShort(R.string.forward_success);
                        finish();
                    });
        }
    }


    /**
     * 外网分享单个文件 --> 选择好友  填写信息  发送
     */
    private void handleShareSingleFile(Intent intent) {

        //操作文件
        Uri fileUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);

        if (fileUri != null) {
            String filePath = SDUriUtils.getUrlPath(this, fileUri);
            if (isAppPrivateFile(filePath)) {
                finish();
                return;
            }
            File file = new File(filePath);
            String title = String.format(getString(R.string.forward_activity_send_file1), file.getName());

            List<ChooseContactsBean> chooseContactsBeanList = new ArrayList<>(mSelectedUsers.values());
            new SendMsgDialog(getActivity(), chooseContactsBeanList.get(0), title
                    , "", (dialog, eventType, result) -> {
                showProDialog();
                Observable.create((ObservableOnSubscribe<String>) emitter -> emitter.onNext(filePath)).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(filepath -> {
                            dismissProDialog();
                            String fileName = SDFileUtils.getFileName(filepath);
                            getFrowardPresenter().sendFileMsg(filepath, fileName);
                            doFrowardAfter();
                        });
            }).show();
        }
    }


    /**
     * 外网分享单张图片  ------>  选择好友  发送消息
     */
    private void handleShareSingleImage(Intent intent) {

        Uri imageUri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);

        if (imageUri != null) {
            //处理图片
            String imgPathStr = Bitmaphelper.getImageRealPathFromURI(getActivity(), imageUri);
            if (isAppPrivateFile(imgPathStr)) {
                finish();
                return;
            }
            List<ChooseContactsBean> chooseContactsBeanList = new ArrayList<>(mSelectedUsers.values());
            new SendMsgDialog(getActivity(), chooseContactsBeanList.get(0), ""
                    , imgPathStr, (dialog, eventType, result) -> {
                getFrowardPresenter().sendImageMsg(imgPathStr, true);
                doFrowardAfter();
            }).show();
        } else {
            finish();
        }
    }

    /**
     * 外网分享的弹框 链接
     *
     * @param requestAdmin （是否是上报请求）
     */
    private void showLinkMessageDialog(ChooseContactsBean contactsBean, String text, boolean requestAdmin) {
        // Dismisses any earlier link dialog so that only one shows and the field always refers to
        // the visible dialog.
        if (mSendLinkMsgDialog != null) {
            mSendLinkMsgDialog.dismiss();
            mSendLinkMsgDialog = null;
        }

        mSendLinkMsgDialog = new SendLinkMsgDialog(getActivity(), contactsBean, text);
        // The send button dismisses the dialog first, then reads the parsed LinkMessage. A null
        // result closes the dialog without sending and leaves the activity open.
        mSendLinkMsgDialog.setButton2Click(v -> {
            if (mSendLinkMsgDialog != null) {
                mSendLinkMsgDialog.dismiss();
            }
            LinkMessage mLinkMessage = mSendLinkMsgDialog.getLinkMessage();

            if (mLinkMessage == null)
                return;

            // Maps LinkMessage to UCSMessageLink: the description becomes the text and imgsrc
            // becomes the image URL.
            UCSMessageLink link = new UCSMessageLink();
            link.setTitle(mLinkMessage.title);
            link.setText(mLinkMessage.description);
            link.setLinkUrl(mLinkMessage.url);
            link.setImageUrl(mLinkMessage.imgsrc);
            if (requestAdmin) {
                link.setNeedToReport(true);
            }
            getFrowardPresenter().sendMessage(link);
            doFrowardAfter();
        });
        mSendLinkMsgDialog.show();
    }

    /**
     * 单击确认转发
     */
    private void onClickDoForward() {

        // Without a usable target this returns and does nothing, so the user can pick again.
        if (!setForwardContact()) {
            return;
        }
        //转发聊天信息
        if (mForwardEvent != null) {
            // The branch order matters. A ForwardEvent wins over every flag, then text, file,
            // location, URL and collects are tested in turn. Only when none is set is the launch
            // treated as a share from another app.
            showInsideForward();
        } //转发文本消息
        else if (getIntent().getBooleanExtra(FORWARD_TEXT, false)) {
            handleForwardText(getIntent().getStringExtra(FORWARD_TEXT_VALUE));
        } else if (getIntent().getBooleanExtra(FORWARD_FILE, false)) {//共享空间
            String shareFilePath = getIntent().getStringExtra(FORWARD_FILE_PATH);
            String shareFileName = getIntent().getStringExtra(FORWARD_FILE_NAME);
            // Finishes without sending if the path is inside the app's data directory. A null path
            // returns false and continues.
            if (isAppPrivateFile(shareFilePath)) {
                finish();
                return;
            }
            showShareSpaceForward(shareFileName, shareFilePath);
        } else if (getIntent().getBooleanExtra(FORWARD_LOCATION, false)) {
            handleForwardLocation();
        } else if (getIntent().getBooleanExtra(FORWARD_URL, false)) {
            String txt = getIntent().getStringExtra(FORWARD_URL_VALUE);
            handleInnerShareText(txt);
        } else if (getIntent().getBooleanExtra(FORWARD_COLLECTS, false)) {
            handleForwardCollect();
        } else {
            // Shares from other apps need storage read and write permission first. If denied, a
            // permission dialog is shown and the activity stays open.
            RxPermissions rxPermissions = new RxPermissions(ChooseToForwardActivity.this);
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            // 已经获取权限

                            showExternalShare();
                        } else {
                            PermissionUtil.showCommonPermissionDialog(ChooseToForwardActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    });
        }
    }

    /**
     * 转发单条 或者多条收藏
     */
    private void handleForwardCollect() {
        // The JSON extra is parsed back into a list. Nothing happens when no target is selected or
        // the list is null or empty.
        List<BaseCollectContent> baseCollectContentList = CollectJsonUtils.fromCollectItemJson(getIntent().getStringExtra(FORWARD_COLLECTS_CONTENT), new TypeToken<List<BaseCollectContent>>() {
        }.getType());

        if (mSelectedUsers.size() > 0 && !SDTextUtil.isEmptyList(baseCollectContentList)) {
            // For a single item, the preview is built from its content. Rich text is rendered with
            // a 16sp size via sp2px(16), and other types get a label from onParseOtherMsgText. A
            // type-1 item that is not a CollectRichTextContent leaves the preview empty.
            if (baseCollectContentList.size() == 1) {
                BaseCollectContent baseCollectContent = baseCollectContentList.get(0);
                SpannableStringBuilder forwardText = new SpannableStringBuilder();

                int msgTypt = baseCollectContent.getMessageType();
                // 1 为富文本消息
                if (1 == msgTypt) {
                    if (baseCollectContent instanceof CollectRichTextContent) {
                        forwardText.append(CollectToStrUtil.onParseRichText(this, (CollectRichTextContent) baseCollectContent, SDSizeUtils.sp2px(16)));
                    }
                } else {
                    forwardText.append(CollectToStrUtil.onParseOtherMsgText(msgTypt));
                }

                ForwardDialog forwardDialog = new ForwardDialog(this);
                forwardDialog.show();
                forwardDialog.setShowDatas(mChooseContactsBean.getAvatar(),
                        mChooseContactsBean.getName(),
                        forwardText,
                        message -> {
                            //转发收藏信息
                            SendCollectMsgUtil.doSendOperation(mChooseContactsBean.getUserIdInt(), mChooseContactsBean.getSessionType(), baseCollectContent);
                            // The optional note typed in the dialog is trimmed and sent as a
                            // separate text after the item. A whitespace-only note is not sent.
                            if (!SDTextUtil.isEmpty(message.trim())) {
                                SendCollectMsgUtil.sendText(mChooseContactsBean.getUserIdInt(), mChooseContactsBean.getSessionType(), message.trim());
                            }
                            showToastShort(R.string.forward_success);
                            // RESULT_OK tells a caller that launched via getForwardCollectIntent
                            // for a result that the items were sent.
                            setResult(Activity.RESULT_OK);
                            finish();
                        });

            } else {
                // For several items, the preview is a count summary; for example, three items
                // format forward_collect_one_by_one with 3. On confirm, every non-null item is
                // sent in list order, followed by the note.
                SpannableStringBuilder forwardText = new SpannableStringBuilder();
                forwardText.append(getString(R.string.forward_collect_one_by_one, baseCollectContentList.size()));

                ForwardDialog forwardDialog = new ForwardDialog(this);
                forwardDialog.show();
                forwardDialog.setShowDatas(mChooseContactsBean.getAvatar(),
                        mChooseContactsBean.getName(),
                        forwardText,
                        message -> {
                            for (BaseCollectContent baseCollectContent : baseCollectContentList) {
                                if (baseCollectContent != null) {
                                    SendCollectMsgUtil.doSendOperation(mChooseContactsBean.getUserIdInt(), mChooseContactsBean.getSessionType(), baseCollectContent);
                                }
                            }

                            if (!SDTextUtil.isEmpty(message.trim())) {
                                SendCollectMsgUtil.sendText(mChooseContactsBean.getUserIdInt(), mChooseContactsBean.getSessionType(), message.trim());
                            }
                            showToastShort(R.string.forward_success);
                            setResult(Activity.RESULT_OK);
                            finish();
                        });
            }
        }

    }

    /**
     * 显示共享空间的转发
     */

    private void showShareSpaceForward(String shareFileName, String shareFilePath) {

        // An empty display name falls back to the last path segment. For example,
        // /sdcard/a/report.pdf with no name becomes report.pdf.
        File file = new File(shareFilePath);

        if (SDTextUtil.isEmpty(shareFileName)) {
            shareFileName = file.getName();
        }

        String title = String.format(getString(R.string.forward_activity_send_file1), shareFileName);

        List<ChooseContactsBean> chooseContactsBeanList = new ArrayList<>(mSelectedUsers.values());
        String finalShareFileName = shareFileName;
        new SendMsgDialog(getActivity(), chooseContactsBeanList.get(0), title
                , "", (dialog, eventType, result) -> {
            // The progress dialog shows before the presenter call. doFrowardAfter dismisses it
            // while opening the chat.
            showProDialog();
            getFrowardPresenter().sendFileMsg(shareFilePath, finalShareFileName);
            doFrowardAfter();
        }).show();
    }

    /**
     * 显示内网转发
     */
    private void showInsideForward() {

        // Picks the preview text. The event's showText is used if present. An offline-file forward
        // with offline files needs no preview. Otherwise the first message is loaded once and
        // cached in mUCSMessageItem, so later confirmations reuse it.
        if (TextUtils.isEmpty(mForwardEvent.getShowText())) {
            //不显示文本消息；5 为文件消息
            if (mForwardEvent.getMessageType() == UCSMessageType.MSG_TYPE_OFFLINE_FILE && !SDTextUtil.isEmptyList(mForwardEvent.getOfflineFiles())) {
                doInsideForward(null);
            } else if (mUCSMessageItem == null) {
                // Looks up only the first id the msgIds iterator yields. If the response is
                // unsuccessful or has no result, the screen toasts and finishes.
                UCSMessage.getMessageById(this, mForwardEvent.getMsgIds().iterator().next(), new IResultReceiver<GetMessageItemResponse>() {
                    @Override
                    public void onException(Throwable cause) {

                    }

                    @Override
                    public void complete(GetMessageItemResponse getMessageItemResponse) {
                        if (getMessageItemResponse.isSuccess() && getMessageItemResponse.getResult() != null) {
                            mUCSMessageItem = getMessageItemResponse.getResult();
                            doInsideForward(ChatMessageUtils.getTextSpannable(mUCSMessageItem));
                        } else {
                            SDToastUtils.showShortToast(R.string.forward_failure);
                            finish();
                        }
                    }
                });
            } else {
                doInsideForward(ChatMessageUtils.getTextSpannable(mUCSMessageItem));
            }
        } else {
            doInsideForward(new SpannableStringBuilder(mForwardEvent.getShowText()));
        }
    }

    /**
     * 设置内部转发联系人,并更新数据
     */
    private boolean setForwardContact() {

        // Takes the first value of mSelectedUsers. It returns false for a missing, empty or null
        // entry. On success it gives the presenter the session id and type that every later send
        // on this screen uses.
        if (mSelectedUsers != null && mSelectedUsers.size() > 0) {
            List<ChooseContactsBean> chooseContactsBeanList = new ArrayList<>(mSelectedUsers.values());
            mChooseContactsBean = chooseContactsBeanList.get(0);

            if (mChooseContactsBean == null) {
                return false;
            }
            getFrowardPresenter().setSessionInfo(mChooseContactsBean.getUserIdInt(), mChooseContactsBean.getSessionType());
            return true;
        }
        return false;
    }

    /**
     * 执行内部转发
     */
    private void doInsideForward(SpannableStringBuilder spannableStringBuilder) {
        // Offline files get a tip dialog with cancel and send buttons, told apart by view id. Send
        // forwards file by file when offline files exist, otherwise message by message with a null
        // note. doCompleteForward reports the result.
        if (mForwardEvent.getMessageType() == UCSMessageType.MSG_TYPE_OFFLINE_FILE) {
            CommonDialog dialog = new CommonDialog();
            dialog.showTipsDialog(getActivity(), R.string.forward_activity_transmit_file3, mChooseContactsBean.getName(), R.string.dialog_btn_cancel, R.string.send, view -> {
                if (com.welrozo.voip.R.id.mBtnDialogTipsLeft == view.getId()) {
                    dialog.dismissDialog();

                } else if (com.welrozo.voip.R.id.mBtnDialogTipsRight == view.getId()) {
                    dialog.dismissDialog();


                    showProDialog();
                    if (!SDTextUtil.isEmptyList(mForwardEvent.getOfflineFiles())) {//多文件
                        getFrowardPresenter().forwardFileOneByOne(mForwardEvent.getMsgIds(), mForwardEvent.getOfflineFiles());
                    } else {
                        getFrowardPresenter().forwardMessageOneByOne(mForwardEvent.getMsgIds(), null);
                    }
                }
            });
        } else {
            // Other message types show ForwardDialog with the preview, and the typed message
            // travels with the forward. The event's forward type picks one-by-one or combined
            // forwarding; any other type sends nothing.
            ForwardDialog forwardDialog = new ForwardDialog(this);
            forwardDialog.show();
            forwardDialog.setShowDatas(mChooseContactsBean.getAvatar(),
                    mChooseContactsBean.getName(),
                    spannableStringBuilder,
                    message -> {
                        // 1 逐条转发，2 合并转发
                        if (mForwardEvent.getForwardType() == UCSForwardType.FORWARD_ONE_BY_ONE) {
                            getFrowardPresenter().forwardMessageOneByOne(mForwardEvent.getMsgIds(), message);
                        } else if (mForwardEvent.getForwardType() == UCSForwardType.FORWARD_COMBINE) {
                            getFrowardPresenter().forwardMessageCombine(mForwardEvent.getMsgIds(), message);
                        }
                    });
        }

    }

    /**
     * 转发后跳转会话详情
     */
    private void doFrowardAfter() {
        // Builds a ChatIntent for the chosen target and opens that chat. It then dismisses the
        // progress dialog and finishes, which removes the picker from the back stack.
        ChatIntent chatIntent = new ChatIntent(mChooseContactsBean.getUserIdInt(), mChooseContactsBean.getSessionType());
        chatIntent.setSessionName(mChooseContactsBean.getName());
        chatIntent.setSessionHead(mChooseContactsBean.getAvatar());
        BaseChatActivity.startActivity(getActivity(),chatIntent);
        dismissProDialog();
        finish();
    }

    @Override
    public void loadDefaultBackground(List<String> path) {

    }

    @Override
    public void refreshUserInfo(UCSUserPublicInfo refreshUserInfo) {

    }

    @Override
    public void addReceiveNewMsg(List<ChatMessage> newMsgList) {

    }

    @Override
    public void addSendNewMsg(ChatMessage sendMsg) {

    }

    @Override
    public void refreshRecallMessage(String oldMsgId, String text) {

    }

    @Override
    public void scrollToPos(int pos) {

    }


    @Override
    public long getUnReadMessageTime() {
        return 0;
    }
}
