// Stand-in for lzy ImagePicker (image picker library; not served by Maven Central), with only the members this app calls.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/** Loads an image file into a view (the app supplies one backed by its image library). */
public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
