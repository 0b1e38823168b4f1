package com.BriteTor.tommsframework;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A small menu of items (icon and title) that pops up under a view; a tap on an item tells the
 * listener its position and id, and closes the menu.
 */
public class ListPopupMenu {

    public interface OnItemSelectedListener {
        void onItemSelected(ListPopupMenu menu, int position, int menuID);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    private final Activity activity;
    private final List<MenuItem> items = new ArrayList<>();
    private final PopupWindow window;
    private final ListView list;
    private OnItemSelectedListener itemSelectedListener;
    private OnDismissListener dismissListener;
    private int visibleCount = 0;

    public ListPopupMenu(Activity activity) {
        this.activity = activity;
        list = new ListView(activity);
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                window.dismiss();
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(ListPopupMenu.this, position, items.get(position).getId());
                }
            }
        });
    }

    public void addItem(MenuItem item) {
        items.add(item);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    /**
     * Prepares the menu to show at most count items.
     */
    public void show(int count) {
        visibleCount = count;
        List<MenuItem> shown = items.subList(0, Math.min(count, items.size()));
        list.setAdapter(new ArrayAdapter<MenuItem>(activity, android.R.layout.simple_list_item_1, new ArrayList<>(shown)) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                MenuItem item = getItem(position);
                view.setText(item.getTitle());
                view.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
                return view;
            }
        });
    }

    /**
     * Shows the menu under the anchor.
     */
    public void showAt(View anchor) {
        if (list.getAdapter() == null) {
            show(visibleCount > 0 ? visibleCount : items.size());
        }
        window.showAsDropDown(anchor);
    }
}
