/*
 * Drives the promotion screen: it shows the user's balance and invitation code, and it shares an
 * invitation link or a poster image to WeChat. ExtensionPresenter is called from onResume and
 * initData, and its success callbacks fill the fields that the share handlers later read: url,
 * title, description, image and the QR bitmap code. A link share downloads a thumbnail and builds
 * a webpage message on a background thread. A poster share first draws the QR code into the dialog
 * on the UI thread, captures the dialog's view and saves it as poster.png; a background thread
 * then reads that file and sends it as an image message. The WeChat API object is created again
 * for every share.
 */
package com.taotao.risunjan.module_me.me.view

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_me.R
import com.taotao.risunjan.module_me.me.model.bean.ExtensionBean
import com.taotao.risunjan.module_me.me.presenter.ExtensionContract
import com.taotao.risunjan.module_me.me.presenter.ExtensionPresenter
import com.taotao.risunjan.wallet.wallet.view.CashOutActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ycbjie.library.base.common.BaseActivity
import com.ycbjie.library.base.mvp.BaseResponse
import com.ycbjie.library.network.TtRequestBody
import com.ycbjie.library.network.bean.DataBaseBean
import com.ycbjie.library.network.bean.TaoTaoBean
import com.ycbjie.library.utils.AppUtils
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.utils.checkImgUrl

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import kotlinx.android.synthetic.main.activity_extension.*
import org.jetbrains.anko.startActivity

class ExtensionActivity : BaseActivity(), View.OnClickListener, ExtensionContract.View {


    /**
     * The presenter gets this activity as its view, so every post call below answers through one
     * of the override callbacks in this class.
     */
    private val presenter = ExtensionPresenter(this)
    /**
     * QR bitmap for the invitation URL. It stays null until postInvitationUrlSuccess writes
     * code.png and decodes it back; a poster captured before then has no QR code.
     */
    private var code: Bitmap? = null
    lateinit var api:IWXAPI
    /**
     * title, description and image come from the dictionary lookups and url comes from the
     * invitation URL request. Any of them may still be null when a link share runs, because they
     * are only set in the success callbacks.
     */
    private var title:String? = null
    private var description:String? = null
    private var image:String? = null
    private var url:String? = null
    /**
     * Holds the result of the most recent api.sendReq call. It is written from the background
     * share threads.
     */
    private var flag = false
    /**
     * Passed as the page list of the poster dialog; this class only hands the list over.
     */
    private val images = ArrayList<String>()

    override fun getContentView(): Int = R.layout.activity_extension

    override fun initView() {

        // Makes the status bar immersive and pads title_bar so that the title is not drawn under
        // the status bar.
        ImmersionBar.with(this)
                .titleBar(title_bar)
                .init()
        title_bar.setNavigationIcon(com.taotao.risunjan.module_login.R.drawable.login_back)
        title_bar.setCenterTitle("推广赚钱")
        title_bar.setCenterTitleColor(Color.WHITE)
    }

    /**
     * Runs on every resume, so the balance and share texts are fetched again each time the screen
     * comes back. Both dictionary lookups report to the same postSeachDictSuccess, which looks
     * only at item codes and names, not at which request they came from.
     */
    override fun onResume() {
        super.onResume()
        presenter.postUserBalance()
        val body = TtRequestBody().apply {
            DictCode = "WechatShareCode"
        }
        presenter.postSeachDict(body, SharePrefHelper.getString("tt_token", ""))

        val bodyImage = TtRequestBody().apply {
            DictCode = "ShareImgUrl"
        }
        presenter.postSeachDict(bodyImage,SharePrefHelper.getString("tt_token", ""))
    }

    /**
     * Encodes content as a QR code of exactly widthPix by heightPix pixels and writes it to
     * filePath. Returns true only if the image was written; it returns false for null or empty
     * content, for encoding or IO errors, and when compression fails.
     */
    fun createQRImage(content: String?, widthPix: Int, heightPix: Int, filePath: String?): Boolean{
        try {
            //配置参数
            val hints: MutableMap<EncodeHintType, Any>
            if (content == null || "" == content) {
                return false
            }


            hints =  HashMap();
            hints[EncodeHintType.CHARACTER_SET]= "utf-8";
            // Level H lets the code be read with up to about 30% of it damaged. MARGIN 2 keeps a
            // quiet zone two modules wide around the code.
            hints[EncodeHintType.ERROR_CORRECTION]= ErrorCorrectionLevel.H;
            hints[EncodeHintType.MARGIN] = 2

            //生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints)
            //二维矩阵转为一维像素数组,也就是一直横着排了
            val pixels = IntArray(widthPix * heightPix)
            // Flattens the matrix row by row into pixels: index y*widthPix+x, so with widthPix 100
            // the cell (x=3, y=2) lands at index 203. Set cells become opaque black and unset
            // cells opaque white.
            for (y in 0 until heightPix)
                for (x in 0 until widthPix) {
                    if (matrix[x, y]) {
                        pixels[y * widthPix + x] = 0xff000000.toInt()
                    } else
                        pixels[y * widthPix + x] = 0xffffffff.toInt()
                }//开始利用二维码数据创建Bitmap图片，分别设的宽高
            val bitmap: Bitmap? = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888)
            //通过像素数组生成bitmap
            bitmap?.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix)
            if (bitmap != null) {
                // The file data is JPEG at quality 100, whatever extension filePath has; use
                // closes the stream after compress, and its boolean becomes the return value.
                return FileOutputStream(filePath).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            }
            return false
        } catch (e: WriterException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return false
    }

    override fun initListener() {
        title_bar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Gives the same result code 4000 as onBackPressed, so the caller sees the same
                // result whichever way the screen is left.
                this@ExtensionActivity.setResult(4000)
                this@ExtensionActivity.finish()
            }
        })
        tv_cash.setOnClickListener(this)
        tv_link.setOnClickListener(this)
        tv_poster.setOnClickListener(this)
        tv_activity_detail.setOnClickListener(this)
        extend_detail.setOnClickListener(this)
        copy_btn.setOnClickListener(this)
    }

    /**
     * Filled by postInvitationCodeSuccess; until then copy_btn hands null to AppUtils.copy.
     */
    private var invite_code:String? = null
    /**
     * Both requests use the token saved under "tt_token". The URL response also triggers the QR
     * image generation.
     */
    override fun initData() {
        presenter.postInvitationCode(SharePrefHelper.getString("tt_token", ""))
        presenter.postInvitationUrl(SharePrefHelper.getString("tt_token", ""))
    }
    /**
     * Creates a new IWXAPI and registers it each time it is called, replacing the lateinit api. It
     * is called first thing on every share thread, so api is always set before sendReq.
     */
    fun reg2WeChat(){
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        api.registerApp("YOUR_WECHAT_APP_ID")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.copy_btn -> {

                AppUtils.copy(invite_code)
                val toast = Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT)
                toast.show()
            }
            R.id.tv_cash -> {
                startActivity<CashOutActivity>()
            }
            R.id.tv_link -> {
                // Both link listeners build the same webpage message and differ only in req.scene:
                // Session sends to a chat, Timeline posts to Moments.
                SharedDialog.Builder(this)
                        .setOnWeChatListener(object : SharedDialog.OnWeChatListener {
                            override fun onClick(dialog: Dialog) {
                                // The work runs off the UI thread because netUrlPicToBmp opens a
                                // network connection, and Android throws
                                // NetworkOnMainThreadException for that on the main thread.
                                Thread(object :Runnable{
                                    override fun run() {
                                        reg2WeChat()
                                        var webpage = WXWebpageObject()
                                        webpage.webpageUrl = url
                                        var msg = WXMediaMessage(webpage)
                                        msg.title = title
                                        msg.description = description
                                        // The thumbnail is downloaded on each share and is left out
                                        // when image holds no usable URL from the dictionary lookup.
                                        var thumbBmp = try { netUrlPicToBmp(image) } catch (e: Exception) { null }
                                        if (thumbBmp != null) msg.thumbData = Bitmap2Bytes(thumbBmp)

                                        var req = SendMessageToWX.Req()
                                        req.transaction = buildTransaction("webpage")
                                        req.message = msg
                                        req.scene = SendMessageToWX.Req.WXSceneSession
                                        // sendReq only reports whether the request was handed to
                                        // WeChat, not whether the user went on to share it.
                                        flag = api.sendReq(req)
                                    }
                                }).start()
                            }
                        })
                        .setOnFriendListener(object : SharedDialog.OnFriendListener {
                            override fun onClick(dialog: Dialog) {
                                Thread(object :Runnable{
                                    override fun run() {
                                        reg2WeChat()
                                        var webpage = WXWebpageObject()
                                        webpage.webpageUrl = url
                                        var msg = WXMediaMessage(webpage)
                                        msg.title = title
                                        msg.description = description
                                        var thumbBmp = try { netUrlPicToBmp(image) } catch (e: Exception) { null }
                                        if (thumbBmp != null) msg.thumbData = Bitmap2Bytes(thumbBmp)

                                        var req = SendMessageToWX.Req()
                                        req.transaction = buildTransaction("webpage")
                                        req.message = msg
                                        // Timeline scene; everything else matches the chat share
                                        // above.
                                        req.scene = SendMessageToWX.Req.WXSceneTimeline
                                        flag = api.sendReq(req)
                                    }
                                }).start()

                            }
                        })
                        .setOnCancelListener(object : SharedDialog.OnCancelListener {
                            override fun onClick(dialog: Dialog) {
                                dialog.dismiss()
                            }
                        }).create().show()
            }
            R.id.tv_poster -> {
                // The poster listeners differ only in req.scene. On the UI thread each puts the QR
                // code into the dialog, captures vp_lay and saves it as poster.png; only after
                // that does it start the sending thread and dismiss the dialog.
                SharedPosterDialog.Builder(this)
                        .setViewPager(images)
                        .setOnWeChatListener(object : SharedPosterDialog.OnWeChatListener {
                            override fun onClick(dialog: Dialog) {
                                // The QR bitmap has to be in iv_code before captureView runs,
                                // otherwise the saved poster has no code in it.
                                if(code != null)
                                    dialog.findViewById<ImageView>(R.id.iv_code).setImageBitmap(code)
                                var bitmap = captureView(dialog.findViewById<RelativeLayout>(R.id.vp_lay))
                                if (bitmap != null) {
                                    saveImage(bitmap)
                                }
                                Thread(object : Runnable {
                                    override fun run() {
                                        reg2WeChat()
                                        // Reads back the poster.png that saveImage wrote just
                                        // before. If the save failed or the file cannot be
                                        // decoded, run returns and nothing is sent.
                                        var bmp = BitmapFactory
                                                .decodeFile(Environment.getExternalStorageDirectory().path+"/Taotao/image/poster.png") ?: return
                                        var imgObj = WXImageObject(bmp)

                                        var msg = WXMediaMessage()
                                        msg.mediaObject = imgObj

                                        // The thumbnail is a fixed 230x270 image, which
                                        // bitmap2Bytes then squeezes to at most 30 KB.
                                        var thumbBmp = Bitmap.createScaledBitmap(bmp, 230,
                                                270, true)
                                        bmp.recycle()
                                        msg.thumbData = bitmap2Bytes(thumbBmp, 30)
                                        var req = SendMessageToWX.Req()
                                        req.transaction = buildTransaction("img")
                                        req.message = msg
                                        req.scene = SendMessageToWX.Req.WXSceneSession
                                        flag = api.sendReq(req)
                                    }
                                }).start()
                                dialog.dismiss()
                            }

                        })
                        .setOnFriendListener(object : SharedPosterDialog.OnFriendListener {
                            override fun onClick(dialog: Dialog) {
                                if(code != null)
                                    dialog.findViewById<ImageView>(R.id.iv_code).setImageBitmap(code)
                                val bitmap = captureView(dialog.findViewById<RelativeLayout>(R.id.vp_lay))
                                if (bitmap != null) {
                                saveImage(bitmap)

                                }
                                Thread(object : Runnable {
                                    override fun run() {
                                        reg2WeChat()
                                        var bmp = BitmapFactory
                                                .decodeFile(Environment.getExternalStorageDirectory().path+"/Taotao/image/poster.png") ?: return
                                        var imgObj = WXImageObject(bmp)

                                        var msg = WXMediaMessage()
                                        msg.mediaObject = imgObj

                                        var thumbBmp = Bitmap.createScaledBitmap(bmp, 230,
                                                270, true)
                                        bmp.recycle()
                                        msg.thumbData = bitmap2Bytes(thumbBmp, 30)
                                        var req = SendMessageToWX.Req()
                                        req.transaction = buildTransaction("img")
                                        req.message = msg
                                        req.scene = SendMessageToWX.Req.WXSceneTimeline
                                        flag = api.sendReq(req)
                                    }
                                }).start()
                                dialog.dismiss()
                            }
                        })
                        .setOnCancelListener(object : SharedPosterDialog.OnCancelListener {
                            override fun onClick(dialog: Dialog) {
                                dialog.dismiss()
                            }
                        }).create().show()
            }
            R.id.tv_activity_detail -> {
                ExtendDialogActivity.Builder(this).create().show()
            }
            R.id.extend_detail -> {
                startActivity<ExtendDetailActivity>()
            }
        }
    }



    /**
     * Encodes the bitmap as PNG first. While the result is larger than maxkb kilobytes, it encodes
     * again as JPEG at falling quality, and it returns the last result even if that is still too
     * large.
     */
    fun bitmap2Bytes(bitmap: Bitmap, maxkb: Int): ByteArray? {
        val output = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output) //first compress

        var options = 100

        // Integer division means a 30.9 KB result counts as 30 and passes for maxkb 30. Quality
        // runs 100, 90, …, 20; when options reaches 10 the loop stops, so 20 is the lowest quality
        // tried.
        while (output.toByteArray().size / 1024 > maxkb  && options != 10) {
            output.reset() //clear output
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, output) //lower the quality until under maxkb
            options -= 10
        }
        return output.toByteArray()
    }

    override fun onBackPressed() {
        setResult(4000)
        finish()
    }

    /**
     * Presenter errors are ignored, so on a failed request the screen keeps whatever it showed
     * before.
     */
    override fun setError(message: String?, function: String) {
    }

    override fun postUserBalanceSuccess(bean: TaoTaoBean) {
        my_money_num.text = bean.goldCoin.toString()
    }

    /**
     * Downloads the image at src and scales it to exactly 200x200, stretching it if it is not
     * square. A null or malformed src, a network error or an undecodable image throws; the share
     * handlers catch this and send without a thumbnail.
     */
    fun netUrlPicToBmp(src: String?): Bitmap {
        val url = URL(src)
        val connection = url.openConnection() as HttpURLConnection
        connection.setDoInput(true)
        connection.connect()
        val input = connection.inputStream
        // use closes the input stream, and finally disconnects even if decoding throws.
        val myBitmap = try { input.use { BitmapFactory.decodeStream(it) } } finally { connection.disconnect() }
        val width = myBitmap.width
        val height = myBitmap.height
        val matrix = Matrix()
        // Each axis has its own factor: a 400x100 source gives 0.5 and 2.0, and both end at 200
        // pixels.
        val scaleWidht = 200f / width
        val scaleHeight = 200f / height
        matrix.postScale(scaleWidht, scaleHeight)
        val newBm = Bitmap.createBitmap(myBitmap, 0, 0, width, height, matrix, true)
        return newBm
    }

    /**
     * Lossless PNG with no size limit, unlike bitmap2Bytes. This matters for the link thumbnail,
     * which is already scaled to 200x200.
     */
    fun Bitmap2Bytes(bm:Bitmap):ByteArray?{
        var baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.PNG,100,baos)
        return baos.toByteArray()
    }


    /**
     * Gives the type followed by the current time in milliseconds, e.g. "webpage" plus the
     * millisecond count. A null type gives just the millisecond count.
     */
    fun buildTransaction(type:String?):String{
        return if(type == null) System.currentTimeMillis().toString()
        else type + System.currentTimeMillis()
    }

    /**
     * The code is stored for copy_btn and shown only when the response reports success; on failure
     * both stay unchanged.
     */
    override fun postInvitationCodeSuccess(body: BaseResponse<String>) {
        if(body.success)
        {
            invite_code = body.data
            my_invite_code.text = "我的邀请码：${body.data}"

        }
    }

    override fun postInvitationUrlSuccess(body: BaseResponse<String>) {
        if (body.isSuccess) {
            // The QR code goes to a fixed path on external storage, and each new URL response
            // overwrites the file.
            val path = Environment.getExternalStorageDirectory().path+"/Taotao/image/code.png"
            url = body.data
            // code is decoded from the file rather than kept from createQRImage, so it holds what
            // was actually written. When generation fails, code keeps its previous value.
            if(createQRImage(body.data,100,100,path)){
                code = BitmapFactory.decodeFile(path)
            }

        }
    }

    /**
     * Fills the share fields from dictionary items. A field changes only when a matching item
     * arrives, and later matches overwrite earlier ones. An item whose name contains "分享海报" also
     * sets image, so whichever of it and an ImgUrl item is processed last decides the thumbnail
     * URL.
     */
    override fun postSeachDictSuccess(bean: List<DataBaseBean>) {
        for(bean in bean){
            if(bean.itemcode == "TitleCode")
            {
                title = bean.itemvalue
            }
            if(bean.itemcode == "ContentCode")
            {
                description = bean.itemvalue
            }
            if(bean.itemcode == "ImgUrl")
            {
                image = checkImgUrl(bean.itemvalue)
            }
            if(bean.itemname.contains("分享海报")){
                image = checkImgUrl(bean.itemvalue)
            }

        }
    }

    /**
     * Renders the view as it is on screen into a new bitmap through the drawing cache. The view
     * must already have a nonzero width and height, because the copy uses its measured size and
     * createBitmap rejects zero sizes.
     */
    fun captureView(view: View): Bitmap? {

        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        // Measures with EXACTLY at the current size and lays the view out again at its current
        // position, so the cache covers the view's full area before it is copied.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.width,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view.height,
                View.MeasureSpec.EXACTLY))
        view.layout(view.x.toInt(),
                view.y.toInt(),
                view.x.toInt() + view.measuredWidth,
                view.y.toInt() + view.measuredHeight)
        // Copies the cached pixels into a separate bitmap, so the result is still valid after the
        // cache is destroyed below.
        val bitmap = Bitmap.createBitmap(view.drawingCache,
                0,
                0,
                view.measuredWidth,
                view.measuredHeight)

        // Turns the cache off again and frees it, so later drawing does not keep a cache.
        view.isDrawingCacheEnabled = false
        view.destroyDrawingCache()

        return bitmap
    }
    /**
     * Promotion list results are not used on this screen.
     */
    override fun promotionListSuccess(body: List<ExtensionBean>) {

    }

    /**
     * Writes the bitmap as a full-quality PNG to the fixed poster path and returns that path. It
     * returns null when the file cannot be opened, for example when the directory does not exist,
     * or when an IllegalArgumentException is thrown.
     */
    fun saveImage(bitmap: Bitmap): String? {
        var savePath = Environment.getExternalStorageDirectory().path+"/Taotao/image/poster.png"
        try {
            val fos: FileOutputStream
            try {
                fos = FileOutputStream(savePath)
                // Compress function takes in 3 arguments, file format, quality and where to store the compressed image
                fos.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                return savePath
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }

        } catch (e: IllegalArgumentException) {
        } finally {

        }
        // Reached only after a caught exception. The poster handlers ignore the return value and
        // find out about a failure only when the thread cannot decode the file.
        return null
    }



}
