/*
 * Search bar view that inflates its own layout, wires one click listener to both the clear icon
 * and the cancel button, and forwards text and search events to whichever of its two listeners is
 * set. Typing goes through mSearchTextWatcher, which shows or hides the clear icon and reports the
 * text. The IME search key goes through mOnEditorActionListener, which reports only to the second
 * listener. setSearchBarState moves between view and edit states, and the touch and cancel
 * listeners call it. The views must be inflated by viewInit before logicInit attaches listeners to
 * them.
 */
package com.welrozo.im.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.brameto.activity.R;

import com.brameto.base.utils.SDTextUtil;

/**
 * 搜索导航条
 */
public class SearchBarWidgetStyle2 extends LinearLayout {

	/**
	 * These are the values that setSearchBarState accepts; any other value changes nothing.
	 */
	public final static int LAYOUT_STATE_VIEW = 1;
	public final static int LAYOUT_STATE_EDIT = 2;

	public final static int LAYOUT_STATE_EDIT_NO_CANCEL = 3;
	/**
	 * The two setters keep mOnSearchListener and mOnSearchListener2 exclusive, so after a setter
	 * call at most one of them is non-null.
	 */
	private OnSearchListener mOnSearchListener = null;
	public EditText mSearchEditText;
	private ImageView clearinput; // 清除内容

	private Button mSearchCancelButton;
	private ImageView mSearchRightImageView;
	private LinearLayout mSearchCancelLayout;
	private InputMethodManager imm;
	private final int DEFAULTWIDTH = 90;
	private OnSearchListener mOnSearchListener2 = null;

	/**
	 * viewInit must run before logicInit, since logicInit attaches listeners to the views it
	 * finds.
	 */
	public SearchBarWidgetStyle2(Context context) {
		super(context);
		viewInit(context);
		logicInit();
		// The input manager is kept in a field so that the cancel and clear clicks can hide the
		// keyboard later.
		imm = (InputMethodManager) mSearchEditText.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(mSearchEditText, 0);
	}

	public SearchBarWidgetStyle2(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewInit(context);
		logicInit();
		imm = (InputMethodManager) mSearchEditText.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(mSearchEditText, 0);
		}
	}
	public EditText getSearchEditText(){
		return mSearchEditText;
	}
	/**
	 * inflate attaches the layout to this view, so the findViewById calls below look up children
	 * of this bar.
	 */
	private void viewInit(Context context) {
		inflate(context, R.layout.bar_search_layout_two, this);
		mSearchCancelLayout = (LinearLayout) findViewById(R.id.search_cancel_layout);
		mSearchCancelButton = (Button) findViewById(R.id.search_cancel_button);
		clearinput = (ImageView) findViewById(R.id.btn_clear_input);
		mSearchRightImageView = (ImageView) findViewById(R.id.search_right);
		mSearchEditText = (EditText) findViewById(R.id.search_text);
		// The clear icon starts hidden; the text watcher shows it once the box holds any text.
		clearinput.setVisibility(View.GONE);
	}

	private void logicInit() {
		// The cancel button and the clear icon share one listener, which tells them apart by view
		// id.
		if (mSearchCancelButton != null) {
			mSearchCancelButton.setOnClickListener(mSearchCancelClickListener);
		}
		if (clearinput != null) {
			clearinput.setOnClickListener(mSearchCancelClickListener);
		}
		if (mSearchEditText != null) {
			mSearchEditText.setOnTouchListener(mSearchEditTextOnClickListener);
			mSearchEditText.addTextChangedListener(mSearchTextWatcher);
			mSearchEditText.setOnEditorActionListener(mOnEditorActionListener);
		}
		setTextEditable(false);
	}

	public void setSearchBarState(int edit) {
		// A width of 0 means the cancel layout has not been laid out yet, so it is measured
		// without constraints here.
		if (mSearchCancelLayout != null && mSearchCancelLayout.getWidth() == 0) {
			mSearchCancelLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			mSearchCancelLayout.getMeasuredWidth();
		}
		switch (edit) {
		case LAYOUT_STATE_VIEW:
			// View state applies only while a cancel layout exists and is not GONE; otherwise the
			// call does nothing.
			if (mSearchCancelLayout == null || mSearchCancelLayout.getVisibility() == View.GONE) {
				break;
			}

			// Setting empty text fires mSearchTextWatcher, so the clear icon hides and the
			// listener hears the empty string.
			mSearchEditText.setText("");
			setTextEditable(false);

			break;
		case LAYOUT_STATE_EDIT:
			// Edit state is skipped when the cancel layout is already visible.
			if (mSearchCancelLayout != null && mSearchCancelLayout.getVisibility() == View.VISIBLE) {
				break;
			}
			setTextEditable(true);
			break;
		case LAYOUT_STATE_EDIT_NO_CANCEL:
			// Unlike edit state, this case runs whatever the current visibility is.
			setTextEditable(true);
			if (mSearchCancelLayout != null) {
				mSearchCancelLayout.setVisibility(View.GONE);
			}
			// After this the cancel layout is null, and the null checks above treat it as absent.
			mSearchCancelLayout = null;
			break;

		}
	}

	/**
	 * Only the IME search action is handled and consumed by returning true; other actions return
	 * false and keep their default behaviour. The full untrimmed text goes to mOnSearchListener2
	 * alone.
	 */
	private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView arg0, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				String s = mSearchEditText.getText().toString();
				if (s != null && s.length() > 0) {
					clearinput.setVisibility(View.VISIBLE);
				} else {
					clearinput.setVisibility(View.GONE);
				}
				if (mOnSearchListener2 != null) {
					mOnSearchListener2.onSearchChange(s);
				}
				return true;
			}
			return false;
		}
	};
	private View.OnClickListener mSearchCancelClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Clearing the text also triggers the text watcher, so mOnSearchListener receives
			// onSearchChange("") twice: once from the watcher and once here.
			if (v.getId() == R.id.btn_clear_input) {
				mSearchEditText.setText("");
				if (mOnSearchListener != null) {
					mOnSearchListener.onSearchChange("");
				}
				if (mOnSearchListener2 != null) {
					mOnSearchListener2.onSearchChange("");
				}

				if (mSearchCancelLayout != null) {
					// The keyboard is hidden here only when a cancel layout exists but is not on
					// screen. hideSoftInputFromWindow needs the window token, which is null before
					// the edit text is attached.
					if (!mSearchCancelLayout.isShown() && imm != null
							&& mSearchEditText.getWindowToken() != null) {
						imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}
			} else {
				// Any view other than the clear icon counts as cancel. It resets to view state
				// when the cancel layout shows, hides the keyboard and then sends onSearchCancel.
				if (mSearchCancelLayout != null
						&& mSearchCancelLayout.getVisibility() == View.VISIBLE) {
					setSearchBarState(LAYOUT_STATE_VIEW);
				}
				if (imm != null && (mSearchEditText.getWindowToken() != null)) {
					imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
				if (mOnSearchListener != null) {
					mOnSearchListener.onSearchCancel();
				}
				if (mOnSearchListener2 != null) {
					mOnSearchListener2.onSearchCancel();
				}

			}

		}
	};

	public void hideInputStatus() {
		KeyboardUtil.hideKeyboard(mSearchEditText);
	}

	public void showInputStatus() {
		KeyboardUtil.showKeyboard(mSearchEditText);
	}

	private void setTextEditable(boolean editable) {
	}

	/**
	 * This runs on every touch event, not only on taps. Returning false lets the EditText still
	 * handle the touch for focus and cursor.
	 */
	private OnTouchListener mSearchEditTextOnClickListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (mSearchCancelLayout != null
					&& mSearchCancelLayout.getVisibility() != View.VISIBLE) {
				setSearchBarState(LAYOUT_STATE_EDIT);
			}
			return false;
		}
	};

	/**
	 * Both helpers build 300 ms horizontal slides measured in pixels. fillAfter keeps the view at
	 * its end position, for example width 90 with isLeft true slides the button from 90 to 0.
	 */
	private TranslateAnimation getButtonTranslateAnimation(boolean isLeft, int width) {
		TranslateAnimation animation;
		if (isLeft) {
			animation = new TranslateAnimation(width, 0, 0, 0);
		} else {
			animation = new TranslateAnimation(0, width, 0, 0);
		}
		animation.setDuration(300);
		animation.setFillAfter(true);
		return animation;
	}

	private TranslateAnimation getImageTranslateAnimation(boolean isLeft, int width) {
		TranslateAnimation animation;
		if (isLeft) {
			animation = new TranslateAnimation(0, -width, 0, 0);
		} else {
			animation = new TranslateAnimation(-width, 0, 0, 0);
		}
		animation.setDuration(300);
		animation.setFillAfter(true);
		return animation;
	}

	/**
	 * A null argument is ignored and the current listener stays. Setting this one drops the second
	 * listener.
	 */
	public void setOnSearchListener(OnSearchListener onSearchListener) {
		if (onSearchListener != null) {
			this.mOnSearchListener = onSearchListener;
			this.mOnSearchListener2 = null;
		}
	}

	private TextWatcher mSearchTextWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			String tagStr = s.toString();
			// Text made only of spaces still counts as non-empty and shows the clear icon.
			if (tagStr != null && tagStr.length() > 0) {
				clearinput.setVisibility(View.VISIBLE);
			} else {
				clearinput.setVisibility(View.GONE);
			}
			// The first listener gets the raw, untrimmed text on every change.
			if (mOnSearchListener != null) {
				mOnSearchListener.onSearchChange(tagStr);
			} else {
				String trim = tagStr.trim();
				if (mOnSearchListener2 != null && SDTextUtil.isEmpty(trim)) {
					mOnSearchListener2.onSearchChange(trim);
				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	public interface OnSearchListener {
		public void onSearchCancel();

		public void onSearchChange(String tags);
	}

	/**
	 * Mirrors setOnSearchListener: null is ignored, and setting this one drops the first listener.
	 */
	public void setOnSearchListener2(OnSearchListener onSearchListener2) {
		if (onSearchListener2 != null) {
			this.mOnSearchListener2 = onSearchListener2;
			this.mOnSearchListener = null;
		}
	}

	/**
	 * Clearing goes through setText, so the text watcher fires and the listeners are told, just as
	 * when the user deletes the text.
	 */
	public void clearEditText() {
		if (mSearchEditText != null) {
			mSearchEditText.setText("");
		}
	}

}
