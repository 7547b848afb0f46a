/*
 * Shows one invitation's details and lets the viewer share it, open the poster's profile or start
 * a private chat; the owner can also edit or delete it. initView decides whether the viewer is the
 * owner, using either the intent or a stored list item. It then asks InvitePresenter for the
 * detail of the matching invitation type. The matching success callback stores the result in
 * detail and renders it through initWithView. Later taps read detail, and the chat path runs
 * requestUserInformation, then freeFrequency or privateLetter, and ends in startChat or a top-up
 * dialog; from is set before its request and read in the callback, and flag is set in a callback
 * just before rendering.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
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
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.activity_invite_detail.*
import kotlinx.android.synthetic.main.title_more.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * Implements InviteContract.View, so the presenter reports each request back through the callbacks
 * below. The detail and delete callbacks act only when bean.success is true and otherwise toast
 * bean.message.
 */
class InviteDetailActivity : BaseActivity(), View.OnClickListener, InviteContract.View {
    /**
     * reg2WeChat creates this again on each share tap. It must run before api.sendReq, because
     * reading a lateinit field before assignment throws.
     */
    lateinit var api: IWXAPI
    // true for game invites: region and game nickname replace time, place and cost
    private var flag = false
    // 1: open the user's page, 2: start a chat with the user
    private var from = 0
    /**
     * Read from the intent extra FROM. When true, the id and type come from the intent and the
     * viewer is treated as the owner, so interest_btn is hidden and the more menu stays.
     */
    var from_flag = false
    /**
     * Assigned only on the head_image path, just before requestUserInformation, and read in
     * requestUserInformationSuccess when from is 1. Being lateinit, it throws if read before that
     * assignment.
     */
    private lateinit var herIndex: String
    /**
     * Profile returned by requestUserInformation on the chat path. Its userId is the target of
     * every privateLetter request sent from freeFrequencySuccess.
     */
    private var informationBean: OtherUserBean? = null
    /**
     * setNineGridView replaces both this and manager with new instances on every call.
     */
    var mAdapter: NineGridAdapter? = null
    var manager: NineGridLayoutManager? = null
    /**
     * Signed-in user's profile read from the prefs key user_data. It drives the owner check, the
     * same-sex check on interest_btn, VIP status and the sender fields written by startChat.
     */
    private var mybean: PersonalInformationBean? = null
    private lateinit var presenter: InvitePresenter
    /**
     * Carries the invite id and owner status to the detail request in initView. Each delete
     * request copies its id into a fresh RequestBody.
     */
    var body = RequestBody()
    /**
     * Short category label set in initView and passed to the chat as CHAT_INVITE_TYPE. For some
     * types it differs from the title: Bar shows 夜蒲聚会 in the title but stores 聚会 here.
     */
    var type = ""
    /**
     * Holds the last successful detail response and is a default-constructed DetailBean until
     * then. Sharing, the avatar tap, chat and edit all read it, so tapping before the load
     * completes acts on those default values.
     */
    private var detail = DetailBean()
    private var bean = InviteListBean()
    /**
     * Server type code such as Dsb_Invitation_All_Movies. It selects the detail request in
     * initView and the delete and edit targets in the more dialog. A code matching none of the ten
     * branches sends no request and sets no title.
     */
    private var inviteType = ""
    override fun getContentView(): Int = R.layout.activity_invite_detail


    /**
     * Runs the whole load: set up the title bar, find out who owns the invite, then fire exactly
     * one type-specific detail request whose callback fills the screen. The presenter is created
     * before any branch below uses it.
     */
    override fun initView() {
        ImmersionBar.with(this)
                .titleBar(title_bar)
                .init()
        presenter = InvitePresenter(this)
        from_flag = intent.getBooleanExtra("FROM", false)
        title_bar.setNavigationIcon(R.drawable.grey_back)
        val view = LayoutInflater.from(this).inflate(R.layout.title_more, null)
        title_bar.addRightView(view)
        // Requires a stored user_data object, because casting a null result to the non-null type
        // throws.
        mybean = SharePrefHelper.getObject("user_data") as PersonalInformationBean
        // Intent entry: the caller supplies ID and TYPE, and status true marks the viewer as
        // owner. List entry: the invite comes from prefs, and ownership is decided by nickname.
        if (from_flag) {
            body.id = intent.getStringExtra("ID")
            body.status = true
            interest_btn.visibility = View.GONE
            inviteType = intent.getStringExtra("TYPE")
        } else {
            // List item stored under INVITE_BEAN before this screen opens. The cast throws if
            // nothing is stored there.
            bean = SharePrefHelper.getObject("INVITE_BEAN") as InviteListBean
            body.id = bean.id
            // The owner keeps the more menu (edit and delete) and loses interest_btn. A visitor
            // loses more and keeps interest_btn, which initWithView may still hide by sex.
            if (bean.nickName.equals(mybean?.nickName)) {
                body.status = true
                interest_btn.visibility = View.GONE
            } else {
                body.status = false
                more.visibility = View.GONE
            }
            inviteType = bean.invitationType
        }
        // These are independent checks, and at most one matches a given code. The matching one
        // sets the title and the short label and sends its presenter request with the stored
        // tt_token.
        if (inviteType == "Dsb_Invitation_All_Movies") {
            title_bar.setCenterTitle("电影")
            type = "电影"
            presenter.movieInviteDetail(body, SharePrefHelper.getString("tt_token", ""))
        }
        if (inviteType == "Dsb_Invitation_All_KTV") {
            title_bar.setCenterTitle("唱歌")
            type = "唱歌"
            presenter.singInviteDetail(body, SharePrefHelper.getString("tt_token", ""))
        }
        if (inviteType == "Dsb_Invitation_All_Other") {
            title_bar.setCenterTitle("其他")
            type = "其他"
            presenter.otherInviteDetail(body, SharePrefHelper.getString("tt_token", ""))
        }
        if (inviteType == "Dsb_Invitation_All_Game") {
            title_bar.setCenterTitle("游戏")
            type = "游戏"
            presenter.gameInviteDetail(body, SharePrefHelper.getString("tt_token", ""))
        }
        if (inviteType == "Dsb_Invitation_All_GYM") {
            title_bar.setCenterTitle("运动")
            type = "运动"
            presenter.motionInviteDetail(body, SharePrefHelper.getString("tt_token", ""))
        }
        if (inviteType == "Dsb_Invitation_All_Bar") {
            title_bar.setCenterTitle("夜蒲聚会")
            type = "聚会"
            presenter.barInviteDetail(body, SharePrefHelper.getString("tt_token", ""))
        }
        if (inviteType == "Dsb_Invitation_All_Business") {
            title_bar.setCenterTitle("商务应酬")
            type = "应酬"
            presenter.businessInviteDetail(body, SharePrefHelper.getString("tt_token", ""))
        }
        if (inviteType == "Dsb_Invitation_All_Camera") {
            title_bar.setCenterTitle("摄影")
            type = "摄影"
            presenter.cameraInviteDetail(body, SharePrefHelper.getString("tt_token", ""))
        }
        if (inviteType == "Dsb_Invitation_All_Friend") {
            title_bar.setCenterTitle("租个朋友")
            type = "租友"
            presenter.friendInviteDetail(body, SharePrefHelper.getString("tt_token", ""))
        }
        if (inviteType == "Dsb_Invitation_All_Food") {
            title_bar.setCenterTitle("美食")
            type = "美食"
            presenter.foodInviteDetail(body, SharePrefHelper.getString("tt_token", ""))
        }
    }

    /**
     * Only wires listeners. The data these handlers read arrives later through the presenter
     * callbacks.
     */
    override fun initListener() {
        title_bar.setNavigationOnClickListener { finish() }
        more.setOnClickListener(this)
        head_image.setOnClickListener(this)
        interest_btn.setOnClickListener(this)
        // setOnClickListener makes a view clickable. Whichever runs last, this call or the
        // isClickable assignment in initWithView, decides whether distance responds to taps.
        distance.setOnClickListener(this)
    }

    override fun initData() {

    }

    /**
     * A single handler for four views, dispatched by view id. Each branch reads detail, so its
     * behaviour depends on the detail load having completed.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // The distance view acts as the share button only while no distance is shown. Both
            // share targets build the same web page message from the cover image, detail.title and
            // detail.remark, and differ only in scene.
            R.id.distance -> {
                ShareDialog.Builder(this)
                        .setOnFriendListener(object : ShareDialog.OnFriendListener { override fun onClick(it: Dialog) {
                            // Must run first so that api is initialised before sendReq below.
                            reg2WeChat()
                            // Requires the cover view to hold a BitmapDrawable at tap time, or the
                            // cast throws.
                            val bitmapDrawable = cover.drawable as BitmapDrawable
                            val bytes50 = Bitmap2Bytes(bitmapDrawable.bitmap)
                            val webpage = WXWebpageObject()
                            webpage.webpageUrl = "https://open.weixin.qq.com/"
                            val msg = WXMediaMessage(webpage)
                            msg.setThumbImage(BitmapFactory.decodeByteArray(bytes50, 0, bytes50?.size!!))
                            msg.title = detail.title
                            msg.description = detail.remark
                            val req = SendMessageToWX.Req()
                            // WXSceneSession sends to a single chat. The WeChat-labelled option
                            // below uses WXSceneTimeline instead.
                            req.scene = SendMessageToWX.Req.WXSceneSession
                            req.message = msg
                            // Produces webpage followed by the current milliseconds, so repeated
                            // shares get distinct transaction strings.
                            req.transaction = buildTransaction("webpage")
                            api.sendReq(req)
                        } })
                        .setOnWeChatListener(object : ShareDialog.OnWeChatListener { override fun onClick(it: Dialog) {
                            reg2WeChat()
                            val bitmapDrawable = cover.drawable as BitmapDrawable
                            val bytes50 = Bitmap2Bytes(bitmapDrawable.bitmap)
                            val webpage = WXWebpageObject()
                            webpage.webpageUrl = "https://open.weixin.qq.com/"
                            val msg = WXMediaMessage(webpage)
                            msg.setThumbImage(BitmapFactory.decodeByteArray(bytes50, 0, bytes50?.size!!))
                            msg.title = detail.title
                            msg.description = detail.remark
                            val req = SendMessageToWX.Req()
                            req.scene = SendMessageToWX.Req.WXSceneTimeline
                            req.message = msg
                            req.transaction = buildTransaction("webpage")
                            api.sendReq(req)
                        } })
                        .setOnCancelListener(object : ShareDialog.OnCancelListener { override fun onClick(it: Dialog) {
                        } }).create().show()
            }
            R.id.head_image -> {
                // Case-sensitive match against the stored user_id. Tapping one's own avatar opens
                // MainActivity with etCurrentItem 4 instead of a profile screen.
                if (detail.userId.equals(SharePrefHelper.getString("user_id", ""), false)) {
                    val bundle = Bundle()
                    bundle.putInt("etCurrentItem", 4)
                    ARouterUtils.navigation("/main/MainActivity", bundle)
                } else {
                    // from = 1 tells requestUserInformationSuccess to open HerMainActivity with
                    // herIndex, so both are set before the request goes out. The !! below throws
                    // if detail.userId is null.
                    from = 1
                    val requestBody = TtRequestBody()
                    requestBody.userId = detail.userId
                    herIndex = detail.userId!!
                    presenter.requestUserInformation(requestBody, SharePrefHelper.getString("tt_token", ""))
                }
            }
            R.id.interest_btn -> {
                // from = 2 routes the profile response into the chat path. If a second tap changes
                // from before the first response arrives, the response follows the newer value.
                from = 2
                val requestBody = TtRequestBody()
                requestBody.userId = detail.userId
                presenter.requestUserInformation(requestBody, SharePrefHelper.getString("tt_token", ""))
            }
            R.id.more -> {
                // The owner-only menu. Delete and edit both branch on inviteType, so each type
                // reaches its own endpoint and its own editor screen.
                DetailDialog.Builder(this)
                        .setOnCancelListener { it.dismiss() }
                        .setOnDeleteCheckListener {
                            // Delete goes to the endpoint matching inviteType and sends body.id.
                            // Each delete callback toasts and finishes the activity on success.
                            if (inviteType == "Dsb_Invitation_All_Movies") {
                                val requestBody = RequestBody()
                                requestBody.id = body.id
                                presenter.movieInviteDeleteDetail(requestBody, SharePrefHelper.getString("tt_token", ""))
                            }
                            if (inviteType == "Dsb_Invitation_All_KTV") {
                                val requestBody = RequestBody()
                                requestBody.id = body.id
                                presenter.singInviteDeleteDetail(requestBody, SharePrefHelper.getString("tt_token", ""))
                            }
                            if (inviteType == "Dsb_Invitation_All_Other") {
                                val requestBody = RequestBody()
                                requestBody.id = body.id
                                presenter.otherInviteDeleteDetail(requestBody, SharePrefHelper.getString("tt_token", ""))
                            }
                            if (inviteType == "Dsb_Invitation_All_Game") {
                                val requestBody = RequestBody()
                                requestBody.id = body.id
                                presenter.gameInviteDeleteDetail(requestBody, SharePrefHelper.getString("tt_token", ""))
                            }
                            if (inviteType == "Dsb_Invitation_All_GYM") {
                                val requestBody = RequestBody()
                                requestBody.id = body.id
                                presenter.motionInviteDeleteDetail(requestBody, SharePrefHelper.getString("tt_token", ""))
                            }
                            if (inviteType == "Dsb_Invitation_All_Bar") {
                                val requestBody = RequestBody()
                                requestBody.id = body.id
                                presenter.barInviteDeleteDetail(requestBody, SharePrefHelper.getString("tt_token", ""))
                            }
                            if (inviteType == "Dsb_Invitation_All_Business") {
                                val requestBody = RequestBody()
                                requestBody.id = body.id
                                presenter.businessInviteDeleteDetail(requestBody, SharePrefHelper.getString("tt_token", ""))
                            }
                            if (inviteType == "Dsb_Invitation_All_Camera") {
                                val requestBody = RequestBody()
                                requestBody.id = body.id
                                presenter.cameraInviteDeleteDetail(requestBody, SharePrefHelper.getString("tt_token", ""))
                            }
                            if (inviteType == "Dsb_Invitation_All_Friend") {
                                val requestBody = RequestBody()
                                requestBody.id = body.id
                                presenter.friendInviteDeleteDetail(requestBody, SharePrefHelper.getString("tt_token", ""))
                            }
                            if (inviteType == "Dsb_Invitation_All_Food") {
                                val requestBody = RequestBody()
                                requestBody.id = body.id
                                presenter.foodInviteDeleteDetail(requestBody, SharePrefHelper.getString("tt_token", ""))
                            }
                        }
                        .setOnEditCheckListener {
                            // Each edit branch stores detail under UPDATE_INVITE with
                            // START_FROM_UPDATE true and only then starts the editor for the same
                            // type, so both values are written before the editor opens. If no type
                            // matches, the dialog stays open.
                            if (inviteType == "Dsb_Invitation_All_Movies") {
                                SharePrefHelper.put("START_FROM_UPDATE", true)
                                SharePrefHelper.put("UPDATE_INVITE", detail)
                                startActivity<EditMoviesActivity>()
                                it.dismiss()
                            }
                            if (inviteType == "Dsb_Invitation_All_KTV") {
                                SharePrefHelper.put("START_FROM_UPDATE", true)
                                SharePrefHelper.put("UPDATE_INVITE", detail)
                                startActivity<EditSingActivity>()
                                it.dismiss()
                            }
                            if (inviteType == "Dsb_Invitation_All_Other") {
                                SharePrefHelper.put("START_FROM_UPDATE", true)
                                SharePrefHelper.put("UPDATE_INVITE", detail)
                                startActivity<EditOtherActivity>()
                                it.dismiss()
                            }
                            if (inviteType == "Dsb_Invitation_All_Game") {
                                SharePrefHelper.put("START_FROM_UPDATE", true)
                                SharePrefHelper.put("UPDATE_INVITE", detail)
                                startActivity<EditGameActivity>()
                                it.dismiss()
                            }
                            if (inviteType == "Dsb_Invitation_All_GYM") {
                                SharePrefHelper.put("START_FROM_UPDATE", true)
                                SharePrefHelper.put("UPDATE_INVITE", detail)
                                startActivity<EditSportActivity>()
                                it.dismiss()
                            }
                            if (inviteType == "Dsb_Invitation_All_Bar") {
                                SharePrefHelper.put("START_FROM_UPDATE", true)
                                SharePrefHelper.put("UPDATE_INVITE", detail)
                                startActivity<EditBarActivity>()
                                it.dismiss()
                            }
                            if (inviteType == "Dsb_Invitation_All_Business") {
                                SharePrefHelper.put("START_FROM_UPDATE", true)
                                SharePrefHelper.put("UPDATE_INVITE", detail)
                                startActivity<EditBusinessActivity>()
                                it.dismiss()
                            }
                            if (inviteType == "Dsb_Invitation_All_Camera") {
                                SharePrefHelper.put("START_FROM_UPDATE", true)
                                SharePrefHelper.put("UPDATE_INVITE", detail)
                                startActivity<EditCameraActivity>()
                                it.dismiss()
                            }
                            if (inviteType == "Dsb_Invitation_All_Friend") {
                                SharePrefHelper.put("START_FROM_UPDATE", true)
                                SharePrefHelper.put("UPDATE_INVITE", detail)
                                startActivity<EditFriendActivity>()
                                it.dismiss()
                            }
                            if (inviteType == "Dsb_Invitation_All_Food") {
                                SharePrefHelper.put("START_FROM_UPDATE", true)
                                SharePrefHelper.put("UPDATE_INVITE", detail)
                                startActivity<EditFoodActivity>()
                                it.dismiss()
                            }
                        }
                        .create().show()
            }
        }
    }

    /**
     * Writes both participants into prefs, the viewer from mybean and the poster from detail, then
     * opens the P2P session. If mybean is null, its fields are stored as null.
     */
    private fun startChat() {
        SharePrefHelper.put("kMessageChatFromUserID", mybean?.userId)
        SharePrefHelper.put("kMessageChatFromUserName", mybean?.nickName)
        SharePrefHelper.put("kMessageChatFromUserFaceUrl", mybean?.faceUrl)
        SharePrefHelper.put("kMessageChatFromUserSex", mybean?.sex)
        SharePrefHelper.put("kMessageChatUserID", detail.userId)
        SharePrefHelper.put("kMessageChatUserSex", detail.sex)
        SharePrefHelper.put("kMessageChatUserName", detail.nickName)
        SharePrefHelper.put("kMessageChatUserFaceUrl", detail.faceUrl)
        // message_yun_xin_id and startP2PSession both use the poster's yunXinAccId as the chat
        // peer.
        SharePrefHelper.put("message_yun_xin_id", detail.yunXinAccId)
        // type is the short label from initView, for example 聚会 for Bar invites, not the title
        // text.
        SharePrefHelper.put("CHAT_INVITE_TYPE", type)
        NimUIKit.startP2PSession(this, detail.yunXinAccId, null)
    }

    /**
     * Branches on from, which the tap that sent the request sets. Any other value, including the
     * initial 0, ignores the response.
     */
    override fun requestUserInformationSuccess(bean: OtherUserBean) {
        if (from == 1) {
            val bundle = Bundle()
            bundle.putString("other_user_id", herIndex)
            ARouterUtils.navigation("/her/HerMainActivity", bundle)
        } else if (from == 2) {
            informationBean = bean
            // A true letterStatus opens the chat without further checks. False asks for the free
            // chat count and continues in freeFrequencySuccess. The !! throws if letterStatus is
            // null.
            if (informationBean?.letterStatus!!) {
                startChat()
            }else{
                presenter.freeFrequency()
            }
        }
    }


    /**
     * Result of privateLetter, sent from freeFrequencySuccess. A failed response still opens the
     * chat when its message contains 已解锁. A message containing 余额不足 shows the top-up dialog, whose
     * submit text 充值桃桃币 contains 桃桃币 and so opens RechargeActivity. Any other failure is only
     * toasted.
     */
    override fun privateLetterSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success){
            startChat()
        }else if (bean.message.contains("已解锁")) {
            startChat()
        } else if (bean.message.contains("余额不足")) {
            showMoneyTipDialog("充值桃桃币", "余额不足！请前往充值")
        } else {
            Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * The target screen is picked by a substring of submitText, not by a separate flag. "桃桃币"
     * opens RechargeActivity, and "VIP" opens CenterMemberActivity for result 7980. Both checks
     * run, so a text holding both would start both screens.
     */
    private fun showMoneyTipDialog(submitText: String, title: String) {
        MoneyTipDialog.Builder(this)
                .setSubmitTitle(submitText)
                .setTvTitle(title)
                .setOnCancelListener(object : MoneyTipDialog.OnCancelListener { override fun onClick(it: Dialog) { it.dismiss() } })
                .setOnSubmitListener(object : MoneyTipDialog.OnSubmitListener { override fun onClick(dialog: Dialog) {
                    if (submitText!!.contains("桃桃币")) {
                        startActivity<RechargeActivity>()

                    }
                    if (submitText!!.contains("VIP")) {
                        startActivityForResult<CenterMemberActivity>(7980)

                    }
                    dialog.dismiss()
                } })
                .create().show()
    }

    /**
     * In this class only CenterMemberActivity is started with request code 7980. The stored order
     * is queried only when that screen also returns result code 7980, so any other result is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 7980 && resultCode == 7980) {
            // This local body shadows the field of the same name, so the invite request body stays
            // unchanged.
            val body = TtRequestBody()
            // The trade number is read from prefs under alipay_trade_no, falling back to an empty
            // string if none is stored.
            body.outTradeNo = SharePrefHelper.getString("alipay_trade_no", "")
            presenter.aliPayQueryOrderTao(body)
        }
    }

    override fun aliPayQueryOrderTaoSuccess(bean: DataBean) {

    }

    override fun setError(message: String?, function: String) {

    }
    /**
     * detail is assigned before initWithView because initWithView reads detail.sex for the
     * interest button. This callback leaves flag unchanged, so the layout follows flag's current
     * value, which is false unless gameInviteSuccess has set it.
     */
    override fun foodInviteSuccess(bean: BaseResponse<DetailBean>) {
        if (bean.success) {
            val data = bean.data!!
            detail = bean.data!!
            initWithView(data)
        } else {
            Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same flow as foodInviteSuccess: store detail, then render. flag is not set here either.
     */
    override fun movieInviteSuccess(bean: BaseResponse<DetailBean>) {
        if (bean.success) {
            val data = bean.data!!
            detail = bean.data!!
            initWithView(data)
        } else {
            Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Fills every view from one detail response: avatar, sex styling, VIP badge, distance or share
     * button, date, title, the four info lines, time and place, and the picture grid. It reads
     * flag for the game layout and detail.sex for interest_btn, so callers set both first.
     */
    private fun initWithView(data: DetailBean) {
        // Only the avatar load is posted to the UI thread. The other view updates run on the
        // calling thread, which therefore must be the main thread.
        runOnUiThread {
            head_image.loadCircleImgByGlide(data.faceUrl, R.mipmap.default_avatar)
        }
        // Hidden when viewer and poster share a sex, for example both 男. This overrides the
        // interest_btn choice made in initView in either direction.
        if (mybean?.sex.equals(detail.sex, false)) interest_btn.visibility = View.GONE else interest_btn.visibility = View.VISIBLE
        nickname.text = data.nickName
        // Any value other than 男, including null or empty, selects the girl drawables and the
        // second colour set.
        if (data.sex.equals("男", false)){
            circle.setBackgroundResource(R.drawable.circle_boy)
            sex.setImageResource(R.drawable.my_sex_boy)
            time.setTextColor(Color.parseColor("#FF4BC0E9"))
            time_tv.setTextColor(Color.parseColor("#FF4BC0E9"))
            address.setTextColor(Color.parseColor("#FF4BC0E9"))
            interest_btn.setBackgroundResource(R.drawable.boy_bg)
            address_big_text.setTextColor(Color.parseColor("#FF4BC0E9"))
            address_small_text.setTextColor(Color.parseColor("#FF4BC0E9"))
        }else{
            circle.setBackgroundResource(R.drawable.circle_girl)
            sex.setImageResource(R.drawable.my_sex_girl)
            time.setTextColor(Color.parseColor("#FFE395D5"))
            time_tv.setTextColor(Color.parseColor("#FFE395D5"))
            address.setTextColor(Color.parseColor("#FFE395D5"))
            address_big_text.setTextColor(Color.parseColor("#FFE395D5"))
            interest_btn.setBackgroundResource(R.drawable.girl_bg)
            address_small_text.setTextColor(Color.parseColor("#FFE395D5"))
        }
        if (data.isVIP) {
            vip.visibility = View.VISIBLE
        } else {
            vip.visibility = View.GONE
        }
        // An empty or null distance turns the view into the share button with a sex-specific
        // background. A present distance is shown as text, and taps are disabled.
        if (data.distance.isNullOrEmpty()) {
            distance.isClickable = true
            if (data.sex.equals("男", false))
                distance.setBackgroundResource(R.drawable.share_boy)
            else
                distance.setBackgroundResource(R.drawable.share_girl)
        } else {
            distance.text = data.distance
            distance.isClickable = false
        }
        val format = SimpleDateFormat("yyyy-MM-dd")
        // createOn holds seconds, so it is multiplied to milliseconds, for example 60 becomes
        // 60000. The date is then formatted as year-month-day in the device's default time zone.
        val d = Date(data.createOn.toLong() * 1000)
        date.text = format.format(d)
        invite_title.text = data.title
        // When the poster allows bringing a friend, the object line gets the extra note in
        // parentheses.
        if (data.isBestfriend) {
            one.text = "对象：" + data.objectSex + " (可携带好友)"
        } else {
            one.text = "对象：" + data.objectSex
        }
        if (data.remark.isEmpty()) {
            two.text = "无"
        } else {
            two.text = data.remark
        }
        // flag is true only after gameInviteSuccess. In that case time, place and the divider are
        // hidden, and lines three and four show the game region and nickname instead of cost and
        // pick-up.
        if (flag) {
            address_time_lay.visibility = View.GONE
            time_lay.visibility = View.GONE
            view.visibility = View.GONE
            three.text = "大区：" + data.bigAre
            four.text = "游戏昵称：" + data.gameNickName
        } else {
            address_time_lay.visibility = View.VISIBLE
            time_lay.visibility = View.VISIBLE
            view.visibility = View.VISIBLE
            // A null or empty cost shows 费用：无. Any other value is appended exactly as the server
            // sent it.
            if (data.cost.isNullOrEmpty())
                three.text = "费用：无"
            else
                three.text = "费用：" + data.cost
            if (data.isMePickUp) {
                four.text = "接送方式：我接送"
            } else {
                four.text = "接送方式：自己解决"
            }
            time_tv.text = data.invitationTime
            address_big_text.text = data.invitationLocation
            // The small address line is hidden when bournDesc is null or empty, so no blank line
            // shows under the location.
            if (data.bournDesc.isNullOrEmpty()){
                address_small_text.visibility = View.GONE
            }else{
                address_small_text.visibility = View.VISIBLE
                address_small_text.text = data.bournDesc
            }
        }
        // Each picture URL goes through checkImgUrl before display. An empty list hides the grid
        // and builds no adapter, so mAdapter stays null in that case.
        val images = ArrayList<String>()
        if (data.pictureUrls.size != 0) {
            rv_box.visibility = View.VISIBLE
            for (d_bean in data.pictureUrls) {
                images.add(checkImgUrl(d_bean.pictureUrl))
            }
            setNineGridView(images)
        } else
            rv_box.visibility = View.GONE
    }

    /**
     * Builds a new layout manager, with 8 dp spacing converted to pixels, and a new adapter over
     * images on every call. The adapter is attached before notifyDataSetChanged is called.
     */
    private fun setNineGridView(images: ArrayList<String>) {
        manager = NineGridLayoutManager(UIHelper.dip2px(8f))
        rv_box.layoutManager = manager
        mAdapter = NineGridAdapter(images)
        rv_box.adapter = mAdapter
        mAdapter!!.notifyDataSetChanged()
    }

    /**
     * flag is set to false before rendering, so initWithView uses the time, place and cost layout.
     */
    override fun singInviteSuccess(bean: BaseResponse<DetailBean>) {
        if (bean.success) {
            detail = bean.data!!
            val data = bean.data!!
            flag = false
            initWithView(data)
        } else {
            Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The only callback that sets flag to true. It must do so before initWithView, because the
     * layout branch reads flag.
     */
    override fun gameInviteSuccess(bean: BaseResponse<DetailBean>) {
        if (bean.success) {
            val data = bean.data!!
            detail = bean.data!!
            flag = true
            initWithView(data)
        } else {
            Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The rest of the detail callbacks follow the sing pattern: store detail, clear flag, render.
     * A failure leaves the screen at its defaults and shows a toast.
     */
    override fun motionInviteSuccess(bean: BaseResponse<DetailBean>) {
        if (bean.success) {
            val data = bean.data!!
            detail = bean.data!!
            flag = false
            initWithView(data)
        } else {
            Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun barInviteSuccess(bean: BaseResponse<DetailBean>) {
        if (bean.success) {
            val data = bean.data!!
            detail = bean.data!!
            flag = false
            initWithView(data)
        } else {
            Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun businessInviteSuccess(bean: BaseResponse<DetailBean>) {
        if (bean.success) {
            val data = bean.data!!
            detail = bean.data!!
            flag = false
            initWithView(data)
        } else {
            Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun cameraInviteSuccess(bean: BaseResponse<DetailBean>) {
        if (bean.success) {
            val data = bean.data!!
            detail = bean.data!!
            flag = false
            initWithView(data)
        } else {
            Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun friendInviteSuccess(bean: BaseResponse<DetailBean>) {
        if (bean.success) {
            val data = bean.data!!
            detail = bean.data!!
            flag = false
            initWithView(data)
        } else {
            Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun otherInviteSuccess(bean: BaseResponse<DetailBean>) {
        if (bean.success) {
            val data = bean.data!!
            detail = bean.data!!
            flag = false
            initWithView(data)
        } else {
            Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A positive count offers a free chat in a TipDialog whose confirm calls privateLetter without
     * a currency. A zero count either pays with TaoTaoCoin for VIP users or shows the VIP dialog,
     * whose text 充值VIP opens CenterMemberActivity for result. A negative count matches neither
     * branch and does nothing. Example: a count of 3 gives the title 您还有3次免费私信次数.
     */
    override fun freeFrequencySuccess(bean: FrequencyBean) {
        if (bean.chatFrequency > 0) {
            TipDialog.Builder(this)
                    .setSex_2(SharePrefHelper.getString("user_sex", "男")!!)
                    .setTvTitle("您还有" + bean.chatFrequency + "次免费私信次数")
                    .setOnCancelListener(object : TipDialog.OnCancelListener { override fun onClick(it: Dialog) { it.dismiss() } })
                    .setOnSubmitListener(object : TipDialog.OnSubmitListener { override fun onClick(it: Dialog) {
                        if (bean.chatFrequency > 0) {
                            val body = TtRequestBody()
                            // informationBean was filled by requestUserInformationSuccess before
                            // freeFrequency was requested, so this names the poster fetched on the
                            // chat path.
                            body.userId = informationBean?.userId
                            presenter.privateLetter(body, SharePrefHelper.getString("tt_token", ""))
                        }
                        it.dismiss()
                    } })
                    .create().show()
        }
        if (bean.chatFrequency == 0) {
            // The !! throws if mybean or its isVIP is null.
            if (mybean?.isVIP!!) {
                val body = TtRequestBody()
                body.currency = "TaoTaoCoin"
                body.userId = informationBean?.userId
                presenter.privateLetter(body, SharePrefHelper.getString("tt_token", ""))
            } else {
                showMoneyTipDialog("充值VIP", " 抱歉，此功能仅对VIP开放")
            }
        }
    }

    /**
     * Every delete callback toasts data.message on success. When data is null, the toast text is
     * the word null, because toString is called on a nullable value. Finishing returns the user to
     * the previous screen.
     */
    override fun foodInviteDeleteSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            val string = bean.data
            Toast.makeText(this, string?.message.toString(), Toast.LENGTH_SHORT).show()
            finish()
        } else {
            Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun movieInviteDeleteSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            val string = bean.data
            Toast.makeText(this, string?.message.toString(), Toast.LENGTH_SHORT).show()
            finish()
        } else {
            Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun singInviteDeleteSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            val string = bean.data
            Toast.makeText(this, string?.message.toString(), Toast.LENGTH_SHORT).show()
            finish()
        } else {
            Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun gameInviteDeleteSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            val string = bean.data
            Toast.makeText(this, string?.message.toString(), Toast.LENGTH_SHORT).show()
            finish()
        } else {
            Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun motionInviteDeleteSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            val string = bean.data
            Toast.makeText(this, string?.message.toString(), Toast.LENGTH_SHORT).show()
            finish()
        } else {
            Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun barInviteDeleteSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            val string = bean.data
            Toast.makeText(this, string?.message.toString(), Toast.LENGTH_SHORT).show()
            finish()
        } else {
            Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun businessInviteDeleteSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            val string = bean.data
            Toast.makeText(this, string?.message.toString(), Toast.LENGTH_SHORT).show()
            finish()
        } else {
            Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun cameraInviteDeleteSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            val string = bean.data
            Toast.makeText(this, string?.message.toString(), Toast.LENGTH_SHORT).show()
            finish()
        } else {
            Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun friendInviteDeleteSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            val string = bean.data
            Toast.makeText(this, string?.message.toString(), Toast.LENGTH_SHORT).show()
            finish()
        } else {
            Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun otherInviteDeleteSuccess(bean: BaseResponse<DataBean>) {
        if (bean.success) {
            val string = bean.data
            Toast.makeText(this, string?.message.toString(), Toast.LENGTH_SHORT).show()
            finish()
        } else {
            Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun marriedInviteDeleteSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun travelInviteDeleteSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun marriedInviteSuccess(bean: BaseResponse<MarriedDetailBean>) {

    }

    override fun travelInviteSuccess(bean: BaseResponse<TravelDetailBean>) {

    }

    override fun postRestApiQueryListSuccess(bean: ArrayList<NewPoiBean>) {

    }

    override fun postSeachDictSuccess(bean: List<DataBaseBean>) {

    }

    override fun requestBalanceSuccess(bean: TaoTaoBean) {
    }

    /**
     * Creates the API with signature checking enabled and registers the same app id with it. Both
     * share options call this before using api.
     */
    internal fun reg2WeChat() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        api.registerApp("YOUR_WECHAT_APP_ID")
    }

    /**
     * PNG is lossless, so the quality argument of 100 has no effect. The whole image is held in
     * memory as one byte array.
     */
    fun Bitmap2Bytes(bm: Bitmap): ByteArray? {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos)
        return baos.toByteArray()
    }

    /**
     * Appends the current milliseconds to type. For example, webpage at 1234 ms gives webpage1234,
     * and a null type gives only the digits.
     */
    internal fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }


}
