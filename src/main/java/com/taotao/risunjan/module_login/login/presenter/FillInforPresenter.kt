/*
 * Backs a profile-completion screen: each request method starts work through globalScopeAsync,
 * posts form fields or a file to a fixed endpoint, and passes the parsed result to the view.
 * Request bodies are flattened with setBeanToMap, and each success callback calls setBaseData or
 * setBaseDataList with the expected type before it reads the response. Successful data goes to the
 * matching view callback. Failures go to setError with the method's name, so the view can tell the
 * calls apart. unSubscribe cancels outstanding OkGo requests by the class object that every call
 * passes.
 */
package com.taotao.risunjan.module_login.login.presenter

import com.lzy.okgo.OkGo
import com.taotao.risunjan.library.network.SchedulerProvider
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.AppUserRegisterBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.network.getUserInfo
import com.ycbjie.library.network.globalScopeAsync
import com.ycbjie.library.network.mvpOkGoPostFile
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap
import io.reactivex.disposables.CompositeDisposable
import java.io.File

/**
 * 功能描述: 完善个人信息
 */

@Suppress("PrivatePropertyName")
class FillInforPresenter(mView: FillInforContract.View) : FillInforContract.Presenter {

    private var scheduler = SchedulerProvider.getInstance()
    private val compositeDisposable by lazy { CompositeDisposable() }


    /**
     * The view receives every success and error callback; it is a var, so callbacks go to
     * whichever view is set when the response arrives.
     */
    var mView : FillInforContract.View = mView

    override fun subscribe() {

    }

    //修改用户头像
    override fun uploadHeadPortrait(avatarId: String) {
    }


    /**
     * 请求喜好接口
     */
    override fun requestLikeType(body: TtRequestBody, token: String) {

        globalScopeAsync {
            // Uses the same dictionary endpoint as requestSexCode; only the body's fields decide
            // which list comes back. The view is notified only when data is non-null.
            mvpPost<MutableList<DataBaseBean>>(FillInforPresenter::class.java, "https://api.example:8092/api/System/PostSeachDict", null,
                body.setBeanToMap(), null, {
                it.setBaseDataList(DataBaseBean::class.java)
                    it?.data?.let { mView.requestLikeTypeSuccess(it) }

            }, { mView.setError(it?.message,"requestLikeType") })
        }

    }

    /**
     * 提交其他信息
     */
    override fun furtherInformation(body: AppUserRegisterBody, token: String) {
        globalScopeAsync {
            mvpPost<DataBean>(FillInforPresenter::class.java, "https://api.example:8092/api/Account/PerfectInformation", null,
                body.setBeanToMap(), null, {

                    it.setBaseData(DataBean::class.java)
                    // Both the wrapper and its data must be non-null; a response with null data
                    // produces neither a success nor an error callback.
                    if (it != null) {
                        if (it.data != null) {
                            mView.furtherInformationSuccess(it)
                        }
                    }
                }, { mView.setError(it?.message,"furtherInformation") })
        }
    }

    /**
     * 请求性别
     */
    override fun requestSexCode(body: TtRequestBody, token: String) {
        globalScopeAsync {
            mvpPost<MutableList<DataBaseBean>>(FillInforPresenter::class.java, "https://api.example:8092/api/System/PostSeachDict", null,
                body.setBeanToMap(), null, {

                    it.setBaseDataList(DataBaseBean::class.java)
                    it?.data?.let {
                        mView.requestSexCodeSuccess(it)
                    }
                }, { mView.setError(it?.message,"requestSexCode") }
            )
        }

    }

    /**
     * 获取用户信息
     */
    override fun getUserData(Token : String) {
        getUserInfo(FillInforPresenter::class.java,
            { response->
                response?.body()?.data?.let {
                    mView.getUserDataSuccess(it)
                }
            }
            ,
            { response ->
                val message = response?.body()?.message
                mView.setError(message,"getUserData")
            }
        )
    }


    override fun JGRegisterIDUpdate(body: TtRequestBody) {


        globalScopeAsync {
            mvpPost<String>(FillInforPresenter::class.java, "https://api.example:8092/api/JGPush/JGRegisterIDUpdate", null,
                body.setBeanToMap(), null, {
                it.setBaseData(String::class.java)
                if (it != null) {
                    // Unlike the other calls, the whole wrapper is passed on without checking its
                    // data field.
                    mView.JGRegisterIDUpdateSuccess(it)
                }
            }, { mView.setError(it?.message,"JGRegisterIDUpdate") })
        }
    }

    /**
     * 上传本地头像图片
     */
    override fun uploadImageView(file : File) {
        globalScopeAsync {
            // Sends the file itself rather than a field map, so no TtRequestBody is involved.
            mvpOkGoPostFile<UploadPictureBean>(FillInforPresenter::class.java, "https://api.example:8092/api/OSS/UploadPicture", null,
                file, {
                it.setBaseData(UploadPictureBean::class.java)
                it?.data?.let { mView.uploadImageViewSuccess(it) }

            }, { mView.setError(it?.message,"uploadImageView") }  )
        }
    }

    override fun unSubscribe() {
        compositeDisposable.dispose()
        // Every request helper above receives FillInforPresenter::class.java as its first
        // argument, and that class object is the tag cancelled here.
        OkGo.getInstance().cancelTag(FillInforPresenter::class.java)
    }


}
