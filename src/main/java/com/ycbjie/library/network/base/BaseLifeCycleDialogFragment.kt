/*
 * Gives a dialog fragment a ViewModel taken from its own store or, when needShareWithActivity
 * returns true, from the host activity's store, so both then get the same instance. Only the toast
 * LiveData is observed, with this fragment as lifecycle owner, and initViewModel runs after that.
 */
package com.ycbjie.library.network.base

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ycbjie.library.network.CommonUtil
import com.ycbjie.library.network.CustomToast

/**
 * <pre>
 * desc   : 带逻辑处理层的DialogFragment基类
 * </pre>
 */
abstract class BaseLifeCycleDialogFragment<VM : BaseViewModel<*>> : BaseDialogFragment() {

    protected lateinit var viewModel: VM

    override fun beforeLayout() {
        (if (needShareWithActivity()) activity!! else this)
            .run {
                // activity!! throws if the fragment is not attached, so beforeLayout must run
                // while attached.
                viewModel = ViewModelProvider(this,ViewModelProvider.AndroidViewModelFactory.getInstance(activity!!.application))
                        .get(CommonUtil.getClass(this@BaseLifeCycleDialogFragment))
                viewModel.toast.observe(this@BaseLifeCycleDialogFragment, Observer<Any> {
                    when (it) {
                        is String -> CustomToast.showToast(it)
                        is Int -> CustomToast.showToast(it)
                        else -> CustomToast.showToast(it.toString())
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
