// Stand-in for Qiniu's Android SDK (it uploads only to Qiniu's cloud, not here): options of an upload.
package com.qiniu.android.storage;

/**
 * The caller passes null, so no option is read; the upload is the same without them.
 */
public final class UploadOptions {
}
