package com.welrozo.im.module.chat.viewer;

import android.support.v4.view.ViewPager;

/**
 *
 * Interface for a PageIndicator
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    /**
     * Bind the indicator to an existing ViewPager
     * @param view
     */
    void setViewPager(ViewPager view);

    /**
     * Bind the indicator to an existing ViewPager.
     * @param view
     * @param initialPosition
     */
    void setViewPager(ViewPager view, int initialPosition);

    /**
     * <p>Set the current page of both the ViewPager and indicator.</p>
     *
     * @param item
     */
    void setCurrentItem(int item);
    
    /**
     * Set a page change listener which will receive forwarded events.
     * @param listener
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * Notify the indicator that the fragment list has changed.
     */
    void notifyDataSetChanged();

}
