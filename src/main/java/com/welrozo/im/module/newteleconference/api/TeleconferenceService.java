/*
 * Declares the Retrofit endpoints of the teleconference backend: each method is a GET whose path
 * is resolved against the client's base URL and whose arguments become query parameters, with the
 * session token first. Each returns an RxJava Observable that performs the request when subscribed
 * and emits the body parsed as an HttpResult around the typed payload.
 */
package com.welrozo.im.module.newteleconference.api;

import com.welrozo.im.module.newteleconference.bean.HttpResult;
import com.welrozo.im.module.newteleconference.bean.httpbeans.AllConferencesBean;
import com.welrozo.im.module.newteleconference.bean.httpbeans.ConfUserInfoBean;
import com.welrozo.im.module.newteleconference.bean.httpbeans.HistoryConfBean;
import com.welrozo.im.module.newteleconference.bean.httpbeans.HistoryConfDetailBean;
import com.welrozo.im.module.newteleconference.bean.httpbeans.ReservedConfDetailBean;
import com.welrozo.im.module.newteleconference.bean.httpbeans.UsedNumberBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * Query names follow the server's spellings rather than the Java parameter names: confid and
 * confId are sent as conid, getAll sends its day argument as mi, and paged calls send currentpage
 * and pagesize; getHistoryDetail also adds a Cache-Control request header.
 */
public interface TeleconferenceService {

    //根据token获取该用户下新增终端的文字短信
    @GET("conference/sendsms.html")
    Observable<HttpResult<String>> sendSMS(@Query("token") String token, @Query("conid") String conid, @Query("phone") String phone);

    //取消预约会议
    @GET("conference/cancel.html")
    Observable<HttpResult<String>> cancelConference(@Query("token") String token, @Query("conid") String confid);

    //修改会议主题（即预约会议名称）
    @GET("conference/theme.html")
    Observable<HttpResult<String>> changeTheme(@Query("token") String token, @Query("conid") String confid,@Query("subject") String subject);

    //查询所有会议
    @GET("conference/home.html")
    Observable<HttpResult<AllConferencesBean>> getAll(@Query("token") String token, @Query("mi") int day,@Query("currentpage") int page,@Query("pagesize") int size);

    //查看正在召开或预约会议信息
    @GET("query/appo.html")
    Observable<HttpResult<ReservedConfDetailBean>> getConferenceInfo(@Query("token") String token, @Query("conid") String confid);

    //查询历史会议
    @GET("query/historyconf.html")
    Observable<HttpResult<HistoryConfBean>> getHistoryConferences(@Query("token") String token,@Query("subject") String subject, @Query("startdate") String startDate,@Query("enddate") String endDate, @Query("currentpage") int page,@Query("pagesize") int size);

    //查询历史会议详情
    @Headers("Cache-Control: public, max-age=60*60*24")
    @GET("query/detail.html")
    Observable<HttpResult<HistoryConfDetailBean>> getHistoryDetail(@Query("token") String token, @Query("conid") String conid);

    //获取会议剩余时间
    @GET("conference/time.html")
    Observable<HttpResult<String>> getTimeLeft(@Query("token") String token, @Query("conid") String confId);

    //查询已用号码
    @GET("query/historynum.html")
    Observable<HttpResult<UsedNumberBean>> getUsedNumber(@Query("token") String token);

    //获取小号用户基本信息
    @GET("query/userinfo.html")
    Observable<HttpResult<ConfUserInfoBean>> getUserInfo(@Query("token") String token);

}
