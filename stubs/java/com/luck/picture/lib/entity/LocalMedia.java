// Stand-in for the PictureSelector library (a device stand-in: the phone's gallery and camera): one picked file.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    /** The picked picture as a file path on this device. */
    public String getPath() {
        return path;
    }
}
