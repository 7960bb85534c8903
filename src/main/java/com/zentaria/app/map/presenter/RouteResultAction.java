/*
 * Success callback that carries four values captured when the request was built: start, end and
 * center LatLngs and a fence string. It hands them, with each DataResponse, to
 * onServiceAreaLoaded, so the presenter gets the points this request was made for.
 */
package com.zentaria.app.map.presenter;

import com.amap.api.maps.model.LatLng;
import com.zentaria.app.net2.DataResponse;

import rx.functions.Action1;

final class RouteResultAction implements Action1 {

    private final OrderMapController presenter;
    private final LatLng start;
    private final LatLng end;
    private final LatLng center;
    private final String fence;

    private RouteResultAction(OrderMapController presenter, LatLng start, LatLng end,
        LatLng center, String fence) {
        this.presenter = presenter;
        this.start = start;
        this.end = end;
        this.center = center;
        this.fence = fence;
    }

    /**
     * The fields are final and set once, so a late response still reports the start, end, center
     * and fence of its own request.
     */
    @Override public void call(Object response) {
        presenter.onServiceAreaLoaded(this.start, this.end, this.center, this.fence,
            (DataResponse) response);
    }

    public static Action1 of(OrderMapController presenter, LatLng start, LatLng end,
        LatLng center, String fence) {
        return new RouteResultAction(presenter, start, end, center, fence);
    }

    private static Action1 create(OrderMapController presenter, LatLng start, LatLng end,
        LatLng center, String fence) {
        return new RouteResultAction(presenter, start, end, center, fence);
    }
}
