/*
 * Serializable list entry holding a user name, ranking text, avatar URL and an untyped gift value.
 */
package com.ycbjie.library.bean

import java.io.Serializable

class NewGuardListBean : Serializable {

    var userName = ""
    var rankingMessage = ""
    var userFaceUrl = ""
    var userGiftPersonal: Any = ""
}
