/*
 * Provides app-wide helpers: toggling View visibility, reading a cached experience-card JSON
 * string from SPHelper with built-in fallbacks, using Gson to turn raw JSON into BaseResponse
 * data, and wrapping OkGo and OkHttp requests. mvpLoginAccount saves the login credentials and a
 * "Bearer"-prefixed token under "tt_token" in SharePrefHelper, and mvpLogin replays those saved
 * credentials. The wrappers with inline callbacks send BaseViewModel.head, and on HTTP 401 they
 * call mvpLogin and then reissue the same call with the same arguments. The generic mvpGet and
 * mvpPost hand the result to separate callback classes, while the file upload builds a multipart
 * OkHttp request itself.
 */
@file:JvmName("EKt")

package com.ycbjie.library.network

import android.view.View

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.tamsiree.rxkit.RxDeviceTool
import com.ycbjie.library.base.app.LibApplication
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.NoticeListBean
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.base.BaseViewModel
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.LoginBean
import com.ycbjie.library.network.bean.RecommendBeanB
import com.ycbjie.library.network.bean.VipExperienceBean
import com.ycbjie.library.utils.SPHelper
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.utils.image.BitmapUtils

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.Serializable

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Log tag that setBaseData passes to ELog when parsing fails.
 */
const val tAG = "EUtilKt"

/**
 * true gives GONE, so the view also gives up its layout space; false gives VISIBLE.
 */
fun View.setGone(isGone: Boolean) {
    visibility = if (isGone) View.GONE else View.VISIBLE
}

/**
 * Returns a fixed id when the stored "vipExperienceDes" value is absent, empty, blank or the
 * literal text "null"; otherwise it parses VipExperienceBean and returns its male field. A
 * malformed stored string is not caught here, so the Gson exception reaches the caller.
 */
fun getMaleCustomerServiceUserId(): String {
    val vipExperienceDes = SPHelper.getString("vipExperienceDes")
    // isNullOrEmpty runs first, so trim() is only reached on a non-null string, where it catches
    // whitespace-only values such as "  ".
    return if (vipExperienceDes.isNullOrEmpty() || vipExperienceDes == "null" || vipExperienceDes.trim() == "") {
        "76964423-a674-4dc2-97df-4eae9ad3880c"
    } else {
        Gson().fromJson<VipExperienceBean>(vipExperienceDes, VipExperienceBean::class.java).maleCustomerServiceUserId
    }
}

/**
 * Same check and parse as getMaleCustomerServiceUserId, but with its own fallback id and the
 * female field.
 */
fun getFemaleCustomerServiceUserId(): String {
    val vipExperienceDes = SPHelper.getString("vipExperienceDes")
    return if (vipExperienceDes.isNullOrEmpty() || vipExperienceDes == "null" || vipExperienceDes.trim() == "") {
        "7d319e13-7587-41f3-8933-0db0fa0bc0c1"
    } else {
        Gson().fromJson<VipExperienceBean>(vipExperienceDes, VipExperienceBean::class.java).femaleCustomerServiceUserId
    }
}

/**
 * Parses it.jsonData into classOfT and stores the result in it.data. On any parse failure it logs
 * the raw JSON, sets message to "数据解析异常" and code to "4000", and clears data, so callers can tell
 * a bad body by its code. A null response is left untouched. For example, jsonData "{" ends with
 * data null and code "4000".
 */
fun <T> setBaseData(it: BaseResponse<T>?, classOfT: Class<T>) {
    if (it != null) {
        it.data = try {
            Gson().fromJson(it.jsonData, classOfT)
        } catch (t: Throwable) {
            ELog.i(tAG, "数据解析异常 : ${it.jsonData}")
            t.toLog()
            it.message = "数据解析异常"
            it.code = "4000"
            null
        }
    }
}

@JvmName("setBaseDataOf")
fun <T> BaseResponse<T>?.setBaseData(classOfT: Class<T>) = setBaseData(this, classOfT)

/**
 * Renamed on the JVM for the same signature clash as setBaseDataOf.
 */
@JvmName("setBaseDataListOf")
fun <T, L : List<T>?> BaseResponse<L>?.setBaseDataList(classOfT: Class<T>) = setBaseDataList(this, classOfT)

/**
 * Rebuilds any value as classOfT by writing it to JSON and reading it back. For example, a map
 * {"id":"1"} becomes the text {"id":"1"} and then a classOfT instance. Any failure returns null
 * instead of throwing.
 */
fun <T> setTData(it: Any?, classOfT: Class<T>): T? {
    val data: T? = try {
        Gson().fromJson(Gson().toJson(it), classOfT)
    } catch (t: Throwable) {
        null
    }
    return data
}

/**
 * Fills it.data with a List<T> decoded from it.jsonData. Any exception, including a null jsonData
 * failing the non-null List check, clears data and sets message "数据解析异常" and code "4000".
 */
fun <T, L : List<T>?> setBaseDataList(it: BaseResponse<L>?, classOfT: Class<T>) {
    try {
        // T is erased at runtime here, so Gson cannot see the element class and decodes objects as
        // generic maps; each item is therefore converted again with classOfT below.
        val array: List<*> = Gson().fromJson(it?.jsonData, object : TypeToken<List<T>?>() {

        }.type)

        val list = arrayListOf<T>()
        // Items that setTData cannot convert are dropped instead of failing the whole list, so
        // three items with one bad one give a list of two.
        array.forEach { item ->
            setTData(item, classOfT)?.let { data -> list.add(data) }
        }
        // The cast is unchecked because of erasure; it only changes the static type so the
        // ArrayList can be stored as L.
        if (it != null) it.data = list as L
    } catch (t: Throwable) {
        // Any failure above, whether decoding or converting, resets the response so callers never
        // see partly filled data.
        it?.data = null
        it?.message = "数据解析异常"
        it?.code = "4000"
    }
}

/**
 * Renamed on the JVM so the extension does not clash with the top-level setBeanToMap(Any).
 */
@JvmName("beanToMap")
fun Any.setBeanToMap(): Map<String, String> = setBeanToMap(this)

/**
 * Turns a bean into form parameters through a JSON round trip. Gson reads numbers and booleans as
 * strings, so fields page=1 and name="a" give {"page":"1","name":"a"}. Null fields are left out
 * because Gson skips nulls by default. A nested object or array field makes the read fail with an
 * exception.
 */
fun setBeanToMap(any: Any): Map<String, String> {
    val type = object : TypeToken<Map<String, String>>() {
    }.type
    return Gson().fromJson<Map<String, String>>(Gson().toJson(any), type)
}

/**
 * Returns defaultName from the stored experience JSON, or "6元体验" when nothing usable is stored.
 */
fun SIX_MONEY_EXPERIENCE(): String {
    val vipExperienceDes = SPHelper.getString("vipExperienceDes")
    return if (vipExperienceDes.isNullOrEmpty() || vipExperienceDes == "null" || vipExperienceDes.trim() == "") {
        //6元体验
        "6元体验"
    } else {
        Gson().fromJson<VipExperienceBean>(vipExperienceDes, VipExperienceBean::class.java).defaultName
    }
}

/**
 * Returns experienceTips, or "6元体验次数已用完" when nothing usable is stored.
 */
fun SIX_MONEY_FINIAL(): String {
    val vipExperienceDes = SPHelper.getString("vipExperienceDes")
    return if (vipExperienceDes.isNullOrEmpty() || vipExperienceDes == "null" || vipExperienceDes.trim() == "") {
        //6元体验次数已用完
        "6元体验次数已用完"
    } else {
        Gson().fromJson<VipExperienceBean>(vipExperienceDes, VipExperienceBean::class.java).experienceTips
    }
}

/**
 * Builds a two-line label: the name, a newline, then the price followed by "元". The fallback is
 * "1日体验卡\n6元".
 */
fun ExperienceName(): String {
    val vipExperienceDes = SPHelper.getString("vipExperienceDes")
    return if (vipExperienceDes.isNullOrEmpty() || vipExperienceDes == "null" || vipExperienceDes.trim() == "") {
        "1日体验卡\n" + "6" + "元"
    } else {
        val experienceName = Gson().fromJson<VipExperienceBean>(vipExperienceDes, VipExperienceBean::class.java)
        // The price is concatenated as stored, unlike ExperiencePrice, which converts it to an
        // integer first.
        experienceName.experienceName + "\n" + experienceName.experiencePrice + "元"
    }
}

/**
 * Returns the price as integer text, falling back to "6" when nothing is stored.
 */
fun ExperiencePrice(): String {
    val vipExperienceDes = SPHelper.getString("vipExperienceDes")
    return if (vipExperienceDes.isNullOrEmpty() || vipExperienceDes == "null" || vipExperienceDes.trim() == "") {
        "6"
    } else {
        val experienceName = Gson().fromJson<VipExperienceBean>(vipExperienceDes, VipExperienceBean::class.java)
        var experiencePrice = "6"
        // Any exception while converting the price keeps the default "6", so a value that cannot
        // be converted never reaches the caller.
        try {
            experiencePrice = experienceName.experiencePrice.toInt().toString()
        } catch (e: Exception) {
        }
        experiencePrice
    }
}

/**
 * Returns experienceIcon, or an empty string when nothing is stored. The parse sits outside the
 * try, so a malformed stored string still throws.
 */
fun ExperienceIcon(): String {
    val vipExperienceDes = SPHelper.getString("vipExperienceDes")
    return if (vipExperienceDes.isNullOrEmpty() || vipExperienceDes == "null" || vipExperienceDes.trim() == "") {
        ""
    } else {
        val experienceName = Gson().fromJson<VipExperienceBean>(vipExperienceDes, VipExperienceBean::class.java)
        try {
            experienceName.experienceIcon
        } catch (e: Exception) {
            ""
        }
    }
}

/**
 * Logs in again with the "login_name" and "login_password" values that mvpLoginAccount saved after
 * its last success. The 401 handlers below use it before retrying their requests.
 */
fun mvpLogin(
    tag: Any,
    successBlock: (Response<LoginBean>?) -> Unit,
    failBlock: (Response<LoginBean>?) -> Unit
): Unit {
    val loginName: String = SharePrefHelper.getString("login_name")
    val loginPassword: String = SharePrefHelper.getString("login_password")
    mvpLoginAccount(tag, loginName, loginPassword, successBlock, failBlock)
}

fun <T> toEntity(json: String?, classOfT: Class<T>?): T {
    return Gson().fromJson<T>(json, classOfT)
}

/**
 * Posts a password grant together with app version, device model and device code. Credentials and
 * token are saved only when the HTTP status is 200 and the body's isLogin equals "0"; every other
 * outcome, including onError, goes to failBlock.
 */
fun mvpLoginAccount(
    tag: Any?,
    account: String,
    pwd: String,
    successBlock: (Response<LoginBean>?) -> Unit,
    failBlock: (Response<LoginBean>?) -> Unit
): Unit {
    val params = HashMap<String, String>()
    params["grant_type"] = "password"
    params["deviceType"] = "Android"
    params["username"] = account
    params["password"] = pwd
    params["version"] = AppUtils.getAppVersionName()
    params["deviceModel"] = DeviceUtils.getModel()
    // A null IMEI becomes an empty string, so the parameter map stays String to String.
    params["deviceCode"] = RxDeviceTool.getIMEI(LibApplication.getInstance().applicationContext) ?: ""
    OkGo.post<LoginBean>("https://app.example:8092/token")
        .cacheMode(CacheMode.NO_CACHE)
        .params(params)
        .tag(tag)
        .execute(object : JsonCallback<LoginBean>() {
            override fun onSuccess(response: Response<LoginBean>?) {
                super.onSuccess(response)
                if (response != null && response.code() == 200 && response.body()?.isLogin == "0") {
                    // The token is stored with its "Bearer " prefix already attached, so readers
                    // can send it as a header value unchanged.
                    SharePrefHelper.put("tt_token", "Bearer " + response.body()?.access_token)
                    SharePrefHelper.put("login_name", account)
                    SharePrefHelper.put("login_password", pwd)
                    // The prefs are written before successBlock runs, so a retry started from the
                    // callback already has the new token available.
                    successBlock(response)
                } else {
                    failBlock(response)
                }
            }

            override fun onError(response: Response<LoginBean>) {
                super.onError(response)
                failBlock(response)
            }
        })
}

/**
 * Fetches the profile. A 401 triggers mvpLogin and then a fresh getUserInfo with the same blocks,
 * so the caller only sees the result of the final attempt.
 */
fun getUserInfo(
    tag: Any,
    successBlock: (Response<BaseResponse<PersonalInformationBean>>?) -> Unit,
    failBlock: (Response<BaseResponse<PersonalInformationBean>>?) -> Unit
) {
    OkGo.post<BaseResponse<PersonalInformationBean>>("https://app.example:8092/api/TaoTaoUser/PersonalInformation")
        .cacheMode(CacheMode.NO_CACHE)
        .tag(tag)
        .headers(BaseViewModel.head)
        .execute(object : JsonCallback<BaseResponse<PersonalInformationBean>>() {
            override fun onSuccess(response: Response<BaseResponse<PersonalInformationBean>>?) {
                super.onSuccess(response)
                // The 401 case is handled inside onSuccess, ahead of the 200 check.
                if (response?.code() == 401) {
                    mvpLogin(tag, {
                        //登录之后自动刷新
                        getUserInfo(tag, successBlock, failBlock)
                    }, {
                        // If the re-login fails, failBlock gets the original 401 response, not the
                        // login response.
                        failBlock(response)
                    })
                } else if (response != null && response.code() == 200) {
                    //具体的逻辑业务
                    val data = response.body()?.data
                    if (data != null) {
                        // The whole bean and its userId and sex are saved before successBlock
                        // runs, so code in the callback can already read them from
                        // SharePrefHelper.
                        SharePrefHelper.put("user_data", data as Serializable)
                        SharePrefHelper.put("user_id", data.userId)
                        SharePrefHelper.put("user_sex", data.sex)
                        successBlock(response)
                    } else {
                        failBlock(response)
                    }
                } else {
                    failBlock(response)
                }
            }

            override fun onError(response: Response<BaseResponse<PersonalInformationBean>>) {
                super.onError(response)
                failBlock(response)
            }
        })
}

/**
 * 获取体验卡相关信息
 */
fun getVipExperienceE(
    tag: Any,
    successBlock: (Response<BaseResponse<VipExperienceBean>>?) -> Unit,
    failBlock: (Response<BaseResponse<VipExperienceBean>>?) -> Unit
) {
    // Same 401 re-login and retry as getUserInfo. successBlock only runs for a 200 response whose
    // body and data are both non-null.
    OkGo.post<BaseResponse<VipExperienceBean>>("https://app.example:8092/api/TaoTaoSystem/VipExperience")
        .cacheMode(CacheMode.NO_CACHE)
        .tag(tag)
        .headers(BaseViewModel.head)
        .execute(object : JsonCallback<BaseResponse<VipExperienceBean>>() {
            override fun onSuccess(response: Response<BaseResponse<VipExperienceBean>>?) {
                super.onSuccess(response)
                if (response?.code() == 401) {
                    mvpLogin(tag, {
                        //登录之后自动刷新
                        getVipExperienceE(tag, successBlock, failBlock)
                    }, {
                        failBlock(response)
                    })
                } else if (response != null && response.code() == 200) {
                    //具体的逻辑业务
                    val body = response.body()
                    if (body != null && body.data != null) {
                        successBlock(response)
                    }
                }
            }

            override fun onError(response: Response<BaseResponse<VipExperienceBean>>) {
                super.onError(response)
                failBlock(response)
            }
        })
}

/**
 * 搜索列表筛选条件字典数据
 */
fun postSearchDict(
    tag: Any,
    params: Map<String, String>,
    successBlock: (Response<BaseResponse<MutableList<DataBaseBean>>>?) -> Unit,
    failBlock: (Response<BaseResponse<MutableList<DataBaseBean>>>?) -> Unit
) {
    // The retry after re-login sends the same params map again.
    OkGo.post<BaseResponse<MutableList<DataBaseBean>>>(
        "https://app.example:8092/api/TaoTaoSystem/PostSeachDict"
    )
        .cacheMode(CacheMode.NO_CACHE)
        .params(params)
        .tag(tag)
        .headers(BaseViewModel.head)
        .execute(object : JsonCallback<BaseResponse<MutableList<DataBaseBean>>>() {
            override fun onSuccess(response: Response<BaseResponse<MutableList<DataBaseBean>>>?) {
                super.onSuccess(response)
                if (response?.code() == 401) {
                    mvpLogin(tag, {
                        //登录之后自动刷新
                        postSearchDict(tag, params, successBlock, failBlock)
                    }, {
                        failBlock(response)
                    })
                } else if (response != null && response.code() == 200) {
                    //具体的逻辑业务
                    val body = response.body()
                    if (body != null && body.data != null) {
                        successBlock(response)
                    }
                }
            }

            override fun onError(response: Response<BaseResponse<MutableList<DataBaseBean>>>) {
                super.onError(response)
                failBlock(response)
            }
        })
}

/**
 * 发送用户的经纬度到服务端
 */
fun postSetLocation(
    tag: Any,
    params: Map<String, String>,
    successBlock: (Response<BaseResponse<String>>?) -> Unit,
    failBlock: (Response<BaseResponse<String>>?) -> Unit
) {
    // Posts the location params, retries after a 401 in the same way, and calls successBlock only
    // when data is non-null.
    OkGo.post<BaseResponse<String>>("https://app.example:8092/api/TaoTaoRecommend/PostSetLocation")
        .cacheMode(CacheMode.NO_CACHE)
        .params(params)
        .tag(tag)
        .headers(BaseViewModel.head)
        .execute(object : JsonCallback<BaseResponse<String>>() {
            override fun onSuccess(response: Response<BaseResponse<String>>?) {
                super.onSuccess(response)
                if (response?.code() == 401) {
                    mvpLogin(tag, {
                        //登录之后自动刷新
                        postSetLocation(tag, params, successBlock, failBlock)
                    }, {
                        failBlock(response)
                    })
                } else if (response != null && response.code() == 200) {
                    //具体的逻辑业务
                    val body = response.body()
                    if (body != null && body.data != null) {
                        successBlock(response)
                    }
                }
            }

            override fun onError(response: Response<BaseResponse<String>>) {
                super.onError(response)
                failBlock(response)
            }
        })
}



/**
 * 用户(主播)列表数据查询-公共方法
 */
fun getMainListData(
    tag: Any,
    params: Map<String, String>,
    url:String,
    successBlock: (Response<BaseResponse<MutableList<RecommendBeanB>>>?) -> Unit,
    failBlock: (Response<BaseResponse<MutableList<RecommendBeanB>>>?) -> Unit
) {
    // Shared by the four list endpoints below. The url is passed into the retry, so a request that
    // got a 401 is repeated against the same endpoint.
    OkGo.post<BaseResponse<MutableList<RecommendBeanB>>>(url)
        .cacheMode(CacheMode.NO_CACHE)
        .params(params)
        .tag(tag)
        .headers(BaseViewModel.head)
        .execute(object : JsonCallback<BaseResponse<MutableList<RecommendBeanB>>>() {
            override fun onSuccess(response: Response<BaseResponse<MutableList<RecommendBeanB>>>?) {
                super.onSuccess(response)
                if (response?.code() == 401) {
                    mvpLogin(tag, {
                        //登录之后自动刷新
                        getMainListData(tag, params,url, successBlock, failBlock)
                    }, {
                        failBlock(response)
                    })
                } else if (response != null && response.code() == 200) {
                    //具体的逻辑业务
                    val body = response.body()
                    if (body != null && body.data != null) {
                        successBlock(response)
                    }
                }
            }

            override fun onError(response: Response<BaseResponse<MutableList<RecommendBeanB>>>) {
                super.onError(response)
                failBlock(response)
            }
        })
}

/**
 * 根据条件筛选的用户(主播)列表数据查询
 */
fun postSearchUser(
    tag: Any,
    params: Map<String, String>,
    successBlock: (Response<BaseResponse<MutableList<RecommendBeanB>>>?) -> Unit,
    failBlock: (Response<BaseResponse<MutableList<RecommendBeanB>>>?) -> Unit
) {
    // Each of the list functions below only fixes the endpoint and forwards everything else to
    // getMainListData.
    getMainListData(tag,params,"https://app.example:8092/api/TaoTaoRecommend/PostSeachUser",successBlock,failBlock)
}


/**
 * 同城优选列表数据查询
 */
fun getSameCityList(
    tag: Any,
    params: Map<String, String>,
    successBlock: (Response<BaseResponse<MutableList<RecommendBeanB>>>?) -> Unit,
    failBlock: (Response<BaseResponse<MutableList<RecommendBeanB>>>?) -> Unit
) {
    getMainListData(tag,params,"https://app.example:8092/api/TaoTaoRecommend/SameCityList",successBlock,failBlock)
}

/**
 * 推荐信息列表数据查询
 */
fun getRecommendList(
    tag: Any,
    params: Map<String, String>,
    successBlock: (Response<BaseResponse<MutableList<RecommendBeanB>>>?) -> Unit,
    failBlock: (Response<BaseResponse<MutableList<RecommendBeanB>>>?) -> Unit
) {
    getMainListData(tag,params,"https://app.example:8092/api/TaoTaoRecommend/RecommendList",successBlock,failBlock)
}


/**
 * 新人专享列表数据查询
 */
fun getNoviceList(
    tag: Any,
    params: Map<String, String>,
    successBlock: (Response<BaseResponse<MutableList<RecommendBeanB>>>?) -> Unit,
    failBlock: (Response<BaseResponse<MutableList<RecommendBeanB>>>?) -> Unit
) {
    getMainListData(tag,params,"https://app.example:8092/api/TaoTaoRecommend/NoviceList",successBlock,failBlock)
}


fun <T> mvpGet(
    tag: Any?,
    url: String,
    cacheMode: CacheMode?,
    body: HttpParams?,
    requestBody: HashMap<String, Any>?,
    s: (BaseResponse<T>?) -> Unit,
    f: (BaseResponse<T>?) -> Unit

): Unit {
    // A null cacheMode becomes NO_CACHE, and the same default plus an empty HttpParams is handed
    // to MvpGetCallback. The callbacks are cast to BaseResponse<Any> to fit its parameter types.
    // requestBody only reaches the callback and is not sent with the request.
    OkGo.get<T>(url)
        .cacheMode(cacheMode ?: CacheMode.NO_CACHE)
        .headers(BaseViewModel.head)
        .tag(tag)
        .params(body)
        .execute(MvpGetCallback(s as (BaseResponse<Any>?) -> Unit, f as (BaseResponse<Any>?) -> Unit, tag, url, cacheMode ?: CacheMode.NO_CACHE, body ?: HttpParams(), requestBody))
}

fun <T> mvpPost(
    tag: Any,
    url: String,
    cacheMode: CacheMode?,
    body: Map<String, String>?,
    requestBody: HashMap<String, Any>?,
    s: (BaseResponse<T>?) -> Unit,
    f: (BaseResponse<T>?) -> Unit

): Unit {
    // isSpliceUrl(true) makes OkGo append the params to the URL instead of the form body. Unlike
    // mvpGet, cacheMode and body go to MvpPostCallback exactly as given, nulls included.
    OkGo.post<T>(url)
        .cacheMode(cacheMode ?: CacheMode.NO_CACHE)
        .headers(BaseViewModel.head)
        .tag(tag)
        .params(body)
        .isSpliceUrl(true)
        .execute(MvpPostCallback(s, f, tag, url, cacheMode, body, requestBody))
}

/**
 * mvpPost without a tag of its own: the url tags the request.
 */
fun <T> mvpPost(
    url: String,
    cacheMode: CacheMode?,
    body: Map<String, String>?,
    requestBody: HashMap<String, Any>?,
    s: (BaseResponse<T>?) -> Unit,
    f: (BaseResponse<T>?) -> Unit
) = mvpPost(url, url, cacheMode, body, requestBody, s, f)

/**
 * 上传文件
 */
fun <T> mvpOkGoPostFile(
    tag: Any?,
    url: String,
    cacheMode: CacheMode?,
    body: File,
    s: (BaseResponse<T>?) -> Unit,
    f: (BaseResponse<T>?) -> Unit

): Unit {

    // The bytes come from BitmapUtils.path2byte, and the part is always labeled image/jpg whatever
    // the file actually is.
    val bytes = BitmapUtils.path2byte(body.absolutePath)
    val fileBody = RequestBody.create(MediaType.parse("image/jpg"), bytes)
    // addUnsafeNonAscii lets a file name with non-ASCII characters pass into the
    // Content-Disposition header, which add() would reject. The Authorization value is read from
    // SPHelper "tt_token".
    val headers = Headers.Builder()
        .addUnsafeNonAscii("Content-Disposition", "form-data; name=\"file\"; filename=\"${body.name}\"")
        .add("Authorization", SPHelper.getString("tt_token"))
        .build()
    // The form has a single part named "file" that carries the file's own name.
    val multipartBody = MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart(
            "file",
            body.name,
            fileBody
        )
    val build = multipartBody.build()
    // Bypasses OkGo's request builder but uses its OkHttpClient, so the client's interceptors
    // still apply. No OkGo tag or cache mode is attached to the call itself.
    val request = Request.Builder().url(url).post(build).headers(headers).build()
    OkGo.getInstance().okHttpClient.newCall(request)
        .enqueue(
            MvpOkGoPostFileCallback(
                f as (BaseResponse<Any>?) -> Unit, s as (BaseResponse<Any>?) -> Unit, tag, url, cacheMode ?: CacheMode.NO_CACHE, body
            )
        )
}

/**
 * Starts call() in GlobalScope and returns at once. The Deferred from async is discarded, so the
 * caller gets neither the result nor a handle to cancel it.
 */
fun <T> globalScopeAsync(call: suspend () -> T) {

    GlobalScope.launch {
        async { call() }
    }

}


/**
 * 检查更新 post
 */
fun postAppBarCodePublic(
    tag: Any,
    successBlock: (BaseResponse<MutableList<DataBaseBean>>?) -> Unit,
    failBlock: (BaseResponse<MutableList<DataBaseBean>>?) -> Unit
): Unit {
    // Uses no parameters, the default cache mode and no requestBody.
    mvpPost(tag, "https://app.example:8092/api/TaoTaoSystem/PostAppBarCodePublic", null, null, null, successBlock, failBlock)

}


/**
 * 获取公告
 */
fun getNotice(
    tag: Any,
    successBlock: (BaseResponse<MutableList<NoticeListBean>>?) -> Unit,
    failBlock: (BaseResponse<MutableList<NoticeListBean>>?) -> Unit
): Unit {
    // Fetches notices with the same empty-argument mvpPost call.
    mvpPost(tag, "https://app.example:8092/api/TaoTaoNotice/PostGetSystemPushTwo", null, null, null, successBlock, failBlock)

}


/**
 * 有参数的post
 */
fun <T> mvpPostMap(
    tag: Any,
    url: String,
    body: HashMap<String, String>?,
    successBlock: (BaseResponse<T>?) -> Unit,
    failBlock: (BaseResponse<T>?) -> Unit
): Unit {
    // Forwards the map as form params, with a null cache mode and a null requestBody.
    mvpPost(tag, url, null, body, null, successBlock, failBlock)
}


fun unlockChatStatus(
    tag: Any,
    successBlock: (BaseResponse<DataBean>?) -> Unit,
    failBlock: (BaseResponse<DataBean>?) -> Unit
): Unit {
    // Uses the same no-parameter mvpPost call as postAppBarCodePublic.
    mvpPost(tag, "https://app.example:8092/api/TaoTaoUser/UnlockChatStatus", null, null, null, successBlock, failBlock)
}


/*
 *将文件转化为字节数组
 * */
fun fileToByte(tradeFile: File?): ByteArray? {
    // buffer stays null when anything fails, including a null file, because FileInputStream throws
    // before any read.
    var buffer: ByteArray? = null
    try {
        val fis = FileInputStream(tradeFile)
        val bos = ByteArrayOutputStream()
        var n: Int
        val b = ByteArray(1024)
        // also stores the count in n before it is compared with -1. For example, a 2500-byte file
        // reads 1024, 1024, 452 and then -1.
        while (fis.read(b).also { n = it } != -1) {
            bos.write(b, 0, n)
        }
        buffer = bos.toByteArray()
        fis.close()
        bos.close()
    } catch (e: Throwable) {
        e.printStackTrace()
        e.toLog()
    }
    return buffer
}

fun getRequestBodyImg(file: File?): RequestBody {
    // A null or unreadable file gives an empty image/jpg body instead of a null one.
    return RequestBody.create(MediaType.parse("image/jpg"), fileToByte(file) ?: ByteArray(0));
}
