package com.ycbjie.library.arounter

import android.app.Activity
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Opens a page by its route, with the bundle as its extras, and fills a page's @Autowired fields.
 */
object ARouterUtils {

    @JvmStatic
    @JvmOverloads
    fun navigation(path: String, bundle: Bundle? = null): Any? =
        ARouter.getInstance().build(path).with(bundle).navigation()

    @JvmStatic
    fun injectActivity(activity: Activity) = ARouter.getInstance().inject(activity)
}
