/*
 * Observes a response carrying invite entries and redraws the my_invite row of HerMainActivity on
 * each change. Each entry becomes one colored TextView. When there are no entries, a single
 * tappable prompt is shown instead, and tapping it asks the host's view model to send a reminder
 * of type Invitation.
 */
package com.taotao.risunjan.module_me.her.view

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.presenter.MeViewModel
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DefaultInviteBean
import com.ycbjie.library.utils.SharePrefHelper

/**
 * Lists each invite title as a text line. Falls back to the invite prompt when the response or its
 * data is null or empty.
 */
internal class HerInviteObserver<T>(private val viewModel: MeViewModel, private val host: HerMainActivity) : Observer<BaseResponse<List<DefaultInviteBean>>> {
    override fun onChanged(t: BaseResponse<List<DefaultInviteBean>>?) {
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Removing the old children first keeps each update from appending to the previous list.
        host.findViewById<LinearLayout>(R.id.my_invite).removeAllViews()
        var color = ""
        // The color rule matches the album row: a stored user_sex of exactly 男, or no stored
        // value, picks the first color.
        color = if (SharePrefHelper.getString("user_sex", "男").equals("男", ignoreCase = false)) {
            "#FFE395D5"
        } else {
            "#FF4BC0E9"
        }
        if (t != null) {
            if (!t.data.isNullOrEmpty()) {

                for (i in 0 until t.data?.size!!) {
                    TextView(host).apply {
                        params.setMargins(0, 5, 10, 5)
                        compoundDrawablePadding = 5
                        setTextColor(Color.parseColor(color))
                        // A null title shows as the text null, because the string template
                        // converts it.
                        text = "${t.data!![i].title}"
                        layoutParams = params
                        host.findViewById<LinearLayout>(R.id.my_invite).addView(this)
                    }
                }

                // The return keeps the prompt from being added after the listed entries; for
                // example, two entries give exactly two lines.
                return
            }

        }
        TextView(host).apply {
            params.setMargins(0, 5, 10, 5)
            compoundDrawablePadding = 5
            setTextColor(Color.parseColor(color))
            text = "邀请ta发布邀约"
            layoutParams = params
            host.findViewById<LinearLayout>(R.id.my_invite).addView(this)
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Every tap sends a fresh request for host.user_id.
                    host.viewModel.dataRemind(TtRequestBody().also {
                        it.userId = host.user_id
                        it.type = "Invitation"
                    })
                }
            })
        }
    }
}
