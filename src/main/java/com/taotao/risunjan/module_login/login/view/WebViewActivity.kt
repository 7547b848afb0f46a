/*
 * Shows a web page in a full-screen WebView under a title bar, using an address and a label passed
 * in by the starting intent. initView does all the work in order. It fits the title bar to the
 * status bar, reads both extras and picks the title from the label. It then wires the cancel
 * button to close the screen, configures the WebView settings and attaches a progress listener.
 * The address is loaded last, so the settings are in place before the first request.
 */
package com.taotao.risunjan.module_login.login.view

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_login.R
import com.ycbjie.library.base.common.BaseActivity
import com.ycbjie.library.widget.RisunTitleBar

class WebViewActivity: BaseActivity() {

    /**
     * Page address read from the WEB_URL extra and passed to loadUrl at the end of initView.
     */
    private var webURL: String = ""
    private var source: String = ""

    override fun getContentView(): Int  = R.layout.activity_web_view

    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(findViewById(R.id.webViewTitle))
            .init();

        webURL = intent.getStringExtra("WEB_URL")
        source = intent.getStringExtra("WEB_SOURCE")

        // The label is matched against three fixed strings and reused verbatim as the centre
        // title; any other label leaves the title set by the layout.
        if (source == "平台使用规范") {
            findViewById<RisunTitleBar>(R.id.webViewTitle).setCenterTitle("平台使用规范")
        } else if (source == "用户使用协议") {
            findViewById<RisunTitleBar>(R.id.webViewTitle).setCenterTitle("用户使用协议")
        } else if (source == "用户隐私政策") {
            findViewById<RisunTitleBar>(R.id.webViewTitle).setCenterTitle("用户隐私政策")
        }

        //设置返回按钮
        val back = LayoutInflater.from(this).inflate(R.layout.view_left_back, null)
        findViewById<RisunTitleBar>(R.id.webViewTitle).addLeftView(back)

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        // 获取WebSettings
        val webSettings : WebSettings = findViewById<WebView>(R.id.webView).settings

        // 如果访问的页面中有JavaScript，则webView必须设置支持Javascript
        webSettings.javaScriptEnabled = true

        // 启动应用缓存
        webSettings.setAppCacheEnabled(true)

        // 设置缓存
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT;

        // 设置缓存路径
        webSettings.setAppCachePath(cacheDir.path)

        // 禁止缩放
        webSettings.setSupportZoom(false)
        // 设置内置的缩放控件
        webSettings.builtInZoomControls = false
        // 不显示缩放控件
        webSettings.displayZoomControls = false

        // 设置自动加载图片
        webSettings.blockNetworkImage = false
        // 支持自动加载图片
        webSettings.loadsImagesAutomatically = true

        // Safe browsing is only set from API 26, the level that added this setting.
        if (Build.VERSION.SDK_INT >= 26) {
            webSettings.safeBrowsingEnabled = true  // api 26
        }
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // DOM Storage
        webSettings.domStorageEnabled = true
        // 支持多窗口
        webSettings.setSupportMultipleWindows(true)

        // 自适应
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true

        webSettings.allowFileAccess = true      // 设置可以访问文件
        webSettings.setGeolocationEnabled(true) // 开启地理定位

        // Drives the progress bar from the page's load progress and hides it once progress reaches
        // 100; nothing here shows it again.
        findViewById<WebView>(R.id.webView).webChromeClient = object :WebChromeClient(){
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                findViewById<ProgressBar>(R.id.progressBar).progress = newProgress
                if (newProgress == 100) {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                }
                super.onProgressChanged(view, newProgress)
            }
        }

        findViewById<WebView>(R.id.webView).fitsSystemWindows = true
        findViewById<WebView>(R.id.webView).setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // 配置网页
        findViewById<WebView>(R.id.webView).loadUrl(webURL)
    }

    /**
     * No data or listener setup is needed beyond what initView already does.
     */
    override fun initData() {
    }

    override fun initListener() {
    }
}
