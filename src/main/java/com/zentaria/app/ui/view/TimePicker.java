/*
 * Builds a day, hour and minute chooser whose options all come from one clock snapshot taken in
 * setup, preferring a server-corrected time over the device clock. setup must follow inflation: it
 * fills the day column, then hours and minutes for the first day, and attaches listeners that
 * rebuild lower columns when a higher one settles. Day index 0 is the immediate choice, with a
 * single '--' in the other columns, and the getters treat all three wheels at index 0 as that
 * choice.
 */
package com.zentaria.app.ui.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zentaria.app.R;
import com.zentaria.app.ui.widgets.WheelView;
import com.zentaria.app.util.AppPrefs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TimePicker extends LinearLayout {
    // Lets the wheel listeners rebuild the minute column.
    static ArrayList<String> minuteOptionsOf(TimePicker picker, int dayOffset, int hourOffset) {
        // getMinuteOptions also reads the day and hour wheels' live selections, so callers update
        // the hour wheel before calling this.
        return picker.getMinuteOptions(dayOffset, hourOffset);
    }

    public TimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Set in setup and never advanced afterwards, so a picker left open stays tied to the time it
     * was set up.
     */
    private Calendar calendar;

    /**
     * Only compared for equality with type: TYPE_SHORT takes the six-hour branches and any other
     * value takes the long ones.
     */
    public static final int TYPE_LONG = 24 * 3;
    public static final int TYPE_SHORT = 6;

    private int type = TYPE_LONG;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.time_picker, this);
        dayWheel = (WheelView) findViewById(R.id.wheel_view_day);
        hourWheel = (WheelView) findViewById(R.id.wheel_view_hour);
        minuteWheel = (WheelView) findViewById(R.id.wheel_view_minute);
        calendar = Calendar.getInstance();
    }

    public void setup(final long timestamp, int type) {
        this.type = type;

        // Estimates server time as serverTime plus the elapsed-realtime gap since localTime, so
        // localTime must come from that clock: 1,000,000 stored at elapsed 5,000 gives 1,003,000
        // at elapsed 8,000.
        long serverTime = AppPrefs.getInstance().getServerTime();
        long localTime = AppPrefs.getInstance().getLocalTime();
        long elapsedTime = SystemClock.elapsedRealtime();

        // Any non-positive value falls back to the device wall clock.
        if (serverTime > 0 && localTime > 0 && elapsedTime > 0) {
            calendar.setTime(new Date(serverTime + (elapsedTime - localTime)));
        } else {
            calendar.setTime(new Date(System.currentTimeMillis()));
        }

        // The day wheel is filled first because getMinuteOptions reads its selection and size.
        dayWheel.setData(getDays());
        dayWheel.setDefault(0);
        dayWheel.setOnSelectListener(new DayWheelSelectListener(this));

        hourWheel.setData(getHourOptions(0));
        hourWheel.setDefault(0);
        hourWheel.setOnSelectListener(new HourWheelSelectListener(this));

        // Comes after both wheels are filled because getMinuteOptions reads hourWheel as well.
        minuteWheel.setData(getMinuteOptions(0, 0));
        minuteWheel.setDefault(0);
    }

    WheelView dayWheel;
    WheelView hourWheel;
    WheelView minuteWheel;

    /**
     * The immediate label is always first; the next label is added only before 23:55, so from
     * 23:55 on index 1 already means the following day.
     */
    private ArrayList<String> getDays() {
        ArrayList<String> days = new ArrayList<String>();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        days.add("现在");
        if (type == TYPE_SHORT) {
            if ((hour < 23) || (hour == 23 && minute < 55)) {
                days.add("今天");
            }
            // Short mode adds the next day only when a six-hour window crosses midnight, i.e. from
            // hour 18: 20:10 gives three labels, 10:00 gives two.
            if (calendar.get(Calendar.HOUR_OF_DAY) + 6 >= 24) {
                days.add("明天");
            }
        } else {
            if ((hour < 23) || (hour == 23 && minute < 55)) {
                days.add("今天");
            }
            days.add("明天");
            days.add("后天");
        }

        return days;
    }

    /**
     * dayOffset is the day wheel index, not a calendar offset; index 0 yields the '--'
     * placeholder, and an index with no case yields an empty list.
     */
    final ArrayList<String> getHourOptions(int dayOffset) {
        ArrayList<String> hours = new ArrayList<String>();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        if (type == TYPE_SHORT) {
            if (dayOffset == 0) {
                hours.add("--");
            } else if (dayOffset == 1) {
                if (((hour < 23) || (hour == 23 && minute < 55))) {
                    if ((hour < 23) && minute >= 55) {
                        // Starting at the next hour from minute 55 matches the minute list, whose
                        // first slot wraps to 00; the size check stops at seven entries, so 10:12
                        // gives 10 to 16 while 20:10 stops at 23.
                        for (int i = calendar.get(Calendar.HOUR_OF_DAY) + 1; i <= 23 && hours.size() <= 6; i++) {
                            hours.add(String.format("%02d", i));
                        }
                    } else {
                        for (int i = calendar.get(Calendar.HOUR_OF_DAY); i <= 23 && hours.size() <= 6; i++) {
                            hours.add(String.format("%02d", i));
                        }
                    }
                } else {
                    // Index 1 is the next day here because the snapshot is at or after 23:55;
                    // hours run from 0 to hour minus 18, so 23:57 gives 00 to 05.
                    for (int i = 0; i <= 6 - (24 - calendar.get(Calendar.HOUR_OF_DAY)); i++) {
                        hours.add(String.format("%02d", i));
                    }
                }
            } else if (dayOffset == 2) {
                // Short mode offers index 2 only from hour 18 on, so the bound hour minus 18 is
                // not negative; 20:10 gives 00, 01 and 02.
                for (int i = 0; i <= 6 - (24 - calendar.get(Calendar.HOUR_OF_DAY)); i++) {
                    hours.add(String.format("%02d", i));
                }
            }

        } else {
            if (dayOffset == 0) {
                hours.add("--");
            } else if (dayOffset == 1) {
                if (((hour < 23) || (hour == 23 && minute < 55))) {
                    if ((hour < 23) && minute >= 55) {
                        for (int i = calendar.get(Calendar.HOUR_OF_DAY) + 1; i <= 23; i++) {
                            hours.add(String.format("%02d", i));
                        }
                    } else {
                        for (int i = calendar.get(Calendar.HOUR_OF_DAY); i <= 23; i++) {
                            hours.add(String.format("%02d", i));
                        }
                    }
                } else {
                    for (int i = 0; i < 24; i++) {
                        hours.add(String.format("%02d", i));
                    }
                }
            } else if (dayOffset == 2) {
                for (int i = 0; i < 24; i++) {
                    hours.add(String.format("%02d", i));
                }
            } else if (dayOffset == 3) {
                for (int i = 0; i <= calendar.get(Calendar.HOUR_OF_DAY); i++) {
                    hours.add(String.format("%02d", i));
                }
            }
        }

        return hours;
    }

    /**
     * Starts from the twelve slots 00 to 55 and narrows them: day 0 gives '--', and the first hour
     * of the current day begins at the snapshot minute rounded up to a multiple of 5.
     */
    private ArrayList<String> getMinuteOptions(int dayOffset, int hourOffset) {
        ArrayList<String> minutes = new ArrayList<String>();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        for (int i = 0; i <= 55; i += 5) {
            minutes.add(String.format("%02d", i));
        }

        if (dayOffset == 0) {
            minutes.clear();
            minutes.add("--");
        } else if (dayOffset == 1 && ((hour < 23) || (hour == 23 && minute < 55))) {
            if (hourOffset == 0) {
                int min = 0;
                // From minute 55 the ceiling to a multiple of 10 gives 60, which % 60 makes 0, so
                // the next hour gets 00 to 55; otherwise minute 12 rounds to 15 and the list is 15
                // to 55.
                if (minute >= 55) {
                    min = ((int) (10 * Math.ceil(minute / 10.0))) % 60;
                } else {
                    min = ((int) (5 * Math.ceil(minute / 5.0))) % 60;
                }
                minutes.clear();
                for (int i = min; i <= 55; i += 5) {
                    minutes.add(String.format("%02d", i));
                }
            }
        }
        // Uses live wheel selections, not the arguments: with the last day and its last hour
        // selected the list becomes 00 through the rounded minute, closing the window at the
        // snapshot time; at 10:12 in short mode hour 16 offers 00 to 15.
        if (dayWheel.getSelected() == dayWheel.getListSize() - 1 && hourWheel.getSelected() == hourWheel.getListSize() - 1) {
            minutes.clear();
            int min = 0;
            if (minute >= 55) {
                min = ((int) (10 * Math.ceil(minute / 10.0))) % 60;
            } else {
                min = ((int) (5 * Math.ceil(minute / 5.0))) % 60;
            }

            for (int i = 0; i <= min; i += 5) {
                minutes.add(String.format("%02d", i));
            }
        }

        return minutes;
    }

    /**
     * The immediate choice returns the device clock, not the server-corrected snapshot; otherwise
     * the snapshot date keeps its seconds and milliseconds and takes the selected hour and minute,
     * which are numeric whenever the day index is not 0.
     */
    public long getTimeStamp() {
        long ts;
        if ((dayWheel.getSelected() == 0) && hourWheel.getSelected() == 0 && minuteWheel.getSelected() == 0) {
            ts = System.currentTimeMillis();
        } else {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(calendar.getTimeInMillis());
            cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourWheel.getSelectedText()));
            cal.set(Calendar.MINUTE, Integer.parseInt(minuteWheel.getSelectedText()));
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            ts = cal.getTimeInMillis();
            // Index 1 adds a day only from 23:55 on, when it names the following day; 86400 * 1000
            // * 2 is 172,800,000 and fits in an int.
            if (dayWheel.getSelected() == 1) {
                if (hour >= 23 && minute >= 55) {
                    ts += (86400 * 1000);
                }
            } else if (dayWheel.getSelected() == 2) {
                if (hour >= 23 && minute >= 55) {
                    ts += (86400 * 1000 * 2);
                } else {
                    ts += (86400 * 1000);
                }
            } else {
                ts += (86400 * 1000 * 2);
            }
        }
        return ts;
    }

    /**
     * Repeats getTimeStamp's day arithmetic and formats the label, month plus 1 because Calendar
     * months are 0-based, day of month, four spaces and zero-padded HH:mm; the immediate choice
     * returns fixed text.
     */
    public String getTimeString() {
        String timeText;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(calendar.getTimeInMillis());
        if ((dayWheel.getSelected() == 0) && hourWheel.getSelected() == 0 && minuteWheel.getSelected() == 0) {
            timeText = "现 在";
        } else {
            cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourWheel.getSelectedText()));
            cal.set(Calendar.MINUTE, Integer.parseInt(minuteWheel.getSelectedText()));
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            long time = cal.getTime().getTime();
            if (dayWheel.getSelected() == 1) {
                if (hour >= 23 && minute >= 55) {
                    cal.setTimeInMillis(time + (86400 * 1000));
                    timeText = "明天 " + (cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DAY_OF_MONTH) + "号" + "    "
                            + String.format("%02d", cal.get(Calendar.HOUR_OF_DAY)) + ":"
                            + String.format("%02d", cal.get(Calendar.MINUTE));
                } else {
                    timeText = "今天 " + (cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DAY_OF_MONTH) + "号" + "    "
                            + String.format("%02d", cal.get(Calendar.HOUR_OF_DAY)) + ":"
                            + String.format("%02d", cal.get(Calendar.MINUTE));
                }
            } else if (dayWheel.getSelected() == 2) {
                if (hour >= 23 && minute >= 55) {
                    cal.setTimeInMillis(time + (86400 * 1000 * 2));
                    timeText = "后天 " + (cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DAY_OF_MONTH) + "号" + "    "
                            + String.format("%02d", cal.get(Calendar.HOUR_OF_DAY)) + ":"
                            + String.format("%02d", cal.get(Calendar.MINUTE));
                } else {
                    cal.setTimeInMillis(time + (86400 * 1000));
                    timeText = "明天 " + (cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DAY_OF_MONTH) + "号" + "    "
                            + String.format("%02d", cal.get(Calendar.HOUR_OF_DAY)) + ":"
                            + String.format("%02d", cal.get(Calendar.MINUTE));
                }
            } else {
                cal.setTimeInMillis(time + (86400 * 1000 * 2));
                timeText = "后天 " + (cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DAY_OF_MONTH) + "号" + "    "
                        + String.format("%02d", cal.get(Calendar.HOUR_OF_DAY)) + ":"
                        + String.format("%02d", cal.get(Calendar.MINUTE));
            }
        }
        return timeText;
    }

    /**
     * 0 for the immediate choice and 1 for any scheduled time, using the same all-indices-zero
     * test as the other getters.
     */
    public int getSelectionMode() {
        int mode;
        if ((dayWheel.getSelected() == 0) && hourWheel.getSelected() == 0 && minuteWheel.getSelected() == 0) {
            mode = 0;
        } else {
            mode = 1;
        }
        return mode;
    }
}
