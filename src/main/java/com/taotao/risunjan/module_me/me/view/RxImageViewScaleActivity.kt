/*
 * Shows one photo full screen and lets the owner either delete it or change its access type to
 * "Public", "Pay" or "Temporary". The photo URL, ids, type, amount, list position and caller tag
 * all come from the launching intent in initView. The three check boxes act as one exclusive
 * choice, and each choice must be confirmed in a TipDialog before initWithSaveParams sends it.
 * Deleting and saving both go through PhotoSettingPresenter with the stored "tt_token". Its
 * success callbacks then return extras to the caller, chosen by the tag, and close the screen.
 */
package com.taotao.risunjan.module_me.me.view

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.PointF
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.tamsiree.rxui.view.dialog.TipDialog
import com.tamsiree.rxui.view.scaleimage.ImageSource
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.presenter.PhotoSettingContract
import com.taotao.risunjan.module_me.me.presenter.PhotoSettingPresenter
import com.ycbjie.library.base.common.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.utils.checkImgUrl
import com.ycbjie.library.utils.SharePrefHelper

import kotlinx.android.synthetic.main.activity_rx_scale_image_view.*
import kotlinx.android.synthetic.main.view_delete_save.*

import java.util.Random

class RxImageViewScaleActivity : BaseActivity(), View.OnClickListener, PhotoSettingContract.View {

    private lateinit var presenter: PhotoSettingPresenter
    private lateinit var information: PersonalInformationBean
    private var imageURL :String = ""
    private var photoId :String = ""
    private var _mTag: String = ""
    /**
     * Holds one of "Public", "Pay" or "Temporary". A check box click overwrites it before the
     * dialog appears, so cancelling the dialog does not restore the earlier value or box state.
     */
    var pictureType: String = ""
    /**
     * The intent value (default 0) replaces this start value in initView. It is sent only when the
     * type is "Pay".
     */
    private var amount = 10
    /**
     * Deletion sends this id, while saving the type sends photoId; the two come from different
     * intent extras.
     */
    private var _id: String = ""
    /**
     * Returned as "M_POSITION" so the calling list can find the row that changed.
     */
    private var mIndex: Int = 0//当前位置

    override fun getContentView(): Int {
        return R.layout.activity_rx_scale_image_view
    }

    override fun initView() {
        ImmersionBar.with(this)
                .titleBar(imageViewTitle)
                .init()

        // presenter is lateinit, so the delete and save paths below depend on this assignment
        // having run first.
        presenter = PhotoSettingPresenter(this)
        information = SharePrefHelper.getObject("user_data") as PersonalInformationBean
        imageViewTitle.setNavigationIcon(R.drawable.grey_back)
        // Builds the burn notice from the stored user's photoTime, so the seconds shown come from
        // the profile, not from this photo.
        tv_burningwords.text = "（ 查看"+information.photoTime+"秒后烧毁 ）"
        // Only "ALBUMACTIVITY" and "MEFRGMENT" are compared later; any other tag gets no result
        // set, and the screen stays open after success.
        _mTag = intent.getStringExtra("IMAGE_VIEW_SCALE")

        /**图片链接*/
        imageURL = intent.getStringExtra("ImageViewURL")
        photoId = intent.getStringExtra("M_PICTURE_ID")
        pictureType = intent.getStringExtra("PICTURE_TYPE")
        amount = intent.getIntExtra("M_AMOUNT",0)
        _id = intent.getStringExtra("M_ID")
        mIndex = intent.getIntExtra("M_POSITION",0)


        // The view is inflated without a parent and attached to the title bar. deleteTextView is
        // read through the activity's synthetic lookup, so it must be attached before that access.
        var inflate = LayoutInflater.from(this).inflate(R.layout.view_delete_save, null)
        imageViewTitle.addRightView(inflate)
        deleteTextView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // When offline, only a toast is shown and no delete request is made.
                if (NetworkUtils.isConnected()) {
                    val body = TtRequestBody()
                    body.setPhotoId(_id)
                    presenter!!.deletePhoto(body, SharePrefHelper.getString("tt_token", ""))
                } else {
                    Toast.makeText(this@RxImageViewScaleActivity, R.string.net_not_connect, Toast.LENGTH_SHORT).show()
                }


            }

        })

        // Checks the box that matches the incoming type. An unknown or empty type leaves the boxes
        // as the layout sets them.
        if (pictureType  ==  "Public"){
            authorityCheckBox.isChecked = true
            moneyCheckBox.isChecked = false
            checkBox.isChecked = false
        }else if (pictureType == "Pay"){
            authorityCheckBox.isChecked = false
            moneyCheckBox.isChecked = true
            checkBox.isChecked = false

        }else if (pictureType == "Temporary"){
            authorityCheckBox.isChecked = false
            moneyCheckBox.isChecked = false
            checkBox.isChecked = true
        }
        imageViewTitle.setNavigationOnClickListener { finish() }
    }

    override fun initListener() {
        // Each listener sets all three boxes by hand, which keeps exactly one checked, as a radio
        // group would.
        authorityCheckBox.setOnClickListener {
            authorityCheckBox.isChecked = true
            moneyCheckBox.isChecked = false
            checkBox.isChecked = false
            pictureType = "Public"
            TipDialog.Builder(this@RxImageViewScaleActivity)
                    .setTvTitle("确定要将这张照片公开吗？")
                    .setOnCancelListener(object : TipDialog.OnCancelListener {
                        override fun onClick(dialog: Dialog) {
                            dialog.dismiss()
                        }

                    })
                    .setOnSubmitListener(object : TipDialog.OnSubmitListener {
                        override fun onClick(dialog: Dialog) {
                            initWithSaveParams()
                            dialog.dismiss()
                        }

                    })
                    .create().show()
        }
        moneyCheckBox.setOnClickListener {
            authorityCheckBox.isChecked = false
            moneyCheckBox.isChecked = true
            checkBox.isChecked = false
            pictureType = "Pay"
            TipDialog.Builder(this@RxImageViewScaleActivity)
                    .setSex_2(SharePrefHelper.getString("user_sex", "男"))
                    .setTvTitle("确定要将这张照片放入红包相册吗？")
                    .setOnCancelListener(object : TipDialog.OnCancelListener {
                        override fun onClick(dialog: Dialog) {
                            dialog.dismiss()
                        }

                    })
                    .setOnSubmitListener(object : TipDialog.OnSubmitListener {
                        override fun onClick(dialog: Dialog) {
                            initWithSaveParams()
                            dialog.dismiss()
                        }

                    })
                    .create().show()
        }
        checkBox.setOnClickListener {
            authorityCheckBox.isChecked = false
            moneyCheckBox.isChecked = false
            checkBox.isChecked = true
            pictureType = "Temporary"
            TipDialog.Builder(this@RxImageViewScaleActivity)
                    .setTvTitle("确定要将这张照片改为阅后即焚吗？")
                    .setOnCancelListener(object : TipDialog.OnCancelListener {
                        override fun onClick(dialog: Dialog) {
                            dialog.dismiss()
                        }

                    })
                    .setOnSubmitListener(object : TipDialog.OnSubmitListener {
                        override fun onClick(dialog: Dialog) {
                            initWithSaveParams()
                            dialog.dismiss()
                        }

                    })
                    .create().show()
        }
    }

    override fun initData() {
        initWithImageView()
    }


    /**
     * 保存图片的参数
     */
    fun initWithSaveParams() {

        // Without a type there is nothing to send, so the method warns and stops before building a
        // body.
        if (TextUtils.isEmpty(pictureType)){
            Toast.makeText(this, "照片权限不能为空", Toast.LENGTH_SHORT).show()
            return
        }
        val body = TtRequestBody()
        body.PhotoId = photoId
        body.PhotoType = pictureType
        // Only paid photos carry a price. For example, "Pay" with an amount of 5 sends 5, while
        // "Public" or "Temporary" sends 0 whatever the intent held.
        if (body.PhotoType == "Pay"){
            body.setAmount(amount)
        }else {
            body.setAmount(0)
        }
       LogUtils.d("修改照片的参数 :" + Gson().toJson(body))
        // Like deletion, the request goes out only when connected; otherwise a toast is shown.
        if (NetworkUtils.isConnected()) {
            presenter!!.settingPhoto(body, SharePrefHelper.getString("tt_token", ""))
        } else {
            Toast.makeText(this@RxImageViewScaleActivity, R.string.net_not_connect, Toast.LENGTH_SHORT).show()
        }
    }

    private fun initWithImageView() {

        // Glide decodes the image into a Bitmap, showing the default avatar while loading or on
        // error. The bitmap is then passed to the scalable view instead of being bound directly.
        Glide.with(this)
                .asBitmap()
                .placeholder(R.mipmap.default_avatar)
                .load(checkImgUrl(imageURL))
                .error(R.mipmap.default_avatar)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        imageView!!.setImage(ImageSource.bitmap(resource))
                    }
                })
    }

    /**
     * Pins the view to a random source pixel. For example, sWidth 1000 gives x from 0 to 999. The
     * isReady guard keeps this from running before an image has been set, when source sizes are
     * not yet known.
     */
    override fun onClick(v: View) {
        val random = Random()
        if (imageView!!.isReady) {
            val maxScale = imageView.maxScale
            val minScale = imageView.minScale
            val scale = random.nextFloat() * (maxScale - minScale) + minScale
            val anim = PointF(random.nextInt(imageView.sWidth).toFloat(), random.nextInt(imageView.sHeight).toFloat())
            imageView!!.pin = anim
        }
    }

    /**
     * Every success shows the server message, but only the album caller gets a result: its
     * position, the current type and the delete marker.
     */
    override fun deletePhotoSuccess(bean: DataBean) {
        Toast.makeText(this@RxImageViewScaleActivity,bean.message.toString(), Toast.LENGTH_SHORT).show()
        if (_mTag.equals("ALBUMACTIVITY")) {
            /**删除*/
            setResult(RESULT_OK, intent
                    .putExtra("M_POSITION", mIndex)
                    .putExtra("M_TYPE",pictureType)
                    .putExtra("M_DETELE","删除"))
            finish()
        }
    }

    override fun settingPhotoSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            // The profile caller gets back its own intent unchanged, while the album caller also
            // receives the position, type, save marker and amount so it can update its entry.
            if (_mTag.equals("MEFRGMENT")) {
                setResult(RESULT_OK, intent)
                finish()
            } else if (_mTag.equals("ALBUMACTIVITY")) {
                setResult(RESULT_OK, intent
                    .putExtra("M_POSITION", mIndex)
                        .putExtra("M_TYPE",pictureType)
                        .putExtra("M_DETELE","保存")
                        .putExtra("M_AMOUNT",amount))
                finish()
            }
            // finish() does not end this method, so the toast still shows after the screen is
            // closed.
            Toast.makeText(this, bean.data?.message.toString(), Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Logs which request failed. A 401 or an authorization refusal shows a retry toast, and any
     * other error is only logged.
     */
    override fun setError(message: String?, function: String) {
        LogUtils.e("报错请求为--------》$function")
        if (message == "HTTP 401 Unauthorized" || message?.contains("已拒绝为此请求授权") == true) {
            Toast.makeText(this@RxImageViewScaleActivity, "网络异常请重试", Toast.LENGTH_SHORT).show()
            return
        }
    }
}
