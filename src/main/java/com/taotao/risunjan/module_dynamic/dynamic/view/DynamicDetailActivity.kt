/*
 * Shows one post with its author, text, photo grid and like, gift and comment counts, plus a paged
 * comment list where the user can post, reply to, copy, report or delete comments. initData reads
 * the post from the intent and asks DynamicPresenter for fresh post data and the first comment
 * page. The presenter answers through the DynamicContract.View callbacks here, which fill the
 * header, append comment pages and adjust counters. The request body, the page counter, the reply
 * target fatherId and the selected row mPosition are fields shared between click handlers and
 * callbacks. initListener needs the mAdapter that initView creates, and every handler needs the
 * dynamicBean that initData sets.
 */
package com.taotao.risunjan.module_dynamic.dynamic.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.tamsiree.rxui.view.MoneyTipDialog
import com.taotao.risunjan.library.view.ShareDialog
import com.taotao.risunjan.module_dynamic.R
import com.taotao.risunjan.module_dynamic.dynamic.model.bean.CommentBean
import com.taotao.risunjan.module_dynamic.dynamic.model.bean.DynamicBean
import com.taotao.risunjan.module_dynamic.dynamic.presenter.DynamicContract
import com.taotao.risunjan.module_dynamic.dynamic.presenter.DynamicPresenter
import com.taotao.risunjan.module_dynamic.dynamic.view.adapter.CommentAdapter
import com.taotao.risunjan.module_dynamic.widget.XLinearLayoutManager
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ycbjie.library.arounter.ARouterUtils
import com.ycbjie.library.base.config.AppConfig
import com.ycbjie.library.base.mvp.BaseActivity
import com.ycbjie.library.base.mvp.BaseLazyFragment
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.dialog.GiftDialog
import com.ycbjie.library.network.CustomToast
import com.ycbjie.library.network.ELog
import com.ycbjie.library.network.toLog
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.OtherUserBean
import com.ycbjie.library.network.bean.YunXinBean
import com.ycbjie.library.utils.loadCircleImgByGlide
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.utils.UIHelper
import com.ycbjie.library.utils.time.TenTimerUtils
import com.ycbjie.library.widget.recyclerviewbox.NineGridAdapter
import com.ycbjie.library.widget.recyclerviewbox.layoutmanager.NineGridLayoutManager

import java.io.ByteArrayOutputStream
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_dynamic_details.*
import kotlinx.android.synthetic.main.title_right_share.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

import razerdp.basepopup.BasePopupWindow

/**
 * Acts as its own click listener for the share, avatar, send, like and gift views, and as the
 * comment adapter's OnItemListener, which receives taps on comment avatars through
 * skipToTAHomeAction.
 */
@SuppressLint("Registered")
class DynamicDetailActivity : BaseActivity<DynamicPresenter>(), DynamicContract.View, CommentAdapter.OnItemListener, View.OnClickListener {

    /**
     * Assigned only in reg2WeChat, which the share handler calls right before using it, so reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var api: IWXAPI
    /**
     * Rebuilt by setRequestBody for paging and by setPublishBody for posting, and dereferenced
     * with !! right after those calls.
     */
    private var body: TtRequestBody? = null
    internal lateinit var commentBean: CommentBean
    /**
     * Parsed from postCommentCnt, raised by one after a publish and lowered after a delete, but
     * never below zero.
     */
    private var commentNum = 0
    internal lateinit var dynamicBean: DynamicBean

    private var giftDialog: GiftDialog? = null
    private var isLike: Boolean = false
    /**
     * Parsed from postLikeCnt in showDetail and bumped locally when a like succeeds, so the shown
     * count can drift from the server until the next reload.
     */
    private var likeNum = 0

    private lateinit var mAdapter: CommentAdapter

    var mGridAdapter: NineGridAdapter? = null
    /**
     * Adapter position of the last tapped or long-pressed comment; deleteCommentSuccess removes
     * the row at this index.
     */
    internal var mPosition: Int = 0
    var manager: NineGridLayoutManager? = null

    private var popupWindow: BasePopupWindow? = null
    internal lateinit var presenter: DynamicPresenter
    private var time: Long = 0

    internal var userBean: PersonalInformationBean? = null
    private var herid = ""
    /**
     * Page cursor for comments: reset on refresh or retry, and advanced after every page that
     * arrives.
     */
    private var pageInfo = BaseLazyFragment.PageInfo()
    private var fatherId = ""
    /**
     * Empty until a comment is tapped; then holds that comment's id so the next publish is sent as
     * a reply.
     */
    private var otherId = ""
    internal var myComment = ""

    /**
     * Filled in parallel by getReasonSuccess, so index i of each list holds the name and value of
     * the same dictionary item.
     */
    private var reasonList: ArrayList<String> = ArrayList()
    private var reasonValueList: ArrayList<String> = ArrayList()

    override fun getContentView(): Int {
        return R.layout.activity_dynamic_details
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(title_bar).keyboardEnable(true).init()
        presenter = DynamicPresenter(this)

        title_bar.setCenterTitle("动态详情")
        title_bar.setNavigationIcon(R.drawable.grey_back)

        val view = LayoutInflater.from(this).inflate(R.layout.title_right_share, null)
        title_bar.addRightView(view)

        // A missing or wrong-typed stored object throws, including a null cast to the non-null
        // type; the exception is logged and userBean stays null, which later selects the non-male
        // branches.
        try {
            userBean = SharePrefHelper.getObject("user_data") as PersonalInformationBean
        } catch (e: Exception) {
            toLog(e, tAG)
        }


        // The share icon shows only when the launching intent sets the boolean "from"; its image,
        // like the comment bar below, follows the signed-in user's sex.
        if (intent.getBooleanExtra("from", false)) {
            iv_share.visibility = View.VISIBLE
            if ("男" == userBean?.sex) {
                iv_share.setImageResource(R.drawable.share_boy)
            } else {
                iv_share.setImageResource(R.drawable.share_girl)
            }
        } else {
            iv_share.visibility = View.GONE
        }

        // Any sex other than "男", including a null userBean, gets the girl-styled drawables.
        if ("男" == userBean?.sex) {
            layout.setBackgroundResource(R.drawable.comment_bg_boy)
            ed_comment.setBackgroundResource(R.drawable.comment_boy)
            send_comment.setBackgroundResource(R.drawable.send_btn_boy)
        } else {
            layout.setBackgroundResource(R.drawable.comment_bg_girl)
            ed_comment.setBackgroundResource(R.drawable.comment_girl)
            send_comment.setBackgroundResource(R.drawable.send_btn_girl)
        }
        ed_comment.hint = getString(R.string.input_comment)

        swipeLayout.setColorSchemeColors(Color.rgb(233, 30, 99))
        // Pull-to-refresh restarts the comment list from the first page.
        swipeLayout.setOnRefreshListener({
            refresh()
        })
        rv_comment.layoutManager = XLinearLayoutManager(this)
        // Must run before initLoadMore, which registers its listener on mAdapter's load-more
        // module.
        initAdapter()
        initLoadMore()
    }

    private fun initAdapter() {
        mAdapter = CommentAdapter()
        mAdapter.animationEnable = false
        rv_comment.adapter = mAdapter
    }

    /**
     * Builds a fresh API object and registers the app id on every call, so each share tap replaces
     * the previous api instance.
     */
    internal fun reg2WeChat() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        api.registerApp("YOUR_WECHAT_APP_ID")
    }

    override fun initListener() {
        iv_share.setOnClickListener(this)
        title_bar.setNavigationOnClickListener {
            finish()
        }
        iv_avatar.setOnClickListener(this)
        send_comment.setOnClickListener(this)
        mAdapter.setOnItemListener(this)
        thumb.setOnClickListener(this)
        gift.setOnClickListener(this)

        //二级回复
        mAdapter.setOnItemClickListener { adapter, view, position ->
            commentBean = adapter.getItem(position) as CommentBean
            fatherId = commentBean.id
            otherId = commentBean.userId //被回复人
            mPosition = position

            myComment = dynamicBean.postCommentCnt

            ed_comment.hint = "回复" + commentBean.commentNickName
            ed_comment.requestFocus()
            onFocusChange(true)
        }
        // Returning true consumes the long press, so no ordinary item click fires after it.
        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as CommentBean
            mPosition = position
            if (bean == null) {
                true
            } else {
                // Passed to CommentHandleDialog.newInstance, computed from the signed-in user's
                // sex and not from the comment author's.
                var sex = ""
                if ("男" == userBean?.sex) {
                    sex = "isBoy"
                } else {
                    sex = "isGirl"
                }
                // Your own comment offers delete. Anyone else's offers copy and report. Delete
                // sends the stored user_id.
                val dialogFragment = if (bean.userId == userBean?.userId) {//自己的评论
                    CommentHandleDialog.newInstance(sex, bean.faceUrl)
                        .setOutClickListener("删除") {
                            // The outcome arrives in deleteCommentSuccess, which removes the row
                            // at mPosition and lowers commentNum.
                            val body = TtRequestBody()
                            body.postId = dynamicBean.postID
                            body.commentId = bean.id
                            body.userId = SharePrefHelper.getString("user_id", "")
                            val tt_token = SharePrefHelper.getString("tt_token", "") ?: ""
                            presenter.deleteComment(body, tt_token ?: "")
                        }
                } else {
                    CommentHandleDialog.newInstance(sex)
                        .setOutClickListener("复制") {
                            // Inside apply, this is the comment text, which becomes the clip body;
                            // the toast needs this@DynamicDetailActivity to reach the Activity as
                            // its context.
                            bean.comments.apply {
                                val clipboard =
                                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                val clipData = ClipData.newPlainText(null, this)
                                clipboard.setPrimaryClip(clipData)
                                UIHelper.ToastMessage(this@DynamicDetailActivity, "评论内容已复制")
                            }

                        }
                        .setBottomClickListener("举报") {
                            // Sends the post and comment ids through presenter.dataDictionary.
                            val body = TtRequestBody()
                            body.postId = dynamicBean.postID
                            body.commentId = bean.id
                            val tt_token = SharePrefHelper.getString("tt_token", "") ?: ""
                            presenter.dataDictionary(body, tt_token ?: "")
                        }
                }
                dialogFragment.show(supportFragmentManager)
                true
            }

        }


    }

    /**
     * PNG is lossless, so the quality value 100 has no effect and the bytes are the bitmap's full
     * PNG encoding.
     */
    fun Bitmap2Bytes(bm: Bitmap): ByteArray? {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos)
        return baos.toByteArray()
    }

    ///构造唯一的transaction字符串
    internal fun buildTransaction(type: String?): String {
        return if (type == null)
            System.currentTimeMillis().toString()
        else
            type + System.currentTimeMillis()
    }

    /**
     * The extra must hold a DynamicBean or the cast throws. The header is filled only by
     * showDetail, which runs from setDynamicListSuccess, so the views stay empty until the post
     * request answers with a non-empty list.
     */
    override fun initData() {

        dynamicBean = intent.getSerializableExtra("dynamic_detail") as DynamicBean
        isLike = dynamicBean.like
        val body = TtRequestBody()
        body.postId = dynamicBean.postID
        val tt_token = SharePrefHelper.getString("tt_token", "")
        presenter.getDynamicData(body, tt_token ?: "")
        getCommentData()
    }

    /**
     * Load-more is switched off while page one reloads, so scrolling cannot request a later page
     * at the same time; setCommentListSuccess switches it back on.
     */
    private fun refresh() {
        val loadMoreModule = mAdapter.loadMoreModule
        loadMoreModule?.isEnableLoadMore = false
        pageInfo.reset()
        getCommentData()
    }

    private fun initLoadMore() {
        mAdapter.loadMoreModule?.setOnLoadMoreListener {
            loadMore()
        }
        mAdapter.loadMoreModule?.isAutoLoadMore = true
        // With this false, tapping the end-of-list footer does not start another load.
        mAdapter.loadMoreModule?.enableLoadMoreEndClick = false
    }

    private fun loadMore() {
        getCommentData()
    }

    /**
     * Reads pageInfo.page at call time, so refresh and retry must reset pageInfo first. When
     * offline, no request is sent and the list shows a retry view.
     */
    private fun getCommentData() {
        setRequestBody(pageInfo.page)
        if (NetworkUtils.isConnected()) {
            //有网的情况下的数据
            val tt_token = SharePrefHelper.getString("tt_token", "")
            presenter.commentData(body!!, tt_token ?: "")
        } else {
            //设置网络请求失败
            val error = getString(R.string.net_not_connect_try)
            mAdapter.setEmptyView(getErrorView(error))
        }
    }

    private fun setRequestBody(page: Int) {
        body = TtRequestBody()
        body!!.postId = dynamicBean.postID
        body!!.PageIndex = page
        // PAGE_SIZE is the string "10", so the body carries PageSize 10.
        body!!.PageSize = PAGE_SIZE.toInt()
        ELog.i("请求数据body C==||==========>" + Gson().toJson(body).toString())
    }

    /**
     * fatherId is "" unless a comment was tapped, so without a tap the body carries an empty
     * parent id.
     */
    private fun setPublishBody(comment: String, fatherId: String) {
        body = TtRequestBody()
        body!!.postId = dynamicBean.postID
        body!!.setFId(fatherId)
        body!!.setComments(comment)
        ELog.i("请求数据body C==||==========>" + Gson().toJson(body).toString())
    }

    private fun showDetail() {
        iv_avatar.loadCircleImgByGlide(dynamicBean.faceUrl, R.mipmap.default_avatar)
        if (TextUtils.isEmpty(dynamicBean.nickName)) {
            tv_name.text = "未知用户"
        } else {
            tv_name.text = dynamicBean.nickName
        }
        // A creation time of 0 shows the unknown-time label instead of a formatted time.
        if (dynamicBean.postCreateTime == 0) {
            tv_date.text = "未知时间"
        } else {
            tv_date.text = TenTimerUtils.getShortTime(Integer.parseInt(dynamicBean.postCreateTime.toString()))
        }
        if (TextUtils.isEmpty(dynamicBean.postNewsContent)) {
            tv_content.visibility = View.GONE
        } else {
            tv_content.visibility = View.VISIBLE
            tv_content.text = dynamicBean.postNewsContent
        }
        if (dynamicBean.like) {
            thumb.setImageResource(R.drawable.thumb)
        } else {
            thumb.setImageResource(R.drawable.unthumb)
        }

        tv_gift.text =
            dynamicBean.dynamicGiftCount.toString()

        // An empty count shows the label "点赞" and leaves likeNum at its previous value; a
        // non-numeric count makes parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(dynamicBean.postLikeCnt)) {
            tv_thumb.text = "点赞"
        } else {
            likeNum = Integer.parseInt(dynamicBean.postLikeCnt)
            tv_thumb.text = likeNum.toString()
        }

        ELog.i(tAG, "likeNum：" + tv_thumb.text.toString())

        if ("男" == dynamicBean.sex) {
            iv_sex_detail.setImageResource(R.drawable.my_sex_boy)
        } else {
            iv_sex_detail.setImageResource(R.drawable.my_sex_girl)
        }

        // Same pattern as the like count: an empty string shows the label, otherwise the string is
        // parsed into commentNum and shown as it is.
        if (TextUtils.isEmpty(dynamicBean.postCommentCnt)) {
            tv_comment.text = "评论"
        } else {
            commentNum = Integer.parseInt(dynamicBean.postCommentCnt)
            tv_comment.text = dynamicBean.postCommentCnt
        }
        //最好是异步请求
        if (dynamicBean.photoItems.size != 0) {
            for (bean in dynamicBean.photoItems) {
                images.add(AppConfig.appUrl + bean.pictureUrl)
            }
            ELog.i("动态图片====================" + Gson().toJson(images))

            setNineGridView(images)
        }
    }

    private val tAG = javaClass.simpleName

    /**
     * Presenter failures leave the UI unchanged here.
     */
    override fun setError(message: String?, function: String) {
    }


    /**
     * A null or empty list keeps the bean from the intent and skips showDetail; otherwise only the
     * first element is used.
     */
    override fun setDynamicListSuccess(bean: BaseResponse<List<DynamicBean>>) {
        bean.data?.takeIf { it.isNotEmpty() }?.let { list ->

            dynamicBean = list[0]
            isLike = dynamicBean.like
            if (!TextUtils.isEmpty(dynamicBean.postCommentCnt)) {
                commentNum = Integer.parseInt(dynamicBean.postCommentCnt)
            }
            showDetail()
        }
    }

    /**
     * The first page replaces the list, even when it is empty; later pages append. With a page
     * size of 10, a page of 10 calls loadMoreComplete so another page can load, while a page of 7
     * calls loadMoreEnd and stops paging. The page counter advances in both cases.
     */
    override fun setCommentListSuccess(bean: List<CommentBean>) {
        if (swipeLayout != null) {
            swipeLayout.isRefreshing = false
        }
        mAdapter.loadMoreModule?.isEnableLoadMore = true
        //翻页处理
        if (pageInfo.isFirstPage) {
            mAdapter.data.clear()
            if (bean.isNotEmpty()) {
                mAdapter.addData(bean)
            }
        } else {
            mAdapter.addData(bean)
        }
        val pageLength = Integer.parseInt(PAGE_SIZE)
        if (bean.size < pageLength) {
            mAdapter.loadMoreModule?.loadMoreEnd(false)
        } else {
            mAdapter.loadMoreModule?.loadMoreComplete()
        }
        pageInfo.nextPage()
    }

    /**
     * bean is the server message shown in the toast. Reply state is cleared and the count is
     * raised locally, then page one is reloaded so the new comment appears.
     */
    override fun publishCommentSuccess(bean: String) {
        Toast.makeText(this, bean, Toast.LENGTH_SHORT).show()

        ed_comment.setText("")
        ed_comment.hint = getString(R.string.input_comment)
        fatherId = ""
        commentNum += 1
        tv_comment.text = commentNum.toString()

        refresh()
    }

    override fun onClick(v: View?) {
        // v!! throws if a null view is ever passed.
        when (v!!.id) {
            R.id.iv_share -> {
                val shareDialog = ShareDialog.Builder(this).setOnFriendListener(OnFriendShareListener(this)).setOnWeChatListener(object : ShareDialog.OnWeChatListener { override fun onClick(dialog: Dialog) {
                    //微信

                    val title = "示例分享"
                    val description = "美好生活，一起分享！"

                    val url = AppConfig.appUrl

                    reg2WeChat()
                    // Shares a web page link to WeChat Moments through the freshly registered api.
                    WeChatShareHelper.sharedToWeChat(api, title, description, url, WeChatShareConfig.WECHAT_MOMENTS)
                }}).setOnCancelListener(ShareCancelListener()).create()

                shareDialog.show()
            }
            R.id.gift -> {
                val fragmentManager = supportFragmentManager
                if (fragmentManager != null) {

                    val yunXinBean = YunXinBean().apply {
                        userId = dynamicBean.postUserId
                        userFaceUrl = dynamicBean.faceUrl
                        userName = dynamicBean.nickName
                        userSex = dynamicBean.sex //设置用户基本信息
                    } // 创建model
                    // The dialog is created once and kept in the field; setData is called again
                    // after every show with the same post and user ids.
                    if (giftDialog == null) {
                        giftDialog = GiftDialog()
                        //将数据赋值
                        giftDialog?.setData(dynamicBean.postUserId, dynamicBean.yunXinAccId, "2", dynamicBean.postID)
                        giftDialog?.setOnItemClickListener { _, _ -> }
                    }
                    giftDialog?.show(fragmentManager)
                    giftDialog?.setData(dynamicBean.postUserId, dynamicBean.yunXinAccId, "2", dynamicBean.postID)
                }
            }
            R.id.iv_avatar -> {
                // Tapping one's own avatar opens the main screen with the bundle value
                // etCurrentItem 4 instead of a profile. Anyone else's avatar triggers a profile
                // request, handled in requestUserInformationSuccess.
                if (dynamicBean.postUserId == userBean?.userId) {
                    val bundle = Bundle()
                    bundle.putInt("etCurrentItem", 4)
                    ARouterUtils.navigation("/main/MainActivity", bundle)
                } else {
                    val body = TtRequestBody()
                    body.setUserId(dynamicBean.postUserId)
                    val tt_token = SharePrefHelper.getString("tt_token", "")
                    presenter.requestUserInformation(body, tt_token ?: "")
                }
            }

            R.id.send_comment -> {
                myComment = ed_comment.text.toString()
                // Only an empty string is rejected; a comment of spaces alone passes this check.
                if (TextUtils.isEmpty(myComment)) {
                    Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_SHORT).show()
                } else {
                    if (NetworkUtils.isConnected()) {
                        onFocusChange(false)
                        userBean?.isVIP
                        // Uses the current fatherId, so a comment sent after tapping a comment
                        // goes out as a reply to that comment.
                        setPublishBody(myComment, fatherId)
                        val tt_token = SharePrefHelper.getString("tt_token", "")
                        presenter.publishComment(body!!, tt_token ?: "")
                    } else {
                        val error = getString(R.string.net_not_connect)
                        Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            R.id.thumb -> {
                // The request is sent whether or not isLike is already true; the server reply,
                // handled in likesSuccess, decides what the user sees.
                if (NetworkUtils.isConnected()) {
                    val body = TtRequestBody()
                    body.postId = dynamicBean.postID
                    val tt_token = SharePrefHelper.getString("tt_token", "")
                    presenter.likes(body, tt_token ?: "")
                } else {
                    val error = getString(R.string.net_not_connect)
                    Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun pullBlackSuccess(bean: BaseResponse<String>) {
        val string = bean.data ?: ""
        CustomToast.showToast(string)
    }

    override fun deleteDynamicSuccess(bean: BaseResponse<String>) {

    }

    /**
     * The whole response is serialized and searched for "点过". If the text is found, the user is
     * told the post was already liked. Otherwise likeNum rises, for example from 5 to 6, or from 0
     * to 1 when the count was empty.
     */
    override fun likesSuccess(bean: BaseResponse<String>) {
        val json = Gson().toJson(bean)
        if (json.contains("点过")) {
            Toast.makeText(this, "你已经点过赞了", Toast.LENGTH_SHORT).show()
        } else {
            isLike = true

            likeNum++
            tv_thumb.text = likeNum.toString()
            ELog.i(tAG, "likeNumB：" + tv_thumb.text.toString())
            thumb.setImageResource(R.drawable.thumb)
        }
    }

    private var PULL_BLACK = "0"
    private var PULL_BLACK_CANCEL = "1"
    private var pullType = PULL_BLACK
    var images = ArrayList<String>()

    /**
     * The two checks are independent: a text containing "桃桃币" opens recharge, a text containing
     * "VIP" opens the member center with request code 7980, which onActivityResult checks, and a
     * text with both does both.
     */
    private fun showMoneyTipDialog(submitText: String, title: String) {
        val dialogMessage = MoneyTipDialog.Builder(this)
            .setSubmitTitle(submitText)
            .setTvTitle(title)
            .setOnCancelListener(MoneyTipCancelListener())
            .setOnSubmitListener(object : MoneyTipDialog.OnSubmitListener { override fun onClick(dialog: Dialog) {
                //跳转
                if (submitText.contains("桃桃币")) {
                    ARouterUtils.navigation("/wallet/RechargeActivity")
                }
                if (submitText.contains("VIP")) {
                    ARouter.getInstance().build("/wallet/CenterMemberActivity").navigation(this@DynamicDetailActivity, 7980)
                }
                dialog.dismiss()
            }})
            .create()
        dialogMessage.show()
    }

    /**
     * Clears both lists first, so each response replaces the previous reasons instead of adding to
     * them.
     */
    override fun getReasonSuccess(bean: MutableList<DataBaseBean>) {
        reasonList.clear()
        reasonValueList.clear()
        for (data in bean) {
            reasonList.add(data.itemname)
            reasonValueList.add(data.itemvalue)
        }
    }

    /**
     * The sexes are compared ignoring case; a match, including both values being null, only shows
     * a toast. A mismatch opens the other user's page with their id.
     */
    override fun requestUserInformationSuccess(bean: OtherUserBean) {
        if (userBean?.sex.equals(bean.sex, ignoreCase = true)) {
            Toast.makeText(this, "本平台不支持同性交友", Toast.LENGTH_SHORT).show()
        } else {
            herid = bean.userId.toString()
            val bundle = Bundle()
            bundle.putString("other_user_id", herid)
            ARouterUtils.navigation("/her/HerMainActivity", bundle)
        }
    }

    /**
     * The count stops at zero, and the removed row is whichever one mPosition points to when the
     * reply arrives.
     */
    override fun deleteCommentSuccess(bean: BaseResponse<String>) {
        val string = bean.data ?: ""
        CustomToast.showToast(string)
        if (commentNum > 0) {
            commentNum--
        }
        tv_comment.text = commentNum.toString()
        mAdapter.data.removeAt(mPosition)
        mAdapter.notifyItemRemoved(mPosition)
    }

    /**
     * Tapping the error view resets paging and reloads page one.
     */
    private fun getErrorView(msg: String): View {
        val error = layoutInflater.inflate(R.layout.view_custom_data_error, rv_comment, false)
        error.findViewById<TextView>(R.id.tv_content).text = msg
        error.setOnClickListener(View.OnClickListener {
            pageInfo.reset()
            resetData()
            getCommentData()
        })
        return error
    }

    private fun resetData() {
        pageInfo.reset()
    }

    private fun setNineGridView(images: ArrayList<String>) {
        // Grid spacing is 8dp converted to pixels.
        manager = NineGridLayoutManager(UIHelper.dip2px(8f))
        rv_box.layoutManager = manager

        mGridAdapter = NineGridAdapter(images)
        rv_box.adapter = mGridAdapter
        mGridAdapter!!.notifyDataSetChanged()
    }

    private fun showInput() {
        val imm = this@DynamicDetailActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // peekDecorView returns null before the window's decor exists, and then nothing is shown.
        val v = this@DynamicDetailActivity.window.peekDecorView()
        if (null != v) {
            imm.showSoftInput(v, 0)
        }
    }

    private fun hideInput() {
        val imm = this@DynamicDetailActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val v = this@DynamicDetailActivity.getWindow().peekDecorView()
        if (null != v) {
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    /**
     * On ACTION_DOWN outside the enlarged box around a focused EditText, the keyboard is hidden
     * and the input loses focus before normal dispatch. Other actions go to the window first and
     * fall back to onTouchEvent, which skips the super call.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideInput(v, ev)) {
                onFocusChange(false)
                ed_comment.clearFocus()
            }
            return super.dispatchTouchEvent(ev)
        }
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)
    }

    /**
     * Runs after 100 ms on the main thread's Handler. With hasFocus true, toggleSoftInput opens
     * the keyboard when it is hidden; otherwise the keyboard is hidden from the input's window.
     */
    private fun onFocusChange(hasFocus: Boolean) {
        val handler = Handler()
        handler.postDelayed({
            val manager = ed_comment!!.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (hasFocus) {
                ed_comment!!.requestFocus()
                manager.toggleSoftInput(
                    0,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            } else {
                manager.hideSoftInputFromWindow(ed_comment!!.windowToken, 0)
            }
        }, 100L)
    }

    /**
     * The keep-open box is larger than the view: 50 px above and left, 70 px past the right edge,
     * 250 px below. For an input at (100, 1500) sized 600x100, the box runs 50–770 in x and
     * 1450–1600 in y, so a tap at y 1590 keeps the keyboard open.
     */
    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0] - 50
            val top = l[1] - 50
            val right = left + v.getWidth() + 120
            val bottom = top + v.getHeight() + 300
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }

    private fun startBack() {
        finish()
        return
    }

    /**
     * Back always finishes the screen and is consumed here, so super never handles it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                4010 -> {
                    // A result for request 4010 reloads the signed-in user from storage; the cast
                    // throws if the stored object is missing.
                    userBean = SharePrefHelper.getObject("user_data") as PersonalInformationBean
                }
            }

        }

        //支付宝回调这里重要
        if (requestCode == 7980 && resultCode == 7980) {

            // Queries the order whose number is stored under "alipay_trade_no", or an empty number
            // when none is stored.
            val tradeNoAlipay = TtRequestBody()
            tradeNoAlipay.outTradeNo = SharePrefHelper.getString(
                "alipay_trade_no",
                ""
            )
            presenter.aliPayQueryOrderTao(tradeNoAlipay)
        }
    }

    /**
     * Does the same as the post-avatar tap, but for the comment's author: one's own comment opens
     * the main screen, anyone else's requests their profile.
     */
    override fun skipToTAHomeAction(item: CommentBean, position: Int) {
        //自己的也可以看
        if (item.userId == userBean?.userId) {
            val bundle = Bundle()
            bundle.putInt("etCurrentItem", 4)
            ARouterUtils.navigation("/main/MainActivity", bundle)
        } else {
            val body = TtRequestBody()
            body.setUserId(item.userId)
            val tt_token = SharePrefHelper.getString("tt_token", "")
            presenter.requestUserInformation(body, tt_token ?: "")
        }
    }

    override fun aliPayQueryOrderTaoSuccess(bean: DataBean) {

    }

}

/**
 * Kept as a string and converted to an Int both in setRequestBody and in setCommentListSuccess.
 */
private const val PAGE_SIZE = "10"
