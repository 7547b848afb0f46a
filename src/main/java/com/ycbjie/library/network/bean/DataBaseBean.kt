/*
 * Serializable holder of a code, name, value and selection flag.
 */
package com.ycbjie.library.network.bean

import java.io.Serializable

class DataBaseBean: Serializable {

    var itemcode = ""
    var itemname = ""
    var itemvalue = ""
    var isSelected = false

}
