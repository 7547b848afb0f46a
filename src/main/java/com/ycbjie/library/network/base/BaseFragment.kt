/*
 * Base fragment that inflates its layout after beforeLayout. In onActivityCreated, it copies the
 * host activity's intent, or an empty one, into intent, then runs initView, initData, initListener
 * and initDataBundle, logging any exception. Visibility is reported only when the fragment is both
 * resumed and marked visible through userVisibleHint, via onVisibleToUser and onInvisibleToUser.
 * The transition helpers delegate to the host only when it is a BaseActivity, and the navigation
 * helpers call withTransition after each start.
 */
package com.ycbjie.library.network.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import com.ycbjie.library.network.CustomToast
import com.ycbjie.library.network.LoadingDialog
import com.ycbjie.library.network.toLog

abstract class BaseFragment : Fragment(),IBaseView{

    private val tAG = BaseFragment::class.java.simpleName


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
     * 用于从其他界面跳转过来,数据初始化操作
     */
    open fun initDataBundle(savedInstanceState: Bundle?){}
    /**
     *  转场动画
     */
    open fun withTransition(){
        // Nothing happens when the fragment is detached or the host is not a BaseActivity.
        activity?.let {
            if (it is BaseActivity){
                it.withTransition()
            }
        }
    }
    /**
     *  转场动画
     */
    open fun withEmptyTransition(){
        activity?.let {
            if (it is BaseActivity){
                it.withEmptyTransition()
            }
        }
    }
    /**
     * 是否向下过渡动画
     */
    open fun isDownIn(): Boolean {
        return false
    }
    /**
     * 创建布局之前的操作
     */
    open fun beforeLayout(){}

    fun finishAllActivity(){}

    /**
     * Assigned in onActivityCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var intent: Intent
    var newIntent:Intent? = null
    private var mLoadingDialog: LoadingDialog? = null

    /** 是否对用户可见 **/
    protected var isVisibility = false

    override fun refreshData() {
        super.refreshData()
    }

    override fun onResume() {
        super.onResume()
        // Visibility needs both a resumed fragment and a true hint. An off-screen page with hint
        // false gets no call here, and later gets onVisibleToUser from setUserVisibleHint(true)
        // while it is resumed.
        if (userVisibleHint) {
            handleOnVisibilityChangedToUser(true)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isResumed) {
            handleOnVisibilityChangedToUser(isVisibleToUser)
        }
    }

    override fun onPause() {
        super.onPause()
        if (userVisibleHint) {
            handleOnVisibilityChangedToUser(false)
        }
    }

    private fun handleOnVisibilityChangedToUser(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            onVisibleToUser()
        } else {
            onInvisibleToUser()
        }
    }

    /**
     * 想要在可见时相关操作要在Fragment中执行的话，可重写此方法，
     * 或者就直接在[onResume]中去写
     */
    open fun onVisibleToUser() {
        isVisibility = true
    }

    /**
     * 同样的，想要在不可见时相关操作要执行的时候，可以重写此方法，
     * 或者在[onPause]中执行
     */
    open fun onInvisibleToUser() {
        isVisibility = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        beforeLayout()
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(getLayoutId(), container, false)
    }


    open fun showLoadingDialog(any: Any?){
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog()
        }
        if (any!=null){
            mLoadingDialog?.initView {
                content = any
            }
        }
        // The child fragment manager ties the dialog to this fragment rather than to the host
        // activity.
        mLoadingDialog?.show(childFragmentManager)
    }

    open fun hideLoadingDialog(){
        mLoadingDialog?.dismissAllowingStateLoss()
    }

    override fun showToast(msg: String?){
        CustomToast.showToast(msg)
    }

    override fun showToast(msg: Int){
        CustomToast.showToast(msg)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The empty Intent fallback means intent is always initialized once this method runs.
        val intent = activity?.intent
        if (null != intent) {
            this.intent = intent
        } else {
            this.intent = Intent()
        }
        // Unlike BaseActivity, initData runs before initListener here. An exception in any hook
        // skips the ones after it.
        try {
            initView()
            initData()
            initListener()
            initDataBundle(savedInstanceState)
        }catch (e: Exception){
            toLog(e)
        }
    }

    /**
     * 界面跳转
     */
    inline fun <reified T> startAction() {
        startActivity(Intent(context, T::class.java))
        withTransition()
    }

    /**
     * 界面跳转，Intent中携带数据
     */
    inline fun <reified T> startAction(block: Intent.() -> Unit) {
        val intent = Intent(context, T::class.java)
        intent.block()
        startActivity(intent)
        withTransition()
    }

    inline fun <reified T> startActionForResult(requestCode: Int) {
        startActivityForResult(Intent(context, T::class.java), requestCode)
        withTransition()
    }

    /**
     * 界面跳转，可以接收返回值
     */
    inline fun <reified T> startActionForResult(requestCode: Int, block: Intent.() -> Unit) {
        val intent = Intent(context, T::class.java)
        intent.block()
        startActivityForResult(intent, requestCode)
        withTransition()
    }



}
