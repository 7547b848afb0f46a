package com.ycbjie.library.network.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * <pre>
 * desc   : Repository 其实也可以称之为仓库，专门用来提供数据的地方。
 *          不建议让 ViewModel 来直接获取数据，而是应该通过 Repository 来作为中转，
 *          这样后期扩展性更强，Repository 可以决定数据是从网络获取还是从本地数据库获取。
 *          当然 Repository 也不是最终的地方，最规范的做法还应该再定义一层 Data Source 的。
 * </pre>
 */
open class BaseRepository {

    /**
     * 切换到IO线程执行请求
     */
    suspend fun <T> request(call: suspend () -> T): T = withContext(Dispatchers.IO) { call.invoke() }

    /**
     * The cache lives only as long as this repository instance. A missing key gives an empty
     * string.
     */
    private val uploadCache = mutableMapOf<String, String>()

    private fun putUrlToCache(key: String, value: String) {
        uploadCache[key] = value
    }

    private fun getUrlFromCache(key: String): String {
        return uploadCache[key] ?: ""
    }

}
