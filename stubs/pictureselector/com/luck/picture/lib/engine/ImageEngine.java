// Stand-in for PictureSelector 2.x (image picker library; not served by Maven Central), with only the members this app calls.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

/** Image loading used by the picker's screens (the stand-in's picking uses the system picker instead). */
public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
