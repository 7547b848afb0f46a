// Stand-in for FlowLayout (com.zhy.view.flowlayout), not served by Maven Central, with only the members this app calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A {@link FlowLayout} filled from a {@link TagAdapter}. Tapping a tag toggles its selection:
 * with a max count of 1 a new tap moves the selection, with a larger max count taps beyond the
 * limit are ignored, and -1 (the default) means no limit. On each tap the selection is updated
 * first and the select listener gets the selected positions, then the click listener is called,
 * then the adapter is told the tag's resulting state. The click listener gets the adapter's own tag
 * view, with no wrapper, so the adapter's word on its selected look comes last.
 */
@SuppressWarnings("rawtypes")
public class TagFlowLayout extends FlowLayout {

    /** Called for every tap on a tag; {@code view} is the adapter's tag view. */
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    /** Called after each tap with the positions now selected. */
    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter adapter;
    private int maxSelectCount = -1;
    private final Set<Integer> selected = new LinkedHashSet<Integer>();
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Replaces all children with the adapter's tag views and clears the selection. */
    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        selected.clear();
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            if (tagView == null) {
                continue;
            }
            addView(tagView);
            if (adapter.getPreCheckedList().contains(position)) {
                selected.add(position);
                adapter.onSelected(position, tagView);
            }
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTapped(tagView, position);
                }
            });
        }
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    /** Most tags selected at once; -1 means no limit. */
    public void setMaxSelectCount(int count) {
        this.maxSelectCount = count;
        // Drop selections beyond a lowered limit.
        if (count >= 0 && selected.size() > count) {
            Set<Integer> keep = new LinkedHashSet<Integer>();
            for (Integer p : selected) {
                if (keep.size() < count) {
                    keep.add(p);
                } else {
                    notifyState(p, false);
                }
            }
            selected.clear();
            selected.addAll(keep);
        }
    }

    public int getMaxSelectCount() {
        return maxSelectCount;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    private void onTagTapped(View tagView, int position) {
        if (selected.contains(position)) {
            selected.remove(position);
        } else if (maxSelectCount == 1 && selected.size() == 1) {
            Integer previous = selected.iterator().next();
            selected.clear();
            notifyState(previous, false);
            selected.add(position);
        } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
            selected.add(position);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<Integer>(selected));
        }
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tagView, position, this);
        }
        notifyState(position, selected.contains(position));
    }

    private void notifyState(int position, boolean isSelected) {
        if (adapter == null || position >= getChildCount()) {
            return;
        }
        View view = getChildAt(position);
        if (isSelected) {
            adapter.onSelected(position, view);
        } else {
            adapter.unSelected(position, view);
        }
    }
}
