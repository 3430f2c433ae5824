package com.mivitra.hsjz.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TheUtils {

    /**
     * The app's versionName, e.g. "1.0.0"; "" if the package cannot be read.
     */
    public static String versionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Loads url into imageView cropped to a circle, showing placeholder while loading and on
     * error.
     */
    public static void loadCircleCrop(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * A yyyy/MM/dd date (midnight, device time zone) as Unix seconds, e.g. "1700006400".
     */
    public static String dateToStamp(String time) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        Date date = sdf.parse(time);
        return String.valueOf(date.getTime() / 1000);
    }
}
