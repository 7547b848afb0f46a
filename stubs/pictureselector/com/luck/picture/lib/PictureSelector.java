// Stand-in for PictureSelector 2.x (image picker library; not served by Maven Central), with only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;

/** Entry point: PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())...forResult(listener). */
public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }
}
