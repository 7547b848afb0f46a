/*
 * Measures and places up to nine child views of a RecyclerViewBox in a grid of square cells.
 * onMeasure works out the cell size from the width spec minus padding and picks the column count:
 * two for exactly four items, three otherwise. It then measures every child at one fixed side and
 * reports the grid's own size when a spec is not EXACTLY. measureChild fetches, binds and adds
 * views that are not attached yet. onLayoutChildren places children by index using the columns and
 * cellSize that onMeasure stored, so it relies on onMeasure having run first.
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
 *     desc  : 九宫格：1 张图显示为大图（两格加一个间距的正方形），4 张图 2x2，其余每行 3 张，最多 9 张
 * </pre>
 */
public class NineGridLayoutManager extends RecyclerViewBox.LayoutManager {

    /**
     * Items past this count are neither measured nor laid out; for example, 12 items are treated
     * as 9.
     */
    private static final int MAX_COUNT = 9;
    private static final int SPAN = 3;
    /**
     * The gap in pixels between cells, used both across and down.
     */
    private int itemSpace = 0;
    /**
     * Written by onMeasure and read by onLayoutChildren to turn an index into a row and a column.
     */
    private int columns = SPAN;
    private int cellSize = 0;

    public NineGridLayoutManager(int spacePx) {
        this.itemSpace = spacePx;
    }

    @Override
    public void onMeasure(@NonNull SimplePool<RecyclerViewBox.ViewHolder> recycler,
                          @NonNull RecyclerViewBox.State state, int widthSpec, int heightSpec) {
        if (state.isDataChanged()) {
            doRecycler();
        }
        int count = Math.min(state.getItemCount(), MAX_COUNT);
        int paddingH = getParent().getPaddingLeft() + getParent().getPaddingRight();
        int paddingV = getParent().getPaddingTop() + getParent().getPaddingBottom();
        int totalWidth = MeasureSpec.getSize(widthSpec) - paddingH;
        // 一格为宽度去掉两个间距后的三分之一
        cellSize = Math.max(0, (totalWidth - (itemSpace << 1)) / SPAN);
        columns = count == 4 ? 2 : SPAN;
        // This is a ceiling division: 5 items in 3 columns give (5 + 2) / 3 = 2 rows, 4 items in 2
        // columns give 2 rows, and 0 items give 0 rows.
        int rows = (count + columns - 1) / columns;
        // A single item spans two cells and the gap between them: 2 * 100 + 10 = 210.
        int side = count == 1 ? (cellSize << 1) + itemSpace : cellSize;
        for (int i = 0; i < count; i++) {
            measureChild(getChildAt(i), i, MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY));
        }
        // The trailing gap is removed. With cell 100 and gap 10: 2 items give 2 * 110 - 10 = 210,
        // 4 items give 210, and 5 to 9 items give 320.
        int usedWidth = count == 0 ? 0 : count == 1 ? side : Math.min(count, columns) * (cellSize + itemSpace) - itemSpace;
        int usedHeight = count == 0 ? 0 : count == 1 ? side : rows * (cellSize + itemSpace) - itemSpace;
        // An EXACTLY spec keeps its full size, padding included; any other mode adds the padding
        // to the grid's own size.
        int width = MeasureSpec.getMode(widthSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthSpec) : usedWidth + paddingH;
        int height = MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightSpec) : usedHeight + paddingV;
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * When there is no view at the position, a holder is obtained and its root view used. GONE
     * views come back unmeasured, unbound and not added. A detached view without a holder throws.
     */
    private View measureChild(View view, int position, int widthSpec, int heightSpec) {
        if (view == null) {
            RecyclerViewBox.ViewHolder holder = obtainViewHolder(position);
            view = holder.rootView;
        }
        if (view.getVisibility() == View.GONE) {
            return view;
        }
        view.measure(widthSpec, heightSpec);
        // 只有未添加的 View 才绑定数据并添加到容器
        if (view.getParent() == null) {
            RecyclerViewBox.ViewHolder holder = findViewHolderForView(view);
            if (holder == null) {
                throw new NullPointerException("ViewHolder为空");
            }
            getParent().getAdapter().bindViewHolder(holder, position);
            addView(view, -1, view.getLayoutParams(), true);
        }
        return view;
    }

    @Override
    public void onLayoutChildren(@NonNull SimplePool<RecyclerViewBox.ViewHolder> recycler,
                                 @NonNull RecyclerViewBox.State state) {
        Rect rect = state.getBounds();
        // This counts attached children, not the state's item count.
        int count = Math.min(getChildCount(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == View.GONE) {
                continue;
            }
            // Example with 3 columns, cell 100 and gap 10: index 4 sits at column 1, row 1, so it
            // is offset 110 px in both directions. With 4 items, index 2 starts the second row.
            int left = rect.left + (i % columns) * (cellSize + itemSpace);
            int top = rect.top + (i / columns) * (cellSize + itemSpace);
            // The measured size is used, so a single item 210 px wide covers the space of a cell,
            // its neighbour and the gap between them.
            childView.layout(left, top, left + childView.getMeasuredWidth(), top + childView.getMeasuredHeight());
        }
    }
}
