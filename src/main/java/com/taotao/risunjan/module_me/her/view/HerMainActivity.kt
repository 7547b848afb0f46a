/*
 * Shows another user's profile, identified by the "other_user_id" intent extra, and handles the
 * paid or gated actions on it. Setup sends requests through MeViewModel for the profile,
 * invitations, album, dynamics, received gifts and the guard ranking. The LiveData observers
 * registered in initViewModel put the results into informationBean, the two grid adapters and the
 * views, and the profile observer calls initWithView to redraw the page. Many click handlers only
 * send a view-model request, sometimes after setting fromflag, and the matching observer opens the
 * content, offers a recharge or shows a toast. The chat, gift and call flows first write both
 * users' details into SharePrefHelper, then hand off to the NIM UI kit or AVChatKit.
 */
package com.taotao.risunjan.module_me.her.view

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.netease.nim.avchatkit.AVChatKit
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.business.session.viewholder.TTAttachment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.tamsiree.rxui.view.MoneyTipDialog
import com.tamsiree.rxui.view.dialog.RxDialogLoading
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.model.bean.ActivityBean
import com.taotao.risunjan.module_me.me.presenter.MeViewModel
import com.taotao.risunjan.module_me.me.view.GiftDetailActivity
import com.taotao.risunjan.module_me.me.view.VideoActivity
import com.taotao.risunjan.module_me.me.view.adapter.GiftAdapter
import com.taotao.risunjan.module_me.me.view.adapter.GuardAdapter
import com.taotao.risunjan.module_me.me.view.adapter.PersonalFlowAdapter
import com.taotao.risunjan.wallet.wallet.view.CenterMemberActivity
import com.taotao.risunjan.wallet.wallet.view.RechargeActivity
import com.ycbjie.library.arounter.ARouterUtils
import com.ycbjie.library.bean.GuardListBean
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.dialog.GiftDialog
import com.ycbjie.library.dialog.GiftGifDialog
import com.ycbjie.library.network.CustomToast
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.base.BaseLifeCycleActivity
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.network.bean.YunXinBean
import com.ycbjie.library.photobrowser.PhotoBrowserProcessor
import com.ycbjie.library.utils.AppUtils
import com.ycbjie.library.utils.ImgByGlideBlurTransfor
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.utils.loadImgByGlideRadio
import com.ycbjie.library.widget.RechargeTipDialog
import com.ycbjie.library.widget.gift.GiftInfoBean
import com.zhy.view.flowlayout.TagFlowLayout

import org.jetbrains.anko.internals.AnkoInternals

/**
 * Registered with ARouter under this path so other modules can open it by path; callers must put
 * the target user's id in the "other_user_id" extra, which user_id reads.
 */
@Route(path = "/her/HerMainActivity")
class HerMainActivity : BaseLifeCycleActivity<MeViewModel>() {

    lateinit var mPhotoBrowserProcessor: PhotoBrowserProcessor

    /**
     * Profile of the viewed user, null until othersInformationData delivers one; most handlers
     * reach it through ?. or a null check, so taps before the first load do nothing.
     */
    var informationBean: OtherUserBean? = null
    /**
     * Profile of the logged-in user, read from SharePrefHelper in initView; it supplies the sender
     * side of chat, gift and call data and the VIP check for the guard list.
     */
    var mMyUserBean: PersonalInformationBean? = null

    var callTime = 0
    var chatFrequency = 0
    var contactFrequency = 0
    var sexualityFrequency = 0
    var videoFrequency = 0

    private var giftDialog: GiftDialog? = null

    /**
     * At most one voice-intro player is held here; it is released when replaced, when playback
     * completes, when tapped while playing, and in onDestroy.
     */
    private var voicePlayer: MediaPlayer? = null

    /**
     * Read from the launching intent on first access and fixed after that; a missing extra gives
     * an empty string, which is then sent as userId in every request that targets the viewed user.
     */
    val user_id by lazy {  this.intent?.getStringExtra("other_user_id") ?: ""}

    private lateinit var mLoading: RxDialogLoading

    private var RECHARAGE_REQUEST_CODE = 50001 //充值返回

    /**
     * Shown when sendAccostGiftData returns code "110", with the logged-in user's face image.
     */
    private var rechargeTipDialog = RechargeTipDialog()

    /**
     * mAdapter feeds the received-gift grid (her_gift_layout); adapter below feeds the guard grid
     * (her_guard_layout), both five columns wide.
     */
    private var mAdapter = GiftAdapter()
    private var adapter = GuardAdapter()

    /**
     * Backing list for the guard grid, refilled by the getUserGiftPersonalData observer with at
     * most five entries.
     */
    val guardList: ArrayList<GuardListBean.GuardRankBean> = arrayListOf()

    /**
     * Set to "video", "sex", "wechat" or "hello" right before each freeFrequency call; the call
     * itself carries no argument, so this flag is what tells the four callers apart when
     * FrequencyObserver, which receives this activity, gets the result.
     */
    var fromflag = ""

    var dynamicImage: ArrayList<String> = arrayListOf()
    var albumImage: ArrayList<String> = arrayListOf()
    var data: ArrayList<String> = arrayListOf()

    private var activityBean : ActivityBean? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_her_mian
    }

    /**
     * Order matters: mLoading must exist before refreshMethod runs, because refreshMethod shows it
     * when the network is connected.
     */
    override fun initView() {
        ImmersionBar.with(this).titleBar(findViewById<Toolbar>(R.id.tool_bar)).init()
        ARouterUtils.injectActivity(this)

        mLoading = RxDialogLoading(this)
        activityBean = ActivityBean()

        // The non-null cast requires a PersonalInformationBean stored under "user_data"; if the
        // entry is missing or holds another type, this line throws and the page never opens.
        mMyUserBean = SharePrefHelper.getObject("user_data") as PersonalInformationBean

        refreshMethod()

        findViewById<RecyclerView>(R.id.her_guard_layout).layoutManager = GridLayoutManager(this, 5)
        findViewById<RecyclerView>(R.id.her_guard_layout).adapter = adapter

        findViewById<RecyclerView>(R.id.her_gift_layout).layoutManager = GridLayoutManager(this, 5)
        findViewById<RecyclerView>(R.id.her_gift_layout).adapter = mAdapter

        // Pull-to-refresh reruns refreshMethod, which clears the spinner at once and shows the
        // loading dialog instead.
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setColorSchemeColors(Color.rgb(233, 30, 99))
        findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener { refreshMethod() }

        requestData()
    }

    /**
     * One body is shared by three requests: the profile, the received gifts and the guard ranking.
     * The unlock observers call this to reload the page after a successful unlock.
     */
    private fun requestData() {
        val body = TtRequestBody()
        body.userId = user_id
        viewModel.othersInformation(body)

        viewModel.getUserGift(body)

        viewModel.getUserGiftPersonal(body)
    }

    /**
     * Stops the swipe spinner first, so it is cleared even when offline. When connected it shows
     * mLoading, which the othersInformationData observer dismisses, and requests the profile,
     * invitations, album and dynamics, each with its own body. When offline it only shows a toast.
     */
    private fun refreshMethod() {
        // findViewById returns null when the layout has no such view, so the spinner is touched
        // only when it exists.
        if (findViewById<SwipeRefreshLayout>(R.id.swipeLayout) != null) {
            findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
        }
        if (NetworkUtils.isConnected()) {
            mLoading.show()

            val body = TtRequestBody()
            body.userId = user_id
            viewModel.othersInformation(body)

            val body1 = TtRequestBody()
            body1.userId = user_id
            viewModel.defaultInvitation(body1)

            val body2 = TtRequestBody()
            body2.userId = user_id
            viewModel.defaultAlbum(body2)

            val body3 = TtRequestBody()
            body3.userId = user_id
            viewModel.defaultDynamic(body3)

        } else {
            Toast.makeText(this, R.string.net_not_connect, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        voicePlayer?.release()
        voicePlayer = null
        super.onDestroy()
    }

    /**
     * The old player is released before a new one is created. MediaPlayer.create returns null when
     * the source cannot be opened, and the ?. calls then skip listener setup and start.
     */
    private fun playVoice(url: String?) {
        voicePlayer?.release()
        voicePlayer = MediaPlayer.create(this, Uri.parse(url))
        voicePlayer?.setOnCompletionListener { mp ->
            mp.release()
            // The identity check keeps a newer player started in the meantime from being dropped
            // when an older one finishes.
            if (voicePlayer === mp) voicePlayer = null
        }
        voicePlayer?.start()
    }

    /**
     * Redraws the page from informationBean each time a profile arrives. Most branches set both
     * the shown and the hidden state, so a reload overwrites what the last load drew.
     */
    private fun initWithView() {
        findViewById<TextView>(R.id.her_title_name).text = informationBean?.nickName

        findViewById<ImageView>(R.id.iv_my_bg).ImgByGlideBlurTransfor(informationBean?.faceUrl, R.mipmap.default_avatar)
        findViewById<ImageView>(R.id.iv_her_photo).loadImgByGlideRadio(informationBean?.faceUrl, R.mipmap.default_avatar)


        // A null isVIP leaves the badge as it was, either as the layout defined it or as the last
        // load set it.
        if (informationBean?.isVIP != null) {
            if (informationBean?.isVIP!!) {
                findViewById<ImageView>(R.id.her_vip).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.her_vip).visibility = View.GONE
            }
        }

        // Liked with sex "男" shows follow_boy, liked with any other sex shows follow_girl, and not
        // liked shows unfollow; a null isLike leaves the icon unchanged.
        if (informationBean?.isLike != null) {
            if (informationBean?.isLike!!) {
                if (informationBean?.sex.equals("男")) {
                    findViewById<ImageView>(R.id.follow).setImageResource(R.drawable.follow_boy)
                } else {
                    findViewById<ImageView>(R.id.follow).setImageResource(R.drawable.follow_girl)
                }
            } else {
                findViewById<ImageView>(R.id.follow).setImageResource(R.drawable.unfollow)
            }
        }

        if (informationBean?.voiceUrl.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_record).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_record).visibility = View.VISIBLE
            // This separate player is prepared only to read the clip's length and is released in
            // the prepared or error listener; the playback itself uses voicePlayer. Integer
            // division truncates, so 12500 ms becomes "12“".
            val mediaPlayer = MediaPlayer()
            mediaPlayer.setOnPreparedListener { mp ->
                findViewById<TextView>(R.id.tv_record).text = (mp.duration / 1000).toString() + "“"
                mp.release()
            }
            mediaPlayer.setOnErrorListener { mp, _, _ ->
                mp.release()
                true
            }
            // setDataSource can throw for a URI it cannot open; the catch releases the probe
            // player, and the label stays without a duration.
            try {
                mediaPlayer.setDataSource(this, Uri.parse(informationBean?.voiceUrl))
                mediaPlayer.prepareAsync()
            } catch (e: Exception) {
                mediaPlayer.release()
            }
        }
        findViewById<TextView>(R.id.her_name).text = informationBean?.nickName
        findViewById<TextView>(R.id.tv_my_dynamic_num).text = informationBean?.dynamicNumber .toString()
        findViewById<TextView>(R.id.tv_my_photos_num).text = informationBean?.photoNumber .toString()

        // This branch picks the sex icon; the goddess badge visibility set here is replaced by the
        // isGoddess check just below.
        if (informationBean?.sex.equals("男")) {
            findViewById<ImageView>(R.id.iv_her_sex).setImageResource(R.drawable.my_sex_boy)
            findViewById<ImageView>(R.id.iv_is_goddess).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.iv_her_sex).setImageResource(R.drawable.my_sex_girl)
            findViewById<ImageView>(R.id.iv_is_goddess).visibility = View.VISIBLE
        }

        if (informationBean?.isGoddess!!) {
            findViewById<ImageView>(R.id.iv_is_goddess).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.iv_is_goddess).visibility = View.GONE
        }


        // Builds the first info line from the non-empty fields address, constellation, age plus
        // "岁" and job, joined by " | ". For example, address "A", no constellation, age 25 and job
        // "B" give "A | 25岁 | B".
        var one = ""
        if (!informationBean?.address.isNullOrEmpty()) {
            one = one + informationBean?.address
        }
        if (!informationBean?.constellation.isNullOrEmpty()) {
            if (one.equals("")) {
                one = one + informationBean?.constellation
            } else {
                one = one + " | " + informationBean?.constellation
            }
        }
        if (!informationBean?.age.toString().isNullOrEmpty()) {
            if (one.equals("")) {
                one = one + informationBean?.age + "岁"
            } else {
                one = one + " | " + informationBean?.age + "岁"
            }
        }

        if (!informationBean?.job.isNullOrEmpty()) {
            if (one.equals("")) {
                one = one + informationBean?.job
            } else {
                one = one + " | " + informationBean?.job
            }
        }

        findViewById<TextView>(R.id.tv_her_one).text = one

        // The second line starts with height plus "cm"; weight is appended further down. For
        // example, height "170" and weight "55" give "170cm | 55kg", and an empty height gives
        // "55kg".
        var second = ""

        if (!informationBean?.height.isNullOrEmpty()) {
            second = second + informationBean?.height + "cm"
        }
        // With sexualityStatus true, the comma-separated sexuality string becomes tags, so "a,b"
        // gives two tags. Otherwise a clickable placeholder in the boy or girl style is shown, and
        // its click sends freeFrequency with fromflag "sex". An empty value shows a grey
        // placeholder that is not clickable.
        if (!informationBean?.sexuality.isNullOrEmpty()) {
            if (informationBean?.sexualityStatus!!) {
                findViewById<TextView>(R.id.iv_her_sex_view).visibility = View.GONE
                findViewById<TagFlowLayout>(R.id.her_sex_layout).visibility = View.VISIBLE
                val list = informationBean?.sexuality!!.split(",")
                findViewById<TagFlowLayout>(R.id.her_sex_layout)?.removeAllViews()
                val flowLayoutAdapter = PersonalFlowAdapter(this, list, informationBean!!.sex)
                findViewById<TagFlowLayout>(R.id.her_sex_layout)?.adapter = flowLayoutAdapter
            } else {
                findViewById<TextView>(R.id.iv_her_sex_view).visibility = View.VISIBLE
                findViewById<TagFlowLayout>(R.id.her_sex_layout).visibility = View.GONE
                if (informationBean?.sex.equals("男")) {
                    findViewById<TextView>(R.id.iv_her_sex_view).setBackgroundResource(R.drawable.iv_write_boy)
                } else {
                    findViewById<TextView>(R.id.iv_her_sex_view).setBackgroundResource(R.drawable.iv_write_girl)
                }
                findViewById<TextView>(R.id.iv_her_sex_view).isClickable = true
            }
        } else {
            findViewById<TextView>(R.id.iv_her_sex_view).visibility = View.VISIBLE
            findViewById<TagFlowLayout>(R.id.her_sex_layout).visibility = View.GONE
            findViewById<TextView>(R.id.iv_her_sex_view).setBackgroundResource(R.drawable.iv_write_grey_bg)

            findViewById<TextView>(R.id.iv_her_sex_view).isClickable = false
        }

        // The WeChat number is shown only when informationStatus is true. A hidden number gets a
        // clickable placeholder that sends freeFrequency with fromflag "wechat", and a missing
        // number gets a grey placeholder that is not clickable.
        if (!informationBean?.weChatNumber.isNullOrEmpty()) {
            if (informationBean?.informationStatus != null && informationBean?.informationStatus!!) {
                findViewById<TextView>(R.id.iv_her_wechat).visibility = View.GONE
                findViewById<TextView>(R.id.her_wechat).visibility = View.VISIBLE
                findViewById<TextView>(R.id.her_wechat).text = informationBean?.weChatNumber
            } else {
                findViewById<TextView>(R.id.iv_her_wechat).visibility = View.VISIBLE
                findViewById<TextView>(R.id.her_wechat).visibility = View.GONE
                if (informationBean?.sex.equals("男")) {
                    findViewById<TextView>(R.id.iv_her_wechat).setBackgroundResource(R.drawable.iv_write_boy)
                } else {
                    findViewById<TextView>(R.id.iv_her_wechat).setBackgroundResource(R.drawable.iv_write_girl)
                }
                findViewById<TextView>(R.id.iv_her_wechat).isClickable = true
            }
        } else {
            findViewById<TextView>(R.id.iv_her_wechat).visibility = View.VISIBLE
            findViewById<TextView>(R.id.her_wechat).visibility = View.GONE
            findViewById<TextView>(R.id.iv_her_wechat).setBackgroundResource(R.drawable.iv_write_grey_bg)
            findViewById<TextView>(R.id.iv_her_wechat).isClickable = false
        }

        // Weight joins the second line with " | " only when height already put something there.
        if (!informationBean?.weight.isNullOrEmpty()) {
            if (second.equals("")) {
                second = second + informationBean?.weight + "kg"
            } else {
                second = second + " | " + informationBean?.weight + "kg"
            }
        }
        findViewById<TextView>(R.id.tv_her_second).text = second
        findViewById<TextView>(R.id.her_distance).text = informationBean?.distance
        findViewById<TextView>(R.id.tv_her_income).text = informationBean?.inCome

        // A non-empty videoUrl shows the play icon, a green certification badge and a fixed detail
        // text that is not clickable. Without one, the badge is grey and the detail text becomes a
        // clickable invite, colored by sex, whose click sends dataRemind.
        if (!informationBean?.videoUrl.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.iv_video).visibility = View.VISIBLE
            val drawable1 = this.resources.getDrawable(R.drawable.certification_green_bg)
            findViewById<TextView>(R.id.iv_her_certification).background = drawable1
            if (informationBean?.sex.equals("男")) {
                findViewById<TextView>(R.id.tv_her_certification_detail).text = "他已通过视频认证"
            } else {
                findViewById<TextView>(R.id.tv_her_certification_detail).text = "她已通过视频认证"
            }
            findViewById<TextView>(R.id.tv_her_certification_detail).setTextColor(Color.parseColor("#ACACAC"))
            findViewById<TextView>(R.id.tv_her_certification_detail).isClickable = false
        } else {
            findViewById<ImageView>(R.id.iv_video).visibility = View.GONE
            val drawable1 = this.resources.getDrawable(R.drawable.certification_grey_bg)
            findViewById<TextView>(R.id.iv_her_certification).background = drawable1
            findViewById<TextView>(R.id.tv_her_certification_detail).text = "邀请ta进行视频认证"

            findViewById<TextView>(R.id.tv_her_certification_detail).isClickable = true
            if (informationBean?.sex.equals("男")) {
                findViewById<TextView>(R.id.tv_her_certification_detail).setTextColor(Color.parseColor("#FF4BC0E9"))
            } else {
                findViewById<TextView>(R.id.tv_her_certification_detail).setTextColor(Color.parseColor("#FFE395D5"))
            }

        }

        val learn = informationBean?.learn
        val goodat = informationBean?.goodat
        val satisfying = informationBean?.satisfying

        // Each of the three strings is split on commas into tags. An empty value skips
        // removeAllViews, so that layout keeps whatever an earlier load put there.
        if (!learn.isNullOrEmpty()) {
            val list1 = learn?.split(",")
            findViewById<TagFlowLayout>(R.id.her_learn_layout)?.removeAllViews()
            val flowLayoutAdapter1 = PersonalFlowAdapter(this, list1!!, informationBean!!.sex)
            findViewById<TagFlowLayout>(R.id.her_learn_layout)?.adapter = flowLayoutAdapter1
        }

        if (!goodat.isNullOrEmpty()) {
            val list1 = goodat?.split(",")
            findViewById<TagFlowLayout>(R.id.her_goodat_layout)?.removeAllViews()
            val flowLayoutAdapter1 = PersonalFlowAdapter(this, list1!!, informationBean!!.sex)
            findViewById<TagFlowLayout>(R.id.her_goodat_layout)?.adapter = flowLayoutAdapter1
        }

        if (!satisfying.isNullOrEmpty()) {
            val list1 = satisfying?.split(",")
            findViewById<TagFlowLayout>(R.id.her_satisfying_layout)?.removeAllViews()
            val flowLayoutAdapter1 = PersonalFlowAdapter(this, list1!!, informationBean!!.sex)
            findViewById<TagFlowLayout>(R.id.her_satisfying_layout)?.adapter = flowLayoutAdapter1
        }

        findViewById<TextView>(R.id.tv_her_sign).text = informationBean?.signature

    }


    override fun initListener() {

        findViewById<ImageView>(R.id.iv_her_photo).setOnClickListener(HerAvatarClickListener(this))

        // If the voice is unlocked, a tap toggles playback: a playing clip is stopped and
        // released, otherwise playVoice starts it. If it is locked, the tap requests
        // unlockUserVoice, and the unLockUserVoiceData observer then plays the clip or offers a
        // recharge, depending on the returned code.
        findViewById<TextView>(R.id.tv_record).setOnClickListener {
            informationBean?.apply {
                if (isUnlockUserVoice) {
                    if (voicePlayer?.isPlaying == true) {
                        voicePlayer?.release()
                        voicePlayer = null
                    } else playVoice(voiceUrl)
                } else {
                    val body = TtRequestBody()
                    body.userId = user_id
                    viewModel.unlockUserVoice(body)
                }
            }
        }

        // Open only to VIP users; others get the VIP recharge dialog. The target id travels
        // through SharePrefHelper under "get_her_user_id", while the gift page below gets the same
        // key as an intent extra. Nothing happens while mMyUserBean is null.
        findViewById<RelativeLayout>(R.id.rl_guard_lay).setOnClickListener {
            if (mMyUserBean != null) {
                if (mMyUserBean!!.isVIP) {
                    SharePrefHelper.put("get_her_user_id",informationBean?.userId)
                    AnkoInternals.internalStartActivity(this,HerGuardActivity::class.java, arrayOf())
                } else {
                    showMoneyTipDialog("充值VIP", " 抱歉，此功能仅对VIP开放")
                }
            }
        }

        findViewById<RelativeLayout>(R.id.rl_gift_lay).setOnClickListener {
            AnkoInternals.internalStartActivity(this,GiftDetailActivity::class.java, arrayOf("get_her_user_id" to informationBean?.userId))
        }

        // A long press copies the shown WeChat number and confirms with a toast.
        findViewById<TextView>(R.id.her_wechat).setOnLongClickListener {
            AppUtils.copy(findViewById<TextView>(R.id.her_wechat).text.toString())
            Toast.makeText(this,"微信号复制成功",Toast.LENGTH_SHORT).show()
            true
        }

        // Sends a dataRemind request of type "Video" for the viewed user; the dataRemindData
        // observer shows the message the server returns.
        findViewById<TextView>(R.id.tv_her_certification_detail).setOnClickListener {
            val body = TtRequestBody()
            body.userId = user_id
            body.type = "Video"
            viewModel.dataRemind(body)
        }

        // When videoStatus is true, the video opens directly if a URL exists, or a toast appears
        // if it does not. Otherwise the tap goes through freeFrequency with fromflag "video".
        findViewById<ImageView>(R.id.iv_video).setOnClickListener {
            if (informationBean != null) {
                if (informationBean?.videoStatus!!) {
                    if (!informationBean?.videoUrl.isNullOrEmpty()) {
                        AnkoInternals.internalStartActivity(this,VideoActivity::class.java, arrayOf("VIDEO_TITLE" to informationBean?.videoTitle,
                            "VIDEO_URL" to informationBean?.videoUrl))
                    } else {
                        Toast.makeText(this, "抱歉，认证视频不见了", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    fromflag = "video"
                    viewModel.freeFrequency()
                }
            }
        }

        findViewById<TextView>(R.id.iv_her_sex_view).setOnClickListener {
            fromflag = "sex"
            viewModel.freeFrequency()
        }

        findViewById<TextView>(R.id.iv_her_wechat).setOnClickListener {
            fromflag = "wechat"
            viewModel.freeFrequency()
        }

        findViewById<ImageView>(R.id.iv_her_back).setOnClickListener { this.finish() }
        findViewById<ImageView>(R.id.her_more).setOnClickListener(HerBlackMenuClickListener(this))

        // If isAccost is true, the tap opens the chat. Otherwise it sends sendAccostGift, whose
        // observer sends a gift message when data comes back.
        findViewById<TextView>(R.id.her_hello).setOnClickListener {
            informationBean?.apply {
                if (isAccost) {
                    startChat()
                } else {
                    val body = TtRequestBody()
                    body.userId = user_id
                    viewModel.sendAccostGift(body)
                }
            }
        }

        // If letterStatus is true, the tap opens the chat. Otherwise it runs freeFrequency with
        // fromflag "hello".
        findViewById<ImageView>(R.id.her_msg).setOnClickListener {
            if (informationBean != null) {
                if (informationBean?.letterStatus!!) {
                    startChat()
                } else {
                    fromflag = "hello"
                    viewModel.freeFrequency()
                }
            }
        }

        // Unlike the other requests, this body carries the logged-in user's id, not user_id;
        // TalkObserver handles the reply.
        findViewById<ImageView>(R.id.her_call).setOnClickListener {
            if (informationBean != null) {
                val body = TtRequestBody()
                body.userId = mMyUserBean?.userId
                viewModel.talkTime(body)
            }
        }

        // The dialog and its send handler are built once, so the YunXinBean holds the profile
        // fields from the first tap. setData runs on every tap with the current userId and
        // yunXinAccId.
        findViewById<ImageView>(R.id.her_gift).setOnClickListener {
            informationBean?.apply {
                if (giftDialog == null) {
                    giftDialog = GiftDialog()
                    val yun_xin_Bean = YunXinBean()
                    yun_xin_Bean.userId = informationBean?.userId ?: ""
                    yun_xin_Bean.userFaceUrl = informationBean?.faceUrl ?: ""
                    yun_xin_Bean.userName = informationBean?.nickName ?: ""
                    yun_xin_Bean.userSex = informationBean?.sex ?: ""
                    giftDialog?.setOnItemClickListener(HerSendGiftHandler(yun_xin_Bean))
                }
                giftDialog?.setData(userId, yunXinAccId, "3", "")
                if (informationBean != null) {
                    giftDialog?.show(supportFragmentManager)
                }
            }
        }

        findViewById<ImageView>(R.id.follow).setOnClickListener(HerFollowClickListener(this))

        // The dynamics and invitation pages get the user id in an ARouter bundle, while the album
        // page reads it from SharePrefHelper "HER_USER_ID".
        findViewById<LinearLayout>(R.id.her_dynamic_layout).setOnClickListener {
            val bundle = Bundle().apply {
                putString("other_user_id", informationBean?.userId)
                putString("witch_title", "TA的")
            }
            ARouterUtils.navigation("/dynamic/DynamicUserActivity", bundle)
        }

        findViewById<LinearLayout>(R.id.her_album_layout).setOnClickListener {
            SharePrefHelper.put("HER_USER_ID", informationBean?.userId)
            AnkoInternals.internalStartActivity(this, HerAlbumActivity::class.java, arrayOf())
        }

        findViewById<RelativeLayout>(R.id.her_invite_layout).setOnClickListener {
            val bundle = Bundle().apply {
                putString("other_user_id", informationBean?.userId)
                putString("witch_title", "TA的")
            }
            ARouterUtils.navigation("/activity/ActivityUserActivity", bundle)
        }

    }

    override fun initViewModel() {

        viewModel.unLockUserVoiceData.observe(this, Observer {
            it?.let {
                if (it.code == "101") {
                    showMoneyTipDialog("充值桃桃币", "余额不足！请前往充值")
                } else if (it.code == "200") {
                    playVoice(informationBean?.voiceUrl)
                }
            }
        })

        viewModel.dataRemindData.observe(this, Observer {
            it?.let {
                it.data?.let { it.message?.let { message -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show() } }
            }
        })

        viewModel.freeFrequencyData.observe(this, FrequencyObserver(this))

        // The adapter is cleared and then filled with the new list, so a refresh replaces the grid
        // instead of adding to it; the "no gift" label shows when the list is empty.
        viewModel.getUserGiftData.observe(this, Observer {
            it?.let {
                it.data?.let {
                    findViewById<TextView>(R.id.tv_not_gift).visibility = if (it.size > 0) View.GONE else View.VISIBLE
                    mAdapter?.data?.clear()
                    mAdapter?.notifyDataSetChanged()
                    mAdapter?.addData(it)
                }
            }
        })

        // Keeps only the first five ranking entries: 8 entries give 5 and 3 give 3. The "no guard"
        // label depends on the full list size, so an empty list clears the grid and shows the
        // label.
        viewModel.getUserGiftPersonalData.observe(this, Observer {
            it?.let {
                it.data?.let { it ->
                    if (it.userGiftPersonal != null) {
                        var  number = if (it.userGiftPersonal.size >5) 5 else it.userGiftPersonal.size
                        guardList.clear()
                        it.userGiftPersonal.forEachIndexed { index, guardRankBean ->
                            if (index < number) {
                                guardList.add(guardRankBean)
                            }
                        }

                        findViewById<TextView>(R.id.tv_not_guard).visibility = if (it.userGiftPersonal.size > 0) View.GONE else View.VISIBLE

                        adapter.setData(guardList)

                    }
                }
            }
        })

        // success and a message containing "已解锁" are handled the same way: the tags are shown and
        // requestData reloads the page. A message containing "余額不足" offers a recharge, and any
        // other message is shown as a toast. The whole reply is ignored when data is null.
        viewModel.sexualityData.observe(this, Observer {
            it?.let {
                if (it.data != null) {
                    if (it.success) {
                        findViewById<TextView>(R.id.iv_her_sex_view).visibility = View.GONE
                        findViewById<TagFlowLayout>(R.id.her_sex_layout).visibility = View.VISIBLE
                        val list = informationBean?.sexuality!!.split(",")
                        findViewById<TagFlowLayout>(R.id.her_sex_layout).removeAllViews()
                        val flowLayoutAdapter = PersonalFlowAdapter(this, list, informationBean!!.sex)
                        findViewById<TagFlowLayout>(R.id.her_sex_layout).adapter = flowLayoutAdapter

                        requestData()
                    } else if (it.message.contains("已解锁")) {
                        findViewById<TextView>(R.id.iv_her_sex_view).visibility = View.GONE
                        findViewById<TagFlowLayout>(R.id.her_sex_layout).visibility = View.VISIBLE
                        val list = informationBean?.sexuality!!.split(",")
                        findViewById<TagFlowLayout>(R.id.her_sex_layout).removeAllViews()
                        val flowLayoutAdapter = PersonalFlowAdapter(this, list, informationBean!!.sex)
                        findViewById<TagFlowLayout>(R.id.her_sex_layout).adapter = flowLayoutAdapter
                        requestData()
                    } else if (it.message.contains("余额不足")) {
                        showMoneyTipDialog("充值桃桃币", "余额不足！请前往充值")
                    } else {
                        Toast.makeText(this,it.message,Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })

        // Same rules as the sexuality unlock, except that success shows the WeChat number.
        viewModel.weChatInformationData.observe(this, Observer {
            it?.let {
                if (it.data != null) {
                    if (it.success) {
                        findViewById<TextView>(R.id.iv_her_wechat).visibility = View.GONE
                        findViewById<TextView>(R.id.her_wechat).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.her_wechat).text = informationBean?.weChatNumber
                        requestData()
                    } else if (it.message.contains("已解锁")) {
                        findViewById<TextView>(R.id.iv_her_wechat).visibility = View.GONE
                        findViewById<TextView>(R.id.her_wechat).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.her_wechat).text = informationBean?.weChatNumber
                        requestData()
                    } else if (it.message.contains("余额不足")) {
                        showMoneyTipDialog("充值桃桃币", "余额不足！请前往充值")
                    } else {
                        Toast.makeText(this,it.message,Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })


        // These observers get this activity, and some also get the view model, so they can update
        // the page when their results arrive.
        viewModel.postSetBlackAppUserData.observe(this, BlacklistObserver<Any>(this))

        viewModel.talkTimeData.observe(this, TalkObserver<Any>(this))

        viewModel.defaultAlbumData.observe(this, HerAlbumObserver<Any>(viewModel, this))

        viewModel.defaultInviteData.observe(this, HerInviteObserver<Any>(viewModel, this))

        viewModel.defaultDynamicData.observe(this, DynamicImagesObserver(viewModel, this))

        // The only place informationBean is set. It also dismisses the loading dialog shown by
        // refreshMethod or initData and redraws through initWithView.
        viewModel.othersInformationData.observe(this, Observer {
            it?.let {
                it.data?.let {
                    informationBean = it
                    LogUtils.i("TA 的用户信息 :" + Gson().toJson(informationBean))
                    mLoading.dismiss()
                    initWithView()
                }
            }
        })

        // success shows the message, opens the video and refreshes, so the next load updates
        // videoStatus. A message containing "请勿重复解锁" opens the video without refreshing. A message
        // containing "余额不足" offers a recharge.
        viewModel.unlockVideoData.observe(this, Observer {
            it?.let { response ->
                response.data?.let {
                    if (response.success) {
                        if (!informationBean?.videoUrl.isNullOrEmpty()) {
                            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                            AnkoInternals.internalStartActivity(this,VideoActivity::class.java, arrayOf("VIDEO_TITLE" to informationBean?.videoTitle,
                                    "VIDEO_URL" to informationBean?.videoUrl))
                            refreshMethod()
                        } else {
                            Toast.makeText(this, "抱歉，认证视频不见了", Toast.LENGTH_SHORT).show()
                        }
                    } else if (it.message?.contains("请勿重复解锁") == true) {
                        if (!informationBean?.videoUrl.isNullOrEmpty()) {
                            AnkoInternals.internalStartActivity(this,VideoActivity::class.java, arrayOf("VIDEO_TITLE" to informationBean?.videoTitle,
                                    "VIDEO_URL" to informationBean?.videoUrl))
                        } else {
                            Toast.makeText(this, "抱歉，认证视频不见了", Toast.LENGTH_SHORT).show()
                        }
                    } else if (it.message?.contains("余额不足") == true) {
                        showMoneyTipDialog("充值桃桃币", "余额不足！请前往充值")
                    }
                }
            }
        })

        // Both success and a message containing "已解锁" open the chat; a message containing "余额不足"
        // offers a recharge.
        viewModel.privateLetterData.observe(this, Observer {
            it?.let {
                if (it.success) {
                    startChat()
                } else if (it.message.contains("已解锁")) {
                    startChat()
                } else if (it.message.contains("余额不足")) {
                    showMoneyTipDialog("充值桃桃币", "余额不足！请前往充值")
                }
            }
        })

        // Refreshes whatever comes back, so the follow icon is redrawn from the reloaded profile
        // by initWithView.
        viewModel.followUserData.observe(this, Observer {
            it?.apply {
                data?.apply {
                    message?.let { Toast.makeText(this@HerMainActivity, it, Toast.LENGTH_SHORT).show() }
                }
            }
            refreshMethod()
        })

        // Returned gift data is sent as a gift message through startGiftMessage. Code "110" shows
        // the recharge tip, but only if the logged-in user has a face URL.
        viewModel.sendAccostGiftData.observe(this, Observer {
            it.apply {
                this.data?.let { startGiftMessage(this.data!!) }

                if (code == "110"){
                    mMyUserBean?.apply {
                        faceUrl?.let {
                            rechargeTipDialog.show(supportFragmentManager)
                            rechargeTipDialog?.setHeadImg(faceUrl!!)
                        }
                    }
                }
            }
        })

    }

    /**
     * Shows "加载中......" on the loading dialog and requests invitations, album and dynamics only;
     * the profile comes from refreshMethod and requestData.
     */
    override fun initData() {
        if (NetworkUtils.isConnected()) {

            mLoading.textView.text = "加载中......"
            mLoading.show()

            val body = TtRequestBody()
            body.userId = user_id

            val body1 = TtRequestBody()
            body1.userId = user_id
            viewModel.defaultInvitation(body1)

            val body2 = TtRequestBody()
            body2.userId = user_id
            viewModel.defaultAlbum(body2)

            val body3 = TtRequestBody()
            body3.userId = user_id
            viewModel.defaultDynamic(body3)

        } else {
            Toast.makeText(this, R.string.net_not_connect, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to the page, for example after the recharge or VIP pages opened
        // from showMoneyTipDialog.
        refreshMethod()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == -1) {
            when (requestCode) {
                30001 -> {
                }
                RECHARAGE_REQUEST_CODE -> {
                }

                else -> {
                }
            }
        }
    }

    /**
     * The target page depends on submitText: text containing "桃桃币" opens RechargeActivity, and
     * text containing "VIP" opens CenterMemberActivity for a result. The two checks are
     * independent, and the callers here pass "充值桃桃币" or "充值VIP".
     */
    fun showMoneyTipDialog(submitText: String, title: String) {
        MoneyTipDialog.Builder(this)
                .setSubmitTitle(submitText)
                .setTvTitle(title)
                .setOnCancelListener(MoneyTipCancelListener())
                .setOnSubmitListener(object : MoneyTipDialog.OnSubmitListener { override fun onClick(moneyTipDialog: Dialog) {
                    if (submitText.contains("桃桃币")) {
                        AnkoInternals.internalStartActivity(this@HerMainActivity,RechargeActivity::class.java, arrayOf())
                    }
                    if (submitText.contains("VIP")) {
                       AnkoInternals.internalStartActivityForResult(this@HerMainActivity,CenterMemberActivity::class.java,7980, arrayOf())
                    }
                    moneyTipDialog.dismiss()
                } }).create().show()
    }


    /**
     * For request code 123, this checks RECORD_AUDIO again instead of reading grantResults, and
     * starts the call only if it is granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {

            123 -> {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    mEvenTheWheatAction()
                }
            }
            else -> {
            }

        }

    }


    /**
     * Writes both users' details to SharePrefHelper and then reads them back into the message's
     * remoteExtension, so the receiver gets both ids, names, sexes and face URLs. The session
     * opens right away without waiting for the send; the GiftGifDialog appears only in onSuccess.
     */
    private fun startGiftMessage(giftInfoBean: GiftInfoBean) {
        SharePrefHelper.put("kMessageChatFromUserID", mMyUserBean?.userId)
        SharePrefHelper.put("kMessageChatFromUserName", mMyUserBean?.nickName)
        SharePrefHelper.put("kMessageChatFromUserFaceUrl", mMyUserBean?.faceUrl)

        SharePrefHelper.put("kMessageChatUserID", informationBean?.userId)
        SharePrefHelper.put("kMessageChatUserSex", informationBean?.sex)
        SharePrefHelper.put("kMessageChatFromUserSex", mMyUserBean?.sex)
        SharePrefHelper.put("kMessageChatUserName", informationBean?.nickName)
        SharePrefHelper.put("kMessageChatUserFaceUrl", informationBean?.faceUrl)
        SharePrefHelper.put("other_object", informationBean)

        // The count goes through Float and Int, so a count of 3.0 is sent as "3".
        val attachment = TTAttachment.obtain(giftInfoBean.giftTime, giftInfoBean.giftPrice, giftInfoBean.giftCount.toFloat().toInt().toString(), giftInfoBean.giftDynamicImg,
                giftInfoBean.giftFoundId, giftInfoBean.giftStateImg, "GIFT")

        val message = MessageBuilder.createCustomMessage(informationBean?.yunXinAccId, SessionTypeEnum.P2P, "礼物", attachment)
        //把我的 用户id 那边的用户id 一块传递给他
        val remote = HashMap<String, Any>()
        remote["kMessageChatUserID"] = SharePrefHelper.getString("kMessageChatUserID")
        remote["kMessageChatUserSex"] = SharePrefHelper.getString("kMessageChatUserSex")
        remote["kMessageChatUserName"] = SharePrefHelper.getString("kMessageChatUserName")
        remote["kMessageChatUserFaceUrl"] = SharePrefHelper.getString("kMessageChatUserFaceUrl")

        remote["kMessageChatFromUserID"] = SharePrefHelper.getString("kMessageChatFromUserID")
        remote["kMessageChatFromUserName"] = SharePrefHelper.getString("kMessageChatFromUserName")
        remote["kMessageChatFromUserSex"] = SharePrefHelper.getString("kMessageChatFromUserSex")
        remote["kMessageChatFromUserFaceUrl"] = SharePrefHelper.getString("kMessageChatFromUserFaceUrl")

        message.remoteExtension = remote

        NIMClient.getService(MsgService::class.java).sendMessage(message, false).setCallback(object : RequestCallback<Void> {
            override fun onSuccess(param: Void?) {
                val dialog = GiftGifDialog()
                dialog.setGiftInfoBean(giftInfoBean)
                dialog.show(supportFragmentManager)
            }

            override fun onFailed(code: Int) {}

            override fun onException(exception: Throwable) {}
        })

        NimUIKit.startP2PSession(this, informationBean?.yunXinAccId)
    }

    /**
     * Stores the same chat keys as startGiftMessage, plus "message_yun_xin_id", for the chat
     * screen, then opens the P2P session by the viewed user's yunXinAccId.
     */
    private fun startChat() {
        SharePrefHelper.put("kMessageChatFromUserID", mMyUserBean?.userId)
        SharePrefHelper.put("kMessageChatFromUserName", mMyUserBean?.nickName)
        SharePrefHelper.put("kMessageChatFromUserFaceUrl", mMyUserBean?.faceUrl)

        SharePrefHelper.put("kMessageChatUserID", informationBean?.userId)
        SharePrefHelper.put("kMessageChatUserSex", informationBean?.sex)
        SharePrefHelper.put("kMessageChatFromUserSex", mMyUserBean?.sex)
        SharePrefHelper.put("kMessageChatUserName", informationBean?.nickName)
        SharePrefHelper.put("kMessageChatUserFaceUrl", informationBean?.faceUrl)
        SharePrefHelper.put("message_yun_xin_id", informationBean?.yunXinAccId)
        SharePrefHelper.put("other_object", informationBean)
        NimUIKit.startP2PSession(this, informationBean?.yunXinAccId)
    }

    /**
     * Public entry to the call flow, used by onRequestPermissionsResult.
     */
    fun mEvenTheWheatAction() {
        evenTheWheat()
    }

    /**
     * Starts an outgoing call with both users' yunXin or user id, name, face and sex; offline, it
     * shows the no-network toast and does nothing else.
     */
    private fun evenTheWheat() {
        if (NetworkUtils.isConnected()) {
            SharePrefHelper.put("other_object", informationBean)
            AVChatKit.outgoingCallTaoTao(applicationContext, informationBean?.yunXinAccId, informationBean?.userId, informationBean?.nickName, informationBean?.faceUrl, informationBean?.sex,
                    mMyUserBean?.userId, mMyUserBean?.nickName, mMyUserBean?.faceUrl, mMyUserBean?.sex, 1, 1)
        } else {
            CustomToast.showToast(getString(R.string.net_not_connect))
        }
    }

}
