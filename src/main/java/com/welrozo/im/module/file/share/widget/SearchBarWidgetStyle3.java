/*
 * A search bar view that swaps between a front layout, shown while idle, and a back layout holding
 * the edit text, the cancel button and the clear-input icon. Tapping the front layout or touching
 * the field calls setSearchBarState to enter edit state, which makes the field focusable, shows
 * the soft keyboard and calls prepareSearch. Typing, the clear icon, the cancel button and the
 * keyboard search action then report keywords to two optional listener fields. Cancelling returns
 * to the front layout, empties the field and calls onSearchCancel.
 */
package com.welrozo.im.module.file.share.widget;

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

import cn.brameto.activity.R;

public class SearchBarWidgetStyle3 extends LinearLayout {
    /**
     * State codes accepted by setSearchBarState; any other value runs only its measuring step and
     * changes nothing else.
     */
    public static final int LAYOUT_STATE_VIEW = 1;
    public static final int LAYOUT_STATE_EDIT = 2;
    public static final int LAYOUT_STATE_EDIT_NO_CANCEL = 3;

    /**
     * Search callbacks
     */
    public interface OnSearchListener {
        void onSearchChange(String keyword);

        void onSearchCancel();

        void prepareSearch();
    }

    /**
     * First listener; gets every text change from the watcher plus clear, cancel and prepare
     * events, but not the keyboard search action.
     */
    private OnSearchListener mOnSearchListener = null;

    /**
     * Second listener; gets the keyword from the keyboard search action, the clear icon and the
     * toggled cancel button, but not per-keystroke changes.
     */
    private OnSearchListener mOnSearchListener2 = null;

    private LinearLayout mSearchCancelLayout; // cancel button panel
    private Button mSearchCancelButton; // Cancel button
    private EditText mSearchEditText;// edittext
    private ImageView clearinput;
    private final int DEFAULTWIDTH = 90;
    /**
     * When true, the cancel button is relabelled as a search button while the field has text, and
     * clicking it submits instead of cancelling.
     */
    private boolean isToggleCancelBtnStatus = false;
    /**
     * Front is the idle bar; back is the active search row. Both are used without null checks, so
     * the inflated layout must contain them.
     */
    View mFrontLayout, mBackLayout;


    public void setToggleCancelBtnStatusEnable(boolean enable) {
        this.isToggleCancelBtnStatus = enable;
    }

    public SearchBarWidgetStyle3(Context context) {
        super(context);
        viewInit(context);
        logicInit();
        // The input manager is kept for the later show and hide calls in the state switch, the
        // click listener and hideInputStatus.
        imm = (InputMethodManager) mSearchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mSearchEditText, 0);
    }

    public SearchBarWidgetStyle3(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewInit(context);
        logicInit();
        imm = (InputMethodManager) mSearchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mSearchEditText, 0);
        }
    }

    /**
     * Must run before logicInit, which wires listeners onto the views found here.
     */
    private void viewInit(Context context) {
        inflate(context, R.layout.bar_search_layout_three, this);
        this.mSearchCancelLayout = findViewById(R.id.search_cancel_layout);
        this.mSearchCancelButton = findViewById(R.id.search_cancel_button);
        this.clearinput = findViewById(R.id.btn_clear_input);
        this.mSearchEditText = findViewById(R.id.search_text);

        mFrontLayout = findViewById(R.id.searchbar3_front);
        mBackLayout = findViewById(R.id.searchbar3_back);
    }

    private void logicInit() {
        // cancel button onclick
        if (mSearchCancelButton != null) {
            mSearchCancelButton.setOnClickListener(mSearchCancelClickListener);
        }
        // clear input button onclick
        if (clearinput != null) {
            clearinput.setOnClickListener(mSearchCancelClickListener);
        }
        // add searchText watcher
        if (mSearchEditText != null) {
            mSearchEditText.setOnTouchListener(mSearchEditTextOnClickListener);
            mSearchEditText.addTextChangedListener(mSearchTextWatcher);
            mSearchEditText.setOnEditorActionListener(mOnEditorActionListener);

        }
        // Start in view state: the field is unfocusable and only the front layout is visible; a
        // click on it switches to edit state.
        setTextEditable(false);
        mFrontLayout.setVisibility(View.VISIBLE);
        mBackLayout.setVisibility(View.GONE);
        mFrontLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setSearchBarState(LAYOUT_STATE_EDIT);
            }
        });
    }


    /**
     * Like the cancel button's non-toggle branch, but it leaves the keyboard and focusability
     * untouched. Emptying the field fires the watcher, so the first listener sees an empty keyword
     * before onSearchCancel.
     */
    public void cancel() {
        mFrontLayout.setVisibility(View.VISIBLE);
        mBackLayout.setVisibility(View.GONE);
        mSearchEditText.setText("");
        if (mOnSearchListener != null) {
            mOnSearchListener.onSearchCancel();
        }

        if (mOnSearchListener2 != null) {
            mOnSearchListener2.onSearchCancel();
        }

    }

    /**
     * isShown is true only while the back layout and all its ancestors are visible and attached to
     * a window.
     */
    public boolean isSearching() {
        return mBackLayout.isShown();
    }

    public void setEditHit(String content) {
        mSearchEditText.setHint(content);

    }

    private void setTextEditable(boolean isEditable) {
        if (isEditable) {
            mSearchEditText.setFocusableInTouchMode(true);
            mSearchEditText.setFocusable(true);
            mSearchEditText.requestFocus();
        } else {
            // Focus is cleared before focusability is removed, so the field gives up focus first.
            mSearchEditText.clearFocus();
            mSearchEditText.setFocusable(false);
        }

    }

    /**
     * For Cancel and clear input
     */
    private View.OnClickListener mSearchCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shared by the cancel button and the clear icon; the view id decides the branch.
            // setText here already fires the watcher, so the first listener receives an empty
            // keyword twice.
            if (v.getId() == R.id.btn_clear_input) {
                mSearchEditText.setText("");
                if (mOnSearchListener != null) {
                    mOnSearchListener.onSearchChange("");
                }
                if (mOnSearchListener2 != null) {
                    mOnSearchListener2.onSearchChange("");
                }
                // The keyboard is hidden only when the panel exists but is not shown; after
                // edit-without-cancel the panel is null and the keyboard stays up.
                if (mSearchCancelLayout != null && !mSearchCancelLayout.isShown()) {
                    if (imm == null || mSearchEditText.getWindowToken() == null) {
                        return;
                    }
                    imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
			} else {
                // With toggling on, text such as "  cat " sends "cat" to both listeners and keeps
                // edit state. The length check uses untrimmed text, so "   " sends an empty
                // string. Toggling off or an empty field falls to a full cancel.
                if (isToggleCancelBtnStatus && mSearchEditText.getText().toString().length() > 0) {
                    String text = mSearchEditText.getText().toString().trim();
                    if (mOnSearchListener != null) {
                        mOnSearchListener.onSearchChange(text);
                    }
                    if (mOnSearchListener2 != null) {
                        mOnSearchListener2.onSearchChange(text);
                    }
                } else {
                    mFrontLayout.setVisibility(View.VISIBLE);
                    mBackLayout.setVisibility(View.GONE);
                    if (imm != null && mSearchEditText.getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    // This fires the watcher, so the first listener gets an empty keyword before
                    // onSearchCancel.
                    mSearchEditText.setText("");
                    if (mOnSearchListener != null) {
                        mOnSearchListener.onSearchCancel();
                    }
                    if (mOnSearchListener2 != null) {
                        mOnSearchListener2.onSearchCancel();
                    }
                }
            }

        }
    };
    private View.OnTouchListener mSearchEditTextOnClickListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Any touch while the cancel panel is not visible enters edit state. Returning false
            // lets the field still handle the touch itself. Once the panel reference is null,
            // touches never trigger this.
            if (mSearchCancelLayout != null && mSearchCancelLayout.getVisibility() != View.VISIBLE) {
                setSearchBarState(LAYOUT_STATE_EDIT);
            }
            return false;
        }
    };


    /**
     * For search text changes
     */
    private TextWatcher mSearchTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable arg0) {
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            // The clear icon follows emptiness; typing "a" shows it and, with toggling on,
            // relabels the cancel button as search. Only the first listener is notified here.
            String text = arg0.toString();
            if (text != null && text.length() > 0) {
                clearinput.setVisibility(View.VISIBLE);
                if (isToggleCancelBtnStatus)
                    mSearchCancelButton.setText(R.string.search);
            } else {
                clearinput.setVisibility(View.GONE);
                if (isToggleCancelBtnStatus)
                    mSearchCancelButton.setText(R.string.cancel);
            }
            if (mOnSearchListener != null) {
                mOnSearchListener.onSearchChange(text);
            }
        }
    };
    private InputMethodManager imm;
    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId,
                                      KeyEvent event) {

            // Sends the untrimmed text to the second listener only; returning true consumes the
            // search action, while other actions return false for default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String text = mSearchEditText.getText().toString();
                if (text != null && text.length() > 0) {
                    clearinput.setVisibility(View.VISIBLE);
                } else {
                    clearinput.setVisibility(View.GONE);
                }
                if (mOnSearchListener2 != null) {
                    mOnSearchListener2.onSearchChange(text);
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Change state<br>
     * <br>
     * <b> 3 States </b> :<br>
     * 1. View<br>
     * 2. Edit<br>
     * 3. Edit without cancel button<br>
     * <br>
     * <i>when cancel/back button clicked, status changed to show-status<i>
     *
     * @param state: view_status, edit_status, edit_no_cancel_status
     */
    public void setSearchBarState(int state) {
        // A zero width means the panel has not been laid out yet, so it is measured at its natural
        // size.
        if (mSearchCancelLayout != null && mSearchCancelLayout.getWidth() == 0) {
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            mSearchCancelLayout.measure(w, h);
            mSearchCancelLayout.getMeasuredWidth();
        }

        switch (state) {
            case LAYOUT_STATE_EDIT://edit
                // Edit state swaps to the back row, ensures the cancel panel is visible, focuses
                // the field, shows the keyboard and calls prepareSearch on both listeners.
                mFrontLayout.setVisibility(View.GONE);
                mBackLayout.setVisibility(View.VISIBLE);
                if (mSearchCancelLayout != null && mSearchCancelLayout.getVisibility() != View.VISIBLE) {
                    mSearchCancelLayout.setVisibility(View.VISIBLE);
                }
                setTextEditable(true);
                mSearchEditText.requestFocus();
                imm.showSoftInput(mSearchEditText, 0);
                if (mOnSearchListener != null) {
                    mOnSearchListener.prepareSearch();
                }
                if (mOnSearchListener2 != null) {
                    mOnSearchListener2.prepareSearch();
                }
                break;
            // Makes the field editable without swapping layouts, then drops the panel reference
            // for good. Later view-state calls return early, and panel-dependent checks elsewhere
            // are skipped.
            case LAYOUT_STATE_EDIT_NO_CANCEL://edit

                setTextEditable(true);
                if (mSearchCancelLayout != null) {
                    mSearchCancelLayout.setVisibility(View.GONE);
                }
                mSearchCancelLayout = null;
                break;
            case LAYOUT_STATE_VIEW://show

                // View state does nothing when the panel is null or gone, for example after
                // clearEditText. It neither notifies listeners nor hides the keyboard.
                if (mSearchCancelLayout == null || mSearchCancelLayout.getVisibility() == View.GONE) {
                    return;
                }
                mFrontLayout.setVisibility(View.VISIBLE);
                mBackLayout.setVisibility(View.GONE);
                mSearchEditText.setText("");


                setTextEditable(false);

                break;
        }

    }

    /**
     * Does nothing when there is no input manager or the field is not attached to a window, since
     * the window token is then null.
     */
    public void hideInputStatus() {
        if (imm == null || mSearchEditText.getWindowToken() == null) {
            return;
        }
        imm.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Slides along X over 300 ms and keeps the end position. When opened, the slide runs from the
     * given width back to 0.
     */
    @SuppressWarnings("unused")
    private TranslateAnimation getButtonTranslateAnimation(boolean opened,
                                                           int width) {
        TranslateAnimation translateAnimation;
        if (opened) {
            translateAnimation = new TranslateAnimation(width, 0, 0, 0);
        } else {
            translateAnimation = new TranslateAnimation(0, width, 0, 0);
        }
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    @SuppressWarnings("unused")
    private TranslateAnimation getImageTranslateAnimation(boolean opened,
                                                          int width) {
        TranslateAnimation translateAnimation;
        // When opened, the slide moves left by the given width; when closing, it returns from
        // there to 0.
        if (opened) {
            translateAnimation = new TranslateAnimation(0, -width, 0, 0);
        } else {
            translateAnimation = new TranslateAnimation(-width, 0, 0, 0);
        }
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    /**
     * Null is ignored, so a listener cannot be cleared through this setter.
     */
    public void setOnSearchListener(OnSearchListener mOnSearchListener) {
        if (mOnSearchListener != null) {
            this.mOnSearchListener = mOnSearchListener;
        }
    }

    /**
     * A non-null second listener also clears the first one, so per-keystroke changes then reach no
     * listener.
     */
    public void setOnSearchListener2(OnSearchListener mOnSearchListener2) {
        if (mOnSearchListener2 != null) {
            this.mOnSearchListener2 = mOnSearchListener2;
            mOnSearchListener = null;
        }
    }

    /**
     * Emptying fires the watcher. Hiding the panel makes a later view-state call return early, and
     * the next touch on the field re-enters edit state.
     */
    public void clearEditText() {
        if (mSearchEditText != null) {
            mSearchEditText.setText("");
        }
        if (mSearchCancelLayout != null && mSearchCancelLayout.getVisibility() != View.GONE) {
            mSearchCancelLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Goes through the watcher, so the first listener sees this text as if it were typed.
     */
    public void setText(String text) {
        if (mSearchEditText != null) {
            mSearchEditText.setText(text);
        }
    }

}
