/*
 * Handles a long press on a comment list item. It first copies the chosen comment, its position
 * and the post's comment count onto the host activity. If the signed-in user wrote that comment,
 * it shows a confirm dialog. When the device is online, confirming asks the host presenter to
 * delete the comment, passing the stored token.
 */
package com.taotao.risunjan.module_dynamic.dynamic.view

import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tamsiree.rxui.view.dialog.RxDialogSureCancel
import com.taotao.risunjan.module_dynamic.R
import com.taotao.risunjan.module_dynamic.dynamic.model.bean.CommentBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.utils.SharePrefHelper

internal class CommentLongClickListener(private val host: DynamicDetailActivity) : OnItemLongClickListener {

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int): Boolean {
        // The adapter's items must be CommentBean, or this cast throws ClassCastException.
        host.commentBean = adapter.getItem(i) as CommentBean
        host.mPosition = i
        // Saves the post's comment count as it stood before any deletion.
        host.myComment = host.dynamicBean.postCommentCnt
        // Only the author of the comment is offered to delete it
        if (host.commentBean.userId == host.userBean?.userId) {
            val cancel = RxDialogSureCancel(host)
            cancel.contentView.text = "确定要删除该条评论？"
            cancel.sureView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // When offline, the handler shows a toast and closes the dialog, and no
                    // request is sent.
                    if (!NetworkUtils.isConnected()) {
                        val toast: Toast = Toast.makeText(host, host.getString(R.string.net_not_connect), Toast.LENGTH_SHORT)
                        toast.show()
                        cancel.cancel()
                    } else {
                        val body = TtRequestBody()
                        body.commentId = host.commentBean.id
                        // If no token is saved under "tt_token", an empty string is passed.
                        val string = SharePrefHelper.getString("tt_token", "")
                        host.presenter.deleteComment(body, string)
                        cancel.cancel()
                    }
                }
            })
            cancel.cancelView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    cancel.cancel()
                }
            })
            cancel.show()
        }
        // Returning true consumes the long press, whether or not a dialog was shown.
        return true
    }
}
