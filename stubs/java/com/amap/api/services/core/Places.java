// Part of the AMap search and location stand-ins (not an SDK class): the places they answer from,
// read once from the classpath resource places.csv (name,address,city,city code,lat,lng).
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Places {
    private static List<PoiItem> all;

    private Places() {
    }

    public static synchronized List<PoiItem> all() {
        if (all == null) {
            List<PoiItem> places = new ArrayList<PoiItem>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    Places.class.getResourceAsStream("/places.csv"), StandardCharsets.UTF_8))) {
                in.readLine();
                for (String line; (line = in.readLine()) != null; ) {
                    String[] f = line.split(",");
                    if (f.length == 6) {
                        places.add(new PoiItem(f[0], f[1], f[2], f[3],
                                new LatLonPoint(Double.parseDouble(f[4]), Double.parseDouble(f[5]))));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("places.csv", e);
            }
            all = Collections.unmodifiableList(places);
        }
        return all;
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** The given places sorted by distance from the centre, nearest first. */
    private static List<PoiItem> byDistance(List<PoiItem> places, final LatLonPoint centre) {
        List<PoiItem> sorted = new ArrayList<PoiItem>(places);
        Collections.sort(sorted, new Comparator<PoiItem>() {
            @Override
            public int compare(PoiItem a, PoiItem b) {
                return Double.compare(distance(centre, a.getLatLonPoint()), distance(centre, b.getLatLonPoint()));
            }
        });
        return sorted;
    }

    /** The places within the radius (metres) of the centre, nearest first. */
    public static List<PoiItem> within(LatLonPoint centre, double radius) {
        List<PoiItem> near = new ArrayList<PoiItem>();
        for (PoiItem place : byDistance(all(), centre)) {
            if (distance(centre, place.getLatLonPoint()) <= radius) {
                near.add(place);
            }
        }
        return near;
    }

    /** The nearest place of all, or null when the file is empty. */
    public static PoiItem nearest(LatLonPoint centre) {
        List<PoiItem> sorted = byDistance(all(), centre);
        return sorted.isEmpty() ? null : sorted.get(0);
    }
}
