package com.quareto.sociax.t4.android.popupwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * A list of choices sliding up from the bottom of the screen.
 */
public class PopupWindowListDialog {

    public static class Builder {
        private final Activity activity;
        private AdapterView.OnItemClickListener listener;
        private PopupWindow window;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setOnItemClickListener(AdapterView.OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Shows the choices; a choice is handed to the listener, and the window closes.
         */
        public void create(List<String> items) {
            ListView list = new ListView(activity);
            list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                    dimss();
                    if (listener != null) {
                        listener.onItemClick(parent, view, position, id);
                    }
                }
            });
            window = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }

        public void dimss() {
            if (window != null && window.isShowing()) {
                window.dismiss();
            }
        }
    }
}
