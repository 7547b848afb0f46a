package com.taotao.risunjan.module_dynamic.dynamic.model.bean

/**
 * Body of api/Postcontent/ReleaseNews: the text and the uploaded pictures' ids as "a,b,c".
 */
class PublishDynamicBean {
    var pictureIds = ""
    var newsContent = ""
}
