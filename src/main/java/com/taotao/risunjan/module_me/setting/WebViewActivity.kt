/*
 * Displays a web page whose URL and source label arrive as intent extras. The label picks one of
 * three fixed titles. An empty label sets flag instead, which makes the title bar's back button
 * open the login or main screen, depending on a stored login flag, rather than finishing. The
 * WebView gets JavaScript, DOM storage, file access and caching, and a chrome client drives the
 * progress bar. The hardware back key is swallowed, so only the title bar's back button leaves the
 * page.
 */
package com.taotao.risunjan.module_me.setting

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar

import com.gyf.immersionbar.ImmersionBar
import com.taotao.risunjan.module_me.R
import com.ycbjie.library.arounter.ARouterUtils
import com.ycbjie.library.base.common.BaseActivity
import com.ycbjie.library.utils.SharePrefHelper
import com.ycbjie.library.widget.RisunTitleBar
import kotlinx.android.synthetic.main.activity_web_view.*
import java.io.File

class WebViewActivity : BaseActivity() {
    /**
     * True only when WEB_SOURCE is empty; then leaving must route to another screen instead of
     * simply finishing.
     */
    private var flag = false
    private var webURL:String = ""
    private var source = ""
    override fun initView() {
        ImmersionBar.with(this).titleBar(webViewTitle).init()
        webURL = intent.getStringExtra("WEB_URL")
        source = intent.getStringExtra("WEB_SOURCE")
        // Any other nonempty label leaves the title unset and flag false.
        if(source == "平台使用规范"){
            webViewTitle.setCenterTitle("平台使用规范")
        }else if(source == "用户使用协议"){
            webViewTitle.setCenterTitle("用户使用协议")
        }else if(source == "用户隐私政策"){
            webViewTitle.setCenterTitle("用户隐私政策")
        }else if(source == ""){
            flag = true
        }
        webViewTitle.setNavigationIcon(R.drawable.grey_back)
            webView.settings.javaScriptEnabled = true
            webView.settings.setAppCacheEnabled(true)
            // LOAD_DEFAULT uses cached content while it is still valid and otherwise loads from
            // the network.
            webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
            val appCacheDir: File = this@WebViewActivity.cacheDir
            webView.settings.setAppCachePath(appCacheDir.path)
            webView.settings.setSupportZoom(false)
            webView.settings.builtInZoomControls = false
            webView.settings.displayZoomControls = false
            webView.settings.blockNetworkImage = false
            webView.settings.setLoadsImagesAutomatically(true)
            // The safe browsing setter exists only from API 26 onward, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                webView.settings.safeBrowsingEnabled = true
            }
            webView.settings.javaScriptCanOpenWindowsAutomatically = true
            webView.settings.domStorageEnabled = true
            webView.settings.setSupportMultipleWindows(false)
            // A wide viewport together with overview mode scales wider pages down to the screen
            // width.
            webView.settings.useWideViewPort = true
            webView.settings.loadWithOverviewMode = true
            webView.settings.allowFileAccess = true // 允许访问文件
            webView.settings.setGeolocationEnabled(true)
            webView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    progressBar.progress = newProgress
                    // Progress runs from 0 to 100. At 100 the bar is hidden, and nothing here
                    // shows it again for later loads in this screen.
                    if (newProgress == 100) {
                        progressBar.visibility = View.GONE
                    }
                    super.onProgressChanged(view, newProgress)
                }
            }
            webView.fitsSystemWindows = true
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            // Loading starts only after all settings and the chrome client are in place, so the
            // first page already uses them.
            webView.loadUrl(webURL)
    }

    override fun initListener() {
        webViewTitle.setNavigationOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                if(flag){
                    // The stored "is_login" flag defaults to false when absent. Logged-out users
                    // go to the login route with a bundle naming the main screen as the place to
                    // return to; others go straight to the main screen. This activity is not
                    // finished in either branch.
                    if(!SharePrefHelper.getBoolean("is_login", false)){
                        val bundle = Bundle()
                        bundle.putString("from_witch_one", "/main/MainActivity")
                        bundle.putString("need_fresh","")
                        ARouterUtils.navigation("/login/NewLoginActivity", bundle)
                    }else{
                        ARouterUtils.navigation("/main/MainActivity")
                    }
                }else{
                    finish()
                }

            }
        })

    }

    override fun getContentView(): Int = R.layout.activity_web_view

    //防止返回退出程序
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so neither the WebView's history nor the activity
        // reacts to it; other keys fall through to the default handling.
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> //返回键操作
                return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initData() {

    }
}
