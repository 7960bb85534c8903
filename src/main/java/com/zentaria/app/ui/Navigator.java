/*
 * Static helpers that start the app's screens and system actions from a Context, Activity or
 * Fragment, packing each screen's extras under the keys that screen defines. Screens that hand
 * data back are started for a result with a request code. handleDuplicateLogin reacts to the
 * server's duplicate-login status: it wipes stored credentials and shows a one-button dialog.
 * Through DialogCloseCallback and DialogDismissListener, that dialog calls back into dismissDialog
 * and finishActivity. Single photo URLs are wrapped into a list and shown through showPhotos.
 */
package com.zentaria.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.services.core.LatLonPoint;
import com.zentaria.app.R;
import com.zentaria.app.constants.ErrorCode;
import com.zentaria.app.data.EmptyResult;
import com.zentaria.app.data.ReasonResponse;
import com.zentaria.app.entity.Order;
import com.zentaria.app.model.order.BillingInfo;
import com.zentaria.app.model.order.CarInfo;
import com.zentaria.app.util.AppPrefs;
import com.zentaria.app.util.UserSettings;
import com.zentaria.app.ui.activity.MainActivity;
import com.zentaria.app.ui.activity.PhotoActivity;
import com.zentaria.app.ui.activity.WebViewActivity;
import com.zentaria.app.ui.activity.account.AfterLoginActivity;
import com.zentaria.app.ui.activity.account.CommonAddressActivity;
import com.zentaria.app.ui.activity.account.FreeParkActivity;
import com.zentaria.app.ui.activity.account.LoginActivity;
import com.zentaria.app.ui.activity.account.MyOrdersActivity;
import com.zentaria.app.ui.activity.account.MyOrdersDetailActivity;
import com.zentaria.app.ui.activity.account.MyWalletActivity;
import com.zentaria.app.ui.activity.account.NearbySearchActivity;
import com.zentaria.app.ui.activity.account.POISearchActivity;
import com.zentaria.app.ui.activity.account.ParkingTicketActivity;
import com.zentaria.app.ui.activity.account.ReSetPassWordActivity;
import com.zentaria.app.ui.activity.account.SettingHomeActivity;
import com.zentaria.app.ui.activity.account.SettingUserInfoActivity;
import com.zentaria.app.ui.activity.home.ParkDetailsActivity;
import com.zentaria.app.ui.activity.home.PaymentOrderActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 跳转页面
 */
public final class Navigator {

    /**
     * 处理重复登录
     *
     * @param status
     * @param activity
     */
    public static boolean handleDuplicateLogin(int status, final Activity activity) {
        // Only the duplicate-login status is handled; any other status returns false and the
        // caller deals with it. For a matching status, the header token and user settings are
        // cleared before the dialog is built, so nothing shown afterwards reads the old login.
        if (status == ErrorCode.SYSTEM_DUP_LOGIN.getStatus()) {
            AppPrefs.getInstance().clearHeaderToken();
            UserSettings.getInstance().clearAll();
            // The message comes from ErrorCode for the same status. The button routes to
            // dismissDialog, and the dismiss listener finishes the Activity whenever the dialog
            // goes away, including after that button.
            new MaterialDialog.Builder(activity)
                    .title("提示")
                    .content(ErrorCode.fromStatus(ErrorCode.SYSTEM_DUP_LOGIN.getStatus()).getMessage())
                    .positiveColor(activity.getResources().getColor(R.color.global))
                    .positiveText(R.string.sure)
                    .onPositive(DialogCloseCallback.getInstance())
                    .dismissListener(DialogDismissListener.create(activity))
                    .show();
            // Posted right after show(), before the user answers, so subscribers learn of the
            // logout at once.
            EventBus.getDefault().post(new EmptyResult());
            return true;
        }
        return false;
    }

    /**
     * 关闭弹出框
     */
    static void dismissDialog(MaterialDialog dialog, DialogAction which) {
        // Reached from DialogCloseCallback. Besides dismissing, it posts a ReasonResponse built
        // with 0 on the default EventBus.
        dialog.dismiss();
        EventBus.getDefault().post(new ReasonResponse(0));
    }

    /**
     * 对话框关闭后结束Activity
     *
     * @param activity
     * @param dialogInterface
     */
    static void finishActivity(Activity activity, DialogInterface dialogInterface) {
        // The dialog argument is not used; only the Activity is finished.
        activity.finish();
    }

    /**
     * 拨打电话
     *
     * @param context
     * @param phone
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call. The
        // phone string is appended after tel: as given, so null yields tel:null.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    /**
     * 主页
     *
     * @param context
     */
    public static void startMainActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }


    /********************************************  个人中心  *************************************************/


    public static void startSettingHomeActivity(Context context) {
        context.startActivity(new Intent(context, SettingHomeActivity.class));
    }

    /**
     * 登录后显示
     *
     * @param context
     */
    public static void startAfterLoginActivity(Context context) {
        context.startActivity(new Intent(context, AfterLoginActivity.class));
    }

    /**
     * 我的钱包
     *
     * @param context
     */
    public static void startMyWalletActivity(Context context) {
        context.startActivity(new Intent(context, MyWalletActivity.class));
    }


    public static void startFreeParkActivity(Context context) {
        context.startActivity(new Intent(context, FreeParkActivity.class));
    }

    /**
     * 登录页面
     *
     * @param context
     */
    public static void startLoginActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * 个人资料
     *
     * @param context
     */
    public static void startSettingUserInfoActivity(Context context) {
        context.startActivity(new Intent(context, SettingUserInfoActivity.class));
    }

    /**
     * 重置密码
     *
     * @param context
     */
    public static void startResetPassWordActivity(Context context) {
        context.startActivity(new Intent(context, ReSetPassWordActivity.class));
    }

    /**
     * 显示单张照片
     *
     * @param context
     * @param url
     */
    public static void showSinglePhoto(Context context, String url) {
        // A null or empty url does nothing; otherwise it becomes a one-element list shown at index
        // 0.
        if (!TextUtils.isEmpty(url)) {
            List<String> urls = new ArrayList<>();
            urls.add(url);
            showPhotos(context, urls, 0);
        }
    }

    /**
     * 显示多张照片
     *
     * @param context
     * @param urls
     */
    public static void showPhotos(Context context, List<String> urls, int position) {
        // A null or empty list does nothing. The list travels as a Serializable, so it must be a
        // serializable List such as ArrayList. The cast means context must be an Activity to apply
        // the fade transition.
        if (urls != null && urls.size() > 0) {
            context.startActivity(new Intent(context, PhotoActivity.class)
                    .putExtra(PhotoActivity.EXTRA_URLS, (Serializable) urls)
                    .putExtra(PhotoActivity.EXTRA_POSITION, position));
            ((Activity) context).overridePendingTransition(R.anim.umeng_socialize_fade_in, R.anim.umeng_socialize_fade_out);
        }
    }





    /********************************************  首页  *************************************************/

    /**
     * 停车详情,支付订单详情
     *
     * @param context
     */
    public static void startParkDetails(Context context, CarInfo carInfo) {
        // A null carInfo starts nothing. This CarInfo is the order model's class, not
        // model2.CarInfo.
        if (carInfo != null)
            context.startActivity(new Intent(context, ParkDetailsActivity.class)
                    .putExtra(ParkDetailsActivity.DATA_KEY, carInfo));
    }
    /**
     * 支付订单
     *
     * @param context
     */
    public static void startPaymentOrder(Context context, BillingInfo billingInfo) {
        // billingInfo and its order must be non-null, because the order id is read here. The id is
        // sent as text under ID_KEY beside the whole BillingInfo under DATA_KEY; for example,
        // order id 42 goes as "42".
        context.startActivity(new Intent(context, PaymentOrderActivity.class)
                .putExtra(PaymentOrderActivity.DATA_KEY, billingInfo)
                .putExtra(PaymentOrderActivity.ID_KEY, String.valueOf(billingInfo.getOrder().getOrder_id())));
    }

    /********************************************  我的账户  *************************************************/

    /**
     * 追缴停车费
     * @param activity
     */
    public static void startParkingTicket(Activity activity) {
        // Opens the ticket screen with IS_PAY_KEY set to true; the caller's onActivityResult must
        // match ParkingTicketActivity.REQUEST_CODE.
        activity.startActivityForResult(new Intent(activity, ParkingTicketActivity.class)
                .putExtra(ParkingTicketActivity.IS_PAY_KEY, true), ParkingTicketActivity.REQUEST_CODE);
    }

    /**
     * 地点查询
     * @param activity
     */
    public static void startPoiSearch(Activity activity) {
        activity.startActivityForResult(new Intent(activity, POISearchActivity.class),POISearchActivity.REQUEST_CODE);
    }
    /**
     * 附近查询
     * @param fragment
     */
    public static void startNearbySearch(Fragment fragment, LatLonPoint latLonPoint) {
        // Started through the Fragment, so the result comes back to that fragment's
        // onActivityResult; the location travels as an extra.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), NearbySearchActivity.class)
                .putExtra(NearbySearchActivity.EXTRA_DATA_KEY, latLonPoint),NearbySearchActivity.REQUEST_CODE);
    }

    public static void startCommonAddress(Activity activity, boolean supportAddData) {
        // Unlike the other screens this uses the literal request code 303, so the caller must
        // compare against 303 itself.
        activity.startActivityForResult(new Intent(activity, CommonAddressActivity.class)
                .putExtra(CommonAddressActivity.SUPPORT_ADD_DATA,supportAddData),303);
    }

    /**
     * 订单详情
     * @param activity
     */
    public static void startMyOrdersDetail(Activity activity, String title, Order order, int position) {
        // The result returns under MyOrdersActivity.REQUEST_CODE_ORDER_DETAIL, and the list
        // position travels alongside the title and order.
        activity.startActivityForResult(new Intent(activity, MyOrdersDetailActivity.class)
                .putExtra(MyOrdersDetailActivity.EXTRA_TITLE_KEY,title)
                .putExtra(MyOrdersDetailActivity.EXTRA_ORDERS_KEY,order)
                .putExtra(MyOrdersDetailActivity.EXTRA_POSITION_KEY,position),MyOrdersActivity.REQUEST_CODE_ORDER_DETAIL);
    }

    /********************************************  其他  *************************************************/

    /**
     * 加载web
     *
     * @param context
     * @param url
     */
    public static void startWebView(Context context, String url) {
        // The url is passed unchecked; WebViewActivity reads it back under EXTRA_WEB_URL and loads
        // it.
        context.startActivity(new Intent(context, WebViewActivity.class)
                .putExtra(WebViewActivity.EXTRA_WEB_URL, url));
    }



}
