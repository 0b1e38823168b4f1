/*
 * Shows every poll response as a table in a dialog: a header row, then one row per record with the
 * name and poll key (or a dash when anonymous), a mark under each answered option and the reply
 * time in seconds. setData must be called before the first show, because onCreate builds the
 * adapter from the list stored at that moment. The list is held by reference, so the refresh
 * button redraws it after outside changes. The window is sized to 88% of the screen width and 70%
 * of its height.
 */
package com.BriteTor.tommsframework;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class PollDetailDialog extends Dialog implements View.OnClickListener
{
    private int answerCount;
    private boolean anonymous = false;
    private ArrayList<PollRecord> responses;
    private ItemAdapter adapter;

    public PollDetailDialog(Context context)
    {
        super(context);

        // The no-title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.polling_detail_view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // onCreate runs once, on the first show, so the adapter keeps whichever list setData had
        // stored by then.
        adapter = new ItemAdapter(getContext(),
                R.layout.polling_detail_view_item, responses);
        ListView listView = findViewById(R.id.polling_detail_view_list);
        listView.setAdapter(adapter);

        View btn;

        btn = findViewById(R.id.polling_detail_view_close_btn);
        btn.setOnClickListener(this);

        btn = findViewById(R.id.polling_detail_view_refresh_btn);
        btn.setOnClickListener(this);

        Point screenSize = new Point();
        WindowManager winMgr =
                (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);

        winMgr.getDefaultDisplay().getSize(screenSize);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        lp.copyFrom(getWindow().getAttributes());
        // For a 1080x1920 screen this gives 1080*0.88 = 950 wide and 1920*0.70 = 1344 tall, after
        // truncation.
        lp.width  = (int)((double)screenSize.x * 0.88);
        lp.height = (int)((float)screenSize.y * 0.70f);

        getWindow().setAttributes(lp);
    }

    // Public Functions.

    public void refresh()
    {
        if (null == adapter)
            return;

        // Redraws rows from the shared list, picking up records added since the last draw.
        adapter.notifyDataSetChanged();
    }

    // Implement View.OnClickListener interface.
    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.polling_detail_view_close_btn)
        {
            dismiss();
        }
        else if (view.getId() == R.id.polling_detail_view_refresh_btn)
        {
            refresh();
        }
    }

    /**
     * itemCount sets how many of the seven answer columns are shown.
     */
    public void setData(boolean anonymous, int itemCount,
            ArrayList<PollRecord> responses)
    {
        this.anonymous = anonymous;
        this.answerCount = itemCount;
        this.responses = responses;
    }

    // Private Classes.

    private class ItemAdapter extends ArrayAdapter<PollRecord>
    {
        private ArrayList<PollRecord> responses;
        private int layoutId = 0;

        public ItemAdapter(Context context, int layoutId,
                ArrayList<PollRecord> responses)
        {
            super(context, layoutId, responses);

            this.responses = responses;
            this.layoutId = layoutId;
        }

        /**
         * Position 0 is built from header strings and every other position from the response at
         * position minus one, reusing convertView when one is given.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View row = convertView;
            PollRecord response = null;

            if (null == row)
            {
                LayoutInflater inflater = (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                row = inflater.inflate(layoutId, null);
                if (null == row)
                    return row;
            }

            // Row 0 is the header row.
            if (0 != position)
                response = responses.get(position - 1);

            Rect rect = new Rect();
            row.getDrawingRect(rect);
            // A row that has not been laid out yet has no width, so take the width the list gives
            // its rows.
            if (0 == rect.width())
                rect.right = rect.left + parent.getWidth()
                        - parent.getPaddingLeft() - parent.getPaddingRight();

            if (0 == position)
                row.setBackgroundColor(Color.DKGRAY);
            else
                row.setBackgroundColor(Color.LTGRAY);

            TextView tv = row.findViewById(R.id.polling_detail_view_user_name);
            tv.setText((0 == position) ?
                    getContext().getString(R.string.ids_polling_user_name) :
                    (anonymous ? "-" : response.getTitle() + "(" + response.getPollKey() + ")"));
            // The name column takes what is left after 20 per answer column and 50 for the time
            // column: a 600-wide row with 3 options gives 600 - (60 + 50) = 490.
            tv.setWidth(rect.width() - (answerCount * 20 + 50));

            int id[][] = new int[][]{
                    {R.id.polling_detail_view_item_1, R.id.polling_detail_view_item_div_1},
                    {R.id.polling_detail_view_item_2, R.id.polling_detail_view_item_div_2},
                    {R.id.polling_detail_view_item_3, R.id.polling_detail_view_item_div_3},
                    {R.id.polling_detail_view_item_4, R.id.polling_detail_view_item_div_4},
                    {R.id.polling_detail_view_item_5, R.id.polling_detail_view_item_div_5},
                    {R.id.polling_detail_view_item_6, R.id.polling_detail_view_item_div_6},
                    {R.id.polling_detail_view_item_7, R.id.polling_detail_view_item_div_7},
            };
            for (int i = 0; i < id.length; i++)
            {
                View div = row.findViewById(id[i][1]);
                tv = row.findViewById(id[i][0]);

                // Columns past the poll's option count are removed along with their dividers.
                if (i >= answerCount)
                {
                    div.setVisibility(View.GONE);
                    tv.setVisibility(View.GONE);
                }
                else
                {
                    tv.setText((0 == position) ? String.valueOf(i + 1) :
                            (response.hasAnswer(i) ? "O" : ""));
                    tv.setWidth(20);
                }
            }

            tv = row.findViewById(R.id.polling_detail_view_item_sec);
            // The duration is milliseconds shown as seconds to two places, e.g. 1234 gives "1.23".
            tv.setText((0 == position) ?
                    getContext().getString(R.string.ids_polling_reply_time) :
                    String.format("%.2f", (float)response.getDuration() / 1000.0f));
            tv.setWidth(50);

            return row;
        }

        /**
         * One more than the number of responses, for the header row; a null or empty list still
         * shows the header.
         */
        @Override
        public int getCount()
        {
            return (null == responses ? 0 : responses.size()) + 1;
        }
    }
}
