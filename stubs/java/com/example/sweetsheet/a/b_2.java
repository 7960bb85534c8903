// Stand-in for SweetSheet's CustomDelegate (com.mingle.sweetpick, not served; the code names it
// com.example.sweetsheet.a.b_2): holds the sheet's custom content view. a(View) = setCustomView.
package com.example.sweetsheet.a;

import android.view.View;

public class b_2 {
    /** CustomDelegate.AnimationType. */
    public enum b_3 {
        AlphaAnimation
    }

    View contentView;

    public b_2(boolean dragEnable, b_3 animationType) {
    }

    public void a(View contentView) {
        this.contentView = contentView;
    }
}
