package com.welrozo.im.module.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brameto.activity.R;

import com.welrozo.im.widget.SearchEditText;

/**
 * Connects the layout views and the click handler to the fragment. unbind may run only once.
 */
public class SearchAllFragment_ViewBinding implements Unbinder {
    private SearchAllFragment target;
    private View ivCleanSearchClickView;
    private View tvCancelSearchClickView;
    private View llSearchDepartmentClickView;
    private View llSearchContactClickView;
    private View llSearchGroupClickView;
    private View llSearchRecordClickView;

    @UiThread
    public SearchAllFragment_ViewBinding(final SearchAllFragment target, View source) {
        this.target = target;

        View view;
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", SearchEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clean_search, "field 'ivCleanSearch' and method 'onViewClicked'");
        target.ivCleanSearch = Utils.castView(view, R.id.iv_clean_search, "field 'ivCleanSearch'", ImageView.class);
        ivCleanSearchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_search, "field 'tvCancelSearch' and method 'onViewClicked'");
        target.tvCancelSearch = Utils.castView(view, R.id.tv_cancel_search, "field 'tvCancelSearch'", TextView.class);
        tvCancelSearchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llStartSearch = Utils.findRequiredViewAsType(source, R.id.ll_start_search, "field 'llStartSearch'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_search_department, "field 'llSearchDepartment' and method 'onViewClicked'");
        target.llSearchDepartment = Utils.castView(view, R.id.ll_search_department, "field 'llSearchDepartment'", LinearLayout.class);
        llSearchDepartmentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search_contact, "field 'llSearchContact' and method 'onViewClicked'");
        target.llSearchContact = Utils.castView(view, R.id.ll_search_contact, "field 'llSearchContact'", LinearLayout.class);
        llSearchContactClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search_group, "field 'llSearchGroup' and method 'onViewClicked'");
        target.llSearchGroup = Utils.castView(view, R.id.ll_search_group, "field 'llSearchGroup'", LinearLayout.class);
        llSearchGroupClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search_record, "field 'llSearchRecord' and method 'onViewClicked'");
        target.llSearchRecord = Utils.castView(view, R.id.ll_search_record, "field 'llSearchRecord'", LinearLayout.class);
        llSearchRecordClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
        target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
        target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchAllFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.etSearch = null;
        target.ivCleanSearch = null;
        target.tvCancelSearch = null;
        target.llStartSearch = null;
        target.llSearchDepartment = null;
        target.llSearchContact = null;
        target.llSearchGroup = null;
        target.llSearchRecord = null;
        target.rvSearchResult = null;
        target.tvNoResult = null;
        target.llProgress = null;

        ivCleanSearchClickView.setOnClickListener(null);
        ivCleanSearchClickView = null;
        tvCancelSearchClickView.setOnClickListener(null);
        tvCancelSearchClickView = null;
        llSearchDepartmentClickView.setOnClickListener(null);
        llSearchDepartmentClickView = null;
        llSearchContactClickView.setOnClickListener(null);
        llSearchContactClickView = null;
        llSearchGroupClickView.setOnClickListener(null);
        llSearchGroupClickView = null;
        llSearchRecordClickView.setOnClickListener(null);
        llSearchRecordClickView = null;
    }
}
