// Stand-in for the AMap 3D map SDK (com.amap.api.maps, not served; a map renderer): which of the map's own buttons show; the stand-in draws none and only keeps the choice.
package com.amap.api.maps;

public final class UiSettings {
    private boolean myLocationButtonEnabled;
    private boolean zoomControlsEnabled = true;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
