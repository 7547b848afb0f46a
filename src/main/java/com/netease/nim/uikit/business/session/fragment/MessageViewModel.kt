/*
 * A view model with no members of its own; all of its behaviour comes from AllViewModel over
 * BaseRepository.
 */
package com.netease.nim.uikit.business.session.fragment

import android.app.Application
import com.ycbjie.library.network.base.AllViewModel
import com.ycbjie.library.network.base.BaseRepository

class MessageViewModel(context: Application) : AllViewModel<BaseRepository>(context)
