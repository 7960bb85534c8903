/*
 * Text field that shows a clear icon in its right drawable slot while it holds text, and empties
 * itself when a tap lands on that icon. init picks the icon and registers the field as its own
 * focus listener and text watcher. Focus and text events then show or hide the icon, onTouchEvent
 * checks taps against the icon's area, and text events are relayed to at most one outside watcher.
 * A static helper builds a horizontal shake animation.
 */
package com.zentaria.app.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.zentaria.app.R;

/**
 * Textfield with button to clear the content
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    /**
     * Clear Button
     */
    private Drawable clearIcon;
    /**
     * The outside watcher that text events are relayed to; setTextChangedListener replaces it, and
     * null turns relaying off.
     */
    private TextWatcher textWatcher;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Initialize clear Button
     */
    private void init() {
        // Index 2 is the right-hand drawable; one set in the layout is reused, otherwise the
        // default remove icon is loaded.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.mipmap.iv_login_remove);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here once to
        // its intrinsic size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
                clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        // A view keeps one focus listener, so a later outside setOnFocusChangeListener call
        // replaces this one and stops focus-driven icon updates.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A null right drawable means the icon is hidden, so taps on that area do nothing.
        if (getCompoundDrawables()[2] != null) {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Only x is tested: with width 300, right padding 20 and an icon 40 wide, the
                // clear zone is x between 240 and 280.
                boolean isInnerWidth = (event.getX() > (getWidth()
                        - getPaddingRight() - clearIcon
                        .getIntrinsicWidth()))
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                if (isInnerWidth) {
                    this.setText("");
                }
            }
        }
        // Super still runs, so normal cursor and focus handling happens even right after clearing.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The icon shows only when the field is focused and not empty; losing focus always hides
        // it.
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // The left, top and bottom drawables are read back and passed unchanged, so only the right
        // slot changes.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    public void setTextChangedListener(TextWatcher watcher) {
        textWatcher = watcher;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count,
                              int after) {
        // The icon follows text length even without focus, so setText on an unfocused field can
        // show it.
        setClearIconVisible(s.length() > 0);
        if (null != textWatcher) {
            textWatcher.onTextChanged(s, start, count, after);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        if (null != textWatcher) {
            textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (null != textWatcher) {
            textWatcher.afterTextChanged(s);
        }
    }

    /**
     * Shake animation to indicate an error
     */
    public void shake() {
        // Five back-and-forth cycles over one second.
        this.setAnimation(createShakeAnimation(5));
    }

    /**
     * Shake animation to indicate an error
     *
     * @param counts 1=>side to side once, 2=>side to side twice, ...
     * @return animation
     */
    public static Animation createShakeAnimation(int counts) {
        // Moves from 0 to 10 px on x; the cycle interpolator maps time t to sin(2π·counts·t), so
        // the offset swings between -10 and 10 px, counts times in 1000 ms; for example, counts 5
        // gives one swing every 200 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }
}
