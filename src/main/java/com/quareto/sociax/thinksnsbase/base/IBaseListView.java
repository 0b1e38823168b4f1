package com.quareto.sociax.thinksnsbase.base;

import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

/**
 * 列表页面中对列表的进度条有显示和隐藏的控制的方法，子Fragment需要重写这些方法，
 * 且最好是在Activity通过Fragment的引用使用
 */
public interface IBaseListView<T extends SociaxItem> {

	/**
	 * 当请求网络数据成功，但Fragment还未添加时执行，Fragment未添加不能使用getResoure
	 */
	void onRequestNetworkSuccess();

	/**
	 * Adapter在需要读取到下一页数据时调用
	 */
	void setRefreshLoadingState();

	/**
	 * 当LoadData成功时(未处理ListFooterView的显示状态)
	 */
	void onLoadDataSuccess(ListData<T> data);

	/**
	 * 当LoadData出错时(已经处理好ListFooterView的显示状态)
	 */
	void onLoadDataError(String data);

	/**
	 * 当LoadData完成时，Adapter会在最后调用此方法，通常是隐藏刷新的Header
	 */
	void onLoadComplete();

	/**
	 * 由于Activity切换Fragment显示时会存在延时，在Fragment不显示时，调用Fragment的Adapter来控制下拉刷新的正在刷新状态
	 */
	void setRefreshing(boolean isRefreshing);

	/**
	 * 设置当前Fragment已加载数据完成的状态(未处理ListHeader的状态)
	 */
	void setRefreshLoadedState();

	/**
	 * 是否已经添加Fragment
	 */
	boolean isFragmentAdded();
}
