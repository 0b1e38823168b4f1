/*
 * Exposes the chat module to the rest of the app as a service over UCSChatModule, which
 * doInitModule creates. Login state, the current uid and the cached user info are read and written
 * through the module's UCSChatContext, and managers and caches come from the module's getters.
 * Each remote operation follows one path: it fetches a task mark holding the arguments from the
 * module's task mark pool, then hands that mark and the caller's receiver to the action wrapper,
 * which returns the async task. getUserInfoEntity can also start a fetch on its own when the
 * context has no cached value.
 */
package com.welrozo.im;

import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.user.UserInfoResponse;
import com.welrozo.im.bean.AllShareFilePageBean;
import com.welrozo.im.bean.ShareFileListResultBean;
import com.welrozo.im.bean.UCSGetChatDefaultBackgroundWaterMarkTextResult;
import com.welrozo.im.bean.UCSIsUsableJsResult;
import com.welrozo.im.bean.WCUserGradeResult;
import com.welrozo.im.cache.CurrentUserEnterListCache;
import com.welrozo.im.cache.UCSChatContext;
import com.welrozo.im.cache.UserStatusListCache;
import com.welrozo.im.cache.VideoMeetingCache;
import com.welrozo.im.manager.UCSAudioDownloadManager;
import com.welrozo.im.manager.UCSChatDownloadManager;
import com.welrozo.im.manager.UCSFileUploadManager;
import com.welrozo.im.manager.audio.UCSAudioOutputManager;
import com.welrozo.im.manager.audio.UCSAudioPlayManager2;
import com.welrozo.im.manager.device.bluetooth.BluetoothDeviceManager;
import com.welrozo.im.manager.device.headphone.HeadsetInsertManager;
import com.welrozo.im.module.account.entity.LoginInfoEntity;
import com.welrozo.im.module.account.entity.UserInfoEntity;
import com.welrozo.im.notification.NotificationMsg;
import com.welrozo.im.observer.UCSChatObserver;
import com.welrozo.im.sdk.AService;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.bean.UCSVoidResultBean;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSUserEntersResult;
import com.welrozo.im.sdk.task.AsyncOperationCallbackReqIdTask;
import com.welrozo.im.sdk.task.AsyncOperationTask;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.im.storage.UCSChatSharePrefManager;
import com.welrozo.im.task.mark.AppTaskMark;
import com.welrozo.im.task.mark.AppearCaptureEventTaskMark;
import com.welrozo.im.task.mark.GatherShareEventTaskMark;
import com.welrozo.im.task.mark.GetAllShareFileListTaskMark;
import com.welrozo.im.task.mark.GetAllShareFilePageTaskMark;
import com.welrozo.im.task.mark.GetChatDefaultBackgroundWaterMarkTextTaskMark;
import com.welrozo.im.task.mark.GetShareFileListTaskMark;
import com.welrozo.im.task.mark.IsUsableJSTaskMark;

public class UCSChatService extends AService<UCSChatModule> {

    /**
     * A plain new module; its bean manager does not exist until the module's doBuildModule runs,
     * so every delegating method below depends on that having happened.
     */
    @Override
    protected UCSChatModule doInitModule() {
        return new UCSChatModule();
    }

    @Override
    protected void doInitService() {

    }

    /**
     * Login flags, times and uid all live in the module's shared UCSChatContext, so values set
     * here are the ones the module reads, and they are affected by UCSChatModule.reset, which
     * calls destroy on that context.
     */
    public long getReceiveSessionTime(){
        return getModule().getUCSChatContext().getReceiveSessionTime();
    }
    /**
     * The module also records a receive time, via UCSChat, on each socket-connected push.
     */
    public void setReceiveSessionTime(long receiveSessionTime){
        getModule().getUCSChatContext().setReceiveSessionTime(receiveSessionTime);
    }

    public boolean isLogin(){
        return getModule().getUCSChatContext().isLogin();
    }

    public boolean isInLogin(){
        return getModule().getUCSChatContext().isInLogin();
    }
    public long getStartLoginTime(){
        return getModule().getUCSChatContext().getStartLoginTime();
    }

    public void setLogin(boolean isLogin){
        getModule().getUCSChatContext().setLogin(isLogin);
    }
    public void setInLogin(boolean isInLogin){
        getModule().getUCSChatContext().setInLogin(isInLogin);
    }
    public void setStartLoginTime(long startLoginTime){
        getModule().getUCSChatContext().setStartLoginTime(startLoginTime);
    }

    public void startLogin(){
        getModule().getUCSChatContext().startLogin();
        return;
    }

    public long getUid(){
        return getModule().getUCSChatContext().getUid();
    }

    public LoginInfoEntity getLoginInfoEntity(){
        return getModule().getUCSChatContext().getLoginInfoEntity();
    }

    public void setLoginEntity(LoginInfoEntity loginEntity) {
        getModule().getUCSChatContext().setLoginInfoEntity(loginEntity);
    }


    /**
     * Returns the cached entity or, on a miss, returns null at once and starts an asynchronous
     * user info request. Only a response with the success code and a non-null result is turned
     * into an entity and cached, so callers must handle null: a first call returns null, and a
     * call after the response arrives returns the entity. A failure is only printed, so the next
     * call on a miss sends a new request, and each call made before the response lands sends one
     * too.
     */
    public UserInfoEntity getUserInfoEntity() {
        UserInfoEntity result = getModule().getUCSChatContext().getUserInfoEntity();
        if(result == null){
            // not cached yet: fetch asynchronously and return null for now
            UCSAccount.getUserInfo(null, new IResultReceiver<UserInfoResponse>() {
                @Override
                public void complete(UserInfoResponse response) {
                    if(CommonCode.COMMON_CODE_SUCCESS == response.getCode() && response.getResult() != null){
                        UserInfoEntity userInfoEntity = UserInfoEntity.buildEntity(response.getResult());
                        setUserInfoEntity(userInfoEntity);
                    }
                }
                @Override
                public void onException(Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
            return null;
        } else {
            return result;
        }
    }

    public void setUserInfoEntity(UserInfoEntity userInfoEntity) {
        getModule().getUCSChatContext().setUserInfoEntity(userInfoEntity);
    }

    public UCSChatContext getUCSChatContext(){
        return getModule().getUCSChatContext();
    }

    public NotificationMsg getNotificationMsg(){
        return getModule().getNotificationMsg();
    }

    public UCSChatObserver getUCSChatObserver() {
        return getModule().getUCSChatObserver();
    }

    public UCSChatDownloadManager getUCSChatDownloadManager(){
        return getModule().getUCSChatDownloadManager();
    }

    public UCSAudioDownloadManager getUCSAudioDownloadManager(){
        return getModule().getUCSAudioDownloadManager();
    }

    public UCSFileUploadManager getUCSFileUploadManager(){
        return getModule().getUCSFileUploadManager();
    }

    /**
     * The mark is fetched from the pool by script name and version and run by the action wrapper,
     * which returns the async task for the caller.
     */
    public AsyncOperationCallbackReqIdTask<UCSIsUsableJsResult> isUsableJS(String jsName, String version, IResultReceiver<UCSIsUsableJsResult> receiver) {
        IsUsableJSTaskMark isUsableJSTaskMark = getModule().getTaskMarkPool().getIsUsableJSTaskMark(jsName, version);
        return getModule().getActionWrapper().isUsableJS(isUsableJSTaskMark, receiver);
    }

    /**
     * fileId, page, pageIndex, type and ver are packed into one mark, in that order, for the
     * wrapper to run.
     */
    public AsyncOperationCallbackReqIdTask<UCSVoidResultBean> gatherShareEvent(String fileId, String page, int pageIndex, int type, int ver, IResultReceiver<UCSVoidResultBean> receiver) {
        GatherShareEventTaskMark gatherShareEventTaskMark = getModule().getTaskMarkPool().gatherShareEventTaskMark(fileId, page, pageIndex, type, ver);
        return getModule().getActionWrapper().gatherShareEvent(gatherShareEventTaskMark, receiver);
    }

    /**
     * Passes a null receiver and discards the task, so the capture report is fire-and-forget and
     * the caller gets no result back.
     */
    public void appearCaptureEvent(String captureType, int captureDuration, String shareList) {
        AppearCaptureEventTaskMark appearCaptureEventTaskMark = getModule().getTaskMarkPool().getAppearCaptureEventTaskMark(captureType, captureDuration, shareList);
        getModule().getActionWrapper().appearCaptureEvent(appearCaptureEventTaskMark, null);
        return;
    }

    /**
     * Takes no arguments, so the pool supplies the mark without parameters.
     */
    public AsyncOperationTask<UCSGetChatDefaultBackgroundWaterMarkTextResult> getChatDefaultBackgroundWaterMarkText(IResultReceiver<UCSGetChatDefaultBackgroundWaterMarkTextResult> ucsGetDefaultBackgroupTextReceiver) {
        GetChatDefaultBackgroundWaterMarkTextTaskMark getChatDefaultBackgroupWaterMarkTextTaskMark = getModule().getTaskMarkPool().getGetChatDefaultBackgroupWaterMarkTextTaskMark();
        return getModule().getActionWrapper().getChatDefaultBackgroundWaterMarkText(getChatDefaultBackgroupWaterMarkTextTaskMark, ucsGetDefaultBackgroupTextReceiver);
    }

    /**
     * The DAO manager takes the user id as a string, so it is concatenated into decimal text; for
     * example, 10086 becomes "10086".
     */
    public void initLoginUserId(long loginUserId) {
        getModule().getUCSChatDaoManager().init("" + loginUserId);
        return;
    }

    public CurrentUserEnterListCache getCurrentUserEnterListCache() {
        return getModule().getCurrentUserEnterListCache();
    }

    public UserStatusListCache getUserStatusListCache() {
        return getModule().getUserStatusListCache();
    }

    /**
     * Through UCSChatModule.saveEnterList, caches the list and, when a default enterprise and
     * login info exist, persists that enterprise's id and name as the current selection.
     */
    public void saveEnterList(UCSUserEntersResult result) {
        getModule().saveEnterList(result);
        return;
    }

    public UCSChatSharePrefManager getUCSChatSharePrefManager() {
        return getModule().getUCSChatSharePrefManager();
    }

    /**
     * Like the share-file queries below, it only builds the task mark from the arguments and lets
     * the action wrapper run it, returning the task whose result reaches the callback.
     */
    public AsyncOperationTask<UCSResultBean<AllShareFilePageBean>> getAllShareFilePage(String sessionId, IResultReceiver<UCSResultBean<AllShareFilePageBean>> callback) {
        GetAllShareFilePageTaskMark getAllShareFilePageTaskMark = getModule().getTaskMarkPool().getGetAllShareFilePageTaskMark(sessionId);
        return getModule().getActionWrapper().getAllShareFilePage(getAllShareFilePageTaskMark, callback);
    }

    public AsyncOperationTask<ShareFileListResultBean> getAllShareFileList(String qStr, String sessionId, int sessionType, IResultReceiver<ShareFileListResultBean> callback) {
        GetAllShareFileListTaskMark getAllShareFileListTaskMark = getModule().getTaskMarkPool().getGetAllShareFileListTaskMark(qStr, sessionId, sessionType);
        return getModule().getActionWrapper().getAllShareFileList(getAllShareFileListTaskMark, callback);
    }

    public AsyncOperationTask<ShareFileListResultBean> getShareFileList(String qStr, int pageIndex, int pageSize, int sessionType, IResultReceiver<ShareFileListResultBean> callback) {
        GetShareFileListTaskMark getShareFileListTaskMark = getModule().getTaskMarkPool().getGetShareFileListTaskMark(qStr, pageIndex, pageSize, sessionType);
        return getModule().getActionWrapper().getShareFileList(getShareFileListTaskMark, callback);
    }

    /**
     * The user id travels in a generic AppTaskMark of Integer rather than in its own mark class.
     */
    public AsyncOperationTask<UCSResultBean<WCUserGradeResult>> wCUserGrade(int userId, IResultReceiver<UCSResultBean<WCUserGradeResult>> ucsResultBeanIResultReceiver) {
        AppTaskMark<Integer> wcUserGradeTaskMark = getModule().getTaskMarkPool().getWcUserGradeTaskMark(userId);
        return getModule().getActionWrapper().wCUserGrade(wcUserGradeTaskMark, ucsResultBeanIResultReceiver);
    }

    //其他manager
    public HeadsetInsertManager getHeadsetInsertManager(){
        return getModule().getHeadsetInsertManager();
    }

    public UCSAudioPlayManager2  getUCSAudioPlayManager(){
        return getModule().getUCSAudioPlayManager();
    }

    public UCSAudioOutputManager getUCSAudioOutputManager(){
        return getModule().getUCSAudioOutputManager();
    }

    public BluetoothDeviceManager getBluetoothDeviceManager(){
        return getModule().getBluetoothDeviceManager();
    }

    public VideoMeetingCache getVideoMeetingCache() {
        return getModule().getVideoMeetingCache();
    }
}
