/*
 * Serializable place entry with an untyped name, address, distance and photos. A nested holder
 * keeps status, count, a pois value and raw JSON text.
 */
package com.ycbjie.library.bean

import java.io.Serializable

class NewPoiBean : Serializable {

    var name: Any = ""
    var address: Any = ""
    var distance: Any = ""
    var photos: Any = ""
    var photoUrl = ""

    class NewPoiBeanB : Serializable {

        var status: Any  = ""
        var info: Any = ""
        var infocode: Any = ""
        var count: Any = ""
        var pois: Any = ""
        var jsonData = ""
    }
}
