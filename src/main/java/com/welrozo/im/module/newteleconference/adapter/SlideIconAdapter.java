/*
 * Binds icon-and-title entries into a list of tiles; in slide mode each tile's width is computed
 * from widths passed to the constructor, otherwise the layout's own width is kept.
 */
package com.welrozo.im.module.newteleconference.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.im.module.newteleconference.bean.showData.IconStateBean;

import java.util.List;

public class SlideIconAdapter extends BaseQuickAdapter<IconStateBean, BaseViewHolder> {

    /**
     * When true, convert overrides the tile width using mWidth and ivWidth, which only the
     * four-argument constructor sets; the two-argument one leaves both at 0.
     */
    private boolean slide;
    private int mWidth=0;
    private int ivWidth=0;

    public SlideIconAdapter(boolean slide, List<IconStateBean> datas) {
        super(R.layout.item_slide_icon, datas);
        this.slide=slide;
    }

    public SlideIconAdapter(boolean slide, List<IconStateBean> datas,int width,int iconWidth) {
        super(R.layout.item_slide_icon, datas);
        this.slide=slide;
        this.mWidth=width;
        this.ivWidth=iconWidth;
    }

    @Override
    protected void convert(BaseViewHolder holder, IconStateBean item) {
        LinearLayout ll_item = holder.getView(R.id.ll_item);
        if (slide){
            ViewGroup.LayoutParams lp = ll_item.getLayoutParams();
            // Subtracts two icon widths and splits the rest in four: a width of 1080 with icons of
            // 60 gives (1080 - 120) / 4 = 240 per tile.
            lp.width=(mWidth-ivWidth*2)/4;
            ll_item.setLayoutParams(lp);
        }
        holder.setText(R.id.tv_item_slide_title, item.getText());
        holder.setImageResource(R.id.iv_item_icon, item.getBgId());
        ImageView iv = holder.getView(R.id.iv_item_coming_soon);
        // The coming-soon mark is hidden on every row but still keeps its layout space.
        iv.setVisibility(View.INVISIBLE);
    }
}
