package com.quareto.sociax;

import android.widget.ImageView;

/**
 * 决定好的一些图片让客户端自己解决逻辑，给接口回调出去
 */

public interface ImageLoaderI {

	/**
	 * 显示带默认icon的用户头像
	 * @param imageView imageView对象
	 * @param url url地址
	 */
	public void setHeadView(ImageView imageView, String url);
	/**
	 * Shows a user avatar from the given url; its difference from setHeadView is left to
	 * implementers.
	 */
	public void setNumberHeadImage(ImageView imageView,String url);

}
