/*
 * A gift-sending panel with a paged grid of gifts, a page indicator, a quantity field with a
 * preset picker, and a send button. initData chains three server calls in a fixed order (gift
 * list, then balance, then quantity presets), and each next call runs from both the success and
 * the failure callback of the one before. setData has to be called before sending so the request
 * carries the receiver and channel. The outcome of a send goes to the lambda given to
 * setOnItemClickListener. destroyView cancels OkGo requests under this view's tag and unregisters
 * the keyboard listener that initView registered.
 */
package com.ycbjie.library.widget

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.qqtheme.framework.picker.OptionPicker

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.lzy.okgo.OkGo
import com.ycbjie.library.R
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.SendGiftBean
import com.ycbjie.library.network.ELog
import com.ycbjie.library.network.KeyBroadUtil
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.base.BaseLinearLayout
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.TaoTaoBean
import com.ycbjie.library.network.globalScopeAsync
import com.ycbjie.library.network.mvpPost
import com.ycbjie.library.network.setBaseData
import com.ycbjie.library.network.setBaseDataList
import com.ycbjie.library.network.setBeanToMap
import com.ycbjie.library.pagerLayoutManager.PagerGridLayoutManager
import com.ycbjie.library.pagerLayoutManager.PagerGridSnapHelper
import com.ycbjie.library.widget.gift.GiftAdapter
import com.ycbjie.library.widget.gift.GiftInfoBean
import com.ycbjie.library.widget.gift.GiftTitleBarAdapter

class GiftLayout(
    context: Context,
    attrs: AttributeSet?
) : BaseLinearLayout(context, attrs), View.OnClickListener, PagerGridLayoutManager.PageListener,
    KeyboardUtils.OnSoftInputChangedListener {

    private val TAG = javaClass.simpleName
    private val rows = 2
    private val columns = 4
    /**
     * Each page holds rows * columns = 8 gifts. initData counts indicator pages with the same two
     * values, so the indicator matches the grid pages.
     */
    private val layoutManager = PagerGridLayoutManager(rows, columns, 1)
    private val pageSnapHelper = PagerGridSnapHelper()
    private val giftTitleBarAdapter = GiftTitleBarAdapter()
    private val giftAdapter = GiftAdapter()

    /**
     * On a successful send this gets the built bean and the response. When success is not true, or
     * when the error callback fires, it gets a null bean and the response.
     */
    private var listener: ((SendGiftBean.YunXinSendGiftBean?, BaseResponse<Any>?) -> Unit)? = null

    fun setOnItemClickListener(l: ((SendGiftBean.YunXinSendGiftBean?, BaseResponse<Any>?) -> Unit)) {
        listener = l
    }

    private var softInputActivity: Activity? = null

    /**
     * Unregisters from the same Activity window that initView stored, then drops the reference.
     */
    override fun destroyView() {
        OkGo.getInstance().cancelTag(this)
        softInputActivity?.let { KeyboardUtils.unregisterSoftInputChangedListener(it.window) }
        softInputActivity = null
    }
    //接收方用户id
    private var receiverId: String = ""
    //礼物价值渠道
    private var giftChannel: String = ""
    //频道Id
    private var channelId: String = ""
    //网易云信Id
    private var receiverYunXinId: String = ""
    //当前礼物Bean
    private var giftInfoBean: GiftInfoBean? = null

    /**
     * Holds the wallet balance text set by getUseBalance. It does not hold a gift's price.
     */
    private var giftPrice = "0"
    /**
     * Starts at "1". The picker overwrites it, and sendGift overwrites it again with the field
     * text.
     */
    private var giftNum = "1"

    /**
     * Filled by getGiftTypeList. While it is empty, showGiftTypeDialog returns without opening the
     * picker.
     */
    private val giftTypeList: MutableList<DataBaseBean> = mutableListOf()
    override fun onClick(v: View?) {
        // Compares by identity against the views looked up on each click, so only these two
        // registered views do anything.
        if (v == findViewById<AppCompatButton>(R.id.sendGiftDialogBtnSendGift)) {
            sendGift()
        } else if (v == findViewById<LinearLayout>(R.id.giftLayoutRlNum)){
            showGiftTypeDialog()
        }
    }

    fun setData(receiverId: String, receiverYunXinId: String, giftChannel: String,channelId: String){
        this.receiverId = receiverId
        this.receiverYunXinId = receiverYunXinId
        this.giftChannel = giftChannel
        this.channelId = channelId
    }

    private fun sendGift() {
        // The quantity is taken as raw text from the field, so GiftCount is sent as typed,
        // including an empty string.
        giftNum = findViewById<AppCompatEditText>(R.id.sendGiftDialogEtSendGift).text.toString()
        globalScopeAsync {
            val sendGiftBean = SendGiftBean()
            sendGiftBean.GiftChannel = giftChannel
            sendGiftBean.GiftCount = giftNum
            // If no gift has been tapped yet, an empty id is sent.
            sendGiftBean.GiftFoundId = giftInfoBean?.giftFoundId ?:""
            sendGiftBean.ObjUserId = receiverId
            sendGiftBean.ObjectId = channelId
            mvpPost<Any>(
                "https://taotaosay.com:8092/api/TaoTaoGift/" +
                        "SendGift", null, setBeanToMap(sendGiftBean),
                null, { baseResponse ->
                    if (baseResponse != null) {
                        // A null response invokes nothing. A success value of false or null takes
                        // the else branch.
                        if (baseResponse.success == true) {
                            val yunXinSendGiftBean = SendGiftBean.YunXinSendGiftBean()
                            yunXinSendGiftBean.channelId = channelId
                            yunXinSendGiftBean.giftChannel = giftChannel
                            yunXinSendGiftBean.receiverId = receiverId
                            yunXinSendGiftBean.receiverYunXinId = receiverYunXinId
                            yunXinSendGiftBean.giftNum = giftNum
                            // Writes the quantity into the shared selected gift bean, so the
                            // listener sees the sent count on it.
                            giftInfoBean?.giftCount = giftNum
                            yunXinSendGiftBean.giftInfoBean = giftInfoBean
                            listener?.invoke(yunXinSendGiftBean,baseResponse)
                        } else {
                            listener?.invoke(null,baseResponse)
                        }
                    }
                }) {
                // Error path: the listener gets a null bean and whatever the error callback
                // received.
                listener?.invoke(null,it)
            }
        }
    }

    /**
     * Keeps the indicator's highlighted dot in step with the snapped grid page.
     */
    override fun onPageSelect(pageIndex: Int) {
        giftTitleBarAdapter.updatePos(pageIndex)
    }

    override fun initView() {
        //TitleBar
        findViewById<RecyclerView>(R.id.giftLayoutTitleBarView).adapter = giftTitleBarAdapter
        //切换模式
        layoutManager.setPageListener(this)
        findViewById<RecyclerView>(R.id.giftLayoutRecyclerView).layoutManager = layoutManager
        pageSnapHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.giftLayoutRecyclerView))
        findViewById<RecyclerView>(R.id.giftLayoutRecyclerView).adapter = giftAdapter
        //软键盘监听
        softInputActivity = ActivityUtils.getTopActivity()
        softInputActivity?.let { KeyboardUtils.registerSoftInputChangedListener(it, this) }
        //礼物点击
        giftAdapter.setOnItemClickListener { pos, giftInfoBean ->
            giftAdapter.updatePos(pos)
            this@GiftLayout.giftInfoBean = giftInfoBean
        }
        findViewById<LinearLayout>(R.id.giftLayoutRlNum).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.sendGiftDialogBtnSendGift).setOnClickListener(this)

    }

    /**
     * Page count changes are ignored, because initData already sizes the indicator from the list
     * length.
     */
    override fun onPageSizeChanged(pageSize: Int) {

    }

    override fun initData() {
        super.initData()
        globalScopeAsync {
            mvpPost<List<GiftInfoBean>>(
                "https://taotaosay.com:8092/api/TaoTaoGift/" +
                        "GetGiftFoundation",null,null,null,{ giftBean ->
                    if (giftBean != null){
                        //转换一次
                        setBaseDataList(giftBean,GiftInfoBean::class.java)
                    }
                    val giftInfoList = giftBean?.data
                    if (giftInfoList != null) {
                        // Ceiling division. For example, 10 gifts give 10 / 8 = 1 with remainder
                        // 2, so 2 pages; 16 gifts give exactly 2 pages; an empty list gives 0
                        // pages.
                        val pageSize = rows * columns
                        var pageNum = giftInfoList.size / pageSize
                        if (giftInfoList.size % pageSize > 0){
                            pageNum += 1
                        }
                        // One false entry per page feeds the indicator, and updatePos later marks
                        // the current page.
                        val mList: MutableList<Boolean> = mutableListOf()
                        for (i in 0 until pageNum){
                            mList.add(false)
                        }
                        giftTitleBarAdapter.setData(mList)
                        giftAdapter.setData(giftInfoList)
                        // With zero or one page the indicator is hidden. INVISIBLE keeps its
                        // space, so the layout does not shift.
                        findViewById<RecyclerView>(R.id.giftLayoutTitleBarView).visibility = if(mList.size <= 1){
                            View.INVISIBLE
                        } else {
                            View.VISIBLE
                        }
                    }
                    // Runs whether or not gifts came back, so the chain always continues to the
                    // balance call.
                    getUseBalance()
                },{ giftBean ->
                    getUseBalance()
                })
        }

    }

    private fun getUseBalance() {
        mvpPost<TaoTaoBean>("https://taotaosay.com:8092/api/TaoTaoWallet/PostUserBalance",null,null,null, { mBase ->
            //转换一次
            setBaseData(mBase,TaoTaoBean::class.java)
            val taoTaoBean = mBase?.data
            if (taoTaoBean != null){
                // The balance is stored as text. It is then shown after parsing that text back to
                // an Int.
                giftPrice = taoTaoBean.balance.toString()
                findViewById<AppCompatTextView>(R.id.sendGiftDialogTvTaoMoneyNum).text = giftPrice.toInt().toString()
            }
            // Called on both success and failure, so the quantity presets are always requested
            // after the balance.
            getGiftTypeList()
        },{ base ->
            getGiftTypeList()
        })
    }

    private fun getGiftTypeList() {
        // Cleared before each request, so repeated calls do not duplicate presets.
        giftTypeList.clear()
        val dictValue = TtRequestBody()
        dictValue.DictCode = "GiftQuantity"
        mvpPost<List<DataBaseBean>>(
            "https://taotaosay.com:8092/api/TaoTaoSystem/" +
                    "PostSeachDict",null, setBeanToMap(dictValue),null,{ base ->
                setBaseDataList(base,DataBaseBean::class.java)
                val data = base?.data
                if (data != null){
                    giftTypeList.addAll(data)
                }
            },{

            })
    }

    private fun showGiftTypeDialog() {
        if (giftTypeList.size <= 0)return
        val topActivity = ActivityUtils.getTopActivity()
        val mList = mutableListOf<String>()
        for (item in giftTypeList){
            // Labels are built in the same order as giftTypeList, so the picked index maps
            // straight back to that list.
            mList.add("${item.itemvalue}  ${item.itemname}")
        }
        // 设置数据
        val picker = OptionPicker(topActivity, mList)
        picker.setTitleText("礼物")
        // 设置分割线
        picker.setDividerColor(ContextCompat.getColor(context, R.color.white))
        picker.setCancelTextColor(ContextCompat.getColor(context, R.color.black))
        picker.setSubmitTextColor(ContextCompat.getColor(context, R.color.black))
        picker.setPressedTextColor(ContextCompat.getColor(context, R.color.black))

        picker.setTopLineColor(ContextCompat.getColor(context, R.color.white))

        picker.setTextColor(ContextCompat.getColor(context, R.color.black), ContextCompat.getColor(context, R.color.black))

        picker.setCanceledOnTouchOutside(true)

        picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener {
            override fun onOptionPicked(index: Int, item: String) {
                // A preset whose label contains this text lets the user type a quantity. The
                // cursor moves to the end and the field takes focus.
                if (item.contains("自定义")){
                    findViewById<AppCompatEditText>(R.id.sendGiftDialogEtSendGift).setSelection(findViewById<AppCompatEditText>(R.id.sendGiftDialogEtSendGift).text.toString().length)
                    findViewById<AppCompatEditText>(R.id.sendGiftDialogEtSendGift).requestFocus()
                    // The keyboard is opened 500 ms later through a Handler, after the focus
                    // request has been made.
                    Handler().postDelayed({
                        KeyBroadUtil.openKeyboard(findViewById<AppCompatEditText>(R.id.sendGiftDialogEtSendGift))
                    },500)
                }else{
                    // Any other preset copies its itemvalue into giftNum and into the field.
                    // sendGift reads the field again when sending.
                    giftNum = giftTypeList[index].itemvalue
                    findViewById<AppCompatEditText>(R.id.sendGiftDialogEtSendGift).setText(giftNum)
                }
            }
        })
        picker.show()
    }

    /**
     * Only logs the new keyboard height. Nothing else depends on it.
     */
    override fun onSoftInputChanged(height: Int) {
        ELog.i(TAG, "onSoftInputChanged：$height")
    }

     override fun initViewModel() {
    }

}
