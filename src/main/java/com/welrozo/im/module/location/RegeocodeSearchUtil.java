/*
 * Each construction starts one asynchronous AMap reverse-geocode for a coordinate pair. The result
 * goes only to the supplied listener; the object keeps no state afterwards.
 */
package com.welrozo.im.module.location;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.welrozo.im.UCSChatApplication;

public class RegeocodeSearchUtil {
    public RegeocodeSearchUtil(double latitude, double longitude, GeocodeSearch.OnGeocodeSearchListener searchListener){
        GeocodeSearch mGeocodeSearch = new GeocodeSearch(UCSChatApplication.getContext());
        mGeocodeSearch.setOnGeocodeSearchListener(searchListener);
        LatLonPoint point = new LatLonPoint(latitude, longitude);
        // Searches within 200 metres of the point and takes the coordinates as the AMap "autonavi"
        // type.
        RegeocodeQuery query = new RegeocodeQuery(point, 200.0F,"autonavi");
        mGeocodeSearch.getFromLocationAsyn(query);
    }
}
