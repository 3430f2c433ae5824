// Stand-in for Qiniu's Android SDK (it uploads only to Qiniu's cloud, not here): how an upload went.
package com.qiniu.android.http;

public final class ResponseInfo {

    /** The HTTP status of the storage's reply, or -1 when no reply came (no file, no network). */
    public final int statusCode;
    /** What went wrong, or null. */
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    /** True only when the storage answered HTTP 200. */
    public boolean isOK() {
        return statusCode == 200;
    }

    @Override
    public String toString() {
        return "ResponseInfo{statusCode=" + statusCode + ", error=" + error + "}";
    }
}
