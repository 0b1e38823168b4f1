/*
 * Keeps an in-memory list of AppInfo entries that callers add to, remove from and read back
 * through the returned list itself.
 */
package com.quareto.sociax.app;

import java.util.ArrayList;
import java.util.List;

public class AppManager {
	private List<AppInfo> appList;
	public AppManager() {
		appList = new ArrayList<AppInfo>();
	}
	public void addApp(AppInfo appInfo)
	{
		appList.add(appInfo);
	}
	public void removeApp(AppInfo appInfo)
	{
		appList.remove(appInfo);
	}
	public List<AppInfo> getAppList()
	{
		
		return appList;
	}
	
}
