/*
 * Shows the signed-in user's own profile screen and lets them open editors for each part of it. A
 * profile bean cached in SharePrefHelper fills the header, tag chips, certification row and detail
 * rows; if none is cached, the profile is requested from MyInformationPresenter. The activity is
 * the view for two presenters: MyInformationPresenter returns the profile, invitations, album and
 * posts, and SettingPresenter returns the income dictionary that feeds the income picker.
 * initData, pull-to-refresh and onRestart each send the list requests again, and every success
 * callback clears and rebuilds its own container. Picking an income saves it at once through
 * informationSave, together with the name, face id and birthday taken from the cached bean.
 */
package com.taotao.risunjan.module_me.me.view

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.app.ComponentActivity
import androidx.core.content.ContextCompat

import cn.qqtheme.framework.picker.OptionPicker

import com.alibaba.android.arouter.facade.annotation.Route
import com.aliyun.svideo.base.utils.FastClickUtil
import com.aliyun.svideo.recorder.activity.AlivcSvideoRecordActivity
import com.aliyun.svideo.recorder.bean.AlivcRecordInputParam
import com.aliyun.svideo.recorder.bean.RenderingMode
import com.aliyun.svideosdk.common.struct.common.VideoQuality
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs
import com.aliyun.svideosdk.mixrecorder.MixAudioSourceType
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.JsonObject
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.library.requestbody.RequestBody
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.model.bean.ProgressBean
import com.taotao.risunjan.module_me.me.presenter.MyInformationContract
import com.taotao.risunjan.module_me.me.presenter.MyInformationPresenter
import com.taotao.risunjan.module_me.me.view.adapter.MyRecordActivity
import com.taotao.risunjan.module_me.me.view.adapter.PersonalFlowAdapter
import com.taotao.risunjan.module_me.setting.model.MySettingBean
import com.taotao.risunjan.module_me.setting.model.SettingBean
import com.taotao.risunjan.module_me.setting.presenter.SettingContract
import com.taotao.risunjan.module_me.setting.presenter.SettingPresenter
import com.taotao.risunjan.module_me.widget.WHThreeImageView
import com.ycbjie.library.arounter.ARouterUtils
import com.ycbjie.library.base.common.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.network.CustomToast
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.ConstellationBean
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.DefaultInviteBean
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.network.bean.UpdatePersonalInformationBean
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.photobrowser.IPhotoBrowserExitViewProvider
import com.ycbjie.library.photobrowser.PhotoBrowserProcessor
import com.ycbjie.library.utils.ImgByGlideBlurTransfor
import com.ycbjie.library.utils.checkImgUrl
import com.ycbjie.library.utils.loadImageWithRound
import com.ycbjie.library.utils.loadImgByGlideRadio
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.utils.ToolUtil

import java.io.Serializable
import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.my_personal_information_activity.*
import org.jetbrains.anko.startActivity

/**
 * Registered under this route path so other modules can open the screen through the router by path
 * instead of by class.
 */
@Route(path = "/me/MyPersonalInformationActivity")
class MyPersonalInformationActivity : BaseActivity(), MyInformationContract.View, SettingContract.View,View.OnClickListener {

    private val TAG = "MyPersonalInformationActivity"

    override fun getContentView(): Int =  R.layout.my_personal_information_activity

    /**
     * Created in initView; initData, onRestart and refreshMethod all call it, so it must be
     * assigned before any of them runs.
     */
    private lateinit var presenter: MyInformationPresenter
    /**
     * Null until the cached bean is read or getInformaitionSuccess stores a reply; every list
     * request takes its user id from here, so with no cache those requests carry a null id.
     */
    private var information: PersonalInformationBean? = null

    /**
     * True when the profile has a non-empty voiceUrl; the tv_record click uses it to choose
     * between opening the recording screen and showing the play dialog.
     */
    private var flag = false

    /**
     * Holds normalised post image URLs; cleared and refilled on each defaultDynamicSuccess.
     */
    private val dynamicImage=ArrayList<String>()

    /**
     * Same role as dynamicImage, for album pictures filled by defaultAlbumSuccess.
     */
    private val albumImage=ArrayList<String>()

    private var REAL_PEOPLE_RESULT=5005

    /**
     * Photo list handed to the photo browser; it holds at most the avatar URL.
     */
    private val data=ArrayList<String>()

    /**
     * Rebuilt on every avatar tap, so no state carries over between views.
     */
    private lateinit var mPhotoBrowserProcessor: PhotoBrowserProcessor

    /**
     * Lazy, so the settings presenter is only created the first time getIncomeData runs.
     */
    private val setpresenter: SettingPresenter by lazy { SettingPresenter(this) }

    /**
     * Replaced with a fresh body on every getIncomeData call.
     */
    private lateinit var  params: TtRequestBody

    /**
     * Built anew for each income pick in initWithInforParameterIncome.
     */
    private lateinit var  body: UpdatePersonalInformationBean

    /**
     * Set only by postSeachDictSuccess; the income click checks isInitialized so the picker never
     * opens before a dictionary has arrived.
     */
    private lateinit var  incomearray: List<DataBaseBean>


    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(tool_bar)
            .init()
        presenter = MyInformationPresenter(this)
        // The cast throws when the key is missing or holds another type; the catch leaves
        // information null, and initWithInformation then asks the server for the profile.
        try {
            information = SharePrefHelper.getObject("user_data") as PersonalInformationBean
        } catch (e: Exception) {
            LogUtils.e(e.message)
        }
        initWithInformation()
        // Pull-to-refresh goes through refreshMethod, which stops the spinner straight away rather
        // than when replies arrive.
        swipe_Layout.setOnRefreshListener{
            refreshMethod()
        }
    }

    /**
     * Renders every profile field from information, or requests the profile when there is none;
     * getInformaitionSuccess calls it again, so each branch sets or overwrites its views rather
     * than appending.
     */
    private fun initWithInformation(){
        // post runs the block after the view is attached; because post returns a non-null Boolean,
        // the run fallback below fires only when the my_title_name lookup itself is null.
        my_title_name?.post {
            if (information != null){

                my_title_name.text = information?.nickName
                iv_my_bg.ImgByGlideBlurTransfor(information?.faceUrl,R.mipmap.default_avatar)
                iv_my_photo.loadImgByGlideRadio(information?.faceUrl,R.mipmap.default_avatar)
                // A null isVIP leaves the badge with whatever visibility the layout gave it.
                if (information?.isVIP != null){
                    if (information?.isVIP!!){
                        vip_or_not.visibility=View.VISIBLE
                    }else{
                        vip_or_not.visibility=View.GONE
                    }
                }

                // Without a voice URL the label shows zero; otherwise the clip is opened just to
                // read its length and released straight away.
                if (information?.voiceUrl.isNullOrEmpty()){
                    tv_record.text="0“"
                    flag=false
                }else{
                    flag=true
                    val uri = Uri.parse(information?.voiceUrl)
                    val mp = MediaPlayer.create(this@MyPersonalInformationActivity, uri)
                    // MediaPlayer.create returns null when the URI can't be prepared, which yields
                    // 0; duration is in milliseconds, so 12500 shows as 12.
                    tv_record.text= ((mp?.duration ?: 0)/1000).toString() + "“"
                    mp?.release()
                }

                tv_my_name.text = information?.nickName
                // Only the exact string "男" takes the male branch; any other value, null included,
                // gets the female icon and the goddess badge.
                if(information?.sex.equals("男")){
                    iv_my_sex.setImageResource(R.drawable.my_sex_boy)
                    is_goddess.visibility=View.GONE
                }else{
                    iv_my_sex.setImageResource(R.drawable.my_sex_girl)
                    is_goddess.visibility=View.VISIBLE
                }
                // Builds one line joined by " | ", skipping empty fields: address "A", no
                // constellation, age 25, job "B" gives "A | 25岁 | B". The note == "" checks stop a
                // separator appearing before the first piece.
                var note = ""
                if (!information?.address.isNullOrEmpty()){
                    note += information?.address
                }
                if (!information?.constellation.isNullOrEmpty()){
                    if (note == ""){
                        note += information?.constellation
                    }else{
                        note += " | " + information?.constellation
                    }
                }
                // information is non-null inside this branch, so the age piece is always added.
                if (information != null){
                    if (note == ""){
                        note += information?.age.toString() + "岁"
                    }else{
                        note += " | " + information?.age.toString() + "岁"
                    }

                }
                if (!information?.job.isNullOrEmpty()){
                    if (note == ""){
                        note += information?.job
                    }else{
                        note += " | " + information?.job
                    }
                }

                tv_my_dynamic_num.text = information?.dynamicNumber.toString()
                tv_my_photos_num.text = information?.photoNumber.toString()
                tv_my_one.text = note

                // Height then weight, each with its unit: "170" and "60" give "170cm | 60kg", and
                // weight alone gives "60kg".
                var secondLineNote = ""
                if (!information?.height.isNullOrEmpty()){
                    secondLineNote += information?.height + "cm"
                }
                // An empty orientation shows the sex-styled prompt image and hides the text and
                // its arrow; a value shows the text and arrow instead. Both views open the same
                // editor.
                if (information?.sexuality.isNullOrEmpty()){
                    iv_sex_view.visibility = View.VISIBLE
                    tv_sex_view.visibility = View.GONE
                    tv_sex_go.visibility = View.GONE
                    if(information?.sex.equals("男")){
                        iv_sex_view.setBackgroundResource(R.drawable.iv_write_boy)
                    }else{
                        iv_sex_view.setBackgroundResource(R.drawable.iv_write_girl)
                    }
                }else{
                    iv_sex_view.visibility = View.GONE
                    tv_sex_go.visibility = View.VISIBLE
                    tv_sex_view.visibility = View.VISIBLE
                    tv_sex_view.text = information?.sexuality
                }

                // The WeChat row follows the same rule, and tv_phone_go is shown or hidden along
                // with the WeChat arrow.
                if (information?.weChatNumber.isNullOrEmpty()){
                    iv_my_wechat.visibility = View.VISIBLE
                    tv_wechat_go.visibility = View.GONE
                    tv_my_wechat.visibility = View.GONE
                    tv_phone_go.visibility = View.GONE
                    if(information?.sex.equals("男")){
                        iv_my_wechat.setBackgroundResource(R.drawable.iv_write_boy)
                    }else{
                        iv_my_wechat.setBackgroundResource(R.drawable.iv_write_girl)
                    }
                }else{
                    iv_my_wechat.visibility = View.GONE
                    tv_wechat_go.visibility = View.VISIBLE
                    tv_my_wechat.visibility = View.VISIBLE
                    tv_my_wechat.text = information?.weChatNumber
                    tv_phone_go.visibility = View.VISIBLE
                }

                if (!information?.weight.isNullOrEmpty()){
                    if (secondLineNote == ""){
                        secondLineNote += information?.weight + "kg"
                    }else{
                        secondLineNote += " | " + information?.weight + "kg"
                    }
                }

                tv_my_second.text = secondLineNote

                tv_my_income.text=information?.inCome
                tv_my_fans.text=information?.fans.toString()

                // A verified user gets the green background, a visible video button and both
                // labels; an unverified one gets grey, a hidden button and only the detail text
                // set.
                if (information != null){
                    if (information!!.isRealPerson){
                        val mDrawable =
                            resources.getDrawable(R.drawable.certification_green_bg)
                        iv_certification.setBackground(mDrawable)
                        video.visibility=View.VISIBLE
                        iv_certification.text="视频认证"
                        tv_certification_detail.text="已通过视频认证"
                    }else{
                        val mDrawable =
                            resources.getDrawable(R.drawable.certification_grey_bg)
                        iv_certification.setBackground(mDrawable)
                        video.visibility=View.GONE
                        tv_certification_detail.text="为真人进行视频认证"
                    }
                }


                val learn=information?.learn
                val goodAt=information?.goodat
                val satisfyAt=information?.satisfying

                // Each tag field is a comma-separated string, so "a,b,c" becomes three chips. Old
                // chips are removed only when the field is non-empty, and the chip style follows
                // the stored user_sex, which defaults to "女".
                if (!learn.isNullOrEmpty()) {
                    val mValues: Array<String> = learn!!.split(",").toTypedArray()
                    learn_layout.removeAllViews()
                    val learnAdapter = PersonalFlowAdapter(this@MyPersonalInformationActivity, mValues.asList(),SharePrefHelper.getString("user_sex","女"))
                    learn_layout.adapter = learnAdapter
                }

                if (!goodAt.isNullOrEmpty()) {
                    val mValues: Array<String> = goodAt.split(",").toTypedArray()
                    goodat_layout.removeAllViews()
                    val goodAtAdapter = PersonalFlowAdapter(this@MyPersonalInformationActivity, mValues.asList(),SharePrefHelper.getString("user_sex","女"))
                    goodat_layout.adapter = goodAtAdapter
                }

                if (!satisfyAt.isNullOrEmpty()) {
                    val mValues: Array<String> = satisfyAt.split(",").toTypedArray()
                    satisfying_layout.removeAllViews()
                    val satisfyAdapter = PersonalFlowAdapter(this@MyPersonalInformationActivity, mValues.asList(),SharePrefHelper.getString("user_sex","女"))
                    satisfying_layout.adapter = satisfyAdapter
                }

                tv_my_sign.text=information?.signature

            } else{
                //请求个人信息
                presenter.getInformaition(SharePrefHelper.getString("tt_token", ""))
            }
        } ?: run {
            //请求个人信息
            presenter.getInformaition(SharePrefHelper.getString("tt_token", ""))
        }

    }


    /**
     * The spinner is stopped before the requests are sent. The list requests read
     * information?.userId synchronously, so they use the id held before the new profile reply
     * arrives.
     */
    private fun refreshMethod() {
        if (swipe_Layout!=null){
            swipe_Layout.isRefreshing=false
        }
        //检查下网络情况
        if (NetworkUtils.isConnected()){
            //请求个人信息
            presenter.getInformaition(SharePrefHelper.getString("tt_token", ""))
            //请求默认邀约
            val mDefaultInviteBean = TtRequestBody()
            mDefaultInviteBean.setUserId(information?.userId)
            presenter.defaultInvitation(mDefaultInviteBean, SharePrefHelper.getString("tt_token", ""))
            //请求默认相册
            val mDefaultPhoto = RequestBody()
            mDefaultPhoto.userId=information?.userId
            presenter.defaultAlbum(mDefaultPhoto, SharePrefHelper.getString("tt_token", ""))
            //请求默认动态
            val mDefaultDynamic = TtRequestBody()
            mDefaultDynamic.setUserId(information?.userId)
            presenter.defaultDynamic(mDefaultDynamic, SharePrefHelper.getString("tt_token", ""))
        }
        else{
            // Offline, nothing is requested and only a short toast is shown.
            val toast =Toast.makeText(this,getString(R.string.net_not_connect),Toast.LENGTH_SHORT);
            toast.show()
        }

    }

    /**
     * Runs when the user comes back from an editor or another screen, so edits made there show up
     * here. It sends the same four requests as refreshMethod but reports being offline through
     * CustomToast.
     */
    override fun onRestart() {
        super.onRestart()
        //检查下网络情况
        if (NetworkUtils.isConnected()){
            //请求个人信息
            presenter.getInformaition(SharePrefHelper.getString("tt_token", ""))
            //请求默认邀约
            val mDefaultInviteBean = TtRequestBody()
            mDefaultInviteBean.setUserId(information?.userId)
            presenter.defaultInvitation(mDefaultInviteBean, SharePrefHelper.getString("tt_token", ""))
            //请求默认相册
            val mDefaultPhoto = RequestBody()
            mDefaultPhoto.userId=information?.userId
            presenter.defaultAlbum(mDefaultPhoto, SharePrefHelper.getString("tt_token", ""))
            //请求默认动态
            val mDefaultDynamic = TtRequestBody()
            mDefaultDynamic.setUserId(information?.userId)
            presenter.defaultDynamic(mDefaultDynamic, SharePrefHelper.getString("tt_token", ""))
        }else{
            val msg = getString(R.string.net_not_connect)
            CustomToast.showToast(msg)
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onClick(v: View?) {
        // Dispatches on view id; only views registered in initListener ever reach this handler.
        when (v?.id) {
            R.id.iv_my_photo -> {
                //获取默认头像
                information?.faceUrl?.let {
                    // data is cleared only when faceUrl is non-null, so a null avatar leaves the
                    // previous list in place for the browser.
                    data.clear()
                    data.add(0,checkImgUrl(it))
                }

                // The browser opens at index 0 of data, and its exit transition returns to
                // iv_her_photo.
                mPhotoBrowserProcessor = PhotoBrowserProcessor.with(checkImgUrl(information?.faceUrl))
                    .setExitViewProvider(object : IPhotoBrowserExitViewProvider {
                        override fun onGetTransitionExitView(
                            view: ImageView?,
                            position: Int
                        ): ImageView? {
                            return iv_her_photo
                        }
                    })
                mPhotoBrowserProcessor.setPhotos(data)
                    .fromView(iv_her_photo)
                    .setStartPosition(0)
                    .start(ToolUtil.cast(this, ComponentActivity::class.java))
            }

            // With no recording, the tap opens the recording screen; with one, a dialog offers
            // re-recording or playback.
            R.id.tv_record -> {
                if (!flag) {
                    //我的声音
                    startActivity<MyRecordActivity>()
                } else {
                    //播放
                    RecordDialog.Builder(this).setOnCancelListener {
                    }.setOnRecordCheckListener(object: RecordDialog.OnRecordCheckListener {
                        override fun onClick(mRecordDialog: Dialog) {
                            startActivity<MyRecordActivity>()
                            mRecordDialog.dismiss()
                        }
                    }).setOnVoiceCheckListener(object : RecordDialog.OnVoiceCheckListener {
                        override fun onClick(mRecordDialog: Dialog) {
                            val uri = Uri.parse(information?.voiceUrl)
                            val mp = MediaPlayer.create(this@MyPersonalInformationActivity, uri)
                            // A new player is created for each play and released in its completion
                            // listener.
                            mp?.setOnCompletionListener { it.release() }
                            mp?.start()
                            mRecordDialog.dismiss()
                        }
                    }).create().show()
                }
            }
            // Going back opens the main screen with tab index 4 in the bundle and then finishes
            // this one.
            R.id.iv_information_back -> {
                val bundle = Bundle()
                bundle.putInt("etCurrentItem", 4)
                ARouterUtils.navigation("/main/MainActivity", bundle)
                finish()

            }
            R.id.certification_layout -> {

                // Rapid repeat taps return early so the recorder is not launched twice.
                if (FastClickUtil.isFastClick()) return

                // Verification clip settings: recording is limited to between 8000 and 15000 ms,
                // with a GOP of 30 and software H.264 encoding.
                val recordParamBuilder = AlivcRecordInputParam.Builder().setResolutionMode(3)
                        .setRatioMode(2)
                        .setMaxDuration(15000)
                        .setMinDuration(8000)
                        .setVideoQuality(VideoQuality.SSD)
                        .setGop(30)
                        .setVideoCodec(VideoCodecs.H264_SOFT_FFMPEG)
                        .setIsUseFlip(true)
                        .setVideoRenderingMode(RenderingMode.Race)
                        .setMixAudioSourceType(MixAudioSourceType.Original)
                AlivcSvideoRecordActivity.startRecord(this@MyPersonalInformationActivity, recordParamBuilder.build())
            }
            R.id.iv_information_edit -> {
                //编辑个人信息
                startActivity<EditMyPersonalInformationActivity>()

            }

            R.id.tv_learn_go->{
                startActivity<EditWantLearnActivity>()
            }

            R.id.tv_satisfying_go->{
                startActivity<EditSatisfyingActivity>()
            }

            R.id.tv_goodat_go->{
                startActivity<EditGoodAtActivity>()
            }
            // Both the prompt image and the arrow open the orientation editor with the same
            // start_from extra.
            R.id.iv_sex_view ->{
                val bundle = Bundle()
                bundle.putString("start_from","MyPersonalInformationActivity")
                val intent = Intent(this@MyPersonalInformationActivity,EditSexActivity::class.java)
                startActivity(intent.putExtras(bundle))
            }

            R.id.tv_sex_go ->{
                val bundle = Bundle()
                bundle.putString("start_from","MyPersonalInformationActivity")
                val intent = Intent(this@MyPersonalInformationActivity,EditSexActivity::class.java)
                startActivity(intent.putExtras(bundle))
            }

            // Both the WeChat prompt image and its arrow open the same editor.
            R.id.iv_my_wechat ->{
                startActivity<EditWeChatNumActivity>()
            }

            R.id.tv_wechat_go ->{
                startActivity<EditWeChatNumActivity>()
            }

            R.id.tv_income_go->{
                // The dictionary request is asynchronous, so the picker opens with whatever list
                // postSeachDictSuccess already stored (from initData's request), not with this
                // reply. It does not open until a list has been stored.
                getIncomeData()
                if (::incomearray.isInitialized) incomeMethod(incomearray)
            }
            // Passes the verification video's title and URL taken from the cached profile.
            R.id.video->{
                startActivity<VideoActivity>("VIDEO_TITLE" to information?.videoTitle,"VIDEO_URL" to information?.videoUrl)
            }
            R.id.tv_sign_go->{
                startActivity<EditSignActivity>()
            }
            // Opens the post list with the user's own id as other_user_id, under the "个人" title.
            R.id.dynamic_lay->{
                val bundle = Bundle()
                bundle.putString("other_user_id",information?.userId);
                bundle.putString("witch_title","个人");
                ARouterUtils.navigation("/dynamic/DynamicUserActivity",bundle)
            }
            R.id.album_lay->{
                startActivity<MyAlbumActivity>()
            }
            // Uses the same extras as the post list, but navigates to the invitation list route.
            R.id.invite_lay->{
                val params=Bundle()
                params.putString("other_user_id",information?.userId);
                params.putString("witch_title","个人")
                ARouterUtils.navigation("/activity/ActivityUserActivity",params);
            }

        }
    }


    /**
     * Shows the dictionary's itemname values in list order. A pick updates the label at once,
     * before the save request returns.
     */
    private fun incomeMethod(mTime: List<DataBaseBean>) {
        val incomeStringarray=ArrayList<String>()
         mTime.forEach {
             incomeStringarray.add(it.itemname)
         }
        val optionPicker = OptionPicker(this, incomeStringarray)
        optionPicker.setTitleText("收入")
        //选项的动画效果
        optionPicker.setAnimationStyle(R.style.Animation_TimePopup)
        optionPicker.setDividerColor(ContextCompat.getColor(this, R.color.ttLocationNorBlack))
        optionPicker.setCancelTextColor(ContextCompat.getColor(this, R.color.ttLocationNorBlack))
        optionPicker.setSubmitTextColor(ContextCompat.getColor(this, R.color.ttLocationNorBlack))
        optionPicker.setTopLineColor(ContextCompat.getColor(this, R.color.ttLocationNorBlack))
        optionPicker.setPressedTextColor(ContextCompat.getColor(this, R.color.ttLocationBackgroudSel))
        optionPicker.setTextColor(ContextCompat.getColor(this, R.color.ttLocationBackgroudSel), ContextCompat.getColor(this, R.color.ttLocationNorBlack))
        optionPicker.setCanceledOnTouchOutside(true)
        //选中监听
        optionPicker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener {
            override fun onOptionPicked(index: Int, item: String) {
                tv_my_income.text=item
                initWithInforParameterIncome(item)
            }
        })
        optionPicker.show()
    }

    /**
     * Sends the chosen income together with faceId, nickName and a formatted birthday from the
     * cached profile; nothing is sent when information is null apart from the income.
     */
    private fun initWithInforParameterIncome(income: String) {
        body= UpdatePersonalInformationBean();
        body.faceId=information?.faceId
        //把时间戳生成yyyy-MM-dd的格式
        val format= java.text.SimpleDateFormat("yyyy-MM-dd")
        information?.let {
            // birthday is taken as seconds and multiplied by 1000 for Date; 86400 becomes
            // 86,400,000 ms, one day after the epoch, formatted in the device time zone. A value
            // that is not numeric throws NumberFormatException.
            val text = ((information!!.birthday).toString()).toLong()*1000
            val date=Date(text)
            val datadate=format.format(date)
            body.birthday=datadate
        }

        body.nickName=information?.nickName
        body.inCome=income
        // Offline, the save is skipped, but the label set by the picker keeps the new value.
        if (NetworkUtils.isConnected()){
            presenter.informationSave(body, SharePrefHelper.getString("tt_token", ""))
        }
        else{
            val toast =Toast.makeText(this,R.string.net_not_connect,Toast.LENGTH_SHORT);
            toast.show()
        }
    }

    /**
     * The save reply is not acted on; the screen keeps the picked value until the profile is
     * fetched again.
     */
    override fun  informaitonSaveSuccess(data: BaseResponse<DataBean>){

    }

    override fun  informationRewardsStatusSuccess(data: ProgressBean){

    }
    override fun  informationRewardsSuccess(data: BaseResponse<DataBean>){

    }

    /**
     * Registers this activity as the handler for every clickable row; a view left out here never
     * reaches onClick.
     */
    override fun initListener() {
        tv_record.setOnClickListener(this)
        iv_information_back.setOnClickListener(this)
        iv_information_edit.setOnClickListener(this)
        tv_learn_go.setOnClickListener(this)
        tv_satisfying_go.setOnClickListener(this)
        tv_goodat_go.setOnClickListener(this)
        tv_sign_go.setOnClickListener(this)
        tv_wechat_go.setOnClickListener(this)
        tv_sex_go.setOnClickListener(this)
        iv_sex_view.setOnClickListener(this)
        iv_my_photo.setOnClickListener(this)
        iv_my_wechat.setOnClickListener(this)
        tv_income_go.setOnClickListener(this)
        certification_layout.setOnClickListener(this)
        dynamic_lay.setOnClickListener(this)
        album_lay.setOnClickListener(this)
        invite_lay.setOnClickListener(this)
        video.setOnClickListener(this)


    }


    /**
     * The income dictionary is requested first so the picker has data by the time the user taps.
     * The three list requests use whatever information holds now, which is null when the cache was
     * empty.
     */
    override fun initData() {
        getIncomeData()

        //请求默认邀约
        val mDefaultInviteBean = TtRequestBody()
        mDefaultInviteBean.setUserId(information?.userId)
        presenter.defaultInvitation(mDefaultInviteBean, SharePrefHelper.getString("tt_token", ""))
        //请求默认相册
        val mDefaultPhoto = RequestBody()
        mDefaultPhoto.userId=information?.userId
        presenter.defaultAlbum(mDefaultPhoto, SharePrefHelper.getString("tt_token", ""))
        //请求默认动态
        val mDefaultDynamic = TtRequestBody()
        mDefaultDynamic.setUserId(information?.userId)
        presenter.defaultDynamic(mDefaultDynamic, SharePrefHelper.getString("tt_token", ""))

    }

    /**
     * Caches the reply so the next initView can render without waiting, then redraws every field.
     */
    override fun getInformaitionSuccess(data: PersonalInformationBean) {
        information=data
        SharePrefHelper.put("user_data",data as Serializable)
        initWithInformation()
    }

    /**
     * Shows up to three thumbnails: no images gives one placeholder, one or two images give each
     * image plus one placeholder, and three or more show only the first three. With two images,
     * the views get 3 and 2, and the placeholder gets 1.
     */
    override fun defaultDynamicSuccess(data: List<UploadPictureBean>) {
        dynamicImage.clear()
        data.forEach {
            dynamicImage.add(checkImgUrl(it.pictureUrl))
        }
        // 默认动态设置照片
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dynamic_image.removeAllViews()

        if(dynamicImage.size==0){
            val iv = WHThreeImageView(this, 3)
            params.setMargins(0, 5, 10, 5);
            iv.setImageResource(R.drawable.iv_upload_bg)
            iv.layoutParams=params
            dynamic_image.addView(iv);
        }else if(dynamicImage.size>0&&dynamicImage.size<3){
            //给全部的布局添加ImageView的Item子布局
            for (i in 0..dynamicImage.size - 1) {
                val iv = WHThreeImageView(this, 3-i)
                iv.scaleType = ImageView.ScaleType.CENTER_CROP
                params.setMargins(0, 5, 10, 5);
                iv.loadImageWithRound(dynamicImage[i],R.drawable.iv_upload_bg,10)
                iv.layoutParams=params
                dynamic_image.addView(iv);
            }
            val iv = WHThreeImageView(this, 3-dynamicImage.size)
            params.setMargins(0, 5, 10, 5);
            iv.setImageResource(R.drawable.iv_upload_bg)
            iv.layoutParams=params
            dynamic_image.addView(iv);

        }else{
            //给全部的布局添加ImageView的Item子布局
            for (i in 0..2) {
                val iv = WHThreeImageView(this, 3 - i)
                iv.scaleType = ImageView.ScaleType.CENTER_CROP
                params.setMargins(0, 5, 10, 5);
                iv.loadImageWithRound(dynamicImage[i],R.drawable.iv_upload_bg,10)
                iv.layoutParams=params
                dynamic_image.addView(iv);
            }
        }

    }

    /**
     * Builds the album row with exactly the same zero, one-to-two and three-or-more rules as
     * defaultDynamicSuccess.
     */
    override fun defaultAlbumSuccess(data: List<UploadPictureBean>) {
        albumImage.clear()
        data.forEach {

            albumImage.add(checkImgUrl(it.pictureUrl))
        }
        // 默认相册设置照片
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        album_image.removeAllViews()

        if(albumImage.size==0){
            val iv = WHThreeImageView(this, 3)
            params.setMargins(0, 5, 10, 5);
            iv.setImageResource(R.drawable.iv_upload_bg)
            iv.layoutParams=params
            album_image.addView(iv);
        }else if(albumImage.size>0&&albumImage.size<3){
            //给全部的布局添加ImageView的Item子布局
            for (i in 0..albumImage.size - 1) {
                val iv = WHThreeImageView(this, 3-i)
                iv.scaleType = ImageView.ScaleType.CENTER_CROP
                params.setMargins(0, 5, 10, 5);
                iv.loadImageWithRound(albumImage[i],R.drawable.iv_upload_bg,10)
                iv.layoutParams=params
                album_image.addView(iv);
            }
            val iv = WHThreeImageView(this, 3-albumImage.size)
            params.setMargins(0, 5, 10, 5);
            iv.setImageResource(R.drawable.iv_upload_bg)
            iv.layoutParams=params
            album_image.addView(iv);

        }else{
            //给全部的布局添加ImageView的Item子布局
            for (i in 0..2) {
                val iv = WHThreeImageView(this, 3 - i)
                iv.scaleType = ImageView.ScaleType.CENTER_CROP
                params.setMargins(0, 5, 10, 5);
                iv.loadImageWithRound(albumImage[i],R.drawable.iv_upload_bg,10)
                iv.layoutParams=params
                album_image.addView(iv);
            }
        }
    }

    /**
     * Rebuilds the invitation list: an empty reply shows a single prompt line, otherwise one
     * TextView per invitation title, in reply order.
     */
    override fun  defaultInvitationSuccess(data: List<DefaultInviteBean>){

        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        my_invite.removeAllViews()

        // The text colour follows the stored user_sex, which defaults to "男" here and gives the
        // blue shade; any other value gives pink.
        val rgb=if(SharePrefHelper.getString("user_sex","男").equals("男")){
            "#FF4BC0E9"
        }else{
            "#FFE395D5"
        }

         if(data.size==0){
             //创建一个文本View来显示内容
             val textView = TextView(this);
             params.setMargins(0, 5, 10, 5);
             textView.setCompoundDrawablePadding(5)
             textView.setTextColor(Color.parseColor(rgb))
             textView.setText("您还未发布任何邀约")
             textView.layoutParams=params
             my_invite.addView(textView)
         }else{
             //给全部的布局添加TextView的Item子布局
             for (i in 0..(data.size-1)) {
                 //创建一个文本View来显示内容
                 val textView = TextView(this);
                 params.setMargins(0, 5, 10, 5);
                 textView.setCompoundDrawablePadding(5)
                 textView.setTextColor(Color.parseColor(rgb))
                 textView.setText(""+data[i].title)
                 textView.layoutParams=params
                 my_invite.addView(textView)
             }
         }
    }

    override fun  oAuthBindUserSuccess(data: BaseResponse<DataBean>){

    }

    override fun  oAuthUnBindUserSuccess(data: BaseResponse<DataBean>){

    }

    /**
     * Only stores the dictionary; the picker opens on a later income tap.
     */
    override fun  postSeachDictSuccess(data: List<DataBaseBean>){
        incomearray=data
    }

    /**
     * Requests the income dictionary under the code "IncomeCode" using the stored token; the reply
     * arrives in postSeachDictSuccess.
     */
    fun getIncomeData(){
        params=TtRequestBody();
        params.dictCode="IncomeCode"
        setpresenter.postSeachDict(params, SharePrefHelper.getString("tt_token", ""))

    }

    /**
     * The settings contract's other callbacks are not used by this screen and do nothing; only
     * postSeachDictSuccess has an effect here.
     */
    override fun  getUserPrivacySettingSuccess(data: SettingBean){

    }
    override fun  setUserPrivacySettingSuccess(data: BaseResponse<DataBean>){

    }
    override fun  setUserPasswordSuccess(data: BaseResponse<DataBean>){

    }

    override fun  postApplyLogoutSuccess(data: BaseResponse<String>){

    }

    override fun  postGetAppUserSettingSuccess(data: List<MySettingBean>){

    }
    override fun  postUserLogOutSuccess(data: BaseResponse<String>){

    }
    override fun  postSetAppUserSettingSuccess(data: BaseResponse<String>){

    }
    override fun  getConstellationSuccess(data: ConstellationBean){

    }

    override fun  requestSetUserDangerSuccess(data:BaseResponse<String>){

    }

    override fun  requestWeightSuccess(beanArray: MutableList<DataBaseBean>){

    }
    override fun  requestFeelingSuccess(beanArray: MutableList<DataBaseBean>){

    }
    override fun  requestHeightSuccess(beanArray: MutableList<DataBaseBean>){

    }
    override fun  requestLikeTypeSuccess(beanArray: MutableList<DataBaseBean>){

    }
    override fun  requestHoroscopeSuccess(beanArray: MutableList<DataBaseBean>){

    }
    override fun  requestIncomeSuccess(beanArray: MutableList<DataBaseBean>){

    }
    override fun  requestUserInformationSuccess(data: OtherUserBean){

    }
    override fun  userFeedBackSuccess(data: JsonObject){

    }

    override fun  userLogoutCodeSuccess(data: List<DataBaseBean>){

    }

    override fun  requestHeadPortraitSuccess(data: BaseResponse<String>){

    }
    override fun  sendAuthcodeSuccess(data: JsonObject){

    }

    override fun uploadImageViewSuccess(data: UploadPictureBean) {

    }

    /**
     * Errors from either presenter produce no message here; the refresh spinner has already been
     * stopped by refreshMethod.
     */
    override fun setError(error: String?, function: String) {

    }

}
