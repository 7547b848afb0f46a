/*
 * A wallet view model that adds no members to AllViewModel, typed on BaseRepository.
 */
package com.taotao.risunjan.wallet.wallet.presenter

import android.app.Application

import com.ycbjie.library.network.base.AllViewModel
import com.ycbjie.library.network.base.BaseRepository

class WalletViewModel(context: Application) : AllViewModel<BaseRepository>(context) {

}
