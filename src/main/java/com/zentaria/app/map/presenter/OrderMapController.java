/*
 * Drives the order map screen on an AMap: it tracks the user's position, reverse-geocodes the map
 * target, checks for an active order, loads service areas and nearby drivers, and follows an order
 * through its server states. Location fixes enter onLocationChanged; reverse-geocode results enter
 * requestOrderStatus, which chains getUserStatus, queryServiceArea and queryDrivers into
 * onDriversLoaded. Each server state is stored in orderStatus and routed by dispatchOrderStatus to
 * a handler that redraws markers, frames the camera, starts or stops driver tracking and usually
 * polls again. These chains share canRequest, orderId, orderStatus, parkingDone and
 * drawnServiceAreaIds, and attachFragment must run first because it creates orderApi and sets up
 * the map.
 */
package com.zentaria.app.map.presenter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.FragmentLifecycleProvider;
import com.zentaria.app.R;
import com.zentaria.app.constants.ErrorCode;
import com.zentaria.app.api.OrderApi;
import com.zentaria.app.api.impl.OrderApiImpl;
import com.zentaria.app.data.EmptyResult;
import com.zentaria.app.data.LatLng2;
import com.zentaria.app.data.ReasonResponse;
import com.zentaria.app.data.StatusResponse;
import com.zentaria.app.net2.DataResponse;
import com.zentaria.app.model.DriverLocation;
import com.zentaria.app.model.NearbyDrivers;
import com.zentaria.app.model.OrderRef;
import com.zentaria.app.model.ServiceArea;
import com.zentaria.app.model.order.OrderDetail;
import com.zentaria.app.model.order.OrderResult;
import com.zentaria.app.map.view.MapContract;
import com.zentaria.app.f.b.callback.LocationListener;
import com.zentaria.app.f.b.callback.TripListener;
import com.zentaria.app.net.ResultTransformer;
import com.zentaria.app.ui.Navigator;
import com.zentaria.app.ui.fragment.home.HomeMapFragment;
import com.zentaria.app.ui.widgets.LoadingDialog;
import com.zentaria.app.util.AppPrefs;
import com.zentaria.app.util.LocationReporter;
import com.zentaria.app.util.NetworkUtils;
import com.zentaria.app.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The controller registers itself as the location client listener, the geocode search listener,
 * the map's location source and the compass sensor listener, so all of those callbacks arrive on
 * this one object.
 */
public class OrderMapController implements MapContract
{
    /**
     * Used for system services, resources, dialogs, toasts and starting activities.
     */
    Context      context;
    private AMap         aMap;
    /**
     * The custom user marker; set to null each time the map is cleared so updateLocationMarker
     * builds a new one instead of moving a removed marker.
     */
    private Marker myLocationMarker;
    /**
     * The tracked driver's marker; each state handler resets it to null, so the next LatLng2 event
     * creates it again with the current driverIconRes.
     */
    private Marker driverMarker;
    /**
     * Holds the latest order-creation chain; onCancelOrderResult unsubscribes it before
     * dispatching the cancel result.
     */
    private Subscription   subscription;
    /**
     * The map's own listener handed over in activate; each fix is forwarded to it before this
     * class handles the fix.
     */
    private LocationSource.OnLocationChangedListener locationListener;
    /**
     * Ids of service areas whose polygons are on the map; an empty set makes updateDriverMarkers
     * clear and rebuild the whole map.
     */
    private HashSet<String>       drawnServiceAreaIds  = new HashSet<String>();
    /**
     * Nearby driver markers in the order the last driver list was drawn; each marker's title holds
     * its driver id, which is the matching key.
     */
    private List<Marker>          driverMarkers        = new ArrayList<Marker>();
    private FragmentLifecycleProvider             lifecycleProvider;
    TripListener        orderView;
    /**
     * True while LocationReporter is running; it also decides whether LatLng2 events move the
     * driver marker.
     */
    private boolean               trackingDriver       = false;
    /**
     * Gate that lets only one status, area and driver query chain start at a time;
     * requestOrderStatus clears it and the completion and error handlers set it back.
     */
    private boolean               canRequest           = true;
    /**
     * Becomes true once getUserStatus has answered; while true, requestOrderStatus skips the
     * status check and goes straight to service areas.
     */
    private boolean               orderInProgress      = false;
    /**
     * Service areas loaded once per controller, either from the server or from the JSON cached in
     * AppPrefs.
     */
    private List<ServiceArea> serviceAreas;
    GeocodeSearch       geocodeSearch;
    /**
     * One query object reused for every reverse lookup; callers change its point before each
     * getFromLocationAsyn.
     */
    RegeocodeQuery      regeocodeQuery;
    /**
     * The last valid fix, seeded from AppPrefs; a zero value is read as no fix yet by
     * moveToMyLocation and the EmptyResult handler.
     */
    private double locationLat;
    private double locationLng;
    /**
     * Set on the first valid fix, but only when a map exists, so the first-fix camera move and
     * listener setup happen once.
     */
    private boolean     initialLocated;
    /**
     * At most one location client exists; locateOnce and startContinuousLocation do nothing while
     * this is set.
     */
    private AMapLocationClient locationClient;
    private Fragment fragment;
    /**
     * Point drawn by showMeetPointMarker: the meet point or the garage, depending on the order
     * state.
     */
    private LatLng meetPoint;
    /**
     * Icon resource for the meetPoint marker, chosen by each state handler before
     * showMeetPointMarker runs.
     */
    private int markerIconRes;
    /**
     * Icon resource used when the next LatLng2 event creates driverMarker.
     */
    private int driverIconRes;
    private LocationListener locationCallback;
    /**
     * The pickup point sent with new orders and used for the reverse lookup after a network
     * change; no method of this class assigns it.
     */
    double targetLat, targetLng;
    float mapZoom;
    /**
     * Time of the last applied compass rotation; onSensorChanged ignores events less than 50 ms
     * after it.
     */
    private long lastSensorTime;
    /**
     * Current heading in degrees, kept between -180 and 180; the location marker is rotated by its
     * negative.
     */
    private float bearing;
    private SensorManager sensorManager;
    private Sensor         compassSensor;
    /**
     * True once the car is parked; it changes what the view is told and makes a full map rebuild
     * redraw the garage marker.
     */
    private boolean parkingDone;
    /**
     * Last server order status; it selects the dispatchOrderStatus branch, and -10101 is the value
     * that branch treats as a reset to idle.
     */
    private int             orderStatus;
    /**
     * Empty when no order is active; queryServiceArea only runs then, and the polling and verify
     * calls send it to the server.
     */
    String orderId;
    private OrderApi orderApi;
    /**
     * POI title and formatted address from the latest reverse lookup, sent with each new order.
     */
    private String regeocodePoi;
    private String formatAddress;

    /**
     * Only stores the collaborators; no map, sensor or location work happens until attachFragment.
     */
    public OrderMapController(Context context, AMap aMap, LocationListener locationCallback,
                              TripListener orderView, FragmentLifecycleProvider lifecycleProvider) {
        this.context = context;
        this.aMap = aMap;
        this.locationCallback = locationCallback;
        this.orderView = orderView;
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * Leaves the map, trip view and lifecycle provider null, so such an instance can only locate:
     * updateLocationMarker returns early and onLocationChanged checks orderView before use.
     */
    public OrderMapController(Context context, LocationListener locationCallback) {
        this(context, null, locationCallback, null, null);
    }

    /**
     * Call order matters: orderApi must exist before any callback that queries the server, and
     * initMap needs a non-null aMap and orderView.
     */
    @Override
    public void attachFragment(Fragment fragment) {
        // 初始化OrderApi对象
        orderApi = new OrderApiImpl();
        // Kept for this controller's lifetime; only stored here.
        this.fragment = fragment;

        initMap();

        // greenrobot EventBus throws when an object registers twice, so a repeated attach checks
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Stops any reporting left from an earlier session; it does nothing when tracking is off.
        stopTrackingDriver();
        // Only the GPS provider is checked, so network-based location alone still brings up the
        // prompt.
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS是否正常启动
        if (!locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            // The dialog does not block: setup is already done, and the buttons either open
            // settings or just close it.
            new MaterialDialog.Builder(context)
                    .title("提示")
                    .content("请打开GPS，以便获得精准的服务定位")
                    .positiveColor(context.getResources().getColor(R.color.global))
                    .positiveText(R.string.sure)
                    .negativeColor(context.getResources().getColor(R.color.default_text_color))
                    .negativeText(R.string.cancel)
                    .onPositive(this::openLocationSettings)
                    .onNegative(OrderMapController::dismissGpsDialog).show();
        }
    }

    /**
     * 打开系统定位设置，找不到时打开系统设置
     */
    final void openLocationSettings(MaterialDialog dialog, DialogAction which) {
        // The dialog is closed before leaving the app; FLAG_ACTIVITY_NEW_TASK lets the intent
        // start from a context that need not be an Activity.
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Devices without a location settings screen get the general settings screen; if that
            // also fails, the error is only printed.
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                context.startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Static because it needs no controller state; the cancel button just closes the dialog.
     */
    static void dismissGpsDialog(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    /**
     * Returns the pickup point as last set; reads zero until something outside this class assigns
     * it.
     */
    @Override
    public double getTargetLat() {
        return targetLat;
    }

    @Override
    public double getTargetLng() {
        return targetLng;
    }

    /**
     * Teardown order: the location source and client stop first, then the map is cleared and
     * nulled so later marker updates return early, and EventBus is left so no more events reach
     * this object.
     */
    @Override
    public void onMapDestroy(MapView view) {
        //释放对象
        locationListener = null;
        // Destroys the location client and nulls it so a later start builds a fresh one.
        stopLocationClient();

        view.removeAllViews();
        view.removeAllViewsInLayout();
        aMap.clear();
        // Once aMap is null, updateLocationMarker returns early; the other map calls here assume a
        // map is still present.
        aMap = null;
        view.onDestroy();

        stopTrackingDriver();

        // 取消RXJAVA对象
        subscription =  null;

        // Only unregisters if attachFragment registered it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 这里刷新地图view
     * <p/>
     */
    @Override
    public void onMapResume(MapView view) {
        // orderApi.refresh runs before any new query so the polling chain started below uses fresh
        // API state.
        view.onResume();
        orderApi.refresh();

        //传感器
        registerSensor();
        // A static flag on LocationReporter, so it affects reporting for the whole app, not just
        // this controller.
        LocationReporter.paused = false;
        // Polling resumes only for a logged-in user with an order id whose status is not -10101, 5
        // or 11, the statuses routed to reset, onParkingDone and onOrderCompleted. Otherwise, if
        // an order check has run and the camera target differs from targetLat and targetLng by any
        // amount, the camera returns to the last fix.
        if (AppPrefs.getInstance().isLoggedIn() &&
                orderStatus != -10101 &&
                orderStatus != 5 &&
                orderStatus != 11 &&
                !TextUtils.isEmpty(orderId)) {
            // 轮询订单状态
            pollOrderStatus();

        } else if (aMap != null && orderInProgress && (aMap.getCameraPosition().target.latitude != targetLat || aMap.getCameraPosition().target.longitude != targetLng)) {
            // 地图移回当前位置
            moveToMyLocation();
        }

        //位置开始监听
        startContinuousLocation();
    }

    /**
     * 这里暂停地图view
     *
     * @param view
     */
    @Override
    public void onMapPause(MapView view) {
        // Pausing also destroys the location client, so onMapResume creates a new continuous
        // client each time.
        view.onPause();
        unregisterSensor();
        // The static flag lets LocationReporter pause while the screen is not shown.
        LocationReporter.paused = true;
        // Also ends a single fix still waiting from locateOnce.
        stopLocationClient();
    }

    /**
     * 初始化地图、传感器和逆地理编码查询
     */
    private void initMap() {
        // The built-in location dot uses a transparent icon with zero-alpha stroke and fill, so
        // only the custom marker from updateLocationMarker is seen, while setLocationSource(this)
        // makes the map call activate.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.trans));
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.strokeWidth(0);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationType(1);
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);

        // 控制缩放按钮的显示
        aMap.getUiSettings().setScaleControlsEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setLogoPosition(2);
        aMap.setMyLocationEnabled(true);
        // 获取传感器管理服务
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // The orientation sensor supplies a heading in values[0], which onSensorChanged turns into
        // the marker's rotation.
        compassSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

        // The camera starts at the last saved fix at zoom 16, before any new fix arrives.
        locationLat = AppPrefs.getInstance().getLocationLat();
        locationLng = AppPrefs.getInstance().getLocationLng();

        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locationLat, locationLng), 16));
        Log.v("now_location", "nowLatitude:" + locationLat + "  nowLongitude:" + locationLng);

        // The reverse lookup searches within 200 metres of its point and reports back to
        // onRegeocodeSearched on this object.
        geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // 查询，第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        regeocodeQuery = new RegeocodeQuery(new LatLonPoint(locationLat, locationLng), 200f, GeocodeSearch.AMAP);

        // Only warns the view; setup goes on without a network.
        if (NetworkUtils.getNetworkType(context) == NetworkUtils.NETWORK_TYPE_NONE) {
            orderView.onNoNetwork();
        }
    }

    /**
     * 更新位置
     *
     * @param latLng
     */
    private synchronized void updateLocationMarker(LatLng latLng) {
        if (aMap == null) return; // the login screen's controller has no map, only the one-shot fix
        // The marker is built once, rotated to the current bearing, anchored at its centre; later
        // calls only move it. Any code that clears the map must null myLocationMarker first so
        // this branch runs again.
        if (myLocationMarker == null) {
            MarkerOptions options = new MarkerOptions();
            options.position(latLng);
            options.icon(BitmapDescriptorFactory.fromBitmap(
                            BitmapFactory.decodeResource(context.getResources(), R.drawable.location_map_gps_locked))
            );
            options.anchor(0.5f, 0.5f);
            options.title("");
            options.snippet("");
            options.perspective(true);
            options.draggable(true);
            myLocationMarker = aMap.addMarker(options);
            // Rotation is the negative of the bearing, the same as in onSensorChanged, so a marker
            // made after a heading change still matches it.
            myLocationMarker.setRotateAngle(-bearing);
        } else {
            myLocationMarker.setPosition(latLng);
        }
    }

    /**
     * 开启单次定位
     */
    @Override
    public void locateOnce() {
        // Does nothing when a client exists. Because the field stays set after the single fix, a
        // later startContinuousLocation also does nothing until stopLocationClient clears it.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            locationClient.setLocationListener(this);
            AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
            locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClientOption.setNeedAddress(true);
            // Single fix; the result arrives in onLocationChanged like any continuous fix.
            locationClientOption.setOnceLocation(true);
            locationClientOption.setWifiActiveScan(true);
            locationClientOption.setMockEnable(false);
            locationClientOption.setInterval(5000);
            locationClient.setLocationOption(locationClientOption);
            locationClient.startLocation();
        }
    }

    /**
     * 有网络且已定位时，地图移回当前位置
     */
    @Override
    public void moveToMyLocation() {
        // Needs both a network and a fix with neither coordinate zero; a fix at latitude 0,
        // longitude 30 would not move the camera.
        if (NetworkUtils.getNetworkType(context) != NetworkUtils.NETWORK_TYPE_NONE) {
            if (locationLat != 0 && locationLng != 0) {
                LatLng nowLatLng = new LatLng(locationLat, locationLng);
                CameraUpdate updateCameraPosition = CameraUpdateFactory.newLatLngZoom(nowLatLng, 16f);
                aMap.animateCamera(updateCameraPosition, 600L, null);
            }
        }
    }

    @Override
    public void moveCamera(LatLng latLng) {
        // Unlike moveToMyLocation, there is no network or zero check: any point is animated to
        // over 600 ms at zoom 16.
        CameraUpdate updateCameraPosition = CameraUpdateFactory.newLatLngZoom(latLng, 16f);
        aMap.animateCamera(updateCameraPosition, 600L, null);
    }

    /**
     * 地图移动到当前位置
     *
     * @param amapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // The map's listener gets every non-null fix, even one that is then dropped for having no
        // network or zero coordinates.
        if (amapLocation != null) {
            if (locationListener != null) {
                locationListener.onLocationChanged(amapLocation);
            }

            // With no network the fix is not saved and the marker does not move.
            if (NetworkUtils.getNetworkType(context) == NetworkUtils.NETWORK_TYPE_NONE) {
                if (orderView != null) orderView.onNoNetwork();
            } else if (amapLocation.getLatitude() == 0 && amapLocation.getLongitude() == 0) {
                if (orderView != null) orderView.onAddressNotFound();
            } else {
                // Only a fix that is not exactly 0,0 is stored, saved to AppPrefs with its city
                // code, and drawn.
                locationLat = amapLocation.getLatitude();
                locationLng = amapLocation.getLongitude();
                AppPrefs.getInstance().saveLocation(locationLat, locationLng);
                AppPrefs.getInstance().setLocationCityCode(amapLocation.getCityCode());
                updateLocationMarker(new LatLng(locationLat, locationLng));

                // locationCallback gets the first valid fix only; on an instance without a map
                // initialLocated never becomes true, so it gets every valid fix.
                if (!initialLocated) {
                    if (locationCallback != null) {
                        locationCallback.onLocationChanged(amapLocation);
                    }

                    updateLocationMarker(new LatLng(locationLat, locationLng));
                }

                // The first fix jumps the camera without animation and installs the camera
                // listener once; later fixes only move the marker.
                if (!initialLocated && aMap != null) {
                    initialLocated = true;
                    //移动地图
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(locationLat, locationLng), 16f);
                    aMap.moveCamera(cameraUpdate);
                    // The camera listener is added only after the first fix, so moves before that
                    // do not reach it.
                    aMap.setOnCameraChangeListener(new CameraChangeListener(this));
                }
            }
        }
    }

    private void updateDriverMarkers(List<DriverLocation> drivers) {
        // An empty drawn-area set means the map has to be rebuilt from scratch. The aMap.clear()
        // also removes the location and driver markers, so their references are dropped before
        // updateLocationMarker and the driver loop below recreate them.
        if (drawnServiceAreaIds.size() <= 0) {
            aMap.clear();
            myLocationMarker = null;
            driverMarkers.clear();
            // After parking the garage marker is part of the map, so a full rebuild redraws it
            // through showMeetPointMarker.
            if (parkingDone) {
                showMeetPointMarker();
            }
        }

        // Recreates the location marker after a clear, otherwise just moves it.
        updateLocationMarker(new LatLng(locationLat, locationLng));

        // Each area is drawn once per rebuild; its id is recorded before drawing so the next
        // driver update skips it.
        if (serviceAreas != null && serviceAreas.size() > 0) {
            for (ServiceArea area : serviceAreas) {
                if (!drawnServiceAreaIds.contains(area.getService_area_id())) {
                    drawnServiceAreaIds.add(area.getService_area_id());

                    PolygonOptions options = new PolygonOptions();
                    // 覆盖范围格式为 "经度 纬度,经度 纬度,..."
                    String[] points = area.getCover_map().split(",");

                    for (int i = 0; i < points.length; i++) {
                        // Each point is "longitude latitude", so index 1 goes first: "116.3 39.9"
                        // becomes LatLng(39.9, 116.3).
                        options.add(new LatLng(Double.parseDouble(points[i].split(" ")[1]), Double.parseDouble(points[i].split(" ")[0])));
                    }

                    Polygon polygon = aMap.addPolygon(options);

                    // Areas with enable equal to 1 get the first fill and stroke colours, all
                    // others the second.
                    if (area.getEnable() == 1) {
                        polygon.setFillColor(Color.parseColor("#145AC3FF"));
                        polygon.setStrokeColor(Color.parseColor("#4CC42C"));
                    } else {
                        polygon.setFillColor(Color.parseColor("#14000000"));
                        polygon.setStrokeColor(Color.parseColor("#BCBCBC"));
                    }

                    polygon.setStrokeWidth(2.0f);
                    polygon.setVisible(true);
                }
            }
        }

        // Drivers are matched by position: old and new lists are walked in step, and a marker
        // survives only if its title equals the id at the same index.
        if (drivers != null) {
            if (aMap.getMapScreenMarkers() != null) {
                boolean markerFound = false;
                // Example: markers [A, B] and drivers [A, C]. A matches, is kept, and is removed
                // from drivers; B does not match C and is removed; C stays in drivers and gets a
                // new marker below. Removing from drivers changes the response's own list.
                Iterator<Marker> iterator = driverMarkers.iterator();
                Iterator<DriverLocation> driverIterator = drivers.iterator();

                while (iterator.hasNext()) {
                    Marker marker = iterator.next();

                    if (driverIterator.hasNext()) {
                        String oldDriverId = marker.getTitle();
                        String newDriverId = driverIterator.next().getDriver_id();

                        // The new id is read whether or not it matches, so a mismatch shifts
                        // nothing: later markers are compared with later drivers only.
                        if (oldDriverId.equals(newDriverId)) {
                            markerFound = true;
                            driverIterator.remove();
                        } else {
                            markerFound = false;
                        }
                    } else {
                        markerFound = false;
                    }

                    if (!markerFound) {
                        marker.remove();
                        iterator.remove();
                    }
                }
            }

            // Only drivers that had no matching marker remain here, so each gets exactly one new
            // marker.
            for(DriverLocation driver : drivers) {
                MarkerOptions options = new MarkerOptions();
                options.position(new LatLng(driver.getLat(), driver.getLng()));
                options.icon(
                        BitmapDescriptorFactory.fromBitmap(
                                BitmapFactory.decodeResource(context.getResources(), R.drawable.driver))
                );
                options.anchor(0.5f, 0.5f);
                // The title is the matching key for the next update; concatenating an empty string
                // gives "null" for a missing id.
                options.title(driver.getDriver_id() + "");
                options.snippet(driver.getDriver_id());
                options.perspective(true);
                options.draggable(true);
                driverMarkers.add(aMap.addMarker(options));
            }
        }
    }

    /**
     * Clears everything, including polygons and any driver marker; callers that track a driver
     * reset driverMarker to null first.
     */
    private void showMeetPointMarker() {
        aMap.clear();
        myLocationMarker = null;

        // Drawn before the meet-point marker, right after the clear.
        updateLocationMarker(new LatLng(locationLat, locationLng));

        // Nothing beyond the location marker is drawn until a state handler has set meetPoint.
        if (meetPoint != null) {
            MarkerOptions options = new MarkerOptions();
            options.position(meetPoint);
            options.icon(BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(context.getResources(), markerIconRes))
            );
            options.anchor(0.5f, 0.5f);
            options.title("");
            options.snippet("");
            options.perspective(true);
            options.draggable(true);
            aMap.addMarker(options);
        }
    }

    /**
     * Only reverse lookups are issued, so forward results are ignored.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    /**
     * Only a result code of 0 is handled; other codes end the chain with no view callback.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == 0) {
            // 解析result获取地址描述信息
            if (result == null || result.getRegeocodeAddress() == null) {
                if (orderView != null) {
                    orderView.onAddressNotFound();
                }
            } else {
                // The first POI's text is preferred; with no POIs, get(0) throws and regeocodePoi
                // is reset to empty before the fallback below.
                String poiTitle = null;
                try {
                    poiTitle = result.getRegeocodeAddress().getPois().get(0).toString();
                    formatAddress =  result.getRegeocodeAddress().getFormatAddress();
                    regeocodePoi = poiTitle;
                } catch (IndexOutOfBoundsException e) {
                    Log.w("poi", "not get opi info");
                    regeocodePoi = "";
                }

                // Falls back to the formatted address, which is then used as both the POI title
                // and the address sent with orders.
                if (TextUtils.isEmpty(poiTitle)) {
                    poiTitle = result.getRegeocodeAddress().getFormatAddress();
                    formatAddress =  result.getRegeocodeAddress().getFormatAddress();
                    regeocodePoi = poiTitle;
                }

                // With neither a POI nor an address, both stored values are cleared so a new order
                // cannot carry stale text.
                if (TextUtils.isEmpty(poiTitle)) {
                    regeocodePoi = "";
                    formatAddress = "";
                    if (orderView != null) {
                        orderView.onAddressNotFound();
                    }
                    return;
                }

                // The query point and the visible map bounds are passed on, so the driver search
                // covers what is on screen. This needs aMap to still be set.
                requestOrderStatus(
                        new LatLng(result.getRegeocodeQuery().getPoint().getLatitude(),
                                result.getRegeocodeQuery().getPoint().getLongitude()),
                        new LatLng(aMap.getProjection().getVisibleRegion().latLngBounds.northeast.latitude,
                                aMap.getProjection().getVisibleRegion().latLngBounds.northeast.longitude),
                        new LatLng(aMap.getProjection().getVisibleRegion().latLngBounds.southwest.latitude,
                                aMap.getProjection().getVisibleRegion().latLngBounds.southwest.longitude),
                        poiTitle.trim()
                );
            }
        }
    }

    /**
     * 激活定位
     *
     * @param listener {@link LocationSource.OnLocationChangedListener}
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // Kept until onMapDestroy nulls it; deactivate leaves it in place.
        this.locationListener = listener;
    }

    /**
     * 开启连续定位
     */
    private void startContinuousLocation() {
        // Same settings as locateOnce but continuous, one fix every 5000 ms with mock locations
        // turned off.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            locationClient.setLocationListener(this);
            AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
            locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClientOption.setNeedAddress(true);
            locationClientOption.setOnceLocation(false);
            locationClientOption.setWifiActiveScan(true);
            locationClientOption.setMockEnable(false);
            locationClientOption.setInterval(5000);
            locationClient.setLocationOption(locationClientOption);
            locationClient.startLocation();
        }
    }

    /**
     * 退出激活
     */
    @Override
    public void deactivate() {
    }

    /**
     * 传感器改变旋转图标
     *
     * @param event 传感器事件参数
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // The 50 ms throttle is measured from the last applied rotation, not the last event, so
        // small changes do not reset it.
        long now = System.currentTimeMillis();
        if (now - lastSensorTime >= 50L) {
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ORIENTATION:
                    // Display rotation is added and the sum is wrapped into -180 to 180: heading
                    // 300 with rotation 90 gives 390 % 360 = 30; heading 200 with rotation 0 gives
                    // 200, then -160.
                    float value = (event.values[0] + getDisplayRotation(context)) % 360;
                    if (value > 180) {
                        value -= 360;
                    } else if (value < -180) {
                        value += 360;
                    }

                    // 变化太小时不旋转图标
                    if (!(Math.abs(bearing - value) < 3.0f)) {
                        bearing = value;
                        if (myLocationMarker != null) {
                            myLocationMarker.setRotateAngle(-bearing);
                        }

                        // Updated only when the marker rotates, so the throttle starts again only
                        // after a real change.
                        lastSensorTime = System.currentTimeMillis();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 获取屏幕旋转角度
     *
     * @param context 上下文
     * @return 旋转角度
     */
    private int getDisplayRotation(Context context) {
        // Maps the display rotation to degrees: ROTATION_270 becomes -90, so the sum in
        // onSensorChanged stays near the wrap range.
        int rotation = 0;
        try {
            rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        } catch (Exception e) {
            // If the window service fails, the compass is unregistered and 0 is returned, so the
            // marker stops rotating.
            unregisterSensor();
        }

        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return -90;
            default:
                return 0;
        }
    }


    /**
     * 注册传感器
     */
    private void registerSensor() {
        // The same sensor object is used to unregister, so the pair must both run after initMap
        // has set it.
        sensorManager.registerListener(this, compassSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * 解注册传感器
     */
    private void unregisterSensor() {
        sensorManager.unregisterListener(this, compassSensor);
    }

    /**
     * @param paused 为true时解除注册传感器，否则注册传感器
     */
    @Override
    public void setCompassPaused(boolean paused) {
        if (paused) {
            // 解除注册传感器
            unregisterSensor();
        } else {
            // 注册传感器
            registerSensor();
        }
    }

    /**
     * 传感器精度改变
     *
     * @param sensor   传感器参数
     * @param accuracy 精度参数
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * 销毁位置监听器
     */
    private void stopLocationClient() {
        // Stop is called before onDestroy, and the field is nulled even when no client existed.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }

        locationClient = null;
    }

    /**
     * 开始跟踪司机位置
     */
    private void startTrackingDriver(String driverId) {
        // The trackingDriver flag guards reporting, so repeated status dispatches start
        // LocationReporter only once.
        if (!trackingDriver) {
            trackingDriver = true;
            LocationReporter.startReporting(3, driverId);
        }
    }

    /**
     * 停止跟踪司机位置
     */
    private void stopTrackingDriver() {
        // Calling it while tracking is off does nothing, so the many call sites need no check of
        // their own.
        if (trackingDriver) {
            trackingDriver = false;
            LocationReporter.stopReporting();
        }
    }

    /**
     * 网络状态变化事件
     *
     * @param status 网络状态
     */
    public void onEventMainThread(StatusResponse status) {
        // A network change event; no network only warns the view.
        if (orderView != null) {
            Log.i("net_status", status.getStatus() + "");
        }

        // Any other status resets to the idle order state and starts a fresh reverse lookup of the
        // target point, which restarts the status chain through onRegeocodeSearched.
        if (status.getStatus() == NetworkUtils.NETWORK_TYPE_NONE) {
            orderView.onNoNetwork();
        } else {
            // The API is refreshed and the gate reopened before the lookup, so requestOrderStatus
            // will not drop the coming result.
            orderApi.refresh();
            canRequest = true;
            orderInProgress = false;
            orderId = "";
            orderView.onMapMoving();
            orderView.onMapStopped();

            // Marks the order state as reset, so onMapResume will not start polling until a real
            // status arrives.
            orderStatus = -10101;

            regeocodeQuery.setPoint(new LatLonPoint(targetLat, targetLng));
            geocodeSearch.getFromLocationAsyn(regeocodeQuery);
        }
    }

    public void onEventMainThread(LatLng2 latLng) {
        // Positions are shown only while a driver is tracked; the first event after a state change
        // creates the marker with the current icon.
        if (trackingDriver) {
            if (driverMarker == null) {
                MarkerOptions options = new MarkerOptions();
                options.position(new LatLng(latLng.getLat(), latLng.getLng()));

                options.icon(
                        BitmapDescriptorFactory.fromBitmap(
                                BitmapFactory.decodeResource(context.getResources(), driverIconRes)));
                options.anchor(0.5f, 0.5f);
                options.title("");
                options.snippet("");
                options.perspective(true);
                options.draggable(true);
                driverMarker = aMap.addMarker(options);
            } else {
                driverMarker.setPosition(new LatLng(latLng.getLat(), latLng.getLng()));
            }
        }
    }

    /**
     * 事件注册
     * 进入登录页面登录
     * {@link Navigator#startLoginActivity(Context)}
     *
     * @param reasonCode
     */
    public void onEventMainThread(ReasonResponse reasonCode) {
        // Only the duplicate-login reason shows the dialog before going to login; any other reason
        // goes straight to login.
        if (reasonCode.getReason() == ErrorCode.SYSTEM_DUP_LOGIN.getStatus()) {
            new MaterialDialog.Builder(context)
                    .title("提示")
                    .content(ErrorCode.fromStatus(ErrorCode.SYSTEM_DUP_LOGIN.getStatus()).getMessage())
                    .positiveColor(context.getResources().getColor(R.color.global))
                    .positiveText(R.string.sure)
                    .onPositive(this::onDuplicateLoginConfirmed)
                    .show();
        } else {
            // No dialog here; the login screen opens at once.
            Navigator.startLoginActivity(context);
        }
    }

    /**
     * 重复登录对话框确认后进入登录页面
     * {@link Navigator#startLoginActivity(Context)}
     *
     * @param dialog 对话框
     * @param action 对话框action
     */
    void onDuplicateLoginConfirmed(MaterialDialog dialog, DialogAction action) {
        // Login opens only after the user confirms the dialog.
        dialog.dismiss();
        Navigator.startLoginActivity(context);
    }

    /**
     * 有网络时重置订单状态，未定位时先定位
     *
     * @param emptyResult
     */
    public void onEventMainThread(EmptyResult emptyResult) {
        // With no fix yet, a single location is requested instead of a reset.
        if (NetworkUtils.getNetworkType(context) == NetworkUtils.NETWORK_TYPE_NONE) {
            orderView.onNoNetwork();
        } else if (locationLat != 0 && locationLng != 0) {
            // -10101 routes dispatchOrderStatus to the full reset branch, which does not read the
            // null detail.
            orderStatus = -10101;
            dispatchOrderStatus(null);
        } else {
            locateOnce();
        }
    }

    @Override
    public void cancelOrder(int reason) {
        // The loading dialog shown here is dismissed by both result handlers.
        if (NetworkUtils.getNetworkType(context) == NetworkUtils.NETWORK_TYPE_NONE) {
            ToastUtils.showNetworkError(context);
        } else {
            LoadingDialog.getInstance(false).show(context, "取消中");
            // Bound to DESTROY_VIEW, so a reply that arrives after the view is destroyed is
            // dropped.
            orderApi.cancelOrder(reason)
                    .compose(new ResultTransformer<>())
                    .subscribeOn(Schedulers.io())
                    .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onCancelOrderResult, this::onCancelOrderFailed);
        }
    }

    @Override
    public void createPickOrder(int isBook, long bookTime) {
        // Two-step chain: the booking reply goes to onReserveResponse, which on success stores the
        // order id and returns the assignOrder call; that result reaches onStatusLoaded. It sends
        // the target point and the POI and address from the last reverse lookup.
        subscription = orderApi
                .createBookOrder(isBook, bookTime, targetLat, targetLng, regeocodePoi, formatAddress)
                .compose(new ResultTransformer<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .flatMap(this::onReserveResponse)
                .compose(new ResultTransformer<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(this::onStatusLoaded, this::onReserveFailed);

    }

    @Override
    public void createParkOrder(int isBook, long bookTime) {
        // Same as the booking chain, but the UI callbacks differ: onOrderSubmitted and
        // onRequestReset replace onPickUpSubmitted and onPickUpFailed.
        subscription =  orderApi.createOrder(isBook, bookTime, targetLat, targetLng, regeocodePoi, formatAddress)
                        .compose(new ResultTransformer<>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .flatMap(this::onOrderIdReceived)
                        .compose(new ResultTransformer<>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .subscribe(this::onStatusUpdate, this::onCreateOrderFailed);
    }

    @Override
    public void verifyOrder() {
        // Uses the current orderId; the reply goes through onStatusSync to the state handlers.
        orderApi.verifyOrder(orderId)
                .compose(new ResultTransformer<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(this::onStatusSync, this::onErrorLogged);
    }

    @Override
    public void submitTakePassword(String password) {
        // A non-success reply shows the message for the server's own code.
        orderApi.submitTakePassword(orderId, password)
                .compose(new ResultTransformer<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(this::onTakePasswordResult, this::onTakePasswordFailed);
    }

    /**
     * On success the pending creation chain is ended before dispatching, so its result no longer
     * reaches onStatusLoaded or onStatusUpdate.
     */
    void onCancelOrderResult(DataResponse<OrderResult> response) {
        if (response.getCode() == ErrorCode.SYSTEM_SUCCESS.getStatus()) {
            // Null when no order has been created in this controller.
            if (subscription != null) {
                subscription.unsubscribe();
            }

            orderStatus = response.getData().getStatus();
            dispatchOrderStatus(response.getData().getOrder());
        } else {
            ErrorCode.showMessage(context,ErrorCode.USER_CANCEL_ORDER_ERROR.getStatus());
        }

        LoadingDialog.getInstance(false).dismiss();
    }

    /**
     * Any error also closes the loading dialog.
     */
    void onCancelOrderFailed(Throwable throwable) {
        orderView.onRequestFailed();
        throwable.printStackTrace();
        LoadingDialog.getInstance(false).dismiss();
    }

    private void requestOrderStatus(LatLng latLng, LatLng northeast, LatLng southwest, String poi) {
        // Closing the gate first means any reverse lookup that arrives while this chain runs is
        // dropped.
        if (canRequest) {
            canRequest = false;

            // The server status is asked only once per session; afterwards, or for a guest, the
            // chain goes straight to service areas.
            if (AppPrefs.getInstance().isLoggedIn() && !orderInProgress) {
                // retry(2) allows up to three attempts before onRequestFailedAndReset reopens the
                // gate.
                orderApi.getUserStatus()
                        .compose(new ResultTransformer<OrderResult>())
                        .subscribeOn(Schedulers.io())
                        .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .observeOn(AndroidSchedulers.mainThread())
                        .retry(2L)
                        .subscribe(response -> onOrderCheckResult(latLng, northeast, southwest, poi, response),
                                this::onRequestFailedAndReset, this::enableRequestAfterAck);
            } else {
                queryServiceArea(latLng, northeast, southwest, poi);
            }
        }
    }

    final void onOrderCheckResult(LatLng latLng, LatLng northeast, LatLng southwest,
                                  String poi, DataResponse<OrderResult> response) {

        // Set on any reply, so later lookups skip the status check.
        orderInProgress = true;

        // That code means no order is active, so the flow continues to service areas and drivers.
        if (response.getCode() == ErrorCode.USER_ORDER_COMPLETED.getStatus()) {
            queryServiceArea(latLng, northeast, southwest, poi);
        } else {
            try {
                orderId = response.getData().getOrder().getOrder_id();
            } catch (NullPointerException e) {
                // A reply with no order stores the marker "error" and reopens the gate.
                orderId = "error";
                orderView.onRequestFailed();
                canRequest = true;
                e.printStackTrace();
            }

            // The server status selects the state handler for the active order.
            orderStatus = response.getData().getStatus();
            dispatchOrderStatus(response.getData().getOrder());
        }
    }

    /**
     * Reopens the gate so the next reverse lookup can start a new chain.
     */
    void onRequestFailedAndReset(Throwable throwable) {
        throwable.printStackTrace();
        orderView.onRequestFailed();
        canRequest = true;
    }

    /**
     * Runs after onNext, so the gate reopens as soon as the status call completes, even while a
     * query started from onOrderCheckResult is still running.
     */
    final void enableRequestAfterAck() {
        canRequest = true;
    }

    /**
     * This returns null on failure, which the following flatMap-style step in createParkOrder receives
     * as the next source.
     */
    Observable<DataResponse<OrderResult>> onOrderIdReceived(DataResponse<OrderRef> result) {
        Observable<DataResponse<OrderResult>> ret = null;
        // On success the order id is stored and the view told before assignOrder is returned as
        // the next source.
        if (result.getCode() == ErrorCode.SYSTEM_SUCCESS.getStatus()) {
            setOrderIdAndShow(result.getData().getOrder_id());

            ret = orderApi.assignOrder(orderId);
        } else {
            orderView.onRequestReset();

            // The take-password code sends the user to the after-login screen; other failures show
            // the server message.
            if (result.getCode() == ErrorCode.USER_TAKEPWD_UNDONE.getStatus()) {
                Navigator.startAfterLoginActivity(context);
            } else {
                ToastUtils.showToast(context, result.getMsg());
            }
        }

        return ret;
    }

    /**
     * A non-success reply is ignored; no view callback runs.
     */
    void onStatusUpdate(DataResponse<OrderResult> response) {
        if (response.getCode() == ErrorCode.SYSTEM_SUCCESS.getStatus()) {
            orderStatus = response.getData().getStatus();
            dispatchOrderStatus(response.getData().getOrder());
        }
    }

    /**
     * Clears the order id so the next lookup can query service areas again.
     */
    void onCreateOrderFailed(Throwable throwable) {
        orderView.onRequestFailed();

        orderId = "";
        orderView.onRequestReset();
    }

    /**
     * Non-success replies leave the current state as it is.
     */
    void onStatusSync(DataResponse<OrderResult> response) {
        if (response.getCode() == ErrorCode.SYSTEM_SUCCESS.getStatus()) {
            orderStatus = response.getData().getStatus();
            dispatchOrderStatus(response.getData().getOrder());
        }
    }

    void onErrorLogged(Throwable throwable) {
        orderView.onRequestFailed();
        throwable.printStackTrace();
    }

    /**
     * The current status is sent so the server can tell whether it changed. Bound to PAUSE, so
     * polling ends when the screen pauses and onMapResume starts it again.
     */
    private void pollOrderStatus() {
        // Retries with no limit while the network is connected; onErrorReset is reached only when
        // an error happens without a connection.
        orderApi.checkOrderStatus(orderId, orderStatus)
                .compose(new ResultTransformer<OrderResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.PAUSE))
                .retry(this::isNetworkConnected)
                .subscribe(this::onStatusCheck, this::onErrorReset);
    }

    /**
     * The retry count and error are ignored; only the current network type decides.
     */
    Boolean isNetworkConnected(Integer integer, Throwable throwable) {
        return NetworkUtils.NETWORK_TYPE_CONNECTED == NetworkUtils.getNetworkType(context);
    }

    void onStatusCheck(DataResponse<OrderResult> response) {
        if (response.getCode() == ErrorCode.SYSTEM_SUCCESS.getStatus()) {
            // Dispatches only when the server flags a change and the status really differs: with
            // orderStatus 3 and a reply of is_changed 1 and status 3, it polls again.
            if (response.getData().getIs_changed() == 1 && orderStatus != response.getData().getStatus()) {
                orderStatus = response.getData().getStatus();
                dispatchOrderStatus(response.getData().getOrder());
            } else {
                // Each unchanged reply starts the next poll at once, so polling runs until the
                // status changes, an error, or the pause binding.
                pollOrderStatus();
            }
        }
    }

    void onErrorReset(Throwable throwable) {
        orderView.onRequestFailed();
        throwable.printStackTrace();
    }

    private void queryServiceArea(LatLng latLng, LatLng northeast, LatLng southwest, String poi) {
        // Skipped while an order is active.
        if (TextUtils.isEmpty(orderId)) {
            // Areas loaded earlier are reused without another server call.
            if ((serviceAreas != null) && (serviceAreas.size() > 0)) {
                queryDrivers(latLng, northeast, southwest,  poi);
            } else {
                // The saved hash is sent with the request, and retry(2) allows three attempts.
                orderApi.getServiceArea(AppPrefs.getInstance().getServiceHash())
                        .compose(new ResultTransformer<>())
                        .subscribeOn(Schedulers.io())
                        .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .observeOn(AndroidSchedulers.mainThread())
                        .retry(2L)
                        .subscribe(response -> onServiceAreaLoaded(latLng, northeast, southwest, poi, response),
                                this::onErrorAllowRequest, this::enableRequestAfterQuery);
            }
        }
    }

    final void onServiceAreaLoaded(LatLng latLng, LatLng northeast, LatLng southwest,  String poi,
                                   DataResponse response) {
        // On success the list is cached as JSON and the reply's msg is saved as the new hash for
        // the next request.
        if (response.getCode() == ErrorCode.SYSTEM_SUCCESS.getStatus()) {
            serviceAreas = (List<ServiceArea>) response.getData();
            AppPrefs.getInstance().setServiceArea(JSON.toJSONString(serviceAreas));
            AppPrefs.getInstance().setServiceHash(response.getMsg());
        } else {
            // On any other code the cached JSON list is used instead.
            serviceAreas = JSON.parseArray(AppPrefs.getInstance().getServiceArea(), ServiceArea.class);
        }

        // Drivers are queried whichever source gave the areas.
        queryDrivers(latLng, northeast, southwest, poi);
    }

    /**
     * Reopens the gate after an area request error.
     */
    void onErrorAllowRequest(Throwable throwable) {
        throwable.printStackTrace();
        orderView.onRequestFailed();
        canRequest = true;
    }

    /**
     * Runs when the area stream completes, which is after onServiceAreaLoaded has already started
     * the driver query.
     */
    final void enableRequestAfterQuery() {
        canRequest = true;
    }

    /**
     * The query covers the target point and the visible map corners passed from
     * onRegeocodeSearched.
     */
    private void queryDrivers(LatLng latLng, LatLng northeast, LatLng southwest, String poi) {

        // Completion or error both reopen the gate, and the reply reaches onDriversLoaded on the
        // main thread.
        orderApi.getParkInfo(latLng, northeast, southwest)
                .compose(new ResultTransformer<>())
                .subscribeOn(Schedulers.io())
                .debounce(150, TimeUnit.MILLISECONDS)
                .compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onDriversLoaded(poi, response), this::onDriversError,
                        this::enableRequestAfterDrivers);
    }

    void onDriversLoaded(String poi, DataResponse<NearbyDrivers> response) {
        // Inside a service area the view gets the area, price rule and either the price or, when
        // service_status is -1, the closed tip; other service_status values only redraw drivers.
        if (response.getData().getIn_service_area() == 1) {
            if (response.getData().getService_status() == 1) {
                orderView.onMapStateChanged(true, parkingDone, true, poi,
                        response.getData().getService().getService_area(),
                        response.getData().getService().getPrice_rule_detail(),
                        response.getData().getService().getPrice(),
                        new com.amap.api.maps.model.LatLng(response.getData().getTake_to_lat(), response.getData().getTake_to_lng()));
            } else if (response.getData().getService_status() == -1) {
                // Same call as above, but with the closed tip in place of the price and the
                // service flag false.
                orderView.onMapStateChanged(true, parkingDone, false, poi,
                        response.getData().getService().getService_area(),
                        response.getData().getService().getPrice_rule_detail(),
                        response.getData().getService_closed_tip(),
                        new LatLng(response.getData().getTake_to_lat(), response.getData().getTake_to_lng()));
            }

            // Drivers and polygons are drawn only inside a service area.
            updateDriverMarkers(response.getData().getDrivers());
        } else {
            // Outside any area the message depends on whether the car is already parked.
            if (parkingDone) {
                orderView.onMapStateChanged(false, true, false, poi,
                        response.getData().getService().getService_area(),
                        response.getData().getService().getPrice_rule_detail(),
                        "不在服务区",
                        new LatLng(response.getData().getTake_to_lat(), response.getData().getTake_to_lng()));
            } else {
                orderView.onMapStateChanged(false, false, false,
                        poi,
                        response.getData().getService().getService_area(),
                        response.getData().getService().getPrice_rule_detail(),
                        "此地点暂无停车服务",
                        new LatLng(response.getData().getTake_to_lat(), response.getData().getTake_to_lng()));
            }
        }

        // Cleared after every driver reply, inside or outside an area.
        HomeMapFragment.useSearchAddress = false;
        // The server time is stored with the elapsedRealtime reading taken at receipt.
        AppPrefs.getInstance().saveServerTime(response.getData().getServer_time(), SystemClock.elapsedRealtime());
    }


    /**
     * Reopens the gate before telling the view.
     */
    void onDriversError(Throwable throwable) {
        canRequest = true;
        orderView.onRequestFailed();
        throwable.printStackTrace();
    }

    /**
     * Reopens the gate when the driver stream completes.
     */
    final void enableRequestAfterDrivers() {
        canRequest = true;
    }

    /**
     * Stores the id before the view is told, so the view's callback sees the new order.
     */
    private void setOrderIdAndShow(String orderId) {
        this.orderId = orderId;
        orderView.onOrderSubmitted();
    }

    /**
     * Driver tracking starts only when the order has a driver. The bounds are built from the meet
     * point, the driver and the user location.
     */
    private void onOrderAccepted(OrderDetail detail) {
        // Meet-point states share this setup: point, icons, a null driver marker so the next
        // position event recreates it, a view callback, and a redraw.
        meetPoint = new LatLng(detail.getMeet_point().getLat(), detail.getMeet_point().getLng());
        markerIconRes = R.mipmap.target_location;
        driverIconRes = R.drawable.driver;
        // showMeetPointMarker below clears the map, removing any old driver marker.
        driverMarker = null;
        orderView.onDriverHeadingToPickup(detail.getDriver(), detail.getStop_verify_code());

        showMeetPointMarker();
        LatLngBounds bounds;
        CameraUpdate cameraUpdate;

        // With a driver, the camera frames the meet point, the driver and the user together with
        // no padding; without one it zooms to 18 on the meet point alone.
        if (detail.getDriver() != null) {
            startTrackingDriver(detail.getDriver().getDriver_id());
            bounds = new LatLngBounds.Builder()
                    .include(meetPoint)
                    .include(new LatLng(detail.getDriver().getLat(), detail.getDriver().getLng()))
                    .include(new LatLng(locationLat, locationLng))
                    .build();

            cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 0);
        } else {
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(meetPoint, 18f);
        }

        aMap.animateCamera(cameraUpdate, 400l, null);
        // Polls for the next state after the camera move starts.
        pollOrderStatus();
    }

    /**
     * Same steps as onOrderAccepted, but the view is told the driver is on the way.
     */
    private void onDriverOnTheWay(OrderDetail detail) {
        meetPoint = new LatLng(detail.getMeet_point().getLat(), detail.getMeet_point().getLng());
        markerIconRes = R.mipmap.target_location;
        driverIconRes = R.drawable.driver;
        driverMarker = null;
        orderView.onDriverOnWay(detail.getDriver(), detail.getStop_verify_code());
        showMeetPointMarker();
        LatLngBounds bounds;
        CameraUpdate cameraUpdate;

        if (detail.getDriver() != null) {
            startTrackingDriver(detail.getDriver().getDriver_id());
            bounds = new LatLngBounds.Builder()
                    .include(meetPoint)
                    .include(new LatLng(detail.getDriver().getLat(), detail.getDriver().getLng()))
                    .include(new LatLng(locationLat, locationLng))
                    .build();

            cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 0);
        } else {
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(meetPoint, 18f);
        }

        aMap.animateCamera(cameraUpdate, 400l, null);
        pollOrderStatus();
    }

    /**
     * Unlike the other meet-point states, no tracking starts here.
     */
    private void onDriverArrived(OrderDetail detail) {
        meetPoint = new LatLng(detail.getMeet_point().getLat(), detail.getMeet_point().getLng());
        orderView.onDriverArrived(detail.getDriver(), detail.getStop_verify_code());
        markerIconRes = R.mipmap.target_location;
        driverIconRes = R.drawable.driver;
        driverMarker = null;
        showMeetPointMarker();
        LatLngBounds bounds;
        CameraUpdate cameraUpdate;

        if (detail.getDriver() != null) {
            bounds = new LatLngBounds.Builder()
                    .include(meetPoint)
                    .include(new LatLng(detail.getDriver().getLat(), detail.getDriver().getLng()))
                    .include(new LatLng(locationLat, locationLng)).build();

            cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 0);
        } else {
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(meetPoint, 18f);
        }

        aMap.animateCamera(cameraUpdate, 400l, null);
        // A driver location event is posted just beside the meet point. stopTrackingDriver then runs
        // after it, so the event loop does not move driverMarker, because trackingDriver is already
        // false at that point.
        EventBus.getDefault().post(new LatLng2(
                detail.getMeet_point().getLat() - 0.0001,
                detail.getMeet_point().getLng() - 0.0001));

        // Polling starts before tracking stops; the posted position is delivered first, as the
        // existing note explains.
        pollOrderStatus();
        stopTrackingDriver();
    }

    /**
     * Polls first, then shows the garage as the target point with the parking driver icon.
     */
    private void onParkingStarted(OrderDetail detail) {
        pollOrderStatus();
        meetPoint = new LatLng(
                detail.getGarage().getGarage_lat(),
                detail.getGarage().getGarage_lng());
        markerIconRes = R.mipmap.garage;
        // The parking icon is used for driver markers created from now on.
        driverIconRes = R.drawable.driver_parking;
        driverMarker = null;
        orderView.onDriverParking(detail.getDriver(), detail.getStop_verify_code());
        LatLngBounds bounds;
        CameraUpdate cameraUpdate;

        if (detail.getDriver() != null) {
            startTrackingDriver(detail.getDriver().getDriver_id());
            bounds = new LatLngBounds.Builder()
                    .include(meetPoint)
                    .include(new LatLng(detail.getDriver().getLat(), detail.getDriver().getLng()))
                    .include(new LatLng(locationLat, locationLng))
                    .build();

            cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 0);
        } else {
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(meetPoint, 18f);
        }

        aMap.animateCamera(cameraUpdate, 400l, null);
        // The garage marker is drawn after the camera animation starts; the clear also removes
        // polygons and driver markers.
        showMeetPointMarker();
    }

    /**
     * Moves the screen to the parked state: order cleared, gate open, tracking stopped, garage
     * kept as meetPoint with the park-done icon.
     */
    private void onParkingDone(OrderDetail detail) {

        // A null detail throws here on purpose; the status 101 branch catches it and falls through
        // to the full reset.
        if (detail == null) {
            throw new NullPointerException();
        }

        // With orderId empty and the gate open, the reverse lookup below can query areas and
        // drivers again.
        orderId = "";
        parkingDone = true;
        canRequest = true;
        orderView.onCarParked(detail.getStop_time(), detail.getCar());
        // Emptying the drawn-area set makes the next driver update clear the map and redraw the
        // garage marker, since parkingDone is now true.
        drawnServiceAreaIds.clear();
        driverMarkers.clear();
        stopTrackingDriver();

        markerIconRes = R.mipmap.target_park_done;
        meetPoint = new LatLng(
                detail.getGarage().getGarage_lat(),
                detail.getGarage().getGarage_lng());
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locationLat, locationLng), 16f));
        // The lookup runs at the current fix, not the target point.
        regeocodeQuery.setPoint(new LatLonPoint(locationLat, locationLng));
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    /**
     * 根据订单状态转发
     *
     * @param detail 订单详情
     */
    private void  dispatchOrderStatus(OrderDetail detail) {
        // Status to handler: -7, 7 and 4 use the garage; -1, 1, 2, 3 and 8 use the meet point; 5
        // is parked, 9 and 10 are the return trip, 11 is finished, 100 to 102 and -10101 end or
        // reset the order.
        switch (orderStatus) {
            case -7:
                onDriverWillPickCar(detail);
                break;
            case -1:
                onDriverOnTheWay(detail);
                break;
            // Statuses 1 and 2 are handled the same way.
            case 1:
                onOrderAccepted(detail);
                break;
            case 2:
                onOrderAccepted(detail);
                break;
            case 3:
                onDriverArrived(detail);
                break;
            case 4:
                onParkingStarted(detail);
                break;
            case 5:
                onParkingDone(detail);
                break;
            case 7:
                onDriverPickingCar(detail);
                break;
            case 8:
                onDriverComing(detail);
                break;
            case 9:
                onPickupReady(detail);
                break;
            case 10:
                onTripStarted(detail);
                break;
            case 11:
                onOrderCompleted(detail);
                break;
            // No free driver: the order is dropped and the view is told that pickup failed after
            // parking, or reset before parking.
            case 100:
                orderId = "";
                orderStatus = -10101;
                ToastUtils.showToast(context, "没有空闲司机");

                if (parkingDone) {
                    orderView.onPickUpFailed();
                } else {
                    orderView.onRequestReset();
                }
                break;
            // Driver cancelled: after parking, the parked state is restored; a null detail throws,
            // is caught, and falls through to the full reset below.
            case 101:
                ToastUtils.showLongToast(context, "司机已取消订单");
                if (parkingDone) {
                    // The break sits inside the try, so it leaves the switch only when
                    // onParkingDone succeeds.
                    try {
                        onParkingDone(detail);
                        break;
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                // 未能恢复到停车完成状态时，继续重置订单
            case -10101:
            // Full reset to idle: clears the order, the map, all drawn-area and driver-marker
            // state and the parked flag, then recentres and starts a new reverse lookup.
            case 102:
                orderId = "";
                canRequest = true;
                orderInProgress = false;
                orderApi.refresh();

                // Clearing the map drops every marker and polygon, so drawnServiceAreaIds,
                // driverMarkers and the location marker are cleared too. Otherwise the next driver
                // query would treat the areas as already drawn and skip them.
                aMap.clear();
                myLocationMarker = null;
                locationCallback.onLocationChanged(null);
                parkingDone = false;
                drawnServiceAreaIds.clear();
                driverMarkers.clear();
                orderView.onTripCompleted(null);
                locationCallback.onLocationChanged(null);
                stopTrackingDriver();

                LatLng latLng = new LatLng(locationLat, locationLng);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
                // The lookup at the current fix restarts the status, area and driver chain now
                // that the gate is open.
                regeocodeQuery.setPoint(new LatLonPoint(locationLat, locationLng));
                geocodeSearch.getFromLocationAsyn(regeocodeQuery);
                break;
            default:
                break;
        }

        // Runs after every branch, including unknown statuses, so a loading dialog from
        // cancelOrder always closes.
        LoadingDialog.getInstance(false).dismiss();
    }

    /**
     * Like onOrderIdReceived, but failure calls onPickUpFailed; on failure null is returned to the
     * flatMap.
     */
    Observable<DataResponse<OrderResult>> onReserveResponse(DataResponse<OrderRef> result) {
        Observable<DataResponse<OrderResult>> ret = null;
        if (result.getCode() == ErrorCode.SYSTEM_SUCCESS.getStatus()) {
            setOrderIdAndHide(result.getData().getOrder_id());
            ret = orderApi.assignOrder(orderId);
        } else {
            orderView.onPickUpFailed();
            if (result.getCode() == ErrorCode.USER_TAKEPWD_UNDONE.getStatus()) {
                Navigator.startAfterLoginActivity(context);
            } else {
                ToastUtils.showToast(context, result.getMsg());
            }
        }

        return ret;
    }

    /**
     * Non-success replies are ignored.
     */
    void onStatusLoaded(DataResponse<OrderResult> response) {
        if (response.getCode() == ErrorCode.SYSTEM_SUCCESS.getStatus()) {
            orderStatus = response.getData().getStatus();
            dispatchOrderStatus(response.getData().getOrder());
        }
    }

    /**
     * Clears the order id, then tells the view both that the request failed and that pickup
     * failed.
     */
    void onReserveFailed(Throwable throwable) {
        orderView.onRequestFailed();
        orderId = "";
        orderView.onPickUpFailed();
    }

    /**
     * A wrong or rejected password shows the message for the returned code.
     */
    void onTakePasswordResult(DataResponse<OrderResult> result) {
        if (result.getCode() == ErrorCode.SYSTEM_SUCCESS.getStatus()) {
            orderStatus = result.getData().getStatus();
            dispatchOrderStatus(result.getData().getOrder());
        } else {
            ErrorCode.showMessage(context, result.getCode());
        }
    }

    void onTakePasswordFailed(Throwable throwable) {
        orderView.onRequestFailed();
        throwable.printStackTrace();
    }

    /**
     * Stores the id before the view is told the pickup was submitted.
     */
    private void setOrderIdAndHide(String orderId) {
        this.orderId = orderId;
        orderView.onPickUpSubmitted();
    }

    /**
     * Status 7: the garage is the target point with the normal driver icon; tracking and camera
     * framing follow the meet-point pattern.
     */
    private void onDriverPickingCar(OrderDetail detail) {
        meetPoint = new LatLng(
                detail.getGarage().getGarage_lat(),
                detail.getGarage().getGarage_lng());
        markerIconRes = R.mipmap.garage;
        driverIconRes = R.drawable.driver;
        driverMarker = null;
        orderView.onDriverPickingCar(detail.getDriver(), detail.getStop_verify_code());

        showMeetPointMarker();
        LatLngBounds bounds;
        CameraUpdate cameraUpdate;

        if (detail.getDriver() != null) {
            startTrackingDriver(detail.getDriver().getDriver_id());
            bounds = new LatLngBounds.Builder()
                    .include(meetPoint)
                    .include(new LatLng(detail.getDriver().getLat(), detail.getDriver().getLng()))
                    .include(new LatLng(locationLat, locationLng))
                    .build();

            cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 0);
        } else {
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(meetPoint, 18f);
        }

        aMap.animateCamera(cameraUpdate, 400l, null);
        pollOrderStatus();
    }

    /**
     * Status -7: same map setup as status 7, with a different view callback.
     */
    private void onDriverWillPickCar(OrderDetail detail) {
        meetPoint = new LatLng(
                detail.getGarage().getGarage_lat(),
                detail.getGarage().getGarage_lng());
        markerIconRes = R.mipmap.garage;
        driverIconRes = R.drawable.driver;
        driverMarker = null;
        orderView.onDriverWillPickCar(detail.getDriver(), detail.getStop_verify_code());

        showMeetPointMarker();
        LatLngBounds bounds;
        CameraUpdate cameraUpdate;

        if (detail.getDriver() != null) {
            startTrackingDriver(detail.getDriver().getDriver_id());
            bounds = new LatLngBounds.Builder()
                    .include(meetPoint)
                    .include(new LatLng(detail.getDriver().getLat(), detail.getDriver().getLng()))
                    .include(new LatLng(locationLat, locationLng))
                    .build();

            cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 0);
        } else {
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(meetPoint, 18f);
        }

        aMap.animateCamera(cameraUpdate, 400l, null);
        pollOrderStatus();
    }

    /**
     * Status 8: the meet point is shown again with the normal driver icon.
     */
    private void onDriverComing(OrderDetail detail) {
        meetPoint = new LatLng(detail.getMeet_point().getLat(), detail.getMeet_point().getLng());
        markerIconRes = R.mipmap.target_location;
        driverIconRes = R.drawable.driver;
        driverMarker = null;
        orderView.onDriverComing(detail.getDriver(), detail.getStop_verify_code());

        showMeetPointMarker();
        LatLngBounds bounds;
        CameraUpdate cameraUpdate;

        if (detail.getDriver() != null) {
            startTrackingDriver(detail.getDriver().getDriver_id());
            bounds = new LatLngBounds.Builder()
                    .include(meetPoint)
                    .include(new LatLng(detail.getDriver().getLat(), detail.getDriver().getLng()))
                    .include(new LatLng(locationLat, locationLng))
                    .build();

            cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 0);
        } else {
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(meetPoint, 18f);
        }

        aMap.animateCamera(cameraUpdate, 400l, null);
        pollOrderStatus();
    }

    /**
     * Status 9: only the view changes; the take code is shown, polling goes on, and tracking
     * stops.
     */
    private void onPickupReady(OrderDetail detail) {
        orderView.onPickupArrived(detail.getDriver(), detail.getTake_verify_code());
        pollOrderStatus();
        stopTrackingDriver();
    }



    /**
     * Status 10: the map is not touched; polling continues for the final status.
     */
    private void onTripStarted(OrderDetail detail) {
        orderView.onOrderFinished(detail.getDriver(), detail.getTake_verify_code(), detail.getTake_verify_code());
        pollOrderStatus();
    }

    /**
     * Status 11: the map is cleared and recentred and the order state reset, but orderInProgress
     * stays set and no reverse lookup starts, so areas and drivers return only after the next
     * lookup result.
     */
    private void onOrderCompleted(OrderDetail detail) {
        orderId = "";
        parkingDone = false;
        canRequest = true;
        orderView.onTripCompleted(detail.getCheckout());
        drawnServiceAreaIds.clear();
        driverMarkers.clear();
        aMap.clear();
        myLocationMarker = null;
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locationLat, locationLng), 16f));
        stopTrackingDriver();
    }
}
