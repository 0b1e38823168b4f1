package com.welrozo.im.module.biz.notify.detail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrozo.im.module.biz.notify.bean.SingleContentRich;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 单条业务通知的富文本段落：每段一行文字，按其字体设置大小、颜色和粗斜体
 */
public class BizMsgDetailListSingleContentRichAdapter extends BaseAdapter {
    private List<SingleContentRich> list;
    protected Context mContext;

    BizMsgDetailListSingleContentRichAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<SingleContentRich> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public SingleContentRich getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        SingleContentRich item = getItem(position);
        textView.setText(item.getText());
        textView.setTextColor(0xFF333333);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        applyFont(textView, item.getFont());
        return textView;
    }

    private static void applyFont(TextView textView, String font) {
        if (TextUtils.isEmpty(font)) return;
        try {
            JSONObject json = new JSONObject(font);
            String size = json.optString("fontSize");
            if (!TextUtils.isEmpty(size)) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(size.replaceAll("[^0-9.]", "")));
            }
            String color = json.optString("fontColor");
            if (!TextUtils.isEmpty(color)) {
                textView.setTextColor(Color.parseColor(color));
            }
            String style = json.optString("fontStyle").toLowerCase();
            int typeface = Typeface.NORMAL;
            if (style.contains("bold")) typeface |= Typeface.BOLD;
            if (style.contains("italic")) typeface |= Typeface.ITALIC;
            textView.setTypeface(Typeface.DEFAULT, typeface);
        } catch (JSONException | IllegalArgumentException e) {
            // 字体格式不对时按默认样式显示
            e.printStackTrace();
        }
    }
}
