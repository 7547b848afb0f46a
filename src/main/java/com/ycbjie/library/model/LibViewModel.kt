package com.ycbjie.library.model

import android.app.Application
import com.ycbjie.library.network.base.AllViewModel
import com.ycbjie.library.network.base.BaseRepository

/**
 * The ViewModel of the shared dialogs (gifts, recharge, welcome): AllViewModel's requests.
 */
class LibViewModel(application: Application) : AllViewModel<BaseRepository>(application)
