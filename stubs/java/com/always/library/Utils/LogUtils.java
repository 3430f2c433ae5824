// Stand-in for the maker's private com.always.library (not served): logging to android.util.Log.
package com.always.library.Utils;

import android.util.Log;

public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Tagged with the simple name of the calling class.
     */
    public static void i(String msg) {
        Log.i(callerTag(), String.valueOf(msg));
    }

    private static String callerTag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length < 3) {
            return "LogUtils";
        }
        String name = trace[2].getClassName();
        name = name.substring(name.lastIndexOf('.') + 1);
        int inner = name.indexOf('$');
        return inner > 0 ? name.substring(0, inner) : name;
    }
}
