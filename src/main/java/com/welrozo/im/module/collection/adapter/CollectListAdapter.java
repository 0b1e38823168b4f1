/*
 * Binds a list of collected items into swipeable rows, picking one of nine layouts by item type
 * and filling each row with the fields of its matching content class. Three adapter-wide flags
 * (swipe, multi-select, long press) are read at bind time, so changing them affects only rows that
 * are bound again afterwards. Every row's content area routes its touches and long presses back to
 * this one adapter. The touch handler stores the latest raw screen coordinates, and the long-press
 * handler uses them to place a popup menu. The chosen menu entry is passed to the registered menu
 * listener together with the row position.
 */
package com.welrozo.im.module.collection.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDConvertUtils;
import com.brameto.base.utils.SDEmptyUtils;
import com.brameto.base.utils.SDScreenUtils;
import com.brameto.base.utils.SDSizeUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.UCSLogUtils;
import com.brameto.base.widget.swiptemenu.EasySwipeMenuLayout;
import com.brameto.base.widget.swiptemenu.State;
import com.welrozo.im.module.chat.dailog.PopupList;
import com.welrozo.im.module.collection.util.CollectItemLongClickStrUtils;
import com.welrozo.im.module.collection.util.CollectToStrUtil;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectAudioContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectBusinessCardContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectFileContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectImageContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectLinkContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectLocationContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectRecordContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectRichTextContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectVideoContent;
import com.welrozo.im.utils.TimeUtils;
import com.welrozo.im.utils.helper.FileHelper;

import java.util.List;

/**
 * One adapter instance is installed as the touch and long-press listener on every row's content
 * area. The row position travels in that view's tag, so the shared handlers can tell rows apart.
 */
public class CollectListAdapter extends BaseMultiItemQuickAdapter<CollectListEntity, BaseViewHolder> implements View.OnTouchListener, View.OnLongClickListener {

    /**
     * Allows left swipe to reveal the row menu only while multi-select is off; multi-select always
     * disables swiping regardless of this flag.
     */
    private boolean canSwipe = true;
    /**
     * While true, rows show a checkbox that mirrors each item's select flag, left swipe is
     * disabled, and long presses do nothing.
     */
    private boolean isMultiSelect = false;
    /**
     * When false, long presses are consumed without showing any menu.
     */
    private boolean canLongPress = true;
    /**
     * Raw screen coordinates of the last touch on any row's content area. They are shared by all
     * rows and read by onLongClick as the popup anchor, so they are meaningful only when a touch
     * on the same view precedes the long press.
     */
    private float mRawX;
    private float mRawY;

    public CollectListAdapter(List<CollectListEntity> data) {
        super(data);
        // item types: 1 rich text, 2 audio, 3 video, 4 location, 5 file, 6 link, 7 image, 8 chat record, 9 business card
        addItemType(1, R.layout.adapter_collect_rich_text);
        addItemType(2, R.layout.adapter_collect_audio);
        addItemType(3, R.layout.adapter_collect_video);
        addItemType(4, R.layout.adapter_collect_location);
        addItemType(5, R.layout.adapter_collect_file);
        addItemType(6, R.layout.adapter_collect_link);
        addItemType(7, R.layout.adapter_collect_image);
        // Chat records reuse the rich-text layout, so case 8 in convert writes into the same
        // tv_rich_text view and sets its own spacing and line limit there.
        addItemType(8, R.layout.adapter_collect_rich_text);
        addItemType(9, R.layout.adapter_collect_business_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectListEntity item) {
        final int mItemPosition = helper.getClickPosition();
        //监听触屏事件
        LinearLayout llContent = helper.getView(R.id.ll_content);
        // The shared long-press handler reads this tag to find the pressed item; it ignores views
        // whose tag is not an Integer.
        llContent.setTag(mItemPosition);
        llContent.setOnTouchListener(this);
        llContent.setOnLongClickListener(this);

        EasySwipeMenuLayout easySwipeMenuLayout = (EasySwipeMenuLayout) helper.getView(R.id.swipe_collect_layout);
        ImageView ivCheckBox = helper.getView(R.id.checkBox);
        // The checkbox state is taken from the item's select flag on every bind. In normal mode
        // the checkbox is hidden and left swipe follows canSwipe.
        if (isMultiSelect) {
            ivCheckBox.setVisibility(View.VISIBLE);
            ivCheckBox.setSelected(item.isSelect());
            easySwipeMenuLayout.setCanLeftSwipe(false);
        } else {
            ivCheckBox.setVisibility(View.GONE);
            easySwipeMenuLayout.setCanLeftSwipe(canSwipe);
        }
        final LinearLayout llMenuLayout = helper.getView(R.id.ll_menu);
        final TextView tvDelete = helper.getView(R.id.tv_confirm_delete);
        // Deleting takes two taps: the delete icon hides the menu and shows the confirm label.
        // This listener restores the menu and hides the confirm label when the layout closes or
        // reports a null state, so a reopened row starts again at the first step.
        easySwipeMenuLayout.setStateChangeListener(new EasySwipeMenuLayout.SwipeStateChangeListener() {
            @Override
            public void onStateChange(State state) {
                if (state == null || state == State.CLOSE) {
                    llMenuLayout.setVisibility(View.VISIBLE);
                    tvDelete.setVisibility(View.GONE);
                }
            }
        });

        ImageView ivDelete = helper.getView(R.id.iv_delete_collect);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llMenuLayout.setVisibility(View.GONE);
                tvDelete.setVisibility(View.VISIBLE);
            }
        });


        // Taps on edit-label, confirm-delete and the content area are reported through the
        // library's child click mechanism to whichever handler the owner registers; the adapter
        // itself does not act on them.
        helper.addOnClickListener(R.id.iv_edit_label);
        helper.addOnClickListener(R.id.tv_confirm_delete);
        helper.addOnClickListener(R.id.ll_content);

        //收藏人
        String fromName = item.getData().getSessionName();
        // Falls back to the session id as text when the session name is empty; for example, id
        // 1001 with an empty name shows "1001".
        helper.setText(R.id.tv_collect_name, SDTextUtil.isEmpty(fromName) ? String.valueOf(item.getData().getSessionId()) : fromName);
        //收藏时间

        helper.setText(R.id.tv_collect_time, TimeUtils.parseDate(item.getCreateTime(), 4));
        //标签
        ImageView tagImageView = helper.getView(R.id.iv_tag_icon);
        // The tag icon only signals that at least one tag exists; tag names are not shown in the
        // row.
        if (!SDTextUtil.isEmptyList(item.getTags())) {
            tagImageView.setVisibility(View.VISIBLE);
        } else {
            tagImageView.setVisibility(View.GONE);
        }

        // Each case checks the content class with instanceof before casting. An item whose type
        // number and content class disagree therefore skips its type-specific fields instead of
        // throwing.
        switch (item.getItemType()) {
            case 1:
                TextView tvRichText = helper.getView(R.id.tv_rich_text);
                // Spacing, line limit and ellipsis are set on every bind, which gives a two-line
                // preview.
                tvRichText.setLineSpacing(0f, 1.0f);
                tvRichText.setMaxLines(2);
                tvRichText.setEllipsize(TextUtils.TruncateAt.END);
                SpannableStringBuilder sb = new SpannableStringBuilder();
                if (item.getData() != null && item.getData().getContent() instanceof CollectRichTextContent) {
                    CollectRichTextContent collectRichTextContent = (CollectRichTextContent) item.getData().getContent();
                    // The text size is rounded to the nearest whole pixel before it is passed to
                    // the parser; for example, 42.6 becomes 43.
                    sb.append(CollectToStrUtil.onParseRichText(mContext, collectRichTextContent, (int) (tvRichText.getTextSize() + 0.5f)));
                }
                tvRichText.setText(sb);
                break;
            case 2:
                if (item.getData() != null && item.getData().getContent() instanceof CollectAudioContent) {
                    CollectAudioContent collectAudioContent = (CollectAudioContent) item.getData().getContent();
                    helper.setText(R.id.tv_audio_time, String.valueOf(collectAudioContent.getAudio().getTime()));
                }
                break;
            case 3:
                if (item.getData() != null && item.getData().getContent() instanceof CollectVideoContent) {
                    CollectVideoContent collectVideoContent = (CollectVideoContent) item.getData().getContent();
                    ImageView imageView = helper.getView(R.id.iv_collect_video);
                    GlideUtils.loadImage(imageView, collectVideoContent.getVideo().getImageUri(), R.drawable.icon_chat_image_default);
                }
                break;
            case 4:
                if (item.getData() != null && item.getData().getContent() instanceof CollectLocationContent) {
                    CollectLocationContent collectLocationContent = (CollectLocationContent) item.getData().getContent();
                    helper.setText(R.id.tv_address, collectLocationContent.getLocation().getAddress());
                }
                break;
            case 5:
                if (item.getData() != null && item.getData().getContent() instanceof CollectFileContent) {
                    CollectFileContent collectFileContent = (CollectFileContent) item.getData().getContent();
                    int fileTypeRes = FileHelper.analyzeFileTypeImgResource(collectFileContent.getFile().getFileName());
                    //文件类型
                    GlideUtils.loadImage((ImageView) helper.getView(R.id.iv_file_icon), fileTypeRes);
                    //文件名称
                    helper.setText(R.id.tv_file_name, collectFileContent.getFile().getFileName());
                    //文件大小
                    helper.setText(R.id.tv_file_size, SDConvertUtils.byte2FitMemorySize(collectFileContent.getFile().getFileSize()));
                }
                break;
            case 6:
                if (item.getData() != null && item.getData().getContent() instanceof CollectLinkContent) {
                    CollectLinkContent collectLinkContent = (CollectLinkContent) item.getData().getContent();
                    GlideUtils.loadImage((ImageView) helper.getView(R.id.iv_link_pic), collectLinkContent.getLink().getImageUrl(), R.drawable.icon_chat_image_default);
                    helper.setText(R.id.tv_link_title, collectLinkContent.getLink().getTitle());
                }
                break;
            case 7:
                if (item.getData() != null && item.getData().getContent() instanceof CollectImageContent) {
                    CollectImageContent collectImageContent = (CollectImageContent) item.getData().getContent();
                    ImageView imageView = helper.getView(R.id.iv_collect_image);
                    GlideUtils.loadImage(imageView, collectImageContent.getImage().getImageUri(), R.drawable.icon_chat_image_default);
                }
                break;
            case 8:
                if (item.getData() != null && item.getData().getContent() instanceof CollectRecordContent) {
                    CollectRecordContent collectRecordContent = (CollectRecordContent) item.getData().getContent();
                    TextView tvRecordText = helper.getView(R.id.tv_rich_text);
                    // Records use looser spacing (1.2) and no line cap on the view, so these
                    // values are set explicitly rather than inherited from the rich-text case.
                    tvRecordText.setLineSpacing(0f, 1.2f);
                    tvRecordText.setMaxLines(Integer.MAX_VALUE);

                    // The width available to the record text is the screen width minus 30 dp,
                    // minus another 52 dp while the checkbox is showing; in multi-select the text
                    // gets the screen width minus 82 dp. Checkbox visibility is set earlier in
                    // this same bind, so it always matches isMultiSelect here.
                    int paddingLeft = SDSizeUtils.dp2px(30);
                    if (ivCheckBox.getVisibility() != View.GONE) {
                        paddingLeft += SDSizeUtils.dp2px(52);
                    }
                    int width = SDScreenUtils.getScreenWidth() - paddingLeft;
                    tvRecordText.setText(CollectToStrUtil.getRecordString(tvRecordText.getContext(), collectRecordContent, 2, tvRecordText, width));
                }
                break;
            case 9:
                if (item.getData() != null && item.getData().getContent() instanceof CollectBusinessCardContent) {
                    CollectBusinessCardContent collectBusinessCardContent = (CollectBusinessCardContent) item.getData().getContent();
                    ImageView imageView = helper.getView(R.id.iv_head);
                    GlideUtils.loadCircleImage(imageView, collectBusinessCardContent.getCard().getAvatar(), R.drawable.face_male);
                    helper.setText(R.id.tv_name, collectBusinessCardContent.getCard().getNickName());
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Stores the coordinates on every event and returns false, so nothing is consumed and the
        // view's own click and long-press handling still runs.
        mRawX = event.getRawX();
        mRawY = event.getRawY();
        return false;
    }



    @Override
    public boolean onLongClick(View v) {
        // Every path returns true, so a long press is always consumed. With long press off or
        // multi-select on, nothing else happens.
        if (!canLongPress) {
            return true;
        }
        if (isMultiSelect) {
            return true;
        }
        if (v.getTag() instanceof Integer) {
            final int mItemPosition = (int) v.getTag();
            UCSLogUtils.d("mItemPosition===onLongClick==" + mItemPosition);

            // Menu entries depend on the pressed item; when the list is empty, no popup is shown.
            final List<String> stringList = CollectItemLongClickStrUtils.getMenuString(getItem(mItemPosition));
            if (SDEmptyUtils.isEmpty(stringList)) {
                return true;
            }
            PopupList popupList = new PopupList(v.getContext());
            // The popup is anchored at the last recorded touch coordinates. The chosen entry is
            // passed back as its string, together with the row position captured when the menu
            // opened.
            popupList.showPopupListWindow(v, 0, mRawX, mRawY, stringList, new PopupList.PopupListListener() {
                @Override
                public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                    return true;
                }

                @Override
                public void onPopupListClick(View contextView, int contextPosition,
                                             int position) {
                    // Without a registered listener, choosing an entry does nothing.
                    if (onClickPopupList != null) {
                        onClickPopupList.onMenuClick(contextView, stringList.get(position), mItemPosition);
                    }
                }
            });
        }


        return true;
    }

    public boolean isCanSwipe() {
        return canSwipe;
    }

    public void setCanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
    }

    public boolean isMultiSelect() {
        return isMultiSelect;
    }

    /**
     * Only stores the flag. Rows bound earlier keep their checkbox and swipe state until convert
     * runs on them again.
     */
    public void setMultiSelect(boolean multiSelect) {
        isMultiSelect = multiSelect;
    }

    public boolean isCanLongPress() {
        return canLongPress;
    }

    public void setCanLongPress(boolean canLongPress) {
        this.canLongPress = canLongPress;
    }

    /**
     * Receives the pressed view, the text of the chosen popup entry and the item position.
     */
    public interface OnCollectMenuClickListener {

        void onMenuClick(View contextView, String menuStr, int position);

    }

    private OnCollectMenuClickListener onClickPopupList;

    public OnCollectMenuClickListener getOnClickPopupList() {
        return onClickPopupList;
    }

    public void setOnClickPopupList(OnCollectMenuClickListener onClickPopupList) {
        this.onClickPopupList = onClickPopupList;
    }


}
