/*
 * Builds the list of entries for the home header pop-up menu, each with an icon, a label read
 * through the application context, and an integer code. The entries for add friend or group, group
 * chat and QR always appear. The create_enter and create_meeting entries appear only when
 * CustomVersionUtil.isShowCreateEnter and isShowTeleconference return true. List order follows the
 * add calls, so with both flags on the codes run 2, 1, 6, 5, 3.
 */
package com.welrozo.im.utils;

import cn.brameto.activity.R;

import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.bean.HomeMenuItemBean;

import java.util.ArrayList;
import java.util.List;

public class GetHomeMenuUtil {
	
	public static List<HomeMenuItemBean> getHomeMenuList(){
		List<HomeMenuItemBean> homeMenuItemBeans = new ArrayList<>();
		homeMenuItemBeans.add(new HomeMenuItemBean(R.mipmap.icon_header_pop_add_friends, UCSChatApplication.mContext.getString(R.string.add_friend_or_group), 2));
		homeMenuItemBeans.add(new HomeMenuItemBean(R.mipmap.icon_header_pop_group_chat, UCSChatApplication.mContext.getString(R.string.create_group_chat), 1));
		if (CustomVersionUtil.isShowCreateEnter()){
			homeMenuItemBeans.add(new HomeMenuItemBean(R.mipmap.icon_popover_org, UCSChatApplication.mContext.getString(R.string.create_enter), 6));
		}
		if (CustomVersionUtil.isShowTeleconference()){
			homeMenuItemBeans.add(new HomeMenuItemBean(R.mipmap.icon_popover_speech, UCSChatApplication.mContext.getString(R.string.create_meeting), 5));
		}
		homeMenuItemBeans.add(new HomeMenuItemBean(R.mipmap.icon_header_pop_qr, UCSChatApplication.mContext.getString(R.string.title_qr), 3));
		return homeMenuItemBeans;
	}
}
