/*
 * Language picker screen. initData asks LanguagePresenter for the language list and shows it
 * through LanguageAdapter. Tapping an item's child view marks that row selected and clears every
 * other row, so at most one bean is selected. The header's right "done" text saves the selected
 * bean's type, applies it, posts LanguageChangeEvent and relaunches the app's launch intent. The
 * left icon finishes without saving.
 */
package com.welrozo.im.module.settings;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.BaseActivity;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.LanguageUtil;
import com.brameto.base.utils.SDLanguageUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.raw.bean.LanguageBean;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.settings.adapter.LanguageAdapter;
import com.welrozo.im.module.settings.event.LanguageChangeEvent;
import com.welrozo.im.module.settings.presenter.LanguagePresenter;

import java.util.List;

public class SetLanguageActivity extends BaseActivity<LanguagePresenter> implements ILanguageView {


    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private LanguageAdapter mLanguageAdapter;


    public static void startThisActivity(Context context) {
        context.startActivity(new Intent(context, SetLanguageActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_laguage;
    }

    @Override
    protected void initPresenter() {
        // The activity is passed twice, once as the Context and once as the ILanguageView the
        // presenter reports to.
        mPresenter = new LanguagePresenter(this, this);
    }

    @Override
    protected void initView() {
        // Only the layout manager is set here; the adapter is attached in initData once the list
        // is loaded.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initHeadView();
    }

    private void initHeadView() {
        mHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderRightText(R.string.done)
                .setHeaderTitleText(R.string.setting_language)
                .initShowView(true, false, true, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        finish();
                    }

                    @Override
                    public void onRight1() {
                        saveSelectLanguage();
                    }

                    @Override
                    public void onRight2() {

                    }
                });
    }

    /**
     * 保存选择的语言
     */
    private void saveSelectLanguage() {
        // The order is: store the type through SDLanguageUtils, apply it to this context through
        // LanguageUtil, notify event-bus subscribers, and only then relaunch.
        LanguageBean languageBean = getSelectLanguageBean();
        SDLanguageUtils.getInstance().setCurrentLanguage(this, languageBean.getType());
        LanguageUtil.getInstance().change(this, languageBean.getType());
        SDEventManager.post(new LanguageChangeEvent());
        // restart app
        Intent intent = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * 获取选择的语言对象
     */
    @Nullable
    private LanguageBean getSelectLanguageBean() {
        // Returns the first selected bean in list order. It returns null for an empty list or when
        // no row is selected.
        List<LanguageBean> allData = mLanguageAdapter.getData();
        if (SDTextUtil.isEmptyList(allData)) {
            return null;
        }
        for (LanguageBean bean : allData) {
            if (bean.isSelect()) {
                return bean;
            }
        }
        return null;
    }

    @Override
    protected void initData() {
        // The adapter is created here, so initListener, which registers on mLanguageAdapter,
        // depends on initData having run first.
        mLanguageAdapter = new LanguageAdapter();

        List<LanguageBean> languageBeans = mPresenter.getLanguageList();
        mLanguageAdapter.setNewData(languageBeans);
        mRecyclerView.setAdapter(mLanguageAdapter);
    }

    @Override
    public void initListener() {
        // Child-click rather than item-click, so only clicks on child views the adapter registers
        // reach this handler.
        mLanguageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                changeDataToSelectByPosition(position);
            }
        });
    }

    /**
     * 切换数据对象
     *
     * @param position
     */
    private void changeDataToSelectByPosition(int position) {
        List<LanguageBean> allData = mLanguageAdapter.getData();
        // A position outside the list leaves every selection unchanged.
        if (SDTextUtil.isEmptyList(allData) || SDTextUtil.isOutIndex(allData, position)) {
            return;
        }
        // For example, with three rows and position 1, the flags become false, true, false, which
        // clears the previous selection wherever it was.
        for (int i = 0; i < allData.size(); i++) {
            allData.get(i).setSelect(i == position);
        }
        // A full refresh is used because up to two rows change: the old selection and the new one.
        mLanguageAdapter.notifyDataSetChanged();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
