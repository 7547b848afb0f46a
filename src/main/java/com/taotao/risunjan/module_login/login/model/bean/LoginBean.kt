package com.taotao.risunjan.module_login.login.model.bean

/**
 * 登录返回，与网络层的 LoginBean 是同一个
 */
typealias LoginBean = com.ycbjie.library.network.bean.LoginBean
