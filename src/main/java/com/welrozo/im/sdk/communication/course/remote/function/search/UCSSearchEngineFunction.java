/*
 * Turns a method name plus JSON into one of six SearchEngine queries and returns the request id
 * the engine assigns. Each branch parses the JSON into a request bean. The private wrappers then
 * convert the app-side SearchParamRequest into the SDK's SearchParam with a Gson round trip, and
 * call the engine with a new per-query callback. Results come back asynchronously through those
 * callbacks under the same request id. doMethodReturnString dispatches nothing.
 */
package com.welrozo.im.sdk.communication.course.remote.function.search;

import com.google.gson.Gson;
import com.welrozo.im.sdk.communication.course.bean.search.request.SearchEnterDeptNameRequest;
import com.welrozo.im.sdk.communication.course.bean.search.request.SearchEnterUserRequst;
import com.welrozo.im.sdk.communication.course.bean.search.request.SearchFriendInfoRequest;
import com.welrozo.im.sdk.communication.course.bean.search.request.SearchGroupMemberRequest;
import com.welrozo.im.sdk.communication.course.bean.search.request.SearchParamRequest;
import com.welrozo.im.sdk.communication.course.remote.function.search.callback.UCSSearchEnterDeptNameCallback;
import com.welrozo.im.sdk.communication.course.remote.function.search.callback.UCSSearchEnterNameCallback;
import com.welrozo.im.sdk.communication.course.remote.function.search.callback.UCSSearchEnterUserCallback;
import com.welrozo.im.sdk.communication.course.remote.function.search.callback.UCSSearchFriendInfoCallback;
import com.welrozo.im.sdk.communication.course.remote.function.search.callback.UCSSearchGroupMemberCallback;
import com.welrozo.im.sdk.communication.course.remote.function.search.callback.UCSSearchGroupNameCallback;
import com.welrozo.imsdk.service.SearchEngine;
import com.welrozo.imsdk.types.SearchParam;

public class UCSSearchEngineFunction {

    public static int doMethodReturnReqId(String method, String json) {
        int req;
        // A null or blank method or json returns -101 before any parsing, so Gson never receives
        // empty input here.
        if (method == null || method.trim().length() == 0 ||
                json == null || json.trim().length() == 0) {
            return -101;
        }

        if ("searchFriendInfo".equals(method)) {
            SearchFriendInfoRequest param = new Gson().fromJson(json, SearchFriendInfoRequest.class);
            req = searchFriendInfo(param.getParam(), param.getOption());
        } else if ("searchGroupName".equals(method)) {
            SearchParamRequest param = new Gson().fromJson(json, SearchParamRequest.class);
            req = searchGroupName(param);
        } else if ("searchGroupMember".equals(method)) {
            SearchGroupMemberRequest param = new Gson().fromJson(json, SearchGroupMemberRequest.class);
            req = searchGroupMember(param.getParam(), param.getGroupId());
        } else if ("searchEnterName".equals(method)) {
            SearchParamRequest param = new Gson().fromJson(json, SearchParamRequest.class);
            req = searchEnterName(param);
        } else if ("searchEnterDeptName".equals(method)) {
            SearchEnterDeptNameRequest param = new Gson().fromJson(json, SearchEnterDeptNameRequest.class);
            req = searchEnterDeptName(param.getParam(), param.getEnterId());
        } else if ("searchEnterUser".equals(method)) {
            SearchEnterUserRequst param = new Gson().fromJson(json, SearchEnterUserRequst.class);
            req = searchEnterUser(param.getParam(), param.getEnterId(), param.getOption());
        } else {
            // A non-blank but unknown method name also yields -101.
            req = -101;
        }
        return req;
    }

    /**
     * 搜索一个用户
     *
     * @param param  搜索的参数
     * @param option 搜索选项
     */
    private static int searchFriendInfo(SearchParamRequest param, int option) {
        // Serializing param and reading it back as SearchParam copies the fields whose JSON names
        // match. Fields that exist on only one of the two classes are dropped or left unset.
        Gson gson = new Gson();
        return SearchEngine.searchFriendInfo(gson.fromJson(gson.toJson(param), SearchParam.class), option, new UCSSearchFriendInfoCallback());
    }

    /**
     * 搜索组名称
     *
     * @param param 搜索的参数
     */
    private static int searchGroupName(SearchParamRequest param) {
        // Uses the same round-trip conversion as searchFriendInfo; only the engine method and the
        // callback differ.
        Gson gson = new Gson();
        return SearchEngine.searchGroupName(gson.fromJson(gson.toJson(param), SearchParam.class), new UCSSearchGroupNameCallback());
    }

    /**
     * 搜索组成员
     *
     * @param param 搜索参数
     * @param groupId 搜索的组id
     */
    private static int searchGroupMember(SearchParamRequest param, int groupId) {
        Gson gson = new Gson();
        // groupId goes to the engine as given, with no check here.
        return SearchEngine.searchGroupMember(gson.fromJson(gson.toJson(param), SearchParam.class), groupId, new UCSSearchGroupMemberCallback());
    }

    /**
     * 搜索企业的名称
     *
     * @param param 搜索的参数
     */
    private static int searchEnterName(SearchParamRequest param) {
        Gson gson = new Gson();
        return SearchEngine.searchEnterName(gson.fromJson(gson.toJson(param), SearchParam.class), new UCSSearchEnterNameCallback());
    }

    /**
     * 搜索企业部门
     *
     * @param param 搜索的参数
     */
    private static int searchEnterDeptName(SearchParamRequest param, int enterId) {
        Gson gson = new Gson();
        // enterId is forwarded unchanged; the department callback serializes its result with a
        // plain Gson, not a custom builder.
        return SearchEngine.searchEnterDeptName(gson.fromJson(gson.toJson(param), SearchParam.class), enterId, new UCSSearchEnterDeptNameCallback());
    }

    /**
     * 搜索企业用户
     *
     * @param param 搜索的参数
     */
    private static int searchEnterUser(SearchParamRequest param, int enterId, int option) {
        Gson gson = new Gson();
        // enterId and option both pass straight through; UCSSearchEnterUserCallback serializes the
        // results with the friend Gson.
        return SearchEngine.searchEnterUser(gson.fromJson(gson.toJson(param), SearchParam.class), enterId, option, new UCSSearchEnterUserCallback());
    }

    /**
     * Always returns an empty string, whatever the method or json.
     */
    public static String doMethodReturnString(String method, String json) {
        return "";
    }

}
