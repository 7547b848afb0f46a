/*
 * Envelope of a server reply: a success flag, the payload as nullable data, and a message
 * defaulting to empty.
 */
package com.taotao.risunjan.library.network

import java.io.Serializable

class ResponseBean<T>(data: T?, success: Boolean): Serializable{

    var message: String = ""
    var success : Boolean = success
    var data : T? = data

}
