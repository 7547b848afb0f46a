/*
 * Each function builds an ARouter Postcard for a path, passes it to the caller's block to add
 * extras, then navigates; two variants start the target for a result.
 */
package com.ycbjie.library.utils

import android.app.Activity
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/**
 * <pre>
 * desc    : 路由扩展
 * </pre>
 */
fun aRouterStartAction(path: String, block : (postcard: Postcard) -> Unit){
    var postcard = ARouter.getInstance().build(path)
    // The block runs before navigation, so whatever it sets applies to this launch.
    block(postcard)
    postcard.navigation()
}

fun Activity.aRouterStartActionForResult(path: String, requestCode: Int,
                                         block : (postcard: Postcard) -> Unit){
    var postcard = ARouter.getInstance().build(path)
    block(postcard)
    // The activity and request code make this a start-for-result launch.
    postcard.navigation(this,requestCode)
}

fun aRouterStartActionForResultJava(activity: Activity,
                                        path: String,
                                        requestCode: Int,
                                        block : (postcard: Postcard) -> Unit){
    // Calls the extension with the activity as receiver, so its behaviour is identical.
    activity.aRouterStartActionForResult(path, requestCode,block)
}
