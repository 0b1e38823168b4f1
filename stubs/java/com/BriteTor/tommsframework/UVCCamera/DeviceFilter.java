// Stand-in for the UVC (USB video class) camera library the meeting client bundles under this package (not
// available): USB cameras are devices. USBMonitor watches the phone's real USB devices through UsbManager; a
// UVCCamera opened on one delivers blank frames (a grey NV21 picture) at its preview size.
package com.BriteTor.tommsframework.UVCCamera;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.hardware.usb.UsbDevice;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class DeviceFilter {
    private final int vendorId;
    private final int productId;
    private final int deviceClass;

    DeviceFilter(int vendorId, int productId, int deviceClass) {
        this.vendorId = vendorId;
        this.productId = productId;
        this.deviceClass = deviceClass;
    }

    /**
     * The <usb-device vendor-id product-id class> entries of an XML resource; -1 matches any.
     */
    public static List<DeviceFilter> getDeviceFilters(Context context, int xmlRes) {
        List<DeviceFilter> filters = new ArrayList<>();
        try (XmlResourceParser parser = context.getResources().getXml(xmlRes)) {
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "usb-device".equals(parser.getName())) {
                    filters.add(new DeviceFilter(parser.getAttributeIntValue(null, "vendor-id", -1),
                            parser.getAttributeIntValue(null, "product-id", -1),
                            parser.getAttributeIntValue(null, "class", -1)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filters;
    }

    boolean matches(UsbDevice device) {
        return (vendorId < 0 || vendorId == device.getVendorId())
                && (productId < 0 || productId == device.getProductId())
                && (deviceClass < 0 || deviceClass == device.getDeviceClass());
    }
}
