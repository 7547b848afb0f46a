package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.network.mvpOkGoPostFile
import java.io.File

/**
 * 上传图片
 * */
internal fun MyInformationPresenter.uploadImageViewCoroutine(file: File): suspend () -> Unit = {
    // The success and error handlers are built once, as UploadImageViewSuccess and
    // UploadImageViewError, before the file is posted.
    mvpOkGoPostFile(
        MyInformationPresenter::class.java,
        "https://api.example:8092/api/OSS/UploadPicture",
        null,
        file,
        UploadImageViewSuccess(this),
        UploadImageViewError(this)
    )
}
