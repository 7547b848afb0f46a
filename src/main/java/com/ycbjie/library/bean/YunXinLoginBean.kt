/*
 * Serializable holder for a single boolean flag, sendStart, which defaults to false.
 */
package com.ycbjie.library.bean

import java.io.Serializable

class YunXinLoginBean: Serializable {

    var sendStart = false

}
