// Stand-in for the PictureSelector library (a device stand-in): asks the system's gallery or camera for a picture.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * create(activity).openGallery(...) or .openCamera(...), then forResult(requestCode), starts the
 * system's gallery (ACTION_PICK of images) or camera (ACTION_IMAGE_CAPTURE, writing to a file in
 * the app's cache folder). The activity gets the answer in onActivityResult, and
 * obtainMultipleResult(data) turns it into the picked files.
 */
public final class PictureSelector {

    private static final String TAG = "PictureSelector";

    // The file the camera was last asked to write, and the application to copy picked content with.
    private static String sCameraPath;
    private static Context sAppContext;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
        sAppContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Picks from the gallery. Only pictures are asked for, whatever the mime type. */
    public Selection openGallery(int mimeType) {
        return new Selection(mActivity, false);
    }

    /** Takes a picture with the camera. */
    public Selection openCamera(int mimeType) {
        return new Selection(mActivity, true);
    }

    /**
     * The files of a gallery or camera answer: the picked content (a file:// Uri gives its path,
     * a content:// Uri is copied into the cache folder first), or, for a camera answer without a
     * Uri, the file the camera was asked to write. Empty when there is none.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Uri uri = data == null ? null : data.getData();
        String path = null;
        if (uri != null) {
            path = toPath(uri);
        } else if (sCameraPath != null && new File(sCameraPath).isFile()) {
            path = sCameraPath;
        }
        if (path != null) {
            result.add(new LocalMedia(path));
        }
        return result;
    }

    private static String toPath(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (sAppContext == null) {
            return null;
        }
        ContentResolver resolver = sAppContext.getContentResolver();
        String extension = null;
        try {
            String type = resolver.getType(uri);
            extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        } catch (RuntimeException e) {
            // Knowing the type only names the copy; without it the copy is named .jpg.
            Log.w(TAG, "no type for " + uri, e);
        }
        File copy = new File(sAppContext.getCacheDir(),
                "picked_" + System.currentTimeMillis() + "." + (extension == null ? "jpg" : extension));
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "cannot read " + uri, e);
            copy.delete();
            return null;
        }
        return copy.getPath();
    }

    /**
     * One request to the gallery or the camera. The system's gallery picks one picture and shows
     * its own preview, and the picture is sent as it is, so previewImage, selectionMode and
     * compress change nothing here.
     */
    public static final class Selection {

        private final Activity mActivity;
        private final boolean mCamera;

        private Selection(Activity activity, boolean camera) {
            mActivity = activity;
            mCamera = camera;
        }

        public Selection previewImage(boolean preview) {
            return this;
        }

        public Selection selectionMode(int mode) {
            return this;
        }

        public Selection compress(boolean compress) {
            return this;
        }

        /** Starts the gallery or the camera; the answer comes to onActivityResult with requestCode. */
        public void forResult(int requestCode) {
            Intent intent;
            if (mCamera) {
                File file = new File(mActivity.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
                sCameraPath = file.getPath();
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri output = Uri.fromFile(file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
                // With the output already in ClipData the platform leaves the file Uri as it is;
                // for apps targeting below 30 it would otherwise hand the file to the media scanner.
                intent.setClipData(ClipData.newRawUri("output", output));
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                sCameraPath = null;
                intent = new Intent(Intent.ACTION_PICK);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            }
            mActivity.startActivityForResult(intent, requestCode);
        }
    }
}
