// Stand-in for Android-PickerView (com.contrarywind, not served): told the date TimePickerView.returnData() reads.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
