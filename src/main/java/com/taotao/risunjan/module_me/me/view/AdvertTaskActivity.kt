/*
 * Shows an ad page in a WebView and lets the user claim a reward only after a countdown ends.
 * initView reads the URL, type and duration from the launching intent. It builds a CountDownTimer
 * that starts once the page reports full progress, then loads a fixed ad host with the type and
 * URL appended as query parameters. The timer's onFinish sets flag, the shared state read by the
 * back arrow, the reward button and the back key. Each of these exits returns result code 1551
 * with the boolean extra "advert_task_finish" taken from flag.
 */
package com.taotao.risunjan.module_me.me.view

import android.content.Intent
import android.os.Build
import android.os.CountDownTimer
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_me.R
import com.ycbjie.library.base.common.BaseActivity
import com.ycbjie.library.widget.RisunTitleBar

class AdvertTaskActivity : BaseActivity() {
    private var webURL: String = ""
    private var webType: String = ""
    /**
     * Duration in seconds, kept as text and parsed with toLong only when the timer is built, so a
     * non-numeric extra throws NumberFormatException there.
     */
    private var second: String = ""
    /**
     * Kept so onDestroy can cancel the timer, whose callbacks update views of this activity.
     */
    private var countDownTimer: CountDownTimer? = null

    // 广告第三方任务完成标识
    private var flag: Boolean = false


    override fun getContentView(): Int {
        return R.layout.activity_advert_task
    }

    override fun initView() {

        // 沉浸式状态栏
        ImmersionBar.with(this)
                .titleBar(findViewById<RisunTitleBar>(R.id.webViewTitle))
                .init()

        // 获取从上一个页面传过来的url参数
        webURL = intent.getStringExtra("ADVERT_URL")!!
        // Like ADVERT_URL above, these extras are read with !!, so a missing one throws and the
        // activity fails to start.
        webType = intent.getStringExtra("ADVERT_TYPE")!!
        second = intent.getStringExtra("ADVERT_SECOND")!!
        // 将立即领取奖励按钮设置为不可点击
        findViewById<TextView>(R.id.finish_task).isClickable = false
        findViewById<RisunTitleBar>(R.id.webViewTitle)
                .setCenterTitle("广告")
        findViewById<RisunTitleBar>(R.id.webViewTitle)
                .setNavigationIcon(R.drawable.grey_back)

        // 获取webView控件
        val webView: WebView = findViewById(R.id.webView)


        // 通过CountDownTimer定义一个计时器
        val timer = object : CountDownTimer(second.toLong() * 1000, 1000) {
            // 计时完成时触发的方法
            override fun onFinish() {
                // This is the only place flag becomes true, which turns the button and both back
                // paths into reporting a finished task.
                findViewById<TextView>(R.id.finish_task).setText("领取奖励")
                // 标记领取按钮能够被点击
                flag = true
            }

            // 计时的过程中触发的方法
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so with 9400 ms left the label reads "9S后领取奖励". For
                // second = "15" the timer runs 15000 ms and ticks every 1000 ms.
                findViewById<TextView>(R.id.finish_task).setText((millisUntilFinished / 1000).toString() + "S后领取奖励")
            }
        }


        countDownTimer = timer

        // 获取WebView的设置
        val webViewSettings: WebSettings = webView.settings
        webViewSettings.javaScriptEnabled = true
        // 开启缓存机制
        webViewSettings.setAppCacheEnabled(true)
        // 设置缓存模式
        webViewSettings.cacheMode = WebSettings.LOAD_DEFAULT
        // 设置缓存路径
        webViewSettings.setAppCachePath(cacheDir.path)
        // 不支持缩放
        webViewSettings.setSupportZoom(false)
        webViewSettings.builtInZoomControls = false
        webViewSettings.displayZoomControls = false
        // 允许从网络读取图片
        webViewSettings.setBlockNetworkImage(false)
        // 设置WebView的图片加载模式
        webViewSettings.loadsImagesAutomatically = true
        // 大于等于安卓8的开启安全浏览
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webViewSettings.setSafeBrowsingEnabled(true)
        }

        // 允许 WebView 使用 JS 自动打开窗口（默认false，适用于JS中的 window.open()）
        webViewSettings.javaScriptCanOpenWindowsAutomatically = true
        webViewSettings.domStorageEnabled = true
        // 支持JS打开并处理连续打开的窗口格式
        webViewSettings.setSupportMultipleWindows(true)
        webViewSettings.useWideViewPort = true
        // 让页面自适应手机屏幕的大小
        webViewSettings.loadWithOverviewMode = true
        // 支持使用file协议
        webViewSettings.allowFileAccess = true
        // 开启地理定位
        webViewSettings.setGeolocationEnabled(true)
        findViewById<WebView>(R.id.webView).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                findViewById<ProgressBar>(R.id.progressBar).setProgress(newProgress)
                // The timer starts only when the page reports 100 percent, so the countdown
                // measures time spent on a loaded page rather than loading time.
                if (newProgress == 100) {
                    findViewById<ProgressBar>(R.id.progressBar).setVisibility(View.GONE)
                    // 开始计时
                    timer.start()
                }
                super.onProgressChanged(view, newProgress)
            }
        }
        findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            // 只在WebView内部加载http和https链接
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                if (url == null) throw NullPointerException()
                // Returning true means the WebView never navigates on its own. http and https
                // links are loaded explicitly into this same view, and links with any other scheme
                // are dropped.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url)
                }
                return true
            }
        }
        findViewById<WebView>(R.id.webView).fitsSystemWindows = true
        // 开启硬件加速
        findViewById<WebView>(R.id.webView).setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // 加载页面 webURL
        findViewById<WebView>(R.id.webView).loadUrl("https://www.adpage.example/adpage/#/ads?adType=" + webType + "&adUrl=" + webURL)

    }

    override fun initListener() {
        // 返回上一页
        findViewById<RisunTitleBar>(R.id.webViewTitle).setNavigationOnClickListener {
            // Leaving through the back arrow before the countdown ends returns false, and leaving
            // after it returns true.
            val returnIntent = Intent()
            if (flag) returnIntent.putExtra("advert_task_finish", true)
            else returnIntent.putExtra("advert_task_finish", false)
            setResult(1551, returnIntent)
            finish()
        }

        // 完成任务按钮
        findViewById<TextView>(R.id.finish_task).setOnClickListener {
            val returnTaskFinish = Intent()
            // Without flag the click does nothing and the page stays open; once flag is set, the
            // click returns true and closes the activity.
            if (flag) {
                findViewById<TextView>(R.id.finish_task).isClickable = true
                returnTaskFinish.putExtra("advert_task_finish", true)
                setResult(1551, returnTaskFinish)
                finish()
            }
        }
    }

    override fun initData() {

    }

    /**
     * 返回键监听事件
     */
    override fun onBackPressed() {
        val returnIntent = Intent()
        // Gives the same result as the title bar's back arrow. super.onBackPressed is not called,
        // and finish closes the page directly.
        if (flag) returnIntent.putExtra("advert_task_finish", true)
        else returnIntent.putExtra("advert_task_finish", false)
        setResult(1551, returnIntent)
        finish()
    }

    override fun onDestroy() {
        // Stops pending ticks so they cannot update views after the activity is destroyed.
        countDownTimer?.cancel()
        super.onDestroy()
    }

}
