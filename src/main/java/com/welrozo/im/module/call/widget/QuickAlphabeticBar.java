/*
 * A vertical letter index drawn on an image button: it paints "#" and A to Z in equal-height slots
 * and turns a touch position into a slot index. A touched letter found in the alphaIndexer map
 * scrolls the attached ListView to that row, shifted past any header views, and the letter is
 * shown in the optional dialog TextView while the finger is down. Callers supply the map and list
 * through setAlphaIndexer and setListView, and call init or initFastposition to create the Handler
 * that shows and hides the dialog. The measured height is captured before each draw and used to
 * map touches to slots.
 */
package com.welrozo.im.module.call.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.utils.UIUtils;

import java.util.HashMap;

public class QuickAlphabeticBar extends AppCompatImageButton {

    private static final String TAG = "QuickAlphabeticBar";

    private String[] letters = {"#", "A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z"};

    private TextView mDialogText;
    private HashMap<String, Integer> alphaIndexer;
    private ListView mList;
    private Handler mHandler;

    /**
     * Last non-zero measured height, used to map touches to slots; it stays 0 until the first
     * pre-draw.
     */
    private float mHight;
    /**
     * True until the first draw has fitted the font size; after that mTextSize is reused.
     */
    private boolean isInitTextSize = true;
    private float mTextSize;
    public final int DEFAULT_TEXTSIZE = 14;

    /**
     * Returns early on a null activity, leaving mHandler unset so the dialog is never toggled.
     */
    public void init(Activity activity) {
        if (activity == null) {
            return;
        }
        if (null != mDialogText) {
            mDialogText.setVisibility(View.INVISIBLE);
        }
        mHandler = new Handler();
    }

    /**
     * 设置显示当前字母的提示控件
     */
    public void setmDialogText(TextView mDialogText) {
        this.mDialogText = mDialogText;
    }

    public QuickAlphabeticBar(Context context) {
        super(context);
        mTextSize = DEFAULT_TEXTSIZE;
        initHeight();
    }

    public QuickAlphabeticBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSize = DEFAULT_TEXTSIZE;
        initHeight();
    }

    public QuickAlphabeticBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTextSize = DEFAULT_TEXTSIZE;
        initHeight();
    }

    /**
     * Requires a non-null TextView, which is hidden until a touch starts.
     */
    public void initFastposition(TextView textView) {
        mDialogText = textView;
        mDialogText.setVisibility(View.INVISIBLE);
        mHandler = new Handler();
    }

    public void setListView(ListView v) {
        mList = v;
    }

    public void setAlphaIndexer(HashMap<String, Integer> i) {
        alphaIndexer = i;
    }

    /**
     * The pre-draw listener stays attached, so the height is refreshed before every draw.
     */
    private void initHeight() {
        getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        setHight(getMeasuredHeight());
                        invalidate();
                        return true;
                    }
                });
    }

    /**
     * A zero height is ignored so the last known height is kept.
     */
    public void setHight(float hight) {
        if (hight == 0) {
            return;
        }
        this.mHight = hight;
    }

    Paint paint = new Paint();
    /**
     * showBkg is true while the finger is down; choose holds the highlighted slot, or -1 when
     * none.
     */
    boolean showBkg = false;
    int choose = -1;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;// 得到上一次的选中的值。
        return setTouchHeadAlphabeticBar(y, oldChoose, action, event);
    }

    private boolean setTouchHeadAlphabeticBar(float y, int oldChoose,
                                              int action, MotionEvent event) {
        if (null == alphaIndexer) {
            return false;
        }
        // Each slot is mHight / 27 pixels: with mHight 540, y 45 gives slot 2, letter "B". If
        // alphaIndexer maps "B" to 10 and the list has one header, the list scrolls to row 11 with
        // no top offset. Slot values outside 0 to 26 are ignored.
        int item = (int) (y / (mHight / letters.length));
        if (item > -1 && item < letters.length) {
            String key = letters[item];
            if (alphaIndexer.containsKey(key)) {
                int pos = alphaIndexer.get(key);
                if (mList.getHeaderViewsCount() > 0) {
                    mList.setSelectionFromTop(
                            pos + mList.getHeaderViewsCount(), 0);
                } else {
                    mList.setSelectionFromTop(pos, 0);
                }
            }
            if (mDialogText != null) {
                mDialogText.setText(letters[item]);
            }
        }
        // Down shows the background, highlight and dialog; move only changes the highlight; up
        // clears all three.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                showBkg = true;
                if (oldChoose != item && item >= 0 && item < letters.length) {
                    choose = item;
                    invalidate();
                }
                if (mHandler != null) {
                    // Posted through the Handler created in init or initFastposition, so the
                    // visibility change runs on that handler's thread after this event returns.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mDialogText != null
                                    && mDialogText.getVisibility() == INVISIBLE) {
                                mDialogText.setVisibility(VISIBLE);
                            }
                        }
                    });
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (oldChoose != item && item >= 0 && item < letters.length) {
                    choose = item;
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
                showBkg = false;
                choose = -1;
                invalidate();
                if (mHandler != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mDialogText != null
                                    && mDialogText.getVisibility() == VISIBLE) {
                                mDialogText.setVisibility(INVISIBLE);
                            }
                        }
                    });
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public interface OnQuickAlphaOnTouchListener {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBkg) {
            canvas.drawColor(getResources().getColor(R.color.color_showBg_1));
        } else {
            canvas.drawColor(getResources().getColor(R.color.color_showBg_0));
        }

        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        
        // Slot height is whole pixels: with height 540 each slot is 20, and letter 3, "C", has its
        // baseline at 80, the slot's bottom edge.
        int height = getHeight();
        int width = getWidth();
        int singleHeight = height / letters.length;
        setPaintTextSize(height);
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(getResources().getColor(R.color.color_666666));
            setPaintTextSize(height);
            if (i == choose) {
                paint.setColor(getResources().getColor(R.color.color_showBg_1));
                paint.setFakeBoldText(true);
            }
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            // reset clears color, bold and text size, so the next pass sets the size again and the
            // chosen letter's bold and color don't carry over.
            paint.reset();
        }

    }

    /**
     * Only the first call searches for a size: starting from the dp2px value of 14, up to five
     * rounds grow it by 0.5 while 27 rows of ceil(descent - ascent) still fit in the height, and
     * the first round that doesn't fit drops it by 0.5 and stops. The result is at most 2.5 above
     * the start or 0.5 below it and is cached in mTextSize, so later height changes leave the text
     * size as is.
     */
    private void setPaintTextSize(int height) {
        if (null == letters || 0 == letters.length) {
            return;
        }
        float textSize = UIUtils.dp2px(getContext(), DEFAULT_TEXTSIZE);
        for (int i = 0; isInitTextSize && i < 5; i++) {
            paint.setTextSize(textSize);
            Paint.FontMetrics fm = paint.getFontMetrics();
            int fontHeight = (int) (Math.ceil(fm.descent - fm.ascent) * letters.length);
            if (fontHeight < height) {
                textSize += 0.5;
            } else {
                textSize -= 0.5;
                break;
            }
        }

        if (isInitTextSize) {
            isInitTextSize = false;
            mTextSize = textSize;
            paint.setTextSize(mTextSize);
        } else {
            paint.setTextSize(mTextSize);
        }
    }
}
