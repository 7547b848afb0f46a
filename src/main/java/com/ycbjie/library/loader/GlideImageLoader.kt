/*
 * Lets the image picker show a local file path in an ImageView through Glide, decoded at the
 * requested size and center-cropped.
 */
package com.ycbjie.library.loader

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lzy.imagepicker.loader.ImageLoader
import java.io.File

/**
 * The image picker's thumbnails, loaded with Glide.
 */
class GlideImageLoader : ImageLoader {
    override fun displayImage(activity: Activity, path: String, imageView: ImageView, width: Int, height: Int) {
        Glide.with(activity).load(File(path)).override(width, height).centerCrop().into(imageView)
    }
}
