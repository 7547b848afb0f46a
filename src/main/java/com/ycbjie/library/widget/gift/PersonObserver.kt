/*
 * Observer for BaseRepository subtypes whose onChanged ignores every update.
 */
package com.ycbjie.library.widget.gift

import androidx.lifecycle.Observer

import com.ycbjie.library.network.base.BaseRepository

class PersonObserver<T> : Observer<T> where T : BaseRepository {

    override fun onChanged(t: T) {

    }

}
