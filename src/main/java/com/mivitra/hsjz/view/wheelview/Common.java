package com.mivitra.hsjz.view.wheelview;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.mivitra.hsjz.App;

public class Common {

    /**
     * A short toast through the application context, so it outlives the screen that shows it.
     */
    public static void showShortToast(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * True for null and for text that is empty or only whitespace.
     */
    public static boolean isEmptyString(String str) {
        return str == null || str.trim().isEmpty();
    }

    public static void hideInputSoftKey(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
