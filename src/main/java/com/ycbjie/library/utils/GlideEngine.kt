/*
 * Serves the picture selector's ImageEngine by loading each URL into its ImageView with Glide. One
 * instance is created lazily on the first createGlideEngine call, and every later call returns
 * that same instance.
 */
package com.ycbjie.library.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine

/**
 * The picture selector's images, loaded with Glide.
 */
class GlideEngine private constructor() : ImageEngine {

    companion object {
        private val instance by lazy { GlideEngine() }

        @JvmStatic
        fun createGlideEngine(): GlideEngine = instance
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }
}
