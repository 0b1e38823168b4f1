/*
 * An EditText that shows a clear icon at its right end while it has focus and holds text, and
 * empties itself when that icon area is tapped. The icon comes from the right compound drawable
 * set in XML, or from btn_clear_input if none is set. Focus changes and text changes both go
 * through setClearIconVisible, which swaps only the right drawable and keeps the other three. A
 * static helper builds a horizontal shake animation that setShakeAnimation plays on the view.
 */
package com.welrozo.im.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import cn.brameto.activity.R;

/**
 * @Description: 带有删除按钮图标的EditText
 */
@SuppressLint("AppCompatCustomView")
public class EditTextSearchClear extends EditText implements TextWatcher {

    /**
     * 删除按钮的引用
     */
    private Drawable mClearDrawable;

    /**
     * 控件是否有焦点
     */
    private boolean hasFoucs;

    private boolean isShow = false;

    public EditTextSearchClear(Context context) {
        this(context, null);
    }

    public EditTextSearchClear(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextSearchClear(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.btn_clear_input);
        }
        // Bounds must be set by hand, because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, draws a drawable only within bounds already set on it.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        // 默认设置隐藏图标
        setClearIconVisible(false);

        // The view registers itself as its own TextWatcher, so onTextChanged below sees every
        // edit.
        addTextChangedListener(this);
    }

    /**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件 当我们按下的位置 在EditText的宽度 -
     * 图标到控件右边的间距 - 图标的宽度 和 EditText的宽度 - 图标到控件右边的间距之间我们就算作点击了图标，竖直方向没有考虑
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //getCompoundDrawables返回的是一个[left, top, right, bottom]数组
            //这里取出右侧的图标
            final Drawable x = getCompoundDrawables()[2];
            //如果删除叉号存在
            if (x != null) {
                //getWidth() - getTotalPaddingRight()==右侧X起始位置
                //getWidth() - getPaddingRight()==右侧X结束位置
                //这两个位置之间就是右侧叉号X区域了
                boolean tappedX = event.getX() > (getWidth() - getTotalPaddingRight())
                        && event.getX() < (getWidth() - getPaddingRight());
                //点击到了---清空输入
                if (tappedX) {
                    // Example: with width 400, total right padding 60 and plain right padding 10,
                    // an up event at x between 340 and 390 clears the text. The vertical position
                    // is not checked. The icon is removed while the view is unfocused or empty, so
                    // the hit test only applies while the icon shows.
                    setText("");
                }
            }
        }

        // The event still reaches EditText, so a tap on the icon also places the cursor and takes
        // focus as usual.
        return super.onTouchEvent(event);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // The stored focus flag lets onTextChanged ignore edits made while the view is unfocused,
        // such as setText calls from code.
        this.hasFoucs = focused;
        if (focused) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // The other three slots are read fresh, so left, top and bottom drawables set elsewhere
        // survive each show or hide.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void afterTextChanged(Editable s) {


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after){
    }

    /**
     * 设置晃动动画
     */
    public void setShakeAnimation(){
        this.startAnimation(shakeAnimation(5));
    }


    /**
     * 晃动动画
     * @param counts 1秒钟晃动多少下
     */
    public static Animation shakeAnimation(int counts){
        // CycleInterpolator maps progress onto a sine wave. With counts 5, the view swings between
        // +10 and -10 px five times over 1000 ms and ends where it started.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    /**
     * 当输入内容变化时判断是否显示清除图标
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFoucs) {
            // Text set while unfocused leaves the icon hidden; onFocusChanged checks the length
            // again on the next focus gain.
            setClearIconVisible(s.length() > 0);
        }
    }


}
