// Stand-in for the PictureSelector library (a device stand-in: the phone's gallery and camera): the kinds of media.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    /** Pictures, the only kind this stand-in asks the gallery and the camera for. */
    public static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
