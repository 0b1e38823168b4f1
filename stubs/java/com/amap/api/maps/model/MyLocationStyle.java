// Stand-in for the AMap 3D map SDK (com.amap.api.maps, not served; a map renderer): how the device's own position is drawn; the stand-in draws nothing.
package com.amap.api.maps.model;

public class MyLocationStyle {
}
