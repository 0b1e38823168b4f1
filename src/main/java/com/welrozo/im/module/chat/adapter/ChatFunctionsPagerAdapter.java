/*
 * Builds the pages of the chat "+" panel. The constructor assembles the function list in display
 * order: photo and camera first, extras depending on chatType, then location, file, scrawl and
 * card, and collection when that feature is on. initViewList cuts the list into pages of eight and
 * inflates a 4-column grid for each page. The ViewPager only attaches and detaches these prebuilt
 * views, and a tap in any grid goes to the single OnItemChildClickListener with its
 * ChatFunctionBean.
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

import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.im.module.chat.bean.ChatFunctionBean;
import com.welrozo.im.module.chat.widget.RecycleGridDivider;
import com.welrozo.im.utils.CustomVersionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:加号界面 设置默认最新的项目
 */
public class ChatFunctionsPagerAdapter extends PagerAdapter {
    public interface OnItemChildClickListener {
        void onItemChildClick(ChatFunctionBean functionBean);
    }


    private static final int PAGE_FUNCTION_COUNT = 8;
    private LayoutInflater mInflater;
    private List<View> mViewList;
    private int pageSize;
    private Context mContext;
    /**
     * 加号下面包含的功能数据
     */
    private List<ChatFunctionBean> mListData = null;
    private OnItemChildClickListener mOnItemChildClickListener;

    /**
     * Item order follows the order of calls. chatType 1 adds voice call, short video and, if
     * enabled, teleconference; 2 adds only teleconference if enabled; 3, 4 and any other value add
     * nothing. Example: chatType 1 with teleconference and collection on gives 2 + 3 + 4 + 1 = 10
     * items, split into pages of 8 and 2. initViewList must run after every addItem.
     */
    public ChatFunctionsPagerAdapter(Context pContext, int chatType) {
        this.mContext = pContext;
        addItem(R.drawable.icon_photo_bg,R.string.chat_bottom_item_send_images);
        addItem(R.drawable.icon_camera_bg,R.string.chat_bottom_item_send_camera_images);
        switch (chatType) {
            case 1://单聊的情况下
                addUserItems();
                break;
            case 2://群聊的情况下
                addTeleconferenceItem();
                break;
            case 3:

            case 4:
                //do nothing
                break;
            default:
                break;
        }
        //默认的四个
        addItem(R.drawable.icon_local_bg,R.string.chat_bottom_item_send_my_location);
        addItem(R.drawable.icon_sendfile_bg,R.string.chat_bottom_item_send_file);
        addItem(R.drawable.icon_scrawll_bg,R.string.chat_bottom_item_send_scrawl);
        addItem(R.drawable.icon_send_card,R.string.chat_bottom_item_send_card);
        if (CustomVersionUtil.isOpenCollection()){
            addItem(R.drawable.icon_collection,R.string.collection);
        }
        initViewList();
    }

    /**
     * The single-chat extras; the teleconference entry is shared with group chat through
     * addTeleconferenceItem.
     */
    private void addUserItems() {
        addItem(R.drawable.icon_sent_phone_bg,R.string.chat_bottom_item_voipcall);
        addItem(R.drawable.icon_shortvideo_bg,R.string.chat_bottom_item_send_video_images);
        addTeleconferenceItem();
    }

    private void addTeleconferenceItem(){
        if (com.welrozo.im.utils.CustomVersionUtil.isShowTeleconference()){//根据版本判断是否显示
            addItem(R.drawable.icon_meeting_bg,R.string.chat_bottom_item_teleconference);
        }
    }

    /**
     * Creates the list on first use, so the first addItem call in the constructor works.
     */
    private void addItem(int resIcon,int resTitle){
        if (mListData == null){
            mListData = new ArrayList<>();
        }
        mListData.add(new ChatFunctionBean(resIcon,resTitle));
    }

    /**
     * Rebuilds mViewList from scratch. An empty or null list returns early with pageSize still 0,
     * so the pager shows no pages.
     */
    void initViewList() {

        if (SDTextUtil.isEmptyList(mListData)) {
            return;
        }
        mViewList = new ArrayList<>();

        //每页默认八个功能
        pageSize = (int) Math.ceil(mListData.size() / (PAGE_FUNCTION_COUNT * 1.0));
        for (int i = 0; i < pageSize; i++) {
            List<ChatFunctionBean> pageItem = getPageData(i);
            // For every i below pageSize, start = 8 * i is below the list size, so this check does
            // not fire from this loop.
            if (pageItem == null) {
                continue;
            }

            RecyclerView.LayoutManager layoutManager;
            View view = LayoutInflater.from(mContext).inflate(R.layout.chat_bottom_grid, null);
            RecyclerView mRVGrid = (RecyclerView) view.findViewById(R.id.mRVGrid);
            // Four columns times the two-fifths-height rows from ChatFunctionsItemAdapter lay out
            // the eight items of a page.
            layoutManager = new GridLayoutManager(mContext, 4);
            mRVGrid.setLayoutManager(layoutManager);
            mRVGrid.addItemDecoration(
                    new RecycleGridDivider());
            ChatFunctionsItemAdapter gridViewAdapter = new ChatFunctionsItemAdapter(mContext, pageItem);
            gridViewAdapter.setEnableLoadMore(false);
            gridViewAdapter.setRecyclerView(mRVGrid);
            // The position counts within this page's adapter, so the bean is read from that
            // adapter, not from mListData.
            gridViewAdapter.setOnItemClickListener((adapter, view1, position) -> {
                UCSLogUtils.d( "onItemChildClick   position" + position);
                if (mOnItemChildClickListener != null) {
                    mOnItemChildClickListener.onItemChildClick((ChatFunctionBean) adapter.getItem(position));
                }
            });
            mRVGrid.setAdapter(gridViewAdapter);
            mViewList.add(view);
        }

    }

    /**
     * Returns the slice from index*8 up to (index+1)*8, clipped to the list end, or null when the
     * start is past the end. Example: index 1 of 10 items gives start 8 and end 16, clamped to 10,
     * so items 8 and 9.
     */
    private List<ChatFunctionBean> getPageData(int index) {
        int start = index <= 0 ? 0 : index * PAGE_FUNCTION_COUNT;
        int end = index <= 0 ? PAGE_FUNCTION_COUNT : PAGE_FUNCTION_COUNT * (index + 1);
        if (start > end || mListData.size() <= start) {
            return null;
        }
        end = end > mListData.size() ? mListData.size() : end;

        List<ChatFunctionBean> mDatas = new ArrayList<>();
        for (int i = start; i < end; i++) {
            mDatas.add(mListData.get(i));
        }
        return mDatas;
    }

    @Override
    public int getCount() {
        return pageSize;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as the key, so identity comparison matches
        // a page to its view.
        return arg0 == arg1;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        UCSLogUtils.d("===instantiateItem=" + this.getClass().getSimpleName() + "position" + position);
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

}
