/*
 * Supplies session info, a logo bitmap and the user-guide flag to the client.
 */
package com.BriteTor.tommsframework.SDKInterface;

import android.graphics.Bitmap;

import java.util.HashMap;

public interface ITOMMSClientDataSource {
	public HashMap<String, String> getSessionInfo();
	public Bitmap getLogo();
	public boolean isShowUserGuide();
}
