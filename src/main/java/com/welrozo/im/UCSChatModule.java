/*
 * Routes the chat module's push messages to caches, observers and the login flow, and hands out
 * the chat collaborators it builds. doBuildModule creates one UCSChatBeanManager, and every getter
 * and reset dereferences it, so the module must be built before any of them is called.
 * pushModuleMessageHandler splits pushes by type. Notification pushes record the connect time,
 * forward video-meeting custom messages, store user statuses, or post device, network and kick-out
 * handling to the main thread. Enterprise pushes refetch the user's enterprise list and save it
 * through saveEnterList.
 */
package com.welrozo.im;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.UCSLogUtils;
import com.quareto.sociax.SNSClient;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.enterprise.GetUserEntersResponse;
import com.welrozo.im.action.imp.UCSChatAction;
import com.welrozo.im.cache.CurrentUserEnterListCache;
import com.welrozo.im.cache.UCSChatContext;
import com.welrozo.im.cache.UserStatusListCache;
import com.welrozo.im.cache.VideoMeetingCache;
import com.welrozo.im.manager.UCSAudioDownloadManager;
import com.welrozo.im.manager.UCSChatBeanManager;
import com.welrozo.im.manager.UCSChatDownloadManager;
import com.welrozo.im.manager.UCSFileUploadManager;
import com.welrozo.im.manager.audio.UCSAudioOutputManager;
import com.welrozo.im.manager.audio.UCSAudioPlayManager2;
import com.welrozo.im.manager.device.bluetooth.BluetoothDeviceManager;
import com.welrozo.im.manager.device.headphone.HeadsetInsertManager;
import com.welrozo.im.module.account.AccountFragmentHelper;
import com.welrozo.im.module.workbench.event.LoadEntDoneEvent;
import com.welrozo.im.notification.NotificationMsg;
import com.welrozo.im.observer.UCSChatObserver;
import com.welrozo.im.sdk.AModule;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.account.response.status.UCSUserStatus;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSUserEntersAndDeptsInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSUserEntersResult;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageCustom;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageCustomType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageJsonUtils;
import com.welrozo.im.storage.UCSChatSharePrefManager;
import com.welrozo.im.storage.db.manager.UCSChatDaoManager;
import com.welrozo.im.task.UCSChatActionWrapper;
import com.welrozo.im.task.UCSChatTaskMarkPool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UCSChatModule extends AModule {

    /**
     * Owner of every collaborator returned below; it is null until doBuildModule runs, so a getter
     * or reset called earlier throws NullPointerException.
     */
    private UCSChatBeanManager mUCSChatBeanManager;

    public UCSChatModule(){

    }

    /**
     * Clears session state, the upload and audio-download observers and both caches, but keeps the
     * bean manager itself, so the getters keep reaching the same manager after a reset.
     */
    @Override
    public void reset() {
        getUCSChatContext().destroy();
        getUCSFileUploadManager().clearAllObserver();
        getUCSAudioDownloadManager().clearAllObserver();
        getCurrentUserEnterListCache().reset();
        getUserStatusListCache().reset();
        return;
    }

    /**
     * Type 0 carries notification events and type 1 enterprise events; each branch reads
     * msgEventId against its own table, and any other type is dropped.
     */
    @Override
    public void pushModuleMessageHandler(int msgType, int msgEventId, String pushMessage) {
        switch (msgType){
            case 0 : // notify push
                doHandlerNotifyPush(msgEventId, pushMessage);
                break;
            case 1 : // enterprise push
                doHandlerEnterPush(msgEventId, pushMessage);
                break;
            default:
                break;
        }
        return;
    }

    /**
     * Event ids 0 to 4 all trigger the same full reload rather than patching the cache, and other
     * ids are ignored. A response whose result is null changes nothing and posts no event, and a
     * failure is only printed, so the cache keeps the old list.
     */
    private void doHandlerEnterPush(int msgEventId, String pushMessage) {
        switch (msgEventId){
            case 0 :
            case 1 :
            case 2 :
            case 3 :
            case 4 :
                // any enterprise change: reload the user's enterprise list
                UCSContacts.getUserEnters(null, (int) UCSChat.getUid(), new IResultReceiver<GetUserEntersResponse>() {
                    @Override
                    public void complete(GetUserEntersResponse response) {
                        // The list is saved first so that the enterprise ids handed to the SNS
                        // client and the listeners of LoadEntDoneEvent both read the new list from
                        // the cache.
                        if(response.getResult() != null){
                            saveEnterList(response.getResult());
                            SNSClient.getInstance().setSNSEnterIdList(UCSChatApplication.getInstance(), UCSChat.getCurrentUserEnterListCache().getUserEnterIdList());
                            SDEventManager.post(new LoadEntDoneEvent());
                        }
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
                break;
            default:
                break;
        }
    }
    /**
     * Stores the result in the enterprise cache, then asks the cache for the default enterprise
     * and writes its id and name to shared preferences as the current selection. When there is no
     * default or no login info, the cache still holds the new result while the preferences keep
     * the earlier selection.
     */
    public void saveEnterList(UCSUserEntersResult ucsUserEntersResult) {

        getCurrentUserEnterListCache().setUCSUserEntersResult(ucsUserEntersResult);

        UCSUserEntersAndDeptsInfo ucsUserEntersAndDeptsInfo = getCurrentUserEnterListCache().getUserDefaultEnterInfo();

        if(ucsUserEntersAndDeptsInfo == null || UCSChat.getUcsLoginInfoEntity() == null){
            return;
        } else {
            getUCSChatSharePrefManager().setCurrentUserSelectEnterId(UCSChatApplication.getContext(), ucsUserEntersAndDeptsInfo.getEnterId());
            getUCSChatSharePrefManager().setCurrentUserSelectEnterName(UCSChatApplication.getContext(), ucsUserEntersAndDeptsInfo.getEnterName());
        }
    }

    /**
     * Event 0 stamps the current time as the session receive time, 1 handles incoming messages and
     * 2 stores user statuses right away. Events 3 to 5 are posted to the main looper, so their
     * handlers run later on the main thread, after this method has returned; other ids are
     * ignored.
     */
    private void doHandlerNotifyPush(int msgEventId, final String pushMessage) {

        switch (msgEventId){
            case 0 : // socket connected
                UCSChat.setReceiveSessionTime(System.currentTimeMillis());
                break;
            case 1 : // received messages
                notifyReceivedMessages(pushMessage);
                break;
            case 2 : // user status changed
                Gson gson = new Gson();
                java.lang.reflect.Type type = new TypeToken<List<UCSUserStatus>>() {}.getType();
                // Gson builds an ArrayList for a List type token, which is what this assignment
                // needs.
                ArrayList<UCSUserStatus> userStatusList = gson.fromJson(pushMessage, type);
                getUserStatusListCache().addUserStatus(userStatusList);
                break;
            case 3 : // device status update
                // A new Handler on the application's main looper is made for each post, and the
                // runnable captures the final message string.
                new Handler(mApplication.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        handlePushDeviceStatusUpdate(pushMessage);
                    }
                });
                break;
            case 4 : // network status update
                new Handler(mApplication.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        handlePushNetworkStatusUpdate(pushMessage);
                    }
                });
                break;
            case 5 : { // kicked out
                new Handler(mApplication.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        handlePushOnKickOut(pushMessage);
                    }
                });
                break;
            }
            default:
                break;
        }
        return;
    }

    /**
     * Deserializes the push into message items with the message JSON helper and returns at once on
     * a null or empty list. Only custom messages in a one-to-one session whose session id equals
     * the current uid are examined, and of those only the video-meeting custom type is forwarded;
     * every other item is ignored here. For example, an item with session id equal to the uid,
     * session type USER and custom type CUSTOM_MEETING_VIDEO sends its buffer to the video meeting
     * cache.
     */
    private void notifyReceivedMessages(String jsonMessage) {
        java.lang.reflect.Type type = new TypeToken<List<UCSMessageItem>>() {}.getType();
        List<UCSMessageItem> ucsMessageItems = MessageJsonUtils.fromJsonDeserializerUCSMessageItem(jsonMessage, type);
        if(SDTextUtil.isEmptyList(ucsMessageItems)){
            return;
        }

        for(UCSMessageItem ucsMessageItem : ucsMessageItems){
            // custom message sent to the current user in a single chat
            if(ucsMessageItem.getSessionId() == UCSChat.getUid()
                    && ucsMessageItem.getSessionType() == UCSSessionType.USER
                    && ucsMessageItem.getMessageType() == UCSMessageType.MSG_TYPE_CUSTOM
                    && ucsMessageItem.getContent() instanceof UCSMessageCustom){
                UCSMessageCustom ucsMessageCustom = (UCSMessageCustom) ucsMessageItem.getContent();
                if(ucsMessageCustom.getType() == UCSMessageCustomType.CUSTOM_MEETING_VIDEO){
                    doHandlerVideoMeeting(ucsMessageCustom.getBuffer());
                }
            }
        }
        return;
    }

    /**
     * Passes the raw buffer unchanged to the video meeting cache's listeners; no parsing happens
     * here.
     */
    private void doHandlerVideoMeeting(String buffer){
        getVideoMeetingCache().notifyListener(buffer);
        return;
    }

    @Override
    protected void doBuildModule() throws Exception {
        // The manager receives the application and this module, and every collaborator getter
        // below reads from it.
        mUCSChatBeanManager = new UCSChatBeanManager(mApplication, this);
        return;
    }

    @Override
    protected UCSChatTaskMarkPool getTaskMarkPool() {
        return mUCSChatBeanManager.getUCSChatTaskMarkPool();
    }

    @Override
    protected UCSChatActionWrapper getActionWrapper() {
        return mUCSChatBeanManager.getUCSChatActionWrapper();
    }

    @Override
    protected boolean isReceivePushMessage() {
        return true;
    }

    public UCSChatContext getUCSChatContext() {
        return mUCSChatBeanManager.getUCSChatContext();
    }

    public UCSChatAction getUcsChatAction() {
        return mUCSChatBeanManager.getUCSChatAction();
    }

    public NotificationMsg getNotificationMsg() {
        return mUCSChatBeanManager.getNotificationMsg();
    }

    public UCSChatDownloadManager getUCSChatDownloadManager() {
        return mUCSChatBeanManager.getUCSChatDownloadManager();
    }

    public UCSAudioDownloadManager getUCSAudioDownloadManager() {
        return mUCSChatBeanManager.getUCSAudioDownloadManager();
    }

    public UCSFileUploadManager getUCSFileUploadManager() {
        return mUCSChatBeanManager.getUCSFileUploadManager();
    }

    public UCSChatObserver getUCSChatObserver() {
        return mUCSChatBeanManager.getUCSChatObserver();
    }

    public UCSChatDaoManager getUCSChatDaoManager() {
        return mUCSChatBeanManager.getUCSChatDaoManager();
    }

    /**
     * Runs on the main thread by way of doHandlerNotifyPush. A missing networkStatus key yields 0
     * from optInt and is still applied to the socket status, while unparsable JSON is only printed
     * and leaves the status unchanged.
     */
    private void handlePushNetworkStatusUpdate(String pushMessage) {
        try {
            JSONObject jsonObject = new JSONObject(pushMessage);
            int networkStatus = jsonObject.optInt("networkStatus");
            UCSLogUtils.w("loginState::::::networkStatus===" + String.valueOf(networkStatus));
            getUCSChatContext().updateSocketStatus(networkStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return;
    }
    /**
     * Runs on the main thread. The local session is logged out before the login screen is opened
     * with the push's code and remark, so logout has finished when the login flow starts; if the
     * JSON cannot be parsed, neither step happens.
     */
    private void handlePushOnKickOut(String pushMessage) {
        try {
            JSONObject jsonObject = new JSONObject(pushMessage);
            int code = jsonObject.optInt("code");
            long timeStamp = jsonObject.optLong("timestamp");
            int device = jsonObject.optInt("device");
            String remark = jsonObject.optString("remark");

            UCSChat.logout(mApplication);
            AccountFragmentHelper.startLoginCloseAllByKickOut(mApplication, code, remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return;
    }

    /**
     * Runs on the main thread and returns early on an empty message. The status cache is updated
     * before observers are notified, so a listener that reads the cache sees the new value;
     * missing deviceType or imStatus keys give 0.
     */
    private void handlePushDeviceStatusUpdate(String pushMessage) {
        if(SDTextUtil.isEmpty(pushMessage)){
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(pushMessage);
            int deviceType = jsonObject.optInt("deviceType");
            int deviceStatus = jsonObject.optInt("imStatus");
            getUserStatusListCache().setPcOnlineStatue(deviceType, deviceStatus);
            getUCSChatObserver().notifyDeviceStatusUpdate(deviceType, deviceStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public CurrentUserEnterListCache getCurrentUserEnterListCache() {
        return mUCSChatBeanManager.getCurrentUserEnterListCache();
    }

    public UserStatusListCache getUserStatusListCache() {
        return mUCSChatBeanManager.getUserStatusListCache();
    }

    public UCSChatSharePrefManager getUCSChatSharePrefManager() {
        return mUCSChatBeanManager.getUCSChatSharePrefManager();
    }

    public HeadsetInsertManager getHeadsetInsertManager() {
        return mUCSChatBeanManager.getHeadsetInsertManager();
    }

    public UCSAudioPlayManager2 getUCSAudioPlayManager() {
        return mUCSChatBeanManager.getUCSAudioPlayManager();
    }

    public BluetoothDeviceManager getBluetoothDeviceManager() {
        return mUCSChatBeanManager.getBluetoothDeviceManager();
    }

    public UCSAudioOutputManager getUCSAudioOutputManager() {
        return mUCSChatBeanManager.getUCSAudioOutputManager();
    }

    public VideoMeetingCache getVideoMeetingCache() {
        return mUCSChatBeanManager.getVideoMeetingCache();
    }
}
