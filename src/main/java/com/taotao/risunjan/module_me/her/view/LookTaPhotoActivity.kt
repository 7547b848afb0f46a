/*
 * Shows one photo of another user, and what it does depends on the photo type passed in the
 * launching intent. Public photos load sharp. Pay photos stay heavily blurred behind unlock
 * buttons until an unlock request succeeds. Temporary photos are revealed only while long-pressed
 * and are then burned on the server. initView reads the extras and the cached profile, then
 * initWithImageView picks the branch, and the presenter answers through the
 * LookTaPhotoContact.View callbacks, which rewrite pictureType and allowVisible. Those two fields
 * plus mIndex go back to the caller as the activity result when the screen closes by navigation or
 * back.
 */
package com.taotao.risunjan.module_me.her.view

import android.app.Dialog
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.ImmersionBar
import com.tamsiree.rxkit.TBlurTool
import com.tamsiree.rxui.view.MoneyTipDialog
import com.tamsiree.rxui.view.scaleimage.ImageSource
import com.taotao.risunjan.library.network.ResponseBean
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.her.presenter.LookTaPhotoContact
import com.taotao.risunjan.module_me.her.presenter.LookTaPhotoPresenter
import com.taotao.risunjan.wallet.wallet.view.CenterMemberActivity
import com.taotao.risunjan.wallet.wallet.view.RechargeActivity
import com.ycbjie.library.base.common.BaseActivity
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.ImageBean
import com.ycbjie.library.network.bean.PayTypeBean
import com.ycbjie.library.network.bean.TaoTaoBean
import com.ycbjie.library.utils.checkImgUrl
import com.ycbjie.library.utils.SharePrefHelper

import kotlinx.android.synthetic.main.activyt_look_ta_photo.*
import kotlinx.android.synthetic.main.item_album_time.tv_photo_time

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import org.jetbrains.anko.toast

import razerdp.basepopup.BasePopupWindow

class LookTaPhotoActivity : BaseActivity(), LookTaPhotoContact.View {

    private lateinit var presenter: LookTaPhotoPresenter
    private var photo: ImageBean? = null
    private var pictureId = ""
    private var pictureType = ""
    private var imageURL = ""
    /**
     * Price per view, shown in amountTextView when a Pay photo is still locked.
     */
    private var amount = 0
    /**
     * Whether the viewer may see the photo now. An unlock sets it true and a burn sets it false,
     * and the caller receives the final value.
     */
    private var allowVisible = false
    /**
     * Default used when no cached profile is available; otherwise it is replaced by the profile's
     * sex.
     */
    private var gender = "女"
    private var information: PersonalInformationBean? = null
    private var mybalance = 0.00
    /**
     * Photo id sent as photoId in both the unlock and the burn requests.
     */
    private var _id = ""
    /**
     * Set on every countdown tick and cleared when the finger lifts, so onFinish sends a burn only
     * if the press is still held.
     */
    private var runningDownTimer = false
    /**
     * Not used here; it is echoed back in every result so the caller can match the result to its
     * list position.
     */
    private var mIndex = 0
    /**
     * Marks that a long press really started, so a plain tap that ends in ACTION_UP never triggers
     * a burn.
     */
    private var mLongClick=false

    private var popupWindow: BasePopupWindow? = null
    /**
     * Request code compared in onActivityResult for the recharge branch.
     */
    private var RECHARAGE_REQUEST_CODE = 60001
    private var burnTime = "6"
    /**
     * Countdown length in seconds for Temporary photos, replaced by the cached profile's photoTime
     * when present.
     */
    private var photTime = 6
    private var source = ""
    /**
     * Filled by initWithMoneyArray with paired coin and price values.
     */
    private var moneyArray = ArrayList<PayTypeBean>()

    override fun getContentView(): Int {
        return R.layout.activyt_look_ta_photo
    }

    override fun initView() {
        ImmersionBar.with(this)
                .titleBar(imageViewTitle)
                .init()
        presenter = LookTaPhotoPresenter(this)
        imageURL = intent.getStringExtra("PHOTO_URL")
        pictureId = intent.getStringExtra("PICTURE_ID")
        pictureType = intent.getStringExtra("PICTURE_TYPE")
        amount = intent.getIntExtra("AMOUNT", 0)
        allowVisible = intent.getBooleanExtra("ALLOW_VISIBLE", false)
        mIndex = intent.getIntExtra("M_INDEX", 0)
        _id = intent.getStringExtra("M_ID")
        source = intent.getStringExtra("HER_MAIN_VIEW")
        // Any failure to read or cast the cached profile leaves information null, so the defaults
        // for gender and photTime stay in effect.
        try {
            information = SharePrefHelper.getObject("user_data") as PersonalInformationBean
        } catch (e: Exception) {
        }

        information?.apply {
            // The value is parsed through its string form, so it must hold a plain decimal
            // integer.
            photTime = photoTime.toString().toInt()
            gender = sex
        }
        imageViewTitle.setNavigationIcon(R.drawable.icon_back)
        // The time label is inflated into the toolbar's right side and kept hidden until a
        // countdown tick shows it.
        val view = LayoutInflater.from(this).inflate(R.layout.item_album_time, null)
        imageViewTitle.addRightView(view)
        tv_photo_time.visibility = View.GONE
        // The exact string "男" selects the iv_boy background for both unlock buttons; any other
        // value selects iv_girl.
        if (gender.equals("男",ignoreCase = false)){
            taotaogiveredpacket.setBackgroundResource(R.drawable.iv_boy)
            moneygiveredpacket.setBackgroundResource(R.drawable.iv_boy)
        }else{
            taotaogiveredpacket.setBackgroundResource(R.drawable.iv_girl)
            moneygiveredpacket.setBackgroundResource(R.drawable.iv_girl)
        }
        initWithImageView()
    }

    override fun initListener() {
        // Navigation up returns the same result extras as the back key, so the caller sees an
        // unlock or burn however the screen is left.
        imageViewTitle.setNavigationOnClickListener {
            val intent = Intent()
            intent.putExtra("PICTURE_TYPE", pictureType)
            intent.putExtra("ALLOW_VISIBLE", allowVisible)
            intent.putExtra("M_INDEX", mIndex)
            this@LookTaPhotoActivity.setResult(RESULT_OK, intent)
            this@LookTaPhotoActivity.finish()
        }
    }

    override fun initData() {
        // The dictionary request for "AppSysContentSet" is sent only when a network is available;
        // offline it is skipped silently.
        if (NetworkUtils.isConnected()) {
            val body = TtRequestBody()
            body.DictCode = "AppSysContentSet"
            val token = SharePrefHelper.getString("tt_token", "")
            presenter.burnSecondsAfterreading(body, token)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initWithImageView() {
        // A pictureType other than Public, Pay or Temporary matches no branch, so no image is
        // loaded.
        if (pictureType == "Public") {
            tv_photo_time.visibility = View.GONE
            intiWithNormalView()
        } else if (pictureType == "Pay") {
            // An already unlocked Pay photo skips the payment UI and loads sharp.
            if (allowVisible) {
                intiWithNormalView()
            } else {
                redpacket.visibility = View.VISIBLE
                gifImageView.visibility = View.VISIBLE
                // A viewer whose gender matches "男" sees only the TaoTaoCoin button; everyone else
                // sees both the GoldCoin and TaoTaoCoin buttons.
                if (gender.equals("男", ignoreCase = true)) {
                    taotaogiveredpacket.visibility = View.VISIBLE
                } else {
                    moneygiveredpacket.visibility = View.VISIBLE
                    taotaogiveredpacket.visibility = View.VISIBLE
                }
                // For example, amount 20 renders as "20桃桃币/次".
                amountTextView.text = "${amount}桃桃币/次"
                // Both buttons send the same photoId and differ only in currency; the answer
                // arrives in deblockingTaPhotoSuccess.
                moneygiveredpacket.setOnClickListener {
                    val body = TtRequestBody()
                    body.photoId = _id
                    body.currency = "GoldCoin"
                    if (NetworkUtils.isConnected()) {
                        val token = SharePrefHelper.getString("tt_token", "")
                        presenter.deblockingTaPhoto(body, token)
                    } else {
                        toast(R.string.net_not_connect)
                    }
                }
                taotaogiveredpacket.setOnClickListener {
                    val body = TtRequestBody()
                    body.currency = "TaoTaoCoin"
                    body.photoId = _id
                    if (NetworkUtils.isConnected()) {
                        val token = SharePrefHelper.getString("tt_token", "")
                        presenter.deblockingTaPhoto(body, token)
                    } else {
                        toast(R.string.net_not_connect)
                    }
                }
                // Locked state: the photo is blurred with radius 200 and the red-packet GIF plays
                // over it.
                initWithPayView(false)
            }
        } else if (pictureType == "Temporary") {
            // Total length is photTime seconds with one tick per second. The label uses integer
            // division, so 5400 ms left shows "5S".
            val downTimer = object : CountDownTimer(1000L * photTime, 1000) {
                override fun onFinish() {
                    // When the finger has already lifted, the flag is false, so the release
                    // handler's burn is not repeated here.
                    if (runningDownTimer) {
                        mLongClick=false
                        if (NetworkUtils.isConnected()) {
                            val body = TtRequestBody()
                            body.photoId = _id
                            val token = SharePrefHelper.getString("tt_token", "")
                            presenter.photoBurn(body, token)
                        } else {
                            toast(R.string.net_not_connect)
                        }
                    }

                }

                override fun onTick(millisUntilFinished: Long) {
                    runningDownTimer = true
                    tv_photo_time.visibility = View.VISIBLE
                    tv_photo_time.text = "${millisUntilFinished / 1000}S"
                }

            }
            // allowVisible true means the temporary photo has not been burned yet, so a cover is
            // shown over a blurred copy.
            if (allowVisible) {
                burn_before.visibility = View.VISIBLE
                initWithTemporaryView(false, false)
                // A long press hides the cover, starts the countdown and reloads the image with
                // radius 1. Returning true consumes the long click.
                burn_before.setOnLongClickListener {
                    burn_before.visibility = View.GONE
                    mLongClick=true
                    downTimer.start()
                    initWithTemporaryView(true, false)
                    true
                }
                // Returning false keeps the touch stream flowing, so the long-click detection
                // above still fires.
                burn_before.setOnTouchListener { _, event ->

                    if (event.action == MotionEvent.ACTION_UP) {
                        // Lifting the finger after a long press cancels the countdown and burns at
                        // once, so the photo is visible only while it is held.
                        if (mLongClick){
                            runningDownTimer = false
                            tv_photo_time.visibility = View.GONE
                            downTimer.cancel()

                            if (NetworkUtils.isConnected()) {
                                val body = TtRequestBody()
                                body.photoId = _id
                                val token = SharePrefHelper.getString("tt_token", "")
                                presenter.photoBurn(body, token)
                            } else {
                                toast(R.string.net_not_connect)
                            }
                        }
                    }
                    return@setOnTouchListener false
                }
            } else {
                // An already burned temporary photo shows the burned overlay over a blurred image
                // and installs no press handlers.
                initWithTemporaryView(false, true)
            }
        }
    }

    /**
     * isAllow picks the blur radius, 1 when revealed and 200 when hidden, and isTemporary adds the
     * burned overlay.
     */
    private fun initWithTemporaryView(isAllow: Boolean, isTemporary: Boolean) {
        val ambiguity = if (isAllow) {
            1
        } else {
            200
        }

        if (isTemporary) {
            been_burned.visibility = View.VISIBLE
            tv_photo_time.visibility = View.GONE
        }

        // The bitmap is blurred in onResourceReady before reaching imageView, so the unblurred
        // photo is never shown in the locked states.
        val target: SimpleTarget<Bitmap> = object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                imageView.setImage(ImageSource.bitmap(TBlurTool.stackBlur(resource, ambiguity, false)))
            }
        }
        // The default avatar is shown both while loading and when the load fails.
        Glide.with(this)
                .asBitmap()
                .placeholder(R.mipmap.default_avatar)
                .load(checkImgUrl(imageURL))
                .error(R.mipmap.default_avatar)
                .into(target)
    }

    /**
     * Hides every payment control and loads the photo with radius 1, the lowest radius used in
     * this screen.
     */
    private fun intiWithNormalView() {
        redpacket.visibility = View.GONE
        moneygiveredpacket.visibility = View.GONE
        taotaogiveredpacket.visibility = View.GONE
        gifImageView.visibility = View.GONE
        val target = object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                imageView.setImage(ImageSource.bitmap(TBlurTool.stackBlur(resource, 1, false)))

            }
        }

        Glide.with(this)
                .asBitmap()
                .placeholder(R.mipmap.default_avatar)
                .load(checkImgUrl(imageURL))
                .error(R.mipmap.default_avatar)
                .into(target)
    }

    /**
     * The red-packet animation is loaded only in the locked state; after an unlock the image
     * reloads with radius 1 and the hidden GIF is left as is.
     */
    private fun initWithPayView(isAllow: Boolean) {
        val ambiguity = if (isAllow) {
            1
        } else {
            200
        }
        if (!isAllow) {
            Glide
                    .with(this)
                    .load(R.drawable.red_paper_setting)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(gifImageView)
        }
        val target = object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                imageView.setImage(ImageSource.bitmap(TBlurTool.stackBlur(resource, ambiguity, false)))
            }
        }
        Glide.with(this)
                .asBitmap()
                .placeholder(R.mipmap.default_avatar)
                .load(checkImgUrl(imageURL))
                .error(R.mipmap.default_avatar)
                .into(target)
    }

    override fun burnSecondsAfterreadingSuccess(bean: List<DataBaseBean>) {

    }

    /**
     * A successful unlock hides the payment UI, reloads the photo sharp and sets allowVisible so
     * the caller learns the photo is unlocked.
     */
    override fun deblockingTaPhotoSuccess(bean: ResponseBean<DataBean>) {
        if (bean.success) {
            redpacket.visibility = View.GONE
            gifImageView.visibility = View.GONE
            moneygiveredpacket.visibility = View.GONE
            taotaogiveredpacket.visibility = View.GONE
            initWithPayView(true)
            allowVisible = true
            pictureType = "Pay"
        } else {
            // A failure message containing "余额不足" opens the recharge dialog instead of a toast.
            if (bean.message.contains("余额不足")) {
                showMoneyTipDialog("充值桃桃币", "余额不足！请前往充值")
            } else {
                toast(bean.message)
            }
        }
    }

    private fun showMoneyTipDialog(submitText: String, title: String) {
        val builder = MoneyTipDialog.Builder(this)
                .setSubmitTitle(submitText)
                .setTvTitle(title)
                .setOnCancelListener(MoneyTipCancelListener())
                .setOnSubmitListener(object : MoneyTipDialog.OnSubmitListener { override fun onClick(dialog: Dialog) {
                    // The submit text picks the destination: text containing "桃桃币" opens
                    // RechargeActivity, and text containing "VIP" opens CenterMemberActivity with
                    // request code 7980.
                    if (submitText.contains("桃桃币")) {
                        startActivity<RechargeActivity>()
                    }
                    if (submitText.contains("VIP")) {
                        startActivityForResult<CenterMemberActivity>(7980)
                    }
                    dialog.dismiss()
                } })
        builder.create().show()
    }


    /**
     * A successful burn switches to the burned overlay and clears allowVisible; on failure the
     * current view stays and the message is toasted.
     */
    override fun photoBurnSuccess(bean: ResponseBean<DataBean>) {
        if (bean.success) {
            initWithTemporaryView(false, true)
            allowVisible = false
            pictureType = "Temporary"
        } else {
            toast(bean.message)
        }
    }

    /**
     * Offsets are fractions of the view's own size. For example, fromY 1f to toY 0f slides the
     * view up from one full height below.
     */
    private fun createTranslateAnimation(fromX: Float, toX: Float, fromY: Float, toY: Float): Animation {
        val mTranslateAnimation = TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, fromX,
                TranslateAnimation.RELATIVE_TO_SELF, toX,
                TranslateAnimation.RELATIVE_TO_SELF, fromY,
                TranslateAnimation.RELATIVE_TO_SELF, toY)
        //设置动画持续时间
        mTranslateAnimation.setDuration(500)
        //设置一个 AnimationInterpolator， 延缓动画。
        mTranslateAnimation.interpolator = DecelerateInterpolator()
        return mTranslateAnimation
    }

    /**
     * Only the failing function name is logged; the message is neither logged nor shown.
     */
    override fun setError(message: String?, function: String) {
        LogUtils.e("报错请求为--------》$function")
    }

    /**
     * The back key is always consumed, so onBackPressed is never reached from it; Temporary, Pay
     * and Public photos return a result and finish here.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pictureType == "Temporary" || pictureType == "Pay" || pictureType == "Public") {
                val intent = Intent()
                intent.putExtra("PICTURE_TYPE", pictureType)
                intent.putExtra("ALLOW_VISIBLE", allowVisible)
                intent.putExtra("M_INDEX", mIndex)
                this.setResult(RESULT_OK, intent)
                finish()
            }
            // For any other pictureType the back key is still consumed, so the screen stays open.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Sets the same result extras as the navigation button before finishing.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("PICTURE_TYPE", pictureType)
        intent.putExtra("ALLOW_VISIBLE", allowVisible)
        intent.putExtra("M_INDEX", mIndex)
        this.setResult(RESULT_OK, intent)
        finish()
        super.onBackPressed()
    }

    override fun requestBalanceSuccess(bean: TaoTaoBean) {

    }


    /**
     * The two lists are paired by index and must have equal length. For example, index 0 yields
     * taotaoB 128.0 with money 18.0.
     */
    private fun initWithMoneyArray() {
        moneyArray.clear()
        val taotaoB = arrayListOf<Double>(128.00, 686.00, 1181.00, 1781.00, 3881.00, 5481.00)
        val money = arrayListOf<Double>(18.00, 98.00, 168.00, 243.00, 518.00, 698.00)
        for (i in taotaoB.indices) {
            val bean = PayTypeBean()
            bean.taotaoB = taotaoB[i]
            bean.money = money[i]
            moneyArray.add(bean)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful recharge result only checks connectivity and warns when offline.
        if (resultCode == RESULT_OK) {
            if (requestCode == RECHARAGE_REQUEST_CODE) {
                if (!NetworkUtils.isConnected()) {
                    toast(R.string.net_not_connect)
                }
            }
        }else{
            // When the member screen returns 7980 as both request and result code, the Alipay
            // order is queried with the trade number stored under "alipay_trade_no".
            if (requestCode==7980&&resultCode==7980){
                val body=TtRequestBody()
                body.outTradeNo= SharePrefHelper.getString("alipay_trade_no","")
                presenter.aliPayQueryOrderTao(body)
            }
        }
    }

    override fun aliPayQueryOrderTaoSuccess(bean: DataBean) {

    }
}
