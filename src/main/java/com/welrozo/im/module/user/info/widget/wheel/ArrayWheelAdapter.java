/*
 * Supplies wheel item labels from an array. getItemText uses a CharSequence as is and calls
 * toString on anything else. resetArray swaps the array in place.
 */
package com.welrozo.im.module.user.info.widget.wheel;

import android.content.Context;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    private T[] items;


    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    public void resetArray(T newItems[]) {
        this.items = newItems;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Out-of-range indexes give null. With three items, index 3 or -1 returns null.
        if (index >= 0 && index < items.length) {
            T item = items[index];
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item.toString();
        }
        return null;
    }
    @Override
    public int getItemsCount() {
        return items.length;
    }

}
