/*
 * Describes a picked location as coordinates, a title and an address. It can be built from an AMap
 * PoiItem and is passed between components as a Parcelable.
 */
package com.welrozo.im.module.chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.PoiItem;
import com.welrozo.im.utils.TextUtil;

public class LocationMsgBodyBean implements Parcelable {
    public String id;
    public double lat;
    public double lng;
    public String title;
    public String address;
    public PoiItem item;

    public LocationMsgBodyBean() {
    }

    /**
     * With a null PoiItem, every field except item stays at its default: null strings and 0.0
     * coordinates. Otherwise, the address joins the province, city, direction and snippet, each
     * passed through TextUtil.getFliteStr, with no separator between them.
     */
    public LocationMsgBodyBean(PoiItem poiItem) {
        item = poiItem;
        if (poiItem != null) {
            title = poiItem.getTitle();
            address = TextUtil.getFliteStr(poiItem.getProvinceName())
                    + TextUtil.getFliteStr(poiItem.getCityName())
                    + TextUtil.getFliteStr(poiItem.getDirection())
                    + TextUtil.getFliteStr(poiItem.getSnippet());
            // Assumes the PoiItem has a LatLonPoint; a null point throws NullPointerException
            // here.
            lat = poiItem.getLatLonPoint().getLatitude();
            lng = poiItem.getLatLonPoint().getLongitude();
        }
    }

    /**
     * The PoiItem is not written, so an instance rebuilt from a Parcel has item null. The read
     * order in the Parcel constructor must match this write order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeString(this.title);
        dest.writeString(this.address);
    }

    protected LocationMsgBodyBean(Parcel in) {
        this.id = in.readString();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.title = in.readString();
        this.address = in.readString();
    }

    public static final Parcelable.Creator<LocationMsgBodyBean> CREATOR = new Parcelable.Creator<LocationMsgBodyBean>() {
        @Override
        public LocationMsgBodyBean createFromParcel(Parcel source) {
            return new LocationMsgBodyBean(source);
        }

        @Override
        public LocationMsgBodyBean[] newArray(int size) {
            return new LocationMsgBodyBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
