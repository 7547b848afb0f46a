/*
 * Set content through initView before show: onCreateView reads it only when the view is built, so
 * a later change is not displayed until the dialog view is created again.
 */
package com.ycbjie.library.network

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * The waiting dialog of the base screens: a spinner and, when content is set, its text.
 */
class LoadingDialog : DialogFragment() {

    var content: Any? = null

    fun initView(block: LoadingDialog.() -> Unit) = block()

    fun show(manager: FragmentManager) {
        // Skips the call when already added, so repeated shows keep one dialog, and when the
        // manager has saved its state, where the commit would throw.
        if (!isAdded && !manager.isStateSaved) show(manager, "LoadingDialog")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(inflater.context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        layout.setPadding(48, 48, 48, 48)
        layout.addView(ProgressBar(inflater.context))
        content?.let { layout.addView(TextView(inflater.context).apply { text = it.toString() }) }
        return layout
    }
}
