// Stand-in for Android-PickerView (com.contrarywind, not served): a year / month / day picker in a bottom dialog.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

/**
 * The custom layout in a dialog at the bottom of the screen, with one NumberPicker wheel for
 * each of year, month and day that setType turns on, put into the layout's LinearLayout with the
 * id "timepicker". The wheels start at the builder's date and stay within its range; the day
 * wheel ends at the chosen month's last day. returnData() tells the OnTimeSelectListener the
 * chosen date (midnight; the 1st when the day wheel is off).
 */
public class TimePickerView {

    private static final int YEAR = 0;
    private static final int MONTH = 1;
    private static final int DAY = 2;

    private final OnTimeSelectListener listener;
    private final boolean[] shown = new boolean[3];
    private final int[] start = new int[3];
    private final int[] end = new int[3];
    private final int[] selected = new int[3];
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final View layout;
    private final Dialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, int layoutRes,
                          CustomListener customListener, Calendar date, Calendar startDate,
                          Calendar endDate, boolean[] type, String[] labels, int textSizeSp,
                          float lineSpacingMultiplier, int[] textXOffsets, boolean centerLabel,
                          int dividerColor) {
        this.listener = listener;
        fields(startDate, start);
        fields(endDate, end);
        fields(date, selected);
        for (int i = 0; i < 3; i++) {
            // Only the first three entries of type are read. Android-PickerView can also show
            // hour, minute and second wheels, but this stub never makes them, so returnData()
            // always gives midnight.
            shown[i] = type != null && type.length > i && type[i];
        }

        ViewGroup wheelRow;
        // With layoutRes 0, this stub shows a bare row of wheels. Android-PickerView's default
        // layout also has a top bar with a title and cancel and confirm buttons.
        if (layoutRes != 0) {
            layout = LayoutInflater.from(context).inflate(layoutRes, null);
            int rowId = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
            View row = rowId == 0 ? null : layout.findViewById(rowId);
            if (!(row instanceof ViewGroup)) {
                throw new IllegalStateException("the picker layout has no LinearLayout with the id timepicker");
            }
            wheelRow = (ViewGroup) row;
        } else {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            layout = row;
            wheelRow = row;
        }

        float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                context.getResources().getDisplayMetrics());
        Paint measure = new Paint();
        measure.setTextSize(textSizePx);
        Paint.FontMetrics metrics = measure.getFontMetrics();
        int rowHeight = Math.round((metrics.descent - metrics.ascent) * Math.max(1f, lineSpacingMultiplier));

        for (int field = YEAR; field <= DAY; field++) {
            if (!shown[field]) {
                continue;
            }
            String label = labels != null && labels.length > field && labels[field] != null ? labels[field] : "";
            // Each wheel here is a platform NumberPicker, so the text size and the hidden built-in
            // divider take effect only from Android 10 (API 29). Android-PickerView draws its own
            // wheel view and sets the text size on every version.
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wheel.setTextSize(textSizePx);
                wheel.setSelectionDividerHeight(0);
            }
            wheel.setForeground(new SelectedRowLines(dividerColor, rowHeight));
            if (textXOffsets != null && textXOffsets.length > field) {
                wheel.setTranslationX(textXOffsets[field]);
            }
            if (!centerLabel && !TextUtils.isEmpty(label)) {
                final String suffix = label;
                wheel.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return value + suffix;
                    }
                });
                // The wheel's middle value is an EditText whose number-only input filter would
                // strip the label; it takes no input here (descendants are blocked), so drop it.
                for (int i = 0; i < wheel.getChildCount(); i++) {
                    if (wheel.getChildAt(i) instanceof EditText) {
                        ((EditText) wheel.getChildAt(i)).setFilters(new InputFilter[0]);
                    }
                }
            }
            final int changedField = field;
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selected[changedField] = newVal;
                    updateWheels();
                }
            });
            wheels[field] = wheel;
            wheelRow.addView(wheel, wheelParams(wheelRow, rowHeight * 3));
            if (centerLabel && !TextUtils.isEmpty(label)) {
                TextView labelView = new TextView(context);
                labelView.setText(label);
                labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
                labelView.setGravity(Gravity.CENTER_VERTICAL);
                wheelRow.addView(labelView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        updateWheels();

        if (customListener != null) {
            customListener.customLayout(layout);
        }

        // This stub always shows the picker in a Dialog. Android-PickerView by default adds the
        // picker to the activity's decor view and uses a dialog only when the builder asks for
        // one.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Reads the wheels and calls the OnTimeSelectListener with that date.
     */
    public void returnData() {
        for (int field = YEAR; field <= DAY; field++) {
            if (wheels[field] != null) {
                selected[field] = wheels[field].getValue();
            }
        }
        updateWheels();
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(selected[YEAR], selected[MONTH] - 1, shown[DAY] ? selected[DAY] : 1);
        Date date = chosen.getTime();
        if (listener != null) {
            listener.onTimeSelect(date, layout);
        }
    }

    /**
     * Narrows each wheel to the values the range allows under the fields before it, moving the
     * selection inside.
     */
    private void updateWheels() {
        selected[YEAR] = clamp(selected[YEAR], start[YEAR], end[YEAR]);
        boolean atStartYear = selected[YEAR] == start[YEAR];
        boolean atEndYear = selected[YEAR] == end[YEAR];
        int monthMin = atStartYear ? start[MONTH] : 1;
        int monthMax = atEndYear ? end[MONTH] : 12;
        selected[MONTH] = clamp(selected[MONTH], monthMin, monthMax);
        boolean atStartMonth = atStartYear && selected[MONTH] == start[MONTH];
        boolean atEndMonth = atEndYear && selected[MONTH] == end[MONTH];
        int dayMin = atStartMonth ? start[DAY] : 1;
        int dayMax = daysInMonth(selected[YEAR], selected[MONTH]);
        if (atEndMonth) {
            dayMax = Math.min(dayMax, end[DAY]);
        }
        selected[DAY] = clamp(selected[DAY], dayMin, dayMax);

        setWheel(YEAR, start[YEAR], end[YEAR]);
        setWheel(MONTH, monthMin, monthMax);
        setWheel(DAY, dayMin, dayMax);
    }

    private void setWheel(int field, int min, int max) {
        NumberPicker wheel = wheels[field];
        if (wheel == null) {
            return;
        }
        max = Math.max(min, max);
        // Widen first, so that no step leaves the minimum above the maximum.
        wheel.setMinValue(0);
        wheel.setMaxValue(max);
        wheel.setMinValue(min);
        wheel.setValue(selected[field]);
        wheel.setWrapSelectorWheel(false);
    }

    private static ViewGroup.LayoutParams wheelParams(ViewGroup row, int height) {
        if (row instanceof LinearLayout) {
            return new LinearLayout.LayoutParams(0, height, 1f);
        }
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
    }

    private static void fields(Calendar calendar, int[] into) {
        into[YEAR] = calendar.get(Calendar.YEAR);
        into[MONTH] = calendar.get(Calendar.MONTH) + 1;
        into[DAY] = calendar.get(Calendar.DAY_OF_MONTH);
    }

    private static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Two lines in the divider colour above and below the middle (selected) row of a wheel.
     */
    private static class SelectedRowLines extends Drawable {
        private final Paint paint = new Paint();
        private final int rowHeight;

        SelectedRowLines(int color, int rowHeight) {
            this.rowHeight = rowHeight;
            paint.setColor(color);
            paint.setStrokeWidth(1f);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float middle = bounds.exactCenterY();
            float top = middle - rowHeight / 2f;
            float bottom = middle + rowHeight / 2f;
            canvas.drawLine(bounds.left, top, bounds.right, top, paint);
            canvas.drawLine(bounds.left, bottom, bounds.right, bottom, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
