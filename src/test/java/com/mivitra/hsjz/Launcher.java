/*
 * Starts StandInServer with a port and options taken from system properties, and routes the app's
 * traffic through it. It then follows the app from its launcher activity through each activity the
 * app starts next. The loop stops once no new activity has been started within a bounded wait. The
 * last activity's window is drawn to a PNG, its visible text is printed, and the server is
 * stopped.
 */
package com.mivitra.hsjz;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, with Robolectric as its host: the server stand-in, then the
 * manifest's launcher activity and each activity the app starts in turn. Saves a PNG of the
 * screen it reaches and prints that screen's visible text. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void launch() throws Exception {
        // A blank or missing server.options gives an empty argument array. Otherwise the options
        // are split on runs of whitespace.
        StandInServer server = StandInServer.start(Integer.getInteger("server.port", 0),
                System.getProperty("server.options", "").trim().isEmpty() ? new String[0]
                        : System.getProperty("server.options").trim().split("\\s+"));
        server.useAsProxy();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // Each activity is built and taken through its full setup. The intent it starts next, if
        // any, becomes the next activity to launch.
        while (intent != null && intent.getComponent() != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("Starting " + type.getSimpleName());
            activity = Robolectric.buildActivity(type, intent).setup().get();
            // Polls up to 40 times. Each pass advances the main looper's clock by 100 ms, so
            // posted and delayed work can run, and sleeps 20 ms of real time so replies on other
            // threads can land.
            for (int i = 0; i < 40 && (intent = shadowOf(app).getNextStartedActivity()) == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and drawing the view onto a canvas
        // renders the whole screen into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = System.getProperty("screenshot", "target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + activity.getClass().getSimpleName() + ", screenshot " + file + ", text:");
        printText(root);
        server.stop();
    }

    /**
     * Walks the view tree depth first, in child order. It skips any view that is not VISIBLE,
     * together with its whole subtree, and prints only TextViews whose text is not empty.
     */
    private static void printText(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
