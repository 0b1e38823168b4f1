/*
 * Gives callers two ways into the collect module. For a remote operation it takes a task mark from
 * the module's pool that captures the request arguments, then passes it with the receiver to the
 * action wrapper and returns the running task. Local queries and edits go straight to the module's
 * CollectOperationDao, with results delivered through a DaoReqCallback where one is given.
 * initModule stores the user id and enter mode in the collect context, then initializes the DAO
 * manager for that user.
 */
package com.welrozo.collection;

import com.welrozo.collection.result.BaseCollectResponse;
import com.welrozo.collection.result.CollectMessageResponse;
import com.welrozo.collection.result.ViewCollectMessageResponse;
import com.welrozo.collection.result.ViewTagsResponse;
import com.welrozo.collection.storage.DaoReqCallback;
import com.welrozo.collection.storage.dao.CollectOperationDao;
import com.welrozo.collection.task.CollectTaskMark;
import com.welrozo.im.sdk.AService;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.collect.result.UCSColletMessageInfo;
import com.welrozo.im.sdk.task.AsyncOperationCallbackReqIdTask;

import java.util.ArrayList;
import java.util.List;

public class CollectService extends AService<CollectModule> {

    @Override
    protected void doInitService() {
    }

    @Override
    protected CollectModule doInitModule() {
        // Creates the CollectModule instance that this service works with through getModule().
        return new CollectModule();
    }

    public void initModule(long uid, boolean enterMode) {
        getModule().getCollectContext().setUid(uid);
        getModule().getCollectContext().setEnterMode(enterMode);
        // Must run after setUid, because initIMDao reads the uid back from the context.
        initIMDao();
    }

    public void initIMDao() {
        //初始化Dao对象
        long uid = getModule().getCollectContext().getUid();
        // The uid is turned into its decimal string, so 12345 becomes "12345", and passed to the
        // DAO manager's init.
        getModule().getCollectDaoManager().init(String.valueOf(uid));
    }

    public CollectOperationDao getSessionListDao(){
        return getModule().getCollectDao();
    }

    public AsyncOperationCallbackReqIdTask collectMessage(String mid,ArrayList<String> tags,int source,String souceObjId,IResultReceiver<CollectMessageResponse> receiver) {
        // The task mark carries the message id, tags, source and source object id; the wrapper
        // then runs it and reports to receiver.
        CollectTaskMark taskMark = getModule().getTaskMarkPool().collectMessage(mid,tags,source,souceObjId);
        return getModule().getActionWrapper().collectMessage(taskMark,receiver);
    }

    public AsyncOperationCallbackReqIdTask collectByMsgIds(int fromCategory,int fromTarget,ArrayList<String> fromTargetIds,ArrayList<String> tags,int source,String souceObjId,IResultReceiver<CollectMessageResponse> receiver) {
        // Same two-step path as collectMessage, with the category, target and target ids naming
        // the messages to collect.
        CollectTaskMark taskMark = getModule().getTaskMarkPool().collectByMsgIds(fromCategory,fromTarget,fromTargetIds,tags,source,souceObjId);
        return getModule().getActionWrapper().collectByMsgIds(taskMark,receiver);
    }

    public AsyncOperationCallbackReqIdTask unCollectMessage(ArrayList<String> cids,IResultReceiver<BaseCollectResponse> receiver) {
        CollectTaskMark taskMark = getModule().getTaskMarkPool().unCollectMessage(cids);
        return getModule().getActionWrapper().unCollectMessage(taskMark,receiver);
    }

    public AsyncOperationCallbackReqIdTask viewCollectMessage(IResultReceiver<ViewCollectMessageResponse> receiver) {
        CollectTaskMark taskMark = getModule().getTaskMarkPool().viewCollectMessage();
        return getModule().getActionWrapper().viewCollectMessage(taskMark,receiver);
    }

    public AsyncOperationCallbackReqIdTask editTags(ArrayList<String> delList,ArrayList<String> assginList,IResultReceiver<BaseCollectResponse> receiver) {
        // delList and assginList go to the pool in this order; UCSCollect.editTags passes its
        // one-element cid list as delList.
        CollectTaskMark taskMark = getModule().getTaskMarkPool().editTags(delList,assginList);
        return getModule().getActionWrapper().editTags(taskMark,receiver);
    }

    public AsyncOperationCallbackReqIdTask viewTags(IResultReceiver<ViewTagsResponse> receiver) {
        CollectTaskMark taskMark = getModule().getTaskMarkPool().viewTags();
        return getModule().getActionWrapper().viewTags(taskMark,receiver);
    }

    public AsyncOperationCallbackReqIdTask batchAddTags(ArrayList<String> cids,ArrayList<String> tags,IResultReceiver<BaseCollectResponse> receiver) {
        CollectTaskMark taskMark = getModule().getTaskMarkPool().batchAddTags(cids,tags);
        return getModule().getActionWrapper().batchAddTags(taskMark,receiver);
    }

    public void getCollectList(int offset, DaoReqCallback<List<UCSColletMessageInfo>> callback){
        // offset is passed unchanged to the DAO's getCollectList, and results arrive through
        // callback.
        getModule().getCollectDao().getCollectList(offset,callback);
    }

    public void getCollectById(String cid, DaoReqCallback<UCSColletMessageInfo> callback){
        getModule().getCollectDao().getCollectById(cid,callback);
    }


    public void getAllTags(DaoReqCallback<List<String>> callback){
        getModule().getCollectDao().getAllTags(callback);
    }

    public void search(int type, List<String> value,String text, DaoReqCallback<List<UCSColletMessageInfo>> callback){
        // type, value and text are passed through unchanged; the DAO decides how they combine into
        // a filter.
        getModule().getCollectDao().search(type,value,text,callback);
    }

    public void dropAllTabs(){
        // This and the write methods below take no callback, so this layer gives the caller no
        // result or error notice.
        getModule().getCollectDao().dropAllTabs();
    }

    public void insertNewData(List<UCSColletMessageInfo> dataList){
        getModule().getCollectDao().insertNewData(dataList);
    }

    public void deleteCollectById(List<String> ids, DaoReqCallback<Boolean> callback){
        getModule().getCollectDao().deleteCollectById(ids,callback);
    }

    public void replaceTags(String collectId,ArrayList<String> tags){
        getModule().getCollectDao().replaceTags(collectId,tags);
    }

    public void addNewTags(ArrayList<String> addList,ArrayList<String> cidList){
        getModule().getCollectDao().addNewTags(addList,cidList);
    }
}
