/*
 * Uploads a single file to the UploadPicture endpoint through mvpOkGoPostFile, with no extra
 * arguments. Outcomes go to handlers that hold this request.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.network.mvpOkGoPostFile
import java.io.File

class UploadImageRequest(val presenter: MarriedPresenter, val file: File){

    fun send(){
        mvpOkGoPostFile(MarriedPresenter::class.java,
                "https://api.example:8092/api/OSS/UploadPicture",
                null,
                file,
                UploadImageSuccess(this),
                UploadImageError(this)
        )
    }
}
