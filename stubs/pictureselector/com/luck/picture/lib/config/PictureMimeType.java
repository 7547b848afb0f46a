// Stand-in for PictureSelector 2.x (image picker library; not served by Maven Central), with only the members this app calls.
package com.luck.picture.lib.config;

/** Media kinds for openGallery. */
public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
