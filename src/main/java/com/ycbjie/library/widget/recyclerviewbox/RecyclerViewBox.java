/*
 * A ViewGroup that hands measuring and layout to a pluggable LayoutManager. The manager takes
 * ViewHolders from a small pool or from the Adapter and adds their root views itself. Setting an
 * Adapter or LayoutManager, or calling notifyDataSetChanged, marks State as changed and requests
 * layout. onMeasure then records the item count, calls the manager and clears the flag, and
 * onLayout fills in the padded bounds before onLayoutChildren. Each child's LayoutParams carries
 * its ViewHolder, which is how recycleAll and findViewHolderForView get from a view back to its
 * holder.
 */
package com.ycbjie.library.widget.recyclerviewbox;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ycbjie.library.widget.SimplePool;

/**
 * <pre>
 *     desc  : 不能滚动的小型列表容器，子 View 全部由 Adapter 创建，由 LayoutManager 测量和摆放。
 *             适合九宫格图片这类条目很少的场景
 * </pre>
 */
public class RecyclerViewBox extends ViewGroup {

    /**
     * 回收池最多保存的 ViewHolder 数
     */
    private static final int MAX_POOL_SIZE = 9;

    private LayoutManager mLayout;
    private Adapter<?> mAdapter;
    /**
     * Holds at most MAX_POOL_SIZE holders; holders released beyond that are dropped.
     */
    private SimplePool<ViewHolder> mRecycler = new SimplePool<>(MAX_POOL_SIZE);
    private final State mState = new State();

    public RecyclerViewBox(Context context) {
        this(context, null);
    }

    public RecyclerViewBox(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    /**
     * 更换 LayoutManager 时移除现有的子 View，下次测量时重新创建和绑定
     */
    public void setLayoutManager(LayoutManager layout) {
        // Setting the same manager again does nothing, keeping its children and avoiding a
        // relayout.
        if (mLayout == layout) {
            return;
        }
        if (mLayout != null) {
            mLayout.mBox = null;
        }
        // Children are removed without going to the pool, so their holders are not reused.
        removeAllViews();
        mLayout = layout;
        if (layout != null) {
            layout.mBox = this;
        }
        onDataChanged();
    }

    public Adapter<?> getAdapter() {
        return mAdapter;
    }

    /**
     * 更换 Adapter 时旧 Adapter 创建的 ViewHolder 全部丢弃
     */
    public void setAdapter(Adapter<?> adapter) {
        if (mAdapter != null) {
            mAdapter.mBox = null;
        }
        removeAllViews();
        // A new pool, so obtainViewHolder never hands the new adapter a holder the old one
        // created.
        mRecycler = new SimplePool<>(MAX_POOL_SIZE);
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mBox = this;
        }
        onDataChanged();
    }

    void onDataChanged() {
        mState.mDataChanged = true;
        requestLayout();
        invalidate();
    }

    /**
     * 移除所有子 View 并回收它们的 ViewHolder；LayoutManager 可以在 onInterceptRecycle 中自行接管，
     * what 为回收时子 View 的个数
     */
    void recycleAll() {
        int count = getChildCount();
        // Walks backwards because each removal shifts the indices of the later children.
        for (int i = count - 1; i >= 0; i--) {
            View child = getChildAt(i);
            // removeViewInLayout requests no new layout, so recycling can run inside onMeasure or
            // onLayout.
            removeViewInLayout(child);
            ViewHolder holder = getViewHolder(child);
            // A view whose LayoutParams carry no holder is removed but not pooled.
            if (holder == null) {
                continue;
            }
            // what is the child count before removal, for example 9 when a full nine-grid is
            // recycled. When the manager returns true it keeps the holder, which skips the pool.
            if (mLayout == null || !mLayout.onInterceptRecycle(count, holder.mPosition, holder)) {
                // release returns false when the pool is full or already holds this holder, and
                // the holder is then dropped.
                mRecycler.release(holder);
            }
        }
    }

    @Nullable
    static ViewHolder getViewHolder(@Nullable View view) {
        if (view != null && view.getLayoutParams() instanceof LayoutParams) {
            return ((LayoutParams) view.getLayoutParams()).mViewHolder;
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mLayout == null || mAdapter == null) {
            // Without both a manager and an adapter, the box measures like a plain View and stays
            // empty.
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
            return;
        }
        // Refreshed on every measure, so the manager sees the adapter's current size.
        mState.mItemCount = mAdapter.getItemCount();
        mLayout.onMeasure(mRecycler, mState, widthMeasureSpec, heightMeasureSpec);
        // Cleared only after the manager has run, so it reads true on the first measure after each
        // change.
        mState.mDataChanged = false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout == null || mAdapter == null) {
            return;
        }
        // Bounds are in the box's own coordinates. For example, l=100 and r=400 with 10 px padding
        // on each side give left 10 and right 290.
        mState.mBounds.set(getPaddingLeft(), getPaddingTop(),
                r - l - getPaddingRight(), b - t - getPaddingBottom());
        mLayout.onLayoutChildren(mRecycler, mState);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Together with the generateLayoutParams overrides, this makes ViewGroup convert other
        // LayoutParams on addView into box LayoutParams.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            // Margins are kept when the source has them; otherwise only the width and height carry
            // over.
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    /**
     * 测量和布局时的状态
     */
    public static class State {
        int mItemCount;
        /**
         * Starts true, so the first measure counts as a change.
         */
        boolean mDataChanged = true;
        final Rect mBounds = new Rect();

        public int getItemCount() {
            return mItemCount;
        }

        /**
         * 设置 Adapter、LayoutManager 或调用 notifyDataSetChanged 之后的第一次测量为 true
         */
        public boolean isDataChanged() {
            return mDataChanged;
        }

        /**
         * 去掉 padding 之后可摆放子 View 的区域
         */
        public Rect getBounds() {
            return mBounds;
        }
    }

    public static class ViewHolder {
        public final View rootView;
        /**
         * Stays -1 until a manager prepares the holder or an adapter binds it.
         */
        int mPosition = -1;

        public ViewHolder(@NonNull View rootView) {
            this.rootView = rootView;
        }

        public int getPosition() {
            return mPosition;
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        /**
         * Link from a child view back to its holder, set in onPrepareViewHolder and read by
         * getViewHolder.
         */
        ViewHolder mViewHolder;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        /**
         * Set by setAdapter. While it is null, notifyDataSetChanged does nothing.
         */
        RecyclerViewBox mBox;

        public abstract int getItemCount();

        @NonNull
        public abstract VH onCreateViewHolder(@NonNull ViewGroup parent, int position);

        public abstract void onBindViewHolder(@NonNull VH holder, int position);

        @NonNull
        public final VH createViewHolder(@NonNull ViewGroup parent, int position) {
            return onCreateViewHolder(parent, position);
        }

        @SuppressWarnings("unchecked")
        public final void bindViewHolder(@NonNull ViewHolder holder, int position) {
            // The position is recorded before the subclass binds, so getPosition is already
            // correct inside onBindViewHolder.
            holder.mPosition = position;
            onBindViewHolder((VH) holder, position);
        }

        /**
         * 数据变化后调用，所有子 View 在下次测量时回收并重新绑定
         */
        public final void notifyDataSetChanged() {
            if (mBox != null) {
                mBox.onDataChanged();
            }
        }
    }

    public abstract static class LayoutManager {
        /**
         * Set by setLayoutManager. The helpers below dereference it, so they work only while the
         * manager is attached.
         */
        RecyclerViewBox mBox;

        public abstract void onMeasure(@NonNull SimplePool<ViewHolder> recycler,
                                       @NonNull State state, int widthSpec, int heightSpec);

        public abstract void onLayoutChildren(@NonNull SimplePool<ViewHolder> recycler,
                                              @NonNull State state);

        public RecyclerViewBox getParent() {
            return mBox;
        }

        public int getChildCount() {
            return mBox.getChildCount();
        }

        /**
         * 超出子 View 个数时返回 null
         */
        @Nullable
        public View getChildAt(int index) {
            return mBox.getChildAt(index);
        }

        /**
         * 传入的是 MeasureSpec，容器的尺寸取它们的 size
         */
        public void setMeasuredDimension(int widthSpec, int heightSpec) {
            // Only the size part of each spec is used and the mode is ignored. For example, an
            // AT_MOST 600 px spec makes that side 600 px.
            mBox.setMeasuredDimension(View.MeasureSpec.getSize(widthSpec),
                    View.MeasureSpec.getSize(heightSpec));
        }

        /**
         * 先从回收池取，池为空时由 Adapter 创建
         */
        protected ViewHolder obtainViewHolder(int position) {
            // The holder comes back unbound, and a pooled one may still show another position;
            // bindViewHolder fills it.
            ViewHolder holder = mBox.mRecycler.acquire();
            if (holder == null) {
                holder = createFromAdapter(position);
            }
            onPrepareViewHolder(holder, position);
            return holder;
        }

        protected ViewHolder createFromAdapter(int position) {
            return mBox.mAdapter.createViewHolder(mBox, position);
        }

        /**
         * 记下位置，并让根 View 带上持有 ViewHolder 的 LayoutParams
         */
        protected void onPrepareViewHolder(@NonNull ViewHolder holder, int position) {
            holder.mPosition = position;
            ViewGroup.LayoutParams lp = holder.rootView.getLayoutParams();
            LayoutParams boxLp;
            if (lp instanceof LayoutParams) {
                boxLp = (LayoutParams) lp;
            } else if (lp == null) {
                // The box's default is WRAP_CONTENT in both directions. The cast holds because the
                // box's generate methods return its own LayoutParams.
                boxLp = (LayoutParams) mBox.generateDefaultLayoutParams();
            } else {
                // The converted LayoutParams keep the view's width, height and, when present,
                // margins.
                boxLp = (LayoutParams) mBox.generateLayoutParams(lp);
            }
            // Set before setLayoutParams, so the holder can be found as soon as the view is added.
            boxLp.mViewHolder = holder;
            holder.rootView.setLayoutParams(boxLp);
        }

        @Nullable
        public ViewHolder findViewHolderForView(@Nullable View view) {
            return getViewHolder(view);
        }

        /**
         * preventRequestLayout 为 true 时在测量/布局过程中添加，不再触发 requestLayout
         */
        public void addView(View child, int index, ViewGroup.LayoutParams lp, boolean preventRequestLayout) {
            if (preventRequestLayout) {
                // addViewInLayout with true skips the requestLayout an ordinary addView would
                // make, so adding during a pass does not trigger another one.
                mBox.addViewInLayout(child, index, lp, true);
            } else {
                mBox.addView(child, index, lp);
            }
        }

        /**
         * 移除并回收所有子 View
         */
        public void doRecycler() {
            mBox.recycleAll();
        }

        /**
         * 返回 true 表示 LayoutManager 自己保存了这个 ViewHolder，不再放入容器的回收池
         */
        public boolean onInterceptRecycle(int what, int position, @NonNull ViewHolder holder) {
            // Keeps nothing by default, so holders go to the pool until it is full.
            return false;
        }
    }
}
