/*
 * Turns each string in a list into a tag view inflated from item_tag, and mirrors the flow
 * layout's selection callbacks onto the view's selected state.
 */
package com.taotao.risunjan.module_activity.activity.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taotao.risunjan.module_activity.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class FlowAdapter extends TagAdapter<String>  {

    private Context context;

    public FlowAdapter(Context context, List<String> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // Inflated against parent with attachToRoot false, so the item's layout params are
        // resolved while the flow layout adds the returned view itself.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag,parent,false);
        tv.setText(s);
        tv.isSelected();
        return tv;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onSelected(int position, View view) {
        // Setting the selected state lets state-based resources in item_tag restyle the tag;
        // unSelected clears it again.
        view.setSelected(true);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void unSelected(int position, View view) {
        view.setSelected(false);
    }
}
