/*
 * Supplies tag views to a FlowLayout from a list of strings: the TagAdapter base holds the list,
 * getView builds one TextView per string, and the two selection callbacks only flip each view's
 * selected flag, so any selected look comes from the item layout's own state handling.
 */
package com.taotao.risunjan.module_login.login.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taotao.risunjan.module_login.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class MyFlowAdapter extends TagAdapter<String> {

    /**
     * Used only to get a LayoutInflater in getView.
     */
    private Context context;

    public MyFlowAdapter(Context context, List<String> mDatas) {
        super(mDatas);
        this.context = context;
    }


    @Override
    public View getView(FlowLayout parent, int position, String s) {
        TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false);
        tv.setText(s);
        tv.isSelected();
        return tv;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onSelected(int position, View view) {
        view.setSelected(true);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void unSelected(int position, View view) {
        view.setSelected(false);
    }

}
