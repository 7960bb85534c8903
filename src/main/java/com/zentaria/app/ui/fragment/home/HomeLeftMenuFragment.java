/*
 * Drives the home drawer menu: it shows the user's name and avatar, routes taps on menu rows to
 * other screens, and lets a logged-in user replace the avatar. The avatar path runs from
 * doLoginOrPutPhoto through a choice dialog to camera or gallery, then onActivityResult hands the
 * image to cropImage. The crop result comes back to onActivityResult and goes to uploadAvatar, and
 * showAvatar displays the uploaded URL. The fragment passes itself as the view to the presenters
 * and to the upload callback, and showUserInfo and showAvatar are its display entry points. The
 * handler created with the view delays menu navigation until onDestroy clears it.
 */
package com.zentaria.app.ui.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.oss.model.h;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zentaria.app.R;
import com.zentaria.app.data.ReasonResponse;
import com.zentaria.app.presenter.contract.DataRefresher;
import com.zentaria.app.presenter.contract.LoadCallback;
import com.zentaria.app.login.presenter.UploadPresenterImpl;
import com.zentaria.app.login.presenter.UserInfoSyncPresenterImpl;
import com.zentaria.app.pay.callback.ToastView;
import com.zentaria.app.pay.callback.WechatPayView;
import com.zentaria.app.f.b.view.Refreshable;
import com.zentaria.app.ui.Navigator;
import com.zentaria.app.ui.activity.account.MyOrdersActivity;
import com.zentaria.app.ui.fragment.BaseFragment;
import com.zentaria.app.ui.widgets.LoadingDialog;
import com.zentaria.app.util.AppInitializer;
import com.zentaria.app.util.AppPrefs;
import com.zentaria.app.util.OssUploader;
import com.zentaria.app.util.PathUtils;
import com.zentaria.app.util.PhotoCapture;
import com.zentaria.app.util.UserSettings;

import java.io.File;
import java.io.FileNotFoundException;

import de.greenrobot.event.EventBus;

/**
 * Serves as the click listener for the menu rows and as the view that the user-info and upload
 * code report back to.
 */
public class HomeLeftMenuFragment extends BaseFragment implements View.OnClickListener, WechatPayView, ToastView {
    @Bind(R.id.ll_menu_money)                 LinearLayout ll_menu_money;
    @Bind(R.id.ll_menu_orders)                LinearLayout ll_menu_orders;
    @Bind(R.id.ll_menu_service_monthly)       LinearLayout ll_menu_service_monthly;
    @Bind(R.id.ll_menu_free_park)             LinearLayout ll_menu_free_park;
    @Bind(R.id.ll_menu_service)               LinearLayout ll_menu_service;
    @Bind(R.id.ll_menu_set)                   LinearLayout ll_menu_set;
    @Bind(R.id.tv_header)                     TextView     tv_header;
    @Bind(R.id.iv_MenuHeader)   ImageView   iv_MenuHeader;
    /**
     * Set in onAttach; its update() is called on every menu-row tap before navigation.
     */
    Refreshable drawerHost;
    /**
     * Created in onActivityCreated, before any onResume, and refreshed on each resume while the
     * user is logged in.
     */
    DataRefresher avatarUploader;

    /**
     * Created in onCreateContentView and nulled in onDestroy, so it exists only while the
     * fragment's view does.
     */
    private Handler handler;

    /**
     * These codes must stay distinct, since onActivityResult tells camera, gallery and crop
     * results apart only by them.
     */
    public static final int requestCamera = 1;
    public static final int requestGallery = 2;
    private static final int requestCrop = 3;
    /**
     * The crop screen writes its output here, and the requestCrop result reads it back for upload.
     */
    private final String tempImagePath = AppInitializer.APP_DIR + "temp" + File.separator + "temp.jpg";

    private LoadCallback userInfoPresenter;
    private PhotoCapture photoPicker;

    /**
     * The same placeholder covers an empty URI, a failed load and the loading phase. A user with
     * no stored avatar therefore sees the logged-out image.
     */
    private DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .showImageForEmptyUri(R.mipmap.unloginheader)
            .showImageOnFail(R.mipmap.unloginheader)
            .showImageOnLoading(R.mipmap.unloginheader)
            .build();

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        // drawerHost stays null if the host is not a Refreshable, and onClick would then throw.
        if(ctx instanceof Refreshable)
            drawerHost = (Refreshable) ctx;
    }

    /**
     * A logged-out tap only posts ReasonResponse(0) on the default EventBus. A logged-in tap opens
     * a dialog whose items depend on whether an avatar URL is stored.
     */
    @OnClick(R.id.iv_MenuHeader) void doLoginOrPutPhoto() {
        if(!AppPrefs.getInstance().isLoggedIn()) {
            EventBus.getDefault().post(new ReasonResponse(0));
        } else {
            // The chosen array id is kept in a field so onPicItemSelected can map the tapped index
            // back to an action.
            picSelectWay = R.array.pic_select_way;
            if(!TextUtils.isEmpty(UserSettings.getInstance().getUserAvatar()))
                picSelectWay = R.array.pic_three_way;
            new MaterialDialog.Builder(getActivity()).title(R.string.select_pic).items(picSelectWay).itemsCallback(this::onPicItemSelected).show();
        }
    }

    private int picSelectWay;
    /**
     * The meaning of the index depends on picSelectWay. With pic_select_way, 0 opens the camera
     * and 1 the gallery. With pic_three_way, 0 shows the current avatar, 1 opens the camera and 2
     * the gallery. For example, a user who has an avatar and taps index 1 gets the camera. Index 2
     * opens the gallery for either array.
     */
    final void onPicItemSelected(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        switch (which) {
            case 0: {
                if(picSelectWay == R.array.pic_select_way)
                    openCamera();
                else
                    Navigator.showSinglePhoto(getActivity(), UserSettings.getInstance().getUserAvatar());
                break;
            }
            case 1: {
                if(picSelectWay == R.array.pic_select_way)
                    openGallery();
                else
                    openCamera();
                break;
            }
            case 2: {
                openGallery();
                break;
            }
        }
    }

    @Override protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentLayout = inflater.inflate(R.layout.home_menu, container, false);
        handler = new Handler();
        return fragmentLayout;
    }

    /**
     * The presenters and photoPicker are created here, so their callbacks and onSaveInstanceState
     * depend on this having run. The avatar view is not given a listener here because the binder
     * already wires it.
     */
    @Override public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);
        userInfoPresenter = new UserInfoSyncPresenterImpl(this, this);
        photoPicker = new PhotoCapture(getActivity());

        avatarUploader = new UploadPresenterImpl(this, this);

        if(AppPrefs.getInstance().isLoggedIn())
            userInfoPresenter.load(getActivity());
        else
            tv_header.setText("请登录");
        // All six rows route through onClick below.
        ll_menu_set.setOnClickListener(this);
        ll_menu_money.setOnClickListener(this);
        ll_menu_orders.setOnClickListener(this);
        ll_menu_service.setOnClickListener(this);
        ll_menu_free_park.setOnClickListener(this);
        ll_menu_service_monthly.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        drawerHost.update();
        // let the menu close before opening the target screen
        handler.postDelayed(() -> handleMenuClick(v), 260L);
    }

    /**
     * Money, orders and free parking require login, and otherwise post ReasonResponse(0). The
     * service page and settings open without a login check.
     */
    void handleMenuClick(View menu) {
        // ll_menu_service_monthly has a listener but no case here, so its tap only triggers
        // drawerHost.update().
        switch  (menu.getId()){
            case R.id.ll_menu_money:
                if(AppPrefs.getInstance().isLoggedIn()) Navigator.startMyWalletActivity(getActivity());
                else
                    EventBus.getDefault().post(new ReasonResponse(0));
                break;
            case R.id.ll_menu_orders:
                if(AppPrefs.getInstance().isLoggedIn())
                    getActivity().startActivity(new Intent(getActivity(), MyOrdersActivity.class));
                else
                    EventBus.getDefault().post(new ReasonResponse(0));
                break;
            case R.id.ll_menu_free_park:
                if(AppPrefs.getInstance().isLoggedIn()) Navigator.startFreeParkActivity(getActivity());
                else
                    EventBus.getDefault().post(new ReasonResponse(0));
                break;
            case R.id.ll_menu_service:
                Navigator.startWebView(getActivity(), "http://m.carservice.example/serviceProcess.html");
                break;
            case R.id.ll_menu_set:
                Navigator.startSettingHomeActivity(getActivity());
                break;
        }
    }

    /**
     * Reapplies the login state on every resume, so a login or logout done on another screen shows
     * up here. When logged out, the header is reset to the placeholder image and the login prompt.
     */
    @Override public void onResume() {
        super.onResume();
        if(AppPrefs.getInstance().isLoggedIn()) {
            avatarUploader.refresh();
            tv_header.setText(UserSettings.getInstance().getUserName());
            ImageLoader.getInstance().displayImage(UserSettings.getInstance().getUserAvatar(), iv_MenuHeader, avatarOptions);
        } else {
            iv_MenuHeader.setImageResource(R.mipmap.unloginheader);
            tv_header.setText("请登录");
        }
    }

    /**
     * photoPicker's state goes into the bundle so that it can be restored in onViewStateRestored.
     * The camera result later relies on getCurrentPhotoPath.
     */
    @Override public void onSaveInstanceState(Bundle outState) {
        photoPicker.saveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override public void onViewStateRestored(Bundle bundle) {
        photoPicker.restoreInstanceState(bundle);
        super.onViewStateRestored(bundle);
    }

    /**
     * The old temp file is deleted and a fresh one created first. A failure in either step is only
     * logged, and the crop screen is still launched.
     */
    private void cropImage(Uri imageFileUri) {
        try {
            AppInitializer.deleteFile(tempImagePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppInitializer.createFile(new File(tempImagePath));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageFileUri, "image/*");
        // The extras ask for a square 1:1 crop scaled to 640 by 640 pixels. With return-data
        // false, the image is written as a JPEG to the temp file rather than returned in the
        // result intent.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 640);
        intent.putExtra("outputY", 640);
        intent.putExtra("scale", true);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        intent.putExtra("output", Uri.fromFile(new File(tempImagePath)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, requestCrop);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancel, is ignored. The flow then simply
        // stops without cropping or uploading.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case requestCamera: {
                    // The camera writes to the path that photoPicker chose when it built the
                    // capture intent. The media scanner is notified before the crop.
                    String filePath = photoPicker.getCurrentPhotoPath();
                    photoPicker.notifyMediaScanner();
                    cropImage(Uri.fromFile(new File(filePath)));
                    break;
                }
                case requestGallery: {
                    // The gallery returns a content URI, which PathUtils turns into a file path.
                    // An empty path stops the flow without cropping.
                    String filePath = PathUtils.getPath(getActivity(), data.getData());
                    if(!TextUtils.isEmpty(filePath))
                        cropImage(Uri.fromFile(new File(filePath)));
                    break;
                }
                case requestCrop: {
                    // The crop result intent is not read; the image is taken from tempImagePath,
                    // where the output extra told the crop screen to write it.
                    String filePath = PathUtils.getPath(getActivity(), Uri.fromFile(new File(tempImagePath)));
                    Log.i("img", filePath);
                    uploadAvatar(filePath);
                    break;
                }
            }
        }
    }

    /**
     * The name is always applied. The image is reloaded only when avatarUrl is non-empty and
     * differs from the view's tag, which holds the URL from the previous call. For example, two
     * calls with the same URL load the image once. The tag and the stored avatar are updated even
     * when avatarUrl is empty.
     */
    @Override public void showUserInfo(String name, String avatarUrl, int sex, String carNum, String carBrand, String carColor) {
        UserSettings settings = UserSettings.getInstance();

        tv_header.setText(name);
        String oldUrl = (String) iv_MenuHeader.getTag();
        // 重新设置图片
        if(!TextUtils.isEmpty(avatarUrl) && !avatarUrl.equals(oldUrl)) {
            ImageLoader.getInstance().displayImage(avatarUrl, iv_MenuHeader, avatarOptions);
        }
        iv_MenuHeader.setTag(avatarUrl);
        settings.setUserAvatar(avatarUrl);
    }

    /**
     * The object name is the file's last path segment. If uploadImage throws FileNotFoundException
     * or h, the exception is only logged and the loading dialog is never shown.
     */
    private void uploadAvatar(String path) {
        try {
            // The loading dialog stays up until the upload's outcome dismisses it. It is shown
            // once uploadImage has not thrown; the outcome reaches the UI thread only later.
            OssUploader.getInstance().uploadImage(path, new File(path).getName(), new RequestCallback(this));
            LoadingDialog.getInstance(false).show(getActivity(), "正在上传");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (h e) {
            e.printStackTrace();
        }
    }

    /**
     * The upload succeeded, and avatar is the new image URL.
     */
    @Override public void showAvatar(String avatar) {
        LoadingDialog.getInstance(false).dismiss();
        // Both whole caches are cleared, not just the avatar entry, so a new upload stored under
        // an already-cached URL is fetched fresh. The view's tag is left unchanged here.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        ImageLoader.getInstance().displayImage(avatar, iv_MenuHeader, avatarOptions);
        UserSettings.getInstance().setUserAvatar(avatar);
    }

    /**
     * Any failure in building the capture intent or starting the camera is only logged, so no
     * result arrives.
     */
    private void openCamera() {
        try {
            startActivityForResult(photoPicker.createCaptureIntent(), requestCamera);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The picked image comes back to onActivityResult under requestGallery.
     */
    private void openGallery() {
        PathUtils.pickImage(this, requestGallery);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // A click still waiting to run is dropped, as getActivity() is gone.
        handler.removeCallbacksAndMessages(null);
        // After this, a late onClick would fail on handler, since the view-creation step is the
        // only place that sets it again.
        handler = null;
    }
}
