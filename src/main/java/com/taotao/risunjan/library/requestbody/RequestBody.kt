/*
 * Extends TtRequestBody, so any request that takes a TtRequestBody also takes this one with its
 * two extra fields.
 */
package com.taotao.risunjan.library.requestbody

import com.ycbjie.library.network.TtRequestBody

/**
 * 网络请求参数：TtRequestBody加上只有这些请求用到的字段。
 * status：邀约详情里看的人是否是发布者；typesCode：周边地点搜索的类型编码。
 * TtRequestBody已有String的getStatus/setStatus(字段Status)，所以status用@JvmField，不生成同名访问器。
 */
class RequestBody : TtRequestBody() {

    @JvmField
    var status: Boolean = false

    @JvmField
    var typesCode: String? = null
}
