/*
 * Gives an activity a ViewModel obtained through ViewModelProvider with the application-scoped
 * AndroidViewModelFactory, then routes the model's toast and loadingDialogState LiveData to
 * CustomToast and the loading dialog methods. Subclasses hook in through initViewModel, which
 * beforeLayout calls only after both observers are registered, so viewModel is already set there.
 */
package com.ycbjie.library.network.base

import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ycbjie.library.network.CommonUtil
import com.ycbjie.library.network.CustomToast

/**
 * <pre>
 * desc   : 带逻辑处理层的Activity基类
 * </pre>
 */
abstract class BaseLifeCycleActivity<VM : BaseViewModel<*>> : BaseActivity() {

    /**
     * Assigned in beforeLayout; reading it earlier throws, so check isViewModelInitialised first.
     */
    lateinit var viewModel: VM
        protected set

    /**
     * viewModel 是否已经初始化
     */
    protected fun isViewModelInitialised() = ::viewModel.isInitialized

    override fun beforeLayout() {
        viewModel = ViewModelProvider(this,ViewModelProvider.AndroidViewModelFactory.getInstance(application))
                .get(CommonUtil.getClass(this))
        // String and Int values go to their own showToast overloads; any other value is shown as
        // its toString text.
        viewModel.toast.observe(this, Observer<Any> {
            when (it) {
                is String -> CustomToast.showToast(it)
                is Int -> CustomToast.showToast(it)
                else -> CustomToast.showToast(it.toString())
            }
        })
        viewModel.loadingDialogState.observe(this, Observer<Any> {
            if (it != null) {
                showLoadingDialog(it)
            } else {
                hideLoadingDialog()
            }
        })
        initViewModel()
    }

    /**
     * 初始化 viewModel 并注册回调
     */
    open fun initViewModel() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

}
