/*
 * A linear layout view that also implements a click listener and the page callbacks of a paging
 * grid layout manager, next to the base layout's initView hook.
 */
package com.netease.nim.avchatkit.gift

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.ycbjie.library.network.base.BaseLinearLayout
import com.ycbjie.library.pagerLayoutManager.PagerGridLayoutManager

class SendGiftLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : BaseLinearLayout(context, attrs), View.OnClickListener, PagerGridLayoutManager.PageListener {
    
    override fun initView() {

    }

    override fun onClick(v: View?) {

    }

    override fun onPageSelect(pageIndex: Int) {

    }

    override fun onPageSizeChanged(pageSize: Int) {

    }


}
