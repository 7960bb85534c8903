// Stand-in for SweetSheet (com.mingle.sweetpick.SweetSheet, not served; the code names it
// com.example.sweetsheet.a.k): a bottom sheet that adds a dimmed background and the delegate's
// content view over the RelativeLayout parent. a() = show, b() = dismiss, c() = toggle,
// d() = isShow. Showing and dismissing pass through SHOWING/DISMISSING and end on the next turn of
// the looper, in place of the library's animation; toggle acts only on SHOW and DISMISS, and isShow
// is true while SHOW or SHOWING. A tap on the background dismisses.
package com.example.sweetsheet.a;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class k {
    private enum Status { SHOW, SHOWING, DISMISS, DISMISSING }

    private final RelativeLayout parent;
    private final View background;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private b_2 delegate;
    private Status status = Status.DISMISS;

    public k(RelativeLayout parent) {
        this.parent = parent;
        background = new View(parent.getContext());
        background.setBackgroundColor(Color.argb(0x66, 0, 0, 0));
        background.setOnClickListener(v -> b());
    }

    public void setDelegate(b_2 delegate) {
        this.delegate = delegate;
    }

    public void setBackgroundEffect(h effect) {
    }

    public void a() {
        if (status != Status.DISMISS || delegate == null || delegate.contentView == null) {
            return;
        }
        status = Status.SHOWING;
        parent.addView(background, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parent.addView(delegate.contentView, lp);
        handler.post(() -> {
            if (status == Status.SHOWING) {
                status = Status.SHOW;
            }
        });
    }

    public void b() {
        if (status == Status.DISMISS || status == Status.DISMISSING) {
            return;
        }
        status = Status.DISMISSING;
        handler.post(() -> {
            parent.removeView(background);
            parent.removeView(delegate.contentView);
            status = Status.DISMISS;
        });
    }

    public void c() {
        if (status == Status.SHOW) {
            b();
        } else if (status == Status.DISMISS) {
            a();
        }
    }

    public boolean d() {
        return status == Status.SHOW || status == Status.SHOWING;
    }
}
