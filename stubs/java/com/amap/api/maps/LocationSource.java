// Stand-in for the AMap 3D map SDK (com.amap.api.maps, not served; a map renderer): what gives the map the device's position while "my location" is on.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
