package com.mivitra.hsjz;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.Stack;

/**
 * The application. Screens reach the one activity stack through getAppManager() on any instance
 * (the base classes make their own with new App()), and Common's toasts use the application
 * context kept by onCreate.
 */
public class App extends Application {

    private static Context context;
    private static final AppManager appManager = new AppManager();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * The application context, set when the application is created.
     */
    public static Context getContext() {
        return context;
    }

    public AppManager getAppManager() {
        return appManager;
    }

    /**
     * The stack of open activities, shared by every App instance.
     */
    public static class AppManager {
        private final Stack<Activity> activityStack = new Stack<>();

        public void addActivity(Activity activity) {
            activityStack.add(activity);
        }

        /**
         * Takes the activity off the stack and finishes it unless it is already finishing.
         */
        public void finishActivity(Activity activity) {
            if (activity == null) {
                return;
            }
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
