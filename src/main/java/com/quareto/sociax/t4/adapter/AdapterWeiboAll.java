package com.quareto.sociax.t4.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quareto.sociax.android.R;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.interfaces.WeiboListViewClickListener;
import com.quareto.sociax.t4.model.ModelWeibo;
import com.quareto.sociax.thinksnsbase.activity.widget.UIImageLoader;
import com.quareto.sociax.thinksnsbase.base.ListBaseAdapter;
import com.quareto.sociax.unit.SimbaUtil;

/**
 * The rows of the feed: the author's head and name, the text, the first picture and the time;
 * the user's own posts have a delete button.
 */
public class AdapterWeiboAll extends ListBaseAdapter<ModelWeibo> {
    private final WeiboListViewClickListener listener;

    public AdapterWeiboAll(Context context, Fragment fragment, ListView listView, WeiboListViewClickListener listener) {
        super(context);
        this.listener = listener;
    }

    static class Holder {
        ImageView head;
        TextView name;
        TextView content;
        ImageView image;
        TextView time;
        TextView delete;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.VERTICAL);
            holder = new Holder();
            holder.head = new ImageView(mContext);
            holder.name = new TextView(mContext);
            holder.content = new TextView(mContext);
            holder.image = new ImageView(mContext);
            holder.time = new TextView(mContext);
            holder.delete = new TextView(mContext);
            holder.delete.setText(R.string.delete);
            row.addView(holder.head);
            row.addView(holder.name);
            row.addView(holder.content);
            row.addView(holder.image);
            row.addView(holder.time);
            row.addView(holder.delete);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (Holder) convertView.getTag();
        }
        final ModelWeibo weibo = getItem(position);
        SimbaUtil.showHeadImage(holder.head, weibo.getUserface(), weibo.getUsername());
        holder.name.setText(weibo.getUsername());
        holder.content.setText(weibo.getContent());
        if (weibo.getAttachImage() != null && !weibo.getAttachImage().isEmpty()) {
            holder.image.setVisibility(View.VISIBLE);
            UIImageLoader.getInstance(mContext).displayImage(weibo.getAttachImage().get(0).getSmall(), holder.image);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        holder.time.setText(weibo.getTimestamp() > 0
                ? DateFormat.format("yyyy-MM-dd HH:mm", weibo.getTimestamp() * 1000) : "");
        boolean mine = Quareto.getMy() != null && weibo.getUid() == Quareto.getMy().getUid() && weibo.getWeiboId() > 0;
        holder.delete.setVisibility(mine ? View.VISIBLE : View.GONE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onWeiboDelete(weibo);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onWeiboClick(v, weibo);
            }
        });
        return convertView;
    }
}
