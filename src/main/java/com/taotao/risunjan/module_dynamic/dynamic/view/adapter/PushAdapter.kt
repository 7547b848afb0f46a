package com.taotao.risunjan.module_dynamic.dynamic.view.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_dynamic.R
import com.ycbjie.library.network.bean.RecommendBean
import com.ycbjie.library.utils.loadCircleImgByGlide

/**
 * Recently active users offered for a push of the new post. push_select_btn starts enabled
 * (selected), as PushDialog selects everyone at first.
 */
class PushAdapter : BaseQuickAdapter<RecommendBean, BaseViewHolder>(R.layout.item_push) {

    override fun convert(helper: BaseViewHolder, item: RecommendBean) {
        helper.getView<ImageView>(R.id.iv_avatar).loadCircleImgByGlide(item.faceUrl, R.mipmap.default_avatar)
        helper.setText(R.id.tv_name, item.nickName)
        helper.getView<TextView>(R.id.push_select_btn).isEnabled = true
    }
}
