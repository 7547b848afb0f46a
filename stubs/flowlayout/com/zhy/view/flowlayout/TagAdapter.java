// Stand-in for FlowLayout (com.zhy.view.flowlayout), not served by Maven Central, with only the members this app calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tag views of a {@link TagFlowLayout} and is told when a tag becomes selected or
 * unselected.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    private final Set<Integer> preChecked = new HashSet<Integer>();

    public TagAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /** Positions shown selected when this adapter is next set on a {@link TagFlowLayout}. */
    public void setSelectedList(Set<Integer> set) {
        preChecked.clear();
        if (set != null) {
            preChecked.addAll(set);
        }
    }

    Set<Integer> getPreCheckedList() {
        return preChecked;
    }

    /** Creates the view for one tag; {@code parent} is the layout it will be added to. */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** The tag at {@code position} became selected. */
    public void onSelected(int position, View view) {
    }

    /** The tag at {@code position} became unselected. */
    public void unSelected(int position, View view) {
    }
}
