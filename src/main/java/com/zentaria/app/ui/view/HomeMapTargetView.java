/*
 * Builds a map marker in code as a vertical stack of a text bubble above a location icon, with a
 * details dialog prepared alongside. showLoading fills the bubble with animated dots, hides it and
 * slides the whole view up by half the icon height. showInfo then stops the dots, writes the price
 * text and picks the bubble background, its click behaviour and whether it stays visible. The
 * child views and dialog are created in onFinishInflate, so the other methods, including the
 * overridden setVisibility, assume inflation has finished.
 */
package com.zentaria.app.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentaria.app.R;
import com.zentaria.app.util.DensityUtils;

import net.frakbot.jumpingbeans.JumpingBeans;

public class HomeMapTargetView extends LinearLayout {

    /**
     * showInfo leaves this false only for an anchored call with details and hadOffer false, and
     * dismissInfo always clears it; every other showInfo call leaves it true.
     */
    boolean keepVisible = true;

    public HomeMapTargetView(Context context) {
        super(context);
    }

    public HomeMapTargetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeMapTargetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    TextView infoText;
    private ImageView locationIcon;
    private JumpingBeans jumpingBeans;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOrientation(LinearLayout.VERTICAL);
        requestLayout();

        infoText = new TextView(getContext());
        setTxtInfoBackground(R.drawable.iv_target_info_price);
        locationIcon = new ImageView(getContext());
        locationIcon.setImageResource(R.mipmap.iv_map_target_location);
        // Added in this order so the vertical layout places the bubble directly above the icon.
        addView(infoText);
        addView(locationIcon);

        // Inflated without a parent and kept for reuse; showDetailDialog installs it as the dialog
        // window's content on every show.
        detailView = inflate(getContext(), R.layout.homemap_info_details, null);
        serveNameView = (TextView) detailView.findViewById(R.id.tv_serve_name);
        serveDetailView = (TextView) detailView.findViewById(R.id.tv_serve_detail);

        detailDialog = new AlertDialog.Builder(getContext()).create();
    }

    /**
     * Padding is set after the background because a nine-patch background can replace the view's
     * padding; size, colour and gravity are reapplied so every background switch leaves the same
     * look.
     */
    private void setTxtInfoBackground(int resId) {
        infoText.setBackgroundResource(resId);
        int leftPadding = DensityUtils.dpToPx(getContext(), 16.0f);
        int rightPadding = DensityUtils.dpToPx(getContext(), 20.0f);
        int topPadding = DensityUtils.dpToPx(getContext(), 3.0f);
        int bottomPadding = DensityUtils.dpToPx(getContext(), 12.0f);
        infoText.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        infoText.setGravity(Gravity.CENTER);
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        infoText.setTextColor(Color.BLACK);
    }

    public void resetState() {
    }

    public void restoreState() {
    }

    public void hideInfo() {
        infoText.setVisibility(View.GONE);
    }

    public void showLoading() {
        // Starts as three dots and JumpingBeans appends animated dots, which keep moving until
        // showInfo stops them.
        infoText.setText("...");
        jumpingBeans = JumpingBeans.with(infoText).appendJumpingDots().build();
        infoText.requestLayout();

        locationIcon.clearAnimation();
        infoText.clearAnimation();
        infoText.setVisibility(View.GONE);
        // Moves the whole marker up by half the icon height: a 64 px icon ends 32 px above its
        // laid-out position, and an icon not yet measured has height 0, so nothing moves.
        slideUp(0.5f);

        infoText.setBackgroundResource(R.drawable.iv_target_info);
        setTxtInfoBackground(R.drawable.iv_target_info);
        infoText.setOnClickListener(null);
    }

    /**
     * A GONE or INVISIBLE container leaves both children INVISIBLE, so they keep their layout
     * space; only VISIBLE shows them again.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        locationIcon.clearAnimation();
        infoText.clearAnimation();
        if (visibility == View.GONE) {
            locationIcon.setVisibility(View.INVISIBLE);
            infoText.setVisibility(View.INVISIBLE);
        } else if (visibility == View.VISIBLE) {
            locationIcon.setVisibility(View.VISIBLE);
            infoText.setVisibility(View.VISIBLE);
        } else {
            locationIcon.setVisibility(View.INVISIBLE);
            infoText.setVisibility(View.INVISIBLE);
        }
    }

    private TextView serveNameView, serveDetailView;
    private View detailView;
    private AlertDialog detailDialog;

    /**
     * Only an anchored call with details gets the price background and a click listener carrying
     * areaName and priceRule; any other call forces keepVisible true and uses the plain
     * background. Example: anchored, hasDetails and hadOffer=false gives the price style yet hides
     * the bubble, while its text is still updated.
     */
    public void showInfo(boolean anchored, boolean hadOffer, boolean hasDetails, final String offerPrice, final String areaName,
                         final String priceRule) {
        keepVisible = hadOffer;
        locationIcon.setVisibility(View.VISIBLE);
        if (anchored && hasDetails) {
            infoText.setBackgroundResource(R.drawable.iv_target_info_price);
            setTxtInfoBackground(R.drawable.iv_target_info_price);
            infoText.setOnClickListener(TargetClickListener.create(this, areaName, priceRule));
        } else {
            keepVisible = true;
            infoText.setBackgroundResource(R.drawable.iv_target_info);
            setTxtInfoBackground(R.drawable.iv_target_info);
            infoText.setOnClickListener(null);
        }
        // Null until showLoading has run once, so this check is needed on a first showInfo.
        if (jumpingBeans != null) {
            jumpingBeans.stopJumping();
        }
        if (!keepVisible) {
            infoText.clearAnimation();
            infoText.setVisibility(View.GONE);
        }
        infoText.setText(offerPrice);
        infoText.requestLayout();
    }

    /**
     * The dialog is shown before its content is replaced because AlertDialog installs its own
     * layout when first shown, which would cover content set earlier.
     */
    final void showDetailDialog(String serveName, String serveDetail, View v) {
        detailDialog.show();
        detailDialog.getWindow().setContentView(detailView);
        serveNameView.setText(serveName);
        serveDetailView.setText(serveDetail);
    }

    public void dismissInfo() {
        keepVisible = false;
        infoText.clearAnimation();
        infoText.setVisibility(View.GONE);
    }

    /**
     * Posting on the bubble runs the hide on the UI thread after 500 ms; a later showInfo does not
     * cancel a hide already posted.
     */
    public void scheduleHide() {
        infoText.clearAnimation();
        infoText.postDelayed(HideInfoRunnable.create(this), 500);
    }

    final void hideInfoNow() {
        infoText.setVisibility(View.GONE);
    }

    public void scheduleHideLater() {
        infoText.clearAnimation();
        infoText.postDelayed(HideInfoLaterRunnable.create(this), 500);
    }

    final void hideInfoLater() {
        infoText.setVisibility(View.GONE);
    }

    /**
     * Translates from 0 to minus icon height times yScale over 350 ms; setFillAfter keeps the
     * marker at that offset afterwards, and the listener receives the same yScale.
     */
    private void slideUp(float yScale) {
        TranslateAnimation fall = new TranslateAnimation(0, 0, 0, 0f - locationIcon.getHeight() * yScale);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(fall);
        set.setDuration(350);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setFillAfter(true);
        set.setAnimationListener(new SlideUpAnimationListener(this, yScale));
        startAnimation(set);
    }

    /**
     * Reverses slideUp from the same negative offset back to 0 over 300 ms, reading the icon
     * height at call time, so the start matches slideUp's end only while that height is unchanged.
     */
    final void slideDown(float yScale) {
        TranslateAnimation fall = new TranslateAnimation(0, 0, 0f - locationIcon.getHeight() * yScale, 0);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(fall);
        set.setDuration(300);
        set.setInterpolator(new AccelerateInterpolator());
        set.setFillAfter(true);
        set.setAnimationListener(new SlideDownAnimationListener(this));
        startAnimation(set);
    }
}
