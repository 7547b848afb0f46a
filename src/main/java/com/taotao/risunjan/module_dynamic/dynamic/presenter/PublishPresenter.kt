/*
 * Sends the publish screen's network requests and reports their results to its view. Each request
 * method starts a globalScopeAsync block that calls mvpPost, or mvpOkGoPostFile for an upload,
 * with a fixed endpoint and a body from setBeanToMap where one is given. The first callback passes
 * the response through setBaseData or setBaseDataList before calling the matching view method. The
 * second callback reports the failure message. unSubscribe disposes the shared
 * CompositeDisposable.
 */
package com.taotao.risunjan.module_dynamic.dynamic.presenter

import com.taotao.risunjan.library.network.BaseSchedulerProvider
import com.taotao.risunjan.library.network.SchedulerProvider
import com.taotao.risunjan.module_dynamic.dynamic.model.bean.PublishDynamicBean
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.RecommendBean
import com.ycbjie.library.network.globalScopeAsync
import com.ycbjie.library.network.mvpOkGoPostFile
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import okhttp3.MultipartBody

class PublishPresenter(private var mView: PublishContract.View) :
    PublishContract.Presenter {

    /**
     * Because it is lazy, the CompositeDisposable is created on first access, so calling
     * unSubscribe first creates one only to dispose it.
     */
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * The !! throws a NullPointerException during construction if getInstance returns null.
     */
    private var scheduler: BaseSchedulerProvider = SchedulerProvider.getInstance()!!

    override fun subscribe() {
    }

    override fun unSubscribe() {
        // In RxJava, a disposed CompositeDisposable immediately disposes anything added to it
        // later, so it cannot be reused after this call.
        compositeDisposable.dispose()
    }

    override fun uploadPicture(file: File) {
        globalScopeAsync {
            // The file is the upload payload and no extra params are sent. The failure callback
            // tags its error "uploadImageView", unlike the "latelyUser" and "latelyPush" tags.
            mvpOkGoPostFile(
                PublishPresenter::class.java,
                "https://service.example:8092/api/OSS/UploadPicture",
                null, file,
                { response: BaseResponse<UploadPictureBean>? ->
                    setBaseData(response, UploadPictureBean::class.java)
                    // uploadSuccess runs only when both the response and its data are non-null;
                    // otherwise the success path ends without notifying the view.
                    response?.data?.let { mView.uploadSuccess(it) }
                },
                { response: BaseResponse<UploadPictureBean>? ->
                    mView.setError(response?.message, "uploadImageView")
                })
        }
    }

    override fun uploadPictures(files: MutableList<MultipartBody.Part>) {
    }

    override fun latelyUser(token: String) {
        globalScopeAsync {
            mvpPost(
                PublishPresenter::class.java,
                "https://service.example:8092/api/TaoTaoRecommend/LatelyUser",
                null, null, null,
                { response: BaseResponse<List<RecommendBean>>? ->
                    setBaseDataList(response, RecommendBean::class.java)
                    // Unlike latelyPush, the whole response reaches the view even when its data is
                    // null; only a null response is dropped.
                    if (response != null) {
                        mView.latelyUserSuccess(response)
                    }
                },
                { response: BaseResponse<List<RecommendBean>>? ->
                    mView.setError(response?.message, "latelyUser")
                })
        }
    }

    override fun latelyPush(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost(
                PublishPresenter::class.java,
                "https://service.example:8092/api/TaoTaoRecommend/LatelyPush",
                null, setBeanToMap(body), null,
                { response: BaseResponse<DataBean>? ->
                    setBaseData(response, DataBean::class.java)
                    // Both the response and its data must be non-null, yet the view receives the
                    // whole BaseResponse, not just the data.
                    if (response != null && response.data != null) {
                        mView.latelyPushSuccess(response)
                    }
                },
                { response: BaseResponse<DataBean>? ->
                    mView.setError(response?.message, "latelyPush")
                })
        }
    }

    override fun publishDynamic(body: PublishDynamicBean, token: String) {
        globalScopeAsync {
            mvpPost(
                PublishPresenter::class.java,
                "https://service.example:8092/api/Postcontent/ReleaseNews",
                null, setBeanToMap(body), null,
                { response: BaseResponse<String>? ->
                    setBaseData(response, String::class.java)
                    // Only the String payload is passed on. Failures go to publishDynamicError
                    // instead of setError.
                    response?.data?.let { mView.publishDynamicSuccess(it) }
                },
                { response: BaseResponse<String>? ->
                    mView.publishDynamicError(response?.message)
                })
        }
    }

    override fun requestSetting(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost(
                PublishPresenter::class.java,
                "https://service.example:8092/api/TaoTaoSystem/PostSeachDict",
                null, setBeanToMap(body), null,
                { response: BaseResponse<List<DataBaseBean>>? ->
                    setBaseDataList(response, DataBaseBean::class.java)
                    // A null list skips the callback, but an empty list is still delivered to the
                    // view.
                    response?.data?.let { mView.requestSetting(it) }
                },
                { response: BaseResponse<List<DataBaseBean>>? ->
                    mView.requestSettingError(response?.message)
                })
        }
    }


}
