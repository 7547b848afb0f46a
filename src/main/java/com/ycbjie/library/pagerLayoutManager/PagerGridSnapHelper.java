/*
 * Snaps PagerGridLayoutManager to whole pages. On a fling, findTargetSnapPosition picks the first
 * position of a page. When scrolling stops, findSnapView picks a child on the nearest page.
 * calculateDistanceToFinalSnap then gives how far the offset must move for that page's start to
 * reach the edge. For any other layout manager the methods return null, NO_POSITION or a zero
 * distance.
 */
package com.ycbjie.library.pagerLayoutManager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * <pre>
 *     desc  : 配合 PagerGridLayoutManager 使用，滑动结束时停在整页上，快速滑动时翻到前一页或后一页
 * </pre>
 */
public class PagerGridSnapHelper extends SnapHelper {

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                              @NonNull View targetView) {
        // Stays zero on both axes unless the manager is a PagerGridLayoutManager.
        int[] out = new int[2];
        if (layoutManager instanceof PagerGridLayoutManager) {
            PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
            // Example: 6 items per page, page width 300 and offset 350. A target at position 8 is
            // on page 1, so out is 300 - 350 = -50 horizontally and 0 vertically.
            int page = manager.getPosition(targetView) / manager.getPageSize();
            int[] offset = manager.getPageOffset(page);
            out[0] = offset[0] - manager.getOffsetX();
            out[1] = offset[1] - manager.getOffsetY();
        }
        return out;
    }

    /**
     * 取离当前滚动位置最近那一页的第一项
     */
    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return null;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int page = manager.getPageIndexByOffset();
        // Returns the first attached child on that page, whichever cell it is;
        // calculateDistanceToFinalSnap uses only its page.
        for (int i = 0; i < manager.getChildCount(); i++) {
            View child = manager.getChildAt(i);
            if (child != null && manager.getPosition(child) / manager.getPageSize() == page) {
                return child;
            }
        }
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int pageCount = manager.getTotalPageCount();
        if (pageCount == 0) {
            return RecyclerView.NO_POSITION;
        }
        boolean horizontal = manager.getOrientation() == PagerGridLayoutManager.HORIZONTAL;
        int velocity = horizontal ? velocityX : velocityY;
        int offset = horizontal ? manager.getOffsetX() : manager.getOffsetY();
        // The same usable page length the manager uses, recomputed here from its size and padding.
        int pageLength = horizontal
                ? manager.getWidth() - manager.getPaddingLeft() - manager.getPaddingRight()
                : manager.getHeight() - manager.getPaddingTop() - manager.getPaddingBottom();
        if (pageLength <= 0) {
            return RecyclerView.NO_POSITION;
        }
        // 起始页为当前滚动位置所在的页，向后滑动时翻到下一页
        int page = offset / pageLength;
        // The division floors, so a fling with zero or negative velocity stays on the page whose
        // start is at or before the offset. Example: with width 300 and offset 350, velocity -1
        // gives page 1 and velocity 1 gives page 2.
        if (velocity > 0) {
            page++;
        }
        // Clamped to pages that exist: with 3 pages, page 3 becomes 2, and the result is 2 *
        // pageSize.
        page = Math.max(0, Math.min(page, pageCount - 1));
        return page * manager.getPageSize();
    }
}
