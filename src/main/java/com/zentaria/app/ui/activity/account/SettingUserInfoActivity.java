/*
 * Edits the user profile. loadData fills the rows first from the UserSettings cache and then from
 * the UserInfoPresenterImpl reply, both through showUserInfo. onSubmitClick sends the edited
 * values through AddressSaverImpl, and its result comes back in onUserInfoSaved. The licence plate
 * is split into a one-character prefix in tvCarnumHeader and the rest in etCarnum, and the two are
 * joined again on save. Car brand and province come back from two picker activities through
 * onActivityResult.
 */
package com.zentaria.app.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.trello.rxlifecycle.ActivityEvent;
import com.zentaria.app.R;
import com.zentaria.app.login.presenter.AddressSaverImpl;
import com.zentaria.app.login.presenter.UserInfoPresenterImpl;
import com.zentaria.app.pay.callback.BusyView;
import com.zentaria.app.pay.callback.WechatPayView;
import com.zentaria.app.presenter.contract.AddressSaver;
import com.zentaria.app.presenter.contract.LoadCallback;
import com.zentaria.app.ui.Navigator;
import com.zentaria.app.ui.activity.base.BaseActivity2;
import com.zentaria.app.ui.view.ProvincePickerPopup;
import com.zentaria.app.ui.widgets.LoadingDialog;
import com.zentaria.app.util.ToastUtils;
import com.zentaria.app.util.UserSettings;

/**
 * 个人资料. Name, sex, plate, car brand and colour are saved to the server; address, birthday,
 * company, email, id number and title have no place in the profile, so they stay on screen only.
 * The plate prefix is picked from the wheel popup (tap on it) or from the province list (tap on the
 * row), the brand from the brand list.
 */
public class SettingUserInfoActivity extends BaseActivity2 implements WechatPayView, BusyView {
    /**
     * onActivityResult tells the two picker replies apart by these codes.
     */
    static final int REQUEST_CAR_BRAND = 401;
    static final int REQUEST_PROVINCE = 402;
    /**
     * Sex codes as showUserInfo receives them and saveUserInfo sends them; any other value leaves
     * the radio group untouched.
     */
    static final int SEX_MALE = 1;
    static final int SEX_FEMALE = 2;

    private ImageView ivAvatar;
    private TextView tvNickname, tvPhone, tvCarnumHeader, tvCarBrand;
    private TextView tvAddress, tvBirthday, tvCompany, tvEmail, tvIdNumber, tvUserTitle;
    private EditText etCarnum, etCarColor;
    private RadioGroup rgSex;
    /**
     * Set only by onRadioCheckedChanged. Until the group's selection changes it holds 0, which
     * matches neither code.
     */
    private int sex;
    /**
     * Created once here and shown again on each tap on the plate prefix.
     */
    private ProvincePickerPopup provincePopup;
    private DisplayImageOptions avatarOptions;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.account_setting_userinfo);
        super.initContentView(savedInstanceState);
        setTitle("个人资料");
    }

    @Override
    public void initViews() {
        super.initViews();
        ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
        tvNickname = (TextView) findViewById(R.id.tv_nickname);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvCarnumHeader = (TextView) findViewById(R.id.tv_carnum_header);
        tvCarBrand = (TextView) findViewById(R.id.tv_car_brand);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvBirthday = (TextView) findViewById(R.id.tv_birthday);
        tvCompany = (TextView) findViewById(R.id.tv_company);
        tvEmail = (TextView) findViewById(R.id.tv_email);
        tvIdNumber = (TextView) findViewById(R.id.tv_id_number);
        tvUserTitle = (TextView) findViewById(R.id.tv_user_title);
        etCarnum = (EditText) findViewById(R.id.et_carnum);
        etCarColor = (EditText) findViewById(R.id.et_car_color);
        rgSex = (RadioGroup) findViewById(R.id.rg_sex);

        findViewById(R.id.ll_avatar).setOnClickListener(UserInfoAvatarClickListener.of(this));
        findViewById(R.id.ll_nickname).setOnClickListener(UserInfoNicknameClickListener.of(this));
        findViewById(R.id.ll_sex).setOnClickListener(UserInfoSexClickListener.of(this));
        findViewById(R.id.ll_phone).setOnClickListener(UserInfoPhoneClickListener.of(this));
        findViewById(R.id.ll_address).setOnClickListener(UserInfoAddressClickListener.of(this));
        findViewById(R.id.ll_birthday).setOnClickListener(UserInfoBirthdayClickListener.of(this));
        findViewById(R.id.ll_company).setOnClickListener(UserInfoCompanyClickListener.of(this));
        findViewById(R.id.ll_email).setOnClickListener(UserInfoEmailClickListener.of(this));
        findViewById(R.id.ll_id).setOnClickListener(UserInfoIdClickListener.of(this));
        findViewById(R.id.ll_user_title).setOnClickListener(UserInfoTitleClickListener.of(this));
        findViewById(R.id.bt_cancel).setOnClickListener(UserInfoCancelClickListener.of(this));
        findViewById(R.id.bt_save).setOnClickListener(UserInfoSaveClickListener.of(this));
        rgSex.setOnCheckedChangeListener(UserInfoRadioCheckedListener.of(this));
        // Prefix taps arrive as an Rx stream that bindUntilEvent ends at DESTROY.
        RxView.clicks(tvCarnumHeader)
                .compose(this.<Void>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(UserInfoLoadSuccessAction.of(this), UserInfoLoadErrorAction.getInstance());

        provincePopup = new ProvincePickerPopup(View.inflate(this, R.layout.pw_province, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        provincePopup.setProvinceSelectListener(UserInfoSignatureListener.of(this));
        // The logged-out header image appears when the avatar URL is empty or fails to load.
        avatarOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.unloginheader)
                .showImageOnFail(R.mipmap.unloginheader)
                .build();
    }

    /**
     * Shows the profile cached at login at once, then the one the server holds.
     */
    @Override
    public void loadData() {
        super.loadData();
        UserSettings settings = UserSettings.getInstance();
        // Cached values fill the screen before the network reply, which then overwrites them
        // through the same method.
        showUserInfo(settings.getUserName(), settings.getUserAvatar(), settings.getUserSex(),
                settings.getUserCarnumHeader(), settings.getUserCarbrand(), settings.getUserSelectorColor());
        LoadCallback presenter = new UserInfoPresenterImpl(this, this);
        presenter.load(this);
    }

    /**
     * The profile: carNum is the whole plate, shown as its province prefix and the rest.
     */
    @Override
    public void showUserInfo(String name, String avatarUrl, int sex, String carNum, String carBrand, String carColor) {
        tvNickname.setText(name);
        ImageLoader.getInstance().displayImage(avatarUrl, ivAvatar, avatarOptions);
        // Checking a different button fires the group's listener, and that listener is what
        // updates the sex field.
        if (sex == SEX_MALE || sex == SEX_FEMALE) {
            rgSex.check(sex == SEX_MALE ? R.id.rb_male : R.id.rb_female);
        }
        // A null or empty plate leaves both plate views as they are. Otherwise "京A12345" shows "京"
        // as the prefix and "A12345" in the box, since substring(0, 1) takes one UTF-16 unit.
        if (!TextUtils.isEmpty(carNum)) {
            tvCarnumHeader.setText(carNum.substring(0, 1));
            etCarnum.setText(carNum.substring(1));
        }
        // Set even when null or empty, so a server reply can clear what the cache showed.
        tvCarBrand.setText(carBrand);
        etCarColor.setText(carColor);
        // The presenter caches the mobile before it calls here.
        tvPhone.setText(UserSettings.getInstance().getUserMobile());
    }

    /**
     * true: the server saved the profile.
     */
    @Override
    public void onUserInfoSaved(boolean saved) {
        // On failure the screen stays open with the user's edits intact.
        if (saved) {
            finish();
        }
    }

    void intentSelectorCarBrands() {
        startActivityForResult(new Intent(this, SettingSelectorCarBrandsActivity.class), REQUEST_CAR_BRAND);
    }

    void intentSelectorProvinces() {
        startActivityForResult(new Intent(this, SettingSelectorProvincesActivity.class), REQUEST_PROVINCE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAR_BRAND) {
            tvCarBrand.setText(data.getStringExtra(SettingSelectorCarBrandsActivity.RESULT_DATA_KEY));
        } else if (requestCode == REQUEST_PROVINCE) {
            onProvinceSelected(data.getStringExtra(SettingSelectorProvincesActivity.RESULT_DATA_KEY));
        }
    }

    void onProvinceSelected(String province) {
        // Replaces only the prefix; the rest of the plate in etCarnum stays.
        tvCarnumHeader.setText(province);
    }

    /**
     * A tap on the plate prefix opens the province wheel.
     */
    void onCarnumHeaderClick(Void click) {
        // Anchored to the window's decor view at the bottom with no offset.
        provincePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Static because it only prints a failure of the click stream.
     */
    static void onCarnumHeaderClickError(Throwable throwable) {
        throwable.printStackTrace();
    }

    void onAvatarClick(View view) {
        // Uses the avatar URL from the UserSettings cache.
        Navigator.showSinglePhoto(this, UserSettings.getInstance().getUserAvatar());
    }

    void onNicknameClick(View view) {
        editRow(tvNickname, "昵称");
    }

    void onSexClick(View view) {
        // Toggles: male becomes female, and female or the starting 0 becomes male. The radio
        // listener then updates sex.
        rgSex.check(sex == SEX_MALE ? R.id.rb_female : R.id.rb_male);
    }

    void onRadioCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than rb_female maps to male, including -1 when the group is cleared.
        sex = checkedId == R.id.rb_female ? SEX_FEMALE : SEX_MALE;
    }

    void onPhoneClick(View view) {
        ToastUtils.showToast(this, "手机号是登录账号，不能修改");
    }

    void onAddressClick(View view) {
        editRow(tvAddress, "地址");
    }

    void onBirthdayClick(View view) {
        editRow(tvBirthday, "生日");
    }

    void onCompanyClick(View view) {
        editRow(tvCompany, "公司");
    }

    void onEmailClick(View view) {
        editRow(tvEmail, "邮箱");
    }

    void onIdClick(View view) {
        editRow(tvIdNumber, "身份证号");
    }

    void onTitleClick(View view) {
        editRow(tvUserTitle, "职位");
    }

    /**
     * Edits one text row in an input dialog.
     */
    private void editRow(TextView row, String title) {
        // The dialog opens with the row's current text, and the title doubles as the input hint.
        // The input callback writes the entry back to the row on confirm.
        new MaterialDialog.Builder(this)
                .title(title)
                .input(title, row.getText(), (dialog, input) -> row.setText(input))
                .positiveText(R.string.sure)
                .negativeText(R.string.cancel)
                .onNegative(UserInfoDialogSingletonCallback.getInstance())
                .show();
    }

    /**
     * Static because it only dismisses the dialog.
     */
    static void onDialogNegative(MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
    }

    void onCancelClick(View view) {
        // Leaves without saving, so nothing typed on this screen is kept.
        finish();
    }

    void onSubmitClick(View view) {
        // The prefix plus the trimmed rest, so "京" and " A12345 " give "京A12345". With no prefix
        // shown, only the rest is sent.
        String carNum = tvCarnumHeader.getText().toString() + etCarnum.getText().toString().trim();
        // The presenter only dismisses the dialog.
        LoadingDialog.getInstance(false).show(this, R.string.please_wait);
        // A new saver is made for each tap, and its reply arrives in onUserInfoSaved.
        AddressSaver saver = new AddressSaverImpl(this, this);
        // Nickname and brand are sent as their TextViews show them, untrimmed, while the colour is
        // trimmed.
        saver.saveUserInfo(this, tvNickname.getText().toString(), sex, carNum,
                etCarColor.getText().toString().trim(), tvCarBrand.getText().toString());
    }
}
