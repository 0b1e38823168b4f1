/*
 * Holds a title and an optional drawable for one menu action; the constructors differ only in
 * where the drawable comes from.
 */
package com.quareto.sociax.change;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ActionItem{
	public Drawable mDrawable;
	public String mTitle;

	public String getmTitle() {
		return mTitle;
	}
	public void setmTitle(String mTitle) {
		this.mTitle = mTitle;
	}
	
	public ActionItem(Drawable drawable, String title) {
		this.mDrawable = drawable;
		this.mTitle = title;
	}
	public ActionItem(String title) {
		this.mDrawable=null;
		this.mTitle = title;
	}

	/**
	 * Looks the drawable up through the context's resources at construction time.
	 */
	public ActionItem(Context context, String title, int resId) {
		this.mTitle = title;
		this.mDrawable = context.getResources().getDrawable(resId);
	}
}
