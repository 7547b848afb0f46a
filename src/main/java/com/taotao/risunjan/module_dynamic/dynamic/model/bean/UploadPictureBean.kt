package com.taotao.risunjan.module_dynamic.dynamic.model.bean

import java.io.Serializable

/**
 * An uploaded picture (api/OSS/UploadPicture), also a post's photo item.
 */
class UploadPictureBean : Serializable {
    var pictureId = ""
    var pictureUrl = ""
}
