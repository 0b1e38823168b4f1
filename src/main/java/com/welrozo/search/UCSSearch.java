/*
 * Static entry points for search that callers use without holding a service object. A static
 * initializer fetches the SearchService from the UCSClient singleton once, when the class is first
 * loaded, and every method shares that reference. Each method forwards its arguments to the
 * matching service call. When a LifecycleOwner is given, the returned task is added as an observer
 * of that owner's lifecycle; with a null owner the task is simply dropped. The methods return
 * nothing, so results arrive only through the result receiver.
 */
package com.welrozo.search;

import android.arch.lifecycle.LifecycleOwner;

import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.UCSClient;
import com.welrozo.im.sdk.communication.course.bean.search.request.SearchParamRequest;
import com.welrozo.search.response.SearchEnterDeptNameResponse;
import com.welrozo.search.response.SearchEnterNameResponse;
import com.welrozo.search.response.SearchEnterUserResponse;
import com.welrozo.search.response.SearchFriendInfoResponse;
import com.welrozo.search.response.SearchGroupMemberResponse;
import com.welrozo.search.response.SearchGroupNameResponse;

/**
 * 搜索调用类
 */
public class UCSSearch {

    /**
     * Set once at class load and never reassigned; if the client returns null here, every method
     * below throws a NullPointerException.
     */
    private static SearchService sService;

    static {
        // Runs on first use of UCSSearch, so the client must already be able to provide
        // SearchService by then.
        sService = UCSClient.getInstance().getService(SearchService.class);
    }

    /**
     * addObserver takes a LifecycleObserver, so this compiles only because the service's task type
     * is one; the owner's lifecycle then keeps a reference to the task.
     */
    public static void searchFriendInfo(LifecycleOwner owner, SearchParamRequest searchParamRequest, int searchType, IResultReceiver<SearchFriendInfoResponse> resultReceiver){
        if(owner != null){
            owner.getLifecycle().addObserver(sService.searchFriendInfo(searchParamRequest, searchType, resultReceiver));
        }else
        {
            // With no owner, the search still runs but the returned task is discarded and tied to
            // no lifecycle.
            sService.searchFriendInfo(searchParamRequest, searchType, resultReceiver);
        }
    }

    /**
     * Same owner-or-null branching as above, with no extra ids passed.
     */
    public static void searchGroupName(LifecycleOwner owner, SearchParamRequest searchParamRequest, IResultReceiver<SearchGroupNameResponse> resultReceiver){
        if(owner != null){
            owner.getLifecycle().addObserver(sService.searchGroupName(searchParamRequest, resultReceiver));
        }else
        {
            sService.searchGroupName(searchParamRequest, resultReceiver);
        }
    }

    /**
     * groupId is forwarded unchanged in both branches.
     */
    public static void searchGroupMember(LifecycleOwner owner, SearchParamRequest searchParamRequest, int groupId, IResultReceiver<SearchGroupMemberResponse> resultReceiver){
        if(owner != null){
            owner.getLifecycle().addObserver(sService.searchGroupMember(searchParamRequest, groupId, resultReceiver));
        }else
        {
            sService.searchGroupMember(searchParamRequest, groupId, resultReceiver);
        }
    }

    /**
     * In either branch the service call happens exactly once; the owner only decides whether the
     * task is observed.
     */
    public static void searchEnterName(LifecycleOwner owner, SearchParamRequest searchParamRequest, IResultReceiver<SearchEnterNameResponse> resultReceiver){
        if(owner != null){
            owner.getLifecycle().addObserver(sService.searchEnterName(searchParamRequest, resultReceiver));
        }else
        {
            sService.searchEnterName(searchParamRequest, resultReceiver);
        }
    }

    /**
     * enterId is passed through identically in both branches.
     */
    public static void searchEnterDeptName(LifecycleOwner owner, SearchParamRequest searchParamRequest, int enterId, IResultReceiver<SearchEnterDeptNameResponse> resultReceiver){
        if(owner != null){
            owner.getLifecycle().addObserver(sService.searchEnterDeptName(searchParamRequest, enterId, resultReceiver));
        }else
        {
            sService.searchEnterDeptName(searchParamRequest, enterId, resultReceiver);
        }
    }

    /**
     * enterId and enterDeptId keep their order on the way to the service, which puts them into the
     * task mark.
     */
    public static void searchEnterUser(LifecycleOwner owner, SearchParamRequest searchParamRequest, int enterId, int enterDeptId, IResultReceiver<SearchEnterUserResponse> resultReceiver){
        if(owner != null){
            owner.getLifecycle().addObserver(sService.searchEnterUser(searchParamRequest, enterId, enterDeptId, resultReceiver));
        }else
        {
            sService.searchEnterUser(searchParamRequest, enterId, enterDeptId, resultReceiver);
        }
    }

}
