/*
 * Lets the user create or edit a game invitation. Text fields are filled from sub-screens and a
 * dialog, and picked pictures are compressed and uploaded one at a time before the invitation is
 * sent through the presenter. The uploads are recorded in PictureIds and PictureUrl, which share
 * indexes, and the grid is rebuilt from PictureUrl. To create, the screen checks free publishes,
 * then publishes, then fetches recent users, then shows a push dialog and pushes to the users
 * stored in preferences. To edit (flag set), it sends an update and finishes.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Environment
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.gyf.immersionbar.ImmersionBar
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.lzy.imagepicker.ui.ImageGridActivity
import com.tamsiree.rxui.view.MoneyTipDialog
import com.taotao.risunjan.module_activity.R
import com.taotao.risunjan.module_activity.activity.model.bean.DetailBean
import com.taotao.risunjan.module_activity.activity.model.bean.ExportObjectBean
import com.taotao.risunjan.module_activity.activity.model.bean.InviteBean
import com.taotao.risunjan.module_activity.activity.presenter.ActivityPublishContract
import com.taotao.risunjan.module_activity.activity.presenter.ActivityPublishPresenter
import com.taotao.risunjan.module_activity.activity.view.dialog.ObjectDialog
import com.taotao.risunjan.module_me.widget.ImagePickerAdapter
import com.taotao.risunjan.module_activity.widget.PushDialog
import com.taotao.risunjan.wallet.wallet.view.CenterMemberActivity
import com.taotao.risunjan.wallet.wallet.view.RechargeActivity
import com.ycbjie.library.base.common.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.bean.PersonalInformationBean
import com.ycbjie.library.extend.toast
import com.ycbjie.library.loader.GlideImageLoader
import com.ycbjie.library.luban.Luban
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.DataBean
import com.ycbjie.library.network.bean.FrequencyBean
import com.ycbjie.library.network.bean.RecommendBean
import com.ycbjie.library.network.bean.TaoTaoBean
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.utils.checkImgUrl
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.SelectDialog

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlinx.android.synthetic.main.activity_edit_game.*
import kotlinx.android.synthetic.main.title_publish.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * Acts as the view for ActivityPublishPresenter. The presenter's answers come back through the
 * overridden contract callbacks, and only the game-related ones have bodies here.
 */
class EditGameActivity : BaseActivity(), View.OnClickListener, ActivityPublishContract.View, ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * Created first in initView. Every network request on this screen goes through it.
     */
    private lateinit var presenter: ActivityPublishPresenter

    private lateinit var adapter: ImagePickerAdapter
    /**
     * The list the grid adapter shows. Once uploads finish it is rebuilt from PictureUrl, so it
     * then holds server URLs rather than local paths.
     */
    private var selImageList: ArrayList<ImageItem>? = null//当前选择的所有图片(选择器)
    /**
     * Holds the output of the latest compression run. uploadPic walks it in order using picIndex.
     */
    private var compressionImageList: ArrayList<File>? = null//压缩图片集合
    /**
     * Index into compressionImageList of the file being uploaded. mUploadImageSuccess advances it
     * until the last file.
     */
    private var picIndex: Int = 0

    /**
     * Assigned only in latelyUserSuccess. latelyPushSuccess dismisses it, which depends on that
     * call coming first.
     */
    lateinit var pushDialog: PushDialog
    /**
     * Read from preferences in initView. Its isVIP value decides in freeFrequencySuccess whether a
     * paid publish is allowed.
     */
    private var mMyUserBean: PersonalInformationBean? = null

    override fun getContentView(): Int {
        return R.layout.activity_edit_game
    }

    /**
     * Replaced by the stored invitation in edit mode. Its id is what uploadInvite sends so the
     * server updates that record.
     */
    private var uploadBean = DetailBean()
    /**
     * Filled only in edit mode, with one item per existing picture, so the grid can show them.
     */
    private var uploadImage = ArrayList<ImageItem>()
    /**
     * Parallel to PictureIds: index i in both lists describes the same uploaded picture, and
     * deletion removes the same index from each.
     */
    var PictureUrl = ArrayList<String>()
    /**
     * onItemClick treats a position equal to this value as the add-picture cell and opens the
     * camera or album chooser.
     */
    val IMAGE_ITEM_ADD = -1
    private var removeImage = ArrayList<ImageItem>()
    /**
     * True when editing an existing invitation. The publish button then calls uploadInvite instead
     * of the free-frequency check.
     */
    private var flag = false
    /**
     * The image picker and the grid adapter are set up before the edit branch, because that branch
     * fills the adapter. The right title view is inflated in both branches because tv_publish
     * exists only after it is added.
     */
    override fun initView() {
        ImmersionBar.with(this).titleBar(title_bar).init()
        presenter = ActivityPublishPresenter(this)

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)//始终隐藏软键盘
        title_bar.setCenterTitle("游戏")
        title_bar.setNavigationIcon(R.drawable.grey_back)
        // The non-null cast requires user data to be stored under this key; a null value would
        // throw here.
        mMyUserBean = SharePrefHelper.getObject("user_data") as PersonalInformationBean
        initImagePicker()
        initWidget()

        if (SharePrefHelper.getBoolean("START_FROM_UPDATE", false)) {
            title_bar.addRightView(LayoutInflater.from(this).inflate(R.layout.title_publish, null))
            tv_publish.text = "修改"
            uploadBean = SharePrefHelper.getObject("UPDATE_INVITE") as DetailBean
            flag = true
            // Each existing picture goes into the display list and also into PictureUrl and
            // PictureIds. This keeps the indexes aligned and keeps old pictures in the id list
            // sent with the update.
            uploadBean.pictureUrls.forEach {
                val imageItem = ImageItem()
                imageItem.path = checkImgUrl(it.pictureUrl)
                uploadImage.add(imageItem)
                PictureUrl.add(it.pictureUrl)
                PictureIds.add(it.pictureId)
            }
            selImageList?.addAll(uploadImage)
            adapter.setImages(selImageList)
            game_name_text.text = uploadBean.title
            game_area_text.text = uploadBean.bigAre
            game_nick_text.text = uploadBean.gameNickName
            game_object_text.text = uploadBean.objectSex
            edit_game.text = Editable.Factory.getInstance().newEditable(uploadBean.remark)
        } else {
            title_bar.addRightView(LayoutInflater.from(this).inflate(R.layout.title_publish, null))
        }
    }

    /**
     * The adapter gets the same list object as selImageList and a limit of maxImgCount. The grid
     * has three columns.
     */
    private fun initWidget() {
        selImageList = ArrayList()
        adapter = ImagePickerAdapter(this, selImageList, maxImgCount)
        adapter.setOnItemClickListener(this)
        publish_image.layoutManager = GridLayoutManager(this, 3)
        publish_image.setHasFixedSize(true)
        publish_image.adapter = adapter
    }


    /**
     * Target folder for compressed files under external storage. mkdirs creates it when missing,
     * and its result is not checked.
     */
    private fun getPath(): String {
        val path = Environment.getExternalStorageDirectory().toString() + "/Taotao/image/"
        val file = File(path)
        file.mkdirs()
        return path
    }

    /**
     * Configures the shared picker singleton. onItemClick later overwrites selectLimit with the
     * number of free slots before each pick.
     */
    private fun initImagePicker() {
        val imagePicker = ImagePicker.getInstance()
        imagePicker.imageLoader = GlideImageLoader()//设置图片加载器
        imagePicker.isShowCamera = true//显示拍照按钮
        imagePicker.isCrop = false//允许裁剪（单选才有效)
        imagePicker.isSaveRectangle = true//是否按矩形区域保存
        imagePicker.selectLimit = maxImgCount//选中数量限制
        imagePicker.outPutX = 1000//保存文件的宽度。单位像素
        imagePicker.outPutY = 1000//保存文件的高度。单位像素

    }



    /**
     * Joined with commas into imgIdArray by publishInvite and uploadInvite, in upload order.
     */
    var PictureIds = ArrayList<String>()//上传到服务器的图片ID集合

    override fun mUploadImageComplete() {
    }
    override fun mUploadImageError(data: String?) {
        // Keeps the IDs already collected and shows the pictures uploaded so far. The rest of the
        // batch is not uploaded.
        selImageList?.clear()
        PictureUrl.forEach {
            val imageItem = ImageItem()
            imageItem.path = checkImgUrl(it)
            selImageList?.add(imageItem)
        }
        // The adapter update is posted to the UI thread so it runs there whichever thread delivers
        // the callback.
        runOnUiThread({ adapter.setImages(selImageList) })
    }


    override fun onResume() {
        super.onResume()
    }

    override fun initData() {
    }

    /**
     * Back navigation finishes the screen without sending anything.
     */
    override fun initListener() {
        tv_publish.setOnClickListener(this)
        title_bar.setNavigationOnClickListener { finish() }
        game_name_lay.setOnClickListener(this)
        game_area_lay.setOnClickListener(this)
        game_nick_lay.setOnClickListener(this)
        game_object_lay.setOnClickListener(this)
    }

    /**
     * 游戏
     */
    private fun publishInvite(currency: String) {
        // currency is empty for a free publish and "TaoTaoCoin" for a paid one;
        // freeFrequencySuccess makes that choice.
        val inviteBean = InviteBean()
        inviteBean.gameName = game_name_text.text.toString()
        inviteBean.bigAre = game_area_text.text.toString()
        inviteBean.gameNickName = game_nick_text.text.toString()
        inviteBean.objectSex = game_object_text.text.toString()
        inviteBean.remark = edit_game.text.toString()
        inviteBean.currency = currency
        inviteBean.imgIdArray = ""
        // Builds a comma list; for example, ids a, b, c give "a,b,c", and no ids leave it empty.
        PictureIds.forEach {
            if (TextUtils.isEmpty(inviteBean.imgIdArray)) {
                inviteBean.imgIdArray = it
            } else {
                inviteBean.imgIdArray = inviteBean.imgIdArray + "," + it
            }
        }
        // An empty token is sent when none is stored.
        val token = SharePrefHelper.getString("tt_token", "")
        presenter.gameInvitation(inviteBean,token)
    }

    /**
     * The field screens use request codes 1989, 1988 and 1987. onActivityResult reads a field only
     * when the result code equals that same number.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_publish -> {
                if (flag) {
                    uploadInvite()
                } else {
                    presenter.freeFrequency()
                }

            }
            R.id.game_name_lay -> {
                startActivityForResult(Intent(this, EditGameNameActivity::class.java), 1989)
            }
            R.id.game_area_lay -> {
                startActivityForResult(Intent(this, EditGameAreaActivity::class.java), 1988)
            }
            R.id.game_nick_lay -> {
                startActivityForResult(Intent(this, EditGameNickActivity::class.java), 1987)
            }
            R.id.game_object_lay -> {
                // Each choice writes one label into the field and dismisses the dialog. Cancel
                // leaves the current value unchanged.
                ObjectDialog.Builder(this)
                        .setOnAllListener(object : ObjectDialog.OnAllListener {
                            override fun onClick(dialog: Dialog) {
                                game_object_text.text = "不限"
                                dialog.dismiss()

                            }
                        }).setOnBoyCheckListener(object : ObjectDialog.OnBoyCheckListener {
                            override fun onClick(dialog: Dialog) {
                                game_object_text.text = "男"
                                dialog.dismiss()
                            }

                        }).setOnGirlCheckListener(object : ObjectDialog.OnGirlCheckListener {

                            override fun onClick(dialog: Dialog) {
                                game_object_text.text = "女"
                                dialog.dismiss()
                            }

                        }).setOnCancelListener(object : ObjectDialog.OnCancelListener {
                            override fun onClick(dialog: Dialog) {
                                dialog.dismiss()
                            }

                        }).create().show()
            }
        }
    }

    /**
     * Same form fields and id list as publishInvite, plus the invitation id and no currency, sent
     * as an update.
     */
    private fun uploadInvite() {
        val inviteBean = InviteBean()
        inviteBean.id = uploadBean.id
        inviteBean.gameName = game_name_text.text.toString()
        inviteBean.bigAre = game_area_text.text.toString()
        inviteBean.gameNickName = game_nick_text.text.toString()
        inviteBean.objectSex = game_object_text.text.toString()
        inviteBean.remark = edit_game.text.toString()
        inviteBean.imgIdArray = ""
        PictureIds.forEach {
            if (TextUtils.isEmpty(inviteBean.imgIdArray)) {
                inviteBean.imgIdArray = it
            } else {
                inviteBean.imgIdArray = inviteBean.imgIdArray + "," + it
            }
        }
        val token = SharePrefHelper.getString("tt_token", "")
        presenter.gameUpdateInvitation(inviteBean,token)
    }

    /**
     * The switch is on resultCode first. Picker results are matched with their request code, 7980
     * comes back from the member center, and the field screens are checked separately afterwards.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            ImagePicker.RESULT_CODE_ITEMS -> {
                //添加图片返回
                if (data != null && requestCode == REQUEST_CODE_SELECT) {
                    // images is cleared so its size equals the number of files sent to
                    // compression. The compression subscriber compares against that size before
                    // uploading.
                    images.clear()
                    val items = data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>
                    for (image in items) {
                        images.add(image)
                    }
                    val uploadFile = ArrayList<File>()
                    for (image in images) {
                        uploadFile.add(File(image.path))
                    }

                    compressImage(uploadFile)
                }
            }
            ImagePicker.RESULT_CODE_BACK -> {
                //预览图片返回
                if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                    // Preview returns the full new list, which replaces images, and every item is
                    // compressed again.
                    images = data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS) as ArrayList<ImageItem> //返回图片的新集合
                    val uploadFile = ArrayList<File>()
                    for (image in images) {
                        uploadFile.add(File(image.path))
                    }
                    compressImage(uploadFile)
                }
            }
            7980 -> {
                // Starts an order query using the trade number stored in preferences.
                // aliPayQueryOrderTaoSuccess does nothing with the answer here.
                if (requestCode == 7980 && resultCode == 7980) {
                    val body = TtRequestBody()
                    body.outTradeNo = SharePrefHelper.getString("alipay_trade_no", "")
                    presenter.aliPayQueryOrderTao(body)
                }
            }
        }
        // data may be null, and then the field is set from a null string.
        if (resultCode == 1989 && requestCode == 1989) {
            game_name_text.text = data?.getStringExtra("GAME_NAME")
        } else if (resultCode == 1988 && requestCode == 1988) {
            game_area_text.text = data?.getStringExtra("GAME_AREA")
        } else if (resultCode == 1987 && requestCode == 1987) {
            game_nick_text.text = data?.getStringExtra("GAME_NICK")
        }

    }

    /*
   添加图片预览
   */
    val REQUEST_CODE_SELECT = 100
    val REQUEST_CODE_PREVIEW = 101
    /**
     * The latest batch returned by the picker. Its size gates the start of the upload chain.
     */
    var images: ArrayList<ImageItem> = ArrayList()
    /**
     * Also used to compute the remaining slots: with 4 pictures shown, the next pick allows 9 - 4
     * = 5.
     */
    private val maxImgCount = 9//允许选择图片最大数


    /**
     * 动态添加图片 线程压缩
     */
    @SuppressLint("CheckResult")
    private fun compressImage(phones: ArrayList<File>) {
        // observeOn moves the compression work onto the io scheduler and the result back to the
        // main thread. Errors are logged and replaced by an empty stream, so on failure the
        // subscriber never runs and nothing is uploaded.
        Flowable.just(phones)
                .observeOn(Schedulers.io())
                .map(object : Function<List<File>, List<File>> {
                    override fun apply(list: List<File>): List<File> {
                        return Luban.with(this@EditGameActivity)
                                .setTargetDir(getPath())
                                .load(list)
                                .get()
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(object : Consumer<Throwable> {
                    @SuppressLint("CheckResult")
                    override fun accept(throwable: Throwable?) {
                        LogUtils.e(throwable?.message)
                    }
                })
                .onErrorResumeNext(Flowable.empty<List<File>>())
                .subscribe(object : Consumer<List<File>> {
                    override fun accept(fileLists: List<File>) {
                        compressionImageList = ArrayList()
                        fileLists.forEach {
                            compressionImageList?.add(it)
                            LogUtils.e("压缩后图片路径1" + compressionImageList?.size)
                            LogUtils.e("压缩后图片路径${it.absolutePath}")
                        }
                        LogUtils.e("压缩后图片路径2" + compressionImageList?.size)
                        //按理说数组时 是数据按顺序进数组 下标是顺序递增的 所以开始默认循环0下标图片
                        if (compressionImageList?.isNotEmpty()!! && compressionImageList?.size!! == images.size) {
                            picIndex = 0
                            val file: File = compressionImageList!![picIndex]
                            uploadPic(file)
                        }
                    }
                })
    }

    /**
     * 上传图片
     */
    private fun uploadPic(file: File) {
        // Without a network connection a toast is shown and the chain stops at the current
        // picIndex. Later files are not uploaded.
        if (NetworkUtils.isConnected()) {
            presenter.mUploadImage(file)
        } else {
            toast(getString(R.string.net_not_connect))
        }
    }


    /** 动态添加图片 RecyclerView监听*/
    fun showDialog(listener: SelectDialog.SelectDialogListener, names: List<String>): SelectDialog? {
        // The dialog is returned even when it was not shown because the activity is finishing.
        val dialog = SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names)
        if (!this.isFinishing) {
            dialog.show()
        }
        return dialog
    }

    /**
     * Deletion removes the same position from the grid images, PictureIds and PictureUrl. This
     * keeps the three lists aligned, as the ids sent later depend on them matching.
     */
    override fun onItemClick(view: View?, viewName: ImagePickerAdapter.ViewName?, position: Int) {
        when (view?.id) {
            R.id.delete_img -> {
                removeImage = adapter.images as ArrayList<ImageItem>
                removeImage.removeAt(position)
                PictureIds.removeAt(position)
                PictureUrl.removeAt(position)
                if (removeImage != null) {
                    selImageList?.clear()
                    selImageList?.addAll(removeImage)
                    adapter.setImages(removeImage)
                }
            }
            else -> {
                // The camera option opens single mode and the album option opens multi mode. Both
                // limit the pick to the slots left out of maxImgCount and return with
                // REQUEST_CODE_SELECT.
                if (position == IMAGE_ITEM_ADD) {
                    val names = ArrayList<String>()
                    names.add("拍照")
                    names.add("相册")
                    showDialog(object : SelectDialog.SelectDialogListener {
                        override fun onItemClick(view: AdapterView<*>?, view1: View?, position: Int, id: Long) {
                            when (position) {
                                0 -> { // 直接调起相机
                                    //打开选择,本次允许选择的数量
                                    ImagePicker.getInstance().selectLimit = maxImgCount - selImageList!!.size
                                    val intent = Intent(this@EditGameActivity, ImageGridActivity::class.java)
                                    intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true) // 是否是直接打开相机
                                    ImagePicker.getInstance().isMultiMode = false
                                    startActivityForResult(intent, REQUEST_CODE_SELECT)
                                }
                                1 -> {
                                    //打开选择,本次允许选择的数量
                                    ImagePicker.getInstance().selectLimit = maxImgCount - selImageList!!.size
                                    ImagePicker.getInstance().isMultiMode = true
                                    val intent = Intent(this@EditGameActivity, ImageGridActivity::class.java)
                                    startActivityForResult(intent, REQUEST_CODE_SELECT)
                                }
                            }
                        }
                    }, names)
                }
            }
        }

    }

    /**
     * 上传图片成功
     */
    override fun mUploadImageSuccess(upload: UploadPictureBean) {
        // Each success appends one id and URL, then either uploads the next file or, after the
        // last one, rebuilds the grid from every stored URL. With 3 files picIndex goes 0, 1, 2;
        // at 2 the test 2 < 2 fails and the grid is rebuilt.
        PictureIds.add(upload.pictureId)
        PictureUrl.add(upload.pictureUrl)
        if (picIndex < compressionImageList!!.size - 1) {
            picIndex++
            val file = compressionImageList!![picIndex]
            uploadPic(file)
        } else {
            selImageList?.clear()
            PictureUrl.forEach {
                val imageItem = ImageItem()
                imageItem.path = checkImgUrl(it)
                selImageList?.add(imageItem)
            }
            runOnUiThread({
                adapter.setImages(selImageList)
            })
        }
    }

    /**
     * Publish errors from the presenter produce no message on this screen.
     */
    override fun activityPublishError(data: String?) {

    }

    override fun aliPayQueryOrderTaoSuccess(data: DataBean) {
    }

    /**
     * On success the screen fetches recent users, which leads to latelyUserSuccess. A failure
     * whose message mentions insufficient balance opens the recharge prompt; any other failure is
     * shown as a toast.
     */
    override fun gameInvitationSuccess(data: BaseResponse<DataBean>) {
        if (data.success) {
            toast(data.data?.message.toString())
            val token = SharePrefHelper.getString("tt_token", "")
            presenter.latelyUser(token)
        } else {
            if (data.message.contains("余额不足")) {
                showMoneyTipDialog("充值桃桃币", "余额不足！请前往充值")
            } else {
                toast(data.message)
            }
        }
    }

    /**
     * The destination is chosen by substring of submitTitle. The coin title opens recharge, and
     * the VIP title opens the member center with request 7980, which onActivityResult handles.
     */
    private fun showMoneyTipDialog(submitTitle: String, title: String) {


        MoneyTipDialog.Builder(this@EditGameActivity).setSubmitTitle(submitTitle).setTvTitle(title).setOnCancelListener(object : MoneyTipDialog.OnCancelListener {
            override fun onClick(dialog: Dialog) {
                dialog.dismiss()
            }
        }).setOnSubmitListener(object : MoneyTipDialog.OnSubmitListener {
            override fun onClick(dialog: Dialog) {
                if (submitTitle.contains("桃桃币")) {
                    startActivity<RechargeActivity>()
                }
                if (submitTitle.contains("VIP")) {
                    startActivityForResult<CenterMemberActivity>(7980)
                }
                dialog.dismiss()
            }
        }).create().show()
    }

    /**
     * A successful update closes the screen. A failure keeps the form open and shows the message.
     */
    override fun gameUpdateInvitationSuccess(data: BaseResponse<DataBean>) {
        if (data.success) {
            toast(data.data?.message.toString())
            finish()
        } else {
            toast(data.message.toString())
        }
    }

    /**
     * 免费次数校验
     */
    override fun freeFrequencySuccess(data: FrequencyBean) {
        // A positive free count publishes at no cost. Otherwise a VIP pays with coins, and anyone
        // else gets the VIP prompt. The `!!` needs the user data loaded in initView.
        if (data.invitationFrequency > 0) {
            publishInvite("")
        } else {
            if (mMyUserBean?.isVIP!!) {
                publishInvite("TaoTaoCoin")
            } else {
                showMoneyTipDialog("充值VIP", " 抱歉，此功能仅对VIP开放")
            }
        }
    }

    /**
     * 消息推送列表
     */
    override fun latelyUserSuccess(data: BaseResponse<List<RecommendBean>>) {
        // Null data finishes the screen at once. Otherwise the push dialog is shown, and
        // cancelling it also finishes.
        data.data?.let {
            pushDialog = PushDialog.Builder(this@EditGameActivity).setData_2(it).setOnCancelListener(object : PushDialog.OnCancelListener {
                override fun onClick(dialog: Dialog) {
                    dialog.dismiss()
                    finish()
                }
            }).setOnSubmitListener(object : PushDialog.OnSubmitListener {
                override fun onClick(dialog: Dialog) {
                    val body = TtRequestBody()
                    // Recipient ids come from the stored preference set and are joined with commas
                    // in set order, with type "Invitation".
                    val set = SharePrefHelper.getStringSet("ACTIVITY_PUSH")
                    body.userIds = ""
                    set.forEach {
                        if (TextUtils.isEmpty(body.userIds)) {
                            body.userIds = it
                        } else {
                            body.userIds = body.userIds + "," + it
                        }
                    }
                    body.setType("Invitation")
                    val token = SharePrefHelper.getString("tt_token", "")
                    presenter.latelyPush(body,token)
                }
            }).create()
            pushDialog.show()
        } ?: finish()
    }

    /**
     * 活动信息推送
     */
    override fun latelyPushSuccess(data: BaseResponse<DataBean>) {
        // Only a successful push closes the dialog and the screen. On failure the dialog stays
        // open so the user can submit again.
        if (data.success) {
            toast(data.data?.message.toString())
            pushDialog.dismiss()
            finish()
        } else {
            toast(data.message)
        }
    }

    /**
     * The remaining callbacks serve other invitation kinds and settings lookups required by the
     * contract. This screen leaves them all empty.
     */
    override fun setError(data: String?, fun_type: String) {
    }

    override fun requestSetting(data: MutableList<DataBaseBean>) {
    }

    override fun requestExportObjectSuccess(data: List<ExportObjectBean>) {
    }

    override fun requestExportObjectError(data: String?) {
    }

    override fun barInvitationSuccess(data: BaseResponse<DataBean>) {
    }

    override fun barUpdateInvitationSuccess(data: BaseResponse<DataBean>) {
    }

    override fun travelInvitationSuccess(data: BaseResponse<DataBean>) {
    }

    override fun travelUpdateInvitationSuccess(data: BaseResponse<DataBean>) {
    }

    override fun motionInvitationSuccess(data: BaseResponse<DataBean>) {
    }

    override fun motionUpdateInvitationSuccess(data: BaseResponse<DataBean>) {
    }

    override fun businessInvitationSuccess(data: BaseResponse<DataBean>) {
    }

    override fun businessUpdateInvitationSuccess(data: BaseResponse<DataBean>) {
    }

    override fun singInvitationSuccess(data: BaseResponse<DataBean>) {
    }

    override fun singUpdateInvitationSuccess(data: BaseResponse<DataBean>) {
    }

    override fun movieInvitationSuccess(data: BaseResponse<DataBean>) {
    }

    override fun movieUpdateInvitationSuccess(data: BaseResponse<DataBean>) {
    }

    override fun cameraInvitationSuccess(data: BaseResponse<DataBean>) {
    }

    override fun cameraUpdateInvitationSuccess(data: BaseResponse<DataBean>) {
    }

    override fun friendInvitationSuccess(data: BaseResponse<DataBean>) {
    }

    override fun friendUpdateInvitationSuccess(data: BaseResponse<DataBean>) {
    }

    override fun foodInvitationSuccess(data: BaseResponse<DataBean>) {
    }

    override fun foodUpdateInvitationSuccess(data: BaseResponse<DataBean>) {
    }

    override fun marriedInvitationSuccess(data: BaseResponse<DataBean>) {
    }

    override fun marriedUpdateInvitationSuccess(data: BaseResponse<DataBean>) {
    }

    override fun requestSettingError(data: String?) {
    }


    /**
     * The tag, cost, time and balance lookups are not requested by this screen, so their results
     * are ignored.
     */
    override fun requestTagSuccess(data: MutableList<DataBaseBean>) {
    }

    override fun requestCostSuccess(data: MutableList<DataBaseBean>) {
    }

    override fun requestTravelCostSuccess(data: MutableList<DataBaseBean>) {
    }

    override fun requestTravelModeSuccess(data: MutableList<DataBaseBean>) {
    }

    override fun requestDepartureTimeSuccess(data: MutableList<DataBaseBean>) {
    }

    override fun requestEstimatedTimeSuccess(data: MutableList<DataBaseBean>) {
    }

    override fun requestInviteTimeSuccess(data: MutableList<DataBaseBean>) {
    }

    override fun requestBalanceSuccess(data: TaoTaoBean) {
    }

    /**
     * Results for the "other" invitation kind are not produced by anything this screen sends.
     */
    override fun otherInvitationSuccess(data: BaseResponse<DataBean>) {
    }

    override fun otherUpdateInvitationSuccess(data: BaseResponse<DataBean>) {
    }
}
