/*
 * Stores saved collection items, their tags and the links between them in a local greenDAO
 * database, and reads them back as UCSColletMessageInfo objects. Each public read or write builds
 * an AsyncSession, attaches a main-thread listener, then queues one transaction. Reads either go
 * through greenDAO query builders and convertTo, or, for tag and keyword search, through
 * hand-built SQL read by getCursorResult. Writes keep three tables in step: item rows carry a
 * separator-joined search key made by getSearchKey, tag rows are shared by text, and join rows
 * pair an item id with a tag id.
 */
package com.welrozo.collection.storage.dao;

import android.database.Cursor;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.collect.storage.db.greendao.CollectInfoDao;
import com.welrozo.collect.storage.db.greendao.CollectInfoJoinTagDao;
import com.welrozo.collect.storage.db.greendao.CollectTagDao;
import com.welrozo.collect.storage.db.greendao.DaoMaster;
import com.welrozo.collect.storage.db.greendao.DaoSession;
import com.welrozo.collection.storage.DaoReqCallback;
import com.welrozo.collection.storage.entity.CollectInfo;
import com.welrozo.collection.storage.entity.CollectInfoJoinTag;
import com.welrozo.collection.storage.entity.CollectTag;
import com.welrozo.collection.storage.manager.CollectDaoManager;
import com.welrozo.im.sdk.communication.course.bean.collect.BaseCollectContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectBusinessCardContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectFileContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectLinkContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectLocationContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectRecordContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectRichTextContent;
import com.welrozo.im.sdk.communication.course.bean.collect.RichTextBean;
import com.welrozo.im.sdk.communication.course.bean.collect.UCSCollectDataBean;
import com.welrozo.im.sdk.communication.course.bean.collect.result.UCSColletMessageInfo;
import com.welrozo.im.sdk.communication.course.bean.collect.type.CollectTypeEnum;
import com.welrozo.im.sdk.communication.course.bean.collect.type.RichTextTypeEnum;
import com.welrozo.im.sdk.communication.course.remote.function.collect.gson.CollectJsonUtils;
import com.welrozo.im.sdk.utils.UCSTextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 操作Dao
 */
public class CollectOperationDao {
    /**
     * Supplies the master, session, async sessions and the three table DAOs; every database call
     * in this class goes through it.
     */
    private CollectDaoManager mDaoManager;
    /**
     * Serializes the collect data bean to JSON before it is stored in the Data column; getGson
     * recreates it lazily if it is null.
     */
    private Gson mGson;
    //分页的数据大小
    private static int PAGE_SIZE = 20;
    //做特殊字符分割的 标记
    private static String SEPARATE = "**";

    /**
     * The Gson instance is built eagerly here, so getGson only has to create one if the field is
     * later cleared.
     */
    public CollectOperationDao(CollectDaoManager daoManager) {
        this.mDaoManager = daoManager;
        this.mGson = new Gson();
    }

    private Gson getGson() {
        if (mGson == null) {
            mGson = new Gson();
        }
        return mGson;
    }

    private DaoMaster getDaoMaster() {
        return mDaoManager.getMaster();
    }

    private DaoSession getDaoSession() {
        return mDaoManager.getSession();
    }

    private AsyncSession getAsynDaoSession() {
        return mDaoManager.startAsyncSession();
    }

    public CollectInfoDao getCollectInfoDao() {

        return mDaoManager.getCollectInfoDao();
    }

    public CollectInfoJoinTagDao getCollectInfoJoinTagDao() {
        return mDaoManager.getCollectInfoJoinTagDao();
    }

    public CollectTagDao getCollectTagDao() {
        return mDaoManager.getCollectTagDao();
    }

    /**
     * 获取全部的收藏列表
     *
     * @param callback
     */
    public void getCollectList(int page, final DaoReqCallback<List<UCSColletMessageInfo>> callback) {

        // The listener is attached before callInTx queues the work, so it is in place when the
        // operation finishes, and it delivers the outcome on the main thread.
        final AsyncSession asynDaoSession = getAsynDaoSession();
        asynDaoSession.setListenerMainThread(operation -> {
            if (null == callback) {
                return;
            }
            // A completed operation whose result is null is reported the same way as a failed one,
            // with code -1 and a null list.
            if (operation.isCompleted() && operation.getResult() != null) {
                callback.onCallback(200, "", (List<UCSColletMessageInfo>) operation.getResult());
            } else {
                // 失败
                callback.onCallback(-1, "", null);
            }
        });
        asynDaoSession.callInTx(() -> {
            // Newest items come first because of the descending order on create time, applied
            // before paging so each page is a slice of that order.
            QueryBuilder https = getCollectInfoDao().queryBuilder();
            //按照降序 创建时间排列
            https.orderDesc(CollectInfoDao.Properties.CreateTime);

            List<CollectInfo> httpList = new ArrayList<>();

            //分页查询：先查20条
            if (page > 0) {

                // Pages are 1-based: page 1 gives offset 0, and page 3 gives offset (3 - 1) * 20 =
                // 40 and rows 41 to 60. Any page value of 0 or less skips paging and returns every
                // row.
                int start = (page - 1) * PAGE_SIZE;
                https.offset(start).limit(PAGE_SIZE);
                httpList = https.build().list();
            } else {
                httpList = https.build().list();
            }

            List<UCSColletMessageInfo> list = new ArrayList<>();
            // Each row is mapped by convertTo, which also reads the row's tag list and parses its
            // JSON data.
            for (CollectInfo collectInfo : httpList) {
                list.add(convertTo(collectInfo));
            }

            return list;
        });
    }

    // 通过id获取收藏
    public void getCollectById(String collectId, final DaoReqCallback<UCSColletMessageInfo> callback) {

        final AsyncSession asynDaoSession = getAsynDaoSession();
        asynDaoSession.setListenerMainThread(operation -> {
            if (null == callback) {
                return;
            }
            // When no row matches, unique returns null, convertTo returns null, and the callback
            // gets -1 with a null item.
            if (operation.isCompleted() && operation.getResult() != null) {
                callback.onCallback(200, "", (UCSColletMessageInfo) operation.getResult());
            } else {
                // 失败
                callback.onCallback(-1, "", null);
            }
        });
        asynDaoSession.callInTx(() -> {
            QueryBuilder https = getCollectInfoDao().queryBuilder();
            https.where(CollectInfoDao.Properties.CollectId.eq(collectId));
            // greenDAO's unique throws when more than one row matches the id; the async operation
            // then fails and the listener reports -1.
            CollectInfo httpList = (CollectInfo) https.build().unique();
            return convertTo(httpList);
        });
    }

    /**
     * 获取全部的tag
     *
     * @param callback
     */
    public void getAllTags(final DaoReqCallback<List<String>> callback) {
        final AsyncSession asynDaoSession = getAsynDaoSession();
        asynDaoSession.setListenerMainThread(operation -> {
            if (null == callback) {
                return;
            }
            if (operation.isCompleted() && operation.getResult() != null) {
                callback.onCallback(200, "", (List<String>) operation.getResult());
            } else {
                // 失败
                callback.onCallback(-1, "", null);
            }
        });
        // The result is the sorted list of tag texts, delivered through the listener above.
        asynDaoSession.callInTx(() -> {
            // 查询
            QueryBuilder<CollectTag> like = getCollectTagDao().queryBuilder();
            //将两个表 id相等的联系在一起
            like.join(CollectTagDao.Properties.TagId, CollectInfoJoinTag.class, CollectInfoJoinTagDao.Properties.Tid);
            // The inner join keeps only tags linked to at least one item, and distinct removes the
            // repeats that appear when a tag is linked to several items. The list is then sorted
            // alphabetically by tag text.
            like.distinct().orderAsc(CollectTagDao.Properties.Tag);
            List<CollectTag> collectInfoJoinTags = like.build().list();

            List<String> tags = new ArrayList<>();
            if (!SDTextUtil.isEmptyList(collectInfoJoinTags)) {
                for (CollectTag collectTag : collectInfoJoinTags) {
                    tags.add(collectTag.getTag());
                }
            }
            return tags;
        });

    }

    /**
     * 搜索
     *
     * @param search
     * @param callback
     */
    public void search(final int fileType, final List<String> tags, String search, final DaoReqCallback<List<UCSColletMessageInfo>> callback) {

        // Results go to the caller on the main thread with code 200, or -1 with a null list when
        // the transaction fails.
        final AsyncSession asynDaoSession = getAsynDaoSession();
        asynDaoSession.setListenerMainThread(operation -> {
            if (null == callback) {
                return;
            }
            if (operation.isCompleted() && operation.getResult() != null) {
                callback.onCallback(200, "", (List<UCSColletMessageInfo>) operation.getResult());
            } else {
                // 失败
                callback.onCallback(-1, "", null);
            }
        });

        asynDaoSession.callInTx(() -> {
            // Asterisks are stripped from the query. Because getSearchKey joins stored fields with
            // "**", a query made only of asterisks cannot match those separators.
            String searchKey = stringFilter(search);
            //没有选中标签也没有搜索内容
            if (SDTextUtil.isEmptyList(tags) && SDTextUtil.isEmpty(searchKey)) {
                QueryBuilder<CollectInfo> like = getCollectInfoDao().queryBuilder();
                // Only content types from 1 to 9 filter the result; 0, negative values or values
                // above 9 return every type.
                if (fileType > 0 && fileType <= 9) {
                    like.where(CollectInfoDao.Properties.ContentType.eq(fileType));
                }
                like.orderDesc(CollectInfoDao.Properties.CreateTime);
                List<CollectInfo> collectInfoJoinTags = like.build().list();
                List<UCSColletMessageInfo> dataList = new ArrayList<>();
                for (CollectInfo info : collectInfoJoinTags) {
                    dataList.add(convertTo(info));
                }
                return dataList;
            }

            //单引号转义后再拼入sql
            String escapedKey = searchKey.replace("'", "''");

            //存在选中的标签或者搜索内容,组装sql
            StringBuilder sql = new StringBuilder();
            //distinct去重复
            sql.append("select distinct info.COLLECT_ID");
            // The selected columns are the ones getCursorResult looks up by column name, so any
            // column renamed here must also be found there.
            sql.append(" ,info.CREATE_TIME");
            sql.append(" ,info.DATA");
            sql.append(" ,info.SOURCE");
            sql.append(" ,info.SOURCE_TYPE");
            sql.append(" ,tag.TAG");
            sql.append(" from COLLECT_INFO as info");
            //将两个表 id相等的联系在一起
            sql.append(" left join COLLECT_INFO_JOIN_TAG cjt on info.COLLECT_ID");
            sql.append("=cjt.CID");

            sql.append(" left join COLLECT_TAG tag on cjt.TID");
            sql.append("=tag._id");
            // The always-true condition lets every later filter start with " and " whichever
            // filters are present.
            sql.append(" where 1=1 ");

            if (fileType > 0 && fileType <= 9) {
                sql.append(" and info.CONTENT_TYPE = ").append(fileType);
            }

            //存在选中的标签
            if (!SDTextUtil.isEmptyList(tags)) {
                sql.append(" and ");
                StringBuilder tagSql = new StringBuilder();
                //一组可选or查询 所以可能有多种标签
                for (int index = 0; index < tags.size(); index++) {
                    String escapedTag = String.valueOf(tags.get(index)).replace("'", "''");
                    if (index == 0) {
                        tagSql.append("tag.TAG = ");
                        tagSql.append("'").append(escapedTag).append("'");
                    } else {
                        tagSql.append(" or ").append("tag.TAG = ");
                        tagSql.append("'").append(escapedTag).append("'");
                    }
                }

                if (tags.size() == 1) {
                    sql.append(tagSql);
                } else {
                    //多个标签时用括号包住or条件
                    sql.append("( ").append(tagSql).append(" )");
                }

                //存在搜索内容
                if (!SDTextUtil.isEmpty(searchKey)) {
                    // In the tag branch the keyword is matched only against the item's search key
                    // and not against tag text.
                    sql.append(" and info.SEARCH_KEY like ").append("'%").append(escapedKey).append("%'");
                }
                //当选择的是一个标签
                if (tags.size() == 1) {
                    sql.append(" group by info.COLLECT_ID order by info.CREATE_TIME desc");
                } else {
                    //选择多个标签 只保留命中全部标签的收藏
                    sql.append(" group by info.COLLECT_ID");
                    // Each joined row that matched one of the tags adds one to the count for that
                    // item. With tags ["a", "b"] the condition is count > 1, so an item linked to
                    // only "a" has a count of 1 and is dropped, while one linked to both has a
                    // count of 2 and is kept.
                    sql.append(" having count (info.COLLECT_ID )>").append((tags.size() - 1));
                    sql.append(" order by info.CREATE_TIME desc");
                }
            } else if (!SDTextUtil.isEmpty(searchKey)) {  //有搜索内容
                // In the keyword-only branch an item matches if the keyword appears in its search
                // key or in any of its tag texts.
                sql.append(" and");
                //都能匹配到
                sql.append(" (");
                sql.append("info.SEARCH_KEY like ").append("'%").append(escapedKey).append("%'");
                sql.append(" or ").append("tag.TAG like ").append("'%").append(escapedKey).append("%'");
                sql.append(")");
                sql.append(" group by info.COLLECT_ID order by info.CREATE_TIME desc");
            }
            // If the only filter is fileType, none of the branches above adds anything, and the
            // SQL ends after the type condition with no grouping or ordering.
            return getCursorResult(sql.toString());

        });
    }

    /**
     * Runs the raw SQL synchronously on the session's database and maps each row to a
     * UCSColletMessageInfo; it is called from inside the search transaction.
     */
    private List<UCSColletMessageInfo> getCursorResult(String sql) {
        List<UCSColletMessageInfo> dataList = new ArrayList<>();

        Cursor cursor = getDaoSession().getDatabase().rawQuery(sql, null);

        // Column indexes are looked up once by the DAO column names, which match the unaliased
        // columns selected in search.
        int collectIdIndex = cursor.getColumnIndex(CollectInfoDao.Properties.CollectId.columnName);
        int createIndex = cursor.getColumnIndex(CollectInfoDao.Properties.CreateTime.columnName);
        int dataIndex = cursor.getColumnIndex(CollectInfoDao.Properties.Data.columnName);
        int sourceIndex = cursor.getColumnIndex(CollectInfoDao.Properties.Source.columnName);
        int sourceTypeIndex = cursor.getColumnIndex(CollectInfoDao.Properties.SourceType.columnName);
        int tagIndex = cursor.getColumnIndex(CollectTagDao.Properties.Tag.columnName);

        while (cursor.moveToNext()) {
            UCSColletMessageInfo collectInfo = new UCSColletMessageInfo();
            collectInfo.setCollectId(cursor.getString(collectIdIndex));
            collectInfo.setCreateTime(cursor.getLong(createIndex));
            collectInfo.setSource(cursor.getString(sourceIndex));
            collectInfo.setSourceType(cursor.getInt(sourceTypeIndex));
            // Each result row carries at most one tag, the single TAG value the database returned
            // for that grouped row. Items with several tags therefore come back with only one,
            // unlike convertTo, which loads the full tag list.
            String tag = cursor.getString(tagIndex);
            if (!SDTextUtil.isEmpty(tag)) {
                ArrayList<String> list = new ArrayList<>();
                list.add(tag);
                collectInfo.setTags(list);
            }
            String dataContent = cursor.getString(dataIndex);
            if (!SDTextUtil.isEmpty(dataContent)) {
                // Data holds the Gson JSON written by insertNewData, parsed back with
                // CollectJsonUtils; rows with empty data leave the data field unset.
                UCSCollectDataBean bean = CollectJsonUtils.fromCollectItemJson(dataContent, UCSCollectDataBean.class);
                collectInfo.setData(bean);
            }
            dataList.add(collectInfo);
        }

        // The cursor is closed after all rows are read, and the list is returned in the order the
        // SQL produced.
        cursor.close();

        return dataList;
    }

    /**
     * 对从数据库直接获取的数据 排序
     */
    private void sortCacheList(List<UCSColletMessageInfo> list) {
        // The comparator puts larger create times first by comparing o2 against o1, so times 100
        // and 200 sort as 200 then 100.
        Collections.sort(list, (o1, o2) -> {
            long createTime1 = o2.getCreateTime();
            long createTime2 = o1.getCreateTime();
            long result = createTime1 - createTime2;
            if (result > 0) {
                return 1;
            } else if (result < 0) {
                return -1;
            } else {
                return 0;
            }
        });
    }

    /**
     * 去除掉String中的*号,用于搜索结果的范围,集合内容
     *
     * @param str 要过滤*号的字符串
     * @return 去掉*号后的字符串
     * @throws PatternSyntaxException
     */
    private String stringFilter(String str) throws PatternSyntaxException {
        // Null or empty input gives "", which search treats as "no keyword".
        if (SDTextUtil.isEmpty(str)) {
            return "";
        }

        //这里去除掉 *
        Pattern p = Pattern.compile("[*]");
        Matcher m = p.matcher(str);
        // For example "  a*b* " becomes "ab": the asterisks are removed first, then the
        // surrounding spaces are trimmed.
        return m.replaceAll("").trim();
    }

    /**
     * Returns null for a null row, which getCollectById passes on as a null result. Otherwise it
     * copies the scalar fields, the texts of the item's tags and the parsed data.
     */
    private UCSColletMessageInfo convertTo(CollectInfo collectInfo) {
        if (collectInfo == null) {
            return null;
        }
        UCSColletMessageInfo info = new UCSColletMessageInfo();
        info.setCollectId(collectInfo.getCollectId());
        info.setCreateTime(collectInfo.getCreateTime());
        info.setSource(collectInfo.getSource());
        info.setSourceType(collectInfo.getSourceType());
        // getTagList reads the tag relation; the tag methods below call resetTagList so that it is
        // loaded again afterwards.
        if (!SDTextUtil.isEmptyList(collectInfo.getTagList())) {
            ArrayList<String> list = new ArrayList<>();
            for (CollectTag tag : collectInfo.getTagList()) {
                list.add(tag.getTag());
            }
            info.setTags(list);
        }
        if (!SDTextUtil.isEmpty(collectInfo.getData())) {
            UCSCollectDataBean collectDataBean = CollectJsonUtils.fromCollectItemJson(collectInfo.getData(), UCSCollectDataBean.class);
            info.setData(collectDataBean);
        }
        return info;
    }


    /**
     * 删除所有的表并重建
     */
    public void dropAllTabs() {
        if (getDaoMaster() != null) {
            // Runs synchronously on the calling thread. All tables are dropped, then created again
            // empty; the true flags make each step skip tables that are already gone or already
            // present.
            getDaoMaster().dropAllTables(getDaoMaster().getDatabase(), true);
            getDaoMaster().createAllTables(getDaoMaster().getDatabase(), true);
        }
    }

    /**
     * 收藏信息
     */
    public void insertNewData(final List<UCSColletMessageInfo> respData) {
        // A null or empty list returns at once without opening a session.
        if (UCSTextUtils.isEmptyList(respData)) {
            return;
        }
        final AsyncSession asynDaoSession = getAsynDaoSession();

        // The listener only reads the completion flag, so callers get no result or error from this
        // write.
        asynDaoSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                operation.isCompleted();
            }
        });

        // All items are written in one transaction, so a failure partway through rolls back the
        // whole batch.
        asynDaoSession.runInTx(() -> {
            for (UCSColletMessageInfo info : respData) {

                if (null == info) {
                    continue;
                }
                QueryBuilder<CollectInfo> queryBuilder = getCollectInfoDao().queryBuilder();
                queryBuilder.where(CollectInfoDao.Properties.CollectId
                        .eq(info.getCollectId()));
                // Items are matched by collect id, so sending an existing id updates that row
                // instead of adding a second one.
                CollectInfo unique = queryBuilder.build().unique();

                if (null != unique) {
                    // Data and content type are updated only when new data is present; a null data
                    // keeps the stored JSON and type.
                    if (info.getData() != null) {
                        unique.setContentType(info.getData().getContentType());
                        unique.setData(getGson().toJson(info.getData()));
                    }

                    // SDTextUtil.timeToLengthTime is called with a length of 13 on every write,
                    // both here and for new rows below.
                    unique.setCreateTime(SDTextUtil.timeToLengthTime(info.getCreateTime(), 13));
                    unique.setSourceType(info.getSourceType());
                    unique.setSource(info.getSource());
                    // The search key is rebuilt from the incoming info; when data or its content
                    // is null it becomes "", which no keyword search matches.
                    unique.setSearchKey(getSearchKey(info));
                    // An existing item's tags are left unchanged here; only new items get their
                    // tags written below.
                    getCollectInfoDao().update(unique);
                    unique.refresh();
                } else {
                    // For a new row, Data and ContentType are set only when data is present.
                    CollectInfo collectInfo = new CollectInfo();
                    collectInfo.setCollectId(info.getCollectId());
                    collectInfo.setCreateTime(SDTextUtil.timeToLengthTime(info.getCreateTime(), 13));
                    collectInfo.setSourceType(info.getSourceType());
                    collectInfo.setSource(info.getSource());
                    collectInfo.setSearchKey(getSearchKey(info));
                    if (info.getData() != null) {
                        collectInfo.setData(getGson().toJson(info.getData()));
                        collectInfo.setContentType(info.getData().getContentType());
                    }
                    getCollectInfoDao().insert(collectInfo);

                    //插入标签 并关联 是一一对应的
                    if (!SDTextUtil.isEmptyList(info.getTags())) {
                        for (String tagStr : info.getTags()) {

                            CollectTag collectTag;
                            QueryBuilder<CollectTag> tagQueryBuilder = getCollectTagDao().queryBuilder();
                            tagQueryBuilder.where(CollectTagDao.Properties.Tag.eq(tagStr));
                            // Tags are shared by text: an existing tag row is reused, and a new
                            // one is inserted only the first time a text appears, so two items
                            // tagged "work" point to the same tag id.
                            collectTag = tagQueryBuilder.build().unique();
                            if (null == collectTag) {
                                collectTag = new CollectTag();
                                collectTag.setTag(tagStr);
                                getCollectTagDao().insert(collectTag);
                            }
                            CollectInfoJoinTag collectInfoJoinTag = new CollectInfoJoinTag();
                            collectInfoJoinTag.setCid(collectInfo.getCollectId());
                            // getTagId is read after insert, so a newly inserted tag must already
                            // carry its generated id at this point.
                            collectInfoJoinTag.setTid(collectTag.getTagId());
                            getCollectInfoJoinTagDao().insertOrReplace(collectInfoJoinTag);
                            // Resetting both sides of the relation clears their cached lists, so
                            // the next read of either one queries the database again.
                            collectTag.resetCollectInfos();
                        }
                    }
                    collectInfo.resetTagList();
                }
            }
        });
    }

    /**
     * 删除收藏信息
     */
    public void deleteCollectById(List<String> ids, final DaoReqCallback<Boolean> reqCallback) {
        // An empty id list returns without calling the callback at all.
        if (UCSTextUtils.isEmptyList(ids)) {
            return;
        }
        final AsyncSession asynDaoSession = getAsynDaoSession();

        asynDaoSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                // The callback fires only on success and always reports true; a failed transaction
                // produces no callback.
                if (operation.isCompleted() && reqCallback != null) {
                    reqCallback.onCallback(200, "", true);
                }
            }
        });

        asynDaoSession.runInTx(() -> {
            for (String id : ids) {
                // Join rows are removed first, then the item rows. Tag rows are kept even when no
                // item uses them any more, and getAllTags skips such tags through its join.
                QueryBuilder<CollectInfoJoinTag> queryBuilder = getCollectInfoJoinTagDao().queryBuilder();
                queryBuilder.where(CollectInfoJoinTagDao.Properties.Cid.eq(id));
                List<CollectInfoJoinTag> joinTags = queryBuilder.build().list();
                if (!SDTextUtil.isEmptyList(joinTags)) {
                    for (CollectInfoJoinTag joinTag : joinTags) {
                        getCollectInfoJoinTagDao().delete(joinTag);
                    }
                }

                QueryBuilder<CollectInfo> queryBuilderInfo = getCollectInfoDao().queryBuilder();
                queryBuilderInfo.where(CollectInfoDao.Properties.CollectId.eq(id));
                List<CollectInfo> collectInfos = queryBuilderInfo.build().list();
                if (!SDTextUtil.isEmptyList(collectInfos)) {
                    for (CollectInfo info : collectInfos) {
                        getCollectInfoDao().delete(info);
                    }
                }
            }
        });
    }

    //获取搜索词
    private String getSearchKey(UCSColletMessageInfo info) {
        String sumKey = "";
        //1 文本 4位置 5文件 6链接 8聊天记录 9名片
        if (null == info || null == info.getData() || null == info.getData().getContent()) {
            return sumKey;
        }

        StringBuilder builder = new StringBuilder(SEPARATE);
        // The content object is cast according to the data's content type, so the type and the
        // concrete content class must agree or the cast throws and fails the whole insert
        // transaction.
        switch (info.getData().getContentType()) {
            case CollectTypeEnum.COLLECT_TYPE_RICH_TEXT: //文本

                CollectRichTextContent richTextContent = (CollectRichTextContent) info.getData().getContent();
                List<RichTextBean> collectText = richTextContent.getRichText();
                // Only segments whose text type is TEXT add to the key; other rich-text segments
                // are skipped.
                for (RichTextBean richTextBean : collectText) {
                    //需要0 的数据
                    if (richTextBean.getTextType() == RichTextTypeEnum.TEXT) {
                        builder.append(richTextBean.getText()).append(SEPARATE);
                    }
                }
                break;

            case CollectTypeEnum.COLLECT_TYPE_LOCATION: //位置

                CollectLocationContent collectLocationContent = (CollectLocationContent) info.getData().getContent();
                builder.append(collectLocationContent.getLocation().getTitle()).append(SEPARATE);
                builder.append(collectLocationContent.getLocation().getAddress()).append(SEPARATE);
                break;

            case CollectTypeEnum.COLLECT_TYPE_FILE: //文件

                CollectFileContent collectFileContent = (CollectFileContent) info.getData().getContent();
                builder.append(collectFileContent.getFile().getFileName()).append(SEPARATE);
                break;

            case CollectTypeEnum.COLLECT_TYPE_LINK: //链接
                CollectLinkContent collectLinkContent = (CollectLinkContent) info.getData().getContent();
                builder.append(collectLinkContent.getLink().getFrom()).append(SEPARATE);
                builder.append(collectLinkContent.getLink().getTitle()).append(SEPARATE);
                builder.append(collectLinkContent.getLink().getText()).append(SEPARATE);
                break;

            case CollectTypeEnum.COLLECT_TYPE_CARD: //名片
                CollectBusinessCardContent collectBusinessCardContent = (CollectBusinessCardContent) info.getData().getContent();
                builder.append(collectBusinessCardContent.getCard().getNickName()).append(SEPARATE);
                break;

            case CollectTypeEnum.COLLECT_TYPE_FORWARD: //转发聊天记录
                CollectRecordContent collectRecordContent = (CollectRecordContent) info.getData().getContent();
                // getMsgs adds the text of each forwarded message after the leading "**", using
                // the same separator rules.
                builder.append(getMsgs(collectRecordContent));
                break;

            // Any other content type leaves only the leading "**" in the key.
            default:
                break;
        }
        sumKey = builder.toString();
        return sumKey;
    }


    /**
     * Walks the forwarded messages and collects searchable fields for location, file, link, card
     * and rich-text messages; it branches on getMessageType, and other types, including nested
     * forwards, add nothing.
     */
    private String getMsgs(CollectRecordContent collectRecordContent) {
        List<BaseCollectContent> messages = collectRecordContent.getMessages();
        StringBuilder builder = new StringBuilder();
        // Null messages are skipped, so a list of only nulls gives "".
        for (BaseCollectContent content : messages) {
            if (null == content) {
                continue;
            }
            //1 文本 4位置 5文件 6链接 9名片
            switch (content.getMessageType()) {
                case CollectTypeEnum.COLLECT_TYPE_LOCATION: //位置

                    CollectLocationContent collectLocationContent = (CollectLocationContent) content;
                    builder.append(collectLocationContent.getLocation().getTitle()).append(SEPARATE);
                    builder.append(collectLocationContent.getLocation().getAddress()).append(SEPARATE);
                    break;

                case CollectTypeEnum.COLLECT_TYPE_FILE: //文件

                    CollectFileContent collectFileContent = (CollectFileContent) content;
                    builder.append(collectFileContent.getFile().getFileName()).append(SEPARATE);
                    break;

                case CollectTypeEnum.COLLECT_TYPE_LINK: //链接
                    CollectLinkContent collectLinkContent = (CollectLinkContent) content;
                    builder.append(collectLinkContent.getLink().getFrom()).append(SEPARATE);
                    builder.append(collectLinkContent.getLink().getTitle()).append(SEPARATE);
                    builder.append(collectLinkContent.getLink().getText()).append(SEPARATE);
                    break;

                case CollectTypeEnum.COLLECT_TYPE_CARD: //名片
                    CollectBusinessCardContent collectBusinessCardContent = (CollectBusinessCardContent) content;
                    builder.append(collectBusinessCardContent.getCard().getNickName()).append(SEPARATE);
                    break;

                case CollectTypeEnum.COLLECT_TYPE_RICH_TEXT: //文本
                    CollectRichTextContent richTextContent = (CollectRichTextContent) content;
                    List<RichTextBean> collectText = richTextContent.getRichText();
                    for (RichTextBean richTextBean : collectText) {
                        //需要0 的数据
                        if (richTextBean.getTextType() == RichTextTypeEnum.TEXT) {
                            builder.append(richTextBean.getText()).append(SEPARATE);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * 同一个ID标签 全部替换成新的
     *
     * @param collectId
     * @param tags
     */
    public void replaceTags(final String collectId, final ArrayList<String> tags) {
        // Tags are not changed when the id is null or empty.
        if (SDTextUtil.isEmpty(collectId)) {
            return;
        }

        final AsyncSession asynDaoSession = getAsynDaoSession();
        asynDaoSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                operation.isCompleted();
            }
        });

        // Deleting the old join rows and adding the new ones happen in one transaction, so other
        // code never sees the item between the two steps with only some of its new tags.
        asynDaoSession.runInTx(() -> {

            //全部标签清空
            QueryBuilder<CollectInfoJoinTag> queryBuilder = getCollectInfoJoinTagDao().queryBuilder();
            queryBuilder.where(CollectInfoJoinTagDao.Properties.Cid.eq(collectId));
            List<CollectInfoJoinTag> joinTags = queryBuilder.build().list();
            if (!SDTextUtil.isEmptyList(joinTags)) {
                for (CollectInfoJoinTag joinTag : joinTags) {
                    getCollectInfoJoinTagDao().delete(joinTag);
                }
            }

            // A null or empty tag list leaves the item with no tags, since every join row was
            // already deleted above. Tag rows themselves are never deleted here.
            if (!SDTextUtil.isEmptyList(tags)) {
                CollectTag collectTag;
                for (String tagStr : tags) {
                    //插入标签 并关联 是一一对应的
                    QueryBuilder<CollectTag> tagQueryBuilder = getCollectTagDao().queryBuilder();
                    tagQueryBuilder.where(CollectTagDao.Properties.Tag.eq(tagStr));
                    collectTag = tagQueryBuilder.build().unique();
                    if (null == collectTag) {
                        collectTag = new CollectTag();
                        collectTag.setTag(tagStr);
                        getCollectTagDao().insert(collectTag);
                    }
                    CollectInfoJoinTag collectInfoJoinTag = new CollectInfoJoinTag();
                    collectInfoJoinTag.setCid(collectId);
                    collectInfoJoinTag.setTid(collectTag.getTagId());
                    getCollectInfoJoinTagDao().insertOrReplace(collectInfoJoinTag);
                    collectTag.resetCollectInfos();
                }
            }

            // The item row is reloaded only so that its cached tag list can be reset; if no item
            // has this id, the join rows are still written.
            CollectInfo collectInfo = getCollectInfoDao().queryBuilder()
                    .where(CollectInfoDao.Properties.CollectId.eq(collectId))
                    .build().unique();

            if (null != collectInfo) {
                collectInfo.resetTagList();
            }
        });
    }

    /**
     * 对选择的收藏 批量添加新的标签
     *
     * @param collectIds
     * @param tags
     */
    public void addNewTags(final ArrayList<String> collectIds, final ArrayList<String> tags) {
        // Both lists must be non-empty; otherwise nothing is written.
        if (SDTextUtil.isEmptyList(collectIds) || SDTextUtil.isEmptyList(tags)) {
            return;
        }

        final AsyncSession asynDaoSession = getAsynDaoSession();
        asynDaoSession.setListenerMainThread(new AsyncOperationListener() {
            @Override
            public void onAsyncOperationCompleted(AsyncOperation operation) {
                operation.isCompleted();
            }
        });

        asynDaoSession.runInTx(() -> {
            // Every chosen tag is added to every chosen item, so 3 items and 2 tags give 6 join
            // writes. Existing tags of the items are kept.
            for (String collectId : collectIds) {
                for (String tagStr : tags) {
                    //插入标签 并关联 是一一对应的
                    QueryBuilder<CollectTag> tagQueryBuilder = getCollectTagDao().queryBuilder();
                    tagQueryBuilder.where(CollectTagDao.Properties.Tag.eq(tagStr));

                    CollectTag collectTag = tagQueryBuilder.build().unique();
                    if (null == collectTag) {
                        collectTag = new CollectTag();
                        collectTag.setTag(tagStr);
                        getCollectTagDao().insert(collectTag);
                    }
                    CollectInfoJoinTag collectInfoJoinTag = new CollectInfoJoinTag();
                    collectInfoJoinTag.setCid(collectId);
                    collectInfoJoinTag.setTid(collectTag.getTagId());
                    // insertOrReplace replaces a conflicting row instead of aborting the
                    // transaction, so adding a tag to an item that may already carry it does not
                    // fail the whole batch.
                    getCollectInfoJoinTagDao().insertOrReplace(collectInfoJoinTag);
                    collectTag.resetCollectInfos();
                }
                // The item's cached tag list is reset once per item, after all of its tags are
                // written.
                CollectInfo collectInfo = getCollectInfoDao().queryBuilder()
                        .where(CollectInfoDao.Properties.CollectId.eq(collectId))
                        .build().unique();

                if (null != collectInfo) {
                    collectInfo.resetTagList();
                }
            }
        });
    }
}
