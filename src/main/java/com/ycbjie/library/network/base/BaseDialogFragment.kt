/*
 * Base dialog fragment that inflates its layout without a title, runs the stored baseInitView
 * block and sets cancelability in onViewCreated, then calls beforeLayout, initView and initData in
 * onActivityCreated, logging any exception. An optional edit text registered through setEditText
 * is used to close the keyboard on inside touches, in closeKeyBoard and in dismiss. show removes
 * an instance that is already added before showing it again, and dismiss fires a one-shot
 * listener.
 */
package com.ycbjie.library.network.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.ycbjie.library.network.ELog
import com.ycbjie.library.network.KeyBroadUtil
import com.ycbjie.library.network.toLog

abstract class BaseDialogFragment : DialogFragment(){

    private val tAG = BaseDialogFragment::class.java.simpleName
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
     * 数据初始化操作
     */
    open fun initData() {}
    /**
     * 在界面创建之前操作
     */
    open fun beforeLayout(){}
    /**
     * 可否点击外部退出
     */
    open fun canPressedBack(): Boolean {
        return true
    }
    /**
     * 在加入布局之前操作
     */
    open fun beforeOnCreateView(){}


    /**
     * Invoked in onViewCreated, so it must be set before the view is created to apply to that
     * showing.
     */
    private var baseInitView: ((BaseDialogFragment) -> Unit)? = null
    private var onDismiss: OnDismissListener? = null
    /**
     * Stays null until setEditText is called, so every keyboard-closing path does nothing without
     * it.
     */
    private var et: AppCompatEditText? = null

    fun baseInitView(block: BaseDialogFragment.() -> Unit) {
        baseInitView = block
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        beforeOnCreateView()
        // With the two-argument inflate and a non-null container, the inflated layout is attached
        // to that container.
        return inflater.inflate(getLayoutId(), container)
    }

    open fun setEditText(et: AppCompatEditText){
        this.et = et
    }

    open fun setOutOnClick(){
        dialog?.setOnCancelListener {
            ELog.i(tAG,"OnCancelListener")
        }
    }

    /**
     * The listener returns true, so every touch on this view is consumed and the view's own click
     * handling does not run.
     */
    open fun setInOnTouch(view: View){
        view.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                et?.apply {
                    KeyBroadUtil.closeKeyboard(this)
                }
                return true
            }
        })
    }

    fun closeKeyBoard(){
        et?.apply {
            KeyBroadUtil.closeKeyboard(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseInitView?.invoke(this)
        // Set after the init block, so the value from canPressedBack overrides any isCancelable
        // the block assigned.
        isCancelable = canPressedBack()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Despite the name, beforeLayout runs here, after the view has been inflated and
        // onViewCreated has run.
        beforeLayout()
        try {
            initView()
            initData()
        }catch (e: Exception){
            toLog(e)
        }
    }

    fun initWindow(block: Window.() -> Unit) {
        // Does nothing while the dialog or its window is null.
        dialog?.window?.block()
    }

    /**
     * 显示对话框，已添加时先移除再显示
     */
    fun show(manager: FragmentManager) {
        // true if the fragment has been associated with a FragmentManager.
        if (isAdded) {
            // Removing first keeps the same instance from being added twice. super.show then adds
            // it with a null tag.
            manager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
        super.show(manager, null)
    }

    override fun onStart() {
        super.onStart()
        // Clearing the window background leaves only the inflated layout's own background visible.
        dialog?.window?.setBackgroundDrawable(null)
    }

    fun setOnDismissListener(l: OnDismissListener) {
        onDismiss = l
    }

    override fun dismiss() {
        // The keyboard is closed before the dialog goes away. The listener is fired and then
        // cleared, so each listener set runs at most once.
        et?.apply {
            KeyBroadUtil.closeKeyboard(this)
        }
        //允许状态丢失，避免 onSaveInstanceState 之后关闭时抛出
        //java.lang.IllegalStateException: Can not perform this action after onSaveInstanceState
        dismissAllowingStateLoss()
        onDismiss?.onDismiss()
        onDismiss = null
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
