/*
 * Opens an image-only picker hosted by the activity held in CustomToast.mActivity, with one
 * required pick and optional camera and crop. The selected LocalMedia list has compressPath filled
 * in by parsePath before it reaches the caller's block. Camera shots go to an image folder named
 * after the package, next to the app-specific storage root. The output format depends on whether
 * the device runs Android O or later.
 */
package com.ycbjie.library.utils

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.text.TextUtils

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.ycbjie.library.network.CustomToast

object ImgChooseUtils {

    /**
     * 选择只有一张图片
     */
  fun chooseOnlyOnePicture(canCamera: Boolean, canCrop: Boolean, block: (MutableList<LocalMedia>?) -> Unit) {
        // Without a host activity no picker opens and block gets null at once.
        CustomToast.mActivity?.let {
            PictureSelector.create(it)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)//最大选择数量
                .minSelectNum(1)//最小选择数量
                .imageSpanCount(4)//每行显示个数
                .selectionMode(1)//单选
                .isSingleDirectReturn(false)//单选模式下是否直接返回
                .isPreviewImage(true)//是否可预览图片
                .isPreviewVideo(false)//是否可预览视频
                .imageFormat(getImageFormat())//输出图片格式
                .isZoomAnim(true)//图片列表点击 缩放效果
                .setOutputCameraPath(getCacheDir(it))//拍照输出目录
                .isEnableCrop(canCrop)//是否裁剪
                .showCropFrame(canCrop)//是否显示裁剪矩形边框
                .showCropGrid(canCrop)//是否显示裁剪矩形网格
                .isGif(false)//是否显示gif
                .isPreviewEggs(true)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .synOrAsy(true)//同步true或异步false 压缩
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//竖屏
                .isCamera(canCamera)//是否显示拍照按钮
                .isCompress(true)//是否压缩
                .isAndroidQTransform(true)//图片类型转换
                .forResult(object : OnResultCallbackListener<LocalMedia> {

                    // compressPath is normalised before block runs, so callers can read it for
                    // every item.
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        result?.let { parsePath(it) }
                        block(result)
                    }

                    // Cancelling does not call block, so the caller gets no callback in that case.
                    override fun onCancel() {
                    }

                })
        } ?: run {
            block(null)
        }

}

    private fun getCacheDir(context: Context): String {
        // The path before "Android/data/" is the root of the external storage. For example,
        // "/storage/emulated/0/Android/data/pkg/files" gives "/storage/emulated/0/pkg/image".
        return StringBuilder().run {
            append(
                context.getExternalFilesDir(null)?.absolutePath?.split("Android/data/")?.get(0)
            )
            append(context.packageName)
            append("/image")
            this
        }.toString()
    }
    private fun parsePath(medias: MutableList<LocalMedia>) {
        for (media in medias) {
            // 没有压缩路径时，用 Android Q 转换路径或原路径代替
            if (TextUtils.isEmpty(media.compressPath)
            ) {
                // On O and above, the converted Android Q copy is preferred when it has a path;
                // otherwise, and on older versions, the original path is used.
                media.compressPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    if (TextUtils.isEmpty(media.androidQToPath)) media.path else media.androidQToPath
                else {
                    media.path
                }
            }
        }
    }

    /**
     * 文件格式
     * Android O 及以上用 image/jpeg，否则用 .jpg
     */
    private fun getImageFormat(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) "image/jpeg" else ".jpg"
    }


}
