/*
 * Bottom tab bar. It inflates one item view per bean into a horizontal LinearLayout, giving each
 * an equal share of the screen width. It tells single taps from double taps, restyles selection,
 * and forwards events to MainTabViewListener. Badge counts and texts, looked up by tag or type,
 * reach only rectangle items. setListener should be called before setMainTabBeanList, because
 * building the bar reports the initially selected tab through that listener.
 */
package com.welrozo.im.module.main.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDScreenUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.widget.CommonView;
import com.welrozo.im.utils.raw.bean.MainTabBean;

import java.util.ArrayList;
import java.util.List;

public class MainTabGroupView extends CommonView {
    /**
     * Milliseconds, compared with differences between System.currentTimeMillis readings.
     */
    private static final int DOUBLE_CLICK_TIME = 300;

    @BindView(R.id.mLLMainTab)
    LinearLayout mLLMainTab;

    private MainTabViewListener mListener;
    //所有按钮view
    private List<AbsMainTabItemView> mItemViewList;

    public MainTabGroupView(Context context) {
        super(context);
    }

    public MainTabGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MainTabGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 根据我自定义的bean初始化每个按钮的view
     *
     * @param mainTabBeanList
     */
    private void initItemViewByMainTabBeanList(List<MainTabBean> mainTabBeanList) {
        if (SDTextUtil.isEmptyList(mainTabBeanList)) return;
        mItemViewList = new ArrayList<>();
        // Integer share of the screen width. For example, 1080 px across 4 tabs gives 270 px each,
        // and across 7 tabs gives 154 px each, leaving 2 px unused.
        int tabWidth = getTabWidth(mainTabBeanList.size());
        MainTabBean defaultTabBean = null;
        int defaultPosition = 0;
        for (int i = 0; i < mainTabBeanList.size(); i++) {
            MainTabBean mainTabBean = mainTabBeanList.get(i);
            AbsMainTabItemView absMainTabItemView = createTabView(mainTabBean, i);
            mLLMainTab.addView(absMainTabItemView, new LinearLayout.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT
            ));
            mItemViewList.add(absMainTabItemView);
            // If several beans are flagged selected, the last one wins. Beans already processed by
            // the presenter carry at most one flag.
            if (mainTabBean.isSelect()) {
                defaultTabBean = mainTabBean;
                defaultPosition = i;
            }
            // Only rectangle items can raise the badge-cleared event, so only they get the drag
            // listener.
            if (absMainTabItemView instanceof RectangleTabItemView) {
                RectangleTabItemView rectangleTabItemView = (RectangleTabItemView) absMainTabItemView;
                rectangleTabItemView.setListener(mMainTabItemViewEventListener);
            }
        }
        // 默认按钮或设置监听按钮回调
        if (null != defaultTabBean) {
            // Reports the selection only. The item views already drew their selected style from
            // the bean flags in initView.
            onClickItem(defaultTabBean, defaultPosition);
        }
    }

    /**
     * 根据bottomTab的个数计算每个按钮的宽度
     *
     * @param count
     * @return
     */
    private int getTabWidth(int count) {
        // Uses the full screen width, not this view's measured width.
        int windowsWidth = SDScreenUtils.getScreenWidth();
        return windowsWidth / count;
    }

    /**
     * 创建按钮tab
     *
     * @param mainTabBean
     * @param position
     * @return
     */
    private AbsMainTabItemView createTabView(MainTabBean mainTabBean, int position) {
        AbsMainTabItemView absMainTabItemView;
        if (mainTabBean.isCircleTab()) {
            absMainTabItemView = new CircleTabItemView(getContext());
        } else {
            absMainTabItemView = new RectangleTabItemView(getContext());
        }
        // The click listener captures this bean and position, so every tap on this view reports
        // the same pair.
        addOnClickTabView(absMainTabItemView, mainTabBean, position);
        absMainTabItemView.setMainTabBean(mainTabBean);
        absMainTabItemView.setPosition(position);
        return absMainTabItemView;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void addOnClickTabView(final View v, final MainTabBean mainTabBean, final int position) {
        if (v == null) return;
        v.setOnClickListener(new OnClickListener() {
            // Each tab view's listener keeps its own lastTime, so a double tap only counts on the
            // same tab. The first tap compares against 0 and is always treated as a single tap.
            long lastTime = 0;

            @Override
            public void onClick(View v) {
                // Selection is restyled on every tap, before the tap is classified as single or
                // double.
                changeItemSelectStatus(mainTabBean, position);  // 切换TAB选中样式
                long currentTime = System.currentTimeMillis();

                // Taps at 1000 ms and 1200 ms are 200 ms apart, below 300, so the second tap fires
                // onDoubleClickItem. A tap at 1500 ms is 300 ms after that, not below 300, so it
                // is a single tap. The first tap of a double tap has already fired onClickItem.
                if ((currentTime - lastTime) < DOUBLE_CLICK_TIME) {  // 双击TAB事件
                    onDoubleClickItem(mainTabBean, position);
                } else {
                    onClickItem(mainTabBean, position);    // 单击TAB事件
                }
                lastTime = currentTime;
            }
        });

    }

    /**
     * 切换tab中按钮选中样式
     *
     * @param mainTabBean
     * @param position
     */
    private void changeItemSelectStatus(MainTabBean mainTabBean, int position) {
        // Guards on position against mItemViewList before any view is touched.
        if (SDTextUtil.isOutIndex(mItemViewList, position)) return;
        int size = mItemViewList.size();
        for (int i = 0; i < size; i++) {
            AbsMainTabItemView absMainTabItemView = mItemViewList.get(i);
            // Only the view at position ends up selected. Through setSelect, each bean's flag is
            // also updated to match.
            absMainTabItemView.setSelect(i == position);
            // Re-attaches the same drag-cleared listener to rectangle items each time the
            // selection changes.
            if (absMainTabItemView instanceof RectangleTabItemView) {
                RectangleTabItemView rectangleTabItemView = (RectangleTabItemView) absMainTabItemView;
                rectangleTabItemView.setListener(mMainTabItemViewEventListener);
            }
        }
    }

    private void onClickItem(MainTabBean mainTabBean, int position) {
        if (mListener != null) {
            mListener.onClickItem(mainTabBean, position);
        }
    }

    private void onDoubleClickItem(MainTabBean mainTabBean, int position) {
        if (mListener != null) {
            mListener.onDoubleClickItem(mainTabBean, position);
        }
    }


    /**
     * Public entry point that builds the bar from the given beans.
     */
    public void setMainTabBeanList(List<MainTabBean> mainTabBeanList) {
        initItemViewByMainTabBeanList(mainTabBeanList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_tab_group;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initView() {

    }

    public void setListener(MainTabViewListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 根据tag更新角标数字
     *
     * @param tag
     * @param count
     */
    public void refreshCountTag(String tag, int count) {
        if (SDTextUtil.isEmptyList(mItemViewList)) return;
        for (AbsMainTabItemView itemView : mItemViewList) {
            if (itemView.getBeanTag().equals(tag)) {
                if (itemView instanceof RectangleTabItemView) {
                    RectangleTabItemView rectangleTabItemView = (RectangleTabItemView) itemView;
                    rectangleTabItemView.setBadgeNumber(count);
                    this.invalidate();
                }
                break;
            }
        }
    }

    /**
     * Unlike refreshCountTag, this matches by type and updates every matching rectangle item, not
     * just the first one.
     */
    public void refreshCountByType(String type, int count) {
        if (SDTextUtil.isEmptyList(mItemViewList) || SDTextUtil.isEmpty(type)) return;
        for (AbsMainTabItemView itemView : mItemViewList) {
            if (type.equals(itemView.getType())) {
                if (itemView instanceof RectangleTabItemView) {
                    RectangleTabItemView rectangleTabItemView = (RectangleTabItemView) itemView;
                    rectangleTabItemView.setBadgeNumber(count);
                    this.invalidate();
                }
            }
        }
    }

    /**
     * Same matching as refreshCountByType, but sets badge text and does not call invalidate.
     */
    public void refreshMarkTextByType(String type, String text) {
        if (SDTextUtil.isEmptyList(mItemViewList) || SDTextUtil.isEmpty(type)) return;
        for (AbsMainTabItemView itemView : mItemViewList) {
            if (type.equals(itemView.getType())) {
                if (itemView instanceof RectangleTabItemView) {
                    RectangleTabItemView rectangleTabItemView = (RectangleTabItemView) itemView;
                    rectangleTabItemView.setBadgeText(text);
                }
            }
        }
    }


    /**
     * Forwards a rectangle item's badge-cleared event to the outer listener, and drops it when no
     * outer listener is set.
     */
    private RectangleTabItemView.MainTabItemViewEventListener mMainTabItemViewEventListener = new RectangleTabItemView.MainTabItemViewEventListener() {

        @Override
        public void cleanCornerMark(MainTabBean mainTabBean, int position) {
            if (mListener != null) {
                mListener.cleanCornerMark(mainTabBean,position);
            }
        }
    };

    /**
     * performClick runs the same click listener as a user tap. Two calls for one type within 300
     * ms therefore fire onDoubleClickItem on the second call.
     */
    public void switchToTab(String type) {
        if (SDTextUtil.isEmptyList(mItemViewList) || SDTextUtil.isEmpty(type)) return;
        for (AbsMainTabItemView itemView : mItemViewList) {
            if (type.equals(itemView.getType())) {
                itemView.performClick();
                break;
            }
        }
    }

    /**
     * index is the tab's position in the bar, in the order of the bean list.
     */
    public interface MainTabViewListener {
        void onClickItem(MainTabBean mainTabBean, int index);

        void onDoubleClickItem(MainTabBean mainTabBean, int index);
        void cleanCornerMark(MainTabBean mainTabBean, int index);
    }

}
