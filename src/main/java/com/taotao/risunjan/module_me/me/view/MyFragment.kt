/*
 * Shows the signed-in user's "me" screen: header profile, balance and gold coins, dynamic and
 * album thumbnails, invitations, gifts, guards and a grid of service tiles. Every section is
 * filled by an observer that initViewModel attaches to MeViewModel LiveData. Requests go out from
 * initView through requestData, again on every onResume, and on pull-to-refresh through
 * refreshMethod. The cached `information` object is read from SharePrefHelper under "user_data"
 * and replaced by each successful personalInformation reply; it drives the header, the
 * sex-specific styling, the coin visibility and the tile set. The VIP tile sets `flag` and reloads
 * personal info, and that reply then either creates an Alipay order, whose result returns from a
 * worker thread through mHandler, or shows a toast.
 */
package com.taotao.risunjan.module_me.me.view

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.alipay.sdk.app.PayTask
import com.aliyun.svideo.base.utils.FastClickUtil
import com.aliyun.svideo.recorder.activity.AlivcSvideoRecordActivity
import com.aliyun.svideo.recorder.bean.AlivcRecordInputParam
import com.aliyun.svideo.recorder.bean.RenderingMode
import com.aliyun.svideosdk.common.struct.common.VideoQuality
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs
import com.aliyun.svideosdk.mixrecorder.MixAudioSourceType
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.view.CropImageView
import com.tamsiree.rxkit.RxEncodeTool
import com.tamsiree.rxui.view.dialog.RxDialogLoading
import com.taotao.risunjan.library.alipay.PayResult
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.model.bean.GiftBean
import com.taotao.risunjan.module_me.me.model.bean.MyFragmentBean
import com.taotao.risunjan.module_me.me.model.bean.ProgressBean
import com.taotao.risunjan.module_me.me.presenter.MeViewModel
import com.taotao.risunjan.module_me.me.view.adapter.GiftAdapter
import com.taotao.risunjan.module_me.me.view.adapter.GuardAdapter
import com.taotao.risunjan.module_me.me.view.adapter.MyAdapter
import com.taotao.risunjan.module_me.setting.NewSettingActivity
import com.taotao.risunjan.module_me.widget.WHThreeImageView
import com.taotao.risunjan.wallet.wallet.view.CenterMemberActivity
import com.taotao.risunjan.wallet.wallet.view.MyAccountActivity
import com.taotao.risunjan.wallet.wallet.view.RechargeActivity
import com.ycbjie.library.arounter.ARouterUtils
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.GuardListBean
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.loader.GlideImageLoader
import com.ycbjie.library.network.SIX_MONEY_EXPERIENCE
import com.ycbjie.library.network.SIX_MONEY_FINIAL
import com.ycbjie.library.network.ExperiencePrice
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.base.BaseLifeCycleFragment
import com.ycbjie.library.network.bean.AliPayBean
import com.ycbjie.library.network.bean.DefaultInviteBean
import com.ycbjie.library.network.bean.PhotoBean
import com.ycbjie.library.network.bean.TaoTaoBean
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.utils.ImgByGlideBlurTransformation
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.utils.checkImgUrl
import com.ycbjie.library.utils.loadImageWithRound
import com.ycbjie.library.utils.loadImgByGlideRadio
import com.ycbjie.library.widget.recyclerviewbox.NineGridAdapter
import java.io.Serializable
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity

/**
 * Registered with ARouter under this path, so other modules can open it by path through the router
 * instead of referencing the class.
 */
@Route(path = "/me/MyFragment")
class MyFragment : BaseLifeCycleFragment<MeViewModel>(),View.OnClickListener{
    /**
     * Request body for defaultInvitation, rebuilt from information?.userId just before each send
     * in onResume, requestData and refreshMethod; as a lateinit it throws if read before the first
     * of those runs.
     */
    lateinit var body : TtRequestBody
    /**
     * Raised only by the VIP tile click. It tells the personalInformationData observer that the
     * next successful reply should take the experience-VIP purchase path instead of redrawing the
     * header. It is cleared after that reply, and also by any reply that fails or carries no data.
     */
    private var flag = false
    //session缓存
    private var information: PersonalInformationBean? =null  //个人信息
    var mAdapter: NineGridAdapter? = null
    private lateinit var  mLoading: RxDialogLoading
    private var photoArray : ArrayList<PhotoBean>? =null
    /**
     * Refreshed from SIX_MONEY_EXPERIENCE() on every updateMyAdapter call. The tile click handler
     * tests it last, after all the fixed labels.
     */
    private var moneyDefaultName = ""//VIP 名
    /**
     * Gift list adapter, attached to rv_gift in initWithInformationView; its contents are replaced
     * by the getUserGiftData observer.
     */
    var adapter = GiftAdapter()
    /**
     * Guard list adapter, attached to ly_guard; it receives guardImage, which may end with a null
     * entry.
     */
    private   val guardAdapter = GuardAdapter()

    /**
     * Passed to the shared ImagePicker as its selection limit in initWithImagePicker.
     */
    private var PHOTO_NUMBER = 9

    private var myadapter = MyAdapter()
    /**
     * Scratch list that updateMyAdapter clears and refills on every call before handing it to
     * myadapter.
     */
    private var serviceData = ArrayList<MyFragmentBean>()
    /**
     * URL buffers for the dynamic and album rows, refilled from each reply before the thumbnail
     * views are built.
     */
    private var dynamicImage = ArrayList<String>()
    private var albumImage = ArrayList<String>()
    /**
     * Holds up to five guard entries, plus a trailing null when the server returned more than
     * five.
     */
    private var guardImage = ArrayList<GuardListBean.GuardRankBean?>()
    //布局根视图
    private val rootView: View get() = requireView()
    /**
     * Reloads personal info, balance, invitation, album, dynamic, gifts and guards on every
     * resume, so changes made in activities started from here show on return. The userId values
     * come from `information` as it is now, not from the personalInformation reply requested on
     * the line before, which arrives later. Any exception raised here is only logged.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onResume() {
        super.onResume()
       try {
           getViewModel().apply {
               personalInformation()
               postUserBalance()
           }
           //邀约接口
           body = TtRequestBody().apply {
               userId = information?.userId
           }
           getViewModel().defaultInvitation(body)
           //相册接口
           getViewModel().defaultAlbum(TtRequestBody().apply {
               userId = information?.userId
           })
           //动态
           getViewModel().defaultDynamic(TtRequestBody().apply {
               userId = information?.userId
           })

           //礼物
           getViewModel().getUserGift(TtRequestBody())

           //守护列表
           getViewModel().getUserGiftPersonal(TtRequestBody())
       }catch (exception : Exception) {
           LogUtils.e(exception.message)
       }

    }
 /**
  * Resets the "need_fresh5" preference to empty when it holds "need_fresh"; nothing else in this
  * class reads that key.
  */
 override fun onStart() {
     super.onStart()
     if (SharePrefHelper.getString("need_fresh5")=="need_fresh") {
         SharePrefHelper.put("need_fresh5","")
     }
 }


    /**
     * Rebuilds the service tiles from `information`. Union members get an extra 赚钱 tile in second
     * place (6 tiles instead of 5). The VIP tile uses the vip_un_click icon when isExperience is
     * true and vip_buy otherwise. Clearing serviceData and the adapter first means repeated calls
     * never duplicate tiles, and the adapter is reattached to rv_my_service each time.
     */
    private fun updateMyAdapter(){
        moneyDefaultName = SIX_MONEY_EXPERIENCE()
        serviceData.clear()
        // A null `information` also lands here. Its isExperience test is then not true, so it gets
        // the five-tile vip_buy set.
        if (information == null || information?.isUnion != true) {
            //未加入公会
            if (information?.isExperience==true){
                serviceData.add(MyFragmentBean(R.drawable.task,"任务"))
                serviceData.add(MyFragmentBean(R.drawable.resource,"会员中心"))
                serviceData.add(MyFragmentBean(R.drawable.footprint,"来访"))
                serviceData.add(MyFragmentBean(R.drawable.vip_un_click,moneyDefaultName))
                serviceData.add(MyFragmentBean(R.drawable.setting,"设置"))

            }else{
                serviceData.add(MyFragmentBean(R.drawable.task,"任务"))
                serviceData.add(MyFragmentBean(R.drawable.resource,"会员中心"))
                serviceData.add(MyFragmentBean(R.drawable.footprint,"来访"))
                serviceData.add(MyFragmentBean(R.drawable.vip_buy,moneyDefaultName))
                serviceData.add(MyFragmentBean(R.drawable.setting,"设置"))
            }
        } else {//已加入公会
            if (information?.isExperience==true){
                serviceData.add(MyFragmentBean(R.drawable.task,"任务"))
                serviceData.add(MyFragmentBean(R.drawable.getmoney,"赚钱"))
                serviceData.add(MyFragmentBean(R.drawable.resource,"会员中心"))
                serviceData.add(MyFragmentBean(R.drawable.footprint,"来访"))
                serviceData.add(MyFragmentBean(R.drawable.vip_un_click,moneyDefaultName))
                serviceData.add(MyFragmentBean(R.drawable.setting,"设置"))
            }else{
                serviceData.add(MyFragmentBean(R.drawable.task,"任务"))
                serviceData.add(MyFragmentBean(R.drawable.getmoney,"赚钱"))
                serviceData.add(MyFragmentBean(R.drawable.resource,"会员中心"))
                serviceData.add(MyFragmentBean(R.drawable.footprint,"来访"))
                serviceData.add(MyFragmentBean(R.drawable.vip_buy,moneyDefaultName))
                serviceData.add(MyFragmentBean(R.drawable.setting,"设置"))
            }
        }
        // The adapter's list is emptied before addData, so the grid holds exactly the tiles just
        // built.
        myadapter.data.clear()
        myadapter.addData(serviceData)
        rootView.findViewById<RecyclerView>(R.id.rv_my_service).adapter = myadapter
    }
    /**
     * Order matters here. `information` must be read from the cache before updateMyAdapter,
     * initWithInformationView and requestData use it, and the grid gets its 3-column layout
     * manager before its first adapter. A missing or mistyped cache entry makes the cast throw;
     * the exception is logged and `information` stays null.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun initView() {
        ImmersionBar.with(this).titleBar(rootView.findViewById<Toolbar>(R.id.tool)).init()
        mLoading= RxDialogLoading(requireContext())
        try {
            information = SharePrefHelper.getObject("user_data") as PersonalInformationBean
        } catch (exception: Exception) {
            LogUtils.e(exception.message)
        }
        rootView.findViewById<RecyclerView>(R.id.rv_my_service). layoutManager = GridLayoutManager(context, 3)
        updateMyAdapter()
        initAdapter()
        initWithInformationView()
        initWithImagePicker()
        photoArray = ArrayList<PhotoBean>()
        requestData()
        //下拉刷新的功能的函数方法
        rootView.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refreshMethod()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Routes grid taps by tile label using contains, tested in a fixed order. The fixed labels are
     * tried before moneyDefaultName, so a VIP label that contained one of them would open that
     * page instead. 会员中心 is started for a result with request code 7980.
     */
    private fun initAdapter() {
        myadapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                val bean = adapter.getItem(i) as MyFragmentBean
                if (bean.context.contains("任务")){
                    requireActivity().startActivity<TaskActivity>()
                }else if (bean.context.contains("会员中心")){
                    startActivityForResult(requireActivity().intentFor<CenterMemberActivity>(),7980)
                }else if (bean.context.contains("赚钱")){
                    //赚钱
                    requireActivity().startActivity<ExtensionActivity>()
                }else if (bean.context.contains("设置")){
                    requireActivity().startActivity<NewSettingActivity>()
                }else if (bean.context.contains("来访")){
                    requireActivity().startActivity<VisitActivity>()
                }else if (bean.context.contains(moneyDefaultName)){
                    // The VIP tile never orders directly. Raising flag and reloading personal info
                    // lets the personalInformationData observer decide on fresh isExperience data:
                    // either create an order or show SIX_MONEY_FINIAL().
                    flag = true
                    //先刷新个人信息，在回调中决定下单或提示
                    getViewModel().personalInformation()
                }

            }
        })
    }

    /**
     * First load from initView: balance, invitation, album and dynamic only. Unlike onResume it
     * skips personal info, gifts and guards, and it checks connectivity first, showing
     * net_not_connect when offline.
     */
    private fun requestData() {
        if (NetworkUtils.isConnected()) {
            //用户账户余额
            getViewModel().postUserBalance()
            //邀约接口
            body = TtRequestBody().apply {
                userId = information?.userId
            }
            getViewModel().defaultInvitation(body)
            //相册接口
            getViewModel().defaultAlbum(TtRequestBody().apply {
                userId = information?.userId
            })
            //动态
            getViewModel().defaultDynamic(TtRequestBody().apply {
                userId = information?.userId
            })
        } else {
            Toast.makeText(requireActivity(),getString(R.string.net_not_connect), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 更新个人信息view
     */
    @SuppressLint("SetTextI18n")
    @RequiresApi(Build.VERSION_CODES.N)
    private fun initWithInformationView(){
        // Writes `information` into the header, sex styling, coin visibility, badge and counters.
        // It runs from initView and from each successful personal info reply when flag is down.
        // Every view is overwritten on each call, so it can be rerun after any data change.
        updateMyAdapter()
        rootView.findViewById<RecyclerView>(R.id.rv_gift).adapter = adapter
        rootView.findViewById<RecyclerView>(R.id.ly_guard).adapter = guardAdapter


        // Avatar and blurred background both load faceUrl, with default_avatar as the fallback.
        rootView.findViewById<ImageView>(R.id.iv_photo).loadImgByGlideRadio(information?.faceUrl ,R.mipmap.default_avatar)
        information?.let {
            if (it.isVIP) rootView.findViewById<ImageView>(R.id.iv_vip_or_not).visibility = View.VISIBLE
            else rootView.findViewById<ImageView>(R.id.iv_vip_or_not).visibility = View.GONE
        }
        rootView.findViewById<ImageView>(R.id.iv_personal_photo_bg).ImgByGlideBlurTransformation(information?.faceUrl , R.mipmap.default_avatar)
        rootView.findViewById<TextView>(R.id.nick_name).text = information?.nickName
        // Joins address, constellation, age and job with " | ", adding the separator only once the
        // string is non-empty. Example: address "A", constellation null, age 25, job "B" gives "A
        // | 25岁 | B". Address is tested only for null, so an empty address adds nothing and the
        // next part gets no separator.
        var stringBuilder = ""
        if (information?.address != null ) {
            stringBuilder += "${information?.address}"
        }
        if (!information?.constellation.isNullOrEmpty()){
            stringBuilder = if (stringBuilder=="") "${stringBuilder}${information?.constellation}"
            else "$stringBuilder | ${information?.constellation}"
        }
        // Age is tested through its string form, so only a null age, or a null `information`,
        // skips it.
        if (!information?.age?.toString().isNullOrEmpty()){
            stringBuilder =if (stringBuilder=="") "${stringBuilder}${information?.age}岁"
            else "$stringBuilder | ${information?.age}岁"
        }
        if (!information?.job.isNullOrEmpty()){
            stringBuilder = if (stringBuilder=="") "$stringBuilder${information?.job}"
            else "$stringBuilder | ${information?.job}"
        }
        rootView.findViewById<TextView>(R.id.tv_one).text = stringBuilder
        // Height then weight, each with its unit. Height "170" with weight "60" gives "170cm |
        // 60kg"; weight alone gives "60kg".
        var stringBuilder2 = ""
        if (!information?.height.isNullOrEmpty()) stringBuilder2= "$stringBuilder2${information?.height}cm"
        if (!information?.weight.isNullOrEmpty()) {
            if (stringBuilder2=="") stringBuilder2= "$stringBuilder2${information?.weight}kg"
            else stringBuilder2 = "$stringBuilder2 | ${information?.weight}kg"
        }
        rootView.findViewById<TextView>(R.id.tv_second).text = stringBuilder2

        // Only an exact "男" gets the boy styling. Null or any other value, including a null
        // `information`, gets the girl colors and backgrounds.
        if (information?.sex.equals("男")) {
            rootView.findViewById<TextView>(R.id.recharge).setTextColor(Color.parseColor("#73B0F6"))
            rootView.findViewById<TextView>(R.id.recharge).setBackgroundResource(R.drawable.recharge_boy)
            val drawable =resources.getDrawable(R.drawable.iv_my_boy_account);
            rootView.findViewById<RelativeLayout>(R.id.account_layout).background =drawable
            rootView.findViewById<ImageView>(R.id.iv_sex).setImageResource(R.drawable.my_sex_boy)
        } else {
            rootView.findViewById<TextView>(R.id.recharge).setTextColor(Color.parseColor("#FFE395D5"))
            rootView.findViewById<TextView>(R.id.recharge).setBackgroundResource(R.drawable.recharge_girl)
            rootView.findViewById<ImageView>(R.id.iv_sex).setImageResource(R.drawable.my_sex_girl)

            val drawable =resources.getDrawable(R.drawable.iv_my_girl_bg);
            rootView.findViewById<RelativeLayout>(R.id.account_layout).background =drawable
        }
        //更新公会信息,显示或隐藏金币 公会没有我的金币
        if (information?.isUnion == true) {
            // Coin icon and count show only for union members. The count text itself is still
            // written by the balance observer whether or not it is visible.
            rootView.findViewById<ImageView>(R.id.my_money).visibility = View.VISIBLE
            rootView.findViewById<TextView>(R.id.tv_money_num).visibility =View.VISIBLE
        } else {
            rootView.findViewById<ImageView>(R.id.my_money).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.tv_money_num).visibility =View.GONE
        }

        // The real-person badge changes only when `information` is non-null; otherwise it keeps
        // its layout default.
        information?.let { info ->
            if (info.isRealName) {
                val drawable =resources.getDrawable(R.drawable.certification_green_bg);
                rootView.findViewById<TextView>(R.id.real_people).background =drawable
                rootView.findViewById<TextView>(R.id.tv_real_people).text ="已通过视频认证"
            }else{
                val drawable =resources.getDrawable(R.drawable.certification_grey_bg);
                rootView.findViewById<TextView>(R.id.real_people).background =drawable
                rootView.findViewById<TextView>(R.id.tv_real_people).text ="为真人进行视频认证"
            }
        }

        // Both counts use Any?.toString(), which yields the text "null" when `information` or the
        // field is null.
        rootView.findViewById<TextView>(R.id.tv_dynamic_num).text = information?.dynamicNumber.toString()
        rootView.findViewById<TextView>(R.id.tv_album_num).text = information?.photoNumber.toString()

    }

    /**
     * `when` compares the clicked view against views looked up on each call, in order; the first
     * match wins and unknown views fall through to the empty else. Every view listed here is
     * registered in initListener.
     */
    override fun onClick(v: View?) {
        when (v) {
            rootView.findViewById<RelativeLayout>(R.id.guard_layout) -> {
                //守护信息
                requireActivity().startActivity<GuardDetailActivity>()
            }
            rootView.findViewById<RelativeLayout>(R.id.gift_layout) -> {
                //礼物展示
                requireActivity().startActivity<GiftDetailActivity>(
                    "get_gift_user_id" to ""
                )
            }
            // Invitation and dynamic pages receive the same bundle (the user's id and witch_title
            // "个人"), only the ARouter path differs.
            rootView.findViewById<RelativeLayout>(R.id.my_invite_lay) -> {
                //跳转到用户邀约页面
                val bundle = Bundle()
                bundle.putString("other_user_id", information?.userId)
                bundle.putString("witch_title", "个人")
                ARouterUtils.navigation("/activity/ActivityUserActivity", bundle)
            }
            rootView.findViewById<RelativeLayout>(R.id.my_dynamic_layout) -> {
                //跳转到用户动态页面
                val bundle = Bundle()
                bundle.putString("other_user_id", information?.userId)
                bundle.putString("witch_title", "个人")
                ARouterUtils.navigation("/dynamic/DynamicUserActivity", bundle)
            }
            rootView.findViewById<TextView>(R.id.recharge) -> {
                //充值界面
                requireActivity().startActivity<RechargeActivity>()
            }
            rootView.findViewById<RelativeLayout>(R.id.my_album_layout) -> {
                //我的相册
                requireActivity().startActivity<MyAlbumActivity>()
            }
            rootView.findViewById<RelativeLayout>(R.id.account_layout) -> {
                //我的账户
                requireActivity().startActivity<MyAccountActivity>()
            }
            rootView.findViewById<RelativeLayout>(R.id.layout_real) -> {
                //为真人视频认证
                if (FastClickUtil.isFastClick()) {
                    return//防止快速点击
                }
                //1.录制参数构造
                val recordParam =
                    AlivcRecordInputParam.Builder()
                        .setResolutionMode(3)
                        .setRatioMode(2)
                        .setMaxDuration(15000)//最长录制时长
                        .setMinDuration(8000)//最短录制时长
                        .setVideoQuality(VideoQuality.SSD)//设置录制视频质量，越清晰的视频码率越高，视频文件也越大
                        .setGop(30)//编码器多少帧写入一个关键帧， 关键帧间隔时间= gop * 每帧间隔时间
                        .setVideoCodec(VideoCodecs.H264_SOFT_FFMPEG)//录制编码格式
                        .setIsUseFlip(true)
                        .setVideoRenderingMode(RenderingMode.Race)//设置渲染模式
                        .setMixAudioSourceType(MixAudioSourceType.Original)
                        .build()
                //2.录制界面跳转
                AlivcSvideoRecordActivity.startRecord(activity, recordParam)
            }
            rootView.findViewById<LinearLayout>(R.id.go_my_information) -> {
                //编辑个人信息
                requireActivity().startActivity<EditMyPersonalInformationActivity>()
            }
            rootView.findViewById<ImageView>(R.id.iv_photo) -> {
                requireActivity().startActivity<MyPersonalInformationActivity>()
            }
            else -> {
            }
        }
    }

    /**
     * 图片选择器配置
     */
    private fun initWithImagePicker() {
        // Configures the app-wide ImagePicker singleton, so these settings stay in force for any
        // picker opened later until other code changes them. Its selection limit comes from
        // PHOTO_NUMBER (9).
        ImagePicker.getInstance().apply {
            imageLoader = GlideImageLoader()   //设置图片加载器
            isShowCamera = true  //显示拍照按钮
            isCrop = true        //允许裁剪（单选才有效）
            isSaveRectangle = true  //是否按矩形区域保存
            selectLimit = PHOTO_NUMBER    //选中照片限制张数
            style = CropImageView.Style.RECTANGLE  //裁剪框的形状
            focusHeight = 800  //裁剪框的高
            focusWidth = 800   //裁剪框的宽
            outPutX = 1000   //保存文件的宽度。单位像素
            outPutY = 1000   //保存文件的高度。单位像素
        }
    }
    /**
     * 下拉刷新功能的事件
     */
    private fun refreshMethod(){
        // The spinner is cleared immediately. Unlike the other load paths this one also requests
        // informationRewardsStatus, so tv_finish only changes after a pull-to-refresh. It does not
        // request the balance. Offline it only shows the net_not_connect toast.
        rootView.findViewById<SwipeRefreshLayout>(R.id.swipeLayout)?.isRefreshing = false
        if (NetworkUtils.isConnected()) {
            //个人信息
            getViewModel().apply {
                personalInformation()

            }
            //服务、资料完善状态
            getViewModel().informationRewardsStatus()
            //相册接口
            getViewModel().defaultAlbum(TtRequestBody().apply {
                userId = information?.userId
            })
            //动态
            getViewModel().defaultDynamic(TtRequestBody().apply {
                userId = information?.userId
            })

            //邀约接口
            body = TtRequestBody().apply {
                userId = information?.userId
            }
            getViewModel().defaultInvitation(body)
            //获取个人礼物
            getViewModel().getUserGift(TtRequestBody())
            //获取守护列表
            getViewModel().getUserGiftPersonal(TtRequestBody())

        } else {
            Toast.makeText(requireActivity(),getString(R.string.net_not_connect), Toast.LENGTH_SHORT).show()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my
    }

    /**
     * Registers this fragment as click listener for each view that onClick matches. A new
     * clickable area needs both a line here and a branch there.
     */
    override fun initListener() {
        rootView.findViewById<RelativeLayout>(R.id.guard_layout).setOnClickListener(this)
        rootView.findViewById<RelativeLayout>(R.id.gift_layout).setOnClickListener(this)
        rootView.findViewById<ImageView>(R.id.iv_photo).setOnClickListener(this)
        rootView.findViewById<LinearLayout>(R.id.go_my_information).setOnClickListener(this)
        rootView.findViewById<RelativeLayout>(R.id.layout_real).setOnClickListener(this)
        rootView.findViewById<RelativeLayout>(R.id.account_layout).setOnClickListener(this)
        rootView.findViewById<RelativeLayout>(R.id.my_dynamic_layout).setOnClickListener(this)
        rootView.findViewById<RelativeLayout>(R.id.my_album_layout).setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.recharge).setOnClickListener(this)
        rootView.findViewById<RelativeLayout>(R.id.my_invite_lay).setOnClickListener(this)
    }
    /**
     * Observers use the fragment itself as LifecycleOwner, so callbacks fire only while it is at
     * least started. Most callbacks call requireView(), which throws if the view is gone at that
     * moment.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun initViewModel() {
        getViewModel().apply {
            /**
             * 创建支付宝支付订单
             */
            aliPayCreateOrderNewData.observe(
                this@MyFragment,object : Observer<BaseResponse<AliPayBean>> {
                    override fun onChanged(aliPayBeanBaseResponse: BaseResponse<AliPayBean>?) {
                        // Payment starts only when the reply has data. The HTML-decoded body
                        // becomes the order string for payV2, and tradeNo is saved under
                        // "alipay_trade_no" before paying.
                        aliPayBeanBaseResponse?.data?.let { data->
                            val payInfo = data.body
                            val decode = RxEncodeTool.htmlDecode(payInfo)
                            SharePrefHelper.put("alipay_trade_no",data.tradeNo)
                            // payV2 blocks until the payment UI finishes, so it runs on a new
                            // thread. Its result map is posted to mHandler so the toasts are shown
                            // on the handler's thread. PayTask is built with ActivityUtils' top
                            // activity, not this fragment's host.
                            val runnable = Runnable {
                                val alipay = PayTask(ActivityUtils.getTopActivity())
                                val result = alipay.payV2(decode,true)
                                val msg = Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                            val payThread = Thread(runnable);
                            payThread.start();
                        }
                    }

                }

            )
            //用户账户余额
            postUserBalanceData.observe(
                this@MyFragment, Observer<BaseResponse<TaoTaoBean>> {
                    // A missing response, data or field shows "0" in each counter.
                    val taotao =   it?.data?.balance?.toString()?:"0"
                    requireView().findViewById<TextView>(R.id.tv_tao_num).text = taotao
                    val goldcoin =   it?.data?.goldCoin?.toString()?:"0"
                    requireView().findViewById<TextView>(R.id.tv_money_num).text =goldcoin
                }
            )
            //用户资料完善接口，用来在页面上面显示
            informationRewardsStatusData.observe(
                this@MyFragment, Observer<BaseResponse<ProgressBean>> {
                    // tv_finish hides only when isHalf and isSuccess are both true; a null data
                    // leaves it as it was.
                    it.data?.apply {
                        if (this.isHalf && this.isSuccess) {
                            requireView().findViewById<TextView>(R.id.tv_finish).visibility=View.GONE
                        } else  {
                            requireView().findViewById<TextView>(R.id.tv_finish).visibility=View.VISIBLE
                        }
                    }
                }
            )


            //用户个人信息接口
            personalInformationData.observe(this@MyFragment,
                Observer {
                    // A failed reply, or one with no data, lowers flag, so a later ordinary
                    // refresh is not taken as a purchase. On success the new data replaces
                    // `information` and the "user_data" cache. Then either the purchase path runs
                    // (flag up, with no header redraw) or the header is redrawn.
                    it?.let { response->
                        if (!response.success || response.data == null) flag = false
                        if (response.success) {
                            response.data?.let { data->
                                information = data
                                SharePrefHelper.put("user_data", information as Serializable)
                                if (flag) {
                                    information?.let {
                                        // Only isExperience == false starts an order; true or null
                                        // refreshes the tiles and shows SIX_MONEY_FINIAL(). The
                                        // order uses 0 months, the ExperiencePrice() amount and 0
                                        // gold, after clearing "pay_state".
                                        if (it.isExperience==false){
                                            //未体验过，创建体验VIP订单
                                            SharePrefHelper.put("pay_state","")
                                            getViewModel().aliPayCreateOrderNew(TtRequestBody().apply {
                                                this.buyMonthNum = 0
                                                this.totalAmount = Integer.valueOf(ExperiencePrice())
                                                this.goldAmount = 0 //消耗0个金币
                                            })

                                        }else{
                                            updateMyAdapter()
                                            Toast.makeText(requireActivity(), SIX_MONEY_FINIAL(), Toast.LENGTH_SHORT).show()

                                        }
                                    }
                                    // Lowered after either outcome, so only the first successful
                                    // reply after a tap acts on it.
                                    flag=false
                                }else{
                                    initWithInformationView()
                                }
                            }
                        }
                    }
                }
            )
            //动态
            defaultDynamicData.observe(
                this@MyFragment, Observer<BaseResponse<List<UploadPictureBean>>> {
                    // Rebuilds dynamic_image from scratch for n pictures. With n = 1 or 2 it shows
                    // n thumbnails plus one upload placeholder; with n ≥ 3 only the first three;
                    // with null or empty data just the placeholder.
                    dynamicImage.clear()
                    val params =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    requireView().findViewById<LinearLayout>(R.id.dynamic_image).removeAllViews()
                    if (it?.data!=null && (it?.data?.size)!!>0){
                        for (m in it.data!!) {
                            //添加引用模板
                            dynamicImage.add(checkImgUrl(m.pictureUrl))
                        }
                        // The WHThreeImageView argument starts at 3 and drops by one per added
                        // view. For n = 2 the views get 3, 2, then 1 for the placeholder.
                        var mNumber = 3
                        if (dynamicImage.size>0 && dynamicImage.size<3){
                            for (m in 0 until dynamicImage.size) {
                                val imageView = WHThreeImageView(viewModel.context,mNumber)
                                imageView.scaleType=ImageView.ScaleType.CENTER_CROP
                                // One LayoutParams instance is shared by every view in the row;
                                // its margins are set to the same values each time.
                                params.setMargins(0, 5, 10, 5)
                                imageView.loadImageWithRound(dynamicImage[m],R.drawable.iv_upload_bg,10)
                                imageView.layoutParams=params
                                requireView().findViewById<LinearLayout>(R.id.dynamic_image).addView(imageView)
                                mNumber--
                            }
                            val imageView2 = WHThreeImageView(viewModel.context,mNumber)
                            params.setMargins(0, 5, 10, 5)
                            imageView2.setImageResource(R.drawable.iv_upload_bg)
                            imageView2.layoutParams=params
                            requireView().findViewById<LinearLayout>(R.id.dynamic_image).addView(imageView2)
                            mNumber--
                        }else{
                            for (m in 0 until 3) {
                                val imageView =  WHThreeImageView(viewModel.context,mNumber)
                                imageView.scaleType=ImageView.ScaleType.CENTER_CROP
                                params.setMargins(0, 5, 10, 5)
                                imageView.loadImageWithRound(dynamicImage[m],R.drawable.iv_upload_bg,10)
                                imageView.layoutParams=params
                                requireView().findViewById<LinearLayout>(R.id.dynamic_image).addView(imageView)
                                mNumber--
                            }
                        }

                    }else{
                        var mNumber = 3
                        //添加引用模板
                        val imageView =  WHThreeImageView(viewModel.context,mNumber)
                        params.setMargins(0, 5, 10, 5)
                        imageView.setImageResource(R.drawable.iv_upload_bg)
                        imageView.layoutParams=params
                        requireView().findViewById<LinearLayout>(R.id.dynamic_image).addView(imageView)
                    }

                }
            )
            //相册
            defaultAlbumData.observe(
                this@MyFragment, Observer<BaseResponse<List<UploadPictureBean>>> {
                    // Same row rules as the dynamic observer, applied to album_image. Here
                    // albumImage is cleared only when data is non-empty, and the empty branch
                    // never reads it.
                    val params =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    requireView().findViewById<LinearLayout>(R.id.album_image).removeAllViews()
                    if (it?.data!=null && (it?.data?.size)!!>0){
                        albumImage.clear()
                        for (m in it.data!!) {
                            //添加引用模板
                            albumImage.add((checkImgUrl(m.pictureUrl)))
                        }
                        var mNumber = 3
                        if (albumImage.size>0 && albumImage.size<3){
                            for (m in 0 until albumImage.size) {
                                val imageView = WHThreeImageView(viewModel.context,mNumber)
                                imageView.scaleType=ImageView.ScaleType.CENTER_CROP
                                params.setMargins(0, 5, 10, 5)
                                imageView.loadImageWithRound(albumImage[m],R.drawable.iv_upload_bg,10)
                                imageView.layoutParams=params
                                requireView().findViewById<LinearLayout>(R.id.album_image).addView(imageView)
                                mNumber--

                            }
                            val imageView2 =  WHThreeImageView(viewModel.context,mNumber)
                            params.setMargins(0, 5, 10, 5)
                            imageView2.setImageResource(R.drawable.iv_upload_bg)
                            imageView2.layoutParams=params
                            requireView().findViewById<LinearLayout>(R.id.album_image).addView(imageView2)
                            mNumber--
                        }else{
                            for (m in 0 until 3) {
                                val imageView =  WHThreeImageView(viewModel.context,mNumber)
                                imageView.scaleType=ImageView.ScaleType.CENTER_CROP
                                params.setMargins(0, 5, 10, 5)
                                imageView.loadImageWithRound(albumImage[m],R.drawable.iv_upload_bg,10)
                                imageView.layoutParams=params
                                requireView().findViewById<LinearLayout>(R.id.album_image).addView(imageView)
                                mNumber--
                            }
                        }

                    }else{
                        var mNumber = 3
                        //添加引用模板
                        val imageView =  WHThreeImageView(viewModel.context,mNumber)
                        params.setMargins(0, 5, 10, 5)
                        imageView.setImageResource(R.drawable.iv_upload_bg)
                        imageView.layoutParams=params
                        requireView().findViewById<LinearLayout>(R.id.album_image).addView(imageView)
                    }
                }
            )

            //默认邀约
            defaultInviteData.observe(
                this@MyFragment, Observer<BaseResponse<List<DefaultInviteBean>>> {
                    val params =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    requireView().findViewById<LinearLayout>(R.id.my_invite).removeAllViews()
                    // Text color follows the "user_sex" preference (default "男"), not
                    // information.sex, so the two sources decide the colors here and in the header
                    // separately.
                    var textColor : String?=""
                    var boyOrGirl : String?
                    boyOrGirl = SharePrefHelper.getString("user_sex","男")
                    if (boyOrGirl.equals("男")) {
                        textColor = "#FF4BC0E9"
                    } else {
                        textColor = "#FFE395D5"
                    }
                    // Null or empty data shows the "no invitations" text.
                    if (!it?.data.isNullOrEmpty()){
                        // One TextView per invitation title, with no cap on how many are added.
                        for (m in 0 until it.data!!.size) {
                            var textView = TextView(viewModel.context)
                            params.setMargins(0, 5, 10, 5)
                            textView.compoundDrawablePadding = 5
                            textView.setTextColor(Color.parseColor(textColor))
                            textView.text = it.data!![m].title.toString()
                            textView.layoutParams=params
                            requireView().findViewById<LinearLayout>(R.id.my_invite).addView(textView)
                        }

                    }else{
                        var textView = TextView(viewModel.context)
                        params.setMargins(0, 5, 10, 5)
                        textView.compoundDrawablePadding = 5
                        textView.setTextColor(Color.parseColor(textColor))
                        textView.text = "您还未发布任何邀约"
                        textView.layoutParams=params
                        requireView().findViewById<LinearLayout>(R.id.my_invite).addView(textView)
                    }

                }
            )
            //获取个人礼物
            getUserGiftData.observe(
                this@MyFragment, object : Observer<BaseResponse<List<GiftBean>>> {
                    override fun onChanged(it: BaseResponse<List<GiftBean>>?) {
                        // A null data leaves the gift list and the empty text unchanged. Otherwise
                        // tv_my_not_gift shows only for an empty list, and the adapter's contents
                        // are replaced by d.
                        it?.data?.let { d ->
                            requireView().findViewById<TextView>(R.id.tv_my_not_gift).apply{
                                visibility =  if (d.size>0)
                                    View.GONE
                                else
                                    View.VISIBLE
                            }
                            adapter.data.clear()
                            adapter.notifyDataSetChanged()
                            adapter.addData(d)
                        }
                    }
                }
            )

            //获取守护列表
            getUserGiftPersonalData.observe(
                this@MyFragment, Observer<BaseResponse<GuardListBean>> {
                    // Keeps at most five guards, and appends a null entry when there are more than
                    // five. Seven guards give six items: five beans, then null. A null
                    // userGiftPersonal leaves the list and the empty text unchanged.
                    it?.data?.let { d ->
                       d.userGiftPersonal?.let { f->
                           val num =
                               if (f.size > 5) 5 else f.size
                           guardImage.clear()
                           f.forEachIndexed { index, guardRankBean ->
                               if (index < num) {
                                   guardImage.add(guardRankBean)
                               }
                           }
                           // The trailing null is added only above five, so exactly five guards
                           // gives five items and no null.
                           if (f.size>5){
                               guardImage.add(null)
                           }
                           requireView().findViewById<TextView>(R.id.tv_my_not_guard).apply{
                               visibility =  if (f.size>0)
                                   View.GONE
                               else
                                   View.VISIBLE
                           }

                           guardAdapter.setData(guardImage)
                       }
                    }
                }
            )


        }
    }
    /**
     * The message code that the pay thread uses and that handleMessage accepts; any other code is
     * ignored.
     */
    private val SDK_PAY_FLAG = 1

    /**
     * A Handler built with no Looper binds to the Looper of the thread that creates this fragment.
     * Messages arriving after the fragment is detached are dropped, since requireActivity and
     * getString would throw.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object  : Handler(){
        override fun handleMessage(msg: Message) {
                if (!isAdded) return
                when (msg.what) {
                    SDK_PAY_FLAG -> {
                        @Suppress("UNCHECKED_CAST")
                        val payResult = PayResult(msg.obj as Map<String, String>)

                        /**
                         * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                         */
                        val resultInfo = payResult.result;//同步返回需要验证的信息
                        // Status "9000" shows pay_success. Each listed failure code adds its own
                        // reason to the pay_failed text, and any other code shows pay_failed
                        // alone. Only resultStatus is read here.
                        val resultStatus = payResult.resultStatus;
                        //判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")){
                            //该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            Toast.makeText(requireActivity(), getString(com.taotao.risunjan.wallet.R.string.pay_success), Toast.LENGTH_SHORT).show()
                        }else{
                            //该笔订单真实的支付结果，需要依赖服务端的异步通知。
                            when(resultStatus){
                                "4000"->{
                                    Toast.makeText(requireActivity(), getString(com.taotao.risunjan.wallet.R.string.pay_failed)+",订单支付失败", Toast.LENGTH_SHORT).show()
                                }
                                "5000"->{
                                    Toast.makeText(requireActivity(), getString(com.taotao.risunjan.wallet.R.string.pay_failed)+",重复请求", Toast.LENGTH_SHORT).show()
                                }
                                "6001"->{
                                    Toast.makeText(requireActivity(), getString(com.taotao.risunjan.wallet.R.string.pay_failed)+",用户中途取消", Toast.LENGTH_SHORT).show()
                                }
                                "6002"->{
                                    Toast.makeText(requireActivity(), getString(com.taotao.risunjan.wallet.R.string.pay_failed)+",网络连接出错", Toast.LENGTH_SHORT).show()
                                }
                                "6004"->{
                                    Toast.makeText(requireActivity(), getString(com.taotao.risunjan.wallet.R.string.pay_failed)+",支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态", Toast.LENGTH_SHORT).show()
                                }
                                "8000"->{
                                    Toast.makeText(requireActivity(), getString(com.taotao.risunjan.wallet.R.string.pay_failed)+",正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态", Toast.LENGTH_SHORT).show()
                                }
                                else->{
                                    Toast.makeText(requireActivity(), getString(com.taotao.risunjan.wallet.R.string.pay_failed), Toast.LENGTH_SHORT).show()
                                }
                            }


                        }
                    }
                    else -> {}
                }
        }
    }  
}
