/*
 * Retrofit call that posts the user id as query parameter u_id; the parsed grade result arrives
 * through an RxJava Observable.
 */
package com.welrozo.im.module.myself.api;

import com.welrozo.im.module.myself.bean.UserGradeResult;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MyselfService {
    /**
     * 查询用户等级
     */
    @POST("index.php?ctl=Login&met=userGradeApi&typ=json")
    Observable<UserGradeResult> getUserGrade(@Query("u_id") String u_id);
}
