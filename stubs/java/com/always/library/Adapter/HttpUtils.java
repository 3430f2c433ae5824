// Stand-in for the maker's private com.always.library (not served): a GET whose body comes back on the main thread.
package com.always.library.Adapter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * new HttpUtils().get(url, callback): the body of a successful reply goes to
 * callback.onSuccess on the main thread; failures are logged. When the System property
 * http.proxyHost is set, an https:// URL is sent as http:// through that proxy (the stand-in
 * server there cannot speak TLS).
 */
public class HttpUtils {

    private static final String TAG = "HttpUtils";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface HttpCallback {
        void onSuccess(String body);
    }

    public void get(String url, final HttpCallback callback) {
        String proxyHost = System.getProperty("http.proxyHost");
        if (proxyHost != null && !proxyHost.isEmpty() && url != null && url.regionMatches(true, 0, "https://", 0, 8)) {
            url = "http://" + url.substring(8);
        }
        final Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (RuntimeException e) {
            Log.e(TAG, "bad url " + url, e);
            return;
        }
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "GET " + request.url() + " failed", e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        Log.e(TAG, "GET " + request.url() + " answered HTTP " + response.code());
                        return;
                    }
                    final String body = response.body().string();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(body);
                        }
                    });
                } catch (IOException e) {
                    Log.e(TAG, "GET " + request.url() + " failed reading the body", e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
