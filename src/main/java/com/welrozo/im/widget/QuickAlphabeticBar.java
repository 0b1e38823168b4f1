/*
 * A vertical "#", A–Z index bar beside a RecyclerView. Touching a slot looks up that letter in a
 * caller-supplied map of letter to adapter position and scrolls that item to the top. An optional
 * TextView shows the touched letter during the gesture. Touches are ignored until setAlphaIndexer
 * is called, and scrolling needs setListView with a LinearLayoutManager. The height comes from a
 * pre-draw listener, and the text size is fitted to the view height once, on the first draw.
 */
package com.welrozo.im.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDSizeUtils;

import java.util.HashMap;

public class QuickAlphabeticBar extends AppCompatImageButton {
	private static final String TAG = "QuickAlphabeticBar";
	/**
	 * The array order defines the slot order: a touch in slot c maps to letters[c].
	 */
	private String[] letters = new String[]{"#", "A", "B", "C", "D", "E", "F",
			"G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
			"U", "V", "W", "X", "Y", "Z"};
	private HashMap<String, Integer> alphaIndexer;
	private RecyclerView mList;
	
	private float mHight;
	private Handler mHandler;
	
	/**
	 * This stays true until the first size fit, after which the size is fixed.
	 */
	private boolean isInitTextSize = true;

	public QuickAlphabeticBar(Context context) {
		super(context);
		initHeight();
		init(context);
	}

	public QuickAlphabeticBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeight();
		init(context);
	}

	public QuickAlphabeticBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initHeight();
		init(context);
	}

	public void init(Context context) {
		if (context == null) {
			return;
		}
		// The handler is used to post the letter popup's visibility changes.
		mHandler = new Handler();
	}
	private TextView mDialogText;

	public void setmDialogText(TextView mDialogText) {
		this.mDialogText = mDialogText;
		if (this.mDialogText != null) {
			this.mDialogText.setVisibility(View.INVISIBLE);
		}
	}

	public void initFastposition(TextView fastPosition) {
		this.mDialogText = fastPosition;
		if (this.mDialogText != null) {
			this.mDialogText.setVisibility(View.INVISIBLE);
		}
		this.mHandler = new Handler();
	}

	public void setListView(RecyclerView listView) {
		mList = listView;
	}

	public void setAlphaIndexer(HashMap<String, Integer> alphaIndexer) {
		this.alphaIndexer = alphaIndexer;
	}
	
	private void initHeight(){
		// This runs before every draw, copying the measured height into mHight for touch slot
		// maths; returning true lets the draw go ahead.
		getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				setHight(getMeasuredHeight());
				invalidate();
				return true;
			}
		});
	}

	public void setHight(float hight) {
		// A zero height, seen before layout, is ignored so the last real height is kept.
		if(hight == 0)
			return;
		this.mHight = hight;
	}

	private void scrollPositionToTop(int indexPosition) {
		// -1 means there is no position; offset 0 then aligns the item with the top of the list.
		if (indexPosition == -1)
			return;
		mList.scrollToPosition(indexPosition);
		((LinearLayoutManager) mList.getLayoutManager()).
				scrollToPositionWithOffset(indexPosition, 0);;
	}


	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldChoose = choose;
		if (null == alphaIndexer) {
			return false;
		}
		// Example: mHight 540 across 27 letters gives 20 px slots, so y 45 maps to slot 2, "B";
		// touches below the last slot give c ≥ 27 and are skipped.
		final int c = (int) (y / (mHight / letters.length));

		if (c > -1 && c < letters.length) {
			String key = letters[c];
			// A letter with no map entry does not scroll, but the popup still shows it.
			if (alphaIndexer.containsKey(key)) {
				int position = alphaIndexer.get(key);
				scrollPositionToTop(position);
			}

			if (mDialogText != null) {
				mDialogText.setText(letters[c]);
			}

		}

		switch (action) {
			case MotionEvent.ACTION_DOWN:
				showBkg = true;
				// A redraw happens only when the touched slot changes.
				if (oldChoose != c) {
					if (c >= 0 && c < letters.length) {
						choose = c;
						invalidate();
					}
				}
				if (mHandler != null) {
					mHandler.post(new Runnable() {
						
						@Override
						public void run() {
							if (mDialogText != null
									&& mDialogText.getVisibility() == View.INVISIBLE) {
								mDialogText.setVisibility(View.VISIBLE);
							}
						}
					});
				}
				break;

			case MotionEvent.ACTION_MOVE:
				if (oldChoose != c) {
					if (c >= 0 && c < letters.length) {
						choose = c;
						invalidate();
					}
				}

				break;
			case MotionEvent.ACTION_UP:
				showBkg = false;
				// Setting choose to -1 removes the highlight until the next touch.
				choose = -1;
				invalidate();
				if (mHandler != null) {
					mHandler.post(new Runnable() {
						
						@Override
						public void run() {
							if (mDialogText != null
									&& mDialogText.getVisibility() == View.VISIBLE) {
								mDialogText.setVisibility(View.INVISIBLE);
								
							}
						}
					});
				}
				break;
		}
		return super.onTouchEvent(event);
	}

	private boolean showBkg = false;
	private int choose = -1;
	private Paint paint = new Paint();
	public final int DEFAULT_TEXTSIZE = 14;
	private float mTextSize = DEFAULT_TEXTSIZE;

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (showBkg) {
			canvas.drawColor(getResources().getColor(R.color.color_showBg_1));
		}else {
			canvas.drawColor(getResources().getColor(R.color.color_showBg_0));
		}

		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

		int height = getHeight();
		int width = getWidth();
		// Integer division, e.g. 540 / 27 = 20 px per letter.
		int singleHeight = height / letters.length;
		setPaintTextSize(height);

		for (int i = 0; i < letters.length; i++) {
			paint.setColor(getResources().getColor(R.color.color_666666));
			// The size is reapplied in every iteration because paint.reset() at the end of each
			// one clears it.
			setPaintTextSize(height);
			if (i == choose) {
				paint.setColor(getResources().getColor(R.color.color_showBg_1));
				paint.setFakeBoldText(true);
			}
			float xPos = width / 2 - paint.measureText(letters[i]) / 2;
			// The baseline sits at the bottom of slot i.
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(letters[i], xPos, yPos, paint);

			paint.reset();
		}

	}

	private void setPaintTextSize(int height) {
		if (letters == null || 0 == letters.length)
			return;

		// Starting at 14 dp, the size grows by 0.5 px while 27 lines of font height still fit the
		// height, for at most five steps (+2.5 px); at the first overflow it steps back 0.5 and
		// stops.
		float textSize = SDSizeUtils.dp2px(DEFAULT_TEXTSIZE);

		for (int i = 0; isInitTextSize && i < 5; i++) {
			paint.setTextSize(textSize);
			Paint.FontMetrics fm = paint.getFontMetrics();

			float characterHeight = (float) Math.ceil(fm.descent - fm.ascent);
			float letterHeight = characterHeight * letters.length;

			if (letterHeight < height) {// 还有空间
				textSize += 0.5;
			}else {
				textSize -= 0.5;
				break;
			}
		}

		// The first result is cached in mTextSize, and later calls only reapply it.
		if (isInitTextSize) {
			isInitTextSize = false;
			mTextSize = textSize;
			 paint.setTextSize(mTextSize);
		}else {
			paint.setTextSize(mTextSize);
		}
	}
	public interface OnQuickAlphaOnTouchListener {
	}

}
