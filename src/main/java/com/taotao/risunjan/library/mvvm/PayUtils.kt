/*
 * payALi has an empty body, so calling it has no effect.
 */
package com.taotao.risunjan.library.mvvm

object PayUtils {

    fun payALi() {

    }


}
