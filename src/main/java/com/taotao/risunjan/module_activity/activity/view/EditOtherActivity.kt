/*
 * Runs a screen for creating or editing an invitation of the "other" kind. It collects a theme, a
 * place, the partner's sex, a time, two toggles, a remark and up to nine pictures, then sends them
 * through ActivityPublishPresenter and reacts to its View callbacks. initView picks the mode from
 * the START_FROM_UPDATE preference. In edit mode it fills the form from a stored DetailBean, and
 * the publish button calls uploadInvite. Otherwise the button first asks the presenter for the
 * free publish count, and freeFrequencySuccess chooses between publishInvite and a recharge
 * prompt. Chosen pictures are compressed with Luban and uploaded one at a time; the returned ids
 * and URLs collect in PictureIds and PictureUrl, which stay index-aligned with the grid.
 */
package com.taotao.risunjan.module_activity.activity.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.icu.text.SimpleDateFormat
import android.os.Build
import android.os.Environment
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView

import androidx.annotation.RequiresApi

import cn.qqtheme.framework.picker.DatePicker
import cn.qqtheme.framework.util.ConvertUtils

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
import com.taotao.risunjan.module_activity.activity.view.dialog.AddressDialog
import com.taotao.risunjan.module_activity.activity.view.dialog.ObjectDialog
import com.taotao.risunjan.module_activity.activity.view.dialog.TimeDialog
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
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.FullyGridLayoutManager
import com.ycbjie.library.widget.SelectDialog

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.Date

import kotlinx.android.synthetic.main.activity_edit_other.*
import kotlinx.android.synthetic.main.title_publish.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * <pre>
 * 编辑其他的界面
 * </pre>
 */

@Suppress("UNCHECKED_CAST")
class EditOtherActivity : BaseActivity(), View.OnClickListener, ActivityPublishContract.View,ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * Created in initView; every network request on this screen and every callback below goes
     * through it, so it must exist before any click handler runs.
     */
    private lateinit var presenter: ActivityPublishPresenter
    /**
     * Backing list handed to the adapter in initWidget. It is null until then, hence the ?. calls.
     * Its size is subtracted from maxImgCount to limit the next pick.
     */
    private var selImageList: ArrayList<ImageItem>? = null
    private lateinit var adapter: ImagePickerAdapter
    /**
     * Stays an empty bean when publishing a new invitation. In edit mode it is replaced by the
     * stored invitation, whose id uploadInvite sends back.
     */
    private var uploadBean = DetailBean()
    /**
     * True only in edit mode; onClick uses it to send the publish button to uploadInvite instead
     * of the free-frequency check.
     */
    private var flag = false
    /**
     * Detailed text for a point address, sent as bournDesc. It is filled from the stored
     * invitation or from the 1449 activity result, and stays non-null.
     */
    var address : String =""
    /**
     * Profile read in initView; freeFrequencySuccess reads its VIP flag when no free publishes
     * remain.
     */
    private var mMyUserBean : PersonalInformationBean? = null

    override fun getContentView(): Int {
        return R.layout.activity_edit_other
    }

    /**
     * Order matters here. The image picker and the grid adapter are built before the edit branch
     * below, because that branch calls adapter.setImages.
     */
    override fun initView() {
        ImmersionBar.with(this)
                .titleBar(title_bar)
                .init()
        presenter = ActivityPublishPresenter(this)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Expects a profile already stored under user_data; the non-null cast throws if the stored
        // value is missing or of another type.
        mMyUserBean = SharePrefHelper.getObject("user_data") as PersonalInformationBean

        title_bar.setCenterTitle("其他")
        title_bar.setNavigationIcon(R.drawable.grey_back)

        // The default "男" means a missing preference gives the boy styling.
        val userSex = SharePrefHelper.getString("user_sex", "男")
        if(userSex.equals("男")){
            other_send.setBackgroundResource(R.drawable.invite_state_boy)
            other_other.setBackgroundResource(R.drawable.invite_state_boy)
        }else{
            other_send.setBackgroundResource(R.drawable.invite_state_girl)
            other_other.setBackgroundResource(R.drawable.invite_state_girl)
        }

        initImagePicker()
        initWidget()

        // Both branches add the title_publish view to the title bar. tv_publish lives inside that
        // view, so it must be added before tv_publish is used here or in initListener.
        if(SharePrefHelper.getBoolean("START_FROM_UPDATE",false)){
            val customView = LayoutInflater.from(this).inflate(R.layout.title_publish, null)
            title_bar.addRightView(customView)
            tv_publish.text = "修改"
            uploadBean= SharePrefHelper.getObject("UPDATE_INVITE") as DetailBean
            flag = true

            // Keeps address non-null, since it is declared as a non-null String.
            if(uploadBean.bournDesc != null){
                address = uploadBean.bournDesc
            }else{
                address = ""
            }

            other_text.text = uploadBean.title
            address_other_text.text = uploadBean.invitationLocation
            sex_other_text.text = uploadBean.objectSex
            time_other_text.text = uploadBean.invitationTime
            // The enabled state of other_send is itself the on/off choice; uploadInvite reads it
            // back as isMePickUp.
            if(uploadBean.isMePickUp){
                other_send.isEnabled = true
            }
            // Each stored picture becomes a grid item, and its URL and id are appended at the same
            // index. Deleting by position in onItemClick therefore removes the matching entries
            // from all three lists.
            for (bean in uploadBean.pictureUrls){
                val item = ImageItem()
                item.path = bean.pictureUrl
                uploadImage.add(item)
                PictureUrl.add(bean.pictureUrl)
                PictureIds.add(bean.pictureId)
            }
            // The same items go into selImageList, so the pick limit counts existing pictures. For
            // example, 3 stored pictures leave a selectLimit of 9 - 3 = 6.
            selImageList?.addAll(uploadImage)
            adapter.setImages(uploadImage)
            edit_other.text = Editable.Factory.getInstance().newEditable(uploadBean.remark)
        }else{
            val customView = LayoutInflater.from(this).inflate(R.layout.title_publish, null)
            title_bar.addRightView(customView)
        }
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Builds a three-column grid whose adapter shares selImageList and caps the count at
     * maxImgCount.
     */
    private fun initWidget() {
        selImageList = ArrayList()
        adapter = ImagePickerAdapter(this, selImageList, maxImgCount)
        adapter.setOnItemClickListener(this)
        publish_image.layoutManager = FullyGridLayoutManager(this, 3)
        publish_image.setHasFixedSize(true)
        publish_image.adapter = adapter
    }

    /**
     * Target folder for Luban's compressed output under external storage. The mkdirs result is not
     * checked, so an existing folder is simply reused.
     */
    private fun getPath(): String {
        val path = Environment.getExternalStorageDirectory().toString() + "/Taotao/image/"
        val file = File(path)
        file.mkdirs()// 创建文件夹
        return path
    }

    /**
     * Configures the shared ImagePicker singleton. The selectLimit of 9 set here is overwritten
     * before each pick in onItemClick.
     */
    private fun initImagePicker() {
        val imagePicker = ImagePicker.getInstance()
        imagePicker.imageLoader = GlideImageLoader() //设置图片加载器
        imagePicker.isShowCamera = true //显示拍照按钮
        imagePicker.isCrop = false //允许裁剪（单选才有效）
        imagePicker.isSaveRectangle = true //是否按矩形区域保存
        imagePicker.selectLimit = 9  //选中数量限制
        imagePicker.outPutX = 1000 //保存文件的宽度。单位像素
        imagePicker.outPutY = 1000//保存文件的高度。单位像素
    }


    override fun mUploadImageComplete() {
    }

    /**
     * The upload chain stops here: uploadPic is not called again, so any remaining files in
     * compressionImageList are not sent.
     */
    override fun mUploadImageError(errorMsg: String?) {
        // The collected ids and URLs are kept, and the grid shows every picture uploaded so far.
        selImageList?.clear()
        for (path in PictureUrl) {
            val item = ImageItem()
            item.path = path
            selImageList?.add(item)
        }
        runOnUiThread { adapter.setImages(selImageList) }
    }


    override fun initData() {

    }

    /**
     * The publish button and the six row layouts all share onClick below; the back arrow just
     * closes the screen.
     */
    override fun initListener() {
        tv_publish.setOnClickListener(this)
        title_bar.setNavigationOnClickListener(View.OnClickListener {
            finish()
        })

        other_other_lay.setOnClickListener(this)
        other_send_lay.setOnClickListener(this)
        other_lay.setOnClickListener(this)
        address_other_lay.setOnClickListener(this)
        time_other_lay.setOnClickListener(this)
        sex_other_lay.setOnClickListener(this)

    }

    /**
     * Dispatches on the clicked view's id. Several branches only open a dialog or another
     * activity, and their results come back through dialog listeners or onActivityResult.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_publish -> {
                // Edit mode updates the invitation at once. A new invitation first asks the server
                // how many free publishes remain, and the answer arrives in freeFrequencySuccess.
                if(flag){
                    uploadInvite()
                }else{
                    presenter.freeFrequency()
                }
            }
            // The chosen theme comes back with result code 1549 and is written into other_text.
            R.id.other_lay -> {
                startActivityForResult(Intent(this, EditOtherThemeActivity::class.java), 1549)
            }
            R.id.other_other_lay -> {
                // Each toggle flips its own enabled state; enabled means chosen, which
                // uploadInvite and publishInvite read later.
                other_other.isEnabled = !other_other.isEnabled
            }
            R.id.other_send_lay -> {
                other_send.isEnabled = !other_send.isEnabled
            }
            // Offers either a general address, returned under code 1339, or a point address,
            // returned under code 1449.
            R.id.address_other_lay -> {
                AddressDialog.Builder(this)
                        .setOnCancelListener(object : AddressDialog.OnCancelListener {
                            override fun onClick(dialog: Dialog) {
                                dialog.dismiss()
                            }
                        })
                        .setOnGeneralListener(object : AddressDialog.OnGeneralListener {
                            override fun onClick(dialog: Dialog) {
                                val intent = Intent(baseContext, EditGeneralAddressActivity::class.java)
                                startActivityForResult(intent, 1339)
                                dialog.dismiss()
                            }
                        })
                        .setOnPointListener(object : AddressDialog.OnPointListener {
                            @RequiresApi(Build.VERSION_CODES.N)
                            override fun onClick(dialog: Dialog) {
                                // A point address needs a stored longitude. If it is empty, the
                                // user is asked to turn on GPS and no screen opens; the dialog is
                                // dismissed either way.
                                if(TextUtils.isEmpty(SharePrefHelper.getString("location_longitude"))){
                                    toast("请打开GPS")
                                }else{
                                    SharePrefHelper.put("ADDRESS_SPECIFIC_CODE","110000")
                                    val intent = Intent(baseContext, SpecificAddressActivity::class.java)
                                    startActivityForResult(intent, 1449)
                                }

                                dialog.dismiss()
                            }
                        })
                        .create().show()
            }
            // The time options come from the server; the dialog opens only in
            // requestInviteTimeSuccess.
            R.id.time_other_lay -> {
                requestTime()
            }
            // Each choice writes one of three fixed texts into sex_other_text, which is later sent
            // as objectSex.
            R.id.sex_other_lay -> {
                ObjectDialog.Builder(this)
                        .setOnAllListener(object : ObjectDialog.OnAllListener{
                            override fun onClick(dialog: Dialog) {
                                sex_other_text.text = "不限"
                                dialog.dismiss()
                            }
                        })
                        .setOnBoyCheckListener(object : ObjectDialog.OnBoyCheckListener{
                            override fun onClick(dialog: Dialog) {
                                sex_other_text.text = "男"
                                dialog.dismiss()
                            }
                        })
                        .setOnGirlCheckListener(object : ObjectDialog.OnGirlCheckListener{
                            override fun onClick(dialog: Dialog) {
                                sex_other_text.text = "女"
                                dialog.dismiss()
                            }
                        })
                        .setOnCancelListener(object : ObjectDialog.OnCancelListener{
                            override fun onClick(dialog: Dialog) {
                                dialog.dismiss()
                            }
                        })
                        .create().show()
            }
        }
    }



    /**
     * Assigned in latelyUserSuccess. latelyPushSuccess dismisses it, and that callback is only
     * reached after this dialog's submit button sends a push.
     */
    lateinit var pushDialog : PushDialog

    /**
     * Builds the update request from the form as it stands. Unlike publishInvite, it carries
     * uploadBean.id and sets no currency.
     */
    private fun uploadInvite(){
        val bean = InviteBean()
        bean.id = uploadBean.id
        bean.bournDesc = address
        bean.theme = other_text.text.toString()
        bean.bourn = address_other_text.text.toString()
        bean.objectSex = sex_other_text.text.toString()
        bean.otherTime = time_other_text.text.toString()

        // Converts the toggle's enabled state into the boolean the request carries.
        if(other_send.isEnabled){
            bean.isMePickUp = true
        }else{
            bean.isMePickUp = false
        }

        if(other_other.isEnabled){
            bean.isBestFriend = true
        }else{
            bean.isBestFriend = false
        }

        bean.remark = edit_other.text.toString()


        //图片
        bean.imgIdArray = ""
        // Joins the ids with commas; for example, ids a, b and c give "a,b,c", and an empty list
        // leaves "".
        for (picture in PictureIds) {
            if (TextUtils.isEmpty(bean.imgIdArray)) {
                bean.imgIdArray = picture
            } else {
                bean.imgIdArray = "${bean.imgIdArray},$picture"
            }
        }

        //选择了具体日期时才是指定时间
        if(!time_other_text.text.toString().contains("不限时间") && !time_other_text.text.toString().contains("平常周末")){
            // Any other text in the time field, such as a date picked in dateTimePicker, counts as
            // a specific time.
            bean.isSpecificTime = true
        }else{
            bean.isSpecificTime = false
        }

        // Falls back to "" when no token is stored.
        val token = SharePrefHelper.getString("tt_token","")
        presenter.otherUpdateInvitation(bean,token)
    }



    /**
     * 时间选择器选择时间
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun dateTimePicker() {
        // The date picker starts at today and ends at a fixed far date, so past days can't be
        // chosen. The picked date is written as year-month-day joined by hyphens, and uploadInvite
        // and publishInvite then treat it as a specific time.
        val picker = DatePicker(this)
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val date = Date(System.currentTimeMillis())
        val currentDate = sdf.format(date)
        // Today is formatted as yyyy-MM-dd and split on "-"; parts 0, 1 and 2 are parsed into
        // year, month and day for the range start.
        val year1 = currentDate.split("-")[0].toInt()
        val month1 = currentDate.split("-")[1].toInt()
        val day1 = currentDate.split("-")[2].toInt()

        picker.setCanceledOnTouchOutside(true)
        picker.setTitleText("时间")
        picker.setUseWeight(true)
        picker.setTopPadding(ConvertUtils.toPx(this, 20f))
        picker.setRangeStart(year1, month1, day1)//年月日
        picker.setRangeEnd(2111, 1, 11)
        picker.setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
            override fun onDatePicked(year: String, month: String, day: String) {
                time_other_text.text = "$year-$month-$day"
            }
        })
        picker.show()
    }

    /**
     * Asks for the dictionary entries under InvitationFoodTimeCode; the answer goes to
     * requestInviteTimeSuccess.
     */
    private fun requestTime(){
        val body = TtRequestBody()
        body.DictCode = "InvitationFoodTimeCode"
        val token = SharePrefHelper.getString("tt_token","")
        presenter.requestTime(body,token)
    }

    //覆盖返回方法
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Image picker results are told apart by result code. The other branches below match by
        // using the same value as both request code and result code.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {//点了确认按钮
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // A confirmed pick replaces images entirely, and the whole new selection is
                // compressed and uploaded.
                images.clear()
                val array = data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS) as ArrayList<ImageItem>
                for (item in array) {
                    images.add(item)
                }
                val compressionImageList = ArrayList<File>()
                for (item in images) {
                    compressionImageList.add(File(item.path))
                }
                compressImage(compressionImageList)
            }

        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {//点了返回按钮
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                // Returning from preview replaces images with the preview's list, which is then
                // compressed and uploaded the same way.
                images = data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS) as ArrayList<ImageItem>
                val compressionImageList = ArrayList<File>()
                for (item in images) {
                    compressionImageList.add(File(item.path))
                }
                compressImage(compressionImageList)
            }
        }else if(resultCode == 1549 && requestCode == 1549){
            other_text.text = data?.getStringExtra("THEME")
        }else if(resultCode == 1339 && requestCode == 1339){
            address_other_text.text = data?.getStringExtra("GENERAL_ADDRESS")
        }else if(resultCode == 1449 && requestCode == 1449){
            address_other_text.text = data?.getStringExtra("POINT_ADDRESS")
            // If the detail extra is absent, the null result's toString gives the text "null",
            // which then becomes address.
            address = data?.getStringExtra("POINT_DETAIL_ADDRESS").toString()
        }else if(requestCode == 7980 && resultCode == 7980){
            // Coming back from CenterMemberActivity with code 7980 queries the order stored under
            // alipay_trade_no.
            val body = TtRequestBody()
            body.outTradeNo = SharePrefHelper.getString("alipay_trade_no","")
            presenter.aliPayQueryOrderTao(body)
        }
    }

    /**
     * Luban自带压缩
     * @param images
     */
    @SuppressLint("CheckResult")
    private fun compressImage(images: ArrayList<File>) {
        // Compression runs on the io scheduler and results arrive on the main thread. On a failure
        // the message is logged, the user is told, and the stream completes empty, so subscribe
        // never runs and nothing is uploaded.
        Flowable.just(images)
                .observeOn(Schedulers.io())
                .map { list -> Luban.with(this@EditOtherActivity).setTargetDir(getPath()).load(list).get() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { throwable ->
                    LogUtils.e(throwable?.message)
                    toast("图片压缩失败")
                }
                .onErrorResumeNext(Flowable.empty())
                .subscribe { strings ->
                    compressionImageList = ArrayList()
                    // Collects every compressed file; the size logs show the running count.
                    for (str in strings) {
                        compressionImageList?.add(str)
                        LogUtils.e("压缩后图片路径1" + compressionImageList?.size)
                        LogUtils.e("压缩后图片路径" + str.getAbsolutePath())

                    }
                    LogUtils.e("压缩后图片路径2" + compressionImageList?.size)

                    // Upload starts only when the compressed count equals the number of picked
                    // images. For example, 3 picked and 3 compressed starts with index 0, and
                    // mUploadImageSuccess continues the chain from there.
                    if (compressionImageList != null && compressionImageList!!.size == this@EditOtherActivity.images.size) {
                        //图片全部压缩完成之后开始上传
                        picIndex = 0
                        uploadPic(compressionImageList!![picIndex])
                    }
                }
    }

    /**
     * Uploads one file. When offline it only shows a toast, and the chain stops because no success
     * callback follows.
     */
    private fun uploadPic(imageFile: File) {
        LogUtils.e("压缩后图片上传------->${imageFile.name}")
        if (NetworkUtils.isConnected()) {
            presenter.mUploadImage(imageFile)
        } else {
            toast(getString(R.string.net_not_connect))
        }
    }

    /**
     * Shared between compressImage and mUploadImageSuccess; picIndex marks the file currently
     * being uploaded.
     */
    private var compressionImageList: ArrayList<File>? = null

    private var picIndex = 0



    //此时上传传回所有图片的id地址
    override fun mUploadImageSuccess(bean: UploadPictureBean) {
        // Appends the server's id and URL. With 3 files, indices 0 and 1 each advance to the next
        // file. After index 2 the grid is rebuilt from PictureUrl, so it shows server URLs for
        // both earlier and new pictures.
        PictureIds.add(bean.pictureId)//图片ID
        PictureUrl.add(bean.pictureUrl)
        if (picIndex < compressionImageList!!.size - 1) {
            picIndex++
            uploadPic(compressionImageList!![picIndex])
        } else {
            //图片上传完成，获取线上地址，更新本地数据
            selImageList?.clear()
            for (path in PictureUrl) {
                val item = ImageItem()
                item.path = path
                selImageList?.add(item)
            }
            // The grid refresh is posted to the main thread.
            runOnUiThread { adapter.setImages(selImageList) }//刷新UI
        }
    }

    //选择图片方式的弹窗
    fun showDialog(listener: SelectDialog.SelectDialogListener, names: List<String>): SelectDialog? {
        val dialog = SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names)
        if (!this.isFinishing) {
            dialog.show()
        }
        return dialog
    }


    /**
     * The delete branch removes the same position from the adapter's list, PictureIds and
     * PictureUrl. This depends on the grid order matching the order in which ids and URLs were
     * appended.
     */
    override fun onItemClick(view: View?, viewName: ImagePickerAdapter.ViewName?, position: Int) {
        if(view?.id == R.id.delete_img){
            removeImage = adapter.images as ArrayList<ImageItem>
            removeImage.removeAt(position)
            PictureIds.removeAt(position)
            PictureUrl.removeAt(position)
            if (removeImage != null) {
                selImageList?.clear()
                selImageList?.addAll(removeImage)
                adapter.setImages(removeImage)
            }
            return
        }

        // IMAGE_ITEM_ADD marks the add cell rather than a real picture.
        if (position == IMAGE_ITEM_ADD) {
            val names = ArrayList<String>()
            names.add("拍照")
            names.add("相册")
            showDialog(object : SelectDialog.SelectDialogListener {
                override fun onItemClick(adapterx: AdapterView<*>?, v: View?, poss: Int, id: Long) {
                    when (poss) {
                        0 -> {
                            val imagePicker = ImagePicker.getInstance()
                            // Limits the pick to the free slots; for example, 4 pictures leave 9 -
                            // 4 = 5.
                            imagePicker.selectLimit = maxImgCount - selImageList!!.size
                            // The camera entry uses single mode and opens the camera directly; the
                            // album entry at poss 1 allows multiple selection.
                            ImagePicker.getInstance().isMultiMode = false
                            val intent1 = Intent(this@EditOtherActivity, ImageGridActivity::class.java)
                            intent1.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true) // 是否是直接打开相机
                            startActivityForResult(intent1, REQUEST_CODE_SELECT)
                        }
                        1 -> {
                            val imagePicker = ImagePicker.getInstance()
                            imagePicker.selectLimit = maxImgCount - selImageList!!.size
                            ImagePicker.getInstance().isMultiMode = true
                            val intent1 = Intent(this@EditOtherActivity, ImageGridActivity::class.java)
                            startActivityForResult(intent1, REQUEST_CODE_SELECT)
                        }
                    }
                }
            }, names)


        }
    }

    /**
     * The picker's latest selection. compressImage compares the compressed count against its size
     * before uploading.
     */
    var images = ArrayList<ImageItem>()


    /**
     * str is sent as currency: "" while free publishes remain, and "TaoTaoCoin" for a VIP with
     * none left.
     */
    private fun publishInvite(str : String) {
        val bean = InviteBean()
        bean.theme = other_text.text.toString()
        bean.bournDesc = address
        bean.bourn = address_other_text.text.toString()
        bean.objectSex = sex_other_text.text.toString()
        bean.otherTime = time_other_text.text.toString()
        bean.currency = str

        if(other_send.isEnabled){
            bean.isMePickUp = true
        }else{
            bean.isMePickUp = false
        }

        if(other_other.isEnabled){
            bean.isBestFriend = true
        }else{
            bean.isBestFriend = false
        }
        bean.remark = edit_other.text.toString()

        //图片
        bean.imgIdArray = ""
        for (picture in PictureIds) {
            if (TextUtils.isEmpty(bean.imgIdArray)) {
                bean.imgIdArray = picture
            } else {
                bean.imgIdArray = "${bean.imgIdArray},$picture"
            }
        }

        //选择了具体日期时才是指定时间
        if(!time_other_text.text.toString().contains("不限时间") && !time_other_text.text.toString().contains("平常周末")){
            bean.isSpecificTime = true
        }else{
            bean.isSpecificTime = false
        }

        val token = SharePrefHelper.getString("tt_token","")
        presenter.otherInvitation(bean,token)

    }

    /**
     * On success the message is shown and the screen closes; on failure it stays open with the
     * server message.
     */
    override fun otherUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
        if(bean.success){
            val data = bean.data
            toast(data?.message.toString())
            finish()
        }else{
            toast(bean.message.toString())
        }
    }

    /**
     * A successful publish asks for recent users so a push can be offered. A failure whose message
     * contains "余额不足" opens the recharge prompt instead of a plain toast.
     */
    override fun otherInvitationSuccess(bean: BaseResponse<DataBean>) {
        if(bean.success){
            val data = bean.data
            toast(data?.message.toString())
            val token = SharePrefHelper.getString("tt_token","")
            presenter.latelyUser(token)
        }else{
            if(bean.message.contains("余额不足")){
                val submitText = "充值桃桃币"
                showMoneyTipDialog(submitText,"余额不足！请前往充值")
            }else{
                toast(bean.message)
            }
        }
    }
    /**
     * The submit text picks the target: text containing 桃桃币 opens RechargeActivity, and text
     * containing VIP opens CenterMemberActivity under code 7980, so onActivityResult queries the
     * order on return.
     */
    private fun showMoneyTipDialog(submitText : String, titleText : String) {
        MoneyTipDialog.Builder(this)
                .setSubmitTitle(submitText)
                .setTvTitle(titleText)
                .setOnCancelListener(object : MoneyTipDialog.OnCancelListener {
                    override fun onClick(dialog: Dialog) {
                        dialog.dismiss()
                    }
                })
                .setOnSubmitListener(object : MoneyTipDialog.OnSubmitListener {
                    override fun onClick(dialog: Dialog) {
                        if(submitText.contains("桃桃币")){
                            startActivity<RechargeActivity>()
                        }
                        if(submitText.contains("VIP")){
                            startActivityForResult<CenterMemberActivity>(7980)
                        }
                        dialog.dismiss()
                    }
                })
                .create()
                .show()
    }


    /**
     * The server list is passed to the dialog. Its choices write one of two fixed texts or open
     * the date picker, and those two texts are what the publish methods treat as not a specific
     * time.
     */
    override fun requestInviteTimeSuccess(bean: MutableList<DataBaseBean>) {
        TimeDialog.Builder(this)
                .setData_2(bean)
                .setOnAllTimeListener(object : TimeDialog.OnAllTimeListener{
                    override fun onClick(dialog: Dialog) {
                        time_other_text.text = "不限时间"
                        dialog.dismiss()
                    }
                })
                .setOnWeekendTimeListener(object : TimeDialog.OnWeekendTimeListener{
                    override fun onClick(dialog: Dialog) {
                        time_other_text.text = "平常周末"
                        dialog.dismiss()
                    }
                })
                .setOnDateListener(object : TimeDialog.OnDateListener{
                    @RequiresApi(Build.VERSION_CODES.N)
                    override fun onClick(dialog: Dialog) {
                        dateTimePicker()
                        dialog.dismiss()
                    }
                })
                .setOnCancelListener(object : TimeDialog.OnCancelListener{
                    override fun onClick(dialog: Dialog) {
                        dialog.dismiss()
                    }
                })
                .create()
                .show()
    }

    /**
     * A positive free count publishes for free. With none left, a VIP pays with TaoTaoCoin, and
     * anyone else sees the VIP prompt.
     */
    override fun freeFrequencySuccess(bean: FrequencyBean) {
        if(bean.invitationFrequency > 0){
            publishInvite("")
        }else {
            if (mMyUserBean?.isVIP!!){
                publishInvite("TaoTaoCoin")
            }else{
                val submitText = "充值VIP"
                showMoneyTipDialog(submitText," 抱歉，此功能仅对VIP开放")
            }
        }
    }

    /**
     * With no data the screen closes at once. Otherwise cancelling the push dialog closes it, and
     * submitting sends a push to the users stored under ACTIVITY_PUSH.
     */
    override fun latelyUserSuccess(bean: BaseResponse<List<RecommendBean>>) {
        val data = bean.data

        if(data != null){
            pushDialog = PushDialog.Builder(this)
                    .setData_2(data)
                    .setOnCancelListener(object : PushDialog.OnCancelListener{
                        override fun onClick(dialog: Dialog) {
                            dialog.dismiss()
                            finish()
                        }
                    })
                    .setOnSubmitListener(object : PushDialog.OnSubmitListener{
                        override fun onClick(dialog: Dialog) {
                            val body = TtRequestBody()
                            val stringSet = SharePrefHelper.getStringSet("ACTIVITY_PUSH")
                            body.userIds = ""
                            // Joins the stored ids with commas, for example u1 and u2 give
                            // "u1,u2", in the set's iteration order.
                            for (userid in stringSet) {
                                if (body.userIds.equals("")) {
                                    body.userIds = userid
                                } else {
                                    body.userIds = "${body.userIds},$userid"
                                }
                            }
                            body.type = "Invitation"
                            val token = SharePrefHelper.getString("tt_token","")
                            presenter.latelyPush(body,token)
                        }
                    }).create()
            pushDialog.show()
        } else {
            finish()
        }
    }

    /**
     * Only a successful push dismisses the dialog and closes the screen; a failure leaves both
     * open and shows the message.
     */
    override fun latelyPushSuccess(bean: BaseResponse<DataBean>) {
        if(bean.success){
            val data = bean.data
            toast(data?.message.toString())
            pushDialog.dismiss()
            finish()
        }else{
            toast(bean.message)
        }
    }

    /**
     * This and the following contract callbacks concern other invitation kinds or requests this
     * screen never makes, and they do nothing here.
     */
    override fun requestTravelModeSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestTravelCostSuccess(beanArray: MutableList<DataBaseBean>) {
    }
    override fun requestDepartureTimeSuccess(beanArray: MutableList<DataBaseBean>) {
    }
    override fun requestEstimatedTimeSuccess(beanArray: MutableList<DataBaseBean>) {
    }
    override fun requestCostSuccess(beanArray: MutableList<DataBaseBean>) {
    }
    override fun gameInvitationSuccess(bean: BaseResponse<DataBean>) {
    }
    override fun requestExportObjectSuccess(beanArray: List<ExportObjectBean>) {
    }

    override fun requestExportObjectError(errorMsg: String?) {
    }

    override fun gameUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun cameraInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun cameraUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun marriedInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun marriedUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun singInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun singUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }


    override fun friendInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun friendUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun foodInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun foodUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun barInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun barUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun motionInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun motionUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun movieInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun movieUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun travelInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun travelUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun businessInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun businessUpdateInvitationSuccess(bean: BaseResponse<DataBean>) {
    }

    override fun requestBalanceSuccess(bean: TaoTaoBean) {
    }

    override fun requestSetting(beanArray: MutableList<DataBaseBean>) {
    }

    override fun requestSettingError(errorMsg: String?) {
    }

    override fun activityPublishError(errorMsg: String?) {
    }

    override fun requestTagSuccess(beanArray: MutableList<DataBaseBean>) {
    }

    override fun setError(errorMsg: String?, function: String) {
    }

    override fun aliPayQueryOrderTaoSuccess(bean: DataBean) {
    }

    /**
     * Only filled in edit mode, from the stored invitation's pictures.
     */
    private var uploadImage: ArrayList<ImageItem> = ArrayList()
    /**
     * Parallel lists: index i of PictureUrl and PictureIds describes the same picture as grid
     * position i.
     */
    var PictureUrl : ArrayList<String> = ArrayList()
    var PictureIds : ArrayList<String> = ArrayList()
    private var removeImage: ArrayList<ImageItem> = ArrayList()//移除的图片
    /**
     * Caps the grid size and sets the free slots passed to the picker.
     */
    private val maxImgCount = 9 //允许选择图片最大数

    /**
     * The adapter position reported for the add cell.
     */
    val IMAGE_ITEM_ADD = -1
    /**
     * Request codes for the picker and for its preview, checked in onActivityResult.
     */
    val REQUEST_CODE_SELECT = 100
    val REQUEST_CODE_PREVIEW = 101
}
