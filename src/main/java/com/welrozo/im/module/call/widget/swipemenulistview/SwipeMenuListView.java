package com.welrozo.im.module.call.widget.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * 可左滑露出菜单的 ListView：每行右侧放着 SwipeMenuCreator 创建的菜单，向左滑超过菜单一半宽度即展开，
 * 点菜单项回调 OnMenuItemClickListener（返回 false 时收起菜单）。
 */
public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private SwipeRow mTouchRow;
    private SwipeRow mOpenRow;
    private boolean mSwiping;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new SwipeAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mSwiping = false;
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            mTouchRow = child instanceof SwipeRow ? (SwipeRow) child : null;
            if (mOpenRow != null && mOpenRow != mTouchRow) {
                mOpenRow.smoothClose();
                mOpenRow = null;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
            // 横向滑动由列表接管，交给 onTouchEvent 移动这一行
            mSwiping = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        return mTouchRow != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (!mSwiping && isHorizontalSwipe(ev)) {
                    mSwiping = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mSwiping) {
                    mTouchRow.swipe(dx + (mTouchRow.isOpen() ? -mTouchRow.getMenuWidth() : 0));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    if (mTouchRow.settle()) {
                        mOpenRow = mTouchRow;
                    } else if (mOpenRow == mTouchRow) {
                        mOpenRow = null;
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 一行：内容在上层，菜单在右侧被内容盖住
     */
    private class SwipeRow extends FrameLayout {
        private final LinearLayout mMenuView;
        private final SwipeMenu mMenu;
        private View mContentView;
        private int mPosition;
        private boolean mOpen;

        SwipeRow(Context context, View contentView, SwipeMenu menu) {
            super(context);
            mMenu = menu;
            mMenuView = new LinearLayout(context);
            mMenuView.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                final int index = i;
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView title = new TextView(context);
                title.setGravity(Gravity.CENTER);
                title.setBackground(item.getBackground());
                title.setText(item.getTitle());
                title.setTextColor(item.getTitleColor());
                if (item.getTitleSize() > 0) title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                title.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean keepOpen = mOnMenuItemClickListener != null
                                && mOnMenuItemClickListener.onMenuItemClick(mPosition, mMenu, index);
                        if (!keepOpen) {
                            smoothClose();
                            if (mOpenRow == SwipeRow.this) mOpenRow = null;
                        }
                    }
                });
                mMenuView.addView(title, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            }
            addView(mMenuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
            setContentView(contentView);
        }

        void setContentView(View contentView) {
            if (mContentView == contentView) return;
            if (mContentView != null) removeView(mContentView);
            mContentView = contentView;
            addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        int getMenuWidth() {
            return mMenuView.getWidth();
        }

        boolean isOpen() {
            return mOpen;
        }

        void swipe(float offset) {
            mContentView.setTranslationX(Math.max(-getMenuWidth(), Math.min(0, offset)));
        }

        /**
         * 松手后展开或收起；返回是否展开
         */
        boolean settle() {
            mOpen = -mContentView.getTranslationX() > getMenuWidth() / 2f;
            mContentView.animate().translationX(mOpen ? -getMenuWidth() : 0).setDuration(150).start();
            return mOpen;
        }

        void smoothClose() {
            mOpen = false;
            mContentView.animate().translationX(0).setDuration(150).start();
        }
    }

    /**
     * 把原 adapter 的每一行包进 SwipeRow
     */
    private class SwipeAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        SwipeAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeRow row;
            if (convertView instanceof SwipeRow) {
                row = (SwipeRow) convertView;
                row.setContentView(mAdapter.getView(position, row.mContentView, parent));
                row.mOpen = false;
                row.mContentView.setTranslationX(0);
            } else {
                SwipeMenu menu = new SwipeMenu(getContext());
                if (mMenuCreator != null) mMenuCreator.create(menu);
                row = new SwipeRow(getContext(), mAdapter.getView(position, null, parent), menu);
            }
            row.mPosition = position;
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
