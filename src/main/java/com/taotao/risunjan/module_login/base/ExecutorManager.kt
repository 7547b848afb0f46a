/*
 * Runs each block on one shared cached thread pool, created on the first run and reused after, so
 * blocks may run concurrently.
 */
package com.taotao.risunjan.module_login.base

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 后台线程池：一键登录拿到 token 后在这里发起校验请求，不占用主线程
 */
object ExecutorManager {

    private val executor: ExecutorService by lazy { Executors.newCachedThreadPool() }

    @JvmStatic
    fun run(block: () -> Unit) {
        executor.execute(block)
    }
}
