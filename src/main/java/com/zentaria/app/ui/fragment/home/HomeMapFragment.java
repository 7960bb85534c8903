/*
 * Runs the home map screen. It builds an OrderMapController over the MapView, passing itself in,
 * and then reacts to the presenter's trip and location callbacks by switching the bottom view, the
 * target pin view, the search bar and a small status strip made of the center icon, status text,
 * cancel label and details label. Private helpers give the strip its looks (idle, pick/park
 * toggle, cancel order, driver status, driver parking, car parked), and each rebinds the cancel or
 * details label to a different listener. Map lifecycle calls are forwarded to the presenter, so
 * onActivityCreated must run before any of them. Search results come back through onActivityResult
 * and the static useSearchAddress flag.
 */
package com.zentaria.app.ui.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.zentaria.app.R;
import com.zentaria.app.constants.ErrorCode;
import com.zentaria.app.model.order.BillingInfo;
import com.zentaria.app.model.order.CarInfo;
import com.zentaria.app.model.order.DriverInfo;
import com.zentaria.app.entity.Address;
import com.zentaria.app.f.b.callback.LocationListener;
import com.zentaria.app.f.b.callback.TripListener;
import com.zentaria.app.map.view.MapContract;
import com.zentaria.app.map.presenter.OrderMapController;
import com.zentaria.app.ui.Navigator;
import com.zentaria.app.ui.activity.account.NearbySearchActivity;
import com.zentaria.app.ui.fragment.BaseFragment;
import com.zentaria.app.ui.view.HomeMapBottomView;
import com.zentaria.app.ui.view.HomeMapTargetView;
import com.zentaria.app.ui.widgets.TextViewStyles;

/**
 * 主界面地图
 */
public class HomeMapFragment extends BaseFragment implements TripListener, LocationListener, HomeMapBottomView.RequestCancelListener {

    @Bind(R.id.map_view)
    MapView mapView;

    @Bind(R.id.rl_contain)
    HomeMapBottomView homeMapBottomView;

    @Bind(R.id.ll_target_view)
    HomeMapTargetView targetView;

    @Bind(R.id.txt_location_info)
    TextView txtLocationInfo;

    @Bind(R.id.rl)
    RelativeLayout sheetContainer;

    @Bind(R.id.rl_search)
    RelativeLayout rlSearch;

    @Bind(R.id.iv_main_centericon)
    ImageView iv_main_centericon;

    @Bind(R.id.tv_main_centerstatus)
    TextView tv_main_centerstatus;

    @Bind(R.id.tv_main_cancel_order)
    TextView tv_main_cancel_order;

    @Bind(R.id.tv_main_detalis)
    TextView tv_main_detalis;

    /**
     * Set in onAttach only when the host context implements Refreshable; clickMenu calls update on
     * it, so the left-menu tap needs such a host.
     */
    com.zentaria.app.f.b.view.Refreshable drawerCallback;

    /**
     * Created in onActivityCreated; the lifecycle, search, back-location and reset methods all
     * dereference it, so none of them may run before that.
     */
    private MapContract presenter;

    @Override
    public void onAttach( Context context ) {
        super.onAttach( context );
        // Any other host leaves drawerCallback null.
        if ( context instanceof com.zentaria.app.f.b.view.Refreshable ) {
            this.drawerCallback = ( com.zentaria.app.f.b.view.Refreshable ) context;
        }
    }

    @Override
    protected View onCreateContentView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        return inflater.inflate( R.layout.home_homemap, container, false );
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );
        // MapView needs its own onCreate with the saved state before getMap is called on the next
        // statement; onSaveInstanceState passes the state back to it.
        mapView.onCreate( savedInstanceState );
        // The fragment itself fills three constructor parameters, and attachFragment then hands
        // the presenter the fragment reference as well.
        this.presenter = new OrderMapController( getActivity(), mapView.getMap(), this, this, this );
        this.presenter.attachFragment( this );
        // The bottom view gets the presenter and the sheet container, so its buttons can drive the
        // map state.
        homeMapBottomView.initServicerSheet( sheetContainer, presenter );
        homeMapBottomView.setRequestCancelListener( this );
        // Start state: the bottom view asks for a location, and the target pin stays hidden until
        // the first onLocationChanged shows it.
        homeMapBottomView.showRequestLocation();
        targetView.setVisibility( View.GONE );
        TextViewStyles.apply( tv_main_detalis );
        TextViewStyles.apply( tv_main_cancel_order );
    }

    /**
     * Address text of the last chosen search result; onMapStateChanged shows it only while
     * useSearchAddress is true.
     */
    private String searchAddress;
    // 选中搜索结果后，显示其地址而不是地图中心点的地址
    public static boolean useSearchAddress = false;

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        // Cancelled searches and results for other request codes are ignored before data is
        // touched.
        if ( resultCode != Activity.RESULT_OK || requestCode != NearbySearchActivity.REQUEST_CODE ) return;
        // The extra must hold a serialized Address; when it is missing the result is null and
        // nothing changes.
        Address result = ( Address ) data.getSerializableExtra( NearbySearchActivity.RESULT_DATA_KEY );
        if ( result == null ) return;
        searchAddress = result.getAddress();
        // The camera moves to the chosen point and the flag is then raised, so the next
        // onMapStateChanged shows searchAddress instead of the geocoded address; this class never
        // sets the flag back to false.
        presenter.moveCamera( new LatLng( result.getLat(), result.getLng() ) );
        useSearchAddress = true;
    }

    /**
     * @param pickMode 是否为取车模式
     */
    @Override
    public void onPickModeChanged( boolean pickMode ) {
        // The cancel label becomes a toggle that carries pickMode to onPickParkClicked.
        setCancelButtonState( pickMode );
    }

    @Override
    public void onNoNetwork() {
        homeMapBottomView.showNoNetwork();
        targetView.scheduleHide();
    }

    @Override
    public void onLocationChanged( AMapLocation location ) {
        // The first location fix reveals the pin that onActivityCreated hid; later fixes leave its
        // visibility alone.
        if ( targetView.getVisibility() == View.GONE ) {
            targetView.setVisibility( View.VISIBLE );
        }
        homeMapBottomView.showRequestData();
        targetView.hideInfo();
    }

    @Override
    public void onAddressNotFound() {
        homeMapBottomView.showLocationFailed();
        targetView.scheduleHideLater();
    }

    @Override
    public void onMapMoving() {
        targetView.hideInfo();
        // While the map pans, the address text is cleared and park/pick is disabled until
        // onMapStateChanged sets it again for the new position.
        txtLocationInfo.setText( "" );
        homeMapBottomView.setParkPickEnable( false );
    }

    @Override
    public void onMapStopped() {
        // The pin shows loading after a pan ends; onMapStateChanged or onRequestFailed then
        // replace it through showInfo.
        targetView.showLoading();
    }

    @Override
    public void onRequestFailed() {
        homeMapBottomView.showOtherError( ErrorCode.SYSTEM_GET_DATA_ERROR.getMessage() );
        // The info bar gets the internal-error message with all three flags false and an empty
        // area and rule, and is then dismissed; the strip goes back to idle.
        targetView.showInfo( false, false, false, ErrorCode.SYSTEM_INTERNAL_ERROR.getMessage(), "", "" );
        targetView.dismissInfo();
        showIdleState();
    }

    /**
     * @param inCoverage 是否在服务区内
     * @param pickMode   是否为取车模式
     */
    @Override
    public void onMapStateChanged( boolean inCoverage, boolean pickMode, boolean serviceOpen,
                                   String address, String areaName, String priceRule,
                                   String priceText, LatLng pos ) {
        // Three cases. Outside coverage, the go-to-service-area view is shown at pos. Inside
        // coverage and not parking, pickMode chooses the pick or the park layout. Inside coverage
        // while isParking is set, the bottom view is left as it is. Example: inCoverage=true,
        // pickMode=false, isParking=false gives showStopCar, the idle strip and the park hint.
        if ( inCoverage ) {
            if ( !homeMapBottomView.isParking ) {
                if ( pickMode ) {
                    // -1L is passed when no value is known yet. onCarParked passes its own value
                    // here.
                    homeMapBottomView.showPickView( -1L );
                    showCarParked();
                    txtLocationInfo.setHint( R.string.home_search_pick_default );
                } else {
                    homeMapBottomView.showStopCar( getActivity() );
                    showIdleState();
                    txtLocationInfo.setHint( R.string.home_search_park_default );
                }
            }
        } else {
            homeMapBottomView.showGoServerArea( pos );
        }
        // The address from a search result wins over the geocoded address for as long as the
        // static flag stays true.
        if ( useSearchAddress ) {
            txtLocationInfo.setText( searchAddress );
        } else {
            txtLocationInfo.setText( address );
        }
        // Example: inCoverage=true with serviceOpen=false ends disabled; inCoverage=false with
        // serviceOpen=false ends enabled.
        homeMapBottomView.setParkPickEnable( serviceOpen );
        // Outside coverage this overrides the serviceOpen value set on the line above.
        if ( !inCoverage ) homeMapBottomView.setParkPickEnable( true );
        //发出显示顶部信息栏的请求
        targetView.showInfo( inCoverage, !pickMode, serviceOpen, priceText, areaName, priceRule );
    }

    @OnClick( R.id.rl_search )
    void search() {
        // Searches around the presenter's target point; results are handled in onActivityResult
        // only when they carry NearbySearchActivity.REQUEST_CODE.
        Navigator.startNearbySearch( this, new LatLonPoint( presenter.getTargetLat(), presenter.getTargetLng() ) );
    }

    @OnClick( R.id.iv_main_leftmenu )
    void clickMenu() {
        // Depends on onAttach having found a Refreshable host.
        drawerCallback.update();
    }

    @OnClick( R.id.img_back_location )
    void backLocation() {
        // The presenter decides how the camera returns to the user's position.
        presenter.moveToMyLocation();
    }

    /**
     * The presenter's compass pauses while hidden. The search bar is hidden on both show and hide,
     * so only onRequestReset, onCarParked, onPickUpFailed and onTripCompleted bring it back.
     */
    @Override
    public void onHiddenChanged( boolean hidden ) {
        super.onHiddenChanged( hidden );
        presenter.setCompassPaused( hidden );
        rlSearch.setVisibility( View.GONE );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Map resume is delegated to the presenter together with the MapView; the targetView reset
        // here pairs with restoreState in onPause.
        this.presenter.onMapResume( mapView );
        targetView.resetState();
    }

    @Override
    public void onSaveInstanceState( Bundle outState ) {
        super.onSaveInstanceState( outState );
        mapView.onSaveInstanceState( outState );
    }

    @Override
    public void onPause() {
        super.onPause();
        this.presenter.onMapPause( mapView );
        targetView.restoreState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter.onMapDestroy( mapView );
        // Besides the map teardown, the bottom view's pick timer is stopped.
        homeMapBottomView.stopPickTimer();
    }

    @Override
    public void onRequestReset() {
        homeMapBottomView.resetConfirmPark();
        targetView.setVisibility( View.VISIBLE );
        rlSearch.setVisibility( View.VISIBLE );
        setCancelButtonState( false );
        homeMapBottomView.setParkPickEnable( true );
    }

    @Override
    public void onOrderSubmitted() {
        // The strip switches to showCancelOrderButton, so the label now cancels the submitted
        // order instead of toggling pick/park.
        rlSearch.setVisibility( View.GONE );
        targetView.setVisibility( View.GONE );
        showCancelOrderButton();
    }

    /**
     * This stage and the next two pass true to showServicerSmall; every later driver stage passes
     * false.
     */
    @Override
    public void onDriverHeadingToPickup( DriverInfo info, String code ) {
        //司机信息
        homeMapBottomView.showServicerSmall( true );
        homeMapBottomView.fillServicerSmallView( info, code );
        // showDriverStatus hides the center icon and rebinds the cancel label to
        // CancelClickListener.
        showDriverStatus( getResources().getString( R.string.main_driverIsGoto ) );
        rlSearch.setVisibility( View.GONE );
        targetView.setVisibility( View.GONE );
    }

    @Override
    public void onDriverOnWay( DriverInfo info, String code ) {
        //司机信息
        homeMapBottomView.showServicerSmall( true );
        homeMapBottomView.fillServicerSmallView( info, code );
        showDriverStatus( getResources().getString( R.string.main_driverWillGoto ) );
        rlSearch.setVisibility( View.GONE );
        targetView.setVisibility( View.GONE );
    }

    /**
     * Only this stage enables the take-car button. onDriverParking, onCarParked and
     * onTripCompleted disable it again.
     */
    @Override
    public void onDriverArrived( DriverInfo info, String code ) {
        //司机信息
        homeMapBottomView.showServicerSmall( true );
        homeMapBottomView.fillServicerSmallView( info, code );
        showDriverStatus( getResources().getString( R.string.main_driverArrive ) );
        //取车按钮
        homeMapBottomView.enableTakeCar();
        rlSearch.setVisibility( View.GONE );
        targetView.setVisibility( View.GONE );
    }

    @Override
    public void onDriverParking( DriverInfo info, String code ) {
        //司机信息
        homeMapBottomView.showServicerSmall( false );
        homeMapBottomView.fillServicerSmallView( info, code );
        // Unlike the other driver stages, this one hides the cancel label, so the strip offers no
        // cancel while the driver parks.
        showDriverParking();
        homeMapBottomView.disableTakeCar();
        rlSearch.setVisibility( View.GONE );
        targetView.setVisibility( View.GONE );
    }

    /**
     * Stores car so the details button set up in showCarParked has data to open. The order
     * matters: showCarParked only attaches the click listener when carInfo is non-null.
     */
    @Override
    public void onCarParked( long stopTime, CarInfo car ) {
        this.carInfo = car;
        showCarParked();
        // Taking the car stays off until a later onDriverArrived enables it again.
        homeMapBottomView.disableTakeCar();
        homeMapBottomView.dismissFinish();
        homeMapBottomView.dismissVerity();
        targetView.setVisibility( View.VISIBLE );
        // This is the only call that passes a real stop time to showPickView; onMapStateChanged
        // and onPickParkClicked pass -1L.
        homeMapBottomView.showPickView( stopTime );
        rlSearch.setVisibility( View.VISIBLE );
        //文本提示
        txtLocationInfo.setHint( R.string.home_search_pick_default );
    }

    @Override
    public void onPickUpFailed() {
        // Like onRequestReset, except that the toggle carries true so a tap returns to the pick
        // layout, and the info bar is also dismissed.
        homeMapBottomView.resetConfirmPark();
        targetView.setVisibility( View.VISIBLE );
        rlSearch.setVisibility( View.VISIBLE );
        setCancelButtonState( true );
        homeMapBottomView.setParkPickEnable( true );
        targetView.dismissInfo();
    }

    @Override
    public void onPickUpSubmitted() {
        rlSearch.setVisibility( View.GONE );
        targetView.setVisibility( View.GONE );
        // The same cancel-order look is used after a pick-up request as after a park order.
        showCancelOrderButton();
    }


    @Override
    public void onDriverPickingCar( DriverInfo info, String code ) {
        homeMapBottomView.showServicerSmall( false );
        //司机信息
        homeMapBottomView.fillServicerSmallView( info, code );
        showDriverStatus( getResources().getString( R.string.main_driver_pick_car ) );
        rlSearch.setVisibility( View.GONE );
        targetView.setVisibility( View.GONE );
    }

    @Override
    public void onDriverWillPickCar( DriverInfo info, String code ) {
        homeMapBottomView.showServicerSmall( false );
        //司机信息
        homeMapBottomView.fillServicerSmallView( info, code );
        showDriverStatus( getResources().getString( R.string.main_driver_will_pick_car ) );
        rlSearch.setVisibility( View.GONE );
        targetView.setVisibility( View.GONE );
    }

    @Override
    public void onDriverComing( DriverInfo info, String code ) {
        homeMapBottomView.showServicerSmall( false );
        //司机信息
        homeMapBottomView.fillServicerSmallView( info, code );
        showDriverStatus( getResources().getString( R.string.main_driver_is_comming ) );
        rlSearch.setVisibility( View.GONE );
        targetView.setVisibility( View.GONE );
    }

    @Override
    public void onPickupArrived( DriverInfo info, String code ) {
        homeMapBottomView.showServicerSmall( false );
        //司机信息
        homeMapBottomView.fillServicerSmallView( info, code );
        showDriverStatus( getResources().getString( R.string.main_driverArrive ) );
        // showDriverStatus has just made the cancel label visible; it is hidden again because
        // cancel is no longer offered once the driver is at pick-up.
        tv_main_cancel_order.setVisibility( View.GONE );
        // The verification dialog opened here is closed by onOrderFinished, onCarParked or
        // onTripCompleted.
        homeMapBottomView.showVerityDialog( getActivity() );
        rlSearch.setVisibility( View.GONE );
        targetView.setVisibility( View.GONE );
    }

    @Override
    public void onOrderFinished( DriverInfo info, String code, String takeCode ) {
        homeMapBottomView.showServicerSmall( false );
        //司机信息
        homeMapBottomView.fillServicerSmallView( info, code );
        showDriverStatus( getResources().getString( R.string.main_driverArrive ) );
        tv_main_cancel_order.setVisibility( View.GONE );
        homeMapBottomView.dismissVerity();
        rlSearch.setVisibility( View.GONE );
        targetView.setVisibility( View.GONE );
        // The take code received with this callback is handed to the bottom view for display.
        homeMapBottomView.showFinishCode( takeCode );
    }

    @Override
    public void onTripCompleted( BillingInfo info ) {
        // The verification and finish dialogs from the pick-up stages are closed first.
        homeMapBottomView.dismissVerity();
        homeMapBottomView.dismissFinish();
        rlSearch.setVisibility( View.VISIBLE );
        targetView.setVisibility( View.VISIBLE );
        homeMapBottomView.disableTakeCar();
        //显示账单页面
        if ( info != null ) {
            // The bill page opens only for a non-null info; the idle strip and park layout are
            // restored either way.
            Navigator.startPaymentOrder( getActivity(), info );
        }
        showIdleState();
        homeMapBottomView.showStopCar( getActivity() );
    }

    private void showDriverStatus( String text ) {
        iv_main_centericon.setVisibility( View.GONE );
        tv_main_cancel_order.setVisibility( View.VISIBLE );
        tv_main_centerstatus.setVisibility( View.VISIBLE );
        tv_main_cancel_order.setText( R.string.cancel_order );
        // A new listener object on each call replaces whatever toggle or reset listener the label
        // had.
        tv_main_cancel_order.setOnClickListener( CancelClickListener.create( this ) );
        tv_main_centerstatus.setText( text );
    }

    final void onCancelClicked( View v ) {
        // Opens the bottom view's cancel flow; unlike onResetClicked, it does not call the
        // presenter.
        homeMapBottomView.showCancelOrder();
    }

    /**
     * The strip gets its pre-order look with the label reading cancel; the boolean is captured in
     * the listener and decides on tap between the pick (true) and park (false) layout.
     */
    private void setCancelButtonState( boolean canMove ) {
        iv_main_centericon.setVisibility( View.VISIBLE );
        tv_main_cancel_order.setVisibility( View.VISIBLE );
        tv_main_centerstatus.setVisibility( View.GONE );
        tv_main_detalis.setVisibility( View.GONE );
        tv_main_cancel_order.setText( R.string.cancel );
        tv_main_cancel_order.setOnClickListener( PickParkClickListener.create( this, canMove ) );
    }

    /**
     * true switches to pick mode with the car-parked status bar. false switches to park mode
     * with the idle status bar.
     */
    void onPickParkClicked( boolean canMove, View v ) {
        // Example: onPickUpFailed binds true, so a tap here gives showPickView(-1L), the pick hint
        // and the car-parked strip.
        if ( canMove ) {
            homeMapBottomView.showPickView( -1L );
            //文本提示
            txtLocationInfo.setHint( R.string.home_search_pick_default );
            showCarParked();
        } else {
            homeMapBottomView.showStopCar( getActivity() );
            //文本提示
            txtLocationInfo.setHint( R.string.home_search_park_default );
            showIdleState();
        }
    }

    /**
     * After an order is submitted, the same button is rebound to ResetClickListener, which
     * cancels the order with reason 0.
     */
    private void showCancelOrderButton() {
        iv_main_centericon.setVisibility( View.VISIBLE );
        tv_main_cancel_order.setVisibility( View.VISIBLE );
        tv_main_centerstatus.setVisibility( View.GONE );
        tv_main_detalis.setVisibility( View.GONE );
        tv_main_cancel_order.setText( R.string.cancel_order );
        // Replaces the PickParkClickListener that setCancelButtonState may have set.
        tv_main_cancel_order.setOnClickListener( ResetClickListener.create( this ) );
    }

    void onResetClicked( View v ) {
        // The cancel goes straight to the presenter with no confirmation step in this class.
        presenter.cancelOrder( 0 );
    }

    private void showDriverParking() {
        iv_main_centericon.setVisibility( View.GONE );
        tv_main_cancel_order.setVisibility( View.GONE );
        tv_main_centerstatus.setVisibility( View.VISIBLE );
        // Unlike showDriverStatus, the cancel label is hidden and not rebound.
        tv_main_centerstatus.setText( getResources().getString( R.string.main_driverParking ) );
    }

    /**
     * Set only in onCarParked; showCarParked checks it before installing the details listener, and
     * onDetailsClicked reads it when tapped.
     */
    private CarInfo carInfo;

    private void showCarParked() {
        tv_main_detalis.setVisibility( View.VISIBLE );
        iv_main_centericon.setVisibility( View.GONE );
        tv_main_cancel_order.setVisibility( View.GONE );
        tv_main_centerstatus.setVisibility( View.VISIBLE );
        // With no car the details label is still shown but keeps whatever listener it had before,
        // if any.
        if ( carInfo != null ) {
            tv_main_detalis.setOnClickListener( DetailsClickListener.create( this ) );
        }
        tv_main_centerstatus.setText( getResources().getString( R.string.main_driverFinish ) );
    }

    /**
     * carInfo may still be null if details was bound before a trip started.
     */
    void onDetailsClicked( View v ) {
        // Passes the carInfo current at tap time, not the value held when the listener was bound.
        Navigator.startParkDetails( getActivity(), carInfo );
    }

    private void showIdleState() {
        iv_main_centericon.setVisibility( View.VISIBLE );
        // INVISIBLE rather than GONE hides the label but keeps its space in the layout.
        tv_main_cancel_order.setVisibility( View.INVISIBLE );
        tv_main_centerstatus.setVisibility( View.GONE );
        tv_main_detalis.setVisibility( View.GONE );
    }

}
