/*
 * Declares two setters that each take the view to show when a list is empty.
 */
package com.welrozo.im.module.file.lib.library.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {
	
	public void setEmptyView(View emptyView);
	
	public void setEmptyViewInternal(View emptyView);

}
