/*
 * Shows one completed order with its parking and pick-up sub-orders and lets the user rate each
 * driver once. initContentView reads the title, position and order from the launching intent and
 * copies each sub-order's evaluated flag and result. loadData then fills the views, wires the
 * like/unlike icons and builds one reusable rating dialog. Tapping an icon for a side not yet
 * evaluated records the side and choice in praiseState and praiseValue and opens the dialog;
 * submitting the dialog copies them into per-side rating, content and praised fields. Tapping
 * tv_is_ok sends whatever was saved to the OrderEvaluator presenter in one of three shapes, or
 * finishes when nothing was saved.
 */
package com.zentaria.app.ui.activity.account;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentaria.app.R;
import com.zentaria.app.entity.Order;
import com.zentaria.app.login.presenter.OrderEvaluatorImpl;
import com.zentaria.app.presenter.contract.OrderEvaluator;
import com.zentaria.app.ui.activity.base.BaseActivity2;
import com.zentaria.app.util.NetworkUtils;
import com.zentaria.app.util.ToastUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyOrdersDetailActivity extends BaseActivity2 {

    public static final String EXTRA_TITLE_KEY = "title";
    public static final String EXTRA_POSITION_KEY = "position";
    public static final String EXTRA_ORDERS_KEY = "orders";
    /**
     * Which icon opened the dialog; savePraise uses these only to pick the parking or pick-up
     * side, while the like/unlike choice comes from praiseValue.
     */
    private static final int PARKING_LIKE_STATE = 1, PARKING_UNLIKE_STATE = 2, PICKING_LIKE_STATE = 3,
            PICKING_UNLIKE_STATE = 4;
    /**
     * Read once from the intent in initContentView; position defaults to 0 and is passed through
     * to the presenter unchanged.
     */
    private String title;
    private int position;
    private Order order;

    /**
     * Created in initContentView with this activity; submitPraise is its only caller here.
     */
    private OrderEvaluator presenter;
    //服务的评论状态 1为已评论 0为未评论
    private int parkingEvaluated;
    private int pickingEvaluated;
    //服务的评论结果 1 喜欢 0不喜欢
    private int parkingEvaluatedResult;
    private int pickingEvaluatedResult;
    /**
     * These fields are filled by MyOrdersDetailActivity$$ViewBinder.bind and nulled by its unbind;
     * they are package-private so that binder, in the same package, can assign them.
     */
    @Bind(R.id.tv_order_status)
    TextView tvOrderStatus;
    @Bind(R.id.tv_parking_time)
    TextView tvParkingTime;
    @Bind(R.id.tv_parking_price)
    TextView tvParkingPrice;
    @Bind(R.id.iv_parking_driver_img)
    ImageView ivParkingDriverImg;
    @Bind(R.id.tv_parking_driver_name)
    TextView tvParkingDriverName;
    @Bind(R.id.tv_parking_driver_praise)
    TextView tvParkingDriverPraise;
    @Bind(R.id.tv_parking_timer)
    TextView tvParkingTimeDetail;
    @Bind(R.id.iv_unlike)
    ImageView ivUnlike;
    @Bind(R.id.iv_like)
    ImageView ivLike;
    @Bind(R.id.iv_like_picker)
    ImageView ivLikePicker;
    @Bind(R.id.iv_unlike_picker)
    ImageView ivUnlikePicker;
    @Bind(R.id.iv_parking_address)
    TextView tvParkingAddress;
    @Bind(R.id.iv_picking_driver_img)
    ImageView ivPickingDriverImg;
    @Bind(R.id.tv_picking_driver_name)
    TextView tvPickingDriverName;
    @Bind(R.id.tv_picking_driver_praise)
    TextView tvPickingDriverPraise;
    @Bind(R.id.iv_picking_address)
    TextView tvPickingAddress;
    @Bind(R.id.tv_parking_praise_content)
    TextView tv_parking_praise_content;
    @Bind(R.id.tv_pick_praise_content)
    TextView tv_pick_praise_content;
    @Bind(R.id.tv_picking_time)
    TextView tvPickingTime;
    @Bind(R.id.tv_is_ok)
    TextView tv_is_ok;

    /**
     * Built lazily by buildDriverAvatarOptions, which loadData calls before fillOrderInfo so both
     * avatar loads use it.
     */
    private DisplayImageOptions driverAvatarOptions;

    ///////////dialog
    private AlertDialog praiseDialog;
    /**
     * Inflated once in initPraiseDialog and reused for every showing, so its views keep their
     * state between openings except what showPraiseDialog resets.
     */
    private View praiseDialogView;
    private ImageView dialogDismissButton;
    private EditText praiseContentEdit;
    private ImageView dialogLikeButton;
    private ImageView dialogUnlikeButton;
    private Button praiseSubmitButton;
    /**
     * Stays 0 until an activity icon is clicked; savePraise has no case for 0.
     */
    private int praiseState = 0;
    /**
     * Holds LIKE_VALUE or UNLIKE_VALUE, but savePraise stores the choice as the rating strings "1"
     * or "0", not as 1 or -1.
     */
    private int praiseValue = 0;
    private final int LIKE_VALUE = 1;
    private final int UNLIKE_VALUE = -1;

    //记录泊车和取车是否已在对话框中评价
    private boolean parkingPraised = false, pickingPraised = false;

    private StringBuilder contentBuilder = new StringBuilder();
    //是否已经提交了评论数据
    private boolean praiseSubmitted = false;

    /**
     * An empty string means the side was not rated; submitPraise turns "" into 0 before parsing,
     * so "" gives 0 and "1" gives 1.
     */
    private String parkingRating = "", pickingRating = "";

    /**
     * Trimmed dialog text for each side; it stays empty when the user saved without typing.
     */
    private String parkingContent = "";
    private String pickingContent = "";

    /**
     * setContentView comes before super.initContentView so the layout already exists when the base
     * class runs. The order extra is dereferenced at once, so the intent must carry a non-null
     * Order whose parking and taking sub-orders are both non-null.
     */
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.account_order_detail);
        super.initContentView(savedInstanceState);
        title = getIntent().getStringExtra(EXTRA_TITLE_KEY);
        position = getIntent().getIntExtra(EXTRA_POSITION_KEY, 0);
        order = (Order) getIntent().getSerializableExtra(EXTRA_ORDERS_KEY);
        parkingEvaluated = order.getSub_order_parking().getIs_evaluated();
        pickingEvaluated = order.getSub_order_taking().getIs_evaluated();
        parkingEvaluatedResult = order.getSub_order_parking().getEvaluated_result();
        pickingEvaluatedResult = order.getSub_order_taking().getEvaluated_result();
        presenter = new OrderEvaluatorImpl(this);
        setTitle(title);
    }

    /**
     * tv_is_ok is hidden when getIs_comment_ok() is 1, so an order already commented on offers no
     * submit action. The dialog is built here, before any icon click can call showPraiseDialog.
     * The status text is a fixed completed label, not read from the order.
     */
    @Override
    public void loadData() {
        super.loadData();
        if (order != null) {
            if (order.getIs_comment_ok() == 1) {
                tv_is_ok.setVisibility(View.GONE);
            } else {
                tv_is_ok.setVisibility(View.VISIBLE);
            }
        }
        buildDriverAvatarOptions();
        setupParkingListeners();
        setupPickingListeners();
        fillOrderInfo();
        initPraiseDialog();
        tvOrderStatus.setText("订单已完成");
    }

    /**
     * With no network it only shows a message. Otherwise at most one of the three submissions
     * runs, since their praised-flag conditions exclude each other, and none runs when neither
     * side was saved. For both sides the sub-order ids, driver ids and ratings are joined with
     * commas, e.g. parking liked and pick-up disliked gives "1,0". With both texts empty the last
     * argument is just "carspot"; otherwise it is the two contents joined by that word.
     */
    @OnClick(R.id.tv_is_ok)
    void submitPraise() {
        if (NetworkUtils.getNetworkType(this) == NetworkUtils.NETWORK_TYPE_NONE) {
            showMessage(MyOrdersDetailActivity.this, getResources().getString(R.string.check_not_net_work));
        } else {
            //提交评论
            if (parkingPraised && pickingPraised) {
                // Emptiness is judged from the content TextViews, which savePraise fills only when
                // trimmed text was entered.
                if (TextUtils.isEmpty(tv_parking_praise_content.getText().toString()) &&
                        TextUtils.isEmpty(tv_pick_praise_content.getText().toString())) {
                    presenter.submitEvaluation(this, order, position, 1, 1, 1,
                            "".equals(parkingRating) ? 0 : Integer.parseInt(parkingRating),
                            "".equals(pickingRating) ? 0 : Integer.parseInt(pickingRating),
                            "", "",
                            Long.toString(order.getSub_order_parking().getSub_order_id()) + "," + Long.toString(order.getSub_order_taking().getSub_order_id()),
                            order.getSub_order_parking().getDriver_id() + "," + order.getSub_order_taking().getDriver_id(),
                            parkingRating + "," + pickingRating,
                            "carspot");
                } else {
                    presenter.submitEvaluation(this, order, position, 1, 1, 1,
                            "".equals(parkingRating) ? 0 : Integer.parseInt(parkingRating),
                            "".equals(pickingRating) ? 0 : Integer.parseInt(pickingRating),
                            parkingContent, pickingContent,
                            Long.toString(order.getSub_order_parking().getSub_order_id()) + "," + Long.toString(order.getSub_order_taking().getSub_order_id()),
                            order.getSub_order_parking().getDriver_id() + "," + order.getSub_order_taking().getDriver_id(),
                            parkingRating + "," + pickingRating,
                            parkingContent + "carspot" + pickingContent);
                }
            }
            // Parking side only: flags 0,1,0, single ids, and the bare parking rating and content.
            // pickingRating is still "" here, so it is passed as 0.
            if (parkingPraised && !pickingPraised) {
                presenter.submitEvaluation(this, order, position, 0, 1, 0,
                        "".equals(parkingRating) ? 0 : Integer.parseInt(parkingRating),
                        "".equals(pickingRating) ? 0 : Integer.parseInt(pickingRating),
                        parkingContent, "",
                        Long.toString(order.getSub_order_parking().getSub_order_id()),
                        "" + order.getSub_order_parking().getDriver_id(),
                        parkingRating,
                        parkingContent);
            }
            // Pick-up side only: flags 0,0,1, and parkingRating, still "", is passed as 0.
            if (!parkingPraised && pickingPraised) {
                presenter.submitEvaluation(this, order, position, 0, 0, 1,
                        "".equals(parkingRating) ? 0 : Integer.parseInt(parkingRating),
                        "".equals(pickingRating) ? 0 : Integer.parseInt(pickingRating),
                        "", pickingContent,
                        Long.toString(order.getSub_order_taking().getSub_order_id()),
                        "" + order.getSub_order_taking().getDriver_id(),
                        pickingRating,
                        pickingContent);
            }
            // praiseSubmitted is set by the dialog's submit button, so the screen stays open after
            // a submission here and closes at once when nothing was saved.
            if (!praiseSubmitted) {
                finish();
            }
        }
    }

    /**
     * Sets RESULT_OK on every destroy, whether or not anything was submitted.
     */
    @Override
    protected void onDestroy() {
        setResult(RESULT_OK);
        super.onDestroy();
    }

    /**
     * Everything is skipped when order is null. A side with evaluated 1 shows its stored text in
     * quotes if non-empty and lights the like icon for result 1 or the unlike icon for 0; any
     * other result leaves both icons unlit. Evaluated 0 hides the content view, and other
     * evaluated values change nothing.
     */
    private void fillOrderInfo() {
        if (order != null) {
            tvParkingPrice.setText("￥ " + order.getPrice());
            tvParkingTime.setText(order.getParking_time());
            tvParkingAddress.setText(order.getSub_order_parking().getAddress());
            tvParkingTimeDetail.setText(order.getSub_order_parking().getAccept_time());
            tvParkingDriverName.setText(order.getSub_order_parking().getDriver_name());
            tvParkingDriverPraise.setText("好评率: " + order.getSub_order_parking().getDriver_rate());
            ImageLoader.getInstance().displayImage(
                    order.getSub_order_parking().getDriver_avatar(), ivParkingDriverImg,
                    driverAvatarOptions);
            // The pick-up time is the taking sub-order's accept time; the parking side shows both
            // the order's parking time and its own accept time.
            tvPickingTime.setText(order.getSub_order_taking().getAccept_time());
            tvPickingDriverName.setText(order.getSub_order_taking().getDriver_name());
            tvPickingAddress.setText(order.getSub_order_taking().getAddress());
            tvPickingDriverPraise.setText("好评率: " + order.getSub_order_taking().getDriver_rate());
            ImageLoader.getInstance().displayImage(
                    order.getSub_order_taking().getDriver_avatar(), ivPickingDriverImg,
                    driverAvatarOptions);
            if (parkingEvaluated == 1) {//评论过的
                //设置评论内容
                if (!TextUtils.isEmpty(order.getSub_order_parking().getEvaluated_content())) {
                    tv_parking_praise_content.setVisibility(View.VISIBLE);
                    tv_parking_praise_content.setText("“ " + order.getSub_order_parking().getEvaluated_content() + " ”");
                }
                //设置评论结果
                if (parkingEvaluatedResult == 1) {
                    ivLike.setImageResource(R.mipmap.icon_like_on);
                } else if (parkingEvaluatedResult == 0) {
                    ivUnlike.setImageResource(R.mipmap.icon_unlike_on);
                }
            } else if (parkingEvaluated == 0) {//没评论过
                tv_parking_praise_content.setVisibility(View.GONE);
            }
            if (pickingEvaluated == 1) {//评论过的
                //设置评论内容
                if (!TextUtils.isEmpty(order.getSub_order_taking().getEvaluated_content())) {
                    tv_pick_praise_content.setVisibility(View.VISIBLE);
                    tv_pick_praise_content.setText("“ " + order.getSub_order_taking().getEvaluated_content() + " ”");
                }
                //设置评论结果
                if (pickingEvaluatedResult == 1) {
                    ivLikePicker.setImageResource(R.mipmap.icon_like_on);
                } else if (pickingEvaluatedResult == 0) {
                    ivUnlikePicker.setImageResource(R.mipmap.icon_unlike_on);
                }
            } else if (pickingEvaluated == 0) {//没评论过
                tv_pick_praise_content.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The dialog and its view are created once and reused. The iv_like and iv_unlike lookups
     * search only the dialog view, so they find the dialog's icons rather than the activity's
     * views with the same ids.
     */
    private void initPraiseDialog() {
        praiseDialog = new AlertDialog.Builder(this).create();
        praiseDialogView = View.inflate(this, R.layout.order_detail_dialog, null);
        dialogDismissButton = (ImageView) praiseDialogView.findViewById(R.id.iv_dissmis);
        praiseContentEdit = (EditText) praiseDialogView.findViewById(R.id.et_content);
        dialogLikeButton = (ImageView) praiseDialogView.findViewById(R.id.iv_like);
        dialogUnlikeButton = (ImageView) praiseDialogView.findViewById(R.id.iv_unlike);
        praiseSubmitButton = (Button) praiseDialogView.findViewById(R.id.bt_order_dialog_submit);
        setupDialogListeners();
    }

    private void setupParkingListeners() {
        ivLike.setOnClickListener(view -> onParkingLikeClick(view));
        ivUnlike.setOnClickListener(view -> onParkingUnlikeClick(view));
    }

    /**
     * A side already evaluated is refused with a message. Otherwise the side and choice are
     * recorded before showPraiseDialog, which uses praiseValue to pre-light the matching dialog
     * icon. A side saved in the dialog earlier in this session can be opened and saved again,
     * because only parkingEvaluated blocks it.
     */
    final void onParkingLikeClick(View view) {
        if (order != null) {
            if (parkingEvaluated == 1) {
                showMessage(MyOrdersDetailActivity.this, "您已经评价过该停车司机");
            } else {
                praiseState = PARKING_LIKE_STATE;
                praiseValue = LIKE_VALUE;
                showPraiseDialog();
            }
        }
    }

    /**
     * Same as the like handler, but preselects UNLIKE_VALUE.
     */
    final void onParkingUnlikeClick(View view) {
        if (order != null) {
            if (parkingEvaluated == 1) {
                showMessage(MyOrdersDetailActivity.this, "您已经评价过该停车司机");
            } else {
                praiseState = PARKING_UNLIKE_STATE;
                praiseValue = UNLIKE_VALUE;
                showPraiseDialog();
            }
        }
    }

    private void setupPickingListeners() {
        ivLikePicker.setOnClickListener(view -> onPickingLikeClick(view));
        ivUnlikePicker.setOnClickListener(view -> onPickingUnlikeClick(view));
    }

    /**
     * Pick-up counterpart of onParkingLikeClick, blocked by pickingEvaluated instead.
     */
    final void onPickingLikeClick(View view) {
        if (order != null) {
            if (pickingEvaluated == 1) {
                showMessage(MyOrdersDetailActivity.this, "您已经评价过该取车司机");
            } else {
                praiseState = PICKING_LIKE_STATE;
                praiseValue = LIKE_VALUE;
                showPraiseDialog();
            }
        }
    }

    /**
     * Pick-up counterpart of onParkingUnlikeClick.
     */
    final void onPickingUnlikeClick(View view) {
        if (order != null) {
            if (pickingEvaluated == 1) {
                showMessage(MyOrdersDetailActivity.this, "您已经评价过该取车司机");
            } else {
                praiseState = PICKING_UNLIKE_STATE;
                praiseValue = UNLIKE_VALUE;
                showPraiseDialog();
            }
        }
    }

    private void setupDialogListeners() {
        dialogLikeButton.setOnClickListener(view -> onDialogLikeClick(view));
        dialogUnlikeButton.setOnClickListener(view -> onDialogUnlikeClick(view));
        praiseSubmitButton.setOnClickListener(view -> onDialogSubmitClick(view));
        dialogDismissButton.setOnClickListener(view -> onDialogDismissClick(view));
    }

    /**
     * Unlights both dialog icons without clearing the text, then lights this one, so exactly one
     * stays lit. Only praiseValue changes, not praiseState, so the side being rated stays fixed.
     */
    final void onDialogLikeClick(View view) {
        setDialogLikeRecovery(false);
        praiseValue = LIKE_VALUE;
        dialogLikeButton.setImageResource(R.mipmap.icon_like_on);
    }

    final void onDialogUnlikeClick(View view) {
        setDialogLikeRecovery(false);
        praiseValue = UNLIKE_VALUE;
        dialogUnlikeButton.setImageResource(R.mipmap.icon_unlike_on);
    }

    /**
     * Text of 1000 characters or more is refused, so at most 999 are accepted, counted before
     * trimming. On success the choice is saved, the dialog closes, and praiseSubmitted stops
     * submitPraise from finishing the screen.
     */
    void onDialogSubmitClick(View view) {
        if (praiseContentEdit.getText().toString().length() >= 1000) {
            ToastUtils.showToast(this, "评论不能超过1000个字");
        } else {
            savePraise();
            praiseDialog.dismiss();
            praiseSubmitted = true;
        }
    }

    /**
     * Closing without submitting saves nothing; the activity icons and ratings keep their earlier
     * state.
     */
    void onDialogDismissClick(View view) {
        praiseDialog.dismiss();
    }

    /**
     * The side comes from praiseState and the rating from praiseValue, so a change made in the
     * dialog wins: opening from parking unlike (state 2, value -1) and then tapping like stores
     * parkingRating "1". Both icons of the side are reset first so only the chosen one stays lit.
     * Text that is blank after trimming keeps any content saved before for that side, and saving
     * the same side again overwrites its rating.
     */
    private void savePraise() {
        switch (praiseState) {
            case PARKING_LIKE_STATE:
            case PARKING_UNLIKE_STATE:
                //设置状态
                resetParkingIcons();
                if (praiseValue == LIKE_VALUE) {
                    ivLike.setImageResource(R.mipmap.icon_like_on);
                    parkingRating = "1";
                } else if (praiseValue == UNLIKE_VALUE) {
                    ivUnlike.setImageResource(R.mipmap.icon_unlike_on);
                    parkingRating = "0";
                }
                //设置评论内容
                if (!TextUtils.isEmpty(praiseContentEdit.getText().toString().trim())) {
                    tv_parking_praise_content.setVisibility(View.VISIBLE);
                    parkingContent = praiseContentEdit.getText().toString().trim();
                    tv_parking_praise_content.setText("“ " + praiseContentEdit.getText().toString().trim() + " ”");
                }
                parkingPraised = true;
                break;
            case PICKING_LIKE_STATE:
            case PICKING_UNLIKE_STATE:
                resetPickingIcons();
                if (praiseValue == LIKE_VALUE) {
                    ivLikePicker.setImageResource(R.mipmap.icon_like_on);
                    pickingRating = "1";
                } else if (praiseValue == UNLIKE_VALUE) {
                    ivUnlikePicker.setImageResource(R.mipmap.icon_unlike_on);
                    pickingRating = "0";
                }
                //设置评论内容
                if (!TextUtils.isEmpty(praiseContentEdit.getText().toString().trim())) {
                    tv_pick_praise_content.setVisibility(View.VISIBLE);
                    pickingContent = praiseContentEdit.getText().toString().trim();
                    tv_pick_praise_content.setText("“ " + praiseContentEdit.getText().toString().trim() + " ”");
                }
                pickingPraised = true;
                break;
        }
    }

    private void resetParkingIcons() {
        ivLike.setImageResource(R.mipmap.icon_like);
        ivUnlike.setImageResource(R.mipmap.icon_unlike);
    }

    private void resetPickingIcons() {
        ivLikePicker.setImageResource(R.mipmap.icon_like);
        ivUnlikePicker.setImageResource(R.mipmap.icon_unlike);
    }

    /**
     * Called with true when the dialog opens, so old text is cleared, and with false when
     * switching between like and unlike, so typed text survives.
     */
    private void setDialogLikeRecovery(boolean clearText) {
        if (clearText) {
            praiseContentEdit.setText("");
        }
        dialogLikeButton.setImageResource(R.mipmap.icon_like);
        dialogUnlikeButton.setImageResource(R.mipmap.icon_unlike);
    }

    /**
     * Setting a throwaway EditText before show lets the dialog window accept keyboard input for
     * the content field. The real view is put on the window only after show, because showing the
     * AlertDialog installs its own content, which would replace it.
     */
    private void showPraiseDialog() {
        setDialogLikeRecovery(true);
        praiseDialog.setView(new EditText(this));
        praiseDialog.show();
        praiseDialog.getWindow().setContentView(praiseDialogView);
        if (praiseValue == UNLIKE_VALUE) {
            dialogUnlikeButton.setImageResource(R.mipmap.icon_unlike_on);
        } else if (praiseValue == LIKE_VALUE) {
            dialogLikeButton.setImageResource(R.mipmap.icon_like_on);
        }
    }

    /**
     * Builds the options only once; an empty avatar URI or a failed load both show the
     * unloginheader image.
     */
    private void buildDriverAvatarOptions() {
        if (driverAvatarOptions == null) {
            driverAvatarOptions = new DisplayImageOptions.Builder().
                    showImageForEmptyUri(R.mipmap.unloginheader).
                    showImageOnFail(R.mipmap.unloginheader).build();
        }
    }
}
