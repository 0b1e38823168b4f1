// Stand-in for the AMap 3D map SDK (com.amap.api.maps, not served; a map renderer): turns the camera and the view's size into the visible region, with the Web Mercator projection of
// 256-pixel tiles (the world is 256 * 2^zoom pixels wide at a zoom level).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public final class Projection {

    private static final double TILE = 256;

    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public VisibleRegion getVisibleRegion() {
        double world = TILE * Math.pow(2, camera.zoom);
        double cx = (camera.target.longitude + 180) / 360 * world;
        double sin = Math.sin(Math.toRadians(camera.target.latitude));
        double cy = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
        LatLng farLeft = toLatLng(cx - width / 2.0, cy - height / 2.0, world);
        LatLng farRight = toLatLng(cx + width / 2.0, cy - height / 2.0, world);
        LatLng nearLeft = toLatLng(cx - width / 2.0, cy + height / 2.0, world);
        LatLng nearRight = toLatLng(cx + width / 2.0, cy + height / 2.0, world);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }

    private static LatLng toLatLng(double x, double y, double world) {
        double lng = x / world * 360 - 180;
        double n = Math.PI - 2 * Math.PI * y / world;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }
}
