/*
 * Exposes native actions to JavaScript running in a DCloud webview. Each public ucs_ method is an
 * entry point that the JS side calls by name. Each one builds a new handler and passes the webview
 * and raw argument array to it through executeAction. The plugin holds no state and does no
 * parsing, checking or replying; the handler owns all of that, including the reply to the JS
 * callback. To add an API, add a handler class and a public method with the same two-parameter
 * signature, named to match the front-end call.
 */
package com.welrozo.im.module.browser.dcloud.plugin;

import android.content.Context;
import android.os.Bundle;

import com.welrozo.im.module.browser.dcloud.plugin.handler.AddFriendHandler;
import com.welrozo.im.module.browser.dcloud.plugin.handler.AddTribeHandler;
import com.welrozo.im.module.browser.dcloud.plugin.handler.CalendarEventHandler;
import com.welrozo.im.module.browser.dcloud.plugin.handler.CallNumberHandler;
import com.welrozo.im.module.browser.dcloud.plugin.handler.CallVideoHandler;
import com.welrozo.im.module.browser.dcloud.plugin.handler.ChooseUsersByAddressBookHandler;
import com.welrozo.im.module.browser.dcloud.plugin.handler.ChooseUsersByEntHandler;
import com.welrozo.im.module.browser.dcloud.plugin.handler.ChooseUsersByPersonHandler;
import com.welrozo.im.module.browser.dcloud.plugin.handler.ChooseUsersHandler;
import com.welrozo.im.module.browser.dcloud.plugin.handler.DownloadEntInfoHandler;
import com.welrozo.im.module.browser.dcloud.plugin.handler.DownloadFileHandler;
import com.welrozo.im.module.browser.dcloud.plugin.handler.GetAppVersionHandler;
import com.welrozo.im.module.browser.dcloud.plugin.handler.GetCurrentLocationHandler;
import com.welrozo.im.module.browser.dcloud.plugin.handler.GetLocationHandler;
import com.welrozo.im.module.browser.dcloud.plugin.handler.GetMyTribeListHandler;
import com.welrozo.im.module.browser.dcloud.plugin.handler.GetNetworkTypeHandler;
import com.welrozo.im.module.browser.dcloud.plugin.handler.GetTokenHandler;
import com.welrozo.im.module.browser.dcloud.plugin.handler.GetTribeMemberListHandler;
import com.welrozo.im.module.browser.dcloud.plugin.handler.GetUserInfoHandler;
import com.welrozo.im.module.browser.dcloud.plugin.handler.JoinVideoConfHandler;
import com.welrozo.im.module.browser.dcloud.plugin.handler.OpenAppPermissionSettingHandler;
import com.welrozo.im.module.browser.dcloud.plugin.handler.OpenLiveVideoHandler;
import com.welrozo.im.module.browser.dcloud.plugin.handler.OpenMyQRCodeHandler;
import com.welrozo.im.module.browser.dcloud.plugin.handler.PreviewFileHandler;
import com.welrozo.im.module.browser.dcloud.plugin.handler.PreviewImageHandler;
import com.welrozo.im.module.browser.dcloud.plugin.handler.QuitAppHandler;
import com.welrozo.im.module.browser.dcloud.plugin.handler.SelectFilesHandler;
import com.welrozo.im.module.browser.dcloud.plugin.handler.ShowLocationHandler;
import com.welrozo.im.module.browser.dcloud.plugin.handler.ShowMyFilesHandler;
import com.welrozo.im.module.browser.dcloud.plugin.handler.ShowTelePhoneHandler;
import com.welrozo.im.module.browser.dcloud.plugin.handler.ShowTeleconferenceRecordHandler;
import com.welrozo.im.module.browser.dcloud.plugin.handler.ShowUserInfoHandler;
import com.welrozo.im.module.browser.dcloud.plugin.handler.StartSchemeUrlHandler;
import com.welrozo.im.module.browser.dcloud.plugin.handler.TakePhotoHandler;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;

import org.json.JSONArray;

/**
 * js 调用的原生插件，每个方法交给对应的处理器执行
 */
public class DCloudPlusPlugin extends StandardFeature{

	/**
	 * Left empty because nothing needs preparing at start: every handler is built when its method
	 * is called.
	 */
	@Override
	public void onStart(Context pContext, Bundle savedInstanceState, String[] pRuntimeArgs) {
	}

	// Plus组件的Native代理类中的方法必须为如下形式：
	// public void jsMethod ( IWebview pWebView , JSONArray array);
	// jsMethod： js Api 方法名字，与前端相对应

	private void executeAction(DCloudPluginHandler dCloudPluginHandler,IWebview pWebView, JSONArray array) {
		// Every ucs_ method goes through here, so anything that must apply to all APIs belongs in
		// this one place. The array is passed on unchanged and unread.
		dCloudPluginHandler.callback(pWebView,array);
	}

	/**
	 * 添加好友功能
	 */
	public void ucs_addFriend(IWebview pWebView, JSONArray array) {
		 // A new handler for each call means no state carries over between two JS calls, even
		 // quick repeated calls to the same API.
		 executeAction(new AddFriendHandler(), pWebView, array);
	}

	/**
	 * 加入群组
	 */
	public void ucs_addTribe(IWebview pWebView, JSONArray array) {
		 // The method name is the contract with the front end; renaming it breaks the JS call
		 // without any compile error on either side.
		 executeAction(new AddTribeHandler(), pWebView, array);
	}

	/**
	 * 日程表功能
	 */
	public void ucs_calendarEvent(IWebview pWebView, JSONArray array) {
		 // No argument checks happen here; an empty or short array reaches the handler as it is,
		 // and the handler decides how to reply.
		 executeAction(new CalendarEventHandler(), pWebView, array);
	}

	/**
	 * 拨打本地电话
	 */
	public void ucs_callNumber(IWebview pWebView, JSONArray array) {
		 // This method adds no thread switch, so the handler runs on whatever thread DCloud used
		 // to call the plugin.
		 executeAction(new CallNumberHandler(), pWebView, array);
	}

	/**
	 * 呼叫视频
	 */
	public void ucs_callVideo(IWebview pWebView, JSONArray array) {
		 executeAction(new CallVideoHandler(), pWebView, array);
	}

	/**
	 * 从通讯录选择人员
	 */
	public void ucs_chooseUsersByAddressBook(IWebview pWebView, JSONArray array) {
		 executeAction(new ChooseUsersByAddressBookHandler(), pWebView, array);
	}

	/**
	 * 从企业选择人员
	 */
	public void ucs_chooseUsersByEnt(IWebview pWebView, JSONArray array) {
		 executeAction(new ChooseUsersByEntHandler(), pWebView, array);
	}

	/**
	 * 选择个人好友
	 */
	public void ucs_chooseUsersByPerson(IWebview pWebView, JSONArray array) {
		 executeAction(new ChooseUsersByPersonHandler(), pWebView, array);
	}

	/**
	 * 选人控件
	 */
	public void ucs_chooseUsers(IWebview pWebView, JSONArray array) {
		 // ucs_chooseUsers and the three ucs_chooseUsersBy methods above are separate entry points
		 // with separate handlers; nothing here makes one delegate to another.
		 executeAction(new ChooseUsersHandler(), pWebView, array);
	}

	/**
	 * 下载企业信息
	 */
	public void ucs_downloadEntInfo(IWebview pWebView, JSONArray array) {
		 executeAction(new DownloadEntInfoHandler(), pWebView, array);
	}

	/**
	 * 下载文件
	 */
	public void ucs_downloadFile(IWebview pWebView, JSONArray array) {
		 executeAction(new DownloadFileHandler(), pWebView, array);
	}

	/**
	 * 获取app版本号
	 */
	public void ucs_getAppVersion(IWebview pWebView, JSONArray array) {
		// The handler gets the same webview and array as every other API; nothing here tailors the
		// input per action.
		executeAction(new GetAppVersionHandler(), pWebView, array);
	}

	/**
	 * 获取当前位置
	 */
	public void ucs_getCurrentLocation(IWebview pWebView, JSONArray array) {
		executeAction(new GetCurrentLocationHandler(), pWebView, array);
	}

	/**
	 * 获取地址
	 */
	public void ucs_getLocation(IWebview pWebView, JSONArray array) {
		executeAction(new GetLocationHandler(), pWebView, array);
	}

	/**
	 * 获取我的群聊列表
	 */
	public void ucs_getMyTribeList(IWebview pWebView, JSONArray array) {
		executeAction(new GetMyTribeListHandler(), pWebView, array);
	}

	/**
	 * 获取网络类型
	 */
	public void ucs_getNetworkType(IWebview pWebView, JSONArray array) {
		executeAction(new GetNetworkTypeHandler(), pWebView, array);
	}

	/**
	 * 获取Token
	 */
	public void ucs_getToken(IWebview pWebView, JSONArray array) {
		// No permission check happens in this class. Any check, such as the signature check in
		// AbsDCloudPluginHandler, runs inside the handler.
		executeAction(new GetTokenHandler(), pWebView, array);
	}
	/**
	 * 获取群聊的成员
	 */
	public void ucs_getTribeMemberList(IWebview pWebView, JSONArray array) {
		executeAction(new GetTribeMemberListHandler(), pWebView, array);
	}

	/**
	 * 获取用户信息
	 */
	public void ucs_getUserInfo(IWebview pWebView, JSONArray array) {
		executeAction(new GetUserInfoHandler(), pWebView, array);
	}

	/**
	 * 加入视频会议
	 */
	public void ucs_joinVideoConf(IWebview pWebView, JSONArray array) {
		// Any error the handler throws is not caught here and goes straight back to the DCloud
		// caller.
		executeAction(new JoinVideoConfHandler(), pWebView, array);
	}

	/**
	 * 打开app权限设置页面
	 */
	public void ucs_openAppPermissionSetting(IWebview pWebView, JSONArray array) {
		executeAction(new OpenAppPermissionSettingHandler(), pWebView, array);
	}

	/**
	 * 打开直播
	 */
	public void ucs_openLiveVideo(IWebview pWebView, JSONArray array) {
		executeAction(new OpenLiveVideoHandler(), pWebView, array);
	}

	/**
	 * 预览文件
	 */
	public void ucs_previewFile(IWebview pWebView, JSONArray array) {
		executeAction(new PreviewFileHandler(), pWebView, array);
	}

	/**
	 * 打开图片预览
	 */
	public void ucs_previewImage(IWebview pWebView, JSONArray array) {
		executeAction(new PreviewImageHandler(), pWebView, array);
	}

	/**
	 * 退出app
	 */
	public void ucs_quitApp(IWebview pWebView, JSONArray array) {
		// Even the action that quits the app takes the same path, so any reply to the JS callback
		// before quitting is the handler's job.
		executeAction(new QuitAppHandler(), pWebView, array);
	}
	/**
	 * 选择本地文件
	 */
	public void ucs_selectFiles(IWebview pWebView, JSONArray array) {
		executeAction(new SelectFilesHandler(), pWebView, array);
	}

	/**
	 * 显示地址
	 */
	public void ucs_showLocation(IWebview pWebView, JSONArray array) {
		executeAction(new ShowLocationHandler(), pWebView, array);
	}

	/**
	 * 显示我的文件界面
	 */
	public void ucs_showMyFiles(IWebview pWebView, JSONArray array) {
		// The handler receives the webview, so it can reach the activity and context it needs from
		// there.
		executeAction(new ShowMyFilesHandler(), pWebView, array);
	}

	/**
	 * 打开电话会议记录页面
	 */
	public void ucs_showTeleconferenceRecord(IWebview pWebView, JSONArray array) {
		executeAction(new ShowTeleconferenceRecordHandler(), pWebView, array);
	}

	/**
	 * 电话
	 */
	public void ucs_showTelePhone(IWebview pWebView, JSONArray array) {
		// ucs_callNumber and this method are separate entry points with separate handlers.
		executeAction(new ShowTelePhoneHandler(), pWebView, array);
	}

	/**
	 * 查看用户信息
	 */
	public void ucs_showUserInfo(IWebview pWebView, JSONArray array) {
		executeAction(new ShowUserInfoHandler(), pWebView, array);
	}

	/**
	 * 拍照
	 */
	public void ucs_takePhoto(IWebview pWebView, JSONArray array) {
		executeAction(new TakePhotoHandler(), pWebView, array);
	}

	/**
	 * 打开scheme链接
	 */
	public void ucs_startSchemeUrl(IWebview pWebView, JSONArray array) {
		// Whatever URL the page passes reaches the handler without being read or filtered by this
		// class.
		executeAction(new StartSchemeUrlHandler(), pWebView, array);
	}

	/**
	 * 打开我的二维码
	 */
	public void ucs_openMyQRCode(IWebview pWebView, JSONArray array) {
		// The order of methods has no effect; each one is found by its name.
		executeAction(new OpenMyQRCodeHandler(), pWebView, array);
	}
}
