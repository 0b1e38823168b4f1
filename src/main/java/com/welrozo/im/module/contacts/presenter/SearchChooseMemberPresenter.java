/*
 * Runs group member searches through UCSSearch and turns each page of hits into one flat list of
 * ChooseGroupMemberBean for the caller's ReqCallback. The query text and page go through
 * SearchConfig.getSearchParam. Each call records the current search id, so that stopSearch can
 * cancel its result: a cancelled search never calls its ReqCallback, on success or on failure.
 */
package com.welrozo.im.module.contacts.presenter;

import android.arch.lifecycle.LifecycleOwner;

import com.brameto.base.BasePresenter;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.bean.ChooseGroupMemberBean;
import com.welrozo.im.module.search.SearchConfig;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupMember;
import com.welrozo.im.sdk.communication.course.bean.search.result.UCSGroupMemberSearch;
import com.welrozo.search.UCSSearch;
import com.welrozo.search.response.SearchGroupMemberResponse;

import java.util.ArrayList;

public class SearchChooseMemberPresenter extends BasePresenter {

    private SearchConfig mSearchConfig = new SearchConfig();
    // Bumped by stopSearch; a callback of a search started before it is dropped.
    private int mSearchId;

    public SearchChooseMemberPresenter(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * Cancels every search started so far, because their callbacks see a changed id and return. A
     * later searchGroupMember call picks up the new id and is delivered normally.
     */
    public void stopSearch() {
        mSearchId++;
    }

    /**
     * 搜索群成员
     */
    public void searchGroupMember(String param, int page, int groupNumber, final ReqCallback<ArrayList<ChooseGroupMemberBean>> reqCallback) {
        // Captured for each call; comparing it with the field when the response arrives tells
        // whether stopSearch ran in between.
        final int searchId = mSearchId;
        UCSSearch.searchGroupMember(mLifecycleOwner, mSearchConfig.getSearchParam(param, page), groupNumber, new IResultReceiver<SearchGroupMemberResponse>() {
            @Override
            public void complete(SearchGroupMemberResponse response) {
                if (searchId != mSearchId) return;
                ArrayList<ChooseGroupMemberBean> chooseGroupMemberBeans = new ArrayList<>();
                // Each result group can hold several members, and all of them are appended in
                // order to one list. A failed response still reports its code and message, with an
                // empty list rather than null.
                if (response.isSuccess()) {
                    if (!SDTextUtil.isEmptyList(response.getResult())) {
                        for (UCSGroupMemberSearch ucsGroupMemberSearch: response.getResult()) {
                                if (!SDTextUtil.isEmptyList(ucsGroupMemberSearch.getGroupMembers())) {
                                    for (UCSGroupMember groupMember: ucsGroupMemberSearch.getGroupMembers()) {
                                        ChooseGroupMemberBean item = convert(groupMember);
                                        chooseGroupMemberBeans.add(item);
                                    }
                                }
                        }
                    }
                }
                reqCallback.onCallback(response.getCode(), response.getMessage(), chooseGroupMemberBeans);
            }

            @Override
            public void onException(Throwable throwable) {
                if (searchId != mSearchId) return;
                // A request that throws is reported as code -1 with an empty message and a null
                // list.
                reqCallback.onCallback(-1, "", null);
            }
        });
    }


    /**
     * Copies nine member fields one to one; nothing is derived or given a default.
     */
    private ChooseGroupMemberBean convert(UCSGroupMember groupMember) {
        ChooseGroupMemberBean chooseGroupMemberBean = new ChooseGroupMemberBean();
        chooseGroupMemberBean.setAvatar(groupMember.getAvatar());
        chooseGroupMemberBean.setPersonalSign(groupMember.getPersonalSign());
        chooseGroupMemberBean.setUserNumber(groupMember.getUserNumber());
        chooseGroupMemberBean.setNickName(groupMember.getNickName());
        chooseGroupMemberBean.setMemberIdentity(groupMember.getMemberIdentity());
        chooseGroupMemberBean.setMemberAlias(groupMember.getMemberAlias());
        chooseGroupMemberBean.setForbidTalk(groupMember.getForbidTalk());
        chooseGroupMemberBean.setExtend(groupMember.getExtend());
        chooseGroupMemberBean.setExpired(groupMember.getExpired());
        return chooseGroupMemberBean;
    }


}
