/*
 * Shows one travel invitation, fetched through InvitePresenter, and lets the viewer share it to
 * WeChat, open the poster's profile, start a private chat, or, as owner, edit or delete it.
 * initView works out the invitation id and ownership from intent extras or the stored
 * "INVITE_BEAN", then calls travelInviteDetail. travelInviteSuccess saves the result in detail and
 * fills the layout through initWithView. The avatar and interest button both call
 * requestUserInformation, and the from field tells requestUserInformationSuccess which path to
 * take. Chat access runs through freeFrequency and privateLetter to startChat, with recharge or
 * VIP dialogs when access is refused.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import com.gyf.immersionbar.ImmersionBar
import com.netease.nim.uikit.api.NimUIKit
import com.tamsiree.rxui.view.MoneyTipDialog
import com.tamsiree.rxui.view.dialog.TipDialog
import com.taotao.risunjan.library.requestbody.RequestBody
import com.taotao.risunjan.library.view.ShareDialog
import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.model.bean.DetailBean
import com.taotao.risunjan.module_activity.activity.model.bean.InviteListBean
import com.taotao.risunjan.module_activity.activity.model.bean.MarriedDetailBean
import com.taotao.risunjan.module_activity.activity.model.bean.TravelDetailBean
import com.taotao.risunjan.module_activity.activity.presenter.InviteContract
import com.taotao.risunjan.module_activity.activity.presenter.InvitePresenter
import com.taotao.risunjan.module_activity.activity.view.dialog.DetailDialog
import com.taotao.risunjan.wallet.wallet.view.CenterMemberActivity
import com.taotao.risunjan.wallet.wallet.view.RechargeActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ycbjie.library.arounter.ARouterUtils
import com.ycbjie.library.base.common.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.NewPoiBean
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.FrequencyBean
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.network.bean.TaoTaoBean
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.utils.UIHelper
import com.ycbjie.library.utils.checkImgUrl
import com.ycbjie.library.utils.loadCircleImgByGlide
import com.ycbjie.library.widget.recyclerviewbox.NineGridAdapter
import com.ycbjie.library.widget.recyclerviewbox.layoutmanager.NineGridLayoutManager

import java.io.ByteArrayOutputStream
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.activity_invite_travel_detail.*
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Implements InviteContract.View so presenter results arrive here. It is also the click listener
 * that initListener registers on the more icon, the interest button, the avatar and the distance
 * view.
 */
class InviteTravelDetailActivity : BaseActivity(), View.OnClickListener, InviteContract.View {
    /**
     * Chooses the branch in requestUserInformationSuccess: 1 is set by an avatar click and opens
     * the profile, 2 is set by the interest button and leads to chat. While it is still 0, that
     * callback does nothing.
     */
    private var from = 0
    var manager: NineGridLayoutManager? = null
    var mAdapter: NineGridAdapter? = null
    private lateinit var presenter: InvitePresenter
    /**
     * True when the intent carries "FROM". The id then comes from the "ID" extra, and the viewer
     * is treated as the owner without any further check.
     */
    var from_flag = false
    /**
     * The current user's profile, read from shared prefs under "user_data". It drives the
     * ownership check by nickname, the sex comparison in initWithView, the VIP check in
     * freeFrequencySuccess and the sender fields in startChat.
     */
    private var mybean: PersonalInformationBean? = null
    /**
     * The list item that the opening screen stored under "INVITE_BEAN". It is only read when
     * from_flag is false.
     */
    private var bean: InviteListBean = InviteListBean()
    /**
     * Replaced by the server result in travelInviteSuccess. Until then the avatar, interest, edit
     * and chat paths read this empty default bean.
     */
    private var detail: TravelDetailBean = TravelDetailBean()
    /**
     * Set only in branch 2 of requestUserInformationSuccess. Its userId is the target of every
     * privateLetter request.
     */
    private var informationBean: OtherUserBean? = null
    /**
     * The detail request. The delete dialog later reuses its id.
     */
    var body = RequestBody()
    /**
     * Set just before the avatar's user-info request. Branch 1 of the callback reads it because
     * OtherUserBean is not used there.
     */
    private lateinit var herIndex: String
    /**
     * Assigned by reg2WeChat at the start of each share thread, so every share creates and
     * registers a new client.
     */
    lateinit var api: IWXAPI

    override fun getContentView(): Int {
        return R.layout.activity_invite_travel_detail
    }

    /**
     * Order matters here. The presenter must exist before travelInviteDetail is called, and
     * title_more must be added to the title bar before findViewById(R.id.more) can find the more
     * icon, both here and in initListener.
     */
    override fun initView() {
        ImmersionBar.with(this)
                .titleBar(title_bar)
                .init()
        presenter = InvitePresenter(this)
        from_flag = intent.getBooleanExtra("FROM", false)
        mybean = SharePrefHelper.getObject("user_data") as PersonalInformationBean
        title_bar.setNavigationIcon(R.drawable.grey_back)
        val view = LayoutInflater.from(this).inflate(R.layout.title_more, null)
        title_bar.addRightView(view)
        // Ownership decides the controls. An owner, including every from_flag opening, gets status
        // true and no interest button. A viewer whose nickname differs gets status false and loses
        // the more icon that holds edit and delete.
        if (from_flag) {
            body.id = intent.getStringExtra("ID")
            body.status = true
            interest_btn.visibility = View.GONE
        }else{
            bean = SharePrefHelper.getObject("INVITE_BEAN") as InviteListBean
            body.id = bean.id
            if(bean.nickName == mybean?.nickName){
                body.status = true
                interest_btn.visibility = View.GONE
            }else{
                body.status = false
                findViewById<ImageView>(R.id.more).visibility = View.GONE
            }
        }
        title_bar.setCenterTitle("旅游")
        // The token defaults to an empty string when none is stored. Every request below uses the
        // same key.
        val token = SharePrefHelper.getString("tt_token", "")
        presenter.travelInviteDetail(body,token)

    }

    override fun initData() {

    }

    /**
     * The more icon found here lives in the title_more view that initView inflated, so initView
     * must already have run.
     */
    override fun initListener() {
        title_bar.setNavigationOnClickListener { finish() }
        findViewById<ImageView>(R.id.more).setOnClickListener(this)
        interest_btn.setOnClickListener(this)
        head_image.setOnClickListener(this)
        distance.setOnClickListener(this)
    }

    /**
     * Creates the WeChat client and registers the app id before each share sends its request.
     */
    internal fun reg2WeChat() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        api.registerApp("YOUR_WECHAT_APP_ID")
    }

    /**
     * Compresses the bitmap to PNG in memory and returns the whole byte array, which becomes the
     * share thumbnail. PNG is lossless, so the quality value of 100 has no effect.
     */
    fun Bitmap2Bytes(bm: Bitmap): ByteArray? {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos)
        return baos.toByteArray()
    }

    /**
     * Builds a request tag from the type plus the current millis. For example, "webpage" at
     * 1700000000000 becomes "webpage1700000000000", and null gives only "1700000000000".
     */
    internal fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // initWithView makes the distance view clickable only when the distance is empty and
            // it shows the share background, so this share dialog can only open in that case.
            R.id.distance -> {
                // The friend and WeChat buttons build the same webpage message and differ only in
                // req.scene. Each builds it on a new thread, and the dialog is dismissed at once
                // without waiting for the send.
                val builder = ShareDialog.Builder(this)
                        .setOnFriendListener(object :ShareDialog.OnFriendListener{
                            override fun onClick(dialog: Dialog) {
                                Thread(Runnable {
                                    reg2WeChat()
                                    val webpage = WXWebpageObject()
                                    webpage.webpageUrl = "https://www.share-page.example"
                                    val msg = WXMediaMessage(webpage)
                                    msg.title =""
                                    msg.description = ""
                                    // The thumbnail is always the app_logo drawable turned into
                                    // PNG bytes, whatever the invitation shows.
                                    val thumb = resources.getDrawable(R.drawable.app_logo) as BitmapDrawable
                                    var bmp: Bitmap = thumb.bitmap
                                    msg.thumbData = Bitmap2Bytes(bmp)

                                    val req = SendMessageToWX.Req()
                                    req.transaction = buildTransaction("webpage")
                                    req.message = msg
                                    // WXSceneTimeline posts the link to the user's timeline.
                                    req.scene = SendMessageToWX.Req.WXSceneTimeline
                                    api?.sendReq(req)
                                }).start()
                                dialog.dismiss()
                            }
                        })
                        .setOnWeChatListener(object :ShareDialog.OnWeChatListener{
                            override fun onClick(dialog: Dialog) {
                                Thread(Runnable {
                                    reg2WeChat()
                                    val webpage = WXWebpageObject()
                                    webpage.webpageUrl = "https://www.share-page.example"
                                    val msg = WXMediaMessage(webpage)
                                    msg.title =""
                                    msg.description = ""
                                    val thumb = resources.getDrawable(R.drawable.app_logo) as BitmapDrawable
                                    var bmp: Bitmap = thumb.bitmap
                                    msg.thumbData = Bitmap2Bytes(bmp)

                                    val req = SendMessageToWX.Req()
                                    req.transaction = buildTransaction("webpage")
                                    req.message = msg
                                    // WXSceneSession sends the link into a chosen conversation.
                                    req.scene = SendMessageToWX.Req.WXSceneSession
                                    api?.sendReq(req)
                                }).start()
                                dialog.dismiss()
                            }
                        })
                        .setOnCancelListener(object :ShareDialog.OnCancelListener{
                            override fun onClick(dialog: Dialog) {
                                dialog.dismiss()
                            }
                        })
                        .create().show()
            }
            // If the poster's userId equals the stored "user_id", the app opens the main screen
            // with etCurrentItem 4. Otherwise it fetches the poster's info with from = 1, which
            // leads to the profile screen.
            R.id.head_image -> {
                if(detail.userId== SharePrefHelper.getString("user_id","")){
                    val bundle = Bundle()
                    bundle.putInt("etCurrentItem",4)
                    ARouterUtils.navigation("/main/MainActivity",bundle)
                }else{
                    from = 1
                    var body = TtRequestBody()
                    body.userId = detail.userId
                    // herIndex is saved before the async request because
                    // requestUserInformationSuccess reads it for the navigation extra.
                    herIndex = detail.userId
                    var token = SharePrefHelper.getString("tt_token","")
                    presenter.requestUserInformation(body,token)
                }
            }
            R.id.interest_btn -> {
                // from = 2 routes the user-info result into the chat path.
                from = 2
                var body = TtRequestBody()
                body.userId = detail.userId
                var token = SharePrefHelper.getString("tt_token","")
                presenter.requestUserInformation(body,token)
            }
            // The more icon stays visible only for owners, so this edit and delete dialog is
            // owner-only.
            R.id.more -> {
                val builder = DetailDialog.Builder(this)
                        .setOnCancelListener(object : DetailDialog.OnCancelListener {
                            override fun onClick(dialog: Dialog) {
                                dialog.dismiss()
                            }
                        })
                        .setOnDeleteCheckListener(object : DetailDialog.OnDeleteCheckListener {
                            override fun onClick(dialog: Dialog) {
                                // A new body carrying only the current id is sent for deletion.
                                // travelInviteDeleteSuccess closes the screen when it succeeds.
                                val body = RequestBody()
                                body.id = this@InviteTravelDetailActivity.body.id
                                val token = SharePrefHelper.getString("tt_token","")
                                presenter.travelInviteDeleteDetail(body,token)
                            }
                        })
                        .setOnEditCheckListener(object : DetailDialog.OnEditCheckListener {
                            override fun onClick(dialog: Dialog) {
                                // The edit screen gets the loaded detail and an update flag
                                // through shared prefs, not intent extras. onActivityResult only
                                // reacts to 7980, so returning with request code 9999 triggers
                                // nothing here.
                                SharePrefHelper.put("START_FROM_UPDATE",true)
                                SharePrefHelper.put("UPDATE_INVITE",detail as Serializable)
                                AnkoInternals.internalStartActivityForResult(this@InviteTravelDetailActivity, EditTravelActivity::class.java, 9999, arrayOf())
                                dialog.dismiss()
                            }
                        })
                        .create()
                builder.show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 7980 is the request code used when the VIP dialog opens CenterMemberActivity. When that
        // screen returns result 7980, the Alipay order stored under "alipay_trade_no" is queried.
        if (requestCode == 7980 && resultCode == 7980) {
            val body = TtRequestBody()
            body.outTradeNo = SharePrefHelper.getString("alipay_trade_no", "")
            presenter.aliPayQueryOrderTao(body)
        }
    }

    //开始聊天
    private fun startChat() {
        // All sender and receiver fields go into shared prefs before startP2PSession opens the
        // NetEase IM chat, so the chat screen can read them. The receiver is identified by
        // detail.yunXinAccId.
        SharePrefHelper.put("kMessageChatFromUserID", mybean?.userId)
        SharePrefHelper.put("kMessageChatFromUserName", mybean?.nickName)
        SharePrefHelper.put("kMessageChatFromUserFaceUrl", mybean?.faceUrl)
        SharePrefHelper.put("kMessageChatFromUserSex", mybean?.sex)
        SharePrefHelper.put("kMessageChatUserID", detail.userId)
        SharePrefHelper.put("kMessageChatUserSex", detail.sex)
        SharePrefHelper.put("kMessageChatUserName", detail.nickName)
        SharePrefHelper.put("kMessageChatUserFaceUrl", detail.faceUrl)
        SharePrefHelper.put("message_yun_xin_id",detail.yunXinAccId)
        SharePrefHelper.put("CHAT_INVITE_TYPE", "旅行")
        NimUIKit.startP2PSession(this, detail.yunXinAccId,null)
    }

    override fun requestUserInformationSuccess(bean: OtherUserBean) {
        // Any from value other than 1 or 2 falls through with no action.
        when (from) {
            1 -> {
                var bundle = Bundle()
                bundle.putString("other_user_id", herIndex)
                ARouterUtils.navigation("/her/HerMainActivity",bundle)
            }
            2 -> {
                informationBean = bean
                // If the server already allows messaging this user, chat opens directly. Otherwise
                // the remaining free message count is requested.
                if (informationBean?.letterStatus!!) {
                    startChat()
                } else {
                    presenter.freeFrequency()
                }
            }
        }
    }

    override fun privateLetterSuccess(bean: BaseResponse<DataBean>) {
        // Chat opens on success, or when the failure message contains "已解锁". A message containing
        // "余额不足" shows the recharge dialog, and any other failure only shows a toast.
        if (bean.success) {
            startChat()
        } else {
            if (bean.message.contains("已解锁")) {
                startChat()
            } else {
                if (bean.message.contains("余额不足")) {
                    showMoneyTipDialog("充值桃桃币", "余额不足！请前往充值")
                } else {
                    val toast = Toast.makeText(
                        this,
                        bean.message, Toast.LENGTH_SHORT
                    )
                    toast.show()
                }
            }
        }
    }

    /**
     * The submit text alone picks the target. Text containing "桃桃币" opens RechargeActivity, and
     * text containing "VIP" opens CenterMemberActivity for result 7980. The two checks are
     * independent, and each caller's text matches exactly one.
     */
    private fun showMoneyTipDialog(submitText: String, title: String) {
        val builder = MoneyTipDialog.Builder(this)
                .setSubmitTitle(submitText)
                .setTvTitle(title)
                .setOnCancelListener(object : MoneyTipDialog.OnCancelListener {
                    override fun onClick(dialog: Dialog) {
                        dialog.dismiss()
                    }
                })
                .setOnSubmitListener(object : MoneyTipDialog.OnSubmitListener {
                    override fun onClick(dialog: Dialog) {
                        if (submitText.contains("桃桃币")) {
                            AnkoInternals.internalStartActivity(this@InviteTravelDetailActivity, RechargeActivity::class.java, arrayOf())
                        }
                        if (submitText.contains("VIP")) {
                            AnkoInternals.internalStartActivityForResult(this@InviteTravelDetailActivity, CenterMemberActivity::class.java, 7980, arrayOf())
                        }
                        dialog.dismiss()
                    }
                })
                .create()
        builder.show()
    }


    /**
     * Fills every view from the detail. It runs after travelInviteSuccess has set detail to the
     * same object as data, which is why detail.sex and data.sex agree.
     */
    private fun initWithView(data: TravelDetailBean) {
        head_image.loadCircleImgByGlide(data.faceUrl, R.mipmap.default_avatar)
        // Hides the interest button when viewer and poster share a sex and shows it otherwise.
        // This overrides the visibility initView set.
        if(mybean?.sex==detail.sex){
            interest_btn.visibility = View.GONE
        }else{
            interest_btn.visibility = View.VISIBLE
        }
        nickname.text = data.nickName
        // An empty tag hides the tag view, so its text is never set.
        if (data.tag.isEmpty()) {
            tag_detail_text.visibility = View.GONE
        } else {
            tag_detail_text.text = data.tag
        }
        // Only the exact value "男" picks the boy drawables and colours. Any other value, including
        // an empty one, gets the girl set.
        if (data.sex == "男") {
            circle.setBackgroundResource(R.drawable.circle_boy)
            sex.setImageResource(R.drawable.my_sex_boy)
            interest_btn.setBackgroundResource(R.drawable.boy_bg)
            tag_hint.setTextColor(Color.parseColor("#FF4FB9FF"))
            tag_detail_text.setBackgroundResource(R.drawable.tag_detail_boy)
            tag_detail_text.setTextColor(Color.parseColor("#FF4FB9FF"))
        } else {
            circle.setBackgroundResource(R.drawable.circle_girl)
            sex.setImageResource(R.drawable.my_sex_girl)
            interest_btn.setBackgroundResource(R.drawable.girl_bg)
            tag_hint.setTextColor(Color.parseColor("#FFFF78BA"))
            tag_detail_text.setBackgroundResource(R.drawable.tag_detail_girl)
            tag_detail_text.setTextColor(Color.parseColor("#FFFF78BA"))
        }
        if (data.isVIP) {
            vip.visibility = View.VISIBLE
        } else {
            vip.visibility = View.GONE
        }
        // With no distance the view turns into a clickable share button. With a distance it shows
        // the text and stops reacting to clicks.
        if (data.distance.isNullOrEmpty()) {
            distance.isClickable = true
            if (data.sex == "男") {
                distance.setBackgroundResource(R.drawable.share_boy)
            } else {
                distance.setBackgroundResource(R.drawable.share_girl)
            }
        } else {
            distance.text = data.distance
            distance.isClickable = false
        }

        // createOn holds seconds and must be parsable as a number. For example, "1600000000"
        // becomes 1600000000000 ms, which is then formatted as yyyy-MM-dd in the device's time
        // zone.
        val format = SimpleDateFormat("yyyy-MM-dd")
        val dateStr = data.createOn.toLong() * 1000

        date.text = format.format(Date(dateStr))
        invite_title.text = data.title
        // An empty remark shows "无" so the line is never blank.
        if (data.remark.isEmpty()) {
            one.text = "无"
        } else {
            one.text = data.remark
        }
        two.text = "出发时间：" + data.invitationTime
        three.text = "出发方式：" + data.tripMode
        four.text = "费用：" + data.cost
        val pictureUrl = ArrayList<String>()
        // Each picture URL goes through checkImgUrl before the grid is built. With no pictures the
        // grid is hidden and no adapter is created.
        if (data.pictureUrls.size != 0) {
            rv_box.visibility = View.VISIBLE
            for (picture in data.pictureUrls) {
                pictureUrl.add(checkImgUrl(picture.pictureUrl))
            }
            setNineGridView(pictureUrl)
        } else {
            rv_box.visibility = View.GONE
        }

    }

    /**
     * Each call makes a new layout manager with 8dp spacing converted to px and a new adapter over
     * the URLs, replacing any earlier ones.
     */
    private fun setNineGridView(images: ArrayList<String>) {
        manager = NineGridLayoutManager(UIHelper.dip2px(8f))
        rv_box.setLayoutManager(manager)
        mAdapter =
                NineGridAdapter(images)
        rv_box.setAdapter(mAdapter)
        mAdapter!!.notifyDataSetChanged()
    }

    override fun travelInviteSuccess(bean: BaseResponse<TravelDetailBean>) {
        if (bean.success) {
            // detail must be assigned before initWithView, because initWithView and all later
            // click paths read detail.
            detail = bean.data!!
            initWithView(bean.data!!)
        } else {
            val toast = Toast.makeText(
                this,
                bean.message, Toast.LENGTH_SHORT
            )
            toast.show()
        }
    }

    /**
     * Shows the remaining free-message count. Submitting sends a free privateLetter only when the
     * count is above 0. For example, a count of 3 lets submit unlock the chat, while a count of 0
     * makes submit just close the dialog.
     */
    override fun freeFrequencySuccess(bean: FrequencyBean) {
        val builder = TipDialog.Builder(this)
                .setSex_2(SharePrefHelper.getString("user_sex", "男"))
                .setTvTitle("您还有" + bean.chatFrequency + "次免费私信次数")
                .setOnCancelListener(object : TipDialog.OnCancelListener {
                    override fun onClick(dialog: Dialog) {
                        dialog.dismiss()
                    }
                })
                .setOnSubmitListener(object : TipDialog.OnSubmitListener {
                    override fun onClick(dialog: Dialog) {
                        if (bean.chatFrequency!! > 0) {
                            var body = TtRequestBody()
                            body.userId = informationBean?.userId
                            var token = SharePrefHelper.getString("tt_token","")
                            presenter.privateLetter(body,token)
                        }
                        dialog.dismiss()
                    }
                })
                .create()
        builder.show()
        // At a count of 0 the next step starts at once, alongside the dialog. A VIP viewer sends
        // privateLetter with currency "TaoTaoCoin", and anyone else gets the VIP dialog.
        if (bean.chatFrequency == 0) {
            if (mybean?.isVIP!!) {
                val body = TtRequestBody()
                body.currency =  "TaoTaoCoin"
                body.userId = informationBean?.userId
                var token = SharePrefHelper.getString("tt_token","")
                presenter.privateLetter(body,token)
            } else {
                showMoneyTipDialog(
                    "充值VIP",
                    " 抱歉，此功能仅对VIP开放"
                )
            }
        }

    }

    override fun travelInviteDeleteSuccess(bean: BaseResponse<DataBean>) {
        // On success the toast shows the message inside data, then the screen closes. On failure
        // the response's own message is shown and the screen stays open.
        if (bean.success) {
            val data = bean.data
            val toast = Toast.makeText(
                this,
                data?.message.toString(), Toast.LENGTH_SHORT
            )
            toast.show()
            finish()
        } else {
            val toast = Toast.makeText(
                this,
                bean.message, Toast.LENGTH_SHORT
            )
            toast.show()
        }
    }

    /**
     * Not used by this screen, so it has no body.
     */
    override fun requestBalanceSuccess(bean: TaoTaoBean) {

    }

    /**
     * Errors are not shown here, so a failed request leaves the screen unchanged with no message.
     */
    override fun setError(message: String?, function: String) {

    }

    /**
     * This callback and those down to the end of the class come from InviteContract.View for other
     * screens. None of them does anything here.
     */
    override fun postSeachDictSuccess(bean: List<DataBaseBean>) {

    }

    override fun motionInviteSuccess(bean: BaseResponse<DetailBean>) {

    }


    override fun otherInviteSuccess(bean: BaseResponse<DetailBean>) {

    }


    override fun motionInviteDeleteSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun barInviteDeleteSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun businessInviteDeleteSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun cameraInviteDeleteSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun foodInviteDeleteSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun friendInviteDeleteSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun gameInviteDeleteSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun movieInviteDeleteSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun otherInviteDeleteSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun singInviteDeleteSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun cameraInviteSuccess(bean: BaseResponse<DetailBean>) {
    }

    override fun foodInviteSuccess(bean: BaseResponse<DetailBean>) {
    }


    override fun movieInviteSuccess(bean: BaseResponse<DetailBean>) {
    }


    override fun gameInviteSuccess(bean: BaseResponse<DetailBean>) {
    }


    override fun singInviteSuccess(bean: BaseResponse<DetailBean>) {
    }


    override fun friendInviteSuccess(bean: BaseResponse<DetailBean>) {
    }


    override fun businessInviteSuccess(bean: BaseResponse<DetailBean>) {
    }


    override fun barInviteSuccess(bean: BaseResponse<DetailBean>) {
    }


    override fun marriedInviteDeleteSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun marriedInviteSuccess(bean: BaseResponse<MarriedDetailBean>) {
    }

    override fun postRestApiQueryListSuccess(bean: ArrayList<NewPoiBean>) {

    }

    /**
     * The Alipay order result requested in onActivityResult is received here, but nothing further
     * happens.
     */
    override fun aliPayQueryOrderTaoSuccess(bean: DataBean) {
    }


}
