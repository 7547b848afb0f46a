/*
 * Gives screens a base AndroidViewModel for HTTP calls and for passing their results back.
 * OkGo-based POST and PUT helpers send JSON or form bodies, most of them with an Authorization
 * header read from preferences, and hand BaseResponse values to success (s) or failure (f)
 * callbacks. A separate OkHttp multipart path uploads one image file. When the form-parameter
 * okGoPost or the upload gets HTTP 401, upDataToken logs in again with stored credentials and
 * stores a bearer token, then the same method is called again; if that login fails, the login
 * screen is opened and other activities are finished. The launch overloads run a suspend API call
 * in viewModelScope and turn thrown network and parse exceptions into negative string codes.
 */
package com.ycbjie.library.network.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.Response
import com.tamsiree.rxkit.RxDeviceTool
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.CommonUtil
import com.ycbjie.library.network.ELog
import com.ycbjie.library.network.JsonCallback
import com.ycbjie.library.network.bean.LoginBean
import com.ycbjie.library.network.toLog
import com.ycbjie.library.utils.SPHelper
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.utils.aRouterStartAction
import com.ycbjie.library.utils.image.BitmapUtils
import java.io.File
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody

/**
 * 封装App顶层ViewModel
 */
open class BaseViewModel<T: BaseRepository>(val context: Application): AndroidViewModel(context){

    /**
     * TAG is the simple class name, used as the log tag in the onError of the form-parameter
     * okGoPost.
     */
    companion object{
        private val TAG: String = BaseViewModel::class.java.simpleName
        fun getTAG(): String{ return TAG }
        /**
         * Computed on every access, so each request reads the value stored under tt_token when
         * that request is built, not one captured earlier.
         */
        val head: HttpHeaders get() {
            val headers = HttpHeaders()
            headers.put("Authorization", SPHelper.getString("tt_token"))
            return headers
        }
    }


    /**
     * Built on first access by reflection, from the class that CommonUtil.getClass resolves for
     * this view model, through its no-argument constructor; if that class has no such constructor,
     * getDeclaredConstructor throws.
     */
    val mRepository: T by lazy {
        CommonUtil.getClass<T>(this@BaseViewModel).getDeclaredConstructor().newInstance()
    }
    /**
     * showToast posts either a String or an Int here, so observers have to handle both types.
     */
    val toast = MutableLiveData<Any>()
    val loadingDialogState = MutableLiveData<Any>()
    val afterData = MutableLiveData<Boolean>()
    val loginStateData = MutableLiveData<Boolean>()

    /**
     * 开启 异步协程
     */
    fun <T> globalScopeAsync(call: suspend () -> T) {
        // GlobalScope is not tied to this view model, so the call keeps running after onCleared;
        // the value returned by call is discarded.
        kotlinx.coroutines.GlobalScope.launch { async { call() } }
    }


    /**
     * POST 请求（带 Head）
     * @param url:               请求url
     */
    fun <T> okGoPost(url: String, cacheMode: CacheMode?,
                     requestBody: HashMap<String, Any>?,
                     s:(BaseResponse<T>?) -> Unit,
                     f:(BaseResponse<T>?) -> Unit) {
        // Sends requestBody as a JSON body via getRequestBody, with the Authorization header; on
        // error, f gets the body OkGo parsed, typed as nullable.
        OkGo.post<BaseResponse<T>>(url)
            .cacheMode(cacheMode?: CacheMode.NO_CACHE)     //配置请求缓存模式
            .headers(head)
            .upRequestBody(getRequestBody(requestBody))
            .execute(object : JsonCallback<BaseResponse<T>>() {
                override fun onError(response: Response<BaseResponse<T>>) {
                    super.onError(response)
                    f(response.body())
                }

                override fun onSuccess(response: Response<BaseResponse<T>>?) {
                }
            })
    }


    /**
     * POST 请求（不带 Head）
     * @param url:               请求url
     */
    fun <T> okGoPostNoHead(url: String, cacheMode: CacheMode?,
                     requestBody: HashMap<String, Any>?,
                     s:(BaseResponse<T>?) -> Unit,
                     f:(BaseResponse<T>?) -> Unit) {
        // Same JSON body as okGoPost, but without the Authorization header and without 401
        // handling: a non-null success response passes its body to s, and a null one gives f an
        // empty BaseResponse.
        OkGo.post<BaseResponse<T>>(url)
            .cacheMode(cacheMode?: CacheMode.NO_CACHE)     //配置请求缓存模式
            .upRequestBody(getRequestBody(requestBody))
            .execute(object : JsonCallback<BaseResponse<T>>() {
                override fun onSuccess(response: Response<BaseResponse<T>>?) {
                    if (response != null) {
                        s(response.body())
                    } else {
                        f(BaseResponse<T>())
                    }
                }

                override fun onError(response: Response<BaseResponse<T>>) {
                    super.onError(response)
                    f(response.body())
                }
            })
    }

    /**
     * Logs in again with the username and password kept in preferences, plus app version and
     * device details sent as form parameters. Success needs all three of: a non-null response,
     * HTTP 200, and a body whose isLogin is "0". The token is then stored as "Bearer " followed by
     * access_token under tt_token, and s runs. Every other outcome, a null response included, goes
     * to f.
     */
    fun upDataToken(s:(Response<LoginBean>) -> Unit,
                     f:(Response<LoginBean>?) -> Unit){
        val map : MutableMap<String,String> = HashMap()
        map["username"] = SPHelper.getString("login_name")
        map["password"] = SPHelper.getString("login_password")
        map["grant_type"] = "password"
        map["version"] =  AppUtils.getAppVersionName()
        map["deviceType"] = "Android"
        map["deviceModel"] = DeviceUtils.getModel()
        // An empty string is sent when getIMEI returns null.
        map["deviceCode"] = RxDeviceTool.getIMEI(context) ?: ""
        val token = "https://app.example:8092/token"

        OkGo.post<LoginBean>(token)
            .cacheMode(CacheMode.NO_CACHE)
            .params(map)
            .isSpliceUrl(false)
            .execute(object : JsonCallback<LoginBean>(){
                override fun onSuccess(response: Response<LoginBean>?) {
                    if (response != null && response.code() == 200 && response.body()?.isLogin == "0"){
                        SharePrefHelper.put("tt_token","Bearer ${response.body()?.access_token}")
                        s(response)
                    }else{
                        f(response)
                    }
                }
                override fun onError(response: Response<LoginBean>) {
                    super.onError(response)
                    f(response)
                }
            })
    }

    /** 图片上传 **/
    fun <T> okGoPostFile(url: String,cacheMode: CacheMode?,
                     body: File,
                     s: (BaseResponse<T>?) -> Unit,
                     f: (BaseResponse<T>?) -> Unit) {
        // Reads the whole file into memory as bytes and sends it with the image/jpg media type.
        val tokenPic = BitmapUtils.path2byte(body.absolutePath)
        val bodys = RequestBody.create(MediaType.parse("image/jpg"), tokenPic)
        // The disposition is set as a request header and is also produced by addFormDataPart for
        // the part itself; in both, the form field is named file and carries the file's own name.
        var dispositionHeader = "form-data; " + "name=\"file\"; " + "filename=\"" + body.name + "\""
        // addUnsafeNonAscii lets a file name with non-ASCII characters into the header value,
        // which add would reject.
        val headers = Headers.Builder()
            .addUnsafeNonAscii("Content-Disposition", dispositionHeader)
            .add("Authorization",SPHelper.getString("tt_token"))
            .build()
        val paramsBuilder: MultipartBody.Builder = MultipartBody.Builder()
        paramsBuilder.setType(MultipartBody.FORM)
        paramsBuilder.addFormDataPart("file", body.name,bodys)
        val multipartBody: MultipartBody = paramsBuilder.build()

        // Built and sent straight through OkGo's shared OkHttpClient, so OkGo's cacheMode and
        // JsonCallback are not used on this path; OkHttp runs the callbacks on a background
        // thread, so s and f are called off the main thread.
        val that = Request.Builder().url(url).post(multipartBody).headers(headers).build()


        OkGo.getInstance().okHttpClient.newCall(that).enqueue(object : Callback {
            // I/O failures such as no connection end here with a fixed busy-network message and no
            // toast.
            override fun onFailure(call: Call, e: IOException) {
                val baseResponse = BaseResponse<T>()
                baseResponse.data = null
                baseResponse.success = false
                baseResponse.message = "网路繁忙，请稍后重试"
                f(baseResponse)
            }

            override fun onResponse(call: Call, response: okhttp3.Response) {
                // Starts as a failure with null data; only the branch that finds a true success
                // flag and a data key sets success to true.
                val baseResponse = BaseResponse<T>()
                baseResponse.data = null
                baseResponse.success = false
                when (response.code()) {
                    200 -> {
                        try {
                            // The body is parsed by string splitting, not as JSON. For
                            // {"success":true,"data":{"url":"a.jpg"}}, the split on "success":
                            // gives a second piece that starts with true, whose first segment
                            // before ," is true, so data is taken. substringAfter gives
                            // {"url":"a.jpg"}} and removeSuffix drops one brace, leaving
                            // {"url":"a.jpg"} in jsonData. This only works when data is the last
                            // key, because only one trailing brace is removed.
                            val body: String = response.body()?.string() ?: ""
                            val lists : List<String> = body.split("\"success\":")
                            // With no "success": key in the body, the whole raw body becomes the
                            // failure message and is shown as a toast.
                            if (lists.size > 1){
                                val listSplit : List<String> = lists[1].split(",\"")
                                if (listSplit[0].contains("true")) {
                                    val temps: List<String> = body.split("\"data\":")
                                    if (temps.size > 1){
                                        val results : String = body.substringAfter("\"data\":").trimEnd().removeSuffix("}")
                                        baseResponse.jsonData = results
                                        baseResponse.code = response.code().toString()
                                        baseResponse.success = true
                                        s(baseResponse)
                                    }else{
                                        baseResponse.success = false
                                        baseResponse.message = "数据解析异常"
                                        JsonCallback.showToast(baseResponse.message)
                                        f(baseResponse)
                                    }
                                }else{
                                    baseResponse.success = false
                                    baseResponse.message = body
                                    JsonCallback.showToast(baseResponse.message)
                                    f(baseResponse)
                                }
                            }else{
                                baseResponse.success = false
                                baseResponse.message = body
                                JsonCallback.showToast(baseResponse.message)
                                f(baseResponse)
                            }
                        } catch (e : Throwable){
                            e.toLog()
                            baseResponse.success = false
                            baseResponse.message = "数据解析异常"
                            JsonCallback.showToast(baseResponse.message)
                            f(baseResponse)
                        }
                    }
                    401 -> {
                        // The body is not read in this branch, so the response is closed to
                        // release its connection before the token refresh and the repeated upload.
                        response.close()
                        // If the login succeeds, the same upload is started again with the same
                        // callbacks; a repeat that gets 401 again goes through this branch once
                        // more.
                        upDataToken({
                            okGoPostFile<T>(url,cacheMode,body,{
                                s(it)
                            },{
                                f(it)
                            })
                        }){
                            // it?.code() is null when the login response is null, and toString
                            // then yields the text "null" as the code.
                            baseResponse.code = it?.code().toString()
                            baseResponse.message = it?.body()?.message ?: ""
                            f(baseResponse)
                            JsonCallback.showToast(baseResponse.message)
                            // Opens the login route and then finishes every activity except the
                            // newest one.
                            aRouterStartAction("/login/NewLoginActivity"){

                            }
                            ActivityUtils.finishAllActivitiesExceptNewest()
                        }
                    }
                    else -> {
                        baseResponse.success = false
                        // For any other status, the raw error body text becomes the message and is
                        // shown as a toast.
                        val body = response.body()?.string() ?: ""
                        baseResponse.message = body
                        JsonCallback.showToast(baseResponse.message)
                        f(baseResponse)
                    }
                }
            }
        })
    }

    /**
     * Parses a JSON string, such as the jsonData filled by the upload or the form-parameter
     * okGoPost, into classOfT with a new Gson instance.
     */
    fun <T> toEntity(json: String?, classOfT: Class<T>?): T {
        val gson = Gson()
        return gson.fromJson(json,classOfT)
    }


    /**
     * okGoPost
     * body 这种参数是单位 &  的请求 可以使用这个
     */
    fun <T> okGoPost(
        url: String, cacheMode: CacheMode?,
        body: Map<String, String>?,
        requestBody: HashMap<String, Any>?,
        s:(BaseResponse<T>) -> Unit,
        f:(BaseResponse<T>) -> Unit) {
        // Sends body as parameters joined onto the URL (isSpliceUrl(true)) with the Authorization
        // header; requestBody is only passed on again when the call is repeated after a 401.
        OkGo.post<BaseResponse<T>>(url)
            .cacheMode(cacheMode?: CacheMode.NO_CACHE)     //配置请求缓存模式
            .headers(head)
            .params(body)
            .isSpliceUrl(true)
            .execute(object : JsonCallback<BaseResponse<T>>() {
                // Branches on the HTTP status itself and always hands the callbacks a newly built
                // BaseResponse, never OkGo's parsed body, so data stays null.
                override fun onSuccess(response: Response<BaseResponse<T>>?) {
                    val baseResponse = BaseResponse<T>()
                    baseResponse.data = null
                    baseResponse.success = false
                    if (response != null) {
                        when(response.code()){
                            200 -> {
                                baseResponse.message = response.message()
                                if (response.body() != null){
                                    if (response.body()?.success == true) {
                                        // The parsed data is serialized back to a JSON string in
                                        // jsonData, for callers to decode into their own type, for
                                        // example with toEntity.
                                        val json = Gson().toJson(response.body()?.data)
                                        baseResponse.jsonData = json
                                        baseResponse.code = response.code().toString()
                                        baseResponse.success = response.body()?.success == true
                                        s(baseResponse)
                                    }else{
                                        // A body code that is null or empty falls back to "2000".
                                        // The message is the body message if present; if it is
                                        // null and data is present, the serialized data; otherwise
                                        // the HTTP reason set above.
                                        var code = response.body()?.code ?: ""
                                        if (code == "") code = ""
                                        if (response.body()?.message == null && response.body()?.data != null){
                                            val json = Gson().toJson(response.body()?.data)
                                            baseResponse.message = json
                                        }else if (response.body()?.message != null){
                                            baseResponse.message = response.body()?.message ?: ""
                                        }
                                        baseResponse.code = if (code == "") "2000" else code
                                        f(baseResponse)
                                        JsonCallback.showToast(baseResponse.message)
                                    }
                                }else{
                                    // "2001" marks an HTTP 200 with no parsed body; the message
                                    // stays the HTTP reason phrase.
                                    baseResponse.code = "2001"
                                    f(baseResponse)
                                    JsonCallback.showToast(baseResponse.message)
                                }
                            }
                            401 -> {
                                // Refreshes the token and, if that works, repeats this call with
                                // the same arguments and callbacks; if the login fails, the route
                                // to the login screen is opened, as in the upload's 401 branch.
                                upDataToken({ //401 refresh token and retry
                                    okGoPost<T>(url,cacheMode,body,requestBody,{
                                        s(it)
                                    },{
                                        f(it)
                                    })
                                },{
                                    baseResponse.code = it?.code().toString()
                                    baseResponse.message = it?.body()?.message ?: ""
                                    f(baseResponse)
                                    JsonCallback.showToast(baseResponse.message)
                                    aRouterStartAction("/login/NewLoginActivity"){

                                    }
                                    ActivityUtils.finishAllActivitiesExceptNewest()
                                })
                            }
                            else -> {
                                // Example: a 500 whose body has no code gets code "500". The
                                // message is the body message, or the HTTP reason if that is
                                // missing, and is replaced by the serialized data when the body
                                // has data but no message.
                                var code = response.body()?.code ?: ""
                                if (code == "") code = ""
                                //code == "" 或者 code == null --> 错误码 code =  http状态码
                                baseResponse.code = if (code == "") response.code().toString() else code
                                baseResponse.message = response.body()?.message ?: response.message()
                                if (response.body()?.message == null && response.body()?.data != null){
                                    val json = Gson().toJson(response.body()?.data)
                                    baseResponse.message = json
                                }
                                f(baseResponse)
                                JsonCallback.showToast(baseResponse.message)
                            }
                        }
                    }else{
                        // "3000" marks a null response, with the fixed busy-network message.
                        baseResponse.code = "3000"
                        baseResponse.message = "网路繁忙，请稍后重试"
                        f(baseResponse)
                        JsonCallback.showToast(baseResponse.message)
                    }
                }

                // Code is the HTTP status and the message is the body message, falling back to the
                // HTTP reason and then to the busy text; unlike onSuccess, no toast is shown here,
                // only two log lines with the message and the url.
                override fun onError(response: Response<BaseResponse<T>>) {
                    super.onError(response)
                    val baseResponse = BaseResponse<T>()
                    baseResponse.data = null
                    baseResponse.code = response.code().toString()
                    baseResponse.message = response.message() ?: "网路繁忙，请稍后重试"
                    val body = response.body()
                    if (body != null && body.message != null) {
                        baseResponse.message = body.message
                    }
                    f(baseResponse)
                    ELog.i(getTAG(), "onError：${baseResponse.message}")
                    ELog.i(getTAG(), "onErrorUrl：${url}")
                }
            })
    }

    /**
     * 响应没有 BaseResponse 当外部类 也没有Head
     * @param url:               请求url
     */
    private fun <T> okGoPostNoBaseResponseAndNoHead(
        url: String?, cacheMode: CacheMode?,
        body: Map<String, String>,
        s:(com.lzy.okgo.model.Response<T>) -> Unit,
        f:(com.lzy.okgo.model.Response<T>?) -> Unit) {
        // Parses straight into T, with no BaseResponse wrapper and no header, and passes the whole
        // OkGo Response on; a null success response calls f with null.
        OkGo.post<T>(url)
            .cacheMode(cacheMode?: CacheMode.NO_CACHE)     //配置请求缓存模式
            .params(body)
            .isSpliceUrl(true)
            .execute(object : JsonCallback<T>() {
                override fun onSuccess(response: Response<T>?) {
                    if (response != null) s(response) else f(null)
                }

                override fun onError(response: Response<T>) {
                    super.onError(response)
                    f(response)
                }
            })
    }

    /**
     * PUT 请求
     * @param url:               请求url
     */
    fun <T> okGoPut(url: String, cacheMode: CacheMode?,
                     requestBody: HashMap<String, Any>?,
                     s:(BaseResponse<T>?) -> Unit,
                     f:(BaseResponse<T>?) -> Unit) {
        // PUT counterpart of the JSON okGoPost: same header and JSON body, and on error f gets the
        // parsed body, typed as nullable.
        OkGo.put<BaseResponse<T>>(url)
            .cacheMode(cacheMode?: CacheMode.NO_CACHE)     //配置请求缓存模式
            .headers(head)
            .upRequestBody(getRequestBody(requestBody))
            .execute(object : JsonCallback<BaseResponse<T>>() {
                override fun onError(response: Response<BaseResponse<T>>) {
                    super.onError(response)
                    f(response.body())
                }

                override fun onSuccess(response: Response<BaseResponse<T>>?) {
                }
            })
    }

    /**
     * 用于json方法实现
     */
    fun getRequestBody(hashMap: HashMap<String, Any>?):RequestBody{
        // A null map becomes the empty object "{}". Otherwise Gson serializes the map, so
        // hashMapOf("page" to 1) is sent as {"page":1} with the JSON UTF-8 media type.
        val type = MediaType.parse("application/json;charset=UTF-8") /** 直接传json **/
        /** hashMap转json **/
        val jsonData = if (hashMap != null) Gson().toJson(hashMap) else "{}"
        /** 获取请求body **/
        return RequestBody.create(type, jsonData)
    }

    /**
     * postValue is used so the toast can be posted from background threads such as the OkHttp
     * callbacks.
     */
    protected fun showToast(msg: String) {
        toast.postValue(msg)
    }

    /**
     * Posts the number unchanged into the same LiveData as the String variant, so observers must
     * check the value's type.
     */
    protected fun showToast(msg: Int) {
        toast.postValue(msg)
    }

    /**
     * 根据后台返回的 错误状态码 过滤哪些不toast或者如何处理
     */
    fun <T : BaseResponse<T>> filterErrorCode(data: T) {

    }

    /**
     * 封装 请求参数 必须继承BaseResponse类
     *
     * @param api     对应apiservice中方法
     * @param success 成功回调
     * @param fail    失败回调
     * @param after   执行之后需要做的操作 无论成功或失败
     */
    inline fun <reified T : BaseResponse<T>> launch(crossinline api: suspend CoroutineScope.() -> T,
                                     crossinline success: ((T) -> Unit),
                                     crossinline fail: ((T) -> Unit),
                                     crossinline after:(()->Unit)) {
        // Runs in viewModelScope, so the job is cancelled when the view model is cleared.
        // response.isSuccess picks success or fail, and after runs on the success path, the
        // failure path and the exception path alike.
        viewModelScope.launch {
            try {
                val response = api()
                if (response.isSuccess) {
                    success(response)
                    after()
                } else {
                    fail(response)
                    filterErrorCode(response)
                    after()
                }
            } catch (e: Exception) {
                // Needs T to have a no-argument constructor (new makes it accessible even if
                // private). ConnectException maps to "-2", socket and other timeouts to "-3", Gson
                // parse errors (JsonSyntaxException included, as a subclass) to "-4", and anything
                // else to "-1".
                val response = new<T>()
                when(e){
                    is ConnectException -> {
                        response.code = "-2"
                        response.message = "连接异常"
                    }
                    is TimeoutException, is SocketTimeoutException -> {
                        response.code = "-3"
                        response.message = "网络连接超时"
                    }
                    is com.google.gson.JsonParseException ->{
                        response.code = "-4"
                        response.message = "数据解析异常"
                    }
                    else -> {
                        response.code = "-1"
                        response.message = "服务器异常"
                    }
                }
                e.toLog()
                fail(response)
                filterErrorCode(response)
                after()
            }
        }
    }

    /**
     * 私有方法 错误ToastShow
     */
    private fun errorToast(s: String){
        if (s == "未验证") return
        showToast(s)
    }

    /**
     * 通过无参构造创建 T 的实例
     */
    inline fun <reified T> new(): T {
        // Making the constructor accessible lets new build a T whose no-argument constructor is
        // private; a T with no such constructor makes getDeclaredConstructor throw.
        val mCreate = T::class.java.getDeclaredConstructor()
        mCreate.isAccessible = true
        return mCreate.newInstance()
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * 封装 请求参数 必须继承 BaseResponse 类
     *
     * @param api     对应apiservice中方法
     * @param success 成功回调
     */
    inline fun <reified T : BaseResponse<T>> launch(crossinline api: suspend CoroutineScope.() -> T, crossinline success: ((T) -> Unit)) {
        // No fail callback here: a response whose isSuccess is false, or a thrown exception mapped
        // to a negative code, only reaches filterErrorCode.
        viewModelScope.launch {
            try {
                val response = api()
                if (response.isSuccess) {
                    success(response)
                } else {
                    filterErrorCode(response)
                }
            } catch (e: Exception) {
                val response = new<T>()
                when(e){
                    is ConnectException -> {
                        response.code = "-2"
                        response.message = "连接异常"
                    }
                    is TimeoutException, is SocketTimeoutException -> {
                        response.code = "-3"
                        response.message = "网络连接超时"
                    }
                    is com.google.gson.JsonParseException ->{
                        response.code = "-4"
                        response.message = "数据解析异常"
                    }
                    else -> {
                        response.code = "-1"
                        response.message = "服务器异常"
                    }
                }
                e.toLog()
                filterErrorCode(response)
            }
        }
    }

    /**
     * 封装 请求参数 必须继承BaseResponse类
     *
     * @param api     对应apiservice中方法
     * @param success 成功回调
     * @param fail    失败回调
     */
    inline fun <reified T : BaseResponse<T>> launch(crossinline api: suspend CoroutineScope.() -> T, crossinline success: ((T) -> Unit), crossinline fail: ((T) -> Unit)) {
        // Like the four-argument launch but without after: fail runs before filterErrorCode for
        // both unsuccessful responses and mapped exceptions.
        viewModelScope.launch {
            try {
                val response = api()
                if (response.isSuccess) {
                    success(response)
                } else {
                    fail(response)
                    filterErrorCode(response)
                }
            } catch (e: Exception) {
                val response = new<T>()
                when(e){
                    is ConnectException -> {
                        response.code = "-2"
                        response.message = "连接异常"
                    }
                    is TimeoutException, is SocketTimeoutException -> {
                        response.code = "-3"
                        response.message = "网络连接超时"
                    }
                    is com.google.gson.JsonParseException ->{
                        response.code = "-4"
                        response.message = "数据解析异常"
                    }
                    else -> {
                        response.code = "-1"
                        response.message = "服务器异常"
                    }
                }
                e.toLog()
                fail(response)
                filterErrorCode(response)
            }
        }
    }

    /**
     * 封装 请求参数 必须继承BaseResponse类
     *
     * @param api     对应apiservice中方法
     * @param success 成功回调
     * @param after   执行之后需要做的操作 无论成功或失败
     */
    inline fun <reified T : BaseResponse<T>> launch(crossinline api: suspend CoroutineScope.() -> T, crossinline success: ((T) -> Unit), crossinline after:(()->Unit)) {
        // Failures reach only filterErrorCode, but after still runs on all three paths.
        viewModelScope.launch {
            try {
                val response = api()
                if (response.isSuccess) {
                    success(response)
                    after()
                } else {
                    filterErrorCode(response)
                    after()
                }
            } catch (e: Exception) {
                val response = new<T>()
                when(e){
                    is ConnectException -> {
                        response.code = "-2"
                        response.message = "连接异常"
                    }
                    is TimeoutException, is SocketTimeoutException -> {
                        response.code = "-3"
                        response.message = "网络连接超时"
                    }
                    is com.google.gson.JsonParseException ->{
                        response.code = "-4"
                        response.message = "数据解析异常"
                    }
                    else -> {
                        response.code = "-1"
                        response.message = "服务器异常"
                    }
                }
                e.toLog()
                filterErrorCode(response)
                after()
            }
        }
    }
}
