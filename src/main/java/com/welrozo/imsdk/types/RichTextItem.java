package com.welrozo.imsdk.types;

/**
 * 富文本消息item对象
 */
public final class RichTextItem {
    /**
     * A new item reports the text type even though all four content fields start out null.
     */
    private RichTextItemType valueType = RichTextItemType.RICH_ITEM_TYPE_TEXT;
    /**
     * Only the field matching valueType is expected to be filled; the setters never clear the
     * other fields or change valueType, so both must be kept in step by the caller.
     */
    private TextMessage text = null;
    private ImageMessage image = null;
    private AtMessage at = null;
    private FaceMessage face = null;

    /**
     * 获取消息元素类型
     *
     * @return 消息元素类型
     */
    public RichTextItemType getValueType() {
        return valueType;
    }

    /**
     * 获取文本消息内容
     *
     * @return 文本消息内容
     */
    public TextMessage getText() {
        return text;
    }

    /**
     * 获取图片消息内容
     *
     * @return 图片消息内容
     */
    public ImageMessage getImage() {
        return image;
    }

    /**
     * 获取@消息内容
     *
     * @return @消息内容
     */
    public AtMessage getAt() {
        return at;
    }

    /**
     * 获取表情消息内容
     *
     * @return 表情消息内容
     */
    public FaceMessage getFace() {
        return face;
    }

    /**
     * 保存消息元素类型
     *
     * @param valueType  消息元素类型
     */
    public void setValueType(RichTextItemType valueType) {
        this.valueType = valueType;
    }

    /**
     * 保存文本消息内容
     *
     * @param text 文本消息内容
     */
    public void setText(TextMessage text) {
        this.text = text;
    }

    /**
     * 保存图片消息内容
     *
     * @param image 图片消息内容
     */
    public void setImage(ImageMessage image) {
        this.image = image;
    }

    /**
     * 保存@消息内容
     *
     * @param at @消息内容
     */
    public void setAt(AtMessage at) {
        this.at = at;
    }

    /**
     * 保存表情消息内容
     *
     * @param face 表情消息内容
     */
    public void setFace(FaceMessage face) {
        this.face = face;
    }
}
