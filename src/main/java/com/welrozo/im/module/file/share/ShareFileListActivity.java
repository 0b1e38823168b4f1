/*
 * Shows a shared file list in one fragment container and switches between the list fragment and a
 * search fragment. The group id from the launch intent picks one of two modes. With id 0, the
 * search bar shows and the header action is download. With any other id, search is hidden and the
 * action is upload. The header's right text is the state that onRight1 reads to choose its action.
 * Upload picks files in another activity, then passes the returned paths to UploadFileActivity
 * with an upload URL.
 */
package com.welrozo.im.module.file.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brameto.activity.R;

import com.brameto.base.ShowOneFragmentActivity;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.file.selector.LocaleFileMainActivity;
import com.welrozo.im.module.file.share.fragment.SearchShareFileListFragment;
import com.welrozo.im.module.file.share.fragment.ShareFileListFragment;
import com.welrozo.im.module.file.upload.UploadFileActivity;
import com.welrozo.im.sdk.UCSConfig;
import com.welrozo.im.widget.EditTextSearchClear;

import java.io.File;

public class ShareFileListActivity extends ShowOneFragmentActivity {

    /**
     * onActivityResult handles only this request code; results for any other code go straight to
     * super.
     */
    private static final int REQUEST_CODE_OPEN_SELECT_FILE = 1001;
    private static final int REQUEST_CODE_OPEN_UPLOAD_SHARE_FILE_LIST = 1002;
    private static final String FROM_GROUP_ID = "from_group_id";

    @BindView(R.id.mLLSearch)
    LinearLayout mLLSearch;
    @BindView(R.id.mETSearch)
    EditTextSearchClear mETSearch;
    @BindView(R.id.mLLSearchContent)
    LinearLayout mLLSearchContent;
    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;
    @BindView(R.id.mRLSearch)
    RelativeLayout mRLSearch;
    @BindView(R.id.mTVSearch)
    TextView mTVSearch;
    /**
     * 0 means no group. startThisActivity leaves the extra out for 0, so the default stays 0.
     * initView and createFragment read this field, so it must be set before they run.
     */
    private int mTagGroupId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_file_list;
    }

    @Override
    protected Fragment createFragment(String fragmentTag, Object parameter) {
        // Returns null for any tag other than the two fragment tags.
        if (ShareFileListFragment.TAG.equals(fragmentTag)) {
            return ShareFileListFragment.getInstance(mTagGroupId);
        } else if (SearchShareFileListFragment.TAG.equals(fragmentTag)) {
            return new SearchShareFileListFragment();
        }
        return null;
    }

    @Override
    protected void resetFragmentParameters(Fragment fragment, Object parameter) {

    }

    @Override
    protected void initPresenter() {
        // Reads the launch extras first, so mTagGroupId is set before views and fragments depend
        // on it.
        initFromParams();
    }

    private void initFromParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        // If the key is absent, for example when the activity is launched with group id 0, the
        // field keeps its default of 0.
        if (bundle.containsKey(FROM_GROUP_ID)) {
            mTagGroupId = bundle.getInt(FROM_GROUP_ID);
        }
    }

    @Override
    protected void initView() {
        // The header text set here is also the action switch read by onRight1, so changing these
        // strings changes what the button does.
        if (mTagGroupId == 0) {
            mLLSearch.setVisibility(View.VISIBLE);
            mHeaderView.setHeaderRightText(R.string.download);
        } else {
            mHeaderView.setHeaderRightText(R.string.upload);
            mLLSearch.setVisibility(View.GONE);
        }
        initHeaderView();
        showFragment(ShareFileListFragment.TAG, null);
    }

    private void initHeaderView() {
        mHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg).setHeaderTitleText(R.string.share_space);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {
        initHeaderViewListener();
        initSearch();
    }

    private void initHeaderViewListener() {
        mHeaderView.setChildClickListener(new HeaderView.OnChildClickListener() {
            @Override
            public void onLeft() {
                finish();
            }

            @Override
            public void onRight1() {
                // Chooses the action by comparing the shown text with localized strings; if the
                // text matches neither, the tap does nothing.
                if (mHeaderView.getHeaderRight1().getText().toString().equals(getString(R.string.upload))) {
                    uploadFile();
                } else if (mHeaderView.getHeaderRight1().getText().toString().equals(getString(R.string.download))) {
                    downloadSelectItem();
                }
            }

            @Override
            public void onRight2() {

            }
        });
    }

    private void uploadFile() {
        LocaleFileMainActivity.startThisActivityForResult(ShareFileListActivity.this,
                REQUEST_CODE_OPEN_SELECT_FILE);
    }

    private void downloadSelectItem() {
        Fragment fragment = getCurrentShowFragment();
        // Passes the download request to whichever of the two fragments is showing; any other
        // fragment is ignored.
        if (fragment instanceof ShareFileListFragment) {
            ((ShareFileListFragment) fragment).downloadSelectItem();
        } else if (fragment instanceof SearchShareFileListFragment) {
            ((SearchShareFileListFragment) fragment).downloadSelectItem();
        }
    }

    private void initSearch() {
        mETSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The label checks the untrimmed text, so input of only spaces shows "search". The
                // click handler then trims it to empty and leaves search mode instead of
                // searching.
                if (TextUtils.isEmpty(s.toString())) {
                    mTVSearch.setText(R.string.cancel);
                } else {
                    mTVSearch.setText(R.string.search);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Returning true consumes the keyboard's search action; any other action returns false and
        // is left to default handling.
        mETSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch(mETSearch.getText().toString().trim());
                return true;
            }
            return false;
        });
    }

    @OnClick(R.id.mRLSearch)
    void onClickRLSearch() {
        showSearchFragment();
    }

    private void showSearchFragment() {
        mLLSearchContent.setVisibility(View.VISIBLE);
        mLLSearch.setVisibility(View.GONE);
        showFragment(SearchShareFileListFragment.TAG, null);
    }

    private void hideSearchFragment() {
        mLLSearchContent.setVisibility(View.GONE);
        mLLSearch.setVisibility(View.VISIBLE);
        showFragment(ShareFileListFragment.TAG, null);

    }

    @OnClick(R.id.mTVSearch)
    void onClickTVSearch() {
        String key = mETSearch.getText().toString().trim();
        // An empty trimmed key does the same steps as hideSearchFragment and returns to the full
        // list.
        if (SDTextUtil.isEmpty(key)) {
            mLLSearchContent.setVisibility(View.GONE);
            mLLSearch.setVisibility(View.VISIBLE);
            showFragment(ShareFileListFragment.TAG, null);

        } else {
            doSearch(key);
        }
    }

    private void doSearch(String key) {
        // A search only runs while the search fragment is current; a key sent from the list view
        // is dropped.
        if (getCurrentShowFragment() instanceof SearchShareFileListFragment) {
            ((SearchShareFileListFragment) getCurrentShowFragment()).doSearchKey(key);
        }
    }

    public static void startThisActivity(Context context, int groupId) {
        Bundle bundle = getStartThisActivityBundle(groupId);
        Intent intent = new Intent(context, ShareFileListActivity.class);
        // With group id 0 no extras are added, which initFromParams reads as mode 0.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves search mode; it finishes the activity only when search is not showing.
        if (getCurrentShowFragment() instanceof SearchShareFileListFragment) {
            hideSearchFragment();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_OPEN_SELECT_FILE) {
            callbackFromSelectFile(resultCode, data);
        }
        // super runs after the local handling for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void callbackFromSelectFile(int resultCode, Intent data) {
        // Each condition must hold, or the result is ignored: RESULT_OK, non-null data, non-null
        // extras, and a "filepaths" key.
        if (Activity.RESULT_OK == resultCode) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    if (bundle.containsKey("filepaths")) {
                        String[] filepaths = data.getExtras().getStringArray("filepaths");
                        goUploadFileActivity(filepaths);
                    }
                }

            }
        }
    }

    private void goUploadFileActivity(String[] filePaths) {
        // The URL is the stored share-file base plus File.separator, which is "/" on Android, then
        // the servlet path. The group id is passed on so the upload goes to the same space.
        UploadFileActivity.startThisActivity(ShareFileListActivity.this,
                UCSConfig.getConfigSharedPreferencesManager().
                        getShareFileUrl(ShareFileListActivity.this) + File
                        .separator + "servlet/uploadfile4mobile", filePaths, mTagGroupId);
    }

    private static Bundle getStartThisActivityBundle(int groupId) {
        // Returns null for 0 so no extra is written; any other id is stored under FROM_GROUP_ID.
        if (groupId == 0) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(FROM_GROUP_ID, groupId);
        return bundle;
    }

    @Override
    protected int replayLayoutId() {
        return R.id.mFLContent;
    }

    @Override
    public String getPageRecordTag() {
        // Uses a fixed label for mode 0 and adds the group id otherwise; for example, id 7 gives
        // 共享空间(7).
        return mTagGroupId == 0 ? "我的文件" : "共享空间(" + mTagGroupId + ")";
    }

    public static void startThisActivity(Context context) {
        startThisActivity(context, 0);
    }


    /**
     * The selection state only changes the header text, and because onRight1 reads that text, it
     * also sets what the next tap does.
     */
    public void notifyActivityHasSelectItem(boolean hasSelect) {
        if (hasSelect) {
            mHeaderView.setHeaderRightText(R.string.download);
        } else {
            mHeaderView.setHeaderRightText(R.string.upload);
        }
    }
}
