/*
 * Exception carrying a message, a cause and an integer code kept private.
 */
package com.taotao.risunjan.library.network

class ApiException( message: String?, cause: Throwable?, private val code: Int) : Exception(message, cause)
