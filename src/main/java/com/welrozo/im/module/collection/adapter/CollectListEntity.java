package com.welrozo.im.module.collection.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.welrozo.im.sdk.communication.course.bean.collect.result.UCSColletMessageInfo;

/**
 * 收藏列表的一行：一条收藏，加上多选状态；条目类型即收藏内容的类型
 * （1 富文本，2 语音，3 视频，4 位置，5 文件，6 链接，7 图片，8 聊天记录，9 名片）。
 */
public class CollectListEntity extends UCSColletMessageInfo implements MultiItemEntity {
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int getItemType() {
        return getData() == null ? 0 : getData().getContentType();
    }
}
