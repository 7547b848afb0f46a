package com.ycbjie.library.base.glide

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * 应用级 Glide 模块，供注解处理器生成 Glide API
 */
@GlideModule
class DiskCacheModule : AppGlideModule() {
}
