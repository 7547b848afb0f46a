// Stand-in for FlowLayout (com.zhy.view.flowlayout), not served by Maven Central, with only the members this app calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tag views of a {@link TagFlowLayout} and is told when a tag becomes selected or
 * unselected.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;

    public TagAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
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
