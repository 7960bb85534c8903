/*
 * Shows elapsed parking time as a ticking hours:minutes:seconds counter on a bar with a clickable
 * label. The constructor inflates the bar and makes a Handler bound to the constructing thread's
 * looper, with this view as its callback. Callers seed the counters with setTime, then call start,
 * which queues one delayed tick message. Each tick in handleMessage advances the counters,
 * rewrites the text and queues the next tick, so the loop runs until stop removes pending ticks
 * and drops the handler.
 */
package com.zentaria.app.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentaria.app.R;

public class HomeMapBottomParkFinishView extends LinearLayout implements Handler.Callback {
    /**
     * 计时停车时间显示界面
     */

     private static final int MSG_TICK = 8;

     /**
      * Delay in milliseconds between ticks, so each tick adds one second to the counters.
      */
     private static final int TICK_INTERVAL = 1000;

     //描述信息控件
     public TextView pickButton;
     public TextView timerText;
     private LinearLayout pickBackground;

     // 保存计数数值
     private int seconds = 0;
     private int minutes = 0;
     private int hours = 0;

     /**
      * Null after stop(); start recreates it, and handleMessage only queues the next tick while it
      * is non-null, which is how stop breaks the loop.
      */
     private Handler tickHandler;

     /**
      * Keeps start from queuing a second tick chain while one is running, which would make the
      * counter advance twice per second.
      */
     private boolean isRunning;

     /**
      * Reused for every tick; its length is reset to zero before each new text is built.
      */
     private StringBuffer timeBuilder;

    public HomeMapBottomParkFinishView(final Context context) {
        this(context, null);
    }

    public HomeMapBottomParkFinishView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeMapBottomParkFinishView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        View view = inflate(getContext(), R.layout.view_picker, null);
        pickBackground = (LinearLayout) view.findViewById(R.id.ly_picker_bg);
        pickButton = (TextView) view.findViewById(R.id.tv_pick);
        timerText = (TextView) view.findViewById(R.id.tv_pick_timer);
        addView(view);

        timeBuilder = new StringBuffer();

        tickHandler = new Handler(this);
    }

    /**
     * Colours the bar background and sets the inner label's clickability; the outer layout's own
     * clickable flag is left to the caller.
     */
    public void setEnable(boolean enable) {
        if (enable) {
            pickBackground.setBackgroundColor(getResources().getColor(R.color.global));
        } else {
            pickBackground.setBackgroundColor(getResources().getColor(R.color.text_gray));
        }
        pickButton.setClickable(enable);
    }

    /**
     * Clicks are routed to the inner label, not this layout, so a listener set on this view fires
     * only when the label is tapped.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        pickButton.setOnClickListener(l);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    /**
     * Splits a total in seconds into the three counters, e.g. 3725 gives 5 seconds, 62 % 60 = 2
     * minutes and 1 hour, shown as 01:02:06 after the first tick. Returns this so start can be
     * chained.
     */
    public HomeMapBottomParkFinishView setTime(long seconds) {
        this.seconds = (int) seconds % 60;
        this.minutes = (int) seconds / 60 % 60;
        this.hours = (int) seconds / 3600;
        return this;
    }

    /**
     * Nothing is shown until the first tick fires one second later, and that tick already adds a
     * second to the seeded time.
     */
    public void start() {
        if (!isRunning) {
            isRunning = true;
            // stop() releases the handler, so a restarted timer needs a new one
            if (tickHandler == null) {
                tickHandler = new Handler(this);
            }
            Message msg = tickHandler.obtainMessage(MSG_TICK);
            tickHandler.sendMessageDelayed(msg, TICK_INTERVAL);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Seconds carry into minutes at 60 and minutes into hours at 60; hours have no upper wrap.
        if (msg.what == MSG_TICK) {
            seconds++;
            if (seconds == 60) {
                seconds = 0;
                minutes++;
                if (minutes == 60) {
                    minutes = 0;
                    hours++;
                }
            }
            timeBuilder.setLength(0);
            timeBuilder.append(getResources().getString(R.string.home_bottom_pick_time));
            timeBuilder.append("  ");
            // Hours below ten are zero-padded to two digits; 10 and above print as they are, e.g.
            // 123.
            if (hours < 10) {
                timeBuilder.append(String.format("%02d", hours));
            } else {
                timeBuilder.append(String.valueOf(hours));
            }
            timeBuilder.append(getResources().getString(R.string.home_bottom_pick_time_fuhao));
            timeBuilder.append(String.format("%02d", minutes));
            timeBuilder.append(getResources().getString(R.string.home_bottom_pick_time_fuhao));
            timeBuilder.append(String.format("%02d", seconds));
            timerText.setText(timeBuilder.toString());
            if (tickHandler != null) {
                Message newMsg = tickHandler.obtainMessage(MSG_TICK);
                tickHandler.sendMessageDelayed(newMsg, TICK_INTERVAL);
            }
            return false;
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Pending ticks are removed before the handler is dropped; otherwise an already queued tick
     * would still fire once more. The counters are kept, so a later start continues from them
     * unless setTime is called first.
     */
    public void stop() {
        if (tickHandler != null) {
            tickHandler.removeMessages(MSG_TICK);
            tickHandler = null;
        }
        isRunning = false;
    }
}
