/*
 * Renders a chat rich-text message as one spannable string: each text, image, emoji and @-mention
 * item becomes plain text or a one-character placeholder covered by an image, emoji or clickable
 * span. A movement method is then set so those spans receive taps. disPlayMsg walks the message's
 * items in order and appends them to a single builder. It hands @-mentions to initATUI, which
 * picks the all-members or single-user span. dispatchTouchEvent runs its own long-press timer
 * alongside normal dispatch: a delayed runnable and the shared flags isRelease and isLongClick
 * decide whether the LongClickListener fires and whether the rest of the gesture still reaches the
 * spans.
 */
package com.welrozo.im.module.chat.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDRegexUtils;
import com.brameto.base.utils.SDScreenUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.chat.event.AtEvent;
import com.welrozo.im.module.chat.span.ATUserClickableSpan;
import com.welrozo.im.module.chat.span.ClickableMovementMethod;
import com.welrozo.im.module.chat.span.ImageClickableSpan;
import com.welrozo.im.module.chat.utils.ChatContentTextUtil;
import com.welrozo.im.sdk.communication.course.bean.message.UCSAtMessage;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRichText;
import com.welrozo.im.sdk.communication.course.bean.message.UCSRichTextItem;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSRichTextItemType;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述: 带图片的消息
 */

public class RichMessageTextview extends AppCompatTextView {

    /**
     * Half the screen width, filled by initParameter; on a 1080 px wide screen this is 540, and
     * minImageWidth becomes 270.
     */
    private int maxImageWidth;
    private int minImageWidth;

    /**
     * Delay in milliseconds between ACTION_DOWN and the long-press runnable running.
     */
    private static final int LONG_CLICK_TIME = 600;
    /**
     * User id an @-mention item carries when it addresses all members rather than a single user.
     */
    private static final int AT_ALL_USER_ID = -1;


    /**
     * Read from ViewConfiguration in init, so it scales with screen density.
     */
    private int mTouchSlop; //最小滑动距离

    /**
     * 手指按下时的坐标.
     */
    private int downX = 0;
    private int downY = 0;
    /**
     * 这是相对屏幕的位置.
     */
    float rawX = 0;
    float rawY = 0;

    /**
     * Set by mCountDownRunnable once the long press has fired; while true, the move, up or cancel
     * event that ends the gesture is consumed instead of reaching the spans.
     */
    boolean isLongClick = false;
    /**
     * Marks the gesture as ended or moved away; the delayed runnable checks it, so a release or
     * large move before 600 ms cancels the long press.
     */
    boolean isRelease = false;
    LongClickListener mLongClickListener;
    /**
     * Disables @-mention taps: the all-members handler checks it at tap time, but the single-user
     * span reads it once while disPlayMsg builds it, so set it before displaying.
     */
    private boolean isRoaming = false;
    private boolean isHeightColor;


    public boolean isRoaming() {
        return isRoaming;
    }

    public void setRoaming(boolean roaming) {
        isRoaming = roaming;
    }

    public RichMessageTextview(Context context) {
        super(context);
        init(context);
    }

    public RichMessageTextview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RichMessageTextview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by every constructor; the default text colour set here is later passed to the
     * @-mention spans through getTextColors.
     */
    private void init(Context context) {
        initParameter();
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setTextColor(getContext().getResources().getColor(R.color.color_333333));
    }

    /**
     * 初始化参数
     */
    private void initParameter() {
        maxImageWidth = SDScreenUtils.getScreenWidth() / 2;
        minImageWidth = maxImageWidth / 2;
    }

    /**
     * 文本编辑框显示消息,需要自己在ui线程里调用
     */
    public void disPlayMsg(ChatMessage message, ImageClickableSpan.ImageClickListener imageClickListener) {
        disPlayMsg(message, imageClickListener, SDScreenUtils.getScreenWidth() / 2);
    }

    /**
     * 文本编辑框显示消息,需要自己在ui线程里调用
     *
     * @param message            图文混排消息
     * @param imageClickListener 图片点击事件
     * @param maxImageWidth      图片最大宽度
     */
    public void disPlayMsg(final ChatMessage message, ImageClickableSpan.ImageClickListener imageClickListener, int maxImageWidth) {
        // Clears earlier content first, so a message with no rich text leaves the view empty
        // rather than keeping old text.
        setText("");
        UCSMessageRichText item = message.getChatRichText();
        if (item == null) {
            return;
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder("");
        final int size = item.getRichMessages().size();
        for (int i = 0; i < size; i++) {
            UCSRichTextItem richTextItem = item.getRichMessages().get(i);
            switch (richTextItem.getValueType()) {
                case UCSRichTextItemType.RICH_ITEM_TYPE_TEXT:
                    spannableString.append(richTextItem.getText().getText());
                    //显示URL和电话
                    spannableString = ChatContentTextUtil.patchUrlAndNumber(spannableString, true);
                    continue;
                case UCSRichTextItemType.RICH_ITEM_TYPE_IMAGE:
                    //以前的图片地址
                    if (!SDTextUtil.isEmpty(richTextItem.getImage().getImageUri())) {
                        //不是第一条加上换行
                        if (i != 0) {
                            spannableString.append("\n");
                        }
                        // Starts from the item's URI. For messages from this device, the local
                        // path in the extended data replaces it when non-empty, not a URL and
                        // present on disk, so the sender sees their own file.
                        String path = richTextItem.getImage().getImageUri().trim();
                        //是我自己的消息
                        if (message.isFromMe()) {
                            String message_image_path = message.getExtendData().getImagePath();
                            if (!TextUtils.isEmpty(message_image_path)) {
                                if (!SDRegexUtils.isURL(message_image_path) && (new File(message_image_path)).exists()) {
                                    path = message_image_path.trim();
                                }
                            }
                        }
                        // A single placeholder character for the image span set below to cover.
                        spannableString.append(String.valueOf(1));
                        //图片位置更随所在的布局设置，左右或者中间
                        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        //这里计算设置图片宽高
                        int imageHeight;
                        int imageWidth = richTextItem.getImage().getImageWidth();
                        imageHeight = richTextItem.getImage().getImageHeight();
                        //如果图片为空，则手动读取
                        if ((imageWidth <= 0 || imageHeight <= 0) && !path.startsWith("http")) {
                            //防止在主线程读取太久
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // Decodes only the header bounds, so no pixel memory is allocated.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(path, options);
                            imageWidth = options.outWidth;
                            imageHeight = options.outHeight;
                        }
                        // Scales the longer side down to maxImageWidth, keeping the ratio with
                        // integer division. With 540: 1080x720 becomes 540x360 and 600x1200
                        // becomes 270x540; a square image takes the height branch. Images within
                        // the limit, or a limit of 0 or less, keep their size.
                        if (maxImageWidth > 0) {
                            if (imageWidth > imageHeight) {
                                if (imageWidth > maxImageWidth) {
                                    imageHeight = imageHeight * maxImageWidth / imageWidth;
                                    imageWidth = maxImageWidth;
                                }
                            } else {
                                if (imageHeight > maxImageWidth) {
                                    imageWidth = imageWidth * maxImageWidth / imageHeight;
                                    imageHeight = maxImageWidth;
                                }
                            }
                        }
                        //根据宽高设置图片大小
                        ImageClickableSpan imageSpan = new ImageClickableSpan(UCSChatApplication.mContext, path, imageWidth,
                                imageHeight, imageClickListener, () -> setText(getText()));
                        // The span covers only the placeholder appended above; its callback
                        // re-sets the current text, making the TextView lay out and draw its spans
                        // again.
                        spannableString.setSpan(imageSpan, spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        // An image gets a line break before it unless it is the first item and
                        // after it unless it is the last, so it sits on its own line.
                        if (i != size - 1) {
                            spannableString.append("\n");
                        }
                    }
                    continue;
                case UCSRichTextItemType.RICH_ITEM_TYPE_FACE:
                    // Emoji: a placeholder character covered by the span looked up from the face
                    // id.
                    spannableString.append(String.valueOf(2));
                    spannableString.setSpan(ChatContentTextUtil.getEmojiSpan(richTextItem.getFace().getFaceId()), spannableString.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    continue;
                case UCSRichTextItemType.RICH_ITEM_TYPE_AT:
                    initATUI(spannableString, richTextItem);
                    continue;
                default:
                    continue;
            }
        }
        setText(spannableString);

        // The movement method routes taps to the clickable spans; focus and click are turned off
        // on the view itself while long click stays enabled.
        setMovementMethod(ClickableMovementMethod.getInstance());
        setFocusable(false);
        setClickable(false);
        setLongClickable(true);
    }

    /**
     * Appends the mention's placeholder character, then covers it with the all-members span when
     * the id equals AT_ALL_USER_ID, else the single-user span.
     */
    private void initATUI(SpannableStringBuilder spannableString, UCSRichTextItem richTextItem) {
        UCSAtMessage atCard = richTextItem.getAt();
        spannableString.append(String.valueOf(3));
        int at_user_id = atCard.getUserId();
        if (at_user_id == AT_ALL_USER_ID) {
            initATALLUI(spannableString);
        } else {
            initATUserUI(spannableString, atCard);
        }
    }

    private void initATALLUI(SpannableStringBuilder spannableString) {
        int length = spannableString.length();
        // On tap, returns early while roaming; otherwise posts an AtEvent with the localized
        // all-members label and -1 for both ids.
        spannableString.setSpan(ChatContentTextUtil.getAllATSpannable(UCSChatApplication.mContext, getTextSize(), getTextColors(), (allAt, atUserId) -> {
            if (isRoaming) {
                return;
            }
            EventBus.getDefault().post(new AtEvent(UCSChatApplication.mContext.getString(R.string.at_all_member), -1L, -1L));
        }), length - 1, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void initATUserUI(SpannableStringBuilder spannableString, UCSAtMessage atCard) {
        int atTextLength = spannableString.length();
        // A tap posts an AtEvent with the tapped name and target id; if the helper returns null,
        // the placeholder stays without a span.
        final ATUserClickableSpan atSpan = ChatContentTextUtil.getATSpannable(UCSChatApplication.mContext, atCard.getUserId(), atCard.getUserNick(), getTextSize(), getTextColors(), (userName, target) -> {
            EventBus.getDefault().post(new AtEvent(userName, -1L, target));
        });
        if (atSpan != null) {
            atSpan.setClicked(!isRoaming);
            spannableString.setSpan(atSpan, atTextLength - 1, atTextLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    private void disPlayImageMessage(SpannableStringBuilder spannableString, UCSRichTextItem richTextItem) {
        if (SDTextUtil.isEmpty(richTextItem.getImage().getImageUri())) {
            return;
        }


    }


    public void setLongClickListener(LongClickListener listener) {
        mLongClickListener = listener;
    }

    public interface LongClickListener {
        void onLongClick(View view, float rawX, float rawY);
    }

    /**
     * Runs LONG_CLICK_TIME after ACTION_DOWN; if the gesture hasn't ended, it marks the long press
     * and posts the listener call with the screen coordinates captured on down.
     */
    private Runnable mCountDownRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isRelease) {
                isLongClick = true;
                isRelease = true;
                RichMessageTextview.this.post(() -> {
                    if (mLongClickListener != null) {
                        mLongClickListener.onLongClick(RichMessageTextview.this, rawX, rawY);
                    }
                });
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Records local and screen coordinates, resets both flags and schedules the long-press
            // check before passing the event on.
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();//获取相对于自身的坐标。
                rawX = event.getRawX();
                rawY = event.getRawY();
                isRelease = false;
                isLongClick = false;
                postDelayed(mCountDownRunnable, LONG_CLICK_TIME);
                boolean b = super.dispatchTouchEvent(event);
                // ACTION_DOWN is 0, so this returns true here whatever super says: the view claims
                // the gesture and keeps receiving its move and up events.
                return event.getAction() != 0 && !b ? false : true;

            case MotionEvent.ACTION_MOVE:
                // 两个方向都超出最小滑动距离时视为松开
                if (Math.abs(event.getX() - downX) >= mTouchSlop
                        && Math.abs(event.getY() - downY) >= mTouchSlop
                        && !isRelease) {
                    // Cancels the pending long press; if it already fired, the move is consumed
                    // and not passed to super.
                    isRelease = true;
                    if (isLongClick) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Ends the gesture; if the long press already fired, the event is consumed so the
                // spans don't also see a tap, otherwise it falls through to the default dispatch.
                isRelease = true;
                if (isLongClick) {
                    return true;
                }
            default:
                boolean b1 = super.dispatchTouchEvent(event);
                // For actions other than down this returns super's result unchanged.
                return event.getAction() != 0 && !b1 ? false : true;
        }
        boolean b = super.dispatchTouchEvent(event);
        return event.getAction() != 0 && !b ? false : true;
    }
}
