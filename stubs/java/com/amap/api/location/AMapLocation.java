// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocation (not served): a device
// fix, with the city and city code of the nearest place of the places file. A failed location lies
// at 0/0, as the SDK reports it.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

public class AMapLocation extends Location {
    private String city = "";
    private String cityCode = "";

    AMapLocation(Location fix) {
        super(fix);
        // The city comes from the nearest local place, not AMap's address lookup.
        PoiItem nearest = Places.nearest(new LatLonPoint(fix.getLatitude(), fix.getLongitude()));
        if (nearest != null) {
            city = nearest.getCityName();
            cityCode = nearest.getCityCode();
        }
    }

    AMapLocation(String provider) {
        super(provider);
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
