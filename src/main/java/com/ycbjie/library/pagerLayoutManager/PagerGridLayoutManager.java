/*
 * Lays out items page by page. Each page holds rows times columns equal cells, and position p goes
 * to page p / pageSize. Pages sit side by side or stacked, depending on orientation. Scroll state
 * is a pair of offsets, and only the one on the scrolling axis moves. onLayoutChildren sizes the
 * cells and clamps the offset, the scroll methods move it, and fill() rebuilds the children that
 * meet the visible window. notifyPageChanged tells a PageListener the page count and current page,
 * but only when they change. PagerGridSnapHelper reads these offsets and page positions to settle
 * on whole pages.
 */
package com.ycbjie.library.pagerLayoutManager;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * <pre>
 *     desc  : 分页网格布局：每页 rows 行 columns 列，页与页按 orientation 排开
 *             （HORIZONTAL 左右翻页，VERTICAL 上下翻页），与 PagerGridSnapHelper 配合整页停靠
 * </pre>
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int mRows;
    private final int mColumns;
    private final int mOrientation;
    private final int mOnePageSize;

    /** 当前滚动距离 */
    private int mOffsetX = 0;
    private int mOffsetY = 0;
    /** 每格的宽高 */
    private int mItemWidth = 0;
    private int mItemHeight = 0;

    private int mLastPageCount = -1;
    private int mLastPageIndex = -1;
    private PageListener mPageListener;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        // Rows and columns below 1 are raised to 1, keeping them usable as divisors. For example,
        // rows 0 and columns 4 give one row of four cells per page.
        this.mRows = Math.max(1, rows);
        this.mColumns = Math.max(1, columns);
        this.mOrientation = orientation;
        this.mOnePageSize = mRows * mColumns;
    }

    public void setPageListener(PageListener pageListener) {
        // Resetting both to -1, which no real count or index equals, makes the next
        // notifyPageChanged report both values to the new listener.
        mPageListener = pageListener;
        mLastPageCount = -1;
        mLastPageIndex = -1;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // With auto-measure off, RecyclerView calls the onMeasure below instead of measuring the
        // children itself.
        return false;
    }

    /**
     * 高度（或宽度）不是确定值时，按第一项的测量结果乘以行数（列数）
     */
    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state,
                          int widthSpec, int heightSpec) {
        // Only a side that is not exact is derived; an exact side keeps its spec size. Example: an
        // exact width of 400, no padding and 4 columns give the first child an exact width of 100.
        // If it then measures 80 high with 2 rows, the height becomes 160 plus the vertical
        // padding.
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        boolean exactWidth = View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.EXACTLY;
        boolean exactHeight = View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY;
        if ((!exactWidth || !exactHeight) && state.getItemCount() > 0) {
            // The first item is measured as the sample for every cell, so the derived size assumes
            // all items measure alike.
            View first = recycler.getViewForPosition(0);
            int childWidthSpec = exactWidth
                    ? View.MeasureSpec.makeMeasureSpec((width - getPaddingLeft() - getPaddingRight()) / mColumns, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int childHeightSpec = exactHeight
                    ? View.MeasureSpec.makeMeasureSpec((height - getPaddingTop() - getPaddingBottom()) / mRows, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            first.measure(childWidthSpec, childHeightSpec);
            if (!exactWidth) {
                width = first.getMeasuredWidth() * mColumns + getPaddingLeft() + getPaddingRight();
            }
            if (!exactHeight) {
                height = first.getMeasuredHeight() * mRows + getPaddingTop() + getPaddingBottom();
            }
            // The sample view was never added as a child, so it goes straight back to the
            // recycler.
            recycler.recycleView(first);
        } else if (state.getItemCount() == 0) {
            if (!exactWidth) {
                width = getPaddingLeft() + getPaddingRight();
            }
            if (!exactHeight) {
                height = getPaddingTop() + getPaddingBottom();
            }
        }
        setMeasuredDimension(width, height);
    }

    private int getUsableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getUsableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * 总页数，最后一页不满也算一页
     */
    public int getTotalPageCount() {
        // Example: 10 items with 2 rows and 3 columns (6 per page) give 1 full page, plus 1 for
        // the 4 left over, so 2 pages. 0 items give 0 pages.
        int count = getItemCount();
        return count / mOnePageSize + (count % mOnePageSize > 0 ? 1 : 0);
    }

    /**
     * 按滚动距离取最近的一页
     */
    public int getPageIndexByOffset() {
        if (mOrientation == HORIZONTAL) {
            // Adding half a page rounds to the nearest page. With a page width of 300, offsets 0
            // to 149 give page 0 and 150 to 449 give page 1. A width of 0 or less, before layout,
            // gives page 0.
            int pageWidth = getUsableWidth();
            return pageWidth <= 0 ? 0 : (mOffsetX + pageWidth / 2) / pageWidth;
        } else {
            int pageHeight = getUsableHeight();
            return pageHeight <= 0 ? 0 : (mOffsetY + pageHeight / 2) / pageHeight;
        }
    }

    public int getPageSize() {
        return mOnePageSize;
    }

    /**
     * 某一项在整个内容中的位置（未减去滚动距离，不含 padding）
     */
    private Rect getItemRect(int position) {
        // Example: 3 columns, 2 rows, cells of 100 by 50, horizontal, usable width 300. Position 7
        // is on page 1 at index 1, row 0, column 1, so its rect runs from 400,0 to 500,50. The
        // cell size comes from the last onLayoutChildren, so before the first layout every rect
        // has zero size.
        int page = position / mOnePageSize;
        int index = position % mOnePageSize;
        int row = index / mColumns;
        int column = index % mColumns;
        int left = column * mItemWidth;
        int top = row * mItemHeight;
        if (mOrientation == HORIZONTAL) {
            left += page * getUsableWidth();
        } else {
            top += page * getUsableHeight();
        }
        return new Rect(left, top, left + mItemWidth, top + mItemHeight);
    }

    /**
     * 某一页的起始滚动距离
     */
    public int[] getPageOffset(int pageIndex) {
        if (mOrientation == HORIZONTAL) {
            // The offset at which that page's start lines up with the padding edge; the other axis
            // is 0.
            return new int[]{pageIndex * getUsableWidth(), 0};
        }
        return new int[]{0, pageIndex * getUsableHeight()};
    }

    /**
     * Package-private for PagerGridSnapHelper, which compares these offsets with getPageOffset.
     */
    int getOffsetX() {
        return mOffsetX;
    }

    int getOffsetY() {
        return mOffsetY;
    }

    int getOrientation() {
        return mOrientation;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items, every view is recycled and both offsets return to 0. The listener then
        // hears 0 pages and page 0, if those differ from the last values it was given.
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffsetX = 0;
            mOffsetY = 0;
            notifyPageChanged();
            return;
        }
        // The pre-layout pass returns early; cell sizes, offsets and children change only in the
        // real pass.
        if (state.isPreLayout()) {
            return;
        }
        // Cell size is recomputed on every layout from the current size. Integer division drops
        // the remainder, so 301 pixels over 3 columns gives cells of 100 and leaves 1 pixel unused
        // at the end.
        mItemWidth = getUsableWidth() / mColumns;
        mItemHeight = getUsableHeight() / mRows;
        // 数据变少时滚动距离不超过最后一页
        mOffsetX = Math.max(0, Math.min(mOffsetX, getMaxScrollX()));
        // Only the scrolling axis can keep a non-zero offset, because the other axis has a maximum
        // of 0.
        mOffsetY = Math.max(0, Math.min(mOffsetY, getMaxScrollY()));
        fill(recycler);
        notifyPageChanged();
    }

    private int getMaxScrollX() {
        // Example: 3 pages of width 300 allow offsets from 0 to 600, where the last page starts.
        // The maximum is 0 with no pages and for the other orientation.
        return mOrientation == HORIZONTAL ? Math.max(0, (getTotalPageCount() - 1) * getUsableWidth()) : 0;
    }

    private int getMaxScrollY() {
        return mOrientation == VERTICAL ? Math.max(0, (getTotalPageCount() - 1) * getUsableHeight()) : 0;
    }

    /**
     * 只摆放与可见区域相交的项
     */
    private void fill(RecyclerView.Recycler recycler) {
        // Every attached child is scrapped first, so each fill rebuilds the child list.
        // getViewForPosition hands back a scrapped view for a position that is still visible.
        detachAndScrapAttachedViews(recycler);
        // The visible window in content coordinates, the same space getItemRect uses. Padding is
        // added back only when a child is laid out.
        Rect visible = new Rect(mOffsetX, mOffsetY, mOffsetX + getUsableWidth(), mOffsetY + getUsableHeight());
        int count = getItemCount();
        // Every position is tested, so a fill takes time in proportion to the item count, not just
        // the visible items.
        for (int i = 0; i < count; i++) {
            Rect rect = getItemRect(i);
            // Rect.intersects needs a real overlap, so a cell that only touches the edge of the
            // window is skipped.
            if (!Rect.intersects(visible, rect)) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            // Passing the rest of the usable space as already used leaves each child at most one
            // cell. A MATCH_PARENT child fills its cell exactly.
            measureChildWithMargins(child, getUsableWidth() - mItemWidth, getUsableHeight() - mItemHeight);
            // Subtracting the scroll offset and adding the padding turns content coordinates into
            // positions inside the RecyclerView.
            layoutDecorated(child,
                    rect.left - mOffsetX + getPaddingLeft(), rect.top - mOffsetY + getPaddingTop(),
                    rect.right - mOffsetX + getPaddingLeft(), rect.bottom - mOffsetY + getPaddingTop());
        }
        // Scrapped views that this pass did not reuse are recycled. The list is copied to an array
        // first, because recycleView removes entries from the scrap list being walked.
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The new offset is clamped to 0..getMaxScrollX(). Returning only the part consumed lets
        // RecyclerView stop a fling at either end. Example: at 550 with a maximum of 600, dx 100
        // moves to 600 and returns 50.
        int newOffset = Math.max(0, Math.min(mOffsetX + dx, getMaxScrollX()));
        int consumed = newOffset - mOffsetX;
        mOffsetX = newOffset;
        fill(recycler);
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Same clamping as scrollHorizontallyBy, applied to the vertical offset and
        // getMaxScrollY().
        int newOffset = Math.max(0, Math.min(mOffsetY + dy, getMaxScrollY()));
        int consumed = newOffset - mOffsetY;
        mOffsetY = newOffset;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps to the start of the page that holds the position, not to the item itself; position
        // 7 with 6 per page goes to page 1. The offset is clamped in the layout that requestLayout
        // triggers.
        int[] offset = getPageOffset(position / mOnePageSize);
        mOffsetX = offset[0];
        mOffsetY = offset[1];
        requestLayout();
    }

    @Override
    public void onScrollStateChanged(int state) {
        // The page is reported once scrolling settles, not on every frame of a drag or fling.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            notifyPageChanged();
        }
    }

    private void notifyPageChanged() {
        if (mPageListener == null) {
            return;
        }
        int pageCount = getTotalPageCount();
        if (pageCount != mLastPageCount) {
            mLastPageCount = pageCount;
            mPageListener.onPageSizeChanged(pageCount);
        }
        // The nearest page by offset, so a page turned more than halfway already counts as the
        // next one.
        int pageIndex = getPageIndexByOffset();
        if (pageIndex != mLastPageIndex) {
            mLastPageIndex = pageIndex;
            mPageListener.onPageSelect(pageIndex);
        }
    }

    @Nullable
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int[] offset = getPageOffset(targetPosition / mOnePageSize);
        // Only the sign of the distance to the target page's start is returned on each axis, which
        // gives a smooth scroller its direction. 0 on both axes means that start is already
        // reached.
        return new PointF(Integer.signum(offset[0] - mOffsetX), Integer.signum(offset[1] - mOffsetY));
    }

    @Override
    public int computeHorizontalScrollOffset(@NonNull RecyclerView.State state) {
        return mOffsetX;
    }

    @Override
    public int computeHorizontalScrollExtent(@NonNull RecyclerView.State state) {
        return getUsableWidth();
    }

    @Override
    public int computeHorizontalScrollRange(@NonNull RecyclerView.State state) {
        // The range is the whole content, the largest offset plus one page, and the extent is one
        // page. The scrollbar thumb therefore covers one page's share.
        return getMaxScrollX() + getUsableWidth();
    }

    @Override
    public int computeVerticalScrollOffset(@NonNull RecyclerView.State state) {
        return mOffsetY;
    }

    @Override
    public int computeVerticalScrollExtent(@NonNull RecyclerView.State state) {
        return getUsableHeight();
    }

    @Override
    public int computeVerticalScrollRange(@NonNull RecyclerView.State state) {
        return getMaxScrollY() + getUsableHeight();
    }

    /**
     * 页数变化和选中页变化的回调
     */
    public interface PageListener {
        /**
         * @param pageSize 总页数
         */
        void onPageSizeChanged(int pageSize);

        /**
         * @param pageIndex 当前页，从 0 开始
         */
        void onPageSelect(int pageIndex);
    }
}
