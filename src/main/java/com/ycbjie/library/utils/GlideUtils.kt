/*
 * Kotlin top-level helpers that load network images and GIFs into an ImageView through GlideApp,
 * each pairing a placeholder and error image with a particular crop, rounding, blur or circle
 * transformation. Almost every loader first sends the address through checkImgUrl, which turns
 * relative paths into full URLs and logs the result. The plain-function wrappers with a Java
 * suffix only forward to the extension functions so Java callers have a static entry point. The
 * defaults live in file-private fields that are exposed through getters, and clearAllImgMemory
 * empties Glide's caches.
 */
package com.ycbjie.library.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.ycbjie.library.R
import com.ycbjie.library.base.app.LibApplication
import com.ycbjie.library.base.config.AppConfig
import com.ycbjie.library.base.glide.GlideApp
import com.ycbjie.library.glide.transformations.BlurTransformation
import com.ycbjie.library.glide.transformations.GlideRoundTransform
import com.ycbjie.library.glide.transformations.RoundedCornersTransformation
import com.ycbjie.library.network.ELog
import com.ycbjie.library.network.globalScopeAsync

import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Log tag used by checkImgUrl when it logs the resolved address.
 */
private const val tAG = "GlideUtils"

/**
 * 补全图片地址：非 http 开头的相对路径拼上图片服务器地址，过短的路径拼上应用地址
 */
fun checkImgUrl(imgUrl: String?): String {
    var imgUrl = imgUrl
    if (imgUrl != null) {
        var head = "https://image.example:8092/"
        if (imgUrl.length > 2) {
            val substring = imgUrl.substring(0, 1)
            if (substring == "/") {
                // Dropping the head's own slash here stops the result from having a double slash
                // when the path already starts with one.
                head = "https://image.example:8092/".substring(0, 26)
            }
        }
        if (imgUrl.length > 5) {
            if (imgUrl.substring(0, 4) != "http") {
                imgUrl = head + imgUrl
            }
        } else {
            imgUrl = AppConfig.appUrl + imgUrl
        }
    } else {
        imgUrl = ""
    }
    ELog.i(tAG, "imgUrl:$imgUrl")
    return imgUrl

}

/**
 * 清除图片的内存缓存和磁盘缓存
 */
fun clearAllImgMemory() {
    //用GlobalScope.async启动协程
    globalScopeAsync{
        // Glide requires disk-cache clearing off the main thread, so it runs in the coroutine,
        // while clearMemory below stays on the calling thread, which Glide requires to be the main
        // thread.
        GlideApp.get(LibApplication.getInstance().baseContext).clearDiskCache();//文件的清理必须在异步中
    }
    GlideApp.get(LibApplication.getInstance().baseContext).clearMemory();
}




/**
 * The crop is done first, so the corners of radius pixels are rounded on the already-filled
 * bitmap.
 */
fun ImageView.loadImageWithRound(url: String?, @DrawableRes defaultImg: Int, radius: Int){
    GlideApp.with(context).load(checkImgUrl(url.toString())).placeholder(defaultImg)
        .error(defaultImg)
        .centerCrop()
        .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)))
        .into(this)
}



fun ImageView.loadImage(url: String?,defaultImg:Int){
    GlideApp.with(context).load(checkImgUrl(url.toString())).placeholder(defaultImg)
        .error(defaultImg)
        .into(this)
}

/** 清除 Glide 在当前 View 上的加载*/
fun ImageView.clearOnce(){
    GlideApp.with(context).clear(this)
}

private val defaultImg: Int = R.mipmap.default_avatar

/**
 * Zero resource id, given to the blur loader as placeholder and error whenever a url is present.
 */
private val defaultUseImg:Int = 0


fun getDefaultUseImg(): Int {
    return defaultUseImg
}


/**
 * The blur's second argument is 5 only when a url exists and isClock is set, and 0 otherwise. The
 * caller's resId is shown only when url is null; otherwise defaultUseImg (0) is used. Unlike the
 * other loaders, url is passed to checkImgUrl directly, so null becomes "".
 */
fun ImageView.imgByBlurTransformation(url:String? , resId: Int,isClock:Boolean){
     var clock = 0
    if(url!=null&&isClock){
        clock = 5
    }
    val multi = MultiTransformation<Bitmap>(BlurTransformation(0, clock))
    GlideApp.with(context).asDrawable().load(checkImgUrl(url))
        .placeholder(if(url==null)resId else defaultUseImg)
        .error(if(url==null)resId else defaultUseImg)
        .apply(RequestOptions.bitmapTransform(multi))
        .into(this)
}

fun ImageView.loadImageCorner(url:String?,corner:Int){
    // The corner is given in dp and converted to pixels here, and the request has no cross-fade
    // (isLoad is false).
    loadImageCornerJava(url,false, SizeUtils.dp2px(corner.toFloat()))
}

fun getPlaceholderImage(context: Context): Drawable? {
    // Drawable placeholder shared by both branches of loadImageCornerJava.
    return context.resources.getDrawable(R.drawable.ic_loading)
}
fun getErrorImage(context: Context): Drawable? {
    return context.resources.getDrawable(R.drawable.shape_load_error_img)
}


/**
 * Corner is in pixels. CenterCrop runs before rounding so the rounded corners sit on the cropped
 * edges. The isLoad flag only adds a 300 ms cross-fade, and the placeholder and error drawables
 * come from getPlaceholderImage and getErrorImage.
 */
fun ImageView.loadImageCornerJava(url: String?, isLoad: Boolean, corner: Int){
    val multi = MultiTransformation<Bitmap>(
        CenterCrop(),
        RoundedCornersTransformation(corner, 0, RoundedCornersTransformation.CornerType.ALL)
    )
    if (isLoad) {
        // With cross-fade enabled, the placeholder fades out while the image fades in, instead of
        // the image being drawn over it.
        val factory = DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
        GlideApp.with(context)
            .load(checkImgUrl(url.toString()))
            .apply(
                RequestOptions.bitmapTransform(multi)
                    .placeholder(getPlaceholderImage(context))
                    .error(getErrorImage(context))
            )
            .transition(DrawableTransitionOptions.with(factory))
            .into(this)
    } else {
        GlideApp.with(context)
            .load(checkImgUrl(url.toString()))
            .apply(
                RequestOptions.bitmapTransform(multi)
                    .placeholder(getPlaceholderImage(context))
                    .error(getErrorImage(context))
            )
            .into(this)
    }
}



/**
 * Loads as a GIF, so url can be any model Glide accepts; null becomes "". Every cache level is
 * kept, and only an error image is set.
 */
fun ImageView.loadImageGift(url : Any?,errorImg: Int) {
    GlideApp.with(context).asGif()
        .load(url ?: "" )
        .diskCacheStrategy(DiskCacheStrategy.ALL)// 设置缓存
        .apply(RequestOptions().error(errorImg))//错误的placeholder
        .skipMemoryCache(false).into(this)
}

/**
 * Each null argument falls back to a default: disk cache ALL, memory cache on, and options with
 * error and placeholder set to 0. Width and height are dp and are converted to pixels with
 * AutoSizeUtils before the override.
 */
fun ImageView.loadImageGift(
    url : Any?,
    resizeWidth : Int,
    resizeHeight : Int,
    diskCacheStrategy: DiskCacheStrategy?,
    requestOptions: RequestOptions?,
    isSkipMemoryCache : Boolean?) {
    GlideApp.with(context).asGif()
        .load(url ?: "" )
        .diskCacheStrategy(diskCacheStrategy ?: DiskCacheStrategy.ALL)// 设置缓存
        .override(AutoSizeUtils.dp2px(context, resizeWidth.toFloat()), AutoSizeUtils.dp2px(context, resizeHeight.toFloat()))
        .apply(requestOptions ?: RequestOptions().error(0).placeholder(0))
        .skipMemoryCache(isSkipMemoryCache ?: false)
        .into(this);
}

fun ImageView.loadBitmapByGlide(url : String?, @DrawableRes resId: Int){
    // Chains a 10-pixel rounding on every corner with a blur, and is applied after the centerCrop
    // and the separate rounding transform below.
    val multi = MultiTransformation<Bitmap>(
        GlideRoundTransform(
            10f,
            GlideRoundTransform.CornerType.ALL
        ),
        BlurTransformation(10, 5)
    )
    GlideApp.with(context).load(checkImgUrl(url.toString()))
                                    .placeholder(resId) .error(resId)
                                    .centerCrop().transform(
                                        GlideRoundTransform(
                                            10f,
                                            GlideRoundTransform.CornerType.ALL)
                                    )
                                    .apply(RequestOptions.bitmapTransform(multi))
                                    .into(this)
}


/**
 * Rounds every corner by 30 pixels with no crop, and resId serves as both placeholder and error
 * image.
 */
fun ImageView.loadImgByGlideRadio(url : String?, resId: Int){
    GlideApp.with(context).asDrawable()
        .load(checkImgUrl(url.toString()))
        .placeholder(resId) .error(resId)
        .transform(GlideRoundTransform(30f, GlideRoundTransform.CornerType.ALL))
        .into(this)
}



fun loadCircleImgByGlideJava(iv: ImageView, url : String, resId: Int) {
    iv.loadCircleImgByGlide(url,resId);
}

/**
 * circleCrop crops the image to a circle, with resId shown while loading and on failure.
 */
fun ImageView.loadCircleImgByGlide(url : String?, resId: Int){
    GlideApp.with(context).asDrawable()
        .load(checkImgUrl(url.toString()))
        .placeholder(resId) .error(resId)
        .circleCrop()
        .into(this)
}

// 底部圆角，然后高斯模糊
fun ImageView.ImgByGlideBlurTransformation(url : String?, resId: Int){
    // Only the bottom corners are rounded (70), and the blur is applied to the rounded bitmap
    // because it comes second in the chain.
    val multi = MultiTransformation<Bitmap>(GlideRoundTransform(70f,
        GlideRoundTransform.CornerType.BOTTOM), BlurTransformation(10, 5))
    GlideApp.with(context).asDrawable()
        .load(checkImgUrl(url.toString()))
        .placeholder(resId) .error(resId)
        .apply(RequestOptions.bitmapTransform(multi))
        .into(this);
}

fun ImageView.ImgByGlideBlurTransfor(url : String?, resId: Int){
    GlideApp.with(context).asDrawable()
        .load(checkImgUrl(url.toString()))
        .placeholder(resId) .error(resId)
        .apply(RequestOptions.bitmapTransform(BlurTransformation(10,1)))
        .into(this);
}

fun getDefaultImg(): Int {
    return defaultImg
}

fun loadImageWithRoundJava(iv: ImageView, url: String?, @DrawableRes defaultImg: Int,  radius: Int) {
    iv.loadImageWithRound(url,defaultImg,radius);
}

/**
 * Same request as ImageView.loadImage, but written out with the view passed as an argument.
 */
fun loadImageJava(imageView: ImageView,url: String?,defaultImg:Int){
    GlideApp.with(imageView.context)
        .load(checkImgUrl(url.toString()))
        .placeholder(defaultImg)
        .error(defaultImg)
        .into(imageView)
}
