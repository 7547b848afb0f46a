/*
 * Sizes and places the children of a RecyclerViewBox as square cells, four to a row. onMeasure
 * stores the incoming specs and item count in mLayoutState, measures every child through
 * measureChild (which creates, binds and attaches views that are not yet attached), and reports
 * the final size from mLayoutState. onLayoutChildren then positions the already measured children
 * row by row inside the state bounds. A single item is handled separately: it keeps its own
 * measured size and its holders come from mSinglePool, which onInterceptRecycle refills.
 */
package com.ycbjie.library.widget.recyclerviewbox.layoutmanager;

import android.graphics.Rect;
import android.view.View;
import android.view.View.MeasureSpec;

import androidx.annotation.NonNull;

import com.ycbjie.library.widget.SimplePool;
import com.ycbjie.library.widget.recyclerviewbox.RecyclerViewBox;

/**
 * <pre>
 *     desc  : 第一行显示4个item
 * </pre>
 */
public class FourLineLayoutManager extends RecyclerViewBox.LayoutManager {

    private static final String TAG = "FourLineLayoutManager";
    /**
     * Gap in pixels between neighbouring cells and between rows.
     */
    private int itemSpace = 0;
    /**
     * Shared between measuring and obtainViewHolder, so onMeasure must run first to set itemCount.
     */
    private FourLineLayoutManager.LayoutState mLayoutState;
    /**
     * Holds up to four holders, used only while the item count is exactly one.
     */
    SimplePool<RecyclerViewBox.ViewHolder> mSinglePool;

    public FourLineLayoutManager(int spaceDimen) {
        this.itemSpace = spaceDimen;
        mSinglePool = new SimplePool<>(4);
        mLayoutState = new FourLineLayoutManager.LayoutState();
    }

    @Override
    public void onMeasure(@NonNull SimplePool<RecyclerViewBox.ViewHolder> recycler,
                          @NonNull RecyclerViewBox.State state, int widthSpec, int heightSpec){
        mLayoutState.widthMeasureSpec = widthSpec;
        mLayoutState.heightMeasureSpec = heightSpec;
        mLayoutState.itemCount = state.getItemCount();
        // doRecycler runs before any child is fetched, so the getChildAt calls below see the
        // children left after it runs.
        if (state.isDataChanged()) {
            doRecycler();
        }
        if (state.getItemCount() == 1) {
            int height = MeasureSpec.getSize(heightSpec) - getParent().getPaddingTop() - getParent().getPaddingBottom();
            int width = MeasureSpec.getSize(widthSpec) - getParent().getPaddingLeft() - getParent().getPaddingRight();
            // With no usable height, the width bounds the single child, so it can grow at most as
            // tall as it is wide.
            int h = height <= 0 ? width : height;
            View view = measureChild(getChildAt(0), 0,
                    widthSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST));
            mLayoutState.widthMeasureSpec = widthSpec;
            // The reported height follows the child, for example a child measured at 120 gives
            // AT_MOST 120, while the width spec passes through unchanged.
            mLayoutState.heightMeasureSpec =
                    MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.AT_MOST);
        } else {
            // Only when both sides are fixed is the cell size taken from the width and capped by
            // the height; any other mix goes to measureWithAtMost.
            if (MeasureSpec.getMode(widthSpec) == MeasureSpec.EXACTLY
                    && MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY) {
                measureWithExactly(state, widthSpec, heightSpec);
            } else {
                measureWithAtMost(state, widthSpec, heightSpec);
            }
        }
        // Both specs here are full MeasureSpec values, mode included, as left in mLayoutState by
        // the branch above.
        setMeasuredDimension(mLayoutState.widthMeasureSpec, mLayoutState.heightMeasureSpec);
    }

    private void measureWithExactly(RecyclerViewBox.State state, int widthSpec, int heightSpec) {
        int totalHeight = MeasureSpec.getSize(heightSpec) - getParent().getPaddingTop() - getParent().getPaddingBottom();
        int totalWidth = MeasureSpec.getSize(widthSpec) - getParent().getPaddingLeft() - getParent().getPaddingRight();
        int count = state.getItemCount();

        int divider = 4;
        // Each cell is a square a quarter of the width after three item spaces are taken off. For
        // example, width 400 and space 10 give (400 - 30) / 4 = 92.
        int itemHeight = (totalWidth - itemSpace * (divider - 1)) / divider;
        // Capping by the inner height keeps one row of cells from overflowing a short fixed
        // height; the reported size stays the incoming exact specs.
        itemHeight = Math.min(itemHeight, totalHeight);
        for (int i = 0; i < count; i++) {
            measureChild(getChildAt(i), i, MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
        }

        mLayoutState.widthMeasureSpec = widthSpec;
        mLayoutState.heightMeasureSpec = heightSpec;
    }

    /**
     * Derives the unfixed side from the item count; if neither side is EXACTLY, no child is
     * measured and both specs pass through unchanged.
     */
    private void measureWithAtMost(RecyclerViewBox.State state, int widthSpec, int heightSpec) {
        int totalHeight = MeasureSpec.getSize(heightSpec) - getParent().getPaddingTop() - getParent().getPaddingBottom();
        int totalWidth = MeasureSpec.getSize(widthSpec) - getParent().getPaddingLeft() - getParent().getPaddingRight();

        int count = state.getItemCount();
        if (MeasureSpec.getMode(widthSpec) == MeasureSpec.EXACTLY) {
            int divider = 4;
            int childWidth = (totalWidth - itemSpace * (divider - 1)) / divider;
            for (int i = 0; i < count; i++) {
                measureChild(getChildAt(i), i, MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY));
            }
            // The height covers every row of cells, with an item space between rows, and keeps the
            // incoming mode. For example, five items with a cell of 92 and space 10 give 194.
            int rows = (count + divider - 1) / divider;
            heightSpec = MeasureSpec.makeMeasureSpec(childWidth * rows
                    + Math.max(0, rows - 1) * itemSpace, MeasureSpec.getMode(heightSpec));
        } else if (MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY) {
            int divider = 4;
            // Here two item spaces are taken off, for example height 400 and space 10 give (400 -
            // 20) / 4 = 95.
            int childHeight = (totalHeight - (itemSpace << 1)) / divider;
            for (int i = 0; i < count; i++) {
                measureChild(getChildAt(i), i, MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
            }
            // The width covers up to four cells in a row, with an item space between them.
            widthSpec = MeasureSpec.makeMeasureSpec(childHeight * Math.min(count, divider)
                    + Math.max(0, Math.min(count, divider) - 1) * itemSpace, MeasureSpec.getMode(widthSpec));
        }
        mLayoutState.widthMeasureSpec = widthSpec;
        mLayoutState.heightMeasureSpec = heightSpec;
    }

    /**
     * A null view means the position has no attached child yet, so a holder is obtained and its
     * root view is used.
     */
    private View measureChild(View view, int position, int widthSpec, int heightSpec) {
        if (view == null) {
            RecyclerViewBox.ViewHolder holder = obtainViewHolder(position);
            view = holder.rootView;
        }
        // A GONE view is neither measured nor attached here.
        if (view.getVisibility() == View.GONE) {
            return view;
        }
        view.measure(widthSpec, heightSpec);
        // Only views that are not already in a parent are bound and added, so a measured, attached
        // child is not rebound on later passes.
        if (view.getParent() == null) {
            addViewInternal(view, position);
        }
        return view;
    }

    /**
     * Binding happens just before attaching, so a new view gets its adapter data at the given
     * position.
     */
    private void addViewInternal(View view, int position) {
        if (view != null) {
            RecyclerViewBox.ViewHolder holder = findViewHolderForView(view);
            if (holder != null) {
                getParent().getAdapter().bindViewHolder(holder, position);
                RecyclerViewBox.LayoutParams lp = (RecyclerViewBox.LayoutParams) view.getLayoutParams();
                // Index -1 appends the view after the existing children.
                addView(view, -1, lp, true);
            } else {
                // Reached when the view has no holder, which stops the measure pass with an
                // exception.
                throw new NullPointerException("ViewHolder为空");
            }
        }
    }

    @Override
    public void onLayoutChildren(@NonNull SimplePool<RecyclerViewBox.ViewHolder> recycler,
                                 @NonNull RecyclerViewBox.State state) {
        Rect rect = state.getBounds();
        int curLeft = rect.left;
        int curTop = rect.top;
        int cutSize = 4;
        int count = getChildCount();
        // The single child is placed at the top-left of the bounds at its own measured size, with
        // no grid.
        if (count == 1) {
            //如果item只有一个的时候，
            View childView = getChildAt(0);
            int right = curLeft + childView.getMeasuredWidth();
            int bottom = curTop + childView.getMeasuredHeight();
            childView.layout(curLeft, curTop, right, bottom);
        } else {
            // Relies on measureChild having attached one child per item, so getChildAt does not
            // return null here.
            for (int i = 0; i < count; i++) {
                //这里要注意，在measure的时候判断过，所以立即获取能取到view
                View childView = getChildAt(i);
                // Skipping a GONE child before the cursor moves means it takes no cell and cannot
                // trigger a row wrap.
                if (childView.getVisibility() == View.GONE) {
                    continue;
                }
                int right = curLeft + childView.getMeasuredWidth();
                int bottom = curTop + childView.getMeasuredHeight();
                childView.layout(curLeft, curTop, right, bottom);
                //累加，用于计算下个childView的位置
                if (count <= cutSize) {
                    curLeft += childView.getMeasuredWidth() + itemSpace;
                } else {
                    curLeft += childView.getMeasuredWidth() + itemSpace;
                    // After every fourth child the cursor returns to the left edge one row down,
                    // for example with cells of 92 and space 10, child 4 lands at left 0, top 102.
                    if ((i + 1) % cutSize == 0) {
                        curLeft = rect.left;
                        curTop = bottom + itemSpace;
                    }
                }
            }
        }
    }

    @Override
    protected RecyclerViewBox.ViewHolder obtainViewHolder(int position) {
        // Only a single item draws from mSinglePool; if it is empty a new holder comes from the
        // adapter, and either way onPrepareViewHolder runs before returning.
        if (mLayoutState.itemCount == 1) {
            RecyclerViewBox.ViewHolder holder = mSinglePool.acquire();
            if (holder == null) {
                holder = createFromAdapter(position);
            }
            onPrepareViewHolder(holder, position);
            return holder;
        } else {
            return super.obtainViewHolder(position);
        }
    }

    @Override
    public boolean onInterceptRecycle(int what, int position, @NonNull RecyclerViewBox.ViewHolder holder) {
        // For what equal to 1 the holder goes back into mSinglePool and true is returned, so the
        // base class does not handle it.
        if (what == 1) {
            mSinglePool.release(holder);
            return true;
        } else {
            return super.onInterceptRecycle(what, position, holder);
        }
    }

    /**
     * Plain holder for values computed in onMeasure and read by obtainViewHolder and
     * setMeasuredDimension.
     */
    private static class LayoutState {
        int widthMeasureSpec;
        int heightMeasureSpec;
        int itemCount;
    }

}
