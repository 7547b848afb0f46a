/*
 * Routed screen that reads a title and an image URL from its launch intent. It puts the title and
 * a back arrow in the title bar, then has Glide decode the URL into a Bitmap that is shown in
 * RxPinView. All of this work happens in initView; the other hooks are empty.
 */
package com.taotao.risunjan.library.ui

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.tamsiree.rxui.view.scaleimage.ImageSource
import com.taotao.risunjan.library.R
import com.taotao.risunjan.library.widget.RxPinView
import com.ycbjie.library.base.common.BaseActivity
import com.ycbjie.library.utils.checkImgUrl
import com.ycbjie.library.widget.RisunTitleBar

@Route(path = "/ui/XMImageActivity")
class XMImageActivity : BaseActivity() {

    /**
     * Stays empty until initView reads the M_IMAGE_URL extra.
     */
    private var imageURL: String = ""

    override fun initView() {

        val titleBar: RisunTitleBar = findViewById(R.id.imageTitle)
        titleBar.setCenterTitle(intent.getStringExtra("witch_title"))
        imageURL = intent.getStringExtra("M_IMAGE_URL")

        //添加左边图片，可自定义图片，同时也可以自定义View对象
        val view: View = LayoutInflater.from(this).inflate(
            R.layout.view_left_arrow_back,
            null
        )
        val titleBar1: RisunTitleBar = findViewById(R.id.imageTitle)
        titleBar1.addLeftView(view)
        // mLeftArrow sits in the inflated view_left_arrow_back layout, so the activity can only
        // find it after addLeftView has attached that view.
        findViewById<TextView>(R.id.mLeftArrow).setOnClickListener {
            finish()
        }
        // Glide hands the decoded Bitmap to this target; RxPinView is looked up at that moment and
        // gets the bitmap through ImageSource.bitmap.
        val simpleTarget: SimpleTarget<Bitmap> = object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                val view: RxPinView = findViewById(R.id.imageView)
                view.setImage(ImageSource.bitmap(resource))
            }
        }

        // default_avatar is shown while the image loads, and it stays in place if loading fails.
        Glide.with(this)
            .asBitmap()
            .placeholder(R.mipmap.default_avatar)
            .load(checkImgUrl(imageURL))
            .error(R.mipmap.default_avatar)
            .into(simpleTarget)
    }

    override fun getContentView(): Int {
        return R.layout.activity_xmimage
    }

    override fun initListener() {

    }

    override fun initData() {

    }

}
