/*
 * Opens a web page in a NormalBrowserFragment and offers share and collection actions for it. The
 * start helpers pack a NavigateToRequest, and optionally a collect id, into the extras. initView
 * reads either a plain "url" extra or those extras, then shows the fragment, which createFragment
 * builds from mNavigateToRequest. Tapping the header's right button reuses the cached LinkMessage
 * for the same URL, or asks the fragment to analyse the page, and then opens the share sheet. A
 * non-empty mCollectId marks the page as already collected, which enables deleting and tag
 * editing; a successful delete clears the id and closes the activity.
 */
package com.welrozo.im.module.browser;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;

import cn.brameto.activity.R;

import com.example.networm.patternContent.LinkMessage;
import com.brameto.base.utils.SDKeyboardUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.browser.bean.request.NavigateToRequest;
import com.welrozo.im.module.browser.bean.request.ShareRequest;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.module.browser.fragment.NormalBrowserFragment;
import com.welrozo.im.module.collection.EditTagActivity;
import com.welrozo.im.module.collection.presenter.CollectDetailPresenter;
import com.welrozo.im.module.collection.util.CollectNotChatMsgUtil;
import com.welrozo.im.module.collection.util.CollectStatueUtil;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.utils.share.ShareActionUtil;

import java.util.ArrayList;

/**
 * 内置浏览器Activity
 */
public class BrowserActivity extends BaseBrowserActivity {

    private NormalBrowserFragment mBrowserFragment;
    private static final String INTENT_FILTER_URL = "url";
    private CollectDetailPresenter mCollectDetailPresenter;
    private LinkMessage mLinkMessage;
    private String mCollectId;
    /**
     * Extra key for the id of an already collected link, read back in initFromParameters.
     */
    private static String COLLECT_ID = "collect_id";

    public static void startThisActivity(Context context, @NonNull final String url, String title) {
        Intent intent = new Intent(context, BrowserActivity.class);
        // Starting an activity from an Application context needs a new task, because that context
        // has no task of its own.
        if (context instanceof Application)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(getStartThisActivityBundle(url, title));
        context.startActivity(intent);
    }

    public static void startThisActivity(Context context, @NonNull final NavigateToRequest request) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtras(getStartThisActivityBundle(request));
        context.startActivity(intent);
    }

    public static void startShowCollectLink(Context context, String collectId, @NonNull final String url, String title) {
        Intent intent = new Intent(context, BrowserActivity.class);
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle bundle = getStartThisActivityBundle(url, title);
        // The collect id is stored next to the browser request in the same extras bundle.
        bundle.putString(COLLECT_ID, collectId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window format and soft input mode are set before super.onCreate; ADJUST_RESIZE lets the
        // visible frame shrink, which the resize workaround relies on.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        // Two separate presenter instances are created; the shown code uses only
        // mCollectDetailPresenter, for deletion.
        mPresenter = new CollectDetailPresenter(this);
        mCollectDetailPresenter = new CollectDetailPresenter(this);
    }

    protected void initData() {

    }

    @Override
    protected void initView() {
        initFromParameters();
        initFragment();
    }

    public void initListener() {

    }

    private void initFromParameters() {
        //外部调用启动的打开链接
        String linkUrl = getIntent().getStringExtra(INTENT_FILTER_URL);
        // A non-empty external "url" extra takes precedence; only without it are the request
        // extras and collect id read, so external links never carry a collect id.
        if (SDTextUtil.isEmpty(linkUrl)) {
            initRequest();
            //收藏链接
            mCollectId = getIntent().getStringExtra(COLLECT_ID);
        } else {
            mNavigateToRequest = BrowserFragment.getDefaultNavigateToRequest(linkUrl, null);
        }
    }

    private void initFragment() {
        // The cast relies on createFragment returning a NormalBrowserFragment; any other type
        // would throw ClassCastException.
        mBrowserFragment = (NormalBrowserFragment) showFragment(BrowserFragment.TAG, null);
        mBrowserFragment.setOnCloseBrowserListener(new BrowserFragment.OnCloseBrowserListener() {
            @Override
            public void OnCloseBrowser() {
                finish();
            }
        });
        mBrowserFragment.setHeaderTitleRight1OnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProDialog();
                // The URL and title are captured at click time, so the message describes the page
                // that was shown when the button was tapped.
                final String orignalUrl = mBrowserFragment.getBridgeWebView().getUrl();
                final String orignalTitle = mBrowserFragment.getBridgeWebView().getTitle();
                //判断是否相同页面
                if (mLinkMessage != null && mLinkMessage.url.equals(orignalUrl)) {
                    dismissProDialog();
                    showShareAction(mLinkMessage);
                    return;
                }
                // Each click replaces the listener, so only the latest click's captured URL and
                // title are used.
                mBrowserFragment.setAnalysePageListener(new BrowserFragment.AnalysePageListener() {
                    @Override
                    public void onAnalyseSuccess(String linkUrl, String title, String description, String imgsrc) {
                        dismissProDialog();
                        mLinkMessage = new LinkMessage();
                        mLinkMessage.url = orignalUrl;
                        mLinkMessage.title = orignalTitle;
                        // Analysed description, image and title are applied only when the analysed
                        // URL matches the captured one; otherwise the message carries only the
                        // captured URL and title.
                        if (linkUrl.equals(orignalUrl)) {
                            if (!SDTextUtil.isEmpty(description)) {
                                mLinkMessage.description = description;
                            }
                            if (!SDTextUtil.isEmpty(imgsrc)) {
                                mLinkMessage.imgsrc = imgsrc;
                            }
                            // The web view's own title wins; the analysed title fills in only when
                            // that title is empty.
                            if (SDTextUtil.isEmpty(orignalTitle) && !SDTextUtil.isEmpty(title)) {
                                mLinkMessage.title = title;
                            }
                        }
                        showShareAction(mLinkMessage);
                    }
                });
                // Starts the analysis; its result arrives through the listener set above.
                mBrowserFragment.getWebContent();
            }
        });
    }

    @Override
    protected void resetFragmentParameters(Fragment fragment, Object fragmentTagObject) {

    }

    @Override
    protected Fragment createFragment(String classTag, Object fragmentTagObject) {
        // Depends on initFromParameters having filled mNavigateToRequest, which initView does
        // before initFragment.
        return NormalBrowserFragment.newInstance(mNavigateToRequest);
    }

    @Override
    public void onBackPressed() {
        // Back presses go to the fragment once it exists; the activity's default back handling
        // applies only before the fragment is created.
        if (mBrowserFragment != null) {
            mBrowserFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 显示分享链接的操作弹框
     */
    private void showShareAction(final LinkMessage linkMessage) {
        ShareRequest shareRequest = new ShareRequest();
        shareRequest.setLinkUrl(linkMessage.url);
        shareRequest.setTitle(linkMessage.title);
        if (!SDTextUtil.isEmpty(linkMessage.imgsrc)) {
            shareRequest.setImageUrl(linkMessage.imgsrc);
        }
        if (!SDTextUtil.isEmpty(linkMessage.description)) {
            shareRequest.setText(linkMessage.description);
        }
        boolean showCollect = false;
        // The collect option in the share sheet is shown only when the page was opened as a
        // collected link.
        if (!SDTextUtil.isEmpty(mCollectId)) {
            //收藏链接
            showCollect = true;
        }
        ShareActionUtil.showShareAction(getActivity(), mBrowserFragment, shareRequest, true, showCollect, new ShareActionUtil.OnShareActionClick() {
            @Override
            public void collectClick() {
                // Already collected, so collecting again does nothing.
                if (!SDTextUtil.isEmpty(mCollectId)) {
                    //该链接已经收藏
                    return;
                }
                // The user id is cast to int before it is passed to the collect call.
                CollectNotChatMsgUtil.collectLink(BrowserActivity.this, linkMessage, (int) UCSChat.getUid(), UCSChat.getUserInfoEntity().getNickName(), UCSChat.getUserInfoEntity().getAvatar(), new CollectNotChatMsgUtil.IAfterCollectListener() {
                    @Override
                    public void doAfterCollect(int resultCode, String url) {
                        CollectStatueUtil.showCollectResult(BrowserActivity.this, resultCode);
                    }
                });
            }

            @Override
            public void unCollectClick() {
                deleteCollect();
            }

            @Override
            public void editTagClick() {
                // Tags can be edited only for a collected link, passed as a one-element id list.
                if (SDTextUtil.isEmpty(mCollectId)) {
                    //未收藏
                    return;
                }
                ArrayList<String> idList = new ArrayList<>();
                idList.add(mCollectId);
                EditTagActivity.startThisActivity(BrowserActivity.this, idList);
            }
        });
    }

    private void deleteCollect() {
        if (SDTextUtil.isEmpty(mCollectId)) {
            return;
        }
        mCollectDetailPresenter.deleteCollect(mCollectId, new ReqCallback<Boolean>() {
            @Override
            public void onCallback(int code, String msg, Boolean isSuccess) {
                // On success the id is cleared and the activity closes; on failure only a toast is
                // shown and the id is kept.
                if (isSuccess) {
                    SDToastUtils.showShortToast(R.string.share_space_activity_delete_success);
                    mCollectId = "";
                    finish();
                } else {
                    SDToastUtils.showShortToast(R.string.share_space_activity_delete_fail);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden before the window goes away.
        SDKeyboardUtils.hideSoftInput(this);
        super.onDestroy();
    }

    @Override
    public String getPageRecordTag() {
        Fragment fragment = getCurrentShowFragment();
        String tag = null;
        // Null unless the fragment currently shown is a BrowserFragment.
        if (fragment instanceof BrowserFragment) {
            tag = ((BrowserFragment) fragment).getPageRecordTag();
        }
        return tag;
    }
}
