/*
 * Runs the album screen's network requests and reports each result back to the held
 * MyAlbumContract.View. Each implemented request starts inside globalScopeAsync and posts to a
 * fixed endpoint. A good response goes to the matching ...Success callback on the view. A failure
 * goes to setError with the response message and the method name as a tag. unSubscribe disposes
 * the shared CompositeDisposable.
 */
package com.taotao.risunjan.module_me.me.presenter

import com.taotao.risunjan.library.network.SchedulerProvider
import com.taotao.risunjan.module_me.me.model.bean.AlbumDetailBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.PhotoBean
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.network.globalScopeAsync
import com.ycbjie.library.network.mvpOkGoPostFile
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap
import io.reactivex.disposables.CompositeDisposable
import java.io.File

/**
 * The network callbacks call mView directly, so the view it refers to must be able to take
 * callbacks for as long as requests may still finish.
 */
class MyAlbumPresenter(private var mView: MyAlbumContract.View) : MyAlbumContract.Presenter {

    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }
    private var scheduler: SchedulerProvider = SchedulerProvider.getInstance()!!

    override fun subscribe() {
    }

    override fun unSubscribe() {
        // The disposable is lazy, so calling this before any other use creates it and then
        // disposes it; RxJava disposes at once anything later added to a disposed
        // CompositeDisposable.
        compositeDisposable.dispose()
    }

    override fun setPhotoType(body: TtRequestBody, token: String) {

    }

    override fun burnAfterReading(body: TtRequestBody, token: String) {

    }

    override fun deletePhotos(body: TtRequestBody, token: String) {

    }

    override fun unlockPayPhoto(body: TtRequestBody, token: String) {

    }

    /**
     * setBeanToMap turns the album body into a map, which is sent as the request's parameters; the
     * "albumDetails" tag tells the view which request failed.
     */
    override fun albumDetails(body: AlbumDetailBean, token: String) {
        globalScopeAsync {
            mvpPost<List<PhotoBean>>(MyAlbumPresenter::class.java, "https://api.example:8092/api/TaoTaoUser/AlbumDetails",
                    null,
                    body.setBeanToMap(),
                    null,
                    { baseData ->
                        baseData.setBaseDataList(PhotoBean::class.java)
                        // The view is told only when the response object is non-null; it gets the
                        // whole response, after setBaseDataList has been applied to it.
                        baseData?.let { mView.albumDetailsSuccess(it) }
                    }, { baseData ->
                mView.setError(baseData?.message, "albumDetails")
            })
        }
    }

    override fun uploadImageView(file: File) {
        globalScopeAsync {
            mvpOkGoPostFile<UploadPictureBean>(MyAlbumPresenter::class.java, "https://api.example:8092/api/OSS/UploadPicture",
                    null,
                    file,
                    { baseData ->
                        baseData.setBaseData(UploadPictureBean::class.java)
                        // Only the data payload is passed on. If data is null, nothing reaches the
                        // view, neither the success callback nor setError.
                        baseData?.data?.let { mView.uploadImageViewSuccess(it) }
                    }, { baseData ->
                mView.setError(baseData?.message, "uploadImageView")
            })
        }
    }

    override fun uploadAlbumPhotos(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost<DataBean>(MyAlbumPresenter::class.java, "https://api.example:8092/api/TaoTaoUser/UploadAlbumPhotos",
                    null,
                    body.setBeanToMap(),
                    null,
                    { baseData ->
                        baseData.setBaseData(DataBean::class.java)
                        // As in albumDetails, the whole response object is passed on, not just its
                        // data field.
                        baseData?.let { mView.uploadAlbumPhotosSuccess(it) }
                    }, { baseData ->
                mView.setError(baseData?.message, "uploadAlbumPhotos")
            })
        }
    }

}
