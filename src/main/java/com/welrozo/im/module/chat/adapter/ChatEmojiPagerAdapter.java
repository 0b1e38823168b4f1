/*
 * Builds the pages of the emoji picker for one smiley type and serves them to a ViewPager. setType
 * splits the type's smileys into pages of EMOJI_PAGE_SIZE, inflating a 7-column grid with its own
 * ChatEmojiItemAdapter for every page up front. The pager then only attaches and detaches those
 * cached views. Taps in any page's grid come back to onItemClick here and go to the single
 * OnItemChildClickListener as a delete or emoji event.
 */
package com.welrozo.im.module.chat.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.utils.SDEmptyUtils;
import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.im.module.chat.bean.Smiley;
import com.welrozo.im.module.chat.utils.emoji.Smileyhelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情佈局Adapter
 */
public class ChatEmojiPagerAdapter extends PagerAdapter implements BaseQuickAdapter.OnItemClickListener{

    /**
     * Holds one inflated grid view per page, indexed by page number; instantiateItem and
     * destroyItem add and remove the same view for a given position.
     */
    List<View> mViewList;
    private Context mContext;
    /**
     * 27 items in a 7-column grid make four rows, leaving one cell spare, which matches the
     * quarter-height rows set in ChatEmojiItemAdapter.
     */
    public static final int EMOJI_PAGE_SIZE = 27;
    private OnItemChildClickListener mOnItemChildClickListener;
    public int type;

    public int pageSize = 0;

    public ChatEmojiPagerAdapter(Context context,int type) {
        this.mContext = context;
        setType(type);
    }

    /**
     * An empty or missing smiley list returns early; type is updated, but pageSize and mViewList
     * keep their earlier values.
     */
    public void setType(int type){
        this.type = type;
        List<Smiley> smileyList = Smileyhelper.getInstance().getSmileyListByType(type);
        if (SDEmptyUtils.isEmpty(smileyList)){
            return;
        }
        int size = smileyList.size();
        mViewList = new ArrayList<>();
        // Ceiling division: 60 smileys give 60/27 = 2 full pages, plus 1 page for the remaining 6,
        // so 3 pages.
        pageSize = size/EMOJI_PAGE_SIZE + (size % EMOJI_PAGE_SIZE == 0 ? 0 : 1);
        for (int i = 0; i < pageSize; i++) {
            RecyclerView.LayoutManager layoutManager;
            View view = LayoutInflater.from(mContext).inflate(R.layout.chat_bottom_grid, null);
            RecyclerView mRVGrid = (RecyclerView) view.findViewById(R.id.mRVGrid);
            layoutManager = new GridLayoutManager(mContext, 7);
            mRVGrid.setLayoutManager(layoutManager);
            ChatEmojiItemAdapter gridViewAdapter = new ChatEmojiItemAdapter(mContext,
                    Smileyhelper.getInstance().getTypePageList(type, i, EMOJI_PAGE_SIZE));
            gridViewAdapter.setEnableLoadMore(false);
            // Attaching the RecyclerView before setAdapter lets ChatEmojiItemAdapter size its rows
            // from it when holders are created.
            gridViewAdapter.setRecyclerView(mRVGrid);
            // Every page's adapter reports clicks back to this object, so one listener serves all
            // pages.
            gridViewAdapter.setOnItemClickListener(this);
            mRVGrid.setAdapter(gridViewAdapter);

            mViewList.add(view);
        }
    }

    @Override
    public int getCount() {
        return pageSize;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The page object returned by instantiateItem is the view itself, so an identity
        // comparison is enough.
        return arg0 == arg1;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        UCSLogUtils.d("===instantiateItem="+this.getClass().getSimpleName()+"position"+position);
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView(mViewList.get(position));
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.mOnItemChildClickListener = onItemChildClickListener;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UCSLogUtils.d("onItemChildClick=="+"position"+position);
        // With no listener set, taps are only logged. Otherwise the Smiley is read from the page's
        // own adapter, because position counts within that page.
        if (mOnItemChildClickListener != null) {
            Smiley smiley = (Smiley) adapter.getItem(position);
            int smileyId = smiley.getId();
            if (smileyId == -1){// 删除按钮
                mOnItemChildClickListener.onClickDel();
            }else if (smileyId == -2){
                // 空白占位，不处理
            }else {
                mOnItemChildClickListener.onClickEmoji(smiley);
            }
            return;
        }

    }

    public interface OnItemChildClickListener {
        void onClickDel();
        void onClickEmoji(Smiley smiley);
    }
}
