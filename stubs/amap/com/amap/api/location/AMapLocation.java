/* Stand-in for AMap's location SDK: a device fix (error code 0) with the address found for it. */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private String address = "";

    public AMapLocation(Location location) {
        super(location);
    }

    /** 0: a good fix; the client reports no other. */
    public int getErrorCode() {
        return 0;
    }

    /** The device geocoder's first address line; empty when it knows none. */
    public String getAddress() {
        return address;
    }

    void setAddress(String address) {
        this.address = address;
    }
}
