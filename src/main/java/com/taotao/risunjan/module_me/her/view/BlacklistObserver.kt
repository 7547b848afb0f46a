/*
 * Turns a server response into a NIM blacklist request for the activity's informationBean account
 * and reports the outcome to BlacklistCallback.
 */
package com.taotao.risunjan.module_me.her.view

import androidx.lifecycle.Observer

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.ycbjie.library.base.mvp.BaseResponse

class BlacklistObserver<T>(val activity: HerMainActivity) : Observer<BaseResponse<String>> {

    override fun onChanged(response: BaseResponse<String>?) {
        val result = response?.data
        // A null response or null data skips the request entirely.
        if (result != null) {
            NIMClient.getService(FriendService::class.java)
                .addToBlackList(activity.informationBean?.yunXinAccId)
                .setCallback(BlacklistCallback(this))
        }
    }

}
