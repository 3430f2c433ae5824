// Stand-in for Qiniu's Android SDK (it uploads only to Qiniu's cloud, not here): told when an upload is done.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {

    /** On the main thread; response is the storage's JSON reply, or null when there is none. */
    void complete(String key, ResponseInfo info, JSONObject response);
}
