/*
 * Hosts the search screens. On start it reads a search type from the launching intent and asks the
 * fragment helper for either the combined search or a single-category search. It then forwards the
 * SearchResultInterface callbacks from those fragments either to the helper, which swaps
 * fragments, or to other activities, which open a chat or a department tree. The helper is created
 * lazily by getContactsFragmentHelper and released in onDestroy.
 */
package com.welrozo.im.module.search;

import android.content.Context;
import android.content.Intent;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.utils.SDKeyboardUtils;
import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.bean.ChatIntent;
import com.welrozo.im.module.contacts.enterprise.DepartmentTreeActivity;

public class SearchAllActivity extends BaseActivity implements SearchResultInterface {

    public static final String SEARCH_TYPE = "search_type";
    public static final String SEARCH_KEY = "search_key";
    private SearchAllFragmentHelper mContactsFragmentHelper;

    /**
     * Only the type goes into the intent and no key is passed, so a single-category search opened
     * this way starts with an empty keyword.
     */
    public static void startThisActivity(Context context, int type) {
        Intent intent = new Intent(context, SearchAllActivity.class);
        intent.putExtra(SEARCH_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // A missing extra reads as 0, which SearchTypeEnum defines as SEARCH_ALL, so any nonzero
        // type opens one category and 0 opens the combined list. Passing true adds this first
        // fragment without a back stack entry, so pressing back from it finishes the activity.
        int type = getIntent().getIntExtra(SEARCH_TYPE, 0);
        if (type != 0) {
            getContactsFragmentHelper().showSingleSearch(type, "", true);
        } else {
            getContactsFragmentHelper().showSearchAll(true);
        }
    }

    public SearchAllFragmentHelper getContactsFragmentHelper() {
        if (mContactsFragmentHelper == null) {
            mContactsFragmentHelper = new SearchAllFragmentHelper(this);
        }
        return mContactsFragmentHelper;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen loses the foreground, so it does not stay up
        // over the next activity.
        SDKeyboardUtils.hideSoftInput(this);
    }

    @Override
    public void onBackPressed() {
        mContactsFragmentHelper.onBackPress();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mContactsFragmentHelper.destroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_all;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void showSingleSearch(int type, String key, boolean haveAnim) {
        // Callbacks that arrive before initView has created the helper are dropped rather than
        // creating the helper here.
        if (mContactsFragmentHelper == null) {
            return;
        }
        mContactsFragmentHelper.showSingleSearch(type, key, haveAnim);
    }

    @Override
    public void showChatRecordDetail(int type, int sessionType, String sessionName, String key, int count) {
        if (mContactsFragmentHelper == null) {
            return;
        }
        mContactsFragmentHelper.showChatRecordDetail(type, sessionType, sessionName, key, count);
    }

    @Override
    public void clickChatRecord(int sessionId, int sessionType, String sessionName, String sessionHead, long timeStap) {
        // Unlike clickContact, this also carries the record's timestamp, which is the only
        // difference between the two chat launches.
        ChatIntent chatIntent = new ChatIntent(sessionId, sessionType);
        chatIntent.setSessionName(sessionName);
        chatIntent.setSessionHead(sessionHead);
        chatIntent.setSearchTimestamp(timeStap);
        BaseChatActivity.startActivity(getActivity(), chatIntent);
    }

    @Override
    public void clickEnterDept(int type, String data) {
        // When data is just the type number as text, for example type 1 and data "1", an empty
        // string is passed instead.
        DepartmentTreeActivity.startThisActivity(this, type, data.equals(String.valueOf(type)) ? "" : data);
    }

    @Override
    public void clickContact(int sessionId, int sessionType, String sessionName, String sessionHead, int isEnterprise) {
        ChatIntent chatIntent = new ChatIntent(sessionId, sessionType);
        chatIntent.setSessionName(sessionName);
        chatIntent.setSessionHead(sessionHead);
        BaseChatActivity.startActivity(getActivity(), chatIntent);
    }
}
