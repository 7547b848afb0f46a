/*
 * Builds one address_tag view per string in the list, and maps the flow layout's select and
 * unselect callbacks onto the view's selected flag.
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

public class MyFlowAdapter extends TagAdapter<String>  {

    private Context context;

    public MyFlowAdapter(Context context, List<String> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // Passing parent with attachToRoot false applies the tag layout's params without
        // attaching, since the flow layout adds the view it gets back.
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.address_tag,parent,false);
        tv.setText(s);
        tv.isSelected();
        return tv;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onSelected(int position, View view) {
        // Only the selected flag changes here, so any visual change comes from state-aware
        // resources in address_tag.
        view.setSelected(true);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void unSelected(int position, View view) {
        view.setSelected(false);
    }
}
