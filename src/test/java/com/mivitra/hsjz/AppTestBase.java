package com.mivitra.hsjz;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.always.library.Http.OkHttpUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivitra.hsjz.bean.WxLogin_bean;
import com.mivitra.hsjz.httputils.Constant;
import com.mivitra.hsjz.utils.SharedUtils;
import com.mivitra.hsjz.utils.TheUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the server stand-in, pointed at it by the JVM's proxy
 * setting as the README says. Helpers sign in and enter data the way the app's screens do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public abstract class AppTestBase {
    protected StandInServer server;
    protected Application app;
    protected String token;

    @Before
    public void startServer() {
        restartServer();
        app = RuntimeEnvironment.getApplication();
        SharedUtils.init(app, "jyrj");
        SharedUtils.put("token", "");
        SharedUtils.put(Constant.IGONRE_VERSION, "");
    }

    /** (Re)starts the server stand-in with the given start options. */
    protected void restartServer(String... options) {
        if (server != null) {
            server.stop();
        }
        server = StandInServer.start(0, options);
        server.useAsProxy();
    }

    @After
    public void stopServer() throws Exception {
        // A reply that came after the test would reach the next test's start.
        quiet();
        server.stop();
    }

    /** Runs the main looper until no backend request is under way and no reply waits to be handled. */
    protected static void quiet() throws Exception {
        Field client = OkHttpUtils.class.getDeclaredField("CLIENT");
        client.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) client.get(null)).dispatcher();
        waitFor(() -> dispatcher.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Posts to the backend and unwraps the reply as MyGenericsCallback does. */
    protected JsonObject call(String url, String... params) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        String body;
        try {
            body = new OkHttpClient().newCall(new Request.Builder().url(url).post(form.build()).build())
                    .execute().body().string();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String outer = new String(Base64.getMimeDecoder().decode(body), StandardCharsets.UTF_8);
        return JsonParser.parseString(new String(Base64.getMimeDecoder().decode(outer.substring(6)), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    /** Signs in as WxLoginActivity does after WeChat and keeps the login as the app keeps it. */
    protected void signIn() throws Exception {
        JsonObject data = call(Constant.userLogin, "openId", "o_test", "nickName", "小明", "headImgUrl", "")
                .getAsJsonObject("data");
        token = data.get("token").getAsString();
        WxLogin_bean.DataBean bean = new com.google.gson.Gson().fromJson(data, WxLogin_bean.DataBean.class);
        SharedUtils.putBean(app, Constant.SHARE_OBJECT_KEY, bean, Constant.SHARE_FILE_NAME);
        SharedUtils.put("token", token);
    }

    /** Adds an entry (type 1 income, 2 expense) on a day given as yyyy/MM/dd, as the add page does. */
    protected void entry(int type, String category, String money, String day, String remarks) throws Exception {
        JsonObject reply = call(Constant.detailedAdd, "token", token, "type", "" + type, "class", category,
                "money", money, "remarks", remarks, "rTime", TheUtils.dateToStamp(day));
        if (reply.get("code").getAsInt() != 2000) {
            fail(reply.toString());
        }
    }

    /** The given day of the month monthsAgo months before this one, in the given pattern. */
    protected static String date(int monthsAgo, int day, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -monthsAgo);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }

    /** The sample month's two days; neither is today, which the calendar selects by itself. */
    protected static final int DAY1 = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) <= 2 ? 3 : 1;
    protected static final int DAY2 = DAY1 + 1;

    /** The sample month: expenses of 12.5 and 30 and an income of 100 on two days. */
    protected void sampleMonth() throws Exception {
        signIn();
        entry(2, "吃喝", "12.5", date(0, DAY1, "yyyy/MM/dd"), "早饭");
        entry(2, "出行", "30", date(0, DAY2, "yyyy/MM/dd"), "");
        entry(1, "工资", "100", date(0, DAY2, "yyyy/MM/dd"), "");
    }

    /** The view of the first fragment of the given type, nested ones included. */
    protected static View page(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
            View nested = fragment.getHost() == null ? null : page(fragment.getChildFragmentManager(), type);
            if (nested != null) {
                return nested;
            }
        }
        return null;
    }

    /** The list row that shows the given text. */
    protected static View row(ViewGroup list, String shown) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(shown)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + shown + " in " + texts(list));
    }

    protected static int imageRes(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Runs the main looper until the condition holds, while the network threads answer. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    protected static void waitForText(View root, int id, String expected) {
        waitFor(() -> expected.equals(text(root, id)));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every text shown under root, in layout order. */
    protected static List<String> texts(View root) {
        List<String> found = new ArrayList<>();
        if (root.getVisibility() == View.VISIBLE) {
            if (root instanceof TextView) {
                found.add(((TextView) root).getText().toString());
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    found.addAll(texts(((ViewGroup) root).getChildAt(i)));
                }
            }
        }
        return found;
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app, type));
    }

    /** The next activity the app started, or null. */
    protected Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }
}
