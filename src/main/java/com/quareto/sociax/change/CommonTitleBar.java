/*
 * Title bar view that inflates common_titlebar into itself and exposes its title, left and right
 * icons and left and right text views. Both constructors run init, which makes the left icon
 * finish the hosting activity and applies the MenuItemView XML attributes for text color, size,
 * icons and initial title. The public setters then replace the text, click listeners or visibility
 * of single children.
 */
package com.quareto.sociax.change;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quareto.sociax.android.R;

public class CommonTitleBar extends RelativeLayout {
	public ImageView iconLeft;
	public TextView menuText;
	public ImageView iconRight;
    public TextView tv_right = null;
    public TextView tv_left=null;
	public CommonTitleBar(final Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public CommonTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(final Context context, AttributeSet attrs) {

		inflate(context, R.layout.common_titlebar, this);
		menuText = (TextView) findViewById(R.id.menu_text);
		iconLeft = (ImageView) findViewById(R.id.icon_left);
		iconRight = (ImageView) findViewById(R.id.icon_right);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_left = (TextView) findViewById(R.id.tv_left);
		// Default back action. The cast to Activity happens on click, so a non-Activity context
		// only works if setLeftClick replaces this listener.
		iconLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				((Activity) context).finish();

			}
		});
		
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MenuItemView);
		
		// Gray when the attribute is absent.
		int normalColor = typedArray.getColor(R.styleable.MenuItemView_cb_textColor, Color.GRAY);
		
		menuText.setTextColor(normalColor);
		// Defaults to 18 px when cb_textSize is missing.
		float textSize = typedArray.getDimension(R.styleable.MenuItemView_cb_textSize, 18);
		
		menuText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize); 
		// This call sets 18 in scaled pixels and overrides the size just read from XML.
		menuText.setTextSize(18);
		
		// Falls back to icon_back_bg, and to nav_add for the right icon, when the icon attributes
		// are missing.
		int leftIconId = typedArray.getResourceId( R.styleable.MenuItemView_cb_leftIcon, R.drawable.icon_back_bg);
		Drawable leftDrawable = getResources().getDrawable(leftIconId);
		iconLeft.setImageDrawable(leftDrawable);
		int img_rightIconId = typedArray.getResourceId(R.styleable.MenuItemView_cb_rightIcon,R.drawable.nav_add);//右边按钮设定
		iconRight.setImageDrawable(getResources().getDrawable(img_rightIconId));
		String text = typedArray.getString(R.styleable.MenuItemView_cb_text);
		// Keeps the layout's own text when no cb_text is set.
		if(text != null)
			menuText.setText(text);
		// Recycled after the last read; the TypedArray must not be used after this.
		typedArray.recycle();
	}

	/**
	 * 设置标题
	 * @param text
	 */
	public void setTitle(String text){
		menuText.setText(text);
	}
    /**
     *
     * 设置左边文字
     */
    public void setLeftText(String string){
        tv_left.setText(string);
    }
    /**
     * 设置右边文字
     */
    public void setRightText(String string){
        tv_right.setText(string);
    }
    public void setRightTextClickable(boolean clickable){
        tv_right.setClickable(clickable);
    }
	public CharSequence getText(){
		return menuText.getText();
	}
	/**
	 * 左边按钮设定
	 * @param listener
	 */
	public void setLeftClick(OnClickListener listener){
		iconLeft.setOnClickListener(listener);
	}
	/**
	 * 右边按钮事件设置
	 * @param listener
	 */
	public void setRightClick(OnClickListener listener){
		iconRight.setOnClickListener(listener);
	}
    public void setLeftTextViewClick(OnClickListener listener){
        tv_left.setOnClickListener(listener);
    }
    public void setRightTextViewClick(OnClickListener listener){
        tv_right.setOnClickListener(listener);
    }
	/**
	 * 左边按钮是否显示出来
	 * @param visible
	 *
	 */
	public void setLeftVisiable(boolean visible){

		// Uses INVISIBLE, not GONE, so a hidden icon keeps its space and the title does not shift.
		iconLeft.setVisibility(visible == true ? View.VISIBLE : View.INVISIBLE);
	}
	/**
	 * 右边按钮可见性设定
	 * @param visible
	 *
	 */
	public void setRightVisiable(boolean visible){
		iconRight.setVisibility(visible == true ? View.VISIBLE : View.INVISIBLE);
	}
	/**
	 * 左边文字可见性
	 *
	 */
	public void setLeftTextViewVisiable(boolean visible){
        // Same INVISIBLE rule as the icons, so the layout keeps its width.
        tv_left.setVisibility(visible?VISIBLE:INVISIBLE);
    }
    /**
     * 右边文字可见性
     *
     */
    public void setRightTextViewVisiable(boolean visible){
        tv_right.setVisibility(visible?VISIBLE:INVISIBLE);

    }



}
