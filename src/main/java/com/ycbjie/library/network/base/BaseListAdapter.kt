/*
 * Keeps items in list, inflates each row from getItemLayoutId into a BaseListViewHolder and hands
 * binding and clicks to subclass hooks. A row click first calls onItemClick, then the lambda set
 * by setOnItemClickListener.
 */
package com.ycbjie.library.network.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * <pre>
 * desc   : android 的recycledView的Adapter的公共泛型类
 *          在使用的时候需要自己定制一个类继承它
 * </pre>
 */
abstract class BaseListAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        val TAG: String = BaseListAdapter::class.java.simpleName

    }

    private var currentHolder = 0

    private var listener: ((position: Int, data: T) -> Unit)? = null

    open var list = arrayListOf<T>()

    open fun setData(l: List<T>?) {
        // Copying before clear keeps the items when the caller passes this adapter's own list; a
        // null argument just empties the adapter.
        val items = l?.toList()
        list.clear()
        items?.let {
            list.addAll(it)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(getItemLayoutId(viewType), parent, false)
        return BaseListViewHolder(view).apply { initViewHolder(this) }
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position and data are captured when the row is bound, so a click reports the values from
        // this holder's last bind.
        val data = list[position]
        holder.itemView.setOnClickListener {
            if (holder is BaseListViewHolder) {
                onItemClick(holder, position, data)
            }
            listener?.invoke(position, data)
        }
        // onBindData runs only for a BaseListViewHolder, which is what onCreateViewHolder returns.
        if (holder is BaseListViewHolder) {
            onBindData(holder, position, data)
        }
    }

    open fun setOnItemClickListener(l: (position: Int, data: T) -> Unit) {
        listener = l
    }

    /**
     * 返回item的布局id
     */
    abstract fun getItemLayoutId(viewType: Int): Int

    open fun initViewHolder(holder: BaseListViewHolder) {}

    /**
     * 绑定数据为视图赋值
     */
    abstract fun onBindData(holder: BaseListViewHolder, position: Int, data: T)

    /**
     * item的点击事件回调
     */
    open fun onItemClick(holder: BaseListViewHolder, position: Int, data: T) {}
}
