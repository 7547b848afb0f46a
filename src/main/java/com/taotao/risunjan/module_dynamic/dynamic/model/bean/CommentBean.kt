package com.taotao.risunjan.module_dynamic.dynamic.model.bean

import java.io.Serializable

/**
 * One comment of a post (api/Postcontent/getComments). replyNickName is set when it answers
 * another comment.
 */
class CommentBean : Serializable {
    var id = ""
    var userId = ""
    var faceUrl = ""
    var commentNickName = ""
    var comments = ""
    /** Seconds; 0 = unknown. */
    var commentsTime = 0L
    var replyNickName = ""
}
