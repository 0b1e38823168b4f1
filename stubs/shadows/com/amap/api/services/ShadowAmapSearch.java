package com.amap.api.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.poisearch.PoiSearch;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the map provider's search servers behind the served search library (com.amap.api:search), which
 * can't be had here: runs and tests reach no address but this machine's. The searches the code starts answer
 * their listener on the main thread as the library does without a network (CODE_AMAP_CLIENT_NETWORK_EXCEPTION).
 * Listed in robolectric.properties, with com.amap.api.services among the instrumented packages.
 */
public class ShadowAmapSearch {

    private static void answer(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @Implements(GeocodeSearch.class)
    public static class ShadowGeocodeSearch {
        private GeocodeSearch.OnGeocodeSearchListener listener;

        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected void setOnGeocodeSearchListener(GeocodeSearch.OnGeocodeSearchListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void getFromLocationAsyn(RegeocodeQuery query) {
            if (listener != null) {
                answer(() -> listener.onRegeocodeSearched(null, AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION));
            }
        }
    }

    @Implements(PoiSearch.class)
    public static class ShadowPoiSearch {
        private PoiSearch.OnPoiSearchListener listener;

        @Implementation
        protected void __constructor__(Context context, PoiSearch.Query query) {
        }

        @Implementation
        protected void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void setBound(PoiSearch.SearchBound bound) {
        }

        @Implementation
        protected void searchPOIAsyn() {
            if (listener != null) {
                answer(() -> listener.onPoiSearched(null, AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION));
            }
        }
    }

    @Implements(Inputtips.class)
    public static class ShadowInputtips {
        private Inputtips.InputtipsListener listener;

        @Implementation
        protected void __constructor__(Context context, InputtipsQuery query) {
        }

        @Implementation
        protected void setInputtipsListener(Inputtips.InputtipsListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void requestInputtipsAsyn() {
            if (listener != null) {
                answer(() -> listener.onGetInputtips(null, AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION));
            }
        }
    }
}
