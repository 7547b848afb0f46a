/*
 * Shows a QR code for a fixed URL and offers copy and save buttons. initView encodes the URL with
 * createQRImage into a 200×200 image, writes it under external storage and asks the media scanner
 * to index it. It then reads that same file back into the ImageView. Leaving the screen by the
 * title-bar back icon or the system back button sets result code 6000 before finishing.
 */
package com.taotao.risunjan.module_me.me.view

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_me.R
import com.ycbjie.library.base.common.BaseActivity
import com.ycbjie.library.utils.AppUtils
import com.ycbjie.library.widget.RisunTitleBar
import java.io.FileOutputStream
import java.io.IOException

class WeChatTaskActivity : BaseActivity() {

    private var url: String? = null

    private lateinit var code: Bitmap

    override fun initData() {

    }

    override fun getContentView(): Int {
        return R.layout.activity_we_chat_task
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(findViewById<RisunTitleBar>(R.id.title_bar)).init()
        findViewById<RisunTitleBar>(R.id.title_bar).setCenterTitle("微信公众号")
        findViewById<RisunTitleBar>(R.id.title_bar).setNavigationIcon(R.drawable.grey_back)
        url = "https://mp.weixin.qq.com/mp/profile_ext?action=home&__biz=YOUR_WECHAT_BIZ_ID&scene=124#wechat_redirect"
        val path: String = Environment.getExternalStorageDirectory().getPath()+"/ExampleApp/image/wechat.png"
        // The image is decoded and shown only when writing succeeded. code is lateinit and is
        // assigned only in this branch.
        if (createQRImage(url, 200, 200, path)){
            // The media scan broadcast lets gallery apps pick up the newly written file.
            baseContext.sendBroadcast(
                Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://$path"))
            )
            code = BitmapFactory.decodeFile(path)
            findViewById<ImageView>(R.id.wechat_code).setImageBitmap(code)
        }
    }

    /**
     * Returns false for null or empty content, and for a WriterException or IOException (both
     * printed). Otherwise it returns whatever compress reports.
     */
    fun createQRImage(
        content: String?,
        widthPix: Int,
        heightPix: Int,
        filePath: String?
    ): Boolean {
        try {
            if (content == null || "" == content){
                return false
            }
            //定义二维码参数
            val hints = HashMap<EncodeHintType, Any?>()
            hints[EncodeHintType.CHARACTER_SET] = "utf-8" //编码
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H //容错等级
            // Margin is the quiet-zone width, counted in QR modules rather than pixels.
            hints[EncodeHintType.MARGIN] = 2 //二维码留白边距
            //生成二维码
            val matrix: BitMatrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix,
                hints)
            // Pixels are stored row by row, so index = row × width + column. For example, row 1,
            // column 3 at width 200 is index 203.
            val pixels = IntArray(widthPix * heightPix)
            for (i in 0 until heightPix) {
                for (j in 0 until widthPix) {
                    if (matrix.get(j, i)) {
                        // -0x1000000 is 0xFF000000 in ARGB, opaque black, for set modules. -0x1 is
                        // 0xFFFFFFFF, opaque white, for unset ones.
                        pixels[i * widthPix + j] = -0x1000000
                    } else {
                        pixels[i * widthPix + j] = -0x1
                    }
                }
            }
            //生成二维码图片的格式，使用ARGB_8888
            val bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888)!!
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix)
            // use closes the stream even if compress throws. An IOException from opening the file
            // falls through to the return false below.
            return FileOutputStream(filePath).use { bitmap.compress(
                Bitmap.CompressFormat.JPEG, 100,
                it
            ) }
        } catch (e: WriterException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }

    override fun initListener() {

        findViewById<RisunTitleBar>(R.id.title_bar)
            .setNavigationOnClickListener {
            // The same result code is set in onBackPressed, so the caller sees 6000 for either way
            // of leaving.
            setResult(6000)
            finish()
        }

        findViewById<TextView>(R.id.copy).setOnClickListener {
            // AppUtils.copy receives a fixed text, and the toast confirms the copy.
            AppUtils.copy("ExampleApp")
            Toast.makeText(this,"复制成功",Toast.LENGTH_SHORT).show()
        }

        findViewById<TextView>(R.id.save_image).setOnClickListener {
            Toast.makeText(this,"保存到相册成功",Toast.LENGTH_SHORT).show()
        }

    }

    override fun onBackPressed() {
        setResult(6000)
        finish()
    }

}
