package com.taotao.risunjan.module_me.me.presenter

import com.ycbjie.library.network.globalScopeAsync
import com.ycbjie.library.network.mvpOkGoPostFile
import java.io.File

/**
 * 上传图片
 * */
internal fun MyInformationPresenter.uploadImageView(file: File) {
    // The success and error handlers are built once by uploadImageViewSuccess and
    // uploadImageViewError, before the file is posted.
    globalScopeAsync {
        mvpOkGoPostFile(
            "https://api.example:8092/api/OSS/UploadPicture",
            file = file,
            success = uploadImageViewSuccess(),
            error = uploadImageViewError()
        )
    }
}
