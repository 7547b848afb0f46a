/*
 * Base activity that sets the layout, applies the status-bar mode and then runs the subclass hooks
 * in a fixed order inside onCreate, logging any exception rather than letting it escape. Every
 * touch goes through a fast-click guard and KeyBroadUtil before normal dispatch. One loading
 * dialog is created lazily and reused for the life of the activity. The typed navigation helpers
 * call withTransition right after starting, and the result helpers set the result and then finish.
 */
package com.ycbjie.library.network.base

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

import com.ycbjie.library.network.CustomToast
import com.ycbjie.library.network.ELog
import com.ycbjie.library.network.FastClickUtil
import com.ycbjie.library.network.KeyBroadUtil
import com.ycbjie.library.network.LoadingDialog
import com.ycbjie.library.network.StatusUtil
import com.ycbjie.library.network.toLog

abstract class BaseActivity : AppCompatActivity(),IBaseView {

    /**
     * The tag comes from BaseActivity itself, not the runtime subclass, so every subclass logs
     * under the same name.
     */
    private val tAG = BaseActivity::class.java.simpleName


    /**
     * 获取布局ID
     */
    @LayoutRes
    abstract fun getLayoutId(): Int
    /**
     * 界面初始化
     */
    open fun initView() {}
    /**
     * 设置监听器
     */
    open fun initListener() {}
    /**
     * 数据初始化操作
     */
    open fun initData() {}
    /**
     * 用智能转换传递数据
     */
    open fun initDataBundle(savedInstanceState: Bundle?){}
    /**
     *  转场动画
     */
    open fun withTransition(){}

    /**
     * 是否半透明状态栏
     */
    open fun isTranslucentTitle(): Boolean {
        return true
    }
    /**
     * 是否半透明状态栏-深色模式
     */
    open fun isDarkMode(): Boolean {
        return false
    }

    /**
     * Created on the first show and reused after that, so hideLoadingDialog does nothing before
     * the first show.
     */
    private var mLoadingDialog: LoadingDialog? = null

    override fun showToast(msg: String?){
        CustomToast.showToast(msg)
    }

    override fun showToast(msg: Int){
        CustomToast.showToast(msg)
    }

    open fun showLoadingDialog(){
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog()
        }
        mLoadingDialog?.show(supportFragmentManager)
    }

    /**
     * With a non-null argument, the content is set through initView before showing. With null, the
     * reused instance is shown without any content change here.
     */
    open fun showLoadingDialog(any: Any?){
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog()
        }
        if (any!=null){
            mLoadingDialog?.initView {
                content = any
            }
        }
        mLoadingDialog?.show(supportFragmentManager)
    }

    open fun hideLoadingDialog(){
        // dismissAllowingStateLoss lets hiding run even after the activity's state has been saved,
        // without throwing.
        mLoadingDialog?.dismissAllowingStateLoss()
    }


    /**
     * 是否向下过渡动画
     */
    open fun isDownIn(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //在创建之前做的,留个钩子
        beforeLayout()
        // beforeLayout runs before the content view exists, and the status-bar mode is applied
        // only after the content is set.
        setContentView(getLayoutId())
        updateStatusBarMode()
        // The hooks run in the order initView, initListener, initData, initDataBundle. An
        // exception in one skips the rest and is only logged, and the activity still finishes
        // creating.
        try {
            initView()
            initListener()
            initData()
            initDataBundle(savedInstanceState)
        }catch (e: Exception){
            toLog(e)
        }
    }

    override fun refreshData() {
        super.refreshData()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ELog.i(tAG,"dispatchTouchEvent:${ev?.action}")
        try {
            //是否双击
            if (dispatchDoubleClick() && ev != null) {
                // Only ACTION_DOWN is checked. When FastClickUtil.check() returns true, the down
                // event is consumed here and never reaches the view hierarchy.
                if (ev.action == MotionEvent.ACTION_DOWN && FastClickUtil.check()) {
                    return true
                }
            }

            //隐藏软键盘
            KeyBroadUtil.hide(this,ev)
            return super.dispatchTouchEvent(ev)
        }catch (e: Exception){
            toLog(e)
            // Any exception during dispatch is logged and the event is reported as not handled.
            return false
        }
    }

    /**
     * 创建之前所做的一些操作
     */
    open fun beforeLayout(){}

    /**
     * The dark or light mode is applied first, then translucency. With the defaults (isDarkMode
     * false, isTranslucentTitle true), this calls setLightMode and then setStatusTranslucentTop.
     */
    private fun updateStatusBarMode() {
        if (isDarkMode()) {
            setDarkMode()
        } else {
            setLightMode()
        }
        if (isTranslucentTitle()) {
            //半透明状态栏
            StatusUtil.setStatusTranslucentTop(this)
        }
    }

    fun setDarkMode(){
        StatusUtil.setDarkMode(this)
    }

    fun setLightMode(){
        StatusUtil.setLightMode(this)
    }


    /**
     * 界面跳转
     */
    inline fun <reified T> startAction() {
        // The reified T builds the class literal from the type argument. withTransition runs right
        // after the start call, which is where a pending transition takes effect.
        startActivity(Intent(this, T::class.java))
        withTransition()
    }

    /**
     * 界面跳转，Intent中携带数据
     */
    inline fun <reified T> startAction(block: Intent.() -> Unit) {
        val intent = Intent(this, T::class.java)
        // The block fills the intent before launch, so extras set in it travel with the start.
        intent.block()
        startActivity(intent)
        withTransition()
    }

    inline fun <reified T> startActionForResult(requestCode: Int) {
        startActivityForResult(Intent(this, T::class.java), requestCode)
        withTransition()
    }

    /**
     * 界面跳转，可以接收返回值
     */
    inline fun <reified T> startActionForResult(requestCode: Int, block: Intent.() -> Unit) {
        val intent = Intent(this, T::class.java)
        intent.block()
        startActivityForResult(intent, requestCode)
        withTransition()
    }

    open fun withResult(block: Intent.() -> Unit) {
        withResult(Activity.RESULT_OK, block)
    }

    /**
     * A fresh Intent is filled by the block. setResult must come before finish for the caller to
     * receive the data.
     */
    open fun withResult(resultCode: Int, block: Intent.() -> Unit) {
        val intent = Intent()
        intent.block()
        setResult(resultCode, intent)
        finish()
    }

    open fun withEmptyResult() {
        withEmptyResult(Activity.RESULT_OK)
    }

    open fun withEmptyResult(resultCode: Int) {
        // No data intent is attached, only the result code.
        setResult(resultCode)
        finish()
    }

    open fun withEmptyTransition() {
        // A pair of zeros means no enter or exit animation for the pending transition.
        overridePendingTransition(0, 0)
    }

    fun finishAllActivity(){}

    override fun finish() {
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * 当双击时，此时是否会发生什么变化，哪些view是处理双击事件的
     */
    open fun dispatchDoubleClick(): Boolean {
        // Returning false turns off the fast-click guard in dispatchTouchEvent for this activity.
        return true
    }


    /**
     * 打开应用详情设置页
     */
    fun openInstalledAppDetails(packageName: String) {
        // At API level 9 and above, a package: URI names the app. Below that, the settings
        // component is addressed explicitly, and the package is passed as an extra whose key
        // depends on whether the level is 8.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        if (Build.VERSION.SDK_INT >= 9) {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri: Uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
        } else {
            val appPkgName = if (Build.VERSION.SDK_INT == 8)
                "pkg"
            else
                "com.android.settings.ApplicationPkgName"
            intent.action = Intent.ACTION_VIEW
            intent.setClassName(
                "com.android.settings",
                "com.android.settings.InstalledAppDetails",
            )
            intent.putExtra(appPkgName, packageName)
        }
        startActivity(intent)
        withTransition()
    }

}
