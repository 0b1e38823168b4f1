/*
 * Runs the discover tab, whose rows open the associates circle, its topic list and a search web
 * app, with an unread badge on the more icon. The badge is created in initView before anything
 * refreshes it, and checkSnsUnReadHint redraws it both at start and whenever UCSSnsManager reports
 * unread changes through a listener. That listener is registered under the class's simple name in
 * initListener and removed under the same key in onDestroy. Opening the circle or its topics first
 * passes checkOpenAssociates; the circle also needs storage permissions.
 */
package com.welrozo.im.module.discover;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brameto.activity.R;

import com.brameto.base.BaseView;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.HeaderView;
import com.brameto.base.widget.bubbleview.QBadgeView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.quareto.sociax.t4.android.ActivityHome;
import com.quareto.sociax.t4.android.topic.ActivityTopicList;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.manager.UCSSnsManager;
import com.welrozo.im.module.browser.dcloud.download.PlusDownLoadActivity;
import com.welrozo.im.module.discover.presenter.DiscoverPresenter;
import com.welrozo.im.module.main.AMainTabFragment;
import com.welrozo.im.module.main.IMainFragmentView;
import com.welrozo.im.sdk.UCSConfig;
import com.welrozo.im.utils.CustomVersionUtil;
import com.welrozo.im.utils.PermissionUtil;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverFragment extends AMainTabFragment<DiscoverPresenter> implements BaseView, IMainFragmentView {

    @BindView(R.id.mContactsHeaderView)
    HeaderView mContactsHeaderView;
    @BindView(R.id.mRLSearch)
    RelativeLayout mRLSearch;
    @BindView(R.id.mIVMore)
    ImageView mIVMore;

    private QBadgeView qBadgeView;

    public static DiscoverFragment newInstance(String defaultTitleName) {
        DiscoverFragment fragment = new DiscoverFragment();
        Bundle data = getDefaultBundle(defaultTitleName);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
    }

    @Override
    protected void initView() {
        // Must run before checkSnsUnReadHint, here and from the listener, because that method
        // dereferences qBadgeView without a null check.
        qBadgeView = new QBadgeView(getContext());
        qBadgeView.bindTarget(mIVMore);
        initQBadgeView(qBadgeView);
        checkSnsUnReadHint();
        CustomVersionUtil.isShowDiscoverSearchApp(mRLSearch);
    }

    private void initQBadgeView(QBadgeView qBadgeView) {
        qBadgeView.setBadgeGravity(Gravity.START | Gravity.CENTER)
                .setBadgeTextSize(10, true)
                .setBadgeBackgroundColor(getResources().getColor(com.welrozo.voip.R.color.bubble_view_red_bg))
                .setShowShadow(false)
                .setExactMode(false);
    }

    @Override
    protected void initData() {
        mContactsHeaderView.setHeaderTitleText(getTitleName());
    }

    @Override
    public void initListener() {
        // Registered under a fixed key, so onDestroy can remove it by the same name; each
        // notification re-runs the badge check.
        UCSSnsManager.getInstance(UCSChatApplication.getInstance()).addListener(DiscoverFragment.class.getSimpleName(), new UCSSnsManager.UCSSnsUnReadCountListener() {
            @Override
            public void notifyUnRead() {
                checkSnsUnReadHint();
            }
        });
    }

    private void checkSnsUnReadHint() {
        // When the hint is enabled, a positive count shows as text with zero offset, for example 3
        // shows "3", while 0 gives an empty-text badge shifted by offset 5; when disabled, the
        // badge is hidden.
        if (UCSSnsManager.getInstance(UCSChatApplication.getInstance()).isShowUnReadHint()) {
            qBadgeView.hide(false);
            int unReadCount = UCSSnsManager.getInstance(UCSChatApplication.getInstance()).getUnReadCount();
            String unReadStr = "";
            if (unReadCount > 0) {
                unReadStr = String.valueOf(unReadCount);
                qBadgeView.setGravityOffset(0, 0, false);
            } else {
                qBadgeView.setGravityOffset(5, 0, true);
            }
            qBadgeView.setBadgeText(unReadStr);
        } else {
            qBadgeView.hide(true);
        }
    }

    /**
     * 打开关联圈
     */
    @OnClick(R.id.mRLAssociates)
    void onClickRLAssociates() {
        openAssociates();
    }

    @OnClick(R.id.mRLAssociatesTopic)
    void onClickRLAssociatesTopic() {
        openAssociatesTopic();
    }

    @OnClick(R.id.mRLSearch)
    void onClickRLSearch() {
        try {
            String searchTitle = getString(R.string.discover_have_a_search);
            // A missing or malformed stored config makes JSONObject throw; the exception is caught
            // and printed, and no page opens. The url and "verson" keys are read with optString,
            // so absent keys yield empty strings.
            String configString = UCSConfig.getConfigSharedPreferencesManager().getString(getContext(), "mb_qingsou_app_url", "");
            JSONObject configJson = new JSONObject(configString);
            PlusDownLoadActivity.startThisActivity(getContext(), "", "H5_APP_ID_PLACEHOLDER", searchTitle, new HashMap(), configJson.optString("url"), configJson.optString("verson"), "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    private void openAssociates() {
        // requireNonNull throws if the fragment is detached. If storage access is granted, the
        // preconditions are checked, the current time is saved as the user's last SNS message
        // time, and the home screen opens with the unread count; if it is refused, a permission
        // dialog is shown for the write permission.
        new RxPermissions(Objects.requireNonNull(getActivity())).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        if (!checkOpenAssociates()) {
                            return;
                        }
                        UCSChat.getUCSChatSharePrefManager().setCurrentUserSnsMessageLastTime(UCSChatApplication.getContext(), System.currentTimeMillis());
                        int unReadCount = UCSSnsManager.getInstance(UCSChatApplication.getInstance()).getUnReadCount();
                        ActivityHome.startThisActivity(getContext(), unReadCount);
                    } else {
                        PermissionUtil.showCommonPermissionDialog(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                });
    }

    /**
     * Two checks, in order: an associates service URL must be stored, and the user's enter id list
     * must be non-empty. Each failure shows a long toast and returns false.
     */
    private boolean checkOpenAssociates() {
        if (SDTextUtil.isEmpty(UCSConfig.getConfigSharedPreferencesManager().getAssociatesServiceUrl(getContext()))) {
            SDToastUtils.showLongToast(R.string.loading_wait_please);
            return false;
        }
        if (SDTextUtil.isEmptyList(UCSChat.getCurrentUserEnterListCache().getUserEnterIdList())) {
            SDToastUtils.showLongToast(UCSChatApplication.getContext().getString(R.string.please_join_create_enter));
            return false;
        }
        return true;
    }

    /**
     * Uses the same preconditions as the circle but asks for no permissions.
     */
    private void openAssociatesTopic() {
        if (!checkOpenAssociates()) {
            return;
        }
        ActivityTopicList.startThisActivity(getContext());
    }

    @Override
    public void onDestroy() {
        // Removes the listener before super so later unread notifications no longer reach this
        // fragment's badge.
        UCSSnsManager.getInstance(UCSChatApplication.getInstance()).removeListener(DiscoverFragment.class.getSimpleName());
        super.onDestroy();
    }

    /**
     * Tab hooks and back handling here are intentionally empty for this tab.
     */
    @Override
    public void cleanCornerMark() {
        //do nothing
    }

    @Override
    protected String getTabDefaultTitleName() {
        return UCSChatApplication.getContext().getString(R.string.main_tab_title_descover);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClickTab() {

    }

    @Override
    public void onDoubleClickTab() {

    }
}
