/*
 * Shows a web workbench page for one enterprise, with a collapsible list of the user's enterprises
 * that picks which one the page loads for. The chosen id lives in currentEnterId. The list adapter
 * reads it to highlight the selected row, and WorkbenchPresenter reads it through
 * getCurrentEnterId when it loads, so each path sets it before calling mPresenter.load(). initView
 * fills the list from the current-user enterprise cache. reloadData rebuilds it on a
 * LoadEntDoneEvent, or after the enterprise observable reports code 0 and the enterprise id list
 * has been fetched again.
 */
package com.welrozo.im.module.workbench;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDEmptyUtils;
import com.quareto.sociax.SNSClient;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.account.AccountInterface;
import com.welrozo.im.module.browser.bean.request.NavigateToRequest;
import com.welrozo.im.module.browser.fragment.MainBrowserFragment;
import com.welrozo.im.module.workbench.event.LoadEntDoneEvent;
import com.welrozo.im.module.workbench.presenter.WorkbenchPresenter;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSUserEntersAndDeptsInfo;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkbenchFragment extends MainBrowserFragment<WorkbenchPresenter> {

    @BindView(R.id.mRVEnterprise)
    RecyclerView mRVEnterprise;

    /**
     * Selected enterprise id; starts at 0 and is replaced either from shared preferences in
     * reloadData or by a tapped row in the adapter.
     */
    int currentEnterId = 0;

    public WorkbenchFragment() {
    }

    public static WorkbenchFragment newInstance(NavigateToRequest navigateToRequest) {
        WorkbenchFragment myFragment = new WorkbenchFragment();
        Bundle args = myFragment.getInitBundle(navigateToRequest, false, false);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // Assigned after super.initPresenter() so this presenter is the one left in mPresenter;
        // the url is null and WorkbenchPresenter supplies its own address through getLoadUrl.
        mPresenter = new WorkbenchPresenter(this, null);
    }

    @Override
    protected void initHeadView() {
        super.initHeadView();
        showHeaderTitleLeft(false);
        setWorkbench(true);
        initTitleUI();
    }

    private void initTitleUI() {
    }

    /**
     * Toggles the enterprise list: a hidden list is shown with the up arrow, and a visible one is
     * hidden with the down arrow.
     */
    private void onTitleClick(View view) {
        if (mRVEnterprise.getVisibility() == View.GONE) {
            setTvDirectionImg(R.drawable.i_icon_up);
            mRVEnterprise.setVisibility(View.VISIBLE);
        } else {
            setTvDirectionImg(R.drawable.i_icon_down);
            mRVEnterprise.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // Stays null when the cache holds no result yet; the adapter is then created without data
        // and filled later by reloadData.
        List<UCSUserEntersAndDeptsInfo> ucsUserEntersAndDeptsInfos = null;
        if (UCSChat.getCurrentUserEnterListCache().getUCSUserEntersResult() != null) {
            ucsUserEntersAndDeptsInfos = UCSChat.getCurrentUserEnterListCache().getUCSUserEntersResult().getResult();
        }

        mRVEnterprise.setLayoutManager(new LinearLayoutManager(getContext()));
        mRVEnterprise.setAdapter(
                new EnterAdapter(this, R.layout.adapter_item_app_companys,
                        ucsUserEntersAndDeptsInfos));
    }

    /**
     * Runs on the main thread because reloadData touches views, and is delivered only while
     * registered, between initListener and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoadEntDoneEvent event) {
        reloadData();
    }

    private void reloadData() {
        // Does nothing until initView has attached the BaseQuickAdapter, since the casts below
        // depend on it.
        if (mRVEnterprise.getAdapter() == null
                || !(mRVEnterprise.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }

        List<UCSUserEntersAndDeptsInfo> ucsUserEntersAndDeptsInfos = null;
        if (UCSChat.getCurrentUserEnterListCache().getUCSUserEntersResult() != null) {
            ucsUserEntersAndDeptsInfos = UCSChat.getCurrentUserEnterListCache().getUCSUserEntersResult().getResult();
        }
        ((BaseQuickAdapter<UCSUserEntersAndDeptsInfo, BaseViewHolder>) mRVEnterprise.getAdapter()).setNewData(ucsUserEntersAndDeptsInfos);

        // Collapses the list, then copies the selection saved in shared preferences into both this
        // field and the cache before the presenter reads it.
        setTvDirectionImg(R.drawable.i_icon_down);
        mRVEnterprise.setVisibility(View.GONE);
        currentEnterId = UCSChat.getUCSChatSharePrefManager().getCurrentUserSelectEnterId(getContext());
        UCSChat.getCurrentUserEnterListCache().setCurrentEnterId(currentEnterId);
        setHeaderTitleText(UCSChat.getUCSChatSharePrefManager().getCurrentUserSelectEnterName(getContext()));

        // Checked after setNewData so it reflects the new list; with no enterprises the arrow icon
        // is cleared with 0 and the generic application tab title replaces the enterprise name.
        if (SDEmptyUtils.isEmpty(((BaseQuickAdapter<UCSUserEntersAndDeptsInfo, BaseViewHolder>) mRVEnterprise.getAdapter()).getData())) {
            setTvDirectionImg(0);
            setHeaderTitleText(getString(R.string.tab_menu_application));
        }

        // Loads last so getSelectEnterId sees the currentEnterId set above.
        mPresenter.load();
        initTitleUI();
    }

    public int getCurrentEnterId() {
        return currentEnterId;
    }

    /**
     * Row adapter for the enterprise list; it keeps the fragment to read and update its selection.
     */
    class EnterAdapter extends BaseQuickAdapter<UCSUserEntersAndDeptsInfo, BaseViewHolder> {

        final WorkbenchFragment fragment;

        EnterAdapter(WorkbenchFragment fragment, int layoutResId,
                     List<UCSUserEntersAndDeptsInfo> data) {
            super(layoutResId, data);
            this.fragment = fragment;
        }

        @Override
        protected void convert(BaseViewHolder helper, UCSUserEntersAndDeptsInfo item) {
            helper.setText(R.id.item_appCompany_tv, item.getEnterName());
            // Highlights only the row whose id equals the fragment's selection; with rows 5 and 7
            // and currentEnterId 5, row 5 gets the theme color and row 7 gray.
            if (item.getEnterId() == fragment.currentEnterId) {
                helper.setTextColor(R.id.item_appCompany_tv, mContext.getResources().getColor(R.color.theme_text_color));
            } else {
                helper.setTextColor(R.id.item_appCompany_tv, mContext.getResources().getColor(R.color.gray));
            }
            // Tapping a row collapses the list, stores its id in the fragment and the cache, shows
            // its name and reloads the page. It then redraws every row so the highlight moves, for
            // example from row 5 to row 7.
            helper.itemView.setOnClickListener((view) -> {
                fragment.setTvDirectionImg(R.drawable.i_icon_down);
                fragment.mRVEnterprise.setVisibility(View.GONE);
                fragment.currentEnterId = item.getEnterId();
                UCSChat.getCurrentUserEnterListCache().setCurrentEnterId(item.getEnterId());
                fragment.setHeaderTitleText(item.getEnterName());
                fragment.mPresenter.load();
                notifyDataSetChanged();
            });
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Paired with the unregister call in onDestroy.
        SDEventManager.register(this);
        WorkbenchFragment fragment = this;
        // Registered under the class's simple name; the observer reaches the fragment through the
        // local variable.
        UCSContacts.getEnterObservable().registerObserver(getClass().getSimpleName(), (code, result) -> {
            if (code == 0) {
                // Resets the stored selection to 0 before fetching the enterprise id list again;
                // the refreshed list is handed to SNSClient, and reloadData then rebuilds the rows
                // and the title.
                UCSChat.getUCSChatSharePrefManager().setCurrentUserSelectEnterId(UCSChatApplication.getContext(), 0);
                new AccountInterface().loadCurrentUserEnterIdList((code1, result1, data) -> {
                    SNSClient.getInstance().setSNSEnterIdList(UCSChatApplication.getInstance(), UCSChat.getCurrentUserEnterListCache().getUserEnterIdList());
                    fragment.reloadData();
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SDEventManager.unregister(this);
    }
}
