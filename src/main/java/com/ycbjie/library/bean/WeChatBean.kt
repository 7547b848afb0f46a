/*
 * Serializable holder that pairs an integer type with a wechatCode string.
 */
package com.ycbjie.library.bean

import java.io.Serializable

class WeChatBean : Serializable {

    var type = 0
    var wechatCode = ""

}
