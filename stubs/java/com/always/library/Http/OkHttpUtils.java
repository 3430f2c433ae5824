// Stand-in for the maker's private com.always.library (not served): form POSTs with OkHttp 3.
package com.always.library.Http;

import android.os.Handler;
import android.os.Looper;

import com.always.library.Http.callback.Callback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttpUtils.post().url(u).addParams(k, v).build().execute(callback) sends a form POST on
 * OkHttp's own thread. The callback parses the response there; its onResponse or onError is
 * then posted to the main thread. OkHttp takes the JVM's proxy settings (http.proxyHost,
 * http.proxyPort, https.proxyHost, https.proxyPort) and trust store by itself.
 */
public class OkHttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static class PostFormBuilder {
        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();

        public PostFormBuilder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * A null value is sent as an empty string.
         */
        public PostFormBuilder addParams(String key, String value) {
            params.put(key, value == null ? "" : value);
            return this;
        }

        public RequestCall build() {
            return new RequestCall(url, new LinkedHashMap<>(params));
        }
    }

    public static class RequestCall {
        private final String url;
        private final Map<String, String> params;
        private final int id = 0;

        RequestCall(String url, Map<String, String> params) {
            this.url = url;
            this.params = params;
        }

        public <T> void execute(final Callback<T> callback) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            final Request request;
            try {
                request = new Request.Builder().url(url).post(form.build()).build();
            } catch (RuntimeException e) {
                // A missing or malformed URL fails like a network error, without a call.
                deliverError(callback, null, e);
                return;
            }
            CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliverError(callback, call, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            deliverError(callback, call,
                                    new IOException("HTTP " + response.code() + " from " + url));
                            return;
                        }
                        final T result = callback.parseNetworkResponse(response, id);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(result, id);
                            }
                        });
                    } catch (Exception e) {
                        deliverError(callback, call, e);
                    } finally {
                        response.close();
                    }
                }
            });
        }

        private void deliverError(final Callback<?> callback, final Call call, final Exception e) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(call, e, id);
                }
            });
        }
    }
}
