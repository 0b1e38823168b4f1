/*
 * Searches group members by keyword and turns every member of every returned group into a
 * ChooseGroupMemberBean. A search id is captured when a search starts and incremented by
 * stopSearch. Any callback whose captured id no longer matches is dropped, so the caller hears
 * only from searches started after the most recent stop.
 */
package com.welrozo.im.module.search.presenter;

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

/**
 * @desc : 群成员搜索
 */

public class SearchGroupMemberPresenter extends BasePresenter {

    private SearchConfig mSearchConfig = new SearchConfig();
    // Bumped by stopSearch; a callback of a search started before it is dropped.
    private int mSearchId;

    public SearchGroupMemberPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * 搜索群成员
     *
     * @param reqCallback 回调
     */
    public void searchGroupMember(String keyword, int pageSize, int queryId, final ReqCallback<ArrayList<ChooseGroupMemberBean>> reqCallback) {
        // Captured now so the callbacks can check whether stopSearch ran in the meantime.
        final int searchId = mSearchId;
        UCSSearch.searchGroupMember(
                mLifecycleOwner,
                mSearchConfig.getSearchParam(keyword, pageSize),
                queryId,
                new IResultReceiver<SearchGroupMemberResponse>() {
                    @Override
                    public void complete(SearchGroupMemberResponse result) {
                        // Example: id 0 is captured, then stopSearch raises mSearchId to 1, so
                        // this returns without calling reqCallback.
                        if (searchId != mSearchId) return;
                        ArrayList<ChooseGroupMemberBean> dataList = new ArrayList<>();
                        if (result.isSuccess() && !SDTextUtil.isEmptyList(result.getResult())) {
                            for (UCSGroupMemberSearch search : result.getResult()) {
                                // Groups with no members add nothing. Members from different
                                // groups are appended in order, and no repeated user ids are
                                // removed.
                                if (!SDTextUtil.isEmptyList(search.getGroupMembers())) {
                                    for (UCSGroupMember member : search.getGroupMembers()) {
                                        dataList.add(convertTo(member));
                                    }
                                }
                            }
                        }
                        // The server's code and message are passed through even when the list is
                        // empty.
                        reqCallback.onCallback(result.getCode(), result.getMessage(), dataList);
                    }
                    @Override
                    public void onException(Throwable exc) {
                        if (searchId != mSearchId) return;
                        // A failure reports -1 with a null list rather than an empty one, so
                        // callers need to handle null.
                        reqCallback.onCallback(-1, "", null);
                    }
                });
    }

    public void stopSearch() {
        // No request is cancelled here. Late results are simply ignored by the id check.
        mSearchId++;
    }

    /**
     * Copies the member fields one to one and sets enable to true, so every bean built here starts
     * enabled.
     */
    private ChooseGroupMemberBean convertTo(UCSGroupMember member) {
        ChooseGroupMemberBean bean = new ChooseGroupMemberBean();
        bean.setUserNumber(member.getUserNumber());
        bean.setGroupType(member.getGroupType());
        bean.setAvatar(member.getAvatar());
        bean.setPersonalSign(member.getPersonalSign());
        bean.setNickName(member.getNickName());
        bean.setMemberIdentity(member.getMemberIdentity());
        bean.setMemberAlias(member.getMemberAlias());
        bean.setForbidTalk(member.getForbidTalk());
        bean.setExtend(member.getExtend());
        bean.setExpired(member.getExpired());
        bean.setEnable(true);
        return bean;
    }
}
