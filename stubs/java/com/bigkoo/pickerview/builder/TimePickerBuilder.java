// Stand-in for Android-PickerView (com.contrarywind, not served): collects the settings of a TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Settings for a year / month / day picker; build() makes the TimePickerView. The six-entry
 * arrays follow year, month, day, hour, minute, second; this stand-in shows only year, month and
 * day. Unset: the date is now, the range 1900-01-01 to 2100-12-31, all of year, month and day
 * shown, no labels, text 18sp, line spacing 1.6.
 */
public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    private Calendar date;
    private Calendar startDate;
    private Calendar endDate;
    private int layoutRes;
    private CustomListener customListener;
    private int contentTextSize = 18;
    private boolean[] type = {true, true, true, false, false, false};
    private String[] labels = {"", "", "", "", "", ""};
    private float lineSpacingMultiplier = 1.6f;
    private int[] textXOffsets = new int[6];
    private boolean centerLabel = true;
    private int dividerColor = 0xFFD5D5D5;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /**
     * The picker's layout; it must hold a LinearLayout with the id "timepicker", which gets the
     * wheels. The listener gets the inflated layout.
     */
    public TimePickerBuilder setLayoutRes(int layoutRes, CustomListener customListener) {
        this.layoutRes = layoutRes;
        this.customListener = customListener;
        return this;
    }

    /** In sp. */
    public TimePickerBuilder setContentTextSize(int textSizeSp) {
        this.contentTextSize = textSizeSp;
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        this.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /** Each wheel row is this many text heights tall. */
    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    /** Horizontal shift of each wheel, in pixels. */
    public TimePickerBuilder setTextXOffset(int xOffsetYear, int xOffsetMonth, int xOffsetDay,
                                            int xOffsetHours, int xOffsetMinutes, int xOffsetSeconds) {
        this.textXOffsets = new int[]{xOffsetYear, xOffsetMonth, xOffsetDay, xOffsetHours, xOffsetMinutes, xOffsetSeconds};
        return this;
    }

    /**
     * true: each label stands once beside its wheel; false: every value on the wheel carries it.
     */
    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    /** The colour of the lines around the selected row. */
    public TimePickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public TimePickerView build() {
        Calendar now = Calendar.getInstance();
        Calendar start = startDate;
        if (start == null) {
            start = Calendar.getInstance();
            start.clear();
            start.set(1900, Calendar.JANUARY, 1);
        }
        Calendar end = endDate;
        if (end == null) {
            end = Calendar.getInstance();
            end.clear();
            end.set(2100, Calendar.DECEMBER, 31);
        }
        return new TimePickerView(context, listener, layoutRes, customListener,
                date != null ? date : now, start, end, type, labels, contentTextSize,
                lineSpacingMultiplier, textXOffsets, centerLabel, dividerColor);
    }
}
