package com.taotao.risunjan.module_recommend.recommend.view

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_recommend.recommend.view.adapter.RecommendHorizontalAdapter
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.RecommendBeanB
import com.ycbjie.library.network.postSetLocation
import com.ycbjie.library.network.setBeanToMap
import com.ycbjie.library.utils.SharePrefHelper

/**
 * The "同城" tab: people near my location, two a row. Before the first page my location (SP
 * "location", "latitude,longitude", as the address screens read it) is reported, so the
 * list is measured from it.
 */
class RecomUserFragment : RecomNearFragment() {

    override val searchKey = "RECOMMEND_USER_SEARCH"
    override val lastIdKey = "recom_user_last_id"

    override fun getInstance(param: String): RecomUserFragment {
        return withType(RecomUserFragment(), param)
    }

    override fun createAdapter(): BaseQuickAdapter<RecommendBeanB, BaseViewHolder> = RecommendHorizontalAdapter()

    override fun initLayoutManager(list: RecyclerView) {
        list.layoutManager = GridLayoutManager(context, 2)
    }

    override fun request(body: TtRequestBody) {
        if (!pageInfo.isFirstPage()) {
            viewModel.sameCityList(body)
            return
        }
        val location = SharePrefHelper.getString("location", "39.904179,116.407387").split(",")
        val locationBody = TtRequestBody()
        locationBody.latitude = location[0]
        locationBody.longitude = location.getOrElse(1) { "" }
        locationBody.isCity = true
        // The list follows the answer, or a failed request (then measured from the location reported before).
        postSetLocation(RecomUserFragment::class.java, setBeanToMap(locationBody), {
            viewModel.sameCityList(body)
        }, {
            viewModel.sameCityList(body)
        })
    }
}
