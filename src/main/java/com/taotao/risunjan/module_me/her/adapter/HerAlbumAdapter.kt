/*
 * Binds PhotoBean items into item_my_photo rows for a paged photo list, using the LoadMoreModule
 * support from BaseQuickAdapter. Both the full bind and a partial refresh with payload 901 go
 * through initWithView. That method shows exactly one of four stacked views (normal, packet,
 * burned-before, after-burning), chosen by pictureType and isAllowVisible, and loads the picture
 * into that view's image.
 */
package com.taotao.risunjan.module_me.her.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taotao.risunjan.module_me.R
import com.ycbjie.library.network.bean.PhotoBean
import com.ycbjie.library.utils.loadBitmapByGlide
import com.ycbjie.library.utils.loadImageWithRound

class HerAlbumAdapter: BaseQuickAdapter<PhotoBean, BaseViewHolder>(R.layout.item_my_photo),
    LoadMoreModule {

    override fun convert(helper: BaseViewHolder, item: PhotoBean) {
        initWithView(helper, item)
    }

    /**
     * Each payload is cast to Int, so payloads must be Ints; 901 rebinds the whole row once per
     * occurrence, and other values are ignored.
     */
    override fun convert(helper: BaseViewHolder, item: PhotoBean, payloads: List<Any>) {
        super.convert(helper, item, payloads)
        payloads.forEach {
            when(it as Int) {
                901-> {
                    initWithView(helper, item)
                }
                else-> {
                }
            }
        }
    }

    /**
     * Every branch hides the other three views, because holders are recycled and would otherwise
     * keep the previous item's visibility; an unknown or null pictureType matches no branch and
     * leaves the holder as it was.
     */
    private fun initWithView(holder: BaseViewHolder, item: PhotoBean) {
        if (item.pictureType == "Public") {
            holder.setGone(R.id.normalView, false)
            holder.setGone(R.id.packetView, true)
            holder.setGone(R.id.burnedbeforeView, true)
            holder.setGone(R.id.afterburningView, true)
            val pictureImageView = holder.getView<ImageView>(R.id.normalImageView)
            // Public pictures get rounded corners with radius 10; the other types are loaded
            // without rounding.
            pictureImageView.loadImageWithRound(item.pictureUrl, R.drawable.ic_error_gray, 10)
        } else if (item.pictureType == "Pay") {
            // Pay items show the packet view whether or not isAllowVisible is true, since both
            // branches bind it the same way.
            if (item.isAllowVisible == true) {
                holder.setGone(R.id.packetView, false)
                holder.setGone(R.id.burnedbeforeView, true)
                holder.setGone(R.id.normalView, true)
                holder.setGone(R.id.afterburningView, true)
                val pictureImageView = holder.getView<ImageView>(R.id.packetImageView)
                pictureImageView.loadBitmapByGlide(item.pictureUrl,R.drawable.ic_error_gray)
            } else {
                holder.setGone(R.id.packetView, false)
                holder.setGone(R.id.burnedbeforeView, true)
                holder.setGone(R.id.normalView, true)
                holder.setGone(R.id.afterburningView, true)
                val pictureImageView = holder.getView<ImageView>(R.id.packetImageView)
                pictureImageView.loadBitmapByGlide(item.pictureUrl,R.drawable.ic_error_gray)
            }
        } else if (item.pictureType == "Temporary") {
            // The comparison with true treats a null flag as false, so an unset isAllowVisible
            // shows the after-burning view.
            if (item.isAllowVisible == true) {
                holder.setGone(R.id.burnedbeforeView, false)
                holder.setGone(R.id.afterburningView, true)
                holder.setGone(R.id.normalView, true)
                holder.setGone(R.id.packetView, true)
                val pictureImageView = holder.getView<ImageView>(R.id.burnedbeforeImageView)
                pictureImageView.loadBitmapByGlide(item.pictureUrl,R.drawable.ic_error_gray)
            } else {
                holder.setGone(R.id.burnedbeforeView, true)
                holder.setGone(R.id.normalView, true)
                holder.setGone(R.id.afterburningView, false)
                holder.setGone(R.id.packetView, true)
                val pictureImageView = holder.getView<ImageView>(R.id.afterburningImageView)
                pictureImageView.loadBitmapByGlide(item.pictureUrl,R.drawable.ic_error_gray)
            }
        }
    }
}
