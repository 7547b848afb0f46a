/*
 * Binds each MyFragmentBean to a row showing its image resource and its context text, with
 * load-more paging mixed in.
 */
package com.taotao.risunjan.module_me.me.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.model.bean.MyFragmentBean

class MyAdapter : BaseQuickAdapter<MyFragmentBean, BaseViewHolder>(R.layout.item_my_fragment), LoadMoreModule {

 
    override fun convert(helper: BaseViewHolder, item: MyFragmentBean) {
        helper.setImageResource(R.id.image, item.imageRes)
        helper.setText(R.id.content, item.context)
    }
}
