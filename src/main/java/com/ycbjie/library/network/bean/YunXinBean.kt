/*
 * Holds a user's ID, name, avatar URL and sex as Serializable strings, each empty until assigned.
 */
package com.ycbjie.library.network.bean

import java.io.Serializable

/**
 * <pre>
 *     desc  : 网易云实体类
 * </pre>
 */
class YunXinBean : Serializable {

    var userId : String = ""
    var userName : String = ""
    var userFaceUrl : String = ""
    var userSex : String = ""

}
