/*
 * Builds pickerview time pickers for choosing either a year and month or a full date. getInstance
 * returns one lazily created instance. The two factory methods share the same range, layout and
 * styling, and differ only in which columns are shown and labelled. Each picker reports the chosen
 * date and its button clicks to an IMyTimePickerCallBack passed in by the caller.
 */
package com.mivitra.hsjz.utils;

import android.content.Context;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mivitra.hsjz.R;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 描述: 自定义Picker单例工具类
 */
public class CustomPickerUtils {
    /**
     * Volatile, so a thread that sees it as non-null outside the lock also sees a fully
     * constructed object.
     */
    private static volatile CustomPickerUtils instance;
    private static Lock sLock = new ReentrantLock();

    private CustomPickerUtils() {

    }

    public static CustomPickerUtils getInstance() {
        // Double-checked: the lock is taken only while the instance is missing, and the second
        // check stops two threads that both passed the first check from creating two instances.
        if (instance == null) {
            sLock.lock();
            if (instance == null) {
                instance = new CustomPickerUtils();
            }
            sLock.unlock();
        }
        return instance;
    }

    /**
     * 选择年月Picker
     */
    public TimePickerView createCustomTimePicker(Context context, IMyTimePickerCallBack callBack) {

        Calendar selectedDate = Calendar.getInstance();//当前时间
        // The earliest selectable date is fixed and the latest is the current moment, so future
        // dates cannot be picked.
        Calendar startDate = Calendar.getInstance();//起始时间
        startDate.set(2014, Calendar.FEBRUARY, 23);
        Calendar endDate = Calendar.getInstance();//终止时间
        endDate.setTime(new Date());

        return new TimePickerBuilder(context, (date, v) ->
                callBack.selectDateCallBack(date))//选中事件回调
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_custom_time, view -> {
                    TextView tvFinish = view.findViewById(R.id.tv_finish);
                    TextView tvCancel = view.findViewById(R.id.tv_cancel);
                    tvFinish.setOnClickListener(v -> callBack.confirmClickCallBack());
                    tvCancel.setOnClickListener(v -> callBack.cancelClickCallBack());
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                .setLabel("年", "月", "", "", "", "")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(context.getResources().getColor(R.color.color_f0))
                .build();
    }

    /**
     * 选择年月日的Picker
     */
    public TimePickerView createCustomDatePicker(Context context, IMyTimePickerCallBack callBack) {

        Calendar selectedDate = Calendar.getInstance();//当前时间
        Calendar startDate = Calendar.getInstance();//起始时间
        startDate.set(2014, Calendar.FEBRUARY, 23);
        Calendar endDate = Calendar.getInstance();//终止时间
        endDate.setTime(new Date());

        return new TimePickerBuilder(context, (date, v) ->
                callBack.selectDateCallBack(date))//选中事件回调
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_custom_time, view -> {
                    TextView tvFinish = view.findViewById(R.id.tv_finish);
                    TextView tvCancel = view.findViewById(R.id.tv_cancel);
                    tvFinish.setOnClickListener(v -> callBack.confirmClickCallBack());
                    tvCancel.setOnClickListener(v -> callBack.cancelClickCallBack());
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月", "日", "", "", "")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(context.getResources().getColor(R.color.color_f0))
                .build();
    }

    /**
     * Callback shape for a picker that yields chosen text instead of a date.
     */
    public interface IMyPickerCallBack {

        void selectContentCallBack(String selectedContent);

        void confirmClickCallBack();

        void cancelClickCallBack();
    }

    public interface IMyTimePickerCallBack {

        void selectDateCallBack(Date date);

        void confirmClickCallBack();

        void cancelClickCallBack();
    }

}
