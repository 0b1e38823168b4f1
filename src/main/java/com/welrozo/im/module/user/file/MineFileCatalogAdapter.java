/*
 * Turns MineFileCatalogBean rows into list views of three kinds: a blank spacer, a group title,
 * and a clickable item with an optional icon. getItemViewType maps each bean's type to a view-type
 * number, and getView inflates the matching layout and fills it from the bean. A new row view is
 * inflated on every getView call. The list passed in is used directly, so later changes to it show
 * after the list refreshes.
 */
package com.welrozo.im.module.user.file;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import java.util.List;

public class MineFileCatalogAdapter extends BaseAdapter {
    Context mContext;
    List<MineFileCatalogBean> mListBean;

    public MineFileCatalogAdapter(List<MineFileCatalogBean> listBean, Context c) {
        super();
        mListBean = listBean;
        mContext = c;
    }

    @Override
    public int getCount() {
        return mListBean.size();
    }

    @Override
    public Object getItem(int position) {
        return mListBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position. MyFileActivity's click handler relies on this when it uses
        // the id as an index into its bean list.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, which is 0 to 2.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // The bean constants and view-type numbers differ: TYPE_TITLE (1) maps to 2, TYPE_ITME (2)
        // maps to 1, and TYPE_EMPTY (0) or any other value maps to 0.
        switch (mListBean.get(position).getType()) {
            case MineFileCatalogBean.TYPE_TITLE:
                type = 2;
                break;
            case MineFileCatalogBean.TYPE_ITME:
                type = 1;
                break;
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is replaced in each case, so recycled rows are never reused.
        View view = convertView;
        TextView txt = null, tvTitle = null;
        ImageView icon = null;
        int type = getItemViewType(position);

        MineFileCatalogBean bean = mListBean.get(position);
        switch (type) {
            // These case numbers are view types from getItemViewType, not bean constants.
            case 0://TYPE_EMPTY
                view = LayoutInflater.from(mContext).inflate(R.layout.item_minefilecatalog_empty, parent, false);
                break;
            case 1://TYPE_ITME
                view = LayoutInflater.from(mContext).inflate(R.layout.item_minefilecatalog_item, parent, false);
                txt = view.findViewById(R.id.item_minefilecatalog_tv_txt);
                icon = view.findViewById(R.id.item_minefilecatalog_iv_icon);
                view.findViewById(R.id.item_minefilecatalog_view_line);

                txt.setText(bean.getText());

                // The icon shows only for a positive resource id. MyFileActivity passes 0, so its
                // rows show no icon.
                if (bean.getImgRes() > 0) {
                    icon.setImageResource(bean.getImgRes());
                    icon.setVisibility(View.VISIBLE);
                } else {
                    icon.setVisibility(View.GONE);
                }

                break;
            case 2://TYPE_TITLE
                view = LayoutInflater.from(mContext).inflate(R.layout.item_minefilecatalog_title, parent, false);
                tvTitle = view.findViewById(R.id.item_minefilecatalog_tv_title);
                view.findViewById(R.id.item_minefile_title_line);

                tvTitle.setText(bean.getText());
                break;
        }

        return view;
    }

}
