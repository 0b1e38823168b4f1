/*
 * Search input box that waits briefly after typing before it asks for a search. Each non-empty
 * edit stores the text in currentSearchTip and posts a SearchTipThread 500 ms later. When that
 * runnable runs, it calls searchKey only if the text has not changed since and searches are not
 * cancelled; otherwise it calls cancelSearch. onStop sets the cancel flag and drops pending
 * runnables, and the flag stays set until setCancel(false).
 */
package com.welrozo.im.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brameto.base.utils.SDKeyboardUtils;

/**
 * 搜索的时候输入框
 * 
 */
public class SearchEditText extends EditText {

	private String currentSearchTip;// 当前搜索的字符

	public SearchListenerInterface mListener;
	/**
	 * Delay in milliseconds between the last edit and the search check.
	 */
	private long delay = 500;
	private boolean isCancel = false;
	/**
	 * The Handler is bound to the looper of the thread that builds the view, so the runnables run
	 * on that thread.
	 */
	Handler mHandler = new Handler();

	public SearchEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initEvent();
	}

	public SearchEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initEvent();
	}

	public SearchEditText(Context context) {
		super(context);
		initEvent();
	}

	public void setCancel(boolean cancel) {
		this.isCancel = cancel;
	}

	public void setSearchListenerInterface(SearchListenerInterface mListener) {
		this.mListener = mListener;
	}

	/**
	 * 输入法动作键及文本变化的监听
	 */
	protected void initEvent() {
		this.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int i, KeyEvent keyEvent) {
				// The cast needs the view's context to be an Activity; any other context throws
				// ClassCastException on the search key.
				if (i == EditorInfo.IME_ACTION_SEARCH) {
					SDKeyboardUtils.hideSoftInput((Activity) getContext());// 隐藏输入法
				}
				// searchKey fires for every editor action, not only search, and returning false
				// keeps the default handling.
				if (mListener != null) {
					mListener.searchKey(getText().toString());
				}
				return false;
			}
		});
		 this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    String text = s.toString();
                    currentSearchTip = s.toString();
                    // Empty text posts no delayed search, but textChange is still reported.
                    if (text != null && text.length() > 0) {
                        showSearchTip(text);
                    }
                    if (null != mListener) {
                        mListener.textChange(text);
                    }
                }
            }
        });
	}

	public void showSearchTip(String text) {
		SearchTipThread searchTipThread = new SearchTipThread(text);
		mHandler.postDelayed(searchTipThread, delay);
	}

	/**
	 * Example: typing "a" then "ab" within 500 ms posts two runnables. The first finds "a" unequal
	 * to "ab" and calls cancelSearch, and the second calls searchKey("ab").
	 */
	class SearchTipThread implements Runnable {

		String newText;

		public SearchTipThread(String newText) {
			super();
			this.newText = newText;
		}

		@Override
		public void run() {
			try {
				if ((newText != null) && (newText.equals(currentSearchTip)) && (!isCancel)) {
					if (null != mListener) {
						mListener.searchKey(currentSearchTip);
					}
				} else {
					if (null != mListener) {
						mListener.cancelSearch();
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			} catch (Error e) {
				e.printStackTrace();
			}
		}

	};

	/**
	 * Removing callbacks with a null token clears every pending runnable on this handler.
	 */
	public void onStop() {
		isCancel = true;
		mHandler.removeCallbacksAndMessages(null);
	}

	public interface SearchListenerInterface {
		public void textChange(String text);

		public void searchKey(String text);

		public void cancelSearch();
	}
}
