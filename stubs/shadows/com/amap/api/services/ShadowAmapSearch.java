package com.amap.api.services;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the map provider's search servers behind the served search library (com.amap.api:search), which
 * can't be had here: runs and tests reach no address but this machine's. The searches the code starts are answered
 * on the main thread with the success code, from the places the servers hold: input tips and POI searches list the
 * places whose name, district or address holds the keyword (or whose name the keyword holds), within the search
 * bound (nearest first when asked), a page at a time; a reverse geocode gives the address of the nearest place within
 * the query's radius and the places there, or an empty address. The places are read from the file that the system
 * property amap.places names (a place a line: name|district|address|latitude|longitude), and a run adds more with
 * hold(). Listed in robolectric.properties, with com.amap.api.services among the instrumented packages.
 */
public class ShadowAmapSearch {

    private static final class Place {
        final String id;
        final String name;
        final String district;
        final String address;
        final LatLonPoint point;

        Place(String id, String name, String district, String address, double latitude, double longitude) {
            this.id = id;
            this.name = name;
            this.district = district;
            this.address = address;
            this.point = new LatLonPoint(latitude, longitude);
        }

        boolean matches(String keyword) {
            return keyword == null || (name + district + address).contains(keyword) || keyword.contains(name);
        }

        PoiItem poi(LatLonPoint from) {
            PoiItem poi = new PoiItem(id, point, name, address);
            poi.setAdName(district);
            if (from != null) {
                poi.setDistance(distance(from, point));
            }
            return poi;
        }
    }

    private static List<Place> places;

    /** A place the servers hold from now on. */
    public static synchronized void hold(String name, String district, String address, double latitude, double longitude) {
        places().add(new Place(String.valueOf(places().size() + 1), name, district, address, latitude, longitude));
    }

    private static synchronized List<Place> places() {
        if (places == null) {
            places = new ArrayList<>();
            String file = System.getProperty("amap.places");
            if (file != null) {
                try {
                    for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
                        String[] f = line.split("\\|");
                        if (f.length == 5) {
                            hold(f[0], f[1], f[2], Double.parseDouble(f[3]), Double.parseDouble(f[4]));
                        }
                    }
                } catch (IOException e) {
                    throw new IllegalStateException("amap.places: " + file, e);
                }
            }
        }
        return places;
    }

    /** The places within range metres of center (all with no center) that match keyword, nearest first if sorted. */
    private static synchronized ArrayList<PoiItem> find(String keyword, LatLonPoint center, double range, boolean sorted) {
        ArrayList<PoiItem> found = new ArrayList<>();
        for (Place place : places()) {
            if (place.matches(keyword) && (center == null || distance(center, place.point) <= range)) {
                found.add(place.poi(center));
            }
        }
        if (sorted) {
            found.sort(Comparator.comparingInt(PoiItem::getDistance));
        }
        return found;
    }

    private static int distance(LatLonPoint a, LatLonPoint b) {
        float[] metres = new float[1];
        Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), metres);
        return Math.round(metres[0]);
    }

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
            RegeocodeAddress address = new RegeocodeAddress();
            List<PoiItem> near = find(null, query.getPoint(), query.getRadius(), true);
            address.setFormatAddress(near.isEmpty() ? "" : near.get(0).getAdName() + near.get(0).getSnippet());
            address.setDistrict(near.isEmpty() ? "" : near.get(0).getAdName());
            address.setPois(near);
            if (listener != null) {
                answer(() -> listener.onRegeocodeSearched(new RegeocodeResult(query, address), AMapException.CODE_AMAP_SUCCESS));
            }
        }
    }

    @Implements(PoiSearch.class)
    public static class ShadowPoiSearch {
        private PoiSearch.Query query;
        private PoiSearch.SearchBound bound;
        private PoiSearch.OnPoiSearchListener listener;

        @Implementation
        protected void __constructor__(Context context, PoiSearch.Query query) {
            this.query = query;
        }

        @Implementation
        protected void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void setBound(PoiSearch.SearchBound bound) {
            this.bound = bound;
        }

        /** Pages count from 1; page 0 is the first page too. */
        @Implementation
        protected void searchPOIAsyn() {
            ArrayList<PoiItem> found = bound == null ? find(query.getQueryString(), null, 0, false)
                    : find(query.getQueryString(), bound.getCenter(), bound.getRange(), bound.isDistanceSort());
            int size = query.getPageSize();
            int from = Math.min(Math.max(query.getPageNum() - 1, 0) * size, found.size());
            ArrayList<PoiItem> page = new ArrayList<>(found.subList(from, Math.min(from + size, found.size())));
            PoiResult result = PoiResult.createPagedResult(query, bound, new ArrayList<>(), new ArrayList<>(), size,
                    (found.size() + size - 1) / size, page);
            if (listener != null) {
                answer(() -> listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS));
            }
        }
    }

    @Implements(Inputtips.class)
    public static class ShadowInputtips {
        private InputtipsQuery query;
        private Inputtips.InputtipsListener listener;

        @Implementation
        protected void __constructor__(Context context, InputtipsQuery query) {
            this.query = query;
        }

        @Implementation
        protected void setInputtipsListener(Inputtips.InputtipsListener listener) {
            this.listener = listener;
        }

        @Implementation
        protected void requestInputtipsAsyn() {
            List<Tip> tips = new ArrayList<>();
            for (PoiItem poi : find(query.getKeyword(), null, 0, false)) {
                Tip tip = new Tip();
                tip.setID(poi.getPoiId());
                tip.setName(poi.getTitle());
                tip.setDistrict(poi.getAdName());
                tip.setAddress(poi.getSnippet());
                tip.setPostion(poi.getLatLonPoint());
                tips.add(tip);
            }
            if (listener != null) {
                answer(() -> listener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS));
            }
        }
    }
}
