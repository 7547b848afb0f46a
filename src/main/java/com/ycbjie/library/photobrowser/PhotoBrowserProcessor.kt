/*
 * Opens a list of image URLs in a full-screen dialog that pages through them with ViewPager2. On
 * open, the pager grows out of a source ImageView; before the dialog is dismissed, it shrinks back
 * into an exit view. The processor is a mutable holder: with, setPhotos, fromView and
 * setStartPosition fill photos, fromView and startPosition, which start reads. bindDatas instead
 * fills photos and items from a data list, and on each thumbnail tap it rewrites startPosition and
 * fromView before calling start. A tap on a full-screen page reports the matching item to
 * clickListener, picks the exit view and runs the reverse animation, whose end action closes the
 * dialog.
 */
package com.ycbjie.library.photobrowser

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ycbjie.library.network.bean.UploadPictureBean
import com.ycbjie.library.utils.checkImgUrl

/**
 * 全屏大图浏览。两种用法：
 * 1. with(url).setPhotos(list).fromView(view).setStartPosition(i).start(activity)：直接打开；
 * 2. Builder(activity, recyclerView).build().bindDatas(adapter, data)：把数据绑到缩略图列表上，
 *    点击缩略图打开大图，点击大图回调 setFullscreenImageClickListener 设置的监听。
 * 大图从 fromView 的位置放大进入，退出时缩回 IPhotoBrowserExitViewProvider 给出的 View。
 */
class PhotoBrowserProcessor private constructor() {

    private var activity: Activity? = null
    private var recyclerView: RecyclerView? = null
    private var clickListener: PhotoBrowserClickListener? = null
    private var exitViewProvider: IPhotoBrowserExitViewProvider? = null
    private var fromView: ImageView? = null
    private var startPosition = 0
    /**
     * Only bindDatas fills this list. It lines up index by index with photos, so a tapped page
     * maps back to its item. It stays empty for processors made by with.
     */
    private var items: List<UploadPictureBean> = emptyList()
    private val photos = ArrayList<String>()

    companion object {
        // Milliseconds for both the enter and the exit animation.
        private const val DURATION = 250L

        @JvmStatic
        fun with(url: String?): PhotoBrowserProcessor {
            val processor = PhotoBrowserProcessor()
            // A null or empty url leaves the list empty, so start does nothing unless setPhotos
            // adds URLs.
            if (!url.isNullOrEmpty()) {
                processor.photos.add(url)
            }
            return processor
        }
    }

    class Builder(private val activity: Activity, private val recyclerView: RecyclerView) {
        private var listener: PhotoBrowserClickListener? = null

        fun setFullscreenImageClickListener(listener: PhotoBrowserClickListener): Builder {
            this.listener = listener
            return this
        }

        /**
         * Only this path sets activity and recyclerView. bindDatas needs recyclerView, so on a
         * processor from with it returns at once.
         */
        fun build(): PhotoBrowserProcessor {
            val processor = PhotoBrowserProcessor()
            processor.activity = activity
            processor.recyclerView = recyclerView
            processor.clickListener = listener
            return processor
        }
    }

    fun setExitViewProvider(provider: IPhotoBrowserExitViewProvider?): PhotoBrowserProcessor {
        exitViewProvider = provider
        return this
    }

    /**
     * 要浏览的图片地址；为空时保留 with 传入的地址
     */
    fun setPhotos(list: List<String>?): PhotoBrowserProcessor {
        if (!list.isNullOrEmpty()) {
            photos.clear()
            photos.addAll(list)
        }
        return this
    }

    fun fromView(view: ImageView?): PhotoBrowserProcessor {
        fromView = view
        return this
    }

    fun setStartPosition(position: Int): PhotoBrowserProcessor {
        startPosition = position
        return this
    }

    /**
     * 把数据交给缩略图列表的适配器显示，点击第几项就从第几张打开大图
     */
    fun bindDatas(adapter: BaseQuickAdapter<in UploadPictureBean, *>, data: List<UploadPictureBean>) {
        val list = recyclerView ?: return
        items = data
        photos.clear()
        // photos is rebuilt from the same data, each imageUrl passed through checkImgUrl, so
        // thumbnail i and page i show the same item.
        data.forEach { photos.add(checkImgUrl(it.imageUrl)) }
        // A horizontal list is set up only when the caller gave none, so a layout manager set
        // beforehand is kept.
        if (list.layoutManager == null) {
            list.layoutManager = LinearLayoutManager(list.context, LinearLayoutManager.HORIZONTAL, false)
        }
        list.adapter = adapter
        adapter.setList(data)
        // Each tap overwrites the shared startPosition and fromView, so the browser opens at the
        // tapped item and grows out of its image. If the item view is not itself an ImageView, the
        // first visible one inside it is used.
        adapter.setOnItemClickListener { _, view, position ->
            startPosition = position
            fromView = view as? ImageView ?: findImageView(view)
            activity?.let { start(it) }
        }
    }

    private fun findImageView(view: View): ImageView? {
        // Depth-first search. The view itself is checked first, whatever its visibility. Then its
        // children are searched in order, skipping any that are not VISIBLE, and the first
        // ImageView found wins. Returns null when there is none.
        if (view is ImageView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                if (child.visibility == View.VISIBLE) {
                    findImageView(child)?.let { return it }
                }
            }
        }
        return null
    }

    /**
     * 打开全屏浏览；没有图片时不打开
     */
    fun start(activity: Activity) {
        // Nothing opens without URLs or on a finishing activity. The empty check also keeps
        // coerceIn below from getting the range 0..-1, which would throw.
        if (photos.isEmpty() || activity.isFinishing) {
            return
        }
        // A copy, so later setPhotos or bindDatas calls don't change the pages of a dialog that is
        // already open.
        val urls = ArrayList(photos)
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val pager = ViewPager2(activity)
        pager.setBackgroundColor(Color.BLACK)
        pager.adapter = PhotoAdapter(urls) { position -> onImageClick(dialog, pager, position) }
        // Clamps an out-of-range start: with 3 URLs, startPosition 7 opens page 2 and -1 opens
        // page 0. false skips the smooth scroll.
        pager.setCurrentItem(startPosition.coerceIn(0, urls.size - 1), false)
        dialog.setContentView(pager, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        dialog.show()
        // Posted so the pager has been laid out and has a size before animate reads it. animate
        // still fades if the sizes are zero.
        pager.post { animate(pager, fromView, true, null) }
    }

    private fun onImageClick(dialog: Dialog, pager: ViewPager2, position: Int) {
        // items is empty for processors made by with, so the listener gets nothing there.
        items.getOrNull(position)?.let { clickListener?.onClick(it) }
        // Finds the page's ImageView through ViewPager2's first child when that child is a
        // RecyclerView. The result is null if the child or the holder is not found.
        val current = ((pager.getChildAt(0) as? RecyclerView)
                ?.findViewHolderForAdapterPosition(position)?.itemView) as? ImageView
        // A provider can return a thumbnail for the current page to shrink into. Without a
        // provider, or when it returns null, the view the browser opened from is used, even if the
        // user paged to another image.
        val exitView = exitViewProvider?.onGetTransitionExitView(current, position) ?: fromView
        // dismiss is the end action, so the dialog closes only after the shrink or fade has
        // finished.
        animate(pager, exitView, false) { dialog.dismiss() }
    }

    /**
     * 在 anchor 的屏幕位置与全屏之间缩放；anchor 不可用时淡入淡出
     */
    private fun animate(view: View, anchor: View?, entering: Boolean, end: (() -> Unit)?) {
        val animator = view.animate().setDuration(DURATION)
        // A zero width or height would give a zero or infinite scale, so those cases and a missing
        // anchor use a fade instead.
        if (anchor == null || anchor.width == 0 || anchor.height == 0 || view.width == 0 || view.height == 0) {
            if (entering) {
                view.alpha = 0f
                animator.alpha(1f)
            } else {
                animator.alpha(0f)
            }
        } else {
            val anchorLocation = IntArray(2)
            val viewLocation = IntArray(2)
            anchor.getLocationOnScreen(anchorLocation)
            view.getLocationOnScreen(viewLocation)
            // Maps the full pager onto the anchor, with width and height scaled separately. For
            // example, a 270x360 thumbnail over a 1080x1920 pager gives scaleX 0.25 and scaleY
            // 0.1875.
            val scaleX = anchor.width.toFloat() / view.width
            val scaleY = anchor.height.toFloat() / view.height
            // Screen positions are subtracted and the current translation is added back. This
            // gives the translation that puts the pager's top-left corner on the anchor's. For
            // example, an anchor at (100, 400) over an untranslated pager at (0, 0) gives dx 100
            // and dy 400.
            val dx = (anchorLocation[0] - viewLocation[0] + view.translationX)
            val dy = (anchorLocation[1] - viewLocation[1] + view.translationY)
            // With the pivot at the top-left corner, the scale and the translation together keep
            // that corner on the anchor's corner.
            view.pivotX = 0f
            view.pivotY = 0f
            // Entering starts at the anchor's size and place and animates to identity. Leaving
            // animates from the current state to the anchor.
            if (entering) {
                view.scaleX = scaleX
                view.scaleY = scaleY
                view.translationX = dx
                view.translationY = dy
                animator.scaleX(1f).scaleY(1f).translationX(0f).translationY(0f)
            } else {
                animator.scaleX(scaleX).scaleY(scaleY).translationX(dx).translationY(dy)
            }
        }
        if (end != null) {
            animator.withEndAction(end)
        }
        animator.start()
    }

    /**
     * One full-screen ImageView per page. A click reports the holder's adapter position as read at
     * tap time, not at bind time.
     */
    private class PhotoAdapter(
        private val urls: List<String>,
        private val onClick: (Int) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val imageView = ImageView(parent.context)
            imageView.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            return object : RecyclerView.ViewHolder(imageView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val imageView = holder.itemView as ImageView
            Glide.with(imageView).load(urls[position]).into(imageView)
            imageView.setOnClickListener { onClick(holder.bindingAdapterPosition) }
        }

        override fun getItemCount(): Int = urls.size
    }
}
