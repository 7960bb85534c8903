/*
 * Bottom bar of the home map, swapping one child view at a time: a status line, a pick timer, a
 * small driver card or a parking confirmation row. Status methods tag the status line with a state
 * string, and setParkPickEnable skips colour and click changes while one of those tags is set. The
 * overridden removeAllViews clears that tag, the parking flag and the dot animation, so every show
 * method starts from a clean state. Separately it owns a driver sheet built by initServicerSheet,
 * a six-digit PIN dialog, a cancel-reason dialog and a finish-code dialog. Order actions go to the
 * MapContract passed to initServicerSheet, which must run before any method that uses it.
 */
package com.zentaria.app.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.model.LatLng;
import com.jakewharton.rxbinding.view.RxView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zentaria.app.R;
import com.zentaria.app.model.order.DriverInfo;
import com.zentaria.app.data.ReasonResponse;
import com.zentaria.app.data.StatusResponse;
import com.zentaria.app.map.view.MapContract;
import com.zentaria.app.ui.Navigator;
import com.zentaria.app.util.AppPrefs;
import com.zentaria.app.util.DensityUtils;
import com.zentaria.app.util.NetworkUtils;
import com.zentaria.app.util.ToastUtils;

import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeMapBottomView extends RelativeLayout {
    /**
     * 主页底边视图容器View
     */

    public interface RequestCancelListener {
        /**
         * Told in showConfirmPark whether the confirmation being shown is for pick mode or park
         * mode.
         */
        public void onPickModeChanged(boolean pickMode);
    }

    private TimePickerPopup timePopup;
    private View smallServicerView, confirmParkView, servicerView, extraView;
    private TextView parkStatusText, servicerNameText, servicerCommentText, servicerRateText, takeCarCodeText,
            confirmTimeText, confirmSendText, driverAgeText, driverNameText, driverCommentText;
    TextView verityFailText;
    private ImageView smallAvatar, driverAvatar, callPhoneIcon, smallCallIcon, unusedIconA;
    private LinearLayout takeCarContainer, requestContainer, confirmBgLayout;
    private Button takeCarOkButton;
    private HomeMapBottomParkFinishView pickView;
    private MapContract orderCallback;
    private net.frakbot.jumpingbeans.JumpingBeans jumpingBeans;
    private String serverPhone;
    /**
     * True only between showConfirmPark and the next removeAllViews.
     */
    public boolean isParking = false;
    /**
     * Set by showPickView and cleared by showStopCar; decides which order type and which time
     * selector the confirmation row uses.
     */
    private boolean isPickMode;

    com.example.sweetsheet.a.k sweetSheet;

    static void printError(Throwable throwable) {
        throwable.printStackTrace();
    }

    public HomeMapBottomView(final Context context) {
        this(context, null);
    }

    public HomeMapBottomView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeMapBottomView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Builds every child view and dialog once so the show methods only swap them in; the
     * sheet-related views are left for initServicerSheet.
     */
    private void initViews() {

        serverPhone = AppPrefs.getInstance().getServerPhone();
        Log.i("serverP", serverPhone);
        timePopup = new TimePickerPopup(inflate(getContext(), R.layout.pw_time, null), ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT, true);
        initTimePopup();

        setBackgroundColor(getResources().getColor(R.color.global));
        // Inflated with this as layout parent but not attached; showStatusText adds it when a
        // status is shown.
        parkStatusText = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.homemap_bottom_park_view, this, false);
        // Fixes the status line at 50 dp converted to pixels for the current screen density.
        parkStatusText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 50.0F)));

        // The layout's root must be a HomeMapBottomParkFinishView or this cast fails.
        pickView = (HomeMapBottomParkFinishView) inflate(getContext(), R.layout.homemap_bottom_pick_view, null);
        pickView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));


        smallServicerView = View.inflate(getContext(), R.layout.homemap_bottom_servicer_small, null);
        driverAvatar = (ImageView) smallServicerView.findViewById(R.id.iv_servicer_img);
        driverAgeText = (TextView) smallServicerView.findViewById(R.id.tv_servicer_small_age);
        driverNameText = (TextView) smallServicerView.findViewById(R.id.tv_servicer_small_name);
        driverCommentText = (TextView) smallServicerView.findViewById(R.id.tv_servicer_small_comment);
        smallCallIcon = (ImageView) smallServicerView.findViewById(R.id.iv_call_servicer_small_phone);


        confirmParkView = inflate(getContext(), R.layout.homemap_bottom_park_confirm_park_view, null);
        confirmBgLayout = (LinearLayout) confirmParkView.findViewById(R.id.ly_confirm_bg);
        confirmTimeText = (TextView) confirmParkView.findViewById(R.id.tv_ConfirmPark_time);
        confirmSendText = (TextView) confirmParkView.findViewById(R.id.tv_ConfirmPark_send);
        confirmSendText.setVisibility(View.GONE);
        requestContainer = (LinearLayout) confirmParkView.findViewById(R.id.ll_ConfirmPark_request);

        //初始化取消订单弹窗
        initCancelOrder();

        //初始化验证框
        verityInputView = inflate(getContext(), R.layout.homemap_bottom_park_verity_input, null);

        //初始化完成对话框
        initFinishDialog();
    }

    private RequestCancelListener requestCancelListener;

    public void setRequestCancelListener(RequestCancelListener l) {
        requestCancelListener = l;
    }


    //停止计时器
    public void stopPickTimer() {
        if (pickView != null) {
            pickView.stop();
        }
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        if (jumpingBeans != null) {
            jumpingBeans.stopJumping();
            jumpingBeans = null;
        }

        parkStatusText.setTag(null);
        isParking = false;
    }

    //显示停车状态
    public void showStopCar(Context c) {
        // No tag is set here, so setParkPickEnable can still grey out or enable the bar in this
        // state.
        showStatus(true, false, R.string.home_bottom_stop_car);
        parkStatusText.setOnClickListener(BottomViewCollapseListener.create(this));
        isPickMode = false;
    }

    /**
     * TYPE_SHORT opens the parking time selector. Pick mode uses TYPE_LONG instead.
     */
    final void onStopCarClick(View v) {
        showTimeSelector(TimePicker.TYPE_SHORT);
    }

    /**
     * Only acts when the status line has no blocking tag; tags are set by the loading, no-service,
     * location-failed, no-network and other-error states and cleared by removeAllViews. Both
     * branches also pass the flag on to the pick view.
     */
    public void setParkPickEnable(boolean enable) {
        String status = (String) parkStatusText.getTag();
        if ("loading".equals(status)
                || "go_server_area".equals(status)
                || "not_location".equals(status)
                || "not_network".equals(status)
                || "other".equals(status)) {
            return;
        }
        if (enable) {
            setBackgroundColor(getResources().getColor(R.color.global));
            confirmBgLayout.setBackgroundColor(getResources().getColor(R.color.global));
            parkStatusText.setClickable(true);
            pickView.setClickable(true);
            confirmSendText.setClickable(true);
        } else {
            setBackgroundColor(getResources().getColor(R.color.text_gray));
            confirmBgLayout.setBackgroundColor(getResources().getColor(R.color.text_gray));
            parkStatusText.setClickable(false);
            pickView.setClickable(false);
            confirmSendText.setClickable(false);
        }

        pickView.setEnable(enable);
    }


    //显示请求地址信息
    public void showRequestLocation() {
        // Sets no tag, unlike showRequestData, so enable and disable still act during this state.
        showStatus(false, true, R.string.home_request_location);
    }

    //显示加载数据
    public void showRequestData() {
        showStatus(false, true, R.string.home_request_data);
        setBackgroundColor(getResources().getColor(R.color.global));
        // The tag marks this as a loading state, which blocks setParkPickEnable until the next
        // view swap clears it.
        parkStatusText.setTag("loading");
    }

    //显示改地点无服务视图
    public void showGoServerArea(LatLng latLng) {
        showStatus(true, false, R.string.home_no_server);
        // The click listener is bound to the area's coordinates; onServerAreaClick moves the map
        // camera there through the callback from initServicerSheet.
        parkStatusText.setOnClickListener(LatLngClickListener.create(HomeMapBottomView.this,latLng));
        setBackgroundColor(getResources().getColor(R.color.global));
        parkStatusText.setTag("go_server_area");
    }

    void onServerAreaClick(LatLng latLng,View v) {
        orderCallback.moveCamera(latLng);
    }

    //显示定位失败界面
    public void showLocationFailed() {
        showStatus(false, false, R.string.home_can_not_get_location);
        setBackgroundColor(getResources().getColor(R.color.global));
        parkStatusText.setTag("not_location");
        parkStatusText.setOnClickListener(JumpClickListener.create(HomeMapBottomView.this));
    }

    /**
     * Posts a connected network status on the event bus and switches to the loading state.
     */
    final void onRetryLocationClick(View v) {
        EventBus.getDefault().post(new StatusResponse(NetworkUtils.NETWORK_TYPE_CONNECTED));
        showRequestData();
    }

    //显示地图错误信息
    public void showOtherError(String msg) {
        showStatusText(false, false, msg);
        setBackgroundColor(getResources().getColor(R.color.global));
        parkStatusText.setTag("other");
        parkStatusText.setOnClickListener(ShowClickListener.create(HomeMapBottomView.this));
    }

    /**
     * Does the same as onRetryLocationClick.
     */
    final void onRetryDataClick(View v) {
        EventBus.getDefault().post(new StatusResponse(NetworkUtils.NETWORK_TYPE_CONNECTED));
        showRequestData();
    }

    //显示无网络界面
    public void showNoNetwork() {
        showStatus(false, true, R.string.not_net_work);
        parkStatusText.setTag("not_network");
    }

    /**
     * Two-flag form used for string resources. animation turns on the jumping dots after the text.
     */
    private void showStatus(boolean isClickable, boolean animation, int msgId) {
        showStatusText(isClickable, animation, getResources().getString(msgId));
    }

    //显示状态信息
    private void showStatusText(boolean isClickable, boolean animation, String msg) {
        // The old listener is removed before the swap, so a status shown without a new listener
        // cannot fire a handler left over from the previous state.
        parkStatusText.setOnClickListener(null);
        removeAllViews();
        addView(parkStatusText);
        parkStatusText.setClickable(isClickable);
        parkStatusText.requestLayout();
        parkStatusText.setText(msg);
        if (animation) {
            // Only built when asked; removeAllViews stops and discards it on the next swap.
            jumpingBeans = net.frakbot.jumpingbeans.JumpingBeans.with(parkStatusText).appendJumpingDots().build();
        }
    }

    /**
     * Stores the order callback and builds the driver sheet on the given root; the close icon, the
     * fail text and the later take-car button all get listeners bound to this view. Every method
     * using orderCallback, servicerView or verityFailText depends on this call.
     */
    public void initServicerSheet(RelativeLayout rootView, MapContract callback) {
        this.orderCallback = callback;
        sweetSheet = new com.example.sweetsheet.a.k(rootView);
        com.example.sweetsheet.a.b_2 delegate = new com.example.sweetsheet.a.b_2(true,
                com.example.sweetsheet.a.b_2.b_3.AlphaAnimation);

        servicerView = LayoutInflater.from(getContext()).inflate(R.layout.homemap_bottom_servicer_view, rootView, false);

        verityFailText = (TextView) servicerView.findViewById(R.id.tv_verity_faile);
        servicerNameText = (TextView) servicerView.findViewById(R.id.tv_servicer_name);
        servicerCommentText = (TextView) servicerView.findViewById(R.id.tv_servicer_comment);
        takeCarOkButton = (Button) servicerView.findViewById(R.id.btn_homemap_takecar_ok);
        smallAvatar = (ImageView) servicerView.findViewById(R.id.iv_servicer_small_img);
        callPhoneIcon = (ImageView) servicerView.findViewById(R.id.iv_call_servicer_phone);
        takeCarContainer = (LinearLayout) servicerView.findViewById(R.id.ll_homemap_takecar_ok);
        servicerRateText = (TextView) servicerView.findViewById(R.id.tv_servicer_well_comment);
        takeCarCodeText = (TextView) servicerView.findViewById(R.id.tv_homemap_takecar_veritycode);


        servicerView.findViewById(R.id.iv_close).setOnClickListener(HideClickListener.create(HomeMapBottomView.this));

        // The take-car row starts in its disabled look with no click action; enableTakeCar
        // switches both on.
        takeCarContainer.setBackgroundResource(R.drawable.home_map_bottom_bg_enable);
        takeCarOkButton.setOnClickListener(null);

        verityFailText.setOnClickListener(NavigateClickListener.create(HomeMapBottomView.this));

        delegate.a(servicerView);
        sweetSheet.setBackgroundEffect(new com.example.sweetsheet.a.h(10.0F));
        sweetSheet.setDelegate(delegate);


    }

    //填充司机小视图信息
    public void fillServicerSmallView(DriverInfo driver, String verityCode) {
        // Only this entry checks the driver for null; it then also fills the larger sheet through
        // fillServicerView.
        if (smallServicerView != null && driver != null) {
            driverAgeText.setText("驾 龄： " + driver.getDriver_age() + "年");
            driverNameText.setText(driver.getDriver_name());
            driverCommentText.setText("好 评 率： " + driver.getDriver_rate());
            ImageLoader.getInstance().displayImage(driver.getDriver_avatar(), driverAvatar);
            driverAvatar.setOnClickListener(BottomItemClickListener.create(HomeMapBottomView.this, driver));
            smallCallIcon.setOnClickListener(BottomItemActionListener.create(HomeMapBottomView.this, driver));
            fillServicerView(driver, verityCode);
            smallServicerView.requestLayout();
        }
    }

    //服务商以接单，接入验证码方法
    public void fillServicerView(DriverInfo driver, String verityCode) {
        // Needs initServicerSheet to have created the sheet views, and the driver must be non-null
        // here.
        if (servicerView != null) {

            servicerNameText.setText(driver.getDriver_name());
            servicerRateText.setText("好 评 率: " + driver.getDriver_rate());
            servicerCommentText.setText("驾 龄:" + driver.getDriver_age() + "年");
            takeCarCodeText.setText(verityCode);

            callPhoneIcon.setOnClickListener(BottomItemToggleListener.create(HomeMapBottomView.this, driver));

            ImageLoader.getInstance().displayImage(driver.getDriver_avatar(), smallAvatar);

        }
    }

    //关闭服务商信息视图
    final void onVerityCloseClick(View v) {
        dismissServicerView();
    }

    final void onCallServiceClick(View v) {
        Navigator.callPhone(getContext(), AppPrefs.getInstance().getServerPhone());
    }

    //关闭服务商信息视图
    public void dismissServicerView() {
        // b is called only when d returns true; c is called in every case once the sheet exists.
        if (sweetSheet != null) {
            if (sweetSheet.d()) {
                sweetSheet.b();
            }
            sweetSheet.c();
        }
    }

    /**
     * Does nothing before initServicerSheet. When d returns false and the sheet view exists,
     * HomeMapRefreshTask is posted to run 100 ms later on this view's queue. Then the fail text is
     * shown and the take-car button gets its click action.
     */
    public void enableTakeCar() {
        if (sweetSheet != null) {
            if (!sweetSheet.d()) {
                if (servicerView != null) {
                    postDelayed(new HomeMapRefreshTask(this), 100);
                }
            }
            verityFailText.setVisibility(VISIBLE);
            takeCarContainer.setBackgroundResource(R.drawable.home_map_bottom_bg_able);
            takeCarOkButton.setOnClickListener(FetchClickListener.create(HomeMapBottomView.this));
        }
    }

    final void onTakeCarClick(View v) {

        orderCallback.verifyOrder();
    }

    /**
     * Mirror of enableTakeCar: hides the fail text, restores the disabled background and removes
     * the button's click action.
     */
    public void disableTakeCar() {
        if (sweetSheet != null) {
            if (sweetSheet.d()) {
                sweetSheet.b();
            }
            verityFailText.setVisibility(INVISIBLE);
            takeCarContainer.setBackgroundResource(R.drawable.home_map_bottom_bg_enable);
            takeCarOkButton.setOnClickListener(null);
        }
    }

    public void showServicerSmall(boolean showArrow) {
        removeAllViews();
        addView(smallServicerView);
        if (showArrow) {
            // Taps within 300 ms collapse into one event, delivered on the main thread after the
            // quiet gap. Each call with showArrow true subscribes again.
            RxView.clicks(smallServicerView).
                    debounce(300L, TimeUnit.MILLISECONDS).
                    subscribeOn(Schedulers.immediate()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(CompletionCallback.create(HomeMapBottomView.this), ErrorCallback.getInstance());
            smallServicerView.findViewById(R.id.img_arrow).setVisibility(VISIBLE);
        } else {
            // Setting a null listener also replaces the listener the click subscription put on the
            // view.
            smallServicerView.setOnClickListener(null);
            smallServicerView.findViewById(R.id.img_arrow).setVisibility(GONE);
        }
    }

    void onServicerSmallDone(Void v) {
        dismissServicerView();
    }

    final void onServicerSmallClick(DriverInfo driver, View v) {
        Navigator.showSinglePhoto(getContext(), driver.getDriver_avatar_big());
    }
    //服务商以接单，小界面反馈方法
    void onCallDriverSmallClick(DriverInfo driver,View v){
        Navigator.callPhone(getContext(),driver.getDriver_mobile());
    }

    void onCallDriverClick(DriverInfo driver, View v) {
        Navigator.callPhone(getContext(), driver.getDriver_mobile());
    }

    //显示计时停车状态
    public void showPickView(long start) {
        removeAllViews();
        addView(pickView);
        isPickMode = true;

        if (start != -1) {
            pickView.setTime(start).start();
        }
        pickView.setOnClickListener(BottomViewExpandListener.create(HomeMapBottomView.this));
    }


    final void onPickTimeClick(View v) {
        showTimeSelector(TimePicker.TYPE_LONG);
    }


    /**
     * Logged-out users get a ReasonResponse(0) event instead of the popup. The popup is anchored
     * to the status line's window at the bottom of the screen.
     */
    private void showTimeSelector(int type) {
        if (!AppPrefs.getInstance().isLoggedIn()) {
            EventBus.getDefault().post(new ReasonResponse(0));
            return;
        }
        timePopup.setType(type);
        timePopup.showAtLocation(parkStatusText, Gravity.BOTTOM, 0, 0);
    }

    private void initTimePopup() {
        timePopup.setTimeSelectListener(TimePickerSelectListener.create(HomeMapBottomView.this));
    }

    /**
     * removeAllViews resets isParking to false, so it is set true again after the swap. The send
     * button's listener captures isBook and time for onConfirmOk, and the listener is told the
     * current mode before the row is added.
     */
    void showConfirmPark(final long time, String timeText, final int isBook) {
        removeAllViews();

        if (isPickMode) {
            confirmSendText.setText(R.string.home_pick_charge);
        } else {
            confirmSendText.setText(R.string.home_park_charge);
        }
        resetConfirmPark();

       confirmSendText.setOnClickListener(IndexedClickListener.create(HomeMapBottomView.this,isBook,time));

        isParking = true;
        confirmParkView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        confirmTimeText.setText(timeText);
        confirmTimeText.setOnClickListener(DismissClickListener.create(HomeMapBottomView.this));

        if (requestCancelListener != null) {
            requestCancelListener.onPickModeChanged(isPickMode);
        }

        addView(confirmParkView);
    }

    /**
     * Pick mode creates a pick order and park mode a park order. The send button is hidden and the request
     * row is shown until resetConfirmPark runs.
     */
    void onConfirmOk(int isBook, long time, View v) {
        requestContainer.setVisibility(View.VISIBLE);
        confirmSendText.setVisibility(GONE);
        if (isPickMode) {
            orderCallback.createPickOrder(isBook, time);
        } else {
            orderCallback.createParkOrder(isBook, time);
        }
        confirmTimeText.setClickable(false);
    }

    /**
     * Reopens the selector in the current mode: long type for pick mode, short type for park mode.
     */
    final void onParkInfoClick(View v) {
        if (isPickMode) {
            showTimeSelector(TimePicker.TYPE_LONG);
        } else {
            showTimeSelector(TimePicker.TYPE_SHORT);
        }
    }


    /**
     * Undoes onConfirmOk's state: hides the request row, shows the send button again and lets the
     * time text be tapped.
     */
    public void resetConfirmPark() {
        requestContainer.setVisibility(GONE);
        confirmSendText.setVisibility(VISIBLE);
        confirmTimeText.setClickable(true);
    }

    /**
     * 显示取车界面
     */
    private MaterialDialog verityDialog;
    //验证密码布局
    private View verityInputView;
    //密码输入框集合
    TextView[] pwdInputViews = new TextView[6];
    //密码输入框
    private EditText passwordEditText;

    /**
     * The same input view is handed to each new dialog, so its fields and listeners are set up
     * again on every showing.
     */
    public void showVerityDialog(final Activity activity) {
        // Closes a PIN dialog still open from an earlier status 9.
        dismissVerity();
        verityDialog = new MaterialDialog.Builder(getContext())
                .customView(verityInputView, true)
                .show();
        // Outside taps do not close it; together with the key listener, the dialog closes only
        // through dismissVerity.
        verityDialog.setCanceledOnTouchOutside(false);
        verityDialog.setOnKeyListener(BottomViewKeyListener.getInstance());
        initPwdInput(verityDialog);

        //验证密码确定按钮
        verityInputView.findViewById(R.id.btn_order_ok)
                .setOnClickListener(ActivityClickListener.create(HomeMapBottomView.this,activity));

        //忘记密码按钮
        verityInputView.findViewById(R.id.tv_forgive_pwd)
                .setOnClickListener(ViewClickListener.create(HomeMapBottomView.this));
    }

    /**
     * Checks network first, then requires pinCode to be non-null and exactly six characters before
     * submitting it; otherwise a toast asks for a 6-digit PIN.
     */
    void onVerityOkClick(Activity activity, View v) {
        if (NetworkUtils.getNetworkType(getContext()) == NetworkUtils.NETWORK_TYPE_NONE) {
            ToastUtils.showNetworkError(getContext());
        } else if (!TextUtils.isEmpty(pinCode) && pinCode.length() == 6) {
            orderCallback.submitTakePassword(pinCode);
        } else {
            ToastUtils.showToast(activity, "请输入6位数字密码");
        }
    }

    void onForgetPwdClick(View v) {
        Navigator.callPhone(getContext(), AppPrefs.getInstance().getServerPhone());
    }

    String pinCode;
    char[] pinBuffer;
    private PinTextWatcher pinWatcher;

    /**
     * Clears the hidden EditText, then binds the six cells pwdInput1 to pwdInput6; tapping any
     * cell focuses that EditText and opens the keyboard.
     */
    private void initPwdInput(MaterialDialog dialog) {
        View view = dialog.getCustomView();

        EditText edittext = (EditText) view.findViewById(R.id.etPassward);
        edittext.setText("");

        int len = pwdInputViews.length;
        for (int i = 0; i < len; i++) {
            pwdInputViews[i] = (TextView) view.findViewById(getResIdByName("pwdInput" + (i + 1)));
            pwdInputViews[i].setOnClickListener(EditTextClickListener.create(HomeMapBottomView.this, edittext));
        }

        // The same EditText is reused each time the dialog is shown, so the last showing's watcher
        // is taken off before a new one is added.
        edittext.removeTextChangedListener(pinWatcher);
        pinWatcher = new PinTextWatcher(HomeMapBottomView.this);
        edittext.addTextChangedListener(pinWatcher);
    }

    void onPwdInputClick(EditText editText, View v) {
        focusInput(editText);
    }


    /**
     * 获取一个字符串的资源ID
     */
    private int getResIdByName(String name) {
        // Looks the id up by field name on the generated R.id class; any failure leaves 0.
        int id = 0;
        try {
            id = R.id.class.getField(name).getInt(R.id.class);
        } catch (Exception e) {

        }
        return id;
    }

    //进入界面聚焦
    private void focusInput(EditText editText) {
        // Focus in touch mode has to be allowed before requestFocus takes effect, and the soft
        // keyboard is then requested for the field.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void dismissVerity() {
        if (verityDialog != null) {
            verityDialog.dismiss();
        }
    }

    //进入后界面后退键拦截
    static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Reason code sent with cancelOrder: 0 for needing parking now (default), 1 for driver cancel,
     * 2 for security. It is not reset between showings, so the last choice carries over.
     */
    private int cancelReason = 0;

    //取消订单视图
    private View cancelOrderView;
    private AlertDialog cancelOrderDialog;
    //关闭对话框按钮
    private ImageView dismissIcon;
    //取消按钮
    private Button cancelOkButton;
    //原因索引按钮
    private RadioGroup cancelReasonGroup;
    private RadioButton driverCancelRadio, securityRadio, needParkRadio;

    /**
     * An id that matches none of the three buttons leaves the previous reason in place.
     */
    void onCancelReasonChanged(RadioGroup rg, int id) {
        if (id == driverCancelRadio.getId()) {
            cancelReason = 1;
        } else if (id == needParkRadio.getId()) {
            cancelReason = 0;
        } else if (id == securityRadio.getId()) {
            cancelReason = 2;
        }
    }

    void onCancelOrderOk(View v) {
        orderCallback.cancelOrder(cancelReason);
        cancelOrderDialog.dismiss();
    }

    void onCancelDialogClose(View v) {
        cancelOrderDialog.dismiss();
    }

    /**
     * Content is set after show(), replacing the content the dialog puts in its window when it
     * first shows.
     */
    public void showCancelOrder() {
        cancelOrderDialog.show();
        Window window = cancelOrderDialog.getWindow();
        window.setContentView(cancelOrderView);
    }

    private void initCancelOrder() {
        cancelOrderView = inflate(getContext(), R.layout.homemap_cancel_order_dialog, null);
        cancelOrderDialog = new AlertDialog.Builder(getContext()).create();
        dismissIcon = (ImageView) cancelOrderView.findViewById(R.id.iv_dissmis);
        cancelReasonGroup = (RadioGroup) cancelOrderView.findViewById(R.id.rdgroup_cancel);
        driverCancelRadio = (RadioButton) cancelOrderView.findViewById(R.id.ck_driver_cancel);
        securityRadio = (RadioButton) cancelOrderView.findViewById(R.id.ck_about_security);
        needParkRadio = (RadioButton) cancelOrderView.findViewById(R.id.ck_now_need_for_park);
        cancelOkButton = (Button) cancelOrderView.findViewById(R.id.btn_homemap_cancel_order_ok);

        cancelReasonGroup.setOnCheckedChangeListener(CheckedChangeListener.create(HomeMapBottomView.this));

        cancelOkButton.setOnClickListener(ResetClickListener.create(HomeMapBottomView.this));

        dismissIcon.setOnClickListener(ToggleClickListener.create(HomeMapBottomView.this));
    }

    //完成订单视图
    private View finishDialogView;
    private AlertDialog finishDialog;
    private TextView finishCodeText;

    private void initFinishDialog() {
        finishDialogView = inflate(getContext(), R.layout.homemap_order_finish_dialog, null);
        finishCodeText = (TextView) finishDialogView.findViewById(R.id.tv_homemap_finish_veritycode);
        finishDialog = new AlertDialog.Builder(getContext()).create();
        // Back and outside taps cannot close it, so dismissFinish is the only way out.
        finishDialog.setCancelable(false);
    }

    /**
     * As with the cancel dialog, the custom view goes in after show(); the code text is then
     * filled in.
     */
    public void showFinishCode(String code) {
        finishDialog.show();
        Window window = finishDialog.getWindow();
        window.setContentView(finishDialogView);
        finishCodeText.setText(code);
    }

    public void dismissFinish() {
        if (finishDialog != null) {
            finishDialog.dismiss();
        }
    }

}
