/*
 * Shows the detail page of one marriage-seeking invitation and drives the actions a viewer can
 * take on it. initView decides whether the viewer owns the invitation (from the FROM extra, or by
 * comparing the stored list item's nickname with the cached user profile), hides buttons to match,
 * and asks InvitePresenter for the detail; marriedInviteSuccess keeps it in detail and fills the
 * views. The avatar and interest clicks both call requestUserInformation and set the shared field
 * from first, so the one callback knows whether to open the profile or continue to chat. The chat
 * path goes through letterStatus, then the free message count, then VIP or coin payment, and ends
 * in startChat. Buying VIP returns through onActivityResult, which queries the Alipay order.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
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
import com.ycbjie.library.utils.loadCircleImgByGlide
import com.ycbjie.library.utils.loadImageWithRound
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.RisunTitleBar

import java.io.ByteArrayOutputStream
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.activity_invite_detail_married.*
import kotlinx.android.synthetic.main.title_more.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

class InviteDetailMarriedActivity : BaseActivity(), View.OnClickListener,
    InviteContract.View {

    /**
     * Signed-in user's profile read from preferences in initView; stays null if reading or casting
     * fails, and the owner, sex and VIP checks all compare against it.
     */
    private var mybean : PersonalInformationBean?=null
    /**
     * Set only on the avatar branch just before requestUserInformation, and read back in the from
     * == 1 callback to name the profile to open.
     */
    private lateinit var herIndex: String
    /**
     * Other user's data kept by the from == 2 callback; its userId is the target of both
     * privateLetter calls in freeFrequencySuccess.
     */
    private var informationBean : OtherUserBean? =null
    private lateinit var presenter: InvitePresenter
    /**
     * List item passed in through preferences under INVITE_BEAN when the screen is not opened with
     * FROM; only its id and nickName are used.
     */
    private var bean : InviteListBean = InviteListBean()
    /**
     * Starts as an empty bean and is replaced only in marriedInviteSuccess, so clicks before the
     * detail arrives read its empty fields.
     */
    private var detail : MarriedDetailBean = MarriedDetailBean()
    /**
     * Selects what requestUserInformationSuccess does: 1 opens the other user's profile, 2
     * continues to chat, and the initial 0 does nothing.
     */
    private var from: Int =0
    var from_flag = false
    /**
     * Request for the detail; its id is reused by the delete action so both calls target the same
     * invitation.
     */
    var body = RequestBody()

    override fun getContentView(): Int {
        return R.layout.activity_invite_detail_married
    }

    /**
     * The presenter must exist and mybean must be loaded before the owner check and the detail
     * request below.
     */
    override fun initView() {
        ImmersionBar.with(this).titleBar(title_bar).init()
        presenter = InvitePresenter(this)
        from_flag = intent.getBooleanExtra("FROM",false)
        try {
            mybean = SharePrefHelper.getObject("user_data") as PersonalInformationBean?
        } catch (e: Exception) {
            // ignore
        }
        title_bar.centerTitle = "征婚"
        title_bar.setNavigationIcon(R.drawable.grey_back)
        val centerView = LayoutInflater.from(this).inflate(R.layout.title_more, null)
        // The more button handled below belongs to the title_more layout, so it can only be found
        // once this inflated view sits in the title bar.
        title_bar.addRightView(centerView)

        //判断是否是部门刚邀约详情，还是用来判断按钮是否显示
        if(from_flag){
            body.id = intent.getStringExtra("ID")
            body.status = true
            interest_btn.visibility = View.GONE
        }else{
            // The non-null cast needs the opening screen to have stored the item under INVITE_BEAN
            // before starting this one.
            bean = SharePrefHelper.getObject("INVITE_BEAN") as InviteListBean
            body.id = bean.id
            if(bean.nickName ==mybean?.nickName){
                body.status = true
                interest_btn.visibility = View.GONE
            }else{
                body.status = false
                more.visibility = View.GONE
            }
        }
        // The reply arrives in marriedInviteSuccess, which fills the page.
        presenter.marriedInviteDetail(body, SharePrefHelper.getString("tt_token","")!!)
    }

    override fun initListener() {
        title_bar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        more.setOnClickListener(this)
        interest_btn.setOnClickListener(this)
        head_image.setOnClickListener(this)
        distance.setOnClickListener(this)
    }

    override fun initData() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // This view acts as a share button only when the detail has no distance; initWithView
            // makes it unclickable once a distance is shown.
            R.id.distance -> {
                ShareDialog.Builder(this).setOnFriendListener(object : ShareDialog.OnFriendListener {
                    override fun onClick(dialog: Dialog) {
                        // Each share runs on a new thread: it registers the API into the api
                        // field, builds a webpage message with the app logo as thumbnail, and
                        // sends it. The two share paths differ only in scene.
                        object : Thread() {
                            override fun run() {
                                reg2WeChat()
                                val webpage = WXWebpageObject()
                                webpage.webpageUrl = "https://www.app.example"
                                val msg = WXMediaMessage(webpage)
                                msg.title = ""
                                msg.description = ""
                                val bd = resources.getDrawable(R.drawable.app_logo) as BitmapDrawable
                                val bmp = bd.bitmap
                                msg.thumbData = Bitmap2Bytes(bmp)

                                val req = SendMessageToWX.Req()
                                req.transaction = buildTransaction("webpage")
                                req.message = msg
                                // Timeline posts to the WeChat feed; the second path uses Session
                                // to send to a single chat.
                                req.scene = SendMessageToWX.Req.WXSceneTimeline
                                api.sendReq(req)
                            }

                        }.start()
                        // The dialog closes as soon as the thread starts, without waiting for the
                        // send to finish.
                        dialog!!.dismiss()
                    }
                }).setOnWeChatListener(object : ShareDialog.OnWeChatListener {
                    override fun onClick(dialog: Dialog) {
                        object : Thread() {
                            override fun run() {
                                reg2WeChat()
                                val webpage = WXWebpageObject()
                                webpage.webpageUrl = "https://www.app.example"
                                val msg = WXMediaMessage(webpage)
                                msg.title = ""
                                msg.description = ""
                                val bd = resources.getDrawable(R.drawable.app_logo) as BitmapDrawable
                                val bmp = bd.bitmap
                                msg.thumbData = Bitmap2Bytes(bmp)
                                val req = SendMessageToWX.Req()
                                req.transaction = buildTransaction("webpage")
                                req.message = msg
                                req.scene = SendMessageToWX.Req.WXSceneSession
                                api.sendReq(req)

                            }

                        }.start()
                        dialog!!.dismiss()
                    }

                }).setOnCancelListener(object : ShareDialog.OnCancelListener {
                    override fun onClick(dialog: Dialog) {
                        dialog!!.dismiss()
                    }

                }).create().show()
            }
            // Tapping your own avatar opens the main screen with tab index 4; any other user's
            // avatar first fetches their data.
            R.id.head_image -> {
                if (detail != null) {
                    if (detail.userId == SharePrefHelper.getString("user_id", "")) {
                        val bundle = Bundle()
                        bundle.putInt("etCurrentItem", 4)
                        ARouterUtils.navigation("/main/MainActivity", bundle)
                    } else {
                        // Must be set before the request so the callback routes to the profile
                        // page.
                        from = 1
                        var body = TtRequestBody()
                        body.userId = detail.userId
                        herIndex = detail.userId!!
                        if (presenter != null) {
                            presenter.requestUserInformation(body, SharePrefHelper.getString("tt_token","")!!)
                        }
                    }
                }
            }
            R.id.interest_btn -> {
                // Marks the chat path, which continues in requestUserInformationSuccess.
                from = 2
                var body = TtRequestBody()
                body.userId = detail.userId
                if (presenter != null) {
                    presenter.requestUserInformation(body, SharePrefHelper.getString("tt_token","")!!)
                }
            }
            R.id.more -> {
                // Only shown to the owner, since initView hides more for others. Delete reports
                // back to marriedInviteDeleteSuccess; edit hands the detail to EditMarriedActivity
                // through preferences.
                DetailDialog.Builder(this).setOnCancelListener(object : DetailDialog.OnCancelListener {
                    override fun onClick(dialog: Dialog) {
                        dialog!!.dismiss()
                    }

                }).setOnDeleteCheckListener(object : DetailDialog.OnDeleteCheckListener {
                    override fun onClick(dialog: Dialog) {
                        // Builds a new request holding only the id taken from the activity's body
                        // field; the dialog stays open and the activity closes on success.
                        var body =RequestBody()
                        body.id = this@InviteDetailMarriedActivity.body.id
                        presenter.marriedInviteDeleteDetail(body, SharePrefHelper.getString("tt_token","")!!)
                    }

                }).setOnEditCheckListener(object : DetailDialog.OnEditCheckListener {
                    override fun onClick(dialog: Dialog) {
                        // Flag plus serialized detail tell the edit screen it is updating this
                        // invitation rather than creating one.
                        SharePrefHelper.put("START_FROM_UPDATE",true)
                        SharePrefHelper.put("UPDATE_MARRIED_INVITE",detail as Serializable)
                        startActivity<EditMarriedActivity>()
                        dialog!!.dismiss()
                    }

                }).create().show()
            }
        }
    }

    //构建会话
    private fun startChat(){
        SharePrefHelper.put("kMessageChatFromUserID",mybean?.userId)
        SharePrefHelper.put("kMessageChatFromUserName",mybean?.nickName)
        SharePrefHelper.put("kMessageChatFromUserFaceUrl",mybean?.faceUrl)
        SharePrefHelper.put("kMessageChatFromUserSex",mybean?.sex)
        SharePrefHelper.put("kMessageChatUserID",detail.userId)
        SharePrefHelper.put("kMessageChatUserSex",detail.sex)
        SharePrefHelper.put("kMessageChatUserName",detail.nickName)
        SharePrefHelper.put("kMessageChatUserFaceUrl",detail.faceUrl)
        SharePrefHelper.put("message_yun_xin_id",detail.yunXinAccId)
        SharePrefHelper.put("CHAT_INVITE_TYPE","征婚")
        NimUIKit.startP2PSession(this, detail.yunXinAccId, null)
    }
    /**
     * Shared callback for the avatar and interest clicks; from decides the branch.
     */
    override fun requestUserInformationSuccess(bean: OtherUserBean) {
        when(from){
            1 -> {
                val bundle = Bundle()
                bundle.putString("other_user_id",herIndex)
                ARouterUtils.navigation("/her/HerMainActivity", bundle)
            }
            2 -> {
                informationBean = bean
                // When letterStatus is true the chat opens at once; otherwise the free message
                // count is fetched and handled in freeFrequencySuccess.
                if (informationBean?.letterStatus!!){
                    startChat()
                }else{
                    presenter.freeFrequency()
                }
            }
        }
    }
    /**
     * The result is read from the server message text: success or a message containing "已解锁" opens
     * the chat, "余额不足" offers the coin recharge dialog, and anything else is shown as a toast.
     */
    override fun privateLetterSuccess(bean: BaseResponse<DataBean>) {
        if(bean.success){
            startChat()
        }else{
            if(bean.message.contains("已解锁")){
                startChat()
            }else if(bean.message.contains("余额不足")){
                showMoneyTipDialog("充值桃桃币","余额不足！请前往充值")
            }else{
                Toast.makeText(this,bean.message,Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Fills the page from one detail bean; styling, the share button and the interest button all
     * depend on its sex and distance fields.
     */
    private fun initWithView(data: MarriedDetailBean){
        //图片加载
        head_image.loadCircleImgByGlide(data.faceUrl,R.mipmap.default_avatar)
        head.loadImageWithRound(data.pictureUrl,R.mipmap.default_avatar,10)
        // The interest button shows only when the viewer's sex differs from the poster's; equal
        // values hide it.
        if (mybean?.sex.equals(detail.sex)){
            interest_btn.visibility = View.GONE
        }else{
            interest_btn.visibility = View.VISIBLE
        }
        nickname.setText(data.nickName)
        // Only the exact value "男" picks the boy styles; any other value, null included, picks the
        // girl styles.
        if(data.sex =="男"){
          circle.setBackgroundResource(R.drawable.circle_boy)
            sex.setImageResource(R.drawable.my_sex_boy)
            interest_btn.setBackgroundResource(R.drawable.boy_bg)
        }else{
            circle.setBackgroundResource(R.drawable.circle_girl)
            sex.setImageResource(R.drawable.my_sex_girl)
            interest_btn.setBackgroundResource(R.drawable.girl_bg)
        }
        if(data.isVIP){
            vip.visibility = View.VISIBLE
        }else{
            vip.visibility = View.GONE
        }
        // With no distance the view becomes the share button, styled by sex; otherwise it shows
        // the distance text and ignores taps.
        if(data.distance.isNullOrEmpty()){
            //显示邀请分享
           distance.isClickable = true
           if(data?.sex.equals("男")){
               distance.setBackgroundResource(R.drawable.share_boy)
           }else{
               distance.setBackgroundResource(R.drawable.share_girl)
           }
        }else{
            distance.setText(data.distance)
            distance.isClickable = false
        }
        //日期
        var   simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        // createOn holds seconds, so it is multiplied into milliseconds for Date: "120" gives
        // 120000. A value that is not numeric throws from toLong.
        var   l_date =data.createOn.toLong()*1000
        date.setText(simpleDateFormat.format(Date(l_date)))
        invite_title.setText(data?.sentMessage)
        //我的信息
        married_time_text.setText(data?.wantMarriedTime)
        address_married_text.setText(data?.censusRegister)
        address_now_text.setText(data?.localRegister)
        height_text.setText(data?.height)
        weight_text.setText(data?.weight)
        job_text.setText(data?.job)
        income_text.setText(data?.income)
        school_text.setText(data?.educational)
        id_card_text.setText(data?.idCard)
        constellation_text.setText(data?.constellation)
        blood_text.setText(data?.abo)
        nation_text.setText(data?.nation)
        //她的信息
        hobby_text.setText(data?.objHobby)
        household_text.setText(data?.objCensusRegister)
        her_income_text.setText(data?.objIncome)
        her_school_text.setText(data?.objEducational)
        her_home_text.setText(data?.objHouse)
        her_height_text.setText(data?.objHeight)
        her_weight_text.setText(data?.objWeight)
    }
    /**
     * Set by reg2WeChat on each share thread before sendReq, so it must not be read before a share
     * has started.
     */
    lateinit var  api: IWXAPI
    fun reg2WeChat() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        api.registerApp("YOUR_WECHAT_APP_ID")

    }

    /**
     * Encodes the whole logo bitmap as PNG; the quality argument has no effect on PNG, which is
     * lossless.
     */
    fun Bitmap2Bytes(bm: Bitmap): ByteArray? {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos)
        return baos.toByteArray()
    }

    /**
     * Makes each request's transaction distinct by appending the current time: "webpage" at 1234
     * ms gives "webpage1234", and a null type gives just "1234".
     */
    private fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

  /**
   * On success stores the detail before drawing, since click handlers and startChat read the field
   * later; on failure only the server message is shown.
   */
  override fun marriedInviteSuccess(bean: BaseResponse<MarriedDetailBean>) {
        if(bean.success){
            detail= bean.data!!
            initWithView(detail)
        }else{
            Toast.makeText(this,bean.message,Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The shared contract also serves other invite kinds; this screen only requests married data,
     * so these callbacks have empty bodies.
     */
    override fun singInviteSuccess(bean: BaseResponse<DetailBean>) {
    }

    override fun travelInviteSuccess(bean: BaseResponse<TravelDetailBean>) {
    }

    override fun cameraInviteSuccess(bean: BaseResponse<DetailBean>) {
    }

    override fun businessInviteSuccess(bean: BaseResponse<DetailBean>) {
    }

    override fun motionInviteSuccess(bean: BaseResponse<DetailBean>) {
    }

    override fun movieInviteSuccess(bean: BaseResponse<DetailBean>) {
    }

    override fun friendInviteSuccess(bean: BaseResponse<DetailBean>) {
    }

    override fun gameInviteSuccess(bean: BaseResponse<DetailBean>) {
    }

    override fun barInviteSuccess(bean: BaseResponse<DetailBean>) {
    }

    override fun foodInviteSuccess(bean: BaseResponse<DetailBean>) {
    }

    override fun otherInviteSuccess(bean: BaseResponse<DetailBean>) {
    }

    override fun setError(message: String?, function: String) {
    }

    override fun requestBalanceSuccess(bean: TaoTaoBean) {
    }

    override fun postRestApiQueryListSuccess(bean: ArrayList<NewPoiBean>) {
    }

    override fun postSeachDictSuccess(bean: List<DataBaseBean>) {
    }

    override fun singInviteDeleteSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun travelInviteDeleteSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun cameraInviteDeleteSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun businessInviteDeleteSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun motionInviteDeleteSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun movieInviteDeleteSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun friendInviteDeleteSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun gameInviteDeleteSuccess(bean: BaseResponse<DataBean>) {

    }

    override fun barInviteDeleteSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun foodInviteDeleteSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun otherInviteDeleteSuccess(bean: BaseResponse<DataBean>) {
    }

    /**
     * On success shows the message in the response data and closes the page; on failure shows the
     * top-level message and stays.
     */
    override fun marriedInviteDeleteSuccess(bean: BaseResponse<DataBean>) {
        if(bean.success){
            Toast.makeText(this,bean.data?.message.toString(),Toast.LENGTH_SHORT).show()
            finish()
        }else{
            Toast.makeText(this,bean.message,Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A positive count asks for confirmation and sends a free privateLetter with no currency set.
     * A count of zero sends one paid in TaoTaoCoin for VIP users and offers VIP to others. A
     * negative count matches neither branch and does nothing.
     */
    override fun freeFrequencySuccess(bean: FrequencyBean) {
        if(bean.chatFrequency>0){
            TipDialog.Builder(this)
                .setTvTitle("您还有" + bean.chatFrequency + "次免费私信次数")
                .setOnCancelListener(object : TipDialog.OnCancelListener {
                    override fun onClick(dialog: Dialog) {
                        dialog?.dismiss()
                    }

                }).setOnSubmitListener(object : TipDialog.OnSubmitListener {
                    override fun onClick(dialog: Dialog) {
                        var body = TtRequestBody()
                        body.userId = informationBean?.userId
                        presenter.privateLetter(body, SharePrefHelper.getString("tt_token","")!!)
                        dialog?.dismiss()
                    }

                }).create().show()

        }
        if(bean.chatFrequency==0){

            //再次判断是vip还是桃桃币发送
            if (mybean?.isVIP!!) {
                var body = TtRequestBody()
                body.currency = "TaoTaoCoin"
                body.userId = informationBean?.userId
                presenter.privateLetter(body, SharePrefHelper.getString("tt_token","")!!)
            } else {
                showMoneyTipDialog("充值VIP"," 抱歉，此功能仅对VIP开放")
            }
        }
    }

    /**
     * The submit button picks its target from submitText: text containing "桃桃币" opens
     * RechargeActivity, and text containing "VIP" opens CenterMemberActivity for a result with
     * code 7980.
     */
    private fun showMoneyTipDialog(submitText : String, title :String){
        MoneyTipDialog.Builder(this)
            .setSubmitTitle(submitText)
            .setTvTitle(title)
            .setOnCancelListener(object : MoneyTipDialog.OnCancelListener {
                override fun onClick(dialog: Dialog) {
                    dialog?.dismiss()
                }

            }).setOnSubmitListener(object : MoneyTipDialog.OnSubmitListener {
                override fun onClick(dialog: Dialog) {
                    //跳转充值桃桃币页面
                    if(submitText.contains("桃桃币")){
                        startActivity<RechargeActivity>()
                    }
                    //跳转VIP页面
                    if(submitText.contains("VIP")){
                        //(VIP充值页面需要支付宝查询状态)
                        startActivityForResult<CenterMemberActivity>(7980)
                    }
                    dialog?.dismiss()
                }

            }).create().show()
    }
    /**
     * Only a VIP purchase that returns 7980 as both request and result code triggers the check,
     * which queries the Alipay order using the trade number stored in preferences.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //VIP回调逻辑
        if(requestCode==7980&&resultCode==7980){
            var body = TtRequestBody()
            body.outTradeNo = SharePrefHelper.getString("alipay_trade_no","")
            presenter.aliPayQueryOrderTao(body)
        }
    }
    override fun aliPayQueryOrderTaoSuccess(bean: DataBean) {

    }


}
