/*
 * Set up builder-style: newInstance puts sex and the photo URL in the arguments, the two setters
 * keep a label and an action each in fields, and show() adds the fragment under a fixed tag.
 * onCreateView reads the arguments for colour and photo, then binds each pair; a row whose label
 * was never set stays hidden. An action tap runs it and dismisses.
 */
package com.taotao.risunjan.module_dynamic.dynamic.view

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.taotao.risunjan.module_dynamic.R

/**
 * Bottom menu of a long-pressed comment: one or two actions and a cancel. sex ("isBoy"/"isGirl")
 * colours the actions; photoUrl, when given, shows the comment's author above them.
 */
class CommentHandleDialog : DialogFragment() {

    /**
     * These live only in fields, not in arguments, so after the fragment is recreated from saved
     * state they are null and both action rows are hidden.
     */
    private var outText: String? = null
    private var outBlock: (() -> Unit)? = null
    private var bottomText: String? = null
    private var bottomBlock: (() -> Unit)? = null

    companion object {
        fun newInstance(sex: String, photoUrl: String? = null): CommentHandleDialog {
            val dialog = CommentHandleDialog()
            dialog.arguments = Bundle().apply {
                putString("sex", sex)
                putString("photo_url", photoUrl)
            }
            return dialog
        }
    }

    /**
     * Returns this so calls chain; it must run before the view is created, as onCreateView reads
     * the fields once.
     */
    fun setOutClickListener(text: String, block: () -> Unit): CommentHandleDialog {
        outText = text
        outBlock = block
        return this
    }

    fun setBottomClickListener(text: String, block: () -> Unit): CommentHandleDialog {
        bottomText = text
        bottomBlock = block
        return this
    }

    fun show(manager: FragmentManager) {
        show(manager, "CommentHandleDialog")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_comment_handle, container, false)
        // Any value other than "isBoy", including a missing one, gives the girl colour.
        val color = ContextCompat.getColor(requireContext(),
            if (arguments?.getString("sex") == "isBoy") R.color.boy else R.color.girl)
        val photo = view.findViewById<ImageView>(R.id.iv_photo)!!
        val photoUrl = arguments?.getString("photo_url")
        // An empty or missing URL hides the photo view entirely.
        if (TextUtils.isEmpty(photoUrl)) {
            photo.visibility = View.GONE
        } else {
            Glide.with(this).load(photoUrl).into(photo)
        }
        bind(view.findViewById<TextView>(R.id.tv_out)!!, outText, outBlock, color)
        bind(view.findViewById<TextView>(R.id.tv_bottom)!!, bottomText, bottomBlock, color)
        view.findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener { dismiss() }
        return view
    }

    private fun bind(tv: TextView, text: String?, block: (() -> Unit)?, color: Int) {
        // null hides the row; an empty string still shows it.
        if (text == null) {
            tv.visibility = View.GONE
            return
        }
        tv.text = text
        tv.setTextColor(color)
        // The action runs before dismiss; a null block only dismisses.
        tv.setOnClickListener {
            block?.invoke()
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Pins the dialog to the bottom edge at full screen width and content height.
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
