/*
 * Shows a list dialog of DialogListBean rows in a vertical RecyclerView, with a cancel button, and
 * binds both to listeners the caller supplies. The constructors only store the list and the
 * listeners. onCreate inflates the layout, builds the adapter over that same list, then attaches
 * whichever listeners are set. The setters and data methods can be called before or after
 * onCreate. Before it they only update fields that onCreate reads later; after it they also push
 * the change to the adapter or the button.
 */
package com.welrozo.im.module.collection.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrozo.im.dialog.SupportDialog;

import java.util.List;

public class CollectImageDialog extends SupportDialog {


    private Context mContext;

    private DialogCommonListAdapter mAdapter;

    private List<DialogListBean> mDialogListBeans;

    private BaseQuickAdapter.OnItemClickListener mItemClickListener;

    private View.OnClickListener mCancelClickListener;

    private Button btnDialogCancel;

    /**
     * Either listener may be null; initEvent then leaves the rows or the cancel button without a
     * click handler.
     */
    public CollectImageDialog(Context context, List<DialogListBean> mDialogListBeans, BaseQuickAdapter.OnItemClickListener itemClickListener,View.OnClickListener clickListener) {
        super(context);
        mContext = context;
        this.mDialogListBeans = mDialogListBeans;
        this.mItemClickListener = itemClickListener;
        this.mCancelClickListener = clickListener;
    }

    public CollectImageDialog(Context context, List<DialogListBean> mDialogListBeans) {
        super(context);
        mContext = context;
        this.mDialogListBeans = mDialogListBeans;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set first, because initComponent looks up its views by id and
        // initEvent then uses the adapter and button that initComponent created.
        setContentView(R.layout.dialog_common_list);
        initComponent();
        initEvent();
    }

    private void initComponent() {
        btnDialogCancel = findViewById(R.id.dialog_btn_cancel);
        RecyclerView recyclerView = findViewById(R.id.rv_item);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the same list object held in mDialogListBeans, so in-place inserts
        // made through addData appear after a refresh.
        mAdapter = new DialogCommonListAdapter(mDialogListBeans);
        recyclerView.setAdapter(mAdapter);
    }

    private void initEvent() {
        if (mItemClickListener != null) {
            mAdapter.setOnItemClickListener(mItemClickListener);
        }

        if(mCancelClickListener != null){
            btnDialogCancel.setOnClickListener(mCancelClickListener);
        }
    }

    /**
     * Replaces the held reference. Before onCreate the adapter is still null, so the new list is
     * only used once initComponent builds the adapter.
     */
    public void setNewData(List<DialogListBean> mDialogListBeans){
        this.mDialogListBeans = mDialogListBeans;
        if (mAdapter != null) {
            mAdapter.setNewData(this.mDialogListBeans);
        }
    }
    /**
     * Inserts into the held list at position, which must lie between 0 and the list size or
     * List.addAll throws. For example, position 0 on a two-row list puts the new rows first.
     */
    public void addData(int position,List<DialogListBean> mDialogListBeans){
        this.mDialogListBeans.addAll(position,mDialogListBeans);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * If onCreate has not run yet, the listener is only stored, and initEvent attaches it later.
     */
    public void setCancelClickListener(View.OnClickListener mCancelClickListener) {
        this.mCancelClickListener = mCancelClickListener;
        if(btnDialogCancel != null){
            btnDialogCancel.setOnClickListener(this.mCancelClickListener);
        }
    }

    public void setItemClickListener(BaseQuickAdapter.OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(this.mItemClickListener);
        }
    }

    public List<DialogListBean> getDialogListBeans() {
        return mDialogListBeans;
    }
}
