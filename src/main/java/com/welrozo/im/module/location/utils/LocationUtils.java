/*
 * Gets one device location and searches points of interest near a coordinate through the AMap SDK,
 * reporting each result to a listener as a JSON string. Construction starts a high-accuracy
 * location request at once, and the first location callback releases the client through Destroy.
 * POI searches share static query state across all instances. Only results that answer the latest
 * query are delivered, converted to a JSON array of POIBean.
 */
package com.welrozo.im.module.location.utils;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.location.bean.AddressBean;
import com.welrozo.im.module.location.bean.POIBean;
import com.welrozo.im.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：地理位置获取工具</p>
 */
public class LocationUtils implements AMapLocationListener {

    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * Must be set before a successful fix arrives, because onLocationChanged calls it directly
     * with the AddressBean JSON.
     */
    OnLocationGot listener;

    public void setGetListener(OnLocationGot lister){
        listener = lister;
    }

    /**
     * Must be set before a search returns a non-empty page, because the result callback calls it
     * directly.
     */
    OnPOIResultLisenter poiResultLisenter;

    public void setPOIListener(OnPOIResultLisenter lisenter){
        poiResultLisenter = lisenter;
    }

    /**
     * 构造函数，初始化定位工具，默认至自动开启定位
     * @param context
     */
    public LocationUtils(Context context) {
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(context);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 开始定位，获取到结果后在onLocationChanged中调用Destroy()释放
            mlocationClient.startLocation();
        }
    }
    /**
     * 销毁定位工具，获取到定位信息后必须调用此方法销毁本工具
     */
    public void Destroy(){
        // Stops and releases the client and then nulls it, so a second call does nothing.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    //查询附近POI的相关参数
    static int currentPage = 0;
    /**
     * These are static, so all instances share them. The query is rebuilt whenever the keyword or
     * number differs from the previous call, and reused otherwise.
     */
    static PoiSearch.Query query;
    static PoiSearch poiSearch;
    static PoiResult poiResult;
    static List<PoiItem> poiItems;

    public void searchPOI(String latitude, String longitude, int type, String filter){
        // Both strings must parse as doubles, latitude first, or Double.parseDouble throws before
        // any search starts. The type argument is passed on as poiSearch's number.
        LatLonPoint center = new LatLonPoint(Double.parseDouble(latitude),Double.parseDouble(longitude));
        poiSearch(center,type,filter);
    }

    /**
     * 开始进行poi搜索
     */
    public void poiSearch(LatLonPoint center,int radiu,String keyWord) {
        // A new query is built only when the keyword, or the number stored as the query's city
        // string, differs from the cached query. For example, keyword "cafe" with 5 after "cafe"
        // with 5 reuses the query, while "cafe" with 6 builds a new one.
        if(query == null || !TextUtils.equals(query.getQueryString(), keyWord)
                || !TextUtils.equals(query.getCity(), "" + radiu)){
            query = new PoiSearch.Query(keyWord, "", "" + radiu);
            query.setPageSize(20);// 设置每页最多返回多少条poiitem
            query.setPageNum(currentPage);// 设置查第一页
        }

        // With a null center nothing is searched and no callback fires, although the cached query
        // may already have been replaced above.
        if (center != null) {
            poiSearch = new PoiSearch(UCSChatApplication.mContext, query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {

                @Override
                public void onPoiSearched(PoiResult result, int rCode) {
                    if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                        if (result != null && result.getQuery() != null) {// 搜索poi的结果
                            // Comparing against the static query drops responses to an older
                            // search that finish after a newer query was built.
                            if (result.getQuery().equals(query)) {// 是否是同一条
                                poiResult = result;
                                poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                                List<SuggestionCity> suggestionCities = poiResult
                                        .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有一些搜索建议，
                                if (poiItems != null && poiItems.size() > 0) {
                                    // Each item becomes a POIBean with its coordinates as decimal
                                    // strings, its title, and a description joining province,
                                    // city, direction and snippet, each passed through
                                    // TextUtil.getFliteStr. The listener is called only when the
                                    // page holds at least one item.
                                    List<POIBean> poiBeen = new ArrayList<>();
                                    for(PoiItem item:poiItems){
                                        POIBean bean = new POIBean();
                                        bean.setLatitude(item.getLatLonPoint().getLatitude()+"");
                                        bean.setLongitude(item.getLatLonPoint().getLongitude()+"");
                                        bean.setTitle(item.getTitle());
                                        bean.setDescription(
                                                TextUtil.getFliteStr(item.getProvinceName())
                                                +TextUtil.getFliteStr(item.getCityName())
                                                +TextUtil.getFliteStr(item.getDirection())
                                                +TextUtil.getFliteStr(item.getSnippet()));
                                        poiBeen.add(bean);
                                    }
                                    Gson gson = new Gson();
                                    poiResultLisenter.callBackReturnPOI(gson.toJson(poiBeen));
                                }else if (suggestionCities != null
                                        && suggestionCities.size() > 0) {
                                }
                            }
                        }
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {
                }
            });
            // 设置搜索区域为以center点为圆心，其周围3000米范围
            poiSearch.setBound(new PoiSearch.SearchBound(center, 3000, true));
            poiSearch.searchPOIAsyn();// 异步poi查询
        }
    }

    /**
     * 获取到定位结果回调
     * @param amapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 is the SDK's success value; a null fix or any other code is not reported to
        // the listener.
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
            AddressBean address = new AddressBean();
            // A space is appended to the address, and latitude and longitude are sent as decimal
            // strings inside the AddressBean JSON.
            address.setAddress(amapLocation.getAddress()+" ");
            address.setLatitude(amapLocation.getLatitude() + "");
            address.setLongitude(amapLocation.getLongitude() + "");

            Gson gson = new Gson();

            listener.callBackReturnLocation(gson.toJson(address));
        }
        // Runs after every callback, success or failure, so each instance reports at most one fix.
        Destroy();
    }

    /**
     * 地址定位结果回调监听器
     */
    public static interface OnLocationGot {
        /**
         * 获取到地址定位信息返回的json接口回调
         * @param locationJson
         */
        void callBackReturnLocation(String locationJson);
    }

    public static interface OnPOIResultLisenter{
        void callBackReturnPOI(String POIJson);
    }

}
