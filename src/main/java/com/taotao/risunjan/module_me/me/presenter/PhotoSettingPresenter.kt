/*
 * Implements the photo-setting presenter by posting the request body, converted by setBeanToMap,
 * to a delete endpoint or a set-type endpoint inside globalScopeAsync. Each success handler first
 * calls setBaseData with DataBean and then calls the view only when the response data is non-null.
 * Errors go to setError tagged "deletePhoto" or "settingPhoto", so the view can tell which request
 * failed. unSubscribe disposes the composite disposable.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.taotao.risunjan.library.network.SchedulerProvider
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.globalScopeAsync
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBeanToMap
import io.reactivex.disposables.CompositeDisposable

class PhotoSettingPresenter(mView: PhotoSettingContract.View) : PhotoSettingContract.Presenter {

    /**
     * This is created lazily, so when nothing has touched it before, the dispose call in
     * unSubscribe creates it first.
     */
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }
    private var mView: PhotoSettingContract.View = mView
    private var scheduler = SchedulerProvider.getInstance()


    override fun deletePhoto(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost<DataBean>(
                PhotoSettingPresenter::class.java,
                "https://api.example:8092/api/TaoTaoUser/DeletePhotos",
                null, setBeanToMap(body), null, {
                    it.setBaseData(DataBean::class.java)
                    it?.data?.let { data -> mView.deletePhotoSuccess(data) }
                }, {
                    mView.setError(it?.message, "deletePhoto")
                }
            )
        }
    }

    override fun settingPhoto(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost<DataBean>(
                PhotoSettingPresenter::class.java,
                "https://api.example:8092/api/TaoTaoUser/SetPhotoType",
                null, setBeanToMap(body), null, {
                    it.setBaseData(DataBean::class.java)
                    if (it?.data != null) {
                        // This passes the whole response rather than its data, as the contract's
                        // BaseResponse parameter requires.
                        mView.settingPhotoSuccess(it)
                    }
                }, {
                    mView.setError(it?.message, "settingPhoto")
                }
            )
        }
    }


    override fun subscribe() {}

    override fun unSubscribe() {
        compositeDisposable.dispose()
    }
}
