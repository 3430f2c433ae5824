// Stand-in for Qiniu's Android SDK (it uploads only to Qiniu's cloud, not here): uploads a file to the storage.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * put sends the file, its key and the upload token as a multipart/form-data POST to the storage's
 * upload address, on a thread of its own, and tells the handler the outcome on the main thread.
 */
public final class UploadManager {

    private static final String TAG = "UploadManager";
    private static final String UPLOAD_URL = "http://upload.qiniup.com/";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public UploadManager() {
    }

    /** Returns at once; handler.complete(key, info, reply) follows on the main thread. */
    public void put(final String filePath, final String key, final String token,
                    final UpCompletionHandler handler, UploadOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(filePath, key, token, handler);
            }
        }, "UploadManager-put").start();
    }

    private void upload(String filePath, final String key, String token, final UpCompletionHandler handler) {
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.isFile()) {
            complete(handler, key, new ResponseInfo(-1, "no such file: " + filePath), null);
            return;
        }
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("key", key == null ? "" : key)
                .addFormDataPart("token", token == null ? "" : token)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(UPLOAD_URL).post(body).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            JSONObject reply = null;
            try {
                reply = new JSONObject(text);
            } catch (JSONException e) {
                Log.w(TAG, "reply is not JSON: " + text);
            }
            String error = null;
            if (response.code() != 200) {
                error = reply != null && reply.has("error") ? reply.optString("error") : response.message();
            }
            complete(handler, key, new ResponseInfo(response.code(), error), reply);
        } catch (IOException e) {
            Log.w(TAG, "upload failed", e);
            complete(handler, key, new ResponseInfo(-1, String.valueOf(e)), null);
        }
    }

    private static void complete(final UpCompletionHandler handler, final String key,
                                 final ResponseInfo info, final JSONObject reply) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.complete(key, info, reply);
                }
            }
        });
    }
}
