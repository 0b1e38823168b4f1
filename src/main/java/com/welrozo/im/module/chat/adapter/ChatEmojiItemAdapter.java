/*
 * Renders one cell of an emoji picker page. An id of -1 shows the delete icon, -2 leaves the cell
 * empty, and any other id is drawn by Smileyhelper from the smiley's name. Each cell's height is
 * fixed when its holder is created, from the height of the RecyclerView the adapter is attached
 * to.
 */
package com.welrozo.im.module.chat.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.im.module.chat.bean.Smiley;
import com.welrozo.im.module.chat.utils.emoji.Smileyhelper;

import java.util.List;

/**
 * 表情佈局Adapter
 */
public class ChatEmojiItemAdapter extends BaseQuickAdapter<Smiley, BaseViewHolder> {

    private Context mContext;

    public ChatEmojiItemAdapter(Context context, List<Smiley> infos) {
        super(R.layout.chat_emoji_item, infos);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Smiley item) {
        int smileyId = item.getId();
        if (smileyId == -1) {// 删除按钮
            helper.setImageResource(R.id.smiley_img, R.drawable.btn_del);
        } else if (smileyId == -2) {// 空白占位
            // Clearing the drawable matters because holders are recycled: a reused cell would
            // otherwise keep the previous smiley's image.
            helper.setImageDrawable(R.id.smiley_img, null);
        } else {
            ImageView smileyImg = helper.getView(R.id.smiley_img);
            String smileyName = item.getName();
            Smileyhelper.getInstance().setSmiley(smileyImg, smileyName);
        }
    }

    /**
     * Each cell gets a quarter of the grid's current height, so 400 px gives 100 px rows and four
     * rows fill the page. getRecyclerView() must already be set; ChatEmojiPagerAdapter calls
     * setRecyclerView before setAdapter for this reason.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder helper = super.onCreateViewHolder(parent, viewType);
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        layoutParams.height = getRecyclerView().getHeight() / 4;
        helper.getConvertView().setLayoutParams(layoutParams);
        return helper;
    }
}
