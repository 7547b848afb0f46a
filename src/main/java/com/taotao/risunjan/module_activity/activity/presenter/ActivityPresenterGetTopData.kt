/*
 * Flattens the request body into a map with setBeanToMap and passes it to postSearchDict, along
 * with the top-data success and error callbacks, which both hold this presenter.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.postSearchDict
import com.ycbjie.library.network.setBeanToMap

class ActivityPresenterGetTopData(private val presenter: ActivityPresenter, private val body: TtRequestBody) {
    operator fun invoke() =
        postSearchDict(
            ActivityPresenter::class.java,
            setBeanToMap(body),
            ActivityPresenterGetTopDataSuccess(presenter),
            ActivityPresenterGetTopDataError(presenter))
}
