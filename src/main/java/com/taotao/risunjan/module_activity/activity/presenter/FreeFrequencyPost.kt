/*
 * Asks the free frequency endpoint for its data and sends the reply to this package's frequency
 * handlers.
 */
package com.taotao.risunjan.module_activity.activity.presenter

import com.ycbjie.library.network.mvpPost

class FreeFrequencyPost(private val presenter: MarriedPresenter) {
    operator fun invoke() {
        // No request map is sent here because the body argument is null. The class argument is
        // ActivityPresenter.
        mvpPost(ActivityPresenter::class.java, "https://api.example:8092/api/TaoTaoUser/FreeFrequency", null, null, null,
                FreeFrequencyPostSuccess(presenter), FreeFrequencyPostError(presenter))
    }
}
