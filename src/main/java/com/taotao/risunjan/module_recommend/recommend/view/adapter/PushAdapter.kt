package com.taotao.risunjan.module_recommend.recommend.view.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_recommend.R
import com.ycbjie.library.network.bean.RecommendBeanB
import com.ycbjie.library.utils.loadImgByGlideRadio

/**
 * The people of PushDialog's grid: avatar and name over a select button (push_select_btn), which
 * PushDialog toggles on a tap.
 */
class PushAdapter : BaseQuickAdapter<RecommendBeanB, BaseViewHolder>(R.layout.item_recommend_push) {

    override fun convert(helper: BaseViewHolder, item: RecommendBeanB) {
        helper.setText(R.id.tv_name, item.nickName)
        if (item.faceUrl.isNullOrEmpty()) {
            helper.setImageResource(R.id.iv_avatar, R.mipmap.default_avatar)
        } else {
            (helper.getView(R.id.iv_avatar) as ImageView).loadImgByGlideRadio(item.faceUrl, R.mipmap.default_avatar)
        }
    }
}
