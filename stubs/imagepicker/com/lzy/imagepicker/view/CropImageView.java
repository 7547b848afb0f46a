// Stand-in for lzy ImagePicker (image picker library; not served by Maven Central), with only the members this app calls.
package com.lzy.imagepicker.view;

/** Only the crop-frame shape enum is used by the app; the stand-in picker does not crop. */
public final class CropImageView {
    private CropImageView() {
    }

    public enum Style {
        RECTANGLE,
        CIRCLE
    }
}
