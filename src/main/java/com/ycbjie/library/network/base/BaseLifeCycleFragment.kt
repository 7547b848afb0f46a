/*
 * Obtains a ViewModel from this fragment's store or, when needShareWithActivity returns true, from
 * the host activity's, and wires its toast and loadingDialogState LiveData to CustomToast and the
 * loading dialog. The observers belong to this fragment even when the model is shared, so they
 * follow the fragment's lifecycle; initViewModel runs last.
 */
package com.ycbjie.library.network.base

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ycbjie.library.network.CommonUtil
import com.ycbjie.library.network.CustomToast

/**
 * <pre>
 * desc   : 带逻辑处理层的Fragment基类
 * </pre>
 */
abstract class BaseLifeCycleFragment<VM : BaseViewModel<*>> : BaseFragment() {

    protected lateinit var viewModel: VM

    protected fun isViewModelInitialised() = ::viewModel.isInitialized

    /**
     * JvmName keeps this getter's JVM name apart from the getter Kotlin generates for the
     * viewModel property, which would otherwise clash.
     */
    @JvmName("viewModelOf")
    protected fun getViewModel(): VM = viewModel

    override fun beforeLayout() {
        (if (needShareWithActivity()) activity!! else this)
            .run {
                viewModel = ViewModelProvider(this,ViewModelProvider.AndroidViewModelFactory.getInstance(activity!!.application))
                        .get(CommonUtil.getClass(this@BaseLifeCycleFragment))
                // Clearing this fragment's earlier observers first means a repeated beforeLayout
                // call does not add a second observer and show each toast twice.
                viewModel.toast.removeObservers(this@BaseLifeCycleFragment)
                viewModel.toast.observe(this@BaseLifeCycleFragment, Observer<Any> {
                    when (it) {
                        is String -> CustomToast.showToast(it)
                        is Int -> CustomToast.showToast(it)
                        else -> CustomToast.showToast(it.toString())
                    }
                })
                viewModel.loadingDialogState.removeObservers(this@BaseLifeCycleFragment)
                viewModel.loadingDialogState.observe(this@BaseLifeCycleFragment, Observer<Any> {
                    if (it != null) {
                        showLoadingDialog(it)
                    } else {
                        hideLoadingDialog()
                    }
                })

            }
        initViewModel()
    }

    /**
     * 初始化view model回调
     */
    open fun initViewModel() {

    }

    /**
     * 是否和Activity共用一个ViewModel
     */
    open fun needShareWithActivity() = false

}
