// Stand-in for SimpleCropView (crop view library; not served by Maven Central), with only the members this app calls (the CropMode enum).
package com.isseiaoki.simplecropview;

/** Only the crop-mode enum is used by the app; the stand-in picker does not crop. */
public final class FreeCropImageView {
    private FreeCropImageView() {
    }

    public enum CropMode {
        FREE
    }
}
