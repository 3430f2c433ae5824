// Stand-in for gyf's ImmersionBar library (not served): status and navigation bar styling of an activity's window.
package com.gyf.barlibrary;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * ImmersionBar.with(activity), its setters, then init() applies them to the activity's window:
 * the content is laid out under a transparent status bar, titleBar(id) pads that view down by the
 * status bar's height (once per view, however often it is asked), statusBarDarkFont and
 * navigationBarDarkIcon switch to dark bar icons (or, where the platform cannot, darken the bar
 * by the given alpha), navigationBarColorInt colours the navigation bar. Only what was set on
 * this instance is applied. Whatever needs the layout (the decor view, the title bar view) is
 * applied at once when it exists, otherwise just after the activity has set its content.
 */
public class ImmersionBar {

    /** Views already padded, so a second titleBar call for the same view does nothing. */
    private static final Map<View, Boolean> PADDED = new WeakHashMap<>();

    private final Activity activity;
    private int titleBarId = View.NO_ID;
    private boolean navigationBarColorSet;
    private int navigationBarColor;
    private Boolean statusBarDarkFont;
    private float statusBarAlpha;
    private Boolean navigationBarDarkIcon;
    private float navigationBarAlpha;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar titleBar(int viewId) {
        titleBarId = viewId;
        return this;
    }

    public ImmersionBar navigationBarColorInt(int color) {
        navigationBarColorSet = true;
        navigationBarColor = color;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        statusBarDarkFont = isDarkFont;
        statusBarAlpha = statusAlpha;
        return this;
    }

    public ImmersionBar navigationBarDarkIcon(boolean isDarkIcon, float navigationAlpha) {
        navigationBarDarkIcon = isDarkIcon;
        navigationBarAlpha = navigationAlpha;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        int statusColor = Color.TRANSPARENT;
        if (Boolean.TRUE.equals(statusBarDarkFont) && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // No dark status icons here: darken the bar so the light icons stay readable.
            statusColor = Color.argb(alphaByte(statusBarAlpha), 0, 0, 0);
        }
        window.setStatusBarColor(statusColor);

        if (navigationBarColorSet) {
            int color = navigationBarColor;
            if (Boolean.TRUE.equals(navigationBarDarkIcon) && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                color = blendWithBlack(color, navigationBarAlpha);
            }
            window.setNavigationBarColor(color);
        }

        View decor = window.peekDecorView();
        View titleView = decor != null && titleBarId != View.NO_ID ? decor.findViewById(titleBarId) : null;
        if (decor != null) {
            applySystemUi(decor);
        }
        if (titleView != null) {
            padTitleBar(titleView);
        }
        if (decor == null || (titleBarId != View.NO_ID && titleView == null)) {
            // Called before setContentView: finish once the content is there.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    View laterDecor = activity.getWindow().peekDecorView();
                    if (laterDecor == null) {
                        return;
                    }
                    applySystemUi(laterDecor);
                    if (titleBarId != View.NO_ID) {
                        View laterTitle = laterDecor.findViewById(titleBarId);
                        if (laterTitle != null) {
                            padTitleBar(laterTitle);
                        }
                    }
                }
            });
        }
    }

    private void applySystemUi(View decor) {
        int flags = decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (statusBarDarkFont != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = statusBarDarkFont
                    ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (navigationBarDarkIcon != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags = navigationBarDarkIcon
                    ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Moves the view's content below the status bar; a view of fixed height grows by as much.
     */
    private void padTitleBar(View view) {
        if (PADDED.containsKey(view)) {
            return;
        }
        PADDED.put(view, Boolean.TRUE);
        int statusBarHeight = statusBarHeight();
        if (statusBarHeight == 0) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private int statusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id == 0) {
            return 0;
        }
        try {
            return activity.getResources().getDimensionPixelSize(id);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }

    private static int alphaByte(float alpha) {
        return Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
    }

    private static int blendWithBlack(int color, float alpha) {
        float keep = 1f - Math.max(0f, Math.min(1f, alpha));
        return Color.argb(Color.alpha(color),
                Math.round(Color.red(color) * keep),
                Math.round(Color.green(color) * keep),
                Math.round(Color.blue(color) * keep));
    }
}
