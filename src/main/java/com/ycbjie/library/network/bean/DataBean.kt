package com.ycbjie.library.network.bean

import java.io.Serializable

/**
 * The data of a request that only reports what it did: the server's message.
 */
class DataBean : Serializable {
    var message: String? = null
}
