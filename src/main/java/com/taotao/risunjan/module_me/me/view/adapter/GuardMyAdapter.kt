/*
 * Renders a guard ranking with several item types. BaseMultiItemQuickAdapter takes each row's type
 * from the bean's own item type. Types 1 to 3 share item_guard_my and each gets its own
 * background, while type 4 uses item_guard_my_normal. Separately, rowIndex picks a rank digit
 * image for ranks 1 to 10. Avatar taps go to an OnItemListener, which has to be set before any
 * tap.
 */
package com.taotao.risunjan.module_me.me.view.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_me.R
import com.ycbjie.library.bean.GuardListBean
import com.ycbjie.library.utils.loadCircleImgByGlide

class GuardMyAdapter(data: MutableList<GuardListBean.GuardRankBean>) : BaseMultiItemQuickAdapter<GuardListBean.GuardRankBean, BaseViewHolder>(data){

    //定义自己的item类型
    private val TYPE_ONE = 1
    private val TYPE_TWO = 2
    private val TYPE_THREE = 3
    /**
     * This is the only type with its own layout, and convert leaves the background of these rows
     * unchanged.
     */
    private val TYPE_NORMAL = 4

    /**
     * Dereferenced with !! in the avatar click handler, so setOnItemListener must be called before
     * rows can be tapped.
     */
    private var mListener: OnItemListener? = null

    fun setOnItemListener(mListener: OnItemListener) {
        this.mListener = mListener
    }

    /**
     * Maps each type value to a layout; a bean reporting any other type has no layout registered
     * here.
     */
    init {
        addItemType(TYPE_ONE, R.layout.item_guard_my)
        addItemType(TYPE_TWO, R.layout.item_guard_my)
        addItemType(TYPE_THREE, R.layout.item_guard_my)
        addItemType(TYPE_NORMAL, R.layout.item_guard_my_normal)
    }

    override fun convert(helper: BaseViewHolder, item: GuardListBean.GuardRankBean) {
        helper.getView<ImageView>(R.id.iv_photo)
                .apply {
                    loadCircleImgByGlide(item.faceUrl,R.mipmap.default_avatar)
                }
        helper.setText(R.id.tv_name,item.nickName)
        helper.setText(R.id.tv_guard_num,item.giftPrice.toString())
        helper.getView<ImageView>(R.id.iv_photo).setOnClickListener {
            mListener!!.skipToTAHomeAction(item, helper.position)
        }
        // TYPE_NORMAL matches no branch, so it keeps whatever background its own layout declares.
        when (helper.itemViewType) {
            TYPE_ONE -> helper.getView<RelativeLayout>(R.id.guard_lay).setBackgroundResource(R.drawable.guard_one_bg)
            TYPE_TWO -> helper.getView<RelativeLayout>(R.id.guard_lay).setBackgroundResource(R.drawable.guard_two_bg)
            TYPE_THREE -> helper.getView<RelativeLayout>(R.id.guard_lay).setBackgroundResource(R.drawable.guard_three_bg)
        }
        // The badge follows rowIndex, not the item type; a value outside 1 to 10, such as 11,
        // leaves iv_num's image as it was.
        when (item.rowIndex) {
            1 -> helper.getView<ImageView>(R.id.iv_num).setImageResource(R.drawable.iv_one)
            2 -> helper.getView<ImageView>(R.id.iv_num).setImageResource(R.drawable.iv_two)
            3 -> helper.getView<ImageView>(R.id.iv_num).setImageResource(R.drawable.iv_three)
            4 -> helper.getView<ImageView>(R.id.iv_num).setImageResource(R.drawable.iv_four)
            5 -> helper.getView<ImageView>(R.id.iv_num).setImageResource(R.drawable.iv_five)
            6 -> helper.getView<ImageView>(R.id.iv_num).setImageResource(R.drawable.iv_six)
            7 -> helper.getView<ImageView>(R.id.iv_num).setImageResource(R.drawable.iv_seven)
            8 -> helper.getView<ImageView>(R.id.iv_num).setImageResource(R.drawable.iv_eight)
            9 -> helper.getView<ImageView>(R.id.iv_num).setImageResource(R.drawable.iv_nine)
            10 -> helper.getView<ImageView>(R.id.iv_num).setImageResource(R.drawable.iv_ten)
        }
    }

    interface OnItemListener {
        fun skipToTAHomeAction(item: GuardListBean.GuardRankBean, position: Int)
    }
}
