/*
 * Builds one fitted ImageView per page, loads its URL with Glide, and removes it on destroy;
 * isViewFromObject compares by identity because instantiateItem returns the view itself as the
 * page key.
 */
package com.taotao.risunjan.module_me.me.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide

/**
 * 分享海报的翻页：每页一张图片，images 为 null 时没有页。
 */
class ViewPagerAdapter(private val context: Context, private val images: ArrayList<String>?) : PagerAdapter() {

    override fun getCount(): Int = images?.size ?: 0

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        // images is non-null here, because getCount returns 0 when it is null and then no page is
        // instantiated.
        Glide.with(context).load(images!![position]).into(imageView)
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
