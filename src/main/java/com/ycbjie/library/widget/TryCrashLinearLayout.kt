package com.ycbjie.library.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ycbjie.library.network.toLog

/**
 * A vertical LinearLayoutManager that logs, instead of crashing on, the inconsistency that a list
 * changed under a layout pass throws.
 */
class TryCrashLinearLayout(context: Context?) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.toLog("TryCrashLinearLayout")
        }
    }
}
